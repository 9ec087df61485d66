package britenex.buddha.dynamics.view;

/**
 * View for thumbs (likes) on a dynamic or on one of its comments.
 */
public interface DynamicDianzanPView {

    /**
     * isDynamic tells a thumb on the dynamic from one on a comment; pos is the position the
     * caller gave with the request.
     */
    void onThumbResult(boolean success, boolean isDynamic, String error, int pos);
}
