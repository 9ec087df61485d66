package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<Result<X>>()), and
 * DataHandle then hands back the X.
 */
public class Result<T> extends AppCall<T> {
}
