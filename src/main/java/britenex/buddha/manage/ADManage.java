package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.entity.AdEntity;
import britenex.buddha.temple.ActiveDetail;

/**
 * Opens what an ad (a home banner item) points to: its web address when it has one, otherwise
 * the temple activity with the ad's id.
 */
public class ADManage {

    public static void setAd(Activity activity, AdEntity ad) {
        if (activity == null || ad == null) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getOpenAddress())) {
            CommonWebActivity.launch(activity, ad.getAdName(), ad.getOpenAddress(), ad.getOpenAddress(), false, true);
        } else if (ad.getAdId() > 0) {
            activity.startActivity(new Intent(activity, ActiveDetail.class).putExtra("Id", ad.getAdId()));
        }
    }
}
