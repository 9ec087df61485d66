/*
 * Handles the social SDK's third-party login callbacks for LoginActivity. Start, error and cancel
 * are only logged at debug level. On completion it reads the profile fields from the returned map
 * and starts that platform's login task, an inner class of the activity, on a new cached thread
 * pool, storing the task in one of the activity's fields. Exceptions from every callback go to
 * ExCatch.handle instead of reaching the SDK.
 */
package britenex.buddha.login.activity;

import android.text.TextUtils;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.Executors;

class LoginActivityAuthListener implements UMAuthListener {
    /**
     * Activity whose inner task classes are created and whose task fields are set when a login
     * completes.
     */
    final LoginActivity activity;

     LoginActivityAuthListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {
        try {
            LogUtil.getInstance().logDebug("LoginActivity", "onStart: "+platform.toString());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        try {
            // only the keys are logged, the values hold access tokens
            LogUtil.getInstance().logDebug("LoginActivity", "onComplete: "+(data == null ? null : data.keySet()));
            // A null map throws on this first lookup, and the catch below passes the exception to
            // ExCatch, so no task starts.
            String name = data.get("name");
            String sex = data.get("gender");
            String address = data.get("city");
            String openid = data.get("uid");
            String headImg = data.get("iconurl");
            // The map's "openid" entry is kept apart as qqtoken, while openid holds the "uid"
            // entry; only the WeChat branch passes qqtoken on.
            String qqtoken = data.get("openid");
            if(platform == SHARE_MEDIA.TWITTER){
                name = data.get("user_name");
            }
            LogUtil.getInstance().logDebug("LoginActivity", "iconurl: "+headImg);
            // Each branch creates its own cached thread pool. WEIXIN and SINA both write to
            // extraTask, so a later login replaces the earlier reference, and platforms not listed
            // start nothing.
            switch (platform){
                case WEIXIN:
                    activity.extraTask =activity.new WxLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),name,openid,sex,address,headImg,qqtoken);
                    break;
                case QQ:
                    String accessToken = data.get("access_token");
                    // For QQ, the access token goes in the second argument, where the other
                    // platforms pass the uid.
                    activity.extraTask2 =activity.new QqLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),name,accessToken,sex,address,headImg);
                    break;
                case SINA:
                    activity.extraTask =activity.new WeiboLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),name,openid,sex,address,headImg);
                    break;
                case FACEBOOK:
                    activity.userInfoTask=activity.new FacebookLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),name,openid,sex,address,headImg);
                    break;
                case TWITTER:
                    // Twitter reads its fields again from Twitter-specific keys such as "user_id"
                    // and "location".
                    sex = data.get("gender");
                    address = data.get("location");
                    openid = data.get("user_id");
                    name = data.get("user_name");
                    headImg = data.get("iconurl");
                    // A missing or empty avatar URL becomes "" so the Twitter task gets an empty
                    // string, not null.
                    headImg = TextUtils.isEmpty(headImg) ? "" : headImg;
                    String uid = data.get("uid");
                    activity.twitterLoginTask = activity.new TwitterLoginPost().executeOnExecutor(Executors.newCachedThreadPool(),name,openid,sex,address,headImg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        try {
            LogUtil.getInstance().logDebug("LoginActivity", "onError: "+platform.toString());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        try {
            LogUtil.getInstance().logDebug("LoginActivity", "onCancel: "+platform.toString());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
