package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<ReturnData<X>>()), and
 * DataHandle then hands back the X.
 */
public class ReturnData<T> extends AppCall<T> {
}
