package britenex.buddha.appCenter;

/**
 * Envelope whose Result is T. Callers name it in TypeTokens (new TypeToken<AppResultData<X>>()), and
 * DataHandle then hands back the X.
 */
public class AppResultData<T> extends AppCall<T> {
}
