/*
 * Item-click listener for the dynamics list: whichever row is tapped, it opens UserDynamicActivity
 * for the viewed user, passing code, name and face image code from activity.userInfo in a Bundle.
 * The position and item arguments are ignored, so every row leads to the same screen. If userInfo
 * is still null, the resulting exception goes to ExCatch.handle and nothing opens.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.view.View;

import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class OtherUserCenterActivity$11 implements SuperBaseAdapter.OnItemClickListener {
    final OtherUserCenterActivity activity;


    OtherUserCenterActivity$11(OtherUserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("user_code", this.activity.userInfo.getCode());
            bundle.putString("user_name", this.activity.userInfo.getName());
            bundle.putString("user_face_image", this.activity.userInfo.getFaceImageCode());
            ActivityUtil.startActivity(this.activity, UserDynamicActivity.class, bundle);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
}
