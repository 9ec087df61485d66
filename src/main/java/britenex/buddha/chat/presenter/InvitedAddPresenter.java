/*
 * Sends follow invitations and answers received ones on background threads, and reports each
 * result back to the view. Each call builds its own AsyncTask on a new cached thread pool, so
 * calls run side by side and none is cancelled by another. During doInBackground the task keeps
 * the values the view needs in fields, and onPostExecute passes them to the view on the main
 * thread. cancel drops the view so that results arriving afterwards are ignored.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Sends follow invitations (UserRelation.InviteFollow) and answers received ones
 * (UserRelation.InviteFollowOp).
 */
public class InvitedAddPresenter extends BasePresenter {
    private IInvitedAddV view;

    public InvitedAddPresenter(Context context, IInvitedAddV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Running tasks still finish; only their callback to the view is skipped.
        view = null;
    }

    /**
     * Invites userCode with the text the user wrote; the answer goes to onPostInvitedRequestResult.
     */
    public void postInvitedRequest(String userCode, String content) {
        // The task reads params[0] as userCode and params[1] as the content, so this order has to
        // stay.
        new PostInvitedTask().executeOnExecutor(Executors.newCachedThreadPool(), userCode, content);
    }

    /**
     * Answers the invitation inviteId: isAgree 1 accepts. userCode may be empty. The answer goes to
     * onDealInvitedResult with isAgree and inviteId.
     */
    public void dealInvited(int inviteId, int position, int isAgree, String userCode) {
        // The arguments travel as Objects, and the task casts them back by index: params[0]
        // inviteId, params[2] isAgree, params[3] userCode.
        new DealInvitedTask().executeOnExecutor(Executors.newCachedThreadPool(), inviteId, position, isAgree, userCode);
    }

    class PostInvitedTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Filled from the server's answer; it stays "" when the call throws first.
         */
        private String errorToast = "";
        private String userCode = "";

        @Override
        protected Boolean doInBackground(String... params) {
            // Starts as false, so an exception is reported as a failure.
            Boolean result = false;
            try {
                userCode = params[0];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                handle = handle.appCallPost(AppCallPost.postInvitedRequest(params[0], params[1]), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // A null Boolean from the handle counts as a failure, just like false.
                    view.onPostInvitedRequestResult(result != null && result, userCode, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DealInvitedTask extends AsyncTask<Object, Void, Boolean> {
        private String errorToast = "";
        private int inviteId;
        private int isAgree;

        @Override
        protected Boolean doInBackground(Object... params) {
            Boolean result = false;
            try {
                // A value of the wrong type throws here. The catch then reports a failure with the
                // ids read so far, and 0 for any not yet read.
                inviteId = (Integer) params[0];
                isAgree = (Integer) params[2];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                handle = handle.appCallPost(AppCallPost.dealInvited(inviteId, isAgree, (String) params[3]), new TypeToken<Boolean>() {
                }.getType());
                result = handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // The view gets isAgree in its option slot and inviteId in its messageId slot.
                    view.onDealInvitedResult(result != null && result, isAgree, inviteId, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
