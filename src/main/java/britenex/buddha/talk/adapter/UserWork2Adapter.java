/*
 * Lists MyWork lessons in item_user_workitem2, with two tap targets per row. Tapping the row opens
 * UserWorksomActivity with the work id, user name, user code and row position as extras. Tapping
 * the icon stores the item id in userWorkId and starts a GetUserData task. That task posts
 * CopyLessonsToMe for the id off the main thread, then shows a toast on the main thread.
 * userWorkId is the only link between the click and the task, so it is set before the task starts.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.talk.activity.UserWorksomActivity;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;
import java.util.concurrent.Executors;

public class UserWork2Adapter extends SuperBaseAdapter {
    /**
     * Written by both click handlers and read by GetUserData in doInBackground; it holds the id of
     * the last tapped item.
     */
    int userWorkId;
    Context context;
    String userCode;
    String userName;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertWork(holder, (MyWork) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (MyWork) item);
    }

    public UserWork2Adapter(Context context, List<MyWork> data, String userName, String userCode) {
        super(context, data);
        this.context = context;
        this.userCode = userCode;
        this.userName = userName;

    }

    protected void convertWork(BaseViewHolder holder, final MyWork item, final int pos) {
        try {
            holder.setText(R.id.user_work,
                    item.getLessonName());
            holder.setOnClickListener(R.id.user_work_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userWorkId = item.getId();
                    // Each tap creates a new cached thread pool and runs the task on it, so taps
                    // are not queued behind one another.
                    new GetUserData().executeOnExecutor(Executors.newCachedThreadPool());
                }
            });
            holder.setOnClickListener(R.id.user_work_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userWorkId = item.getId();
                    Log.d("daleita", "这里的id是" + userWorkId);
                    Intent intent = new Intent(context, UserWorksomActivity.class);
                    intent.putExtra("userworkid", userWorkId);
                    intent.putExtra("username", userName);
                    intent.putExtra("usercode", userCode);
                    // pos is the adapter position captured when the row was bound.
                    intent.putExtra("userworkpo", pos);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int layoutFor(int position, MyWork item) {
        return R.layout.item_user_workitem2;
    }

    /**
     * Runs one copy request. fetchResult runs in the background and fills errorMessage and failed.
     * showResult runs on the main thread after fetchResult returns and reads those fields, so they
     * are set before they are read.
     */
    class GetUserData extends AsyncTask<Void, Void, DtoMeritResult> {
        private String errorMessage;
        /**
         * Set only when the remote call throws; it stays false when the server answers, even with
         * a false status.
         */
        private boolean failed;

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            showResult(dtoMeritResult);
        }

        @Override
        protected DtoMeritResult doInBackground(Void... params) {
            return fetchResult(params);
        }

        protected DtoMeritResult fetchResult(Void... params) {
            DtoMeritResult result = null;
            try {
                // DataHandle posts the CopyLessonsToMe call for userWorkId and parses the reply
                // with Gson into a DtoMeritResult. On this path errorMessage takes the server's
                // error toast text.
                DataHandle<DtoMeritResult> resultDataHandle = new DataHandle<DtoMeritResult>(new DtoMeritResult()).
                        appCallPost(AppCallPost.CopyLessonsToMe(userWorkId), new TypeToken<DtoMeritResult>() {
                        }.getType());
                result = resultDataHandle.getResult();
                Log.d("daleita", "复制大功课结果" + resultDataHandle.getAppcallJson());
                errorMessage = resultDataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                failed = true;
                // On an exception the result stays null, and failed together with this generic
                // message makes showResult show the error instead of success.
                errorMessage = context.getString(R.string.no_data_error_service);
            }
            return result;
        }

        protected void showResult(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                // A non-null result with a false status shows the server's error text, and a call
                // that threw shows its error. Every other case shows copy_success.
                if (result != null) {
                    if (!result.isStatus()) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context,context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    }
                } else if (failed) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
