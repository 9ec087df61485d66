package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<AppCallBack<X>>()), and
 * DataHandle then hands back the X.
 */
public class AppCallBack<T> extends AppCall<T> {
}
