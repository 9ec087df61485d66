package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoSysMessage;

import java.util.List;

/**
 * View for the system message list.
 */
public interface ISystemNoticeV {

    /**
     * isEnd is true when the last page has been reached.
     */
    void onNoticesLoaded(List<DtoSysMessage> messageList, boolean isEnd);

    /**
     * A refresh ended without new data.
     */
    void onRefreshFinished();

    /**
     * A load-more ended without new data.
     */
    void onLoadMoreFinished();
}
