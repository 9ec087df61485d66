/*
 * Shares app content as Umeng UMWeb links, chiefly to QQ, WeChat, WeChat Moments and Qzone, where
 * a dialog index from 0 to 3 selects an entry of PLATFORMS. Most public methods store the caller's
 * ShareManageAbstr in abstractCallback and open a DialogManage dialog; on a platform click they
 * hand a share kind, which is a ShareSettingDao id, to a shareWeb* route. That route records
 * shareItemId and shareItemType and reads the ShareSettingBean for the kind. It then builds the
 * link, title and description with buildShareUrl, pickShareTitle and pickShareDescription, mostly
 * takes the thumbnail from loadShareImage, and calls ShareAction.share(). The single
 * umShareListener relays the outcome to abstractCallback and, for the PLATFORMS entries, starts
 * GetMeritByShare with the stored item fields, so a later share on the same instance replaces the
 * callback and those fields. Small AsyncTasks post dynamic shares and collect music sheets off the
 * main thread.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Share;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.interf.PlatFormListener;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareManage {

    private static final String TAG = "ShareManage";
    //分享的类型对应字典表的ShareSetting的Id
    private static final int SHARE_KIND_QQ = 1;
    private static final int SHARE_KIND_WEIXIN = 2;
    private static final int SHARE_KIND_SINA = 3;
    private static final int SHARE_KIND_MUSIC = 4;
    private static final int SHARE_KIND_SUTRA = 5;
    private static final int SHARE_KIND_PHOTO = 6;
    private static final int SHARE_KIND_TEXT = 7;
    private static final int SHARE_KIND_LINK = 8;
    private static final int SHARE_KIND_BOOK = 9;
    private static final int SHARE_KIND_EVENT = 10;
    private static final int SHARE_KIND_VIDEO = 11;

    /**
     * MERIT_TYPE_* values are also passed as share kinds, so they are ShareSettingDao ids.
     * MERIT_TYPE_PLAN and MERIT_TYPE_VIDEO are the kinds for which buildShareUrl keeps a caller's
     * link over the stored one. MERIT_TYPE_PLAN also inverts the isUseTitle and isUseContents
     * flags in pickShareTitle and pickShareDescription.
     */
    private static final int MERIT_TYPE_WEB = 12;
    private static final int MERIT_TYPE_IMAGE = 13;

    private static final int MERIT_TYPE_TEXT = 15;
    private static final int MERIT_TYPE_LINK = 16;
    private static final int MERIT_TYPE_PHOTO = 17;
    private static final int MERIT_TYPE_DYNAMIC = 19;

    private static final int MERIT_TYPE_PLAN = 20;

    private static final int MERIT_TYPE_SUTRA = 21;
    private static final int MERIT_TYPE_MUSIC = 22;
    private static final int MERIT_TYPE_VIDEO = 23;
    private static final int MERIT_TYPE_BOOK = 24;
    private static final int MERIT_TYPE_GUIDE = 25;
    private static final int MERIT_TYPE_NEWS = 26;
    private static final int MERIT_TYPE_EVENT = 27;

    /**
     * Public kinds for outside callers. TYPE_PAGE_LINK is the share kind for dynamic shares.
     * TYPE_ZS_PAGE and TYPE_MUSIC_PAGE are picked from the url in showShareWithCallbackUrl.
     * TYPE_PAGE_TEXT has the same value as MERIT_TYPE_DYNAMIC, so both read the same stored
     * setting.
     */
    public static final int TYPE_PAGE_LINK = 18;
    public static final int TYPE_PAGE_TEXT = 19;
    public static final int TYPE_ZS_PAGE = 28;
    public static final int TYPE_MUSIC_PAGE = 29;
    public static final int TYPE_MERIT_PAGE = 30;
    public static final int TYPE_PLAN_PAGE = 31;
    public static final int TYPE_DYNAMIC_PUBLISH = 32;
    public static final int TYPE_DYNAMIC_SHARE = 33;
    public static final int TYPE_EXTRA = 39;

    /**
     * These are indexes into PLATFORMS and also the first element of the params array for
     * GetMeritByShare.
     */
    public static final int PLATFORM_QQ = 0;
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;
    public static final int PLATFORM_QZONE = 3;

    /**
     * Order matters: the dialog index i is used directly as PLATFORMS[i], and umShareListener
     * compares against PLATFORMS[0] to PLATFORMS[3] to choose the merit request.
     */
    static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE};

    /**
     * Single callback slot, read by umShareListener when the SDK calls back. Whichever entry point
     * set it last receives the outcome. showShareDialogNew, showShareDialogSimple and
     * shareDialogAndPlatform leave it as it was, and it can still be null at that point.
     */
    ShareManageAbstr abstractCallback;
    /**
     * Set by shareDialogAndPlatform and dismissed in umShareListener.onStart.
     */
    GCDialog gcDialog;
    /**
     * Written by shareBitmap, shareWebToPlatform, shareWebPlatform, shareWebWithBitmapUrl and
     * shareWebWithBitmapPlatform before share() is called. umShareListener reads these two fields
     * when it starts GetMeritByShare.
     */
    int shareItemId = 0;//分享资源的ID
    int shareItemType = 0;//分享资源的类型
  /**
   * Book share. On a click the link is the SHARE_KIND_BOOK setting's URL with content id 0
   * appended, and the merit request later gets -1 as item id and 0 as item type. The onCancel
   * handler calls abstrac without a null check.
   */
  public void  showShareDialog(final Activity activity, final ShareManageAbstr abstrac){
      abstractCallback = abstrac;
      new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
          @Override
          public void onShare(int i) {
              shareWebWithIdsOnly(activity, i, SHARE_KIND_BOOK, 0,-1,0);
          }

          @Override
          public void onCancel() {
            abstractCallback.onCancel();
          }
      });
  }

    /**
     * Plain dialog without the flag. It shares the MERIT_TYPE_TEXT setting with typeId appended to
     * its link, and item id and item type are both 0.
     */
    public void  shareByType(final Activity activity,final int typeId, final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        showShareDialogFlag(activity, MERIT_TYPE_TEXT,typeId,0,0,false,abstrac);
    }

    /**
     * Shares the SHARE_KIND_LINK setting with 0 appended. shareWebWithIdsOnly takes (ids, type)
     * but is given this method's (type, ids), so shareItemId becomes type and shareItemType
     * becomes ids.
     */
    public void  showShareDialogWithType(final Activity activity, final int type,final int ids, final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithIdsOnly(activity, i, SHARE_KIND_LINK, 0,type,ids);
            }

            @Override
            public void onCancel() {
              abstractCallback.onCancel();
            }
        });
    }

  /**
   * Same route as shareByType, but with the MERIT_TYPE_PHOTO kind, the dialog flag set to true,
   * and ids and type kept for the merit request.
   */
  public void  shareWithIds(final Activity activity,final int typeId,final int ids,final int type ,final ShareManageAbstr abstrac){
      abstractCallback = abstrac;
      showShareDialogFlag(activity, MERIT_TYPE_PHOTO,typeId,ids,type,true,abstrac);
  }


  /**
   * Shares the SHARE_KIND_TEXT setting with typeId appended, with the dialog flag false.
   */
  public void  shareWithType7(final Activity activity,final int typeId,final int ids,final int type,final ShareManageAbstr abstrac){
      abstractCallback = abstrac;
      showShareDialogFlag(activity, SHARE_KIND_TEXT,typeId,ids,type,false,abstrac);
  }

    /**
     * Opens the newer dialog with the flag set to true. A platform click shares the
     * MERIT_TYPE_SUTRA setting with typeId appended, and title serves as both the title and the
     * description fallback.
     */
    public void  showShareWithText(final Activity activity,final int typeId,final String title,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareNewDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,MERIT_TYPE_SUTRA,typeId,title,title,ids,type);
            }

            @Override
            public void onCancel() {
              if (abstractCallback!=null)abstractCallback.onCancel();

            }

            @Override
            public void onShareToDynamic() {

            }

            @Override
            public void onMoreAction() {
                try {
                    // Collecting the sheet is a server call, so it runs in CollectionMusicSheet
                    // off the main thread with typeId as the sheet id. A logged-out user gets the
                    // no_login toast and LoginActivity instead.
                    if (UserInfo.isLogin()) {
                        new CollectionMusicSheet().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{typeId});
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        ActivityUtil.startActivity(activity, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        },true);
    }

    /**
     * Music dialog that shares the SHARE_KIND_MUSIC setting with typeId appended. The more action
     * opens MusicTimeActivity with no login check.
     */
    public void  showShareToDynamic(final Activity activity, final ShareToDynamicItem dynamicItem,final int typeId,final String title,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareMusicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,SHARE_KIND_MUSIC,typeId,title,title,ids,type);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {
                // Publishing needs a logged-in user. Otherwise the tap shows the no_login toast
                // and opens LoginActivity. The same gate appears in showShareToDynamicCollect,
                // showShareToDynamicFull and showShareToDynamicBasic.
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    // DynamicPulishActivity receives the item under the key share_to_dynamic.
                    bundle.putSerializable("share_to_dynamic", dynamicItem);

                    ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onMoreAction() {
             ActivityUtil.startActivity(activity, MusicTimeActivity.class);
            }
        },true);
    }

    public void  shareWithType16(final Activity activity,final int typeId,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        showShareDialogFlag(activity, MERIT_TYPE_LINK,typeId,0,0,false,abstrac);
    }



    /**
     * Uses the SHARE_KIND_QQ setting as the share kind, with item id and item type 0 and the
     * dialog flag false. Share to dynamic here only requires dynamicItem to be non-null; it checks
     * no login and opens no login screen.
     */
    public void  showShareToDynamicSimple(final Activity activity, final ShareToDynamicItem dynamicItem,final int typeId,final String title,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareNewDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,SHARE_KIND_QQ,typeId,title,title,0,0);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {
                if (dynamicItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", dynamicItem);

                    ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                }
            }

            @Override
            public void onMoreAction() {
            }
        },false);
    }

    /**
     * Full dynamic dialog that shares the SHARE_KIND_VIDEO setting with typeId appended, while ids
     * and type go to the merit request.
     */
    public void  showShareToDynamicCollect(final Activity activity, final ShareToDynamicItem dynamicItem,final int typeId,final String title,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDynamicFullDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,SHARE_KIND_VIDEO,typeId,title,title,ids,type);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
            @Override
            public void onShareToDynamic() {
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", dynamicItem);

                    ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onMoreAction() {
            }
        },true);
    }
    /**
     * Shares the SHARE_KIND_PHOTO setting with type appended as the content id. The empty string
     * is the title fallback and title is the description fallback. The merit request gets 4 as
     * item id and 0 as item type.
     */
    public void  showShareWithTitle(final Activity activity,final int type,final String title,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,SHARE_KIND_PHOTO,type,"",title,4,0);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Shares the SHARE_KIND_EVENT setting with typeId appended. Unlike the other dynamic dialogs,
     * title and desc are separate fallbacks.
     */
    public void  showShareToDynamicFull(final Activity activity, final ShareToDynamicItem dynamicItem,final int typeId,final String title,final String desc,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDynamicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i, SHARE_KIND_EVENT,typeId,title,desc,ids,type);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
            @Override
            public void onShareToDynamic() {
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", dynamicItem);
                    ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }
            @Override
            public void onMoreAction() {
            }
        },true);
    }

    /**
     * Uses SHARE_KIND_SINA only as the setting id. The platform still comes from PLATFORMS[i], so
     * the choice stays among the four dialog entries.
     */
    public void  showShareWithTextOnly(final Activity activity,final int typeId,final String title,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,SHARE_KIND_SINA,typeId,"",title,0,0);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Same mapping as showShareWithTextOnly, but with the MERIT_TYPE_WEB kind, and the caller's
     * ids and type feed the merit request.
     */
    public void  showShareWithTextIds(final Activity activity,final int typeId,final String title,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,MERIT_TYPE_WEB,typeId,"",title,ids,type);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Detail dialog where a click shares the SHARE_KIND_WEIXIN setting with typeId appended. The
     * dynamic and more actions go straight to callback, so callback must be non-null.
     */
    public void  showShareWithCallback(final Activity activity,final int typeId,final int ids,final int type,final ShareManageAbstr abstrac, final ShareOnclickCallback callback){
        abstractCallback = abstrac;
        new DialogManage().showShareDynamicDetailFullDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithIdsOnly(activity,i,SHARE_KIND_WEIXIN,typeId,ids,type);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {
                callback.onDynamicClick();
            }

            @Override
            public void onMoreAction() {
                callback.onMoreClick();
            }
        });
    }

    public void  showShareWithLink(final Activity activity,final String link,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                // The one caller (GxActivity) passes the share text here, not a link: it goes in
                // as title and description, as the sibling dialogs pass theirs.
                shareWebWithTitles(activity,i,MERIT_TYPE_MUSIC,0,link,link,ids,type);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Shares the MERIT_TYPE_DYNAMIC setting with typeId appended, with title as both text
     * fallbacks and item id and item type 0.
     */
    public void  showShareWithSubtitle(final Activity activity,final int typeId,final String title,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,MERIT_TYPE_DYNAMIC,typeId,title,title,0,0);
            }
            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Does not set abstractCallback, so umShareListener reports to whatever an earlier call left
     * there, or to nothing. Besides the SDK share, a click also tells the server about the share
     * through PostShareDyanmic. isZSShow and isHBShow are passed to the dialog unchanged.
     */
    public void  showShareDialogNew(final Activity activity,final int id,final String title,boolean isZSShow,boolean isHBShow,final int ids,final int type,final ShareOnclickCallback callback){
          new DialogManage().showShareDynamicDetailDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,TYPE_PAGE_LINK,id,title,title,ids,type);
                // Maps the dialog index to the code sent with the dynamic id: 0 gives 1103, 1
                // gives 1101, 2 gives 1102, and any other index gives 1104.
                int dynamicType;
                if (i==0){
                    //QQ
                    dynamicType=1103;
                }else if( i==1){
                    //微信
                    dynamicType=1101;
                 }else if(i==2){
                    //朋友圈
                    dynamicType=1102;
                 }else {
                    //QQ空间
                    dynamicType=1104;
                 }
                // Starts right after share() without waiting for umShareListener, so the server
                // call happens even if the user then cancels in the target app.
                new PostShareDyanmic().executeOnExecutor(Executors.newCachedThreadPool(),new Integer[]{id,dynamicType});
            }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShareToDynamic() {
                    callback.onDynamicClick();
                }

                @Override
                public void onMoreAction() {
                    callback.onMoreClick();
                }
            },isZSShow,isHBShow);
    }

    /**
     * Same flow and code mapping as showShareDialogNew, but in the plain dialog with no dynamic or
     * more actions, and abstractCallback is likewise left unchanged.
     */
    public void  showShareDialogSimple(final Activity activity,final int id,final String title,final int ids,final int type){

        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,TYPE_PAGE_LINK,id,title,title,ids,type);
                int dynamicType;
                if (i==0){
                    //QQ
                    dynamicType=1103;
                }else if( i==1){
                    //微信
                    dynamicType=1101;
                }else if(i==2){
                    //朋友圈
                    dynamicType=1102;
                }else {
                    //QQ空间
                    dynamicType=1104;
                }
                new PostShareDyanmic().executeOnExecutor(Executors.newCachedThreadPool(),new Integer[]{id,dynamicType});
            }

            @Override
            public void onCancel() {
            }



        });
    }

    /**
     * Shares without a dialog. By position, shareType becomes the PLATFORMS index, typeId the
     * share kind, and type the content id appended to the link. For example, (activity, 1, 15, 8,
     * t, cb) shares the MERIT_TYPE_TEXT setting's URL plus 8 to WeChat.
     */
    public void shareWithTextArgs(final Activity activity,final int shareType,final int typeId,final int type,final String title,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        shareWebWithTitles(activity,shareType,typeId,type,title,title,0,0);
    }

    /**
     * Newer dialog without the flag that shares the MERIT_TYPE_NEWS setting with typeId appended.
     * Its dynamic and more actions do nothing.
     */
    public void  showShareWithCounts(final Activity activity, final int typeId,final String title,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareNewDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithTitles(activity,i,MERIT_TYPE_NEWS,typeId,title,title,ids,type);
            }

            @Override
            public void onCancel() {
                if (abstractCallback!=null)abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {

            }

            @Override
            public void onMoreAction() {

            }
        },false);
    }

    /**
     * By position, title goes in as the link, desc as the title fallback, and imgUrl as the
     * description fallback. Under MERIT_TYPE_VIDEO, buildShareUrl keeps a non-empty link given
     * here in place of the stored one, and no id is appended.
     */
    public void  showShareWithThreeTexts(final Activity activity,final String title,final String desc,final String imgUrl,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithUrlAlt(activity,i,MERIT_TYPE_VIDEO,title,desc,imgUrl,ids,type);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Same argument mapping as showShareWithThreeTexts, but with MERIT_TYPE_PLAN. That kind also
     * keeps the given link and inverts the setting's use-title and use-contents flags.
     */
    public void  showShareWithThreeTextsAlt(final Activity activity,final String title,final String desc,final String imgUrl,final int ids,final int type,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithUrl(activity,i,MERIT_TYPE_PLAN,title,desc,imgUrl,ids,type);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * By position, img is the link, title and desc are the fallbacks, and imgUrl is the thumbnail,
     * which shareWebWithBitmapUrl loads in place of the setting's logo. Item id and item type are
     * 0.
     */
    public void  showShareWithFourTexts(final Activity activity,final String img,final String title,final String desc,final String imgUrl,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithImageUrl(activity,i,MERIT_TYPE_PLAN,img,title,desc,imgUrl,0,0);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    /**
     * Goes through shareWebToPlatform with the MERIT_TYPE_BOOK kind, which builds the link from
     * the stored setting with no id appended. ids and type reach the merit request.
     */
    public void showShareWithUrl(final Activity activity,final String url, final ShareManageAbstr abstrac, final int ids, final int type) {
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebToPlatform(activity, PLATFORMS[i],MERIT_TYPE_BOOK,url,ids,type);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }
        });
    }

    public void  showShareWithCallbackUrl(final Activity activity,final String url,final String title,final ShareManageAbstr abstrac, final ShareOnclickCallback callback){
        abstractCallback = abstrac;
        new DialogManage().showShareNewDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                // Chooses the share kind from the link. For example, a url containing
                // "zs.html?id=3" uses TYPE_ZS_PAGE and any other url uses TYPE_MUSIC_PAGE. url
                // must be non-null for contains().
                int shareType=-1;
                if (url.contains("zs.html?")){
                    shareType=TYPE_ZS_PAGE;
                }else {
                    shareType=TYPE_MUSIC_PAGE;
                }
                // These kinds are neither MERIT_TYPE_PLAN nor MERIT_TYPE_VIDEO, so url becomes the
                // link only when the chosen setting has no URL. The description fallback is empty.
                shareWebWithUrlArgs(activity,i,shareType,url,title,0,0);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {
                if (callback!=null)callback.onDynamicClick();
            }

            @Override
            public void onMoreAction() {

            }
        },true);
    }

    /**
     * Circle dialog that shares the TYPE_DYNAMIC_PUBLISH setting with typeId appended. Publishing
     * uses the same login gate as showShareToDynamic.
     */
    public void  showShareToDynamicBasic(final Activity activity, final ShareToDynamicItem dynamicItem,final int typeId,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDynamicCircleDialog(activity, new ShareDialogInterNew() {
            @Override
            public void onShare(int i) {
                shareWebWithIdsOnly(activity,i, TYPE_DYNAMIC_PUBLISH,typeId,0,0);
            }

            @Override
            public void onCancel() {
                abstractCallback.onCancel();
            }

            @Override
            public void onShareToDynamic() {
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", dynamicItem);

                    ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onMoreAction() {
            }
        },true);
    }


    public void  init(){

    }

    public void  release(){

    }

    /**
     * Common plain-dialog route. A click calls shareWebWithIdsOnly, so the link is the stored URL
     * for type plus typeId, or nothing is appended when typeId is negative. Title, description and
     * image come from the setting or the built-in fallbacks, and isFlag is passed to DialogManage
     * unchanged.
     */
    public void  showShareDialogFlag(final Activity activity,final int type,final int typeId,final int ids,final int kind,boolean isFlag,final ShareManageAbstr abstrac){
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                shareWebWithIdsOnly(activity, i,type,typeId,ids,kind);
            }

            @Override
            public void onCancel() {
              abstractCallback.onCancel();
            }
        },isFlag);
    }



    /**
     * Starts as enabled, so a kind with no stored setting shares its image; a stored setting whose
     * ShareTypeId is not 200 disables it. Any exception from the lookup goes to ExCatch and leaves
     * the result true.
     */
    public static boolean isShareEnabled(Activity activity,int position) {
        boolean enabled = true;
        try {
            ShareSettingDao shareSettingDao = new ShareSettingDao(activity);
            ShareSettingBean settingBean = shareSettingDao.findById(position);
            if (settingBean != null && settingBean.getShareTypeId()!=200) {
                enabled = false;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return enabled;
    }

    /**
     * Shares a ready bitmap as an image rather than a web page, using the same bitmap as the main
     * image and the thumbnail.
     */
    public void shareBitmap(final Activity activity, int platformIndex, int type,Bitmap bitmap, int contentId, int kind) {
        try {
            this.shareItemId = contentId;
            shareItemType = kind;
              UMImage umImage = new UMImage(activity,bitmap);//资源文件
            umImage.setThumb(new UMImage(activity, bitmap));  //缩略图
            // PLATFORMS[platformIndex] throws for an index outside 0 to 3. ExCatch then handles
            // the exception and nothing is shared.
            new ShareAction(activity).setPlatform(PLATFORMS[platformIndex])
                    .setCallback(umShareListener)
                    .withMedia(umImage)
                    .share();

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

        /**
         * Thumbnail for a web share: the setting's logo URL when it is present, otherwise the
         * bundled ic_share icon. If building the image throws, ExCatch handles it and null is
         * returned.
         */
        private UMImage loadShareImage(Activity activity, int shareKind, ShareSettingBean shareSettingBean) {
            UMImage image = null;
            try {
                if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getLogoUrl())) {
                    image = new UMImage(activity, shareSettingBean.getLogoUrl());
                } else {
                    image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  image;
        }

        /**
         * The stored shareName replaces fallback when isUseTitle is 1, except under
         * MERIT_TYPE_PLAN, where it replaces fallback when isUseTitle is anything but 1. For
         * example, kind 20 with isUseTitle 0 and shareName "X" gives "X", while kind 9 with the
         * same setting keeps fallback. An empty result becomes share_title_gdrs.
         */
        private String pickShareTitle(int shareType, ShareSettingBean shareSettingBean, String fallback) {
            String title = fallback;
            try {
                if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getShareName())) {
                    if (shareType == MERIT_TYPE_PLAN) {
                        if (shareSettingBean.getIsUseTitle() != 1) {
                            title = shareSettingBean.getShareName();
                        }
                    } else {
                        if (shareSettingBean != null && shareSettingBean.getIsUseTitle() == 1) {
                            if (!TextUtils.isEmpty(shareSettingBean.getShareName())) {
                                title = shareSettingBean.getShareName();
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(title)) {
                    title = MainApplication.instance.getString(R.string.share_title_gdrs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  title;
        }

        /**
         * Same rule as pickShareTitle, applied to contents and isUseContents. A missing setting or
         * empty contents keeps fallback, and an empty result becomes share_title_gdrs, the same
         * text pickShareTitle falls back to.
         */
        private String pickShareDescription(int shareType, ShareSettingBean shareSettingBean, String fallback) {
            String description = fallback;
            try {
                if (shareSettingBean == null || TextUtils.isEmpty(shareSettingBean.getContents())) {
                    description = fallback;
                } else {
                    if (shareType == MERIT_TYPE_PLAN) {
                        if (shareSettingBean.getIsUseContents() != 1) {
                            description = shareSettingBean.getContents();
                        }
                    } else {
                        if (shareSettingBean != null && shareSettingBean.getIsUseContents() == 1) {
                            if (!TextUtils.isEmpty(shareSettingBean.getContents())) {
                                description = shareSettingBean.getContents();
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(description)) {
                    description = MainApplication.instance.getString(R.string.share_title_gdrs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  description;
        }

        /**
         * Builds the link in a fixed order: pick the base, append contentId, then fill the p=, uc=
         * and uid= placeholders. For MERIT_TYPE_PLAN or MERIT_TYPE_VIDEO the base is a non-empty
         * optionalTail. Otherwise the stored URL wins, and optionalTail is kept only when the
         * setting has no URL.
         */
        private String buildShareUrl(Activity activity, int shareType, ShareSettingBean shareSettingBean, String optionalTail, int contentId) {
            String url = optionalTail;
            try {
                if ((shareType == MERIT_TYPE_PLAN || shareType == MERIT_TYPE_VIDEO)
                        && !TextUtils.isEmpty(optionalTail)) {
                    url = optionalTail;
                } else if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getUrl())) {
                    url = shareSettingBean.getUrl();
                }
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                // A negative contentId, such as the -1 or -22 that callers pass, appends nothing,
                // while zero and above are appended as digits. This runs before the placeholder
                // checks, so a URL ending in "uc=" with id 5 becomes "uc=5" and is no longer
                // filled.
                if (contentId >= 0) {
                    url = url + contentId;
                }
                // A placeholder counts as empty when "&" follows it or it ends the string. For
                // example, "a.html?p=&id=" with id 5 becomes "a.html?p=&id=5", and then "p="
                // receives the package code. String.replace acts on every "p=" in the string.
                if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
                }
                // The user code is URL-encoded and filled in only for a logged-in user with a
                // non-empty code. Otherwise the uc= placeholder stays empty.
                if (UserInfo.isLogin()
                        && !TextUtils.isEmpty(MainApplication.userInfo.getCode())
                        && (url.contains("uc=&") || url.contains("uc=") && url.endsWith("uc="))) {
                    String userCode = MainApplication.userInfo.getCode();
                    url = url.replace("uc=", "uc=" + URLEncoder.encode(userCode));
                }
                // Same fill for uid=, using the same user code.
                if (UserInfo.isLogin()
                        && !TextUtils.isEmpty(MainApplication.userInfo.getCode())
                        && (url.contains("uid=&") || url.contains("uid=") && url.endsWith("uid="))) {
                    String userCode = MainApplication.userInfo.getCode();
                    url = url.replace("uid=", "uid=" + URLEncoder.encode(userCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  url;
        }

    /**
     * 以UMWeb网页形式分享到指定平台
     *
     */
    public void shareWebToPlatform(Activity activity,SHARE_MEDIA platform ,final int shareKind, String url, int contentId, int kind) {
        // Takes an explicit SHARE_MEDIA rather than a dialog index, so shareToPlatform can reach
        // SINA. buildShareUrl gets an empty tail and -22, so the link is the stored URL with no
        // id. Both text fallbacks start empty, so title and description come from the setting or
        // share_title_gdrs.
        this.shareItemId = contentId;
        shareItemType = kind;
      ShareAction shareAction = new ShareAction(activity).setPlatform(platform).setCallback(umShareListener);
        final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareKind);
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        image = loadShareImage(activity, shareKind, shareSettingBean);
        String title = "";
        String description = "";
        url = buildShareUrl(activity, shareKind, shareSettingBean, "", -22);
        title = pickShareTitle(shareKind, shareSettingBean, title);
        description = pickShareDescription(shareKind, shareSettingBean, description);
       UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        web.setTitle(title);//标题
        shareAction.withMedia(web).share();

    }
    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithTitles(Activity activity, int index, int shareKind,  int contentId,String url,String title, int ids, int type) {
        // The arguments shift by one here: url becomes the title fallback and title becomes the
        // description fallback. shareWebPlatform gets an empty link, so the stored URL plus
        // contentId is what is shared.
        shareWebPlatform(activity,index,shareKind,contentId,"",url,title,ids,type);
    }

    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithUrlArgs(Activity activity, int index, int shareKind,  String url,String title, int ids, int type) {
        // -22 is negative, so buildShareUrl appends no id. url is the link for MERIT_TYPE_PLAN and
        // MERIT_TYPE_VIDEO and the fallback link for other kinds, and the description fallback is
        // empty.
        shareWebPlatform(activity,index,shareKind,-22,url,title,"",ids,type);
    }

    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithUrl(Activity activity, int index, int shareKind,  String url,String title,String desc, int ids, int type) {
        // Same as shareWebWithUrlArgs, but the caller supplies the description fallback.
        shareWebPlatform(activity,index,shareKind,-22,url,title,desc,ids,type);
    }

    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithImageUrl(Activity activity, int index, int shareKind,  String url,String title,String desc,String imgUrl, int ids, int type) {
        // Keeps desc as the description fallback and passes imgUrl on as the thumbnail source,
        // with no id appended.
        shareWebWithBitmapUrl(activity,index,shareKind,-22,url,title,desc,imgUrl,ids,type);
    }
    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithDescription(Activity activity, int index, int shareKind,  String url,String title,String desc, int ids, int type) {
        // Routes through shareWebWithBitmapPlatform with no id appended.
        shareWebWithBitmapPlatform(activity,index,shareKind,-22,url,title,desc,ids,type);
    }


    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithUrlAlt(Activity activity, int index, int shareKind,  String url,String title,String desc, int ids, int type) {
        // Makes the same call as shareWebWithUrl.
        shareWebPlatform(activity,index,shareKind,-22,url,title,desc,ids,type);
    }

    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithIdsOnly(Activity activity, int index, int shareKind,  int contentId, int ids, int type) {
        // Link, title and description fallbacks are all empty, so the stored setting alone shapes
        // the share. contentId is appended to the stored URL when it is zero or more.
        shareWebPlatform(activity,index,shareKind,contentId,"","","",ids,type);
    }

    /**
     * 以UMWeb网页形式分享，缩略图取自图片地址
     *
     */
    public void shareWebWithBitmapUrl(Activity activity, int index, int shareKind,int contentId,String url,String title,String desc,String imgUrl,int ids, int type) {
            // Unlike shareWebPlatform, this route sets the thumbnail from imgUrl, not from the
            // setting's logo. The merit fields take ids and type.
            this.shareItemId = ids;
        shareItemType = type;
      ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[index]).setCallback(umShareListener);
        final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareKind);
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
         image = new UMImage(activity, imgUrl);
         url = buildShareUrl(activity, shareKind, shareSettingBean, url, contentId);
            title = pickShareTitle(shareKind, shareSettingBean, title);
            desc = pickShareDescription(shareKind, shareSettingBean, desc);
       UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        shareAction.withMedia(web).share();

    }
    public void shareWebPlatform(Activity activity, int index, int shareKind,int contentId,String url,String title,String desc,int ids, int type) {
        // Main web-share route. The merit fields are set before share() so that umShareListener,
        // which reads them on start or result, sees this share's values.
        this.shareItemId = ids;
        shareItemType = type;
        // index must be 0 to 3. Any other value throws ArrayIndexOutOfBoundsException here, before
        // anything is shared.
        ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[index])
                .setCallback(umShareListener);
        // A kind with no stored setting gives null, and each helper below falls back: the bundled
        // icon, the caller's link or an empty string, and the caller's texts or share_title_gdrs.
        final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareKind);
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        image = loadShareImage(activity, shareKind, shareSettingBean);
        url = buildShareUrl(activity, shareKind, shareSettingBean, url, contentId);
        title = pickShareTitle(shareKind, shareSettingBean, title);
        desc = pickShareDescription(shareKind, shareSettingBean, desc);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        shareAction.withMedia(web).share();

    }

    /**
     * 以UMWeb网页形式分享
     *
     */
    public void shareWebWithBitmapPlatform(final Activity activity, int index, int shareKind,int contentId,String url,String title,String desc,int ids, int type) {
        // Builds the same UMWeb as shareWebPlatform, step for step.
        this.shareItemId = ids;
        shareItemType = type;
          ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[index]).setCallback(umShareListener);

        final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareKind);

        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        image = loadShareImage(activity, shareKind, shareSettingBean);
        url = buildShareUrl(activity, shareKind, shareSettingBean, url, contentId);
        title = pickShareTitle(shareKind, shareSettingBean, title);
        desc = pickShareDescription(shareKind, shareSettingBean, desc);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        shareAction.withMedia(web).share();
    }

    /**
     * 以UMWeb网页形式分享，缩略图取自分享设置
     *
     */
    private void shareImageWeb(Activity activity, int index, final int shareKind, String url,String desc) {
          // Fills only the p= and uc= placeholders, also sends the description as plain text, and
          // never touches shareItemId or shareItemType. A merit request therefore uses the values
          // left by an earlier share. url must be non-null.
          ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[index]).setCallback(umShareListener);

        final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareKind);

       UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getLogoUrl())) {
            image = new UMImage(activity, shareSettingBean.getLogoUrl());
        } else {
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        }

        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));

        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith("uc=")))) {
            String userCode = MainApplication.userInfo.getCode();

            url = url.replace("uc=", "uc=" + URLEncoder.encode(userCode));

        }
        UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        // Non-empty stored contents take the place of desc for both the UMWeb description and the
        // text.
        if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getContents())) {
            web.setDescription(shareSettingBean.getContents());//描述

          shareAction.withText(shareSettingBean.getContents());
        } else {
            web.setDescription(desc);//描述
            shareAction.withText(desc);
        }
        // When PackageJudgeUtil.isSqyPackage is true, the title is always share_title_sqy,
        // whatever the setting holds.
        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {

            web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));//标题

        } else {
            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getShareName())) {
                web.setTitle(shareSettingBean.getShareName());//标题
            } else {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));//标题
            }
        }
        shareAction.withMedia(web).share();

    }

    /**
     * Needs a stored setting for type with a non-null URL, because both are dereferenced directly.
     * The setting's contents are used for both the text and the description.
     */
    private void shareMediaText(Activity activity,SHARE_MEDIA platform ,int type,String title) {
       ShareAction shareAction = new ShareAction(activity).setPlatform(platform).setCallback(umShareListener);

        ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(type);

       shareAction.withText(shareSettingBean.getContents());
           UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        String url = shareSettingBean.getUrl();
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));

        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith("uc=")))) {
            String userCode = MainApplication.userInfo.getCode();

            url = url.replace("uc=", "uc=" + URLEncoder.encode(userCode));

        }
        // Appended after placeholder filling. For example, a URL ending in "uc=" with code "ab"
        // and title "x" becomes "...uc=abx".
        url+=title;
       UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(shareSettingBean.getContents());//描述
        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {

            web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));//标题

        } else {
            if (!TextUtils.isEmpty(shareSettingBean.getShareName())) {
                web.setTitle(shareSettingBean.getShareName());//标题
            } else {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));//标题
            }
        }

      shareAction.withMedia(web).share();

    }

    /**
     * Shares the caller's link and texts without reading any stored setting, so url must be
     * non-null. An empty title falls back to share_title_sqy or share_title_gdrs, depending on
     * isSqyPackage.
     */
    private void shareMediaWithText(Activity activity,int index,int type,String url,String title,String desc) {
         ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[index]).setCallback(umShareListener);

        shareAction.withText(desc);
           UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));

        }
        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith("uc=")))) {
            String userCode = MainApplication.userInfo.getCode();

            url = url.replace("uc=", "uc=" + URLEncoder.encode(userCode));

        }
       UMWeb web = new UMWeb(url);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);//标题
        }else {
            if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {

                web.setTitle(MainApplication.instance.getString(R.string.share_title_sqy));//标题

            } else {
                web.setTitle(MainApplication.instance.getString(R.string.share_title_gdrs));//标题

            }
        }
      shareAction.withMedia(web).share();

    }
  /**
   * Passes null texts, so pickShareTitle and pickShareDescription fall back to the setting or to
   * share_title_gdrs. A negative contentId appends no id.
   */
  private void shareDefault(Activity activity, int kindIndex, int shareType, int contentId) {

        shareWebWithTitles(activity, kindIndex, shareType, contentId,null, null,0, 0);
    }

    /**
     * @param desc 多个用"/"分隔
     */
    public void shareDialogAndPlatform(final Activity activity, final int typeId, final int shareType, final int contentId, String title, String desc) {
            // The loading dialog is kept in gcDialog and dismissed by umShareListener.onStart.
            // typeId is the PLATFORMS index, and a negative value shares nothing.
            gcDialog = new DialogManage().showLoadingDialog(activity);
           if (typeId >= 0) {
                    String content = "";
                    UMImage umImage;
                    String url ="";
                    final ShareSettingBean shareSettingBean = new ShareSettingDao(activity).findById(shareType);
                    // Without a stored setting, the share uses a fixed default text, a built-in
                    // default page link and the bundled icon, and no placeholders are filled.
                    if (shareSettingBean == null) {
                        content ="分享";
                        url = "http://m.sharehost.example/share.html";
                        umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                    } else {
                        content =shareSettingBean.getContents();
                        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {
                            String text = shareSettingBean.getUrl();
                            // For the Sqy package and shareType 15, the value of MERIT_TYPE_TEXT,
                            // desc must hold at least three "/"-separated parts. For example,
                            // "a/b/c" with contentId 7 appends "7&d=a&t1=b&t2=c"; fewer parts
                            // throw ArrayIndexOutOfBoundsException.
                            if (desc!=null&&shareType==15){
                                String[] params= desc.split("/");
                                url = text + contentId+"&d="+params[0]+"&t1="+params[1]+"&t2="+params[2];
                            }else {
                                url = text + contentId;
                            }
                        } else {
                            String text = shareSettingBean.getUrl();
                            url = text + contentId;
                        }
                        // As in buildShareUrl, placeholders are filled after the id is appended;
                        // uid= is not handled on this path.
                        if (url.contains("p=&") || (url.contains("p=") && url.endsWith("p="))) {
                            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(activity));
                        }
                        if (UserInfo.isLogin() && (url.contains("uc=&") || (url.contains("uc=") && url.endsWith("uc=")))) {
                            String userCode = MainApplication.userInfo.getCode();
                            url = url.replace("uc=", "uc=" + URLEncoder.encode(userCode));
                        }
                        // The stored logo URL becomes the thumbnail when it is present, otherwise
                        // the bundled ic_share icon.
                        if(!TextUtils.isEmpty(shareSettingBean.getLogoUrl())){
                            umImage = new UMImage(activity, shareSettingBean.getLogoUrl());  //资源文件
                        }else{
                            umImage = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_share));
                        }
                    }

                    // For these share types the caller's title is kept. Any other type replaces it
                    // with share_title_sqy, the stored shareName or share_title_gdrs. The values
                    // match SHARE_KIND_MUSIC, MERIT_TYPE_SUTRA, SHARE_KIND_VIDEO,
                    // SHARE_KIND_EVENT, SHARE_KIND_QQ and MERIT_TYPE_NEWS.
                    if (shareType == 4 || shareType == 21 || shareType == 11 || shareType == 10 || shareType == 1 || shareType == 26) {

                    } else {
                        if (PackageJudgeUtil.isSqyPackage(MainApplication.instance)) {

                            title = MainApplication.instance.getString(R.string.share_title_sqy);//标题

                        } else {
                            if (shareSettingBean != null && !TextUtils.isEmpty(shareSettingBean.getShareName())) {
                                title = shareSettingBean.getShareName();//标题
                            } else {
                                title = MainApplication.instance.getString(R.string.share_title_gdrs);//标题
                            }
                        }
                    }

                    // desc fills content only when the setting gave none, and an empty title then
                    // takes this content.
                    if (TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(desc)) {
                            content = desc;

                        }
                    }
                    if (TextUtils.isEmpty(title)) {
                        title = content;//标题;
                    }
                    // For shareType 6 or 18, a non-empty desc replaces content with its first 30
                    // characters, so a 45-character desc gives its first 30; shareType 10 keeps up
                    // to 100. The title was set before this step, so a title taken from content is
                    // not cut.
                    if (shareType == 6) {
                        if (!TextUtils.isEmpty(desc)) {
                            content = desc.substring(0, desc.length() >= 30 ? 30 : desc.length());

                        }
                    }
                    if (shareType == 18) {
                        if (!TextUtils.isEmpty(desc)) {
                            content = desc.substring(0, desc.length() >= 30 ? 30 : desc.length());

                        }
                    }
                    if (shareType == 10) {
                        if (!TextUtils.isEmpty(desc)) {
                            content = desc.substring(0, desc.length() >= 100 ? 100 : desc.length());
                        }
                    }
                  // The plain text and the UMWeb description carry the same content.
                  ShareAction shareAction = new ShareAction(activity).setPlatform(PLATFORMS[typeId])
                            .setCallback(umShareListener);
                     shareAction.withText(content);
                    UMWeb web = new UMWeb(url);
                    web.setThumb(umImage);  //缩略图
                    web.setDescription(content);//描述
                    web.setTitle(title);//标题
                    shareAction.withMedia(web).share();
            }
    }


   public void shareToPlatform(Activity activity, int index, String url, final ShareManageAbstr abstrac, int ids, int type) {
        abstractCallback = abstrac;
                // Here index follows SHARE_KIND_QQ, SHARE_KIND_WEIXIN and SHARE_KIND_SINA (1, 2,
                // 3), not the PLATFORMS order. Any other value, 0 included, keeps QQ, and the
                // MERIT_TYPE_BOOK setting supplies the link and texts.
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                switch (index) {
                    case SHARE_KIND_QQ:
                        platform = SHARE_MEDIA.QQ;
                        break;
                    case SHARE_KIND_WEIXIN:
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case SHARE_KIND_SINA:
                        platform = SHARE_MEDIA.SINA;
                        break;
                }
        shareWebToPlatform(activity,platform,MERIT_TYPE_BOOK,url,ids,type);
    }

    /**
     * Asks the server for the merit a share earned. params is {PLATFORM_* index, item id, item
     * type}, and the result is the MeritValue as a string, or null.
     */
    static class GetMeritByShare extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchMerit((Integer[]) params);
        }
        @Override
        protected void onPostExecute(Object o) {
            showMeritToast((String) o);
        }

        protected String fetchMerit(Integer[]params){
            AppCall r = null;
                // Any index other than 0, 1 or 2 goes to shareToZone.
                if (params[0] == PLATFORM_QQ) {
                    r = Share.shareToQQ(params[1], params[2]);
                } else if (params[0] == PLATFORM_WEIXIN) {
                    r = Share.shareToFriend(params[1], params[2]);
                } else if (params[0] == PLATFORM_WEIXIN_CIRCLE) {
                    r = Share.shareToFriendsCircle(params[1], params[2]);
                } else {
                    r = Share.shareToZone(params[1], params[2]);
                }
            // Error must be exactly the empty string: a null Error counts as failure, as does a
            // null Result.
            if (r == null || !"".equals(r.Error) || r.Result == null) return null;
            else {
                try {
                    JSONObject jo = new JSONObject(r.Result.toString());
                    // A Result without MeritValue throws JSONException, which is printed, and null
                    // is returned.
                    return "" + jo.getInt("MeritValue");
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread. It shows nothing for a null or empty value, a missing
         * application instance, or a merit of "0"; otherwise it formats the value into
         * get_gongdezhis.
         */
        protected void showMeritToast(String s) {
            super.onPostExecute(s);
            if (TextUtils.isEmpty(s)) return;
            if (MainApplication.instance == null) return;
            if ("0".equals(s)) return;
            Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R.string.get_gongdezhis), Integer.valueOf(s)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by every ShareAction this class builds. It reads abstractCallback at the moment the
     * SDK calls back, not at the moment the share began.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onStart: " + platform + " 分享开始啦");
            if (abstractCallback!=null)abstractCallback.onStart();
            // Closes the loading dialog from shareDialogAndPlatform as soon as any share starts.
            if(gcDialog!=null) gcDialog.dismissCancel();
            // WeChat (PLATFORMS[1]) is credited when the share starts, not on success, and
            // onResult skips it. A WeChat share therefore makes one merit request even if it is
            // later cancelled.
            if (platform.equals(PLATFORMS[1])) {
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1, shareItemId, shareItemType});
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onResult: " + platform + " 分享成功啦");
            if (abstractCallback!=null)abstractCallback.onResult();
            // QQ, Moments and Qzone are credited on success with the item id and type left by the
            // latest share. SINA, reachable through shareToPlatform, makes no request.
            if (platform.equals(PLATFORMS[0])) {
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0, shareItemId, shareItemType});
            } else if (platform.equals(PLATFORMS[2])) {
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2, shareItemId, shareItemType});
            } else if (platform.equals(PLATFORMS[3])) {
                GetMeritByShare getMeritByShare = new GetMeritByShare();
                getMeritByShare.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{3, shareItemId, shareItemType});

            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.getInstance().logDebug(TAG, "onError: " + platform + " 分享失败啦");
            // The callback gets an empty message when t is null, but t.getMessage() itself may
            // still be null.
            String errorMes="";
            if (t != null) {
                LogUtil.getInstance().logDebug(TAG, "Throwable: " + t.getMessage());
                errorMes=t.getMessage();
            }
            if (abstractCallback!=null)abstractCallback.onError(errorMes);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.getInstance().logDebug(TAG, "onCancel: " + platform + " 分享取消了");
            if (abstractCallback!=null)abstractCallback.onCancel();

        }

    };



    /**
     * Tells the server about a dynamic share. params is {dynamic id, platform code} from
     * showShareDialogNew or showShareDialogSimple.
     */
    static class PostShareDyanmic extends  AsyncTask{
        private int itemId = 0;
        @Override
        protected Object doInBackground(Object[] params) {
            return postShareDynamic((Integer[]) params);
        }
        @Override
        protected void onPostExecute(Object o) {
            notifyDynamicShared((DtoMeritResult) o);
        }

        protected  DtoMeritResult postShareDynamic(Integer[] params){
            try {
                // Set on the worker thread and read in onPostExecute on the main thread. AsyncTask
                // makes fields written in doInBackground visible there.
                itemId = params[0];
                Object[] appCallPost = AppCallPost.postShareDynamic(params[0], params[1]);
                DataHandle<DtoMeritResult> d = new DataHandle<>(new DtoMeritResult()).appCallPost(appCallPost, new TypeToken<DtoMeritResult>() {
                }.getType());
                return d.getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * Posts EventBus message 275 with the dynamic id whether or not the server call returned a
         * result.
         */
        protected void notifyDynamicShared(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);
            try {
                EventBus.getDefault().post(new EventBusMessage(275,itemId));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Collects the music sheet whose id is params[0], then reports the outcome by toast and
     * EventBus.
     */
    static class CollectionMusicSheet extends  AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return collectMusicSheet((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCollectResult((Boolean) o);
        }
        protected Boolean collectMusicSheet(Integer[] params) {
            // The result is false when the call throws, but d.getResult() may still return null.
            Boolean isC = false;
            try {
                Object[] appCallPost = AppCallPost.getMusicSheetCollection(params[0]);
                DataHandle<Boolean> d = new DataHandle<>(new Boolean(false)).appCallPost(appCallPost, new TypeToken<Boolean>() {
                }.getType());
                isC = d.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return isC;
        }
        /**
         * A null result throws while unboxing in if (isC); ExCatch handles it, so neither toast
         * appears. A true result posts EventBus message 234 before the success toast.
         */
        protected void showCollectResult(Boolean isC) {
            super.onPostExecute(isC);
            try {
                if (isC) {
                    EventBus.getDefault().post(new EventBusMessage(234));
                    if (MainApplication.instance != null)
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_success), Toast.LENGTH_SHORT).show();
                } else {
                    if (MainApplication.instance != null)
                        Toast.makeText(MainApplication.instance, MainApplication.instance.getString(R.string.collection_sheet_fail), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Reports the platform chosen in the share dialog (0 QQ, 1 WeChat, 2 WeChat Moments, 3
     * Qzone); the caller then shares.
     */
    public interface IShareResult {
        void result(int type);
    }

    /**
     * Share callback that only wants to know about a successful share.
     */
    public static abstract class ShareCallBack extends ShareManageAbstr {
        /**
         * Re-declared abstract so that every subclass must implement shareSuccess.
         */
        @Override
        public abstract void shareSuccess();
    }

    /**
     * Share callback that only wants to know about a successful share.
     */
    public static abstract class IShareSuccessListener extends ShareManageAbstr {
        public abstract void onShareSuccess();

        @Override
        public void shareSuccess() {
            // Forwards ShareManageAbstr.shareSuccess to the subclass hook.
            onShareSuccess();
        }
    }

    /**
     * Share callback told the outcome as a type (SHARE_RESULT_SUCCESS, _ERROR or _CANCEL) and
     * whether the share went out.
     */
    public static abstract class OnShareTypeListener extends ShareManageAbstr {
        public static final int SHARE_RESULT_CANCEL = 0;
        public static final int SHARE_RESULT_SUCCESS = 1;
        public static final int SHARE_RESULT_ERROR = 2;

        public abstract void onShareType(int type, boolean share);

        @Override
        public void onResult() {
            // onStart and shareSuccess keep ShareManageAbstr's behaviour; only result, error and
            // cancel are mapped to onShareType.
            onShareType(SHARE_RESULT_SUCCESS, true);
        }

        @Override
        public void onError(String msg) {
            onShareType(SHARE_RESULT_ERROR, false);
        }

        @Override
        public void onCancel() {
            onShareType(SHARE_RESULT_CANCEL, false);
        }
    }

    /**
     * Share callback with one method per outcome, each given a message ("" when there is none).
     */
    public static abstract class ShareResultEvent extends ShareManageAbstr {
        public abstract void onSuccess(String msg);

        public abstract void onFailure(String msg);

        public abstract void onCancel(String msg);

        @Override
        public void onResult() {
            onSuccess("");
        }

        @Override
        public void onError(String msg) {
            onFailure(msg == null ? "" : msg);
        }

        @Override
        public void onCancel() {
            onCancel("");
        }
    }

    /**
     * Shows the share dialog and only reports the chosen platform to result.
     */
    public void showShareDialog(final Activity activity, final IShareResult result) {
        // Leaves abstractCallback untouched; the caller shares after result and supplies its own
        // callback.
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                if (result != null) {
                    result.result(i);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shares the app's link page (the SHARE_KIND_LINK setting) to the platform at index.
     */
    public void shareURLUmeng(int index, Activity activity) {
        // -1 appends no id, and the null texts fall back to the setting or to share_title_gdrs.
        shareDefault(activity, index, SHARE_KIND_LINK, -1);
    }

    /**
     * Invitation share: the link is the invitation setting (share type 24), whose uc=/uid=
     * placeholder is filled with the logged-in user's code.
     */
    public void shareInvite(final Activity activity, String userCode, final ShareManageAbstr abstrac, final int ids, final int type) {
        // showShareDialogFlag sets abstractCallback. -1 appends no id, and 24 is the same value as
        // MERIT_TYPE_BOOK.
        showShareDialogFlag(activity, 24, -1, ids, type, false, abstrac);
    }

    /**
     * Share dialog for a "life" page: url is the page, contentId its id.
     */
    public void shareLife(final Activity activity, final String url, final int contentId, final String title, final ShareManageAbstr abstrac) {
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                // Under MERIT_TYPE_MUSIC, url is kept only when the setting has no URL. contentId
                // becomes the merit item id and MERIT_TYPE_MUSIC the item type.
                shareWebWithUrl(activity, i, MERIT_TYPE_MUSIC, url, title, "", contentId, MERIT_TYPE_MUSIC);
            }

            @Override
            public void onCancel() {
                if (abstractCallback != null) abstractCallback.onCancel();
            }
        });
    }

    /**
     * Share dialog for a news page without a separate description.
     */
    public void shareNews(Activity activity, String url, int contentId, String contents, int ids, int type, ShareManageAbstr abstrac) {
        // contents becomes the title fallback, and the description fallback is empty.
        shareWebWithUrlArgs(activity, url, contentId, contents, "", ids, type, abstrac);
    }

    /**
     * Share dialog for a news page: url is the page link, title and desc its text.
     */
    public void shareWebWithUrlArgs(final Activity activity, final String url, int contentId, final String title, final String desc, final int ids, final int type, final ShareManageAbstr abstrac) {
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                // MERIT_TYPE_NEWS is neither PLAN nor VIDEO, so a stored URL, when present, takes
                // the place of url. No id is appended.
                shareWebWithUrl(activity, i, MERIT_TYPE_NEWS, url, title, desc, ids, type);
            }

            @Override
            public void onCancel() {
                if (abstractCallback != null) abstractCallback.onCancel();
            }
        });
    }

    /**
     * Share dialog for a dynamic: the link is the page-link setting with the dynamic's id.
     */
    public void shareDynamic(final Activity activity, final int dynamicId, final String contents, final ShareManageAbstr abstrac) {
        abstractCallback = abstrac;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                // dynamicId is appended to the TYPE_PAGE_LINK URL and also goes to the merit
                // request as item type, with 23 as item id. contents fills both text fallbacks.
                shareWebWithTitles(activity, i, TYPE_PAGE_LINK, dynamicId, contents, contents, 23, dynamicId);
            }

            @Override
            public void onCancel() {
                if (abstractCallback != null) abstractCallback.onCancel();
            }
        });
    }

    /**
     * Share dialog for a day's text: the link is the MERIT_TYPE_TEXT setting with the item's id,
     * the text its description; the outcome goes to event.
     */
    public void share(final Activity activity, final String content, final int contentId, final String title, final ShareResultEvent event) {
        abstractCallback = event;
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(int i) {
                // contentId is both appended to the link and used as the merit item id, with
                // MERIT_TYPE_TEXT as item type. title and content are the text fallbacks.
                shareWebPlatform(activity, i, MERIT_TYPE_TEXT, contentId, "", title, content, contentId, MERIT_TYPE_TEXT);
            }

            @Override
            public void onCancel() {
                if (abstractCallback != null) abstractCallback.onCancel();
            }
        });
    }

    /**
     * Share dialog for the music page (the SHARE_KIND_MUSIC setting); once the share succeeds the
     * listener gets the platform it went to.
     */
    public void showShareDialog(final Activity activity, final PlatFormListener listener) {
        new DialogManage().showShareDialog(activity, new ShareDialogInterf() {
            @Override
            public void onShare(final int i) {
                // Replaced at click time with a callback that reports only success, overwriting
                // what an earlier call stored. Errors and cancels reach ShareManageAbstr's own
                // methods.
                abstractCallback = new ShareManageAbstr() {
                    @Override
                    public void onResult() {
                        if (listener != null) {
                            listener.onResult(PLATFORMS[i]);
                        }
                    }
                };
                // The music setting is shared with no id appended, and onResult looks up the
                // captured i in PLATFORMS.
                shareDefault(activity, i, SHARE_KIND_MUSIC, -1);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
