/*
 * Screen where the user types a message and sends it, with the gongxiu_id intent extra, through
 * AppCallPost.InviteGuestFollow. onCreate inflates the layout, binds views, fills the title bar
 * and reads the id. The send text in the title bar checks the trimmed input and starts
 * InviteGuestFollowPost on a new cached thread pool. That task shows a loading dialog and posts in
 * the background. It then dismisses the dialog and either closes the screen on a true result or
 * toasts the error text from DataHandle. The running task is kept in inviteTask so onDestroy can
 * cancel it.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * 宫修请求  ( 首字母 GX)
 */
public class GxRequestActivity extends BaseActivity {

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
    @Bind(R.id.request_et)
    EditText mRequestEt;

    /**
     * Defaults to 0 when the intent carries no gongxiu_id extra; sent as is with every invite.
     */
    private int gongxiuId;
    private AsyncTask inviteTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxrequest);
        // Binding must come before setupTitleBar, which dereferences the bound title views.
        ButterKnife.bind(this);
        setupTitleBar();
        readIntent();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) may interrupt doInBackground, and AsyncTask then runs onCancelled instead
        // of onPostExecute, so handleResult is not reached.
        if (inviteTask != null) {
            inviteTask.cancel(true);
            inviteTask = null;
        }
    }

    /*----------------------------------------TitleBar------------------------*/
    private void setupTitleBar() {
        mTitleName.setText(getResources().getString(R.string.follow_request));
        mTitleText1.setText(getResources().getString(R.string.send));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
    }

    /*---------------------------------------readIntent-----------------------*/
    private void readIntent() {
        gongxiuId = getIntent().getIntExtra("gongxiu_id",0);
    }


    /*---------------------------------------监听-----------------------*/
    private void initListeners() {
    }

    /*---------------------------------------点击-----------------------*/
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1: {
                // trim makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // triggers the toast.
                String msg = mRequestEt.getText().toString().trim();
                if (TextUtils.isEmpty(msg)){
                    Toast.makeText(this, getResources().getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The String[] becomes the task's params array, so doInBackground receives msg as
                // params[0].
                inviteTask = new InviteGuestFollowPost().executeOnExecutor(Executors.newCachedThreadPool(),new String[]{msg});
            }
            break;

        }
    }


    /**
     * Raw AsyncTask, so params and result travel as Object and are cast back in doInBackground and
     * onPostExecute.
     */
    class InviteGuestFollowPost extends AsyncTask {
        private GCDialog loadingDialog;
        private String errorMessage = "";

        private InviteGuestFollowPost() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Runs on the UI thread before the background work; a failure here is only
                // reported, leaving loadingDialog null.
                loadingDialog = new DialogManage().showLoadingDialog(GxRequestActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because the array handed to executeOnExecutor is itself a String[].
            return sendInvite((String[]) params);
        }

        protected Boolean sendInvite(String... msg) {
            Boolean result;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Type type = new GxRequestActivityInviteGuestFollowTypeToken(this).getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.InviteGuestFollow(gongxiuId,msg[0]), type);
                errorMessage = dataHandle.getErrorToast();
                result = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
                // Any exception during the call is reported and turned into false, so the UI shows
                // errorMessage instead of closing.
                result = false;
            }
            return result;
        }


        @Override
        protected void onPostExecute(Object result) {
            handleResult((Boolean) result);
        }

        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // The null check covers a dialog that failed to open in onPreExecute.
                if (loadingDialog != null) loadingDialog.dismissCancel();
                if (result){
                    finish();
                }else {
                    Toast.makeText(GxRequestActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }


    }
}
