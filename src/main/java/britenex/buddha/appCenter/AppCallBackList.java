package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<AppCallBackList<X>>()), and
 * DataHandle then hands back the X.
 */
public class AppCallBackList<T> extends AppCall<T> {
}
