/*
 * Shows a full-width, dialog-style screen that lets the user unlock sounds by rating the app or
 * sharing it, and pauses playback while it is open. Either button sends a ModuleUnlockPost with
 * the matching type and resumes playback. A true reply marks the MusicAppraise singleton unlocked
 * and starts GetUnlockInfoPost, which copies fresh counters into the singleton and then closes the
 * screen. The close button, back and touches outside the window close it without any request.
 */
package britenex.buddha.music.appraise;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.Constant;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.PlatFormListener;
import britenex.buddha.manage.PreferencesManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.concurrent.Executors;

/**
 * Its views are bound by ButterKnife in onCreate and released in onDestroy.
 */
public class MusicAppraiseActivity extends BaseActivity {

    @Bind(R.id.content)
    TextView mContentTv;
    @Bind(R.id.appraise)
    TextView mAppraise;
    @Bind(R.id.share)
    TextView mShare;
    @Bind(R.id.close)
    ImageView mClose;
    private String mText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcdialog_appraise);
        // Binding has to come before mContentTv is used on the next line.
        ButterKnife.bind(this);
        mContentTv.setText(getString(R.string.like_music));
        //外部点击可以关闭
        setFinishOnTouchOutside(true);
        // The window is widened to the full screen width in pixels; the height is left as the
        // layout sets it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.pop_dialog);
        // Playback resumes only after the rating or sharing button; closing by back, the close
        // button or an outside touch leaves it paused.
        MusicPlayerManage.getInstance(this).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.appraise, R.id.share, R.id.close})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.appraise:
                    // Opens this app's own market page, then asks the server to unlock with type
                    // 2.
                    PackageJudgeUtil.openMarket(this, DeviceConfig.getPackageName(this), null);
                    new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                    // Playback resumes right away, before the unlock reply comes back.
                    MusicPlayerManage.getInstance(this).resume();
                    break;
                case R.id.close:
                    onBackPressed();
                    break;
                case R.id.share:
                    ShareManage shareManage = new ShareManage();
                    shareManage.showShareDialog(this, new PlatFormListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only QQ, WEIXIN, ALIPAY and DINGTALK results store the share-success
                            // flag, all under one key.
                            if (null != share_media) {
                                switch (share_media) {
                                    case QQ:
                                        PreferencesManage.getInstance().put(Constant.QQ_TOKEN_INDEX, Constant.QQ_SHARE_SUCCESS);
                                        break;
                                    case WEIXIN:
                                        PreferencesManage.getInstance().put(Constant.QQ_TOKEN_INDEX, Constant.QQ_SHARE_SUCCESS);
                                        break;
                                    case ALIPAY:
                                        PreferencesManage.getInstance().put(Constant.QQ_TOKEN_INDEX, Constant.QQ_SHARE_SUCCESS);
                                        break;
                                    case DINGTALK:
                                        PreferencesManage.getInstance().put(Constant.QQ_TOKEN_INDEX, Constant.QQ_SHARE_SUCCESS);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });
                    // The unlock request is sent as soon as the share dialog opens, not after the
                    // share result.
                    new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    MusicPlayerManage.getInstance(this).resume();
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation, and R.anim.dialog_exit as the exit animation in place of the
        // default.
        overridePendingTransition(0, R.anim.dialog_exit);
        finish();
    }

    //获取音频锁信息
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            DtoUnLockResult obj = null;
            try {
                DataHandle<DtoUnLockResult> handle = new DataHandle<>(new DtoUnLockResult());
                handle = handle.appCallPost(AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(), MusicAppraise.getInstance().getChannel()),
                        new TypeToken<DtoUnLockResult>() {
                        }.getType());
                obj = handle.getResult();
                if (TextUtils.isEmpty(handle.getErrorToast())) {
                    MusicAppraise.getInstance().setNums(obj.getNums());
                    MusicAppraise.getInstance().setTotayDownNums(obj.getTotayDownNums());
                    MusicAppraise.getInstance().setUnLockStatus(obj.getUnLockStatus());
                    MusicAppraise.getInstance().setUnLockModuleId(obj.getUnLockModuleId());
                    MusicAppraise.getInstance().setMusicAppraise(true);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                obj = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(DtoUnLockResult result) {
            super.onPostExecute(result);
            // The screen closes whatever came back, null after an exception included; this is how
            // a successful unlock closes it.
            onBackPressed();
        }
    }

    //解锁音频
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... type) {
            Boolean obj = null;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                handle = handle.appCallPost(AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 2, type[0]),
                        new TypeToken<Boolean>() {
                        }.getType());
                obj = handle.getResult();
                // A null reply throws on unboxing and is caught, returning null. Then, as with
                // false, no refresh runs and the screen stays open.
                if (obj) {
                    // Lifts the locks at once, before the refresh replaces the value with the
                    // server's.
                    MusicAppraise.getInstance().setUnLockStatus(1);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                obj = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool != null && bool) {
                new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    }
}
