package britenex.buddha.fotang.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.utils.SpUtil;

import java.io.File;

/**
 * Keeps the Buddha name, background, slide arrows and current page in step with the selected page.
 */
class NianFoZJFragment$OtherBuddhaListDB$1 implements ViewPager.OnPageChangeListener {
   final NianFoZJFragment.OtherBuddhaListDB listDb;

   NianFoZJFragment$OtherBuddhaListDB$1(NianFoZJFragment.OtherBuddhaListDB listDb) {
      this.listDb = listDb;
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
         // Ids 0 to 19 index R.array.xiuxing_fo_hao directly, so the array needs an entry for
         // every such id in use.
         if (((GDBuddhaBean)this.listDb.this$0.buddhaList.get(0)).getBuddhaId() < 20) {
            this.listDb.this$0.buddhaName = SpUtil.getString3(this.listDb.this$0.getContext(), "nian_fo_fo_hao", this.listDb.this$0.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[((GDBuddhaBean)this.listDb.this$0.buddhaList.get(0)).getBuddhaId()]);
         } else {
            this.listDb.this$0.buddhaName = SpUtil.getString3(this.listDb.this$0.getContext(), "nian_fo_fo_hao", this.listDb.this$0.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
         }
      } else if (((GDBuddhaBean)this.listDb.this$0.buddhaList.get(position)).getBuddhaId() < 20) {
         this.listDb.this$0.buddhaName = SpUtil.getString3(this.listDb.this$0.getContext(), "nian_fo_fo_hao", this.listDb.this$0.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[((GDBuddhaBean)this.listDb.this$0.buddhaList.get(position)).getBuddhaId()]);
      } else {
         this.listDb.this$0.buddhaName = SpUtil.getString3(this.listDb.this$0.getContext(), "nian_fo_fo_hao", this.listDb.this$0.getContext().getResources().getStringArray(R.array.xiuxing_fo_hao)[0]);
      }

      // The custom background is used only when the item is custom and the stored path is
      // non-empty and still exists. A deleted file falls back to the default drawable.
      if (((GDBuddhaBean)this.listDb.this$0.buddhaList.get(position)).isCustom() && !TextUtils.isEmpty(this.listDb.this$0.customPresenter.getCurrentCustom().getBgPath()) && (new File(this.listDb.this$0.customPresenter.getCurrentCustom().getBgPath())).exists()) {
         this.listDb.this$0.updateBackground();
      } else {
         this.listDb.this$0.mNianfoZrongqi.setBackgroundResource(R.drawable.fo_tang_bg2);
      }

      // 0 shows and 8 hides. The first page shows only leftSlide and the last page only
      // rightSlide. With a single page, the first-page branch wins.
      if (position == 0) {
         this.listDb.this$0.leftSlide.setVisibility(0);
         this.listDb.this$0.rightSlide.setVisibility(8);
      } else if (position == this.listDb.this$0.buddhaList.size() - 1) {
         this.listDb.this$0.leftSlide.setVisibility(8);
         this.listDb.this$0.rightSlide.setVisibility(0);
      } else {
         this.listDb.this$0.leftSlide.setVisibility(0);
         this.listDb.this$0.rightSlide.setVisibility(0);
      }

      this.listDb.this$0.currentPage = position;
   }
}
