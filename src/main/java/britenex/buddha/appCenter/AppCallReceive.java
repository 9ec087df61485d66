package britenex.buddha.appCenter;

/**
 * What a call hands back to its caller: the typed result. DataHandle implements it; as the type
 * argument of a TypeToken it marks an envelope whose Result is T.
 */
public interface AppCallReceive<T> {
    T getResult();
}
