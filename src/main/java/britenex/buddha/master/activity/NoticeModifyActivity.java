/*
 * Lets the user edit or delete one group notice. readIntent parses the group and notice ids from
 * string extras and shows the current text. onClick stores the chosen action and the trimmed text
 * in fields, then starts NoticeOperateRequest. The task's background step reads those fields to
 * call Group.modifyNotice or Group.delNotice. On a successful reply it posts an EventBus message
 * and closes the screen, and onDestroy cancels any task still pending.
 */
package britenex.buddha.master.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.Group;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NoticeModifyActivity extends BaseActivity {
    private static final String TAG = "NoticeCommitActivity";

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.master_notice_modify_text)
    EditText mMasterNoticeModifyText;
    /**
     * Holds the latest task so onDestroy can cancel it; each click that passes the network check
     * replaces it.
     */
    private AsyncTask<Void, Void, Boolean> request;
    private int  groupId;
    private String content;
    /**
     * Written on the UI thread in onClick before the task starts and read by the task's background
     * step, so it must be set before execute.
     */
    private int action;
    private final int typeDelete = 0;
    private final int typeModify = 1;
    private int noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_modify);
        // Binding must follow setContentView and precede initTitleBar and readIntent, which both
        // use the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        readIntent();
        initEmpty();
    }


    private void initTitleBar() {
        mTitleName.setText(getString(R.string.edit_adver));
        mTitleImg1.setImageResource(R.drawable.delete_grey_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initEmpty() {

    }
    private void readIntent(){
        // Integer.parseInt throws NumberFormatException on a null or non-numeric extra, so the
        // caller must pass both ids as decimal strings.
        groupId = Integer.parseInt(getIntent().getStringExtra("mGroupId"));
        noticeId = Integer.parseInt(getIntent().getStringExtra("mId"));
        String content = getIntent().getStringExtra("content");
        mMasterNoticeModifyText.setText(content);

    }


    @OnClick({R.id.master_notice_modify_ok, R.id.title_img1, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                return;
            case R.id.master_notice_modify_ok:
                // Trimming makes text of only spaces count as empty, which shows the toast and
                // sends no request.
                content = mMasterNoticeModifyText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(NoticeModifyActivity.this, getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                action = typeModify;
                break;
            // Deleting needs no text check; the ids alone identify the notice.
            case R.id.title_img1:
                action = typeDelete;
                break;
        }
        // When offline the click does nothing further: no request and no message.
        if( Common.isNetworkAvailable(NoticeModifyActivity.this)) {
            request = new NoticeOperateRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (request != null) {
            // cancel(true) interrupts the background thread, and AsyncTask then skips
            // onPostExecute, so no finish or EventBus post runs after destroy.
            request.cancel(true);
            request = null;
        }
    }
    private class NoticeOperateRequest extends AsyncTask<Void, Void, Boolean> {
        private AppCall result;
        @Override
        protected Boolean doInBackground(Void... params) {
            return requestNotice(params);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            onResult(result);
        }
        protected Boolean requestNotice(Void... params) {
            try {
                if (action==typeModify){
                    result = Group.modifyNotice(content,groupId,noticeId);
                }else if (action==typeDelete){
                    // delNotice takes the notice id as a String, hence the concatenation.
                    result = Group.delNotice(groupId, "" + noticeId);
                }

                // Success needs a non-null reply whose Error is the empty string; any other Error
                // value returns false and leaves the screen open.
                return result != null && "".equals(result.Error);

            }catch (Exception e){
                ExCatch.handle(e);

            }
            return false;
        }
        protected void onResult(Boolean isRefresh) {
            super.onPostExecute(isRefresh);
            try {
                // The null check avoids unboxing a null; false keeps the activity open so the user
                // can try again.
                if (isRefresh!=null){
                    if (isRefresh){
                        //刷新广告列表数据
                        EventBus.getDefault().post(new EventBusMessage(181));
                        finish();

                    }
                }

            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
}
