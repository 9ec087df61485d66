/*
 * Keeps the activity in step with the selected Buddha page. onPageSelected sets rightSlide and
 * leftSlideImg for the first, last or a middle page, stores currentPosition, restarts the
 * auto-slide timer and empties the tribute list. It calls updateContainerVisibility on every other
 * cached TemplePager and refreshes the selected one, then sets the title and background from the
 * selected GDBuddhaBean. From the second selection on, it also stops mediaPlayer and swaps in a
 * new auxMediaPlayer. The other callbacks do nothing.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.fragment.TemplePager;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import java.util.ArrayList;

class TempleActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    final TempleActivity activity;

    TempleActivityPageChangeListener(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Example with five Buddhas: position 0 shows only leftSlideImg, position 4 only
            // rightSlide, and positions 1 to 3 both. With a single Buddha, position 0 matches
            // first, so only leftSlideImg shows.
            if (position == 0) {
                this.activity.rightSlide.setVisibility(View.GONE);
                this.activity.leftSlideImg.setVisibility(View.VISIBLE);
            } else if (position == this.activity.buddhaList.size() - 1) {
                this.activity.rightSlide.setVisibility(View.VISIBLE);
                this.activity.leftSlideImg.setVisibility(View.GONE);
            } else {
                this.activity.rightSlide.setVisibility(View.VISIBLE);
                this.activity.leftSlideImg.setVisibility(View.VISIBLE);
            }
            LogUtil.getInstance().logDebug("onPageSelected开始:", position + "");
            // The music completion listeners check buddhaList at currentPosition before they
            // create a player.
            this.activity.currentPosition = position;
            this.activity.mTempleSackAnimation.setVisibility(View.GONE);
            // A page change holds the auto slide for another 4000 ms.
            this.activity.handler.removeCallbacks(this.activity.autoSlideRunnable);
            this.activity.handler.postDelayed(this.activity.autoSlideRunnable, 4000);
            // The new page starts with an empty tribute list and a hidden recyclerView.
            this.activity.tributeAdapter.setTributes(new ArrayList());
            this.activity.recyclerView.setVisibility(View.GONE);
            // Beans are compared by reference, so only the exact object at position is skipped;
            // every other cached pager gets updateContainerVisibility with its name and 2.
            for (GDBuddhaBean bean : this.activity.pagerCache.keySet()) {
                if (bean != this.activity.buddhaList.get(position)) {
                    this.activity.pagerCache.get(bean).updateContainerVisibility(bean.getName(), 2);
                }
            }
            // A page that is not yet in pagerCache is skipped here.
            if (this.activity.pagerCache.get(this.activity.buddhaList.get(position)) != null) {
                TemplePager pager = this.activity.pagerCache.get(this.activity.buddhaList.get(position));
                pager.bindAdapter();
                pager.setDefaultImages();
                pager.refreshContainer();
            }
            if (this.activity.buddhaList == null || this.activity.buddhaList.get(position) == null) {
                this.activity.titleTextView.setText(this.activity.getString(R.string.gx_qifu));
            } else {
                this.activity.titleText = this.activity.buddhaList.get(position).getName();
                this.activity.currentBuddha = this.activity.buddhaList.get(position);
                // Custom Buddhas take their background and title from the activity's
                // applyHallBackground and updateHallTitle. Others get the fixed fo_tang_bg2
                // background on the pager and their name as the title.
                if (this.activity.currentBuddha.isCustom()) {
                    LogUtil.getInstance().logDebug("onPageSelected中:", "isCustom");
                    this.activity.applyHallBackground();
                    this.activity.updateHallTitle();
                } else {
                    this.activity.Temple_viewpager.setBackgroundResource(R.drawable.fo_tang_bg2);
                    this.activity.titleTextView.setText(this.activity.titleText);
                }
            }
            LogUtil.getInstance().logDebug("onPageSelected结束:", this.activity.titleText + "");
            // The first selection only sets the flag; later selections switch the music
            if (this.activity.loadingFlag) {
                // mediaPlayer is only stopped, not released, while the previous auxMediaPlayer is
                // released before it is replaced.
                if (this.activity.mediaPlayer != null) {
                    this.activity.mediaPlayer.stop();
                }
                if (this.activity.auxMediaPlayer != null) {
                    this.activity.auxMediaPlayer.release();
                }
                if (this.activity.buddhaList != null && this.activity.buddhaList.get(position) != null) {
                    // Created only after currentPosition and currentBuddha hold the new page.
                    this.activity.auxMediaPlayer = this.activity.createBuddhaMusicPlayer();
                    if (SpUtil.getBoolean(this.activity, "gd_fotang_music", true) && this.activity.auxMediaPlayer != null) {
                        this.activity.auxMediaPlayer.start();
                        this.activity.mTempleMusic.setImageResource(R.drawable.fotang_music_white);
                    }
                }
                return;
            }
            this.activity.loadingFlag = true;
        } catch (Exception e) {
            // Any failure goes to ExCatch.handle and skips the steps after it, which can leave
            // loadingFlag unset.
            ExCatch.handle(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
