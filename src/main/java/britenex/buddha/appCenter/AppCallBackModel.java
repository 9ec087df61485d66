package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<AppCallBackModel<X>>()), and
 * DataHandle then hands back the X.
 */
public class AppCallBackModel<T> extends AppCall<T> {
}
