package britenex.buddha.gc.interf;

/**
 * Result of GCMedia: the local path of the photo taken or of the picture or file picked.
 */
public interface GCMediaCall {
    void onMediaResult(String path);
}
