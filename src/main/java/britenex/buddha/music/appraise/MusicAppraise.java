/*
 * Keeps one process-wide record of how many sounds this device has auditioned and downloaded and
 * whether it has unlocked them, and gates play and download requests on it. init stores the
 * channel and starts GetUnlockInfoPost, which fills the counters from the server and turns gating
 * on; until then nothing is locked. Each allowed play or download bumps a local counter in
 * postSoundAction and reports it through a background task. When locked, a dialog offers rating or
 * sharing, each sending ModuleUnlockPost, whose success refreshes the counters again. The counters
 * are written from task background threads and read on the UI thread.
 */
package britenex.buddha.music.appraise;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.constant.Constant;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.interf.PlatFormListener;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.PreferencesManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * All state lives in the one instance from getInstance; the constructor is protected, so code
 * outside this package and its subclasses cannot make another.
 */
public class MusicAppraise {
    //音频点赞后解锁状态 1已解锁
    private int UnLockStatus;
    /**
     * Compared against 50 in tryDownloadSound; postSoundAction adds one per allowed download and
     * GetUnlockInfoPost replaces it with the server's value.
     */
    private int TotayDownNums;//当日下载次数
    private int UnLockModuleId;//音频解锁模块Id
    /**
     * Server count plus one per audition posted since; isNotLocked and canDownloadSound decide
     * only from this count.
     */
    private int Nums;//试听次数，一共
    /**
     * False until a GetUnlockInfoPost reply arrives with no error text; while false both lock
     * checks let everything through.
     */
    private boolean isMusicAppraise = false;
    /**
     * Read by the unlock-info and audition requests; the download report reads the channel itself.
     */
    private String mChannel;
    private PostForDownListener mPostForDownListener;//下载结束回调

    protected MusicAppraise() {
    }

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile MusicAppraise sInstance;

    public static MusicAppraise getInstance() {
        if (sInstance == null) {
            synchronized (MusicAppraise.class) {
                if (sInstance == null) {
                    sInstance = new MusicAppraise();
                }
            }
        }
        return sInstance;
    }
    public void init(Context context){
        // The second argument is the fallback ChannelUtil is given; the channel is stored before
        // the task starts so its request can read it.
        mChannel = ChannelUtil.getChannel(context, "fy100000");
        new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public String getChannel() {
        return mChannel;
    }

    /**
     * Changes the channel for later unlock-info and audition requests only; download reports fetch
     * their own.
     */
    public void setChannel(String channel) {
        mChannel = channel;
    }

    public boolean isMusicAppraise() {
        return isMusicAppraise;
    }

    /**
     * Turning this off disables both lock checks; each good GetUnlockInfoPost reply turns it back
     * on.
     */
    public void setMusicAppraise(boolean musicAppraise) {
        isMusicAppraise = musicAppraise;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public int getTotayDownNums() {
        return TotayDownNums;
    }

    public void setTotayDownNums(int totayDownNums) {
        TotayDownNums = totayDownNums;
    }

    public int getUnLockModuleId() {
        return UnLockModuleId;
    }

    public void setUnLockModuleId(int unLockModuleId) {
        UnLockModuleId = unLockModuleId;
    }

    public int getUnLockStatus() {
        return UnLockStatus;
    }

    public void setUnLockStatus(int unLockStatus) {
        UnLockStatus = unLockStatus;
    }

    @Override
    public String toString() {
        return "MusicAppraise{" +
                "Nums=" + Nums +
                ", TotayDownNums=" + TotayDownNums +
                ", UnLockModuleId=" + UnLockModuleId +
                ", UnLockStatus=" + UnLockStatus +
                ", isMusicAppraise=" + isMusicAppraise +
                ", mChannel='" + mChannel + '\'' +
                ", mPostForDownListener=" + mPostForDownListener +
                '}';
    }

    /**
     * Unlike playSoundAt this never checks the lock: a sound not yet downloaded is counted and
     * reported whenever the network is up. One already downloaded returns true with nothing
     * posted. False means no network or an exception.
     */
    public boolean tryPlaySound(Context context,DtoSanskritSound soundInfo,int position) {
        boolean bool = true;//是否允许去播放
        try {
            LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
            if (!MusicPlayerManage.getInstance(context).isDownloaded(soundInfo)) {
                if (!Common.isNetworkAvailable(context)) {
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    bool = false;
                } else {
                    postSoundAction(soundInfo,position,false);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
            bool = false;
        }
        return bool;
    }

    //试听次数达到5、10或15次以上且未解锁时上锁
    public boolean isNotLocked() {
        boolean isNotLocked = true;//是否未上锁
        try {
            if (isMusicAppraise() && getUnLockStatus() != 1) {
                // For example, with gating on and UnLockStatus not 1: Nums 5 locks, 6 to 9 pass,
                // 10 locks, 11 to 14 pass, and from 15 on every value locks. An exception is
                // logged and leaves the result true.
                if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {
                    isNotLocked = false;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return isNotLocked;
    }

    public boolean playSound(Activity activity, DtoSanskritSound soundInfo) {
        // The sound index sent with the report is always 0 on this path.
        return playSoundAt(activity,soundInfo,0);
    }

    /**
     * Same checks and counting as tryPlaySound, and a sound that is not downloaded is refused while
     * the auditions are locked (isNotLocked): the rate-or-share dialog shows instead. playSound
     * passes position 0.
     */
    public boolean playSoundAt(Activity activity, DtoSanskritSound soundInfo, int position) {
        boolean bool = true;//是否允许去播放
        try {
            LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
            if (!MusicPlayerManage.getInstance(activity).isDownloaded(soundInfo)) {
                if (!Common.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    bool = false;
                } else if (!isNotLocked()) {
                    showAppraiseDialog(activity, soundInfo);
                    bool = false;
                } else {
                    postSoundAction(soundInfo,position,false);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
            bool = false;
        }
        return bool;
    }

    public boolean canDownloadSound(Activity activity, DtoSanskritSound soundInfo) {
        boolean canDown = true;//是否允许去下载
        try {
            // The same thresholds as isNotLocked, so auditions and downloads lock at the same
            // counts.
            if (isMusicAppraise() && getUnLockStatus() != 1) {
                if (getNums() == 5 || getNums() == 10 || getNums() >= 15) {
                    canDown = false;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return canDown;
    }

    public boolean downloadSound(Activity activity, DtoSanskritSound soundInfo) {
        // The sound index sent with the report is always 0 on this path.
        return tryDownloadSound(activity,soundInfo,0);
    }

    /**
     * A download is refused while downloads are locked (canDownloadSound: the rate-or-share dialog
     * shows instead) and once TotayDownNums exceeds 50. At 50 one more goes through and makes it
     * 51, and the next is refused. A sound already downloaded returns true without posting.
     */
    public boolean tryDownloadSound(Activity activity, DtoSanskritSound soundInfo, int position) {
        boolean bool = true;//是否允许去下载
        try {
            LogUtil.getInstance().logDebug("isPlayMusicNum", ": " + getNums());
            if (!MusicPlayerManage.getInstance(activity).isDownloaded(soundInfo)) {
                if (!Common.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    bool = false;
                } else if (!canDownloadSound(activity, soundInfo)) {
                    showAppraiseDialog(activity, soundInfo);
                    bool = false;
                } else if (getTotayDownNums() > 50) {
                    Toast.makeText(activity, R.string.music_down_num_goto, Toast.LENGTH_SHORT).show();
                    bool = false;
                } else {
                    postSoundAction(soundInfo, position,true);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return bool;

    }

    /**
     * isDown picks both the counter and the report. True means TotayDownNums and
     * PostForDownV2Post; false means Nums and PostForAuditionPost. The local counter rises before
     * the task starts, so the next lock or cap check already sees it, until the next
     * GetUnlockInfoPost replaces it with the server's count.
     */
    public void postSoundAction(DtoSanskritSound soundInfo, int position, boolean isDown) {
        try {
            if (isDown) {
                setTotayDownNums(getTotayDownNums() + 1);
                new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), soundInfo,position);
            } else {
                setNums(getNums() + 1);
                new PostForAuditionPost().executeOnExecutor(Executors.newCachedThreadPool(), soundInfo,position);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Offers two ways to unlock: rating in the app market sends ModuleUnlockPost with 2, and
     * sharing sends it with 1.
     */
    private void showAppraiseDialog(Activity activity, DtoSanskritSound soundInfo) {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showAppraiseDialog(activity, activity.getString(R.string.like_music),
                new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onClick(int type) {
                        try {
                            // Type 10 opens this app's own market page; any other button type
                            // takes the sharing path.
                            if (type == 10) {
                                PackageJudgeUtil.openMarket(activity, DeviceConfig.getPackageName(activity), null);
                                new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                            } else {
                                ShareManage shareManage = new ShareManage();
                                shareManage.showShareDialog(activity, new PlatFormListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // Only QQ, WEIXIN, ALIPAY and DINGTALK results store the
                                        // share-success flag, all under one key; a null or any
                                        // other platform stores nothing.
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
                                // The unlock request goes out as soon as the share dialog is
                                // shown, without waiting for the share result.
                                new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                            }
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }

                    }
                }).setCanceledOnTouchOutsideListener(new CanceledOnTouchOutsideInterf() {
            @Override
            public void CanceledListener() {
                // An outside touch with Nums under 15 sends a download report for index 0. It
                // starts the task directly rather than through postSoundAction, so TotayDownNums
                // is not bumped here.
                if(getNums()<15){
                    new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), soundInfo,0);
                }
            }
        });
    }

    //获取音频锁信息
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            // The four counters and the gating flag are set on the background thread, and only
            // when the reply carries no error text; on error the old values stay.
            DtoUnLockResult obj = null;
            try {
                DataHandle<DtoUnLockResult> handle = new DataHandle<>(new DtoUnLockResult());
                handle = handle.appCallPost(AppCallPost.GetUnlockInfoSound(Utils.getDeviceId2(), MusicAppraise.this.getChannel()),
                        new TypeToken<DtoUnLockResult>() {
                        }.getType());
                obj = handle.getResult();
                if (TextUtils.isEmpty(handle.getErrorToast())) {
                    MusicAppraise.this.setNums(obj.getNums());
                    MusicAppraise.this.setTotayDownNums(obj.getTotayDownNums());
                    MusicAppraise.this.setUnLockStatus(obj.getUnLockStatus());
                    MusicAppraise.this.setUnLockModuleId(obj.getUnLockModuleId());
                    MusicAppraise.this.setMusicAppraise(true);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                obj = null;
            }
            return obj;
        }
    }

    //解锁音频
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... type) {
            Boolean obj = null;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                // type[0] is the unlock way from showAppraiseDialog, 2 after rating or 1 after
                // sharing; the middle argument is always 2.
                handle = handle.appCallPost(AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 2, type[0]),
                        new TypeToken<Boolean>() {
                        }.getType());
                obj = handle.getResult();
                // A null result throws on unboxing, is caught and returns null, so onPostExecute
                // starts no refresh.
                if (obj) {
                    // Setting 1 here lifts the locks at once; the refresh in onPostExecute then
                    // replaces it with the server's value.
                    MusicAppraise.this.setUnLockStatus(1);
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

    //添加音频试听次数
    class PostForAuditionPost extends AsyncTask<Object, Void, DtoMeritResult> {

        private DtoSanskritSound soundInfo;
        private String errorToast = "";// 错误信息
        private int soundIndex = 0;
        @Override
        protected DtoMeritResult doInBackground(Object... params) {
            DtoMeritResult obj = null;
            try {
                soundInfo = (DtoSanskritSound) params[0];
                // The index arrives boxed as an Object. A negative one is sent as 0, but the field
                // keeps the raw value: position -1 reports 0 and the event carries -1.
                soundIndex = (int) params[1];
                DataHandle<DtoMeritResult> handle = new DataHandle<>(new DtoMeritResult());
                // The audition goes out through the PostForDownV2Sound request with the sound id,
                // device id and stored channel.
                handle = handle.appCallPost(AppCallPost.PostForDownV2Sound(soundIndex>=0?soundIndex:0,soundInfo.getId(), Utils.getDeviceId2(), getChannel()),
                        new TypeToken<DtoMeritResult>() {
                        }.getType());
                obj = handle.getResult();
                errorToast = handle.getErrorToast();

            } catch (Exception ex) {
                ExCatch.handle(ex);
                obj = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            showMerit(result);
        }
        //公德值提示
        protected void showMerit(DtoMeritResult result) {
            // A null result, as after an exception in doInBackground, shows nothing.
            if (result != null) {
                try {
                    if (MainApplication.instance != null) {
                        if (result.isStatus()){
                            // Event code 224 carries the sound index and is posted only when
                            // status is true; the toast also needs a positive merit value.
                            EventBus.getDefault().post(new EventBusMessage(224, soundIndex));
                            if (result.getMeritValue() > 0) {
                                Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R.string.get_gongdezhis), result.getMeritValue()), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            }
        }
    }

    //添加音频下载次数
    class PostForDownV2Post extends AsyncTask<Object, Void, DtoMeritResult> {

        private DtoSanskritSound soundInfo;
        private String errorToast = "";// 错误信息
        private int soundIndex = 0;
        @Override
        protected DtoMeritResult doInBackground(Object... params) {
            DtoMeritResult obj = null;
            try {
                soundInfo = (DtoSanskritSound) params[0];
                soundIndex = (int) params[1];
                // The channel is read afresh here with the same fallback, so a value given to
                // setChannel does not reach this request.
                String channel = ChannelUtil.getChannel(MainApplication.instance, "fy100000");
                DataHandle<DtoMeritResult> handle = new DataHandle<>(new DtoMeritResult());
                handle = handle.appCallPost(AppCallPost.PostForRealDownV2Sound(soundIndex>=0?soundIndex:0,soundInfo.getId(), Utils.getDeviceId2(), channel),
                        new TypeToken<DtoMeritResult>() {
                        }.getType());
                obj = handle.getResult();
                errorToast = handle.getErrorToast();

            } catch (Exception ex) {
                ExCatch.handle(ex);
                obj = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            showMerit(result);
        }

        //公德值提示
        protected void showMerit(DtoMeritResult result) {
            if (result != null) {
                try {
                    if (MainApplication.instance != null) {
                        if (result.getMeritValue() > 0) {
                            Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R.string.get_gongdezhis), result.getMeritValue()), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    public interface PostForDownListener {
        void onDownloadFinished();
    }

}
