/*
 * Screen for contributing an article: the user types a title, an author and a body, may attach one
 * photo, and commits. A photo comes from a dialog, through the camera or the album, into
 * uploadImage, whose background task posts the bytes and stores the returned url in logoUrl.
 * commitArticle later validates the fields and sends them, with that url, in a second background
 * post. On success an EventBus message is posted and the screen closes. onDestroy cancels both
 * tasks, and the title back button asks for confirmation when hasUnsavedContent reports input.
 */
package britenex.buddha.news.activity;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ArticleBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ArticlesEditActivity extends BaseActivity {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.article_name)
    EditText mArticleName;
    @Bind(R.id.article_writer)
    EditText mArticleWriter;
    @Bind(R.id.article_add_photo_btn)
    ImageView mArticleAddPhotoBtn;
    @Bind(R.id.article_add_photo_txt)
    TextView mArticleAddPhotoTxt;
    @Bind(R.id.article_add_photo_des)
    ImageView mArticleAddPhotoDes;
    @Bind(R.id.article_content)
    EditText mArticleConEt;
    /**
     * Only read in this class, so it keeps its empty value and any non-empty body counts as
     * unsaved.
     */
    private String savedContent = "";
    /**
     * Server url of the uploaded photo, written by UpImage on its background thread and read by
     * CommitArticlePost; it stays empty when no upload has succeeded.
     */
    private String logoUrl = "";
    /**
     * Local path of the last chosen photo; the preview is loaded from this file, not from the
     * server url.
     */
    private String localImagePath = "";
    /**
     * Kept so onDestroy can cancel the upload; a new upload replaces the reference without
     * cancelling the earlier task.
     */
    private AsyncTask<String, String, String> upImageTask;
    MasterImageDialog imageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_edit);
        // Must follow setContentView so the views exist before initView touches the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        mTitleName.setText(getString(R.string.contribute_articles));
        mTitleText1.setText(getString(R.string.master_auth_commit));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        try {
            // 如果有填写名字，将会被默认为作者
            if (UserInfo.isLogin()) {
                // The author field is prefilled only when the logged-in user has a non-empty name;
                // any exception here is printed and the field stays blank.
                if (!TextUtils.isEmpty(MainApplication.userInfo.getName())) {
                    mArticleWriter.setText(MainApplication.userInfo.getName());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mArticleConEt.requestFocus();
    }

    private void initData(){
    }

    private void initListener(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (commitTask != null) {
                // cancel(true) interrupts the task, and AsyncTask then skips onPostExecute, so no
                // toast or finish runs against a destroyed screen.
                commitTask.cancel(true);
                commitTask = null;
            }
            if (upImageTask != null) {
                upImageTask.cancel(true);
                upImageTask = null;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Reports input worth confirming before exit. For example, with savedContent empty and a body
     * of "abc", contentChanged is true and the method returns true.
     */
    private boolean hasUnsavedContent() {
        String title = mArticleName.getText().toString();
        String author = mArticleWriter.getText().toString();
        String content = mArticleConEt.getText().toString();

        // Title and author are trimmed, so fields containing only spaces do not count as input.
        boolean hasTitleOrAuthor = !TextUtils.isEmpty(author.trim()) || !TextUtils.isEmpty(title.trim());
        // The body is not trimmed, so a body of a single space already counts as changed.
        boolean contentChanged = !TextUtils.isEmpty(content) && TextUtils.isEmpty(savedContent);
        boolean contentChangedFromSaved = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(savedContent) && !savedContent.equals(content);
        return hasTitleOrAuthor || contentChanged || contentChangedFromSaved;
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.article_add_photo_btn, R.id.article_add_photo_txt})
    public void onViewClicked(View view) {
        // title_img1 and title_img2 have no case and do nothing; initView also hides them.
        switch (view.getId()) {
            case R.id.title_back:
                confirmExit();
                break;
            case R.id.title_text1:
                commitArticle();
                break;

            case R.id.article_add_photo_btn:
            case R.id.article_add_photo_txt:
                showPhotoDialog(this);
                break;

        }
    }

    /**
     * 显示图片拍照窗口
     */
    public void showPhotoDialog(Context context) {
        try {
            // A new dialog is built on each call and replaces the field, so the callbacks below
            // dismiss the dialog that is currently showing.
            imageDialog = new MasterImageDialog(this);
            imageDialog.setClickListener(new MasterImageDialog.OnClickListener() {
                @Override
                public void onPhotoClick() {

                    // Camera and storage read permissions are requested together; if either is
                    // refused, the user gets a toast and no photo is taken.
                    GCPermission.getInstance().requestPermission(ArticlesEditActivity.this, new GCPermissionCall() {
                        @Override
                        public void onResult(boolean iSsuccess) {
                            if (iSsuccess) {
                                GCMedia.getInstance().takePhoto(ArticlesEditActivity.this, new GCMediaCall() {
                                    @Override
                                    public void onMediaResult(String path) {
                                        uploadImage(path);
                                    }
                                });
                            } else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // Dismissed without waiting for the permission result; the callbacks reach the
                    // activity, not the dialog.
                    imageDialog.dismiss();
                }

                @Override
                public void onAlbumsClick() {
                    GCMedia.getInstance().pickPhoto(ArticlesEditActivity.this, new GCMediaCall() {
                        @Override
                        public void onMediaResult(String path) {
                            uploadImage(path);
                        }
                    });
                    imageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    imageDialog.dismiss();

                }
            });
            imageDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void uploadImage(String path) {
        // The path is stored before the task starts so onPostExecute can show the same file as the
        // preview.
        localImagePath = path;
        // The loading indicator stays up until onPostExecute calls dismissLoading.
        showLoading();
        upImageTask = new UpImage();
        upImageTask.executeOnExecutor(Executors.newCachedThreadPool(), localImagePath);
    }

    /**
     * 上传图片
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... args) {
            // Returns a state code; onPostExecute checks only for "10001", and every other code
            // shows errorMsg.
            String state;
            try {
                byte[] iages = FileUtil.readBytes(args[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + args[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + iages.length);
                // The session id is sent in the query; the reply is JSON with a boolean "succeed"
                // and a "msg" string.
                String json = Http.httpImgUrlConnection("https://images.example:9010/?t=6&id=" + MainApplication.sessionId + "&f=.jpg", iages, false);// 上传图片
                LogUtil.getInstance().logDebug("doInBackground", ": " + args[0]);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean upImageState = jsonObject.getBoolean("succeed"); // 图片上传状态
                    String jsonMsg = jsonObject.getString("msg");
                    if (upImageState) {
                        // On success msg carries the uploaded image's url; on failure it carries
                        // the message to show.
                        logoUrl = jsonMsg; // 上传图片返回的路径
                        state = "10001";
                    } else {
                        /* 上传失败 */
                        state = "10002";
                        errorMsg = jsonMsg;
                    }
                } else {
                    /* 无数据 */
                    state = "10003";
                    errorMsg = getString(R.string.no_data_error);
                }
            } catch (Exception ex) {
                // Any exception, such as an unreadable file or malformed JSON, ends in this code
                // with the generic service error.
                state = "10004";
                ExCatch.handle(ex);
                errorMsg = getString(R.string.no_data_error_service);
            }
            return state;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + result);
            super.onPostExecute(result);
            try {
                dismissLoading();

                if ("10001".equals(result)) {
                    // The preview uses the local file, with default_image as the placeholder while
                    // it loads.
                    ImageLoadingManage.loadPlaceholder(ArticlesEditActivity.this, localImagePath, mArticleAddPhotoDes,R.drawable.default_image);
                } else {
                    // errorMsg was filled in doInBackground; onPostExecute runs on the main thread
                    // only after doInBackground returns, so the value is already set.
                    showToast(errorMsg);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private AsyncTask<Void, Void, Boolean> commitTask;

    /**
     * Validates before posting, checking the body before the title, so only the first failing rule
     * is shown. A trimmed body of 49 characters, for example, gets the minimum-length toast even
     * when the title is empty.
     */
    private void commitArticle() {
        String contentStr = mArticleConEt.getText().toString().trim();
        String authorStr = mArticleWriter.getText().toString().trim();
        String titleStr = mArticleName.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            showToast(getString(R.string.input_article_content_tip));
            return;
        } else if (contentStr.length() > 50000) {
            showToast(getString(R.string.input_article_content_max));
            return;
        } else if (contentStr.length() < 50) {
            showToast(getString(R.string.input_article_content_min));
            return;
        }

        //标题必填
        if (TextUtils.isEmpty(titleStr)) {
            showToast(getString(R.string.input_article_title_tip));
            return;
        } else if (titleStr.length() > 50) {
            showToast(getString(R.string.input_article_title_max));
            return;
        }
        commitTask = new CommitArticlePost();
        commitTask.executeOnExecutor(Executors.newCachedThreadPool());
        // Calling this after execute is harmless: onPostExecute is posted to the main thread and
        // cannot run before this method returns.
        showLoading();
    }

    /**
     * Rereads the three fields instead of reusing the values commitArticle validated, and sends
     * them as an ArticleBean serialized with Gson.
     */
    class CommitArticlePost extends AsyncTask<Void, Void, Boolean> {

        String errorToast = "";

        private CommitArticlePost() {
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String author = mArticleWriter.getText().toString().trim();
            String title = mArticleName.getText().toString().trim();
            String contentStr = mArticleConEt.getText().toString().trim();
            // Stays null when the post throws, which onPostExecute treats as a failure.
            Boolean result = null;
            ArticleBean sumbitArticle = new ArticleBean();
            sumbitArticle.setAuthor(author);
            sumbitArticle.setContents(contentStr);
            sumbitArticle.setTitle(title);
            // Sends an empty string when no photo was uploaded, or when the upload failed.
            sumbitArticle.setLogoUrl(TextUtils.isEmpty(logoUrl) ? "" : logoUrl);
            //没有类型
            sumbitArticle.setNewsTypeId(0);
            try {
                // The DataHandle starts from false, and the type token tells it to read the
                // response as a Boolean.
                DataHandle<Boolean> handle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.commitArticle(new Gson().toJson(sumbitArticle)), new TypeToken<Boolean>() {}.getType());
                 result = handle.getResult();
                 errorToast = handle.getErrorToast();
            }catch (Exception e){
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                dismissLoading();
                // A null or false result shows errorToast, which is still empty when the post
                // threw before it was assigned.
                if (aBoolean != null && aBoolean) {
                    // Other screens can learn about the new article through this EventBus message
                    // before this one closes.
                    EventBus.getDefault().post(new EventBusMessage(348));
                    showToast(getString(R.string.music_input_music_success));
                    finish();
                } else {
                    showToast(errorToast);
                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }
    }

    /**
     * When there is input, a confirm dialog asks first, and the screen finishes only if the
     * listener reports cancelClick as false; otherwise it stays open.
     */
    private void confirmExit() {
        if (hasUnsavedContent()) {
            ComfirmTipDialog tip = new ComfirmTipDialog(ArticlesEditActivity.this, getString(R.string.music_input_content), getString(R.string.music_input_exit), getString(R.string.music_input_continue));
            tip.show();
            tip.setConfirmClickListener(new ConfirmClicklistener() {
                @Override
                public void onConfirm(boolean cancelClick) {
                    if (!cancelClick) {
                        ArticlesEditActivity.this.finish();
                    }
                }
            });
        } else {
           // Nothing would be lost, so the screen closes without asking.
           finish();
        }
    }
}
