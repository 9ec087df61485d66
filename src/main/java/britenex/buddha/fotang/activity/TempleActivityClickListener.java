/*
 * Handles clicks on every clickable view of the temple screen, choosing the action by view id.
 * Menu entries act and then close the more-menu popup. Entries that need an account check
 * UserInfo.isLogin() first and send a logged-out user to LoginActivity. The back button and the
 * title both release the activity's media players, restore background music if it was playing,
 * post an EventBus message and finish. Every action goes through fields and methods of the
 * TempleActivity passed in, so this listener has no state of its own.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.WishCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.manage.MusicPlayerManage;

import org.greenrobot.eventbus.EventBus;

class TempleActivityClickListener implements View.OnClickListener {
    final TempleActivity activity;

    TempleActivityClickListener(TempleActivity templeActivity) {
        this.activity = templeActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_slide_img :
                // Forward only onto a filled page; otherwise the donate tip or the "all offered" toast.
                this.activity.goToNextPage(this.activity.Temple_viewpager.getCurrentItem());
                return;
            case R.id.lifo_introduce_layout :
                this.activity.startActivity(new Intent(this.activity, WebViewActivity.class).putExtra("protocolType", 12));
                // The popup is dismissed only when the field is set, so these entries still work
                // when moreMenuPopup is null.
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                    return;
                }
                return;
            case R.id.lifo_my_pary_layout :
                if (UserInfo.isLogin()) {
                    this.activity.startActivity(new Intent(this.activity, FoTangCustomActivity.class));
                } else {
                    this.activity.showToast(this.activity.getString(R.string.no_login));
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                }
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                    return;
                }
                return;
            case R.id.lifo_save_alum_layout :
                // false saves the snapshot to the album, true also sets it as the wallpaper.
                this.activity.setWallpaper(false);
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                    return;
                }
                return;
            case R.id.lifo_setting_wapper_layout :
                this.activity.setWallpaper(true);
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                    return;
                }
                return;
            case R.id.lifo_share_layout :
                this.activity.showCustomDialog();
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                    return;
                }
                return;
            case R.id.lifo_wish_layout :
                if (UserInfo.isLogin()) {
                    this.activity.startActivity(new Intent(this.activity, WishCenterActivity.class));
                    if (this.activity.moreMenuPopup != null) {
                        this.activity.moreMenuPopup.dismiss();
                        return;
                    }
                    return;
                }
                // The popup is closed before the login screen starts, whether or not it was open.
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                }
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                return;
            case R.id.ll_fotang_back :
            case R.id.tv_title_name :
                // Release and resume run inside one try, so an exception in any of them is passed
                // to ExCatch and the event post and finish() below still run.
                try {
                    if (this.activity.mediaPlayer != null) {
                        this.activity.mediaPlayer.release();
                        this.activity.mediaPlayer = null;
                    }
                    if (this.activity.auxMediaPlayer != null) {
                        this.activity.auxMediaPlayer.release();
                    }
                    // musicPlaying decides whether the shared music player is resumed on the way
                    // out.
                    if (this.activity.musicPlaying) {
                        MusicPlayerManage.getInstance(this.activity).resume();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                EventBus.getDefault().post(new EventBusMessage(73));
                this.activity.finish();
                return;
            case R.id.ll_fotang_more :
                this.activity.showMoreMenu();
                return;
            case R.id.right_slide :
                // Moves back one page. On page 0 the index becomes -1, which ViewPager clamps to
                // 0, so the page does not change.
                this.activity.Temple_viewpager.setCurrentItem(this.activity.Temple_viewpager.getCurrentItem() - 1);
                return;
            case R.id.temple_music :
                this.activity.toggleMusic();
                return;
            case R.id.wish :
                // A logged-in user gets the wish card. A logged-out user is sent to login with no
                // toast.
                if (UserInfo.isLogin()) {
                    this.activity.wishDialog.setVisibility(View.VISIBLE);
                    this.activity.imageClear.setVisibility(View.VISIBLE);
                    this.activity.topLayout.setVisibility(View.VISIBLE);
                    // Math.random() is in [0, 1), so the product is in [0, 3) and the cast
                    // truncates it to 0, 1 or 2. For example, 0.74 × 3 = 2.22 gives 2.
                    // cardDrawableIds must therefore have at least three entries.
                    int random = (int) (Math.random() * 3.0d);
                    this.activity.wishDialog.setBackground(this.activity.getResources().getDrawable(this.activity.cardDrawableIds[random]));
                    return;
                }
                if (this.activity.moreMenuPopup != null) {
                    this.activity.moreMenuPopup.dismiss();
                }
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                return;
            // Hides the overlay, clears its selected state and detaches its listener, so it takes
            // no further clicks until it is shown and wired up again.
            case R.id.temple_secreen_layout :
                this.activity.mSecreenLayout.setSelected(false);
                this.activity.mSecreenLayout.setVisibility(View.GONE);
                this.activity.mSecreenLayout.setOnClickListener(null);
                return;
            default :
                return;
        }
    }
}
