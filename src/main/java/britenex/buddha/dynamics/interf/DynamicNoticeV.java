package britenex.buddha.dynamics.interf;

import britenex.buddha.entity.DynamicUnreadModel;

/**
 * View for the unread dynamics notices (new comments and thumbs).
 */
public interface DynamicNoticeV {

    /**
     * The model is null when the request failed.
     */
    void onUnreadNoticeResult(boolean isSuccess, DynamicUnreadModel dynamicUnreadModel);
}
