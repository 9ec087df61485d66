package britenex.buddha.appCenter;

/**
 * The envelope of every answer of the API (see DataHandle). Error is "" on success and otherwise
 * the text to show; Result is the payload as Gson reads it (for a raw AppCall: Double, String,
 * Boolean, List or Map); ResponseSign identifies the payload and is handed back as
 * MainApplication.cacheKey, and UsePool is true (with Result null) when the copy the caller
 * cached under that sign is still current.
 */
public class AppCall<T> {
    public String Error;
    public T Result;
    public String ResponseSign;
    public boolean UsePool;
}
