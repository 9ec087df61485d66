package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads a dynamic with its comments and sends what the user does on the detail page: comments,
 * replies, deletions, collecting and gifts.
 */
public class DynamicDetailPresenter extends BasePresenter {
    /** onDeleteResult type of a deleted comment or reply. */
    private static final int TYPE_DELETE_REPLY = 5;
    /** onDeleteResult type of a collected dynamic. */
    private static final int TYPE_COLLECT = 6;
    /** onDeleteResult type of a gift or a failed dynamic deletion (only the error is shown). */
    private static final int TYPE_OTHER = 7;

    private DynamicDetailPView view;

    public DynamicDetailPresenter(Context context) {
        super(context);
    }

    public void setView(DynamicDetailPView view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
    }

    public void loadDetail(final int dynamicId) {
        new AsyncTask<Void, Void, DynamicDetailModel>() {
            private String error = "";

            @Override
            protected DynamicDetailModel doInBackground(Void... params) {
                DynamicDetailModel result = null;
                try {
                    String userCode = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : "";
                    DataHandle<DynamicDetailModel> handle = new DataHandle<DynamicDetailModel>(null);
                    handle = handle.appCallPost(AppCallPost.getDynamicDetail(dynamicId, userCode), new TypeToken<DynamicDetailModel>() {
                    }.getType());
                    result = handle.getResult();
                    error = handle.getErrorToast();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return result;
            }

            @Override
            protected void onPostExecute(DynamicDetailModel result) {
                if (view != null) {
                    view.onDetailLoaded(result == null ? new DynamicDetailModel() : result, error == null ? "" : error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void loadComments(final int dynamicId, final int page, final int pageSize) {
        new AsyncTask<Void, Void, List<DynamicCommentItemModel>>() {
            private String error = "";

            @Override
            protected List<DynamicCommentItemModel> doInBackground(Void... params) {
                List<DynamicCommentItemModel> result = null;
                try {
                    DataHandle<List<DynamicCommentItemModel>> handle = new DataHandle<List<DynamicCommentItemModel>>(null);
                    handle = handle.appCallPost(AppCallPost.getDynamicNewComment(dynamicId, page, pageSize), new TypeToken<List<DynamicCommentItemModel>>() {
                    }.getType());
                    result = handle.getResult();
                    error = handle.getErrorToast();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<DynamicCommentItemModel> result) {
                if (view != null) {
                    view.onCommentsLoaded(result, error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void sendComment(DynamicDetailModel detail, String contents) {
        send(AppCallPost.commitCommentToDynamic(detail.getId(), contents), 1);
    }

    public void sendReplyToComment(DynamicCommentItemModel comment, String contents) {
        send(AppCallPost.commitReply(comment.getId(), contents), 2);
    }

    public void sendReplyToReply(DynamicReplyItemModel reply, String contents) {
        send(AppCallPost.commitReply(reply.getId(), contents), 2);
    }

    /**
     * The answer's RObject is the new comment or reply, handed to the view as a
     * DynamicReplyItemModel.
     */
    private void send(final Object[] call, final int commentOrReply) {
        new AsyncTask<Void, Void, MeritResultObjectModel>() {
            private String error = "";

            @Override
            protected MeritResultObjectModel doInBackground(Void... params) {
                MeritResultObjectModel result = null;
                try {
                    DataHandle<MeritResultObjectModel> handle = new DataHandle<MeritResultObjectModel>(null);
                    handle = handle.appCallPost(call, new TypeToken<MeritResultObjectModel>() {
                    }.getType());
                    result = handle.getResult();
                    error = handle.getErrorToast();
                    if (result != null && handle.getResultJson().length() > 0) {
                        JsonElement reply = new JsonParser().parse(handle.getResultJson()).getAsJsonObject().get("RObject");
                        result.setRObject(reply == null || !(reply instanceof JsonObject) ? null
                                : new Gson().fromJson(reply, DynamicReplyItemModel.class));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return result;
            }

            @Override
            protected void onPostExecute(MeritResultObjectModel result) {
                if (view != null) {
                    view.onReplySent(result, commentOrReply, error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void deleteComment(DynamicCommentItemModel comment) {
        write(AppCallPost.deleteReplyOrComment(comment.getId()), TYPE_DELETE_REPLY);
    }

    public void deleteReply(DynamicReplyItemModel reply) {
        write(AppCallPost.deleteReplyOrComment(reply.getId()), TYPE_DELETE_REPLY);
    }

    public void collectDynamic(int dynamicId) {
        write(AppCallPost.collectDynamic(dynamicId), TYPE_COLLECT);
    }

    public void sendGift(int dynamicId, int giftId, int count) {
        write(AppCallPost.giveGift(dynamicId, giftId, count), TYPE_OTHER);
    }

    /**
     * A deleted dynamic closes the page; a failure only shows its message.
     */
    public void deleteDynamic(final DynamicDetailModel detail) {
        new WriteTask() {
            @Override
            protected void onPostExecute(Boolean success) {
                if (view == null) {
                    return;
                }
                if (success) {
                    view.onCloseResult(false, detail.getId(), error);
                } else {
                    view.onDeleteResult(false, TYPE_OTHER, error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), AppCallPost.deleteDynamic(detail.getId()));
    }

    private void write(Object[] call, final int type) {
        new WriteTask() {
            @Override
            protected void onPostExecute(Boolean success) {
                if (view != null) {
                    view.onDeleteResult(success, type, error);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), call);
    }

    /**
     * Sends one call; any answer without an error counts as done.
     */
    abstract static class WriteTask extends AsyncTask<Object[], Void, Boolean> {
        String error = "";

        @Override
        protected Boolean doInBackground(Object[]... calls) {
            try {
                DataHandle<Object> handle = new DataHandle<Object>(null).appCallPost(calls[0], Object.class);
                error = handle.getErrorToast();
                return "".equals(handle.getError());
            } catch (Exception e) {
                ExCatch.handle(e);
                return false;
            }
        }
    }
}
