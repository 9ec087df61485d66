package britenex.buddha.dynamics.view;

import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.MeritResultObjectModel;

import java.util.List;

/**
 * View for a dynamic's detail page: the dynamic, its comments and what the user does with them.
 */
public interface DynamicDetailPView {

    /**
     * detail is null or empty when the request failed; error then holds the message.
     */
    void onDetailLoaded(DynamicDetailModel detail, String error);

    void onCommentsLoaded(List<DynamicCommentItemModel> newComments, String error);

    /**
     * commentOrReply is 1 for a new comment, 2 for a reply.
     */
    void onReplySent(MeritResultObjectModel data, int commentOrReply, String error);

    /**
     * type 5 is a deleted comment or reply, 6 a collected dynamic.
     */
    void onDeleteResult(boolean success, int type, String error);

    /**
     * The dynamic itself was deleted.
     */
    void onCloseResult(boolean hasError, int dynamicId, String error);
}
