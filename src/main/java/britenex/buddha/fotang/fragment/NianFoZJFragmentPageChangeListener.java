/*
 * Keeps the Buddha hall in step with the ViewPager. On each page selection it resolves the
 * Buddha's display name, picks the background and sets the two slide arrows, then records the
 * index in currentPage. Only onPageSelected does work; the scroll callbacks are empty.
 */
package britenex.buddha.fotang.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.SpUtil;

import java.io.File;

class NianFoZJFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
   final NianFoZJFragment fragment;

   NianFoZJFragmentPageChangeListener(NianFoZJFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // Built-in Buddhas (id below 20) map to their own name entry; others fall back to the first one
      if (position == 0) {
         // A value saved under "nian_fo_fo_hao" wins. The xiuxing_fo_hao array only supplies the
         // default, indexed by buddhaId: id 3 gives entry 3, while id 20 or more gives entry 0.
         if (this.fragment.buddhaList.get(0).getBuddhaId() < 20) {
            this.fragment.buddhaName = SpUtil.getString(this.fragment.getContext(), "nian_fo_fo_hao", this.fragment.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[this.fragment.buddhaList.get(0).getBuddhaId()]);
         } else {
            this.fragment.buddhaName = SpUtil.getString(this.fragment.getContext(), "nian_fo_fo_hao", this.fragment.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
         }
      } else if (this.fragment.buddhaList.get(position).getBuddhaId() < 20) {
         this.fragment.buddhaName = SpUtil.getString(this.fragment.getContext(), "nian_fo_fo_hao", this.fragment.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[this.fragment.buddhaList.get(position).getBuddhaId()]);
      } else {
         this.fragment.buddhaName = SpUtil.getString(this.fragment.getContext(), "nian_fo_fo_hao", this.fragment.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
      }

      // A custom Buddha gets its own background only when its bgPath is non-empty and the file
      // still exists. Otherwise, and for built-in Buddhas, the default hall drawable is used.
      if (this.fragment.buddhaList.get(position).isCustom() && !TextUtils.isEmpty(this.fragment.customPresenter.getCustom().getBgPath()) && (new File(this.fragment.customPresenter.getCustom().getBgPath())).exists()) {
         this.fragment.updateBackground();
      } else {
         this.fragment.mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
      }

      // On the first page only the left arrow shows, and on the last page only the right one does.
      // A one-page list takes the first branch.
      if (position == 0) {
         this.fragment.leftSlide.setVisibility(View.VISIBLE);
         this.fragment.rightSlide.setVisibility(View.GONE);
      } else if (position == this.fragment.buddhaList.size() - 1) {
         this.fragment.leftSlide.setVisibility(View.GONE);
         this.fragment.rightSlide.setVisibility(View.VISIBLE);
      } else {
         this.fragment.leftSlide.setVisibility(View.VISIBLE);
         this.fragment.rightSlide.setVisibility(View.VISIBLE);
      }

      this.fragment.currentPage = position;
   }
}
