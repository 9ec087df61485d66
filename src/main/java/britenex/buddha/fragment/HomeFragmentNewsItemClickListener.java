/*
 * Opens a news item tapped in the fragment's list, then logs the click in the background. Items of
 * news type 2001 open in DepthWebActivity with a built web URL. All other types open in
 * NewsDetail, with the id, type id and title as extras. After either launch, an AddNewsClickLog
 * task runs with the news id and a device id, and its handle is kept in the fragment's
 * clickLogTask. Any exception goes to ExCatch.handle instead of propagating.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.concurrent.Executors;

class HomeFragmentNewsItemClickListener implements SuperBaseAdapter.OnItemClickListener {
   final HomeFragment fragment;

   HomeFragmentNewsItemClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemClick(View view, Object item, int position) {
      this.openNewsDetail(view, (NewsBean)item, position);
   }

   public void openNewsDetail(View view, NewsBean bean, int position) {
      try {
         if (bean.getNewsTypeId() == 2001) {
            String url = "http://m.app-host.example/h5/life.html?p=&uc=&id=" + bean.getId();
            // The template holds "p=" only once, so this fills the empty p parameter with the
            // package code.
            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this.fragment.getContext()));
            this.fragment.startActivity((new Intent(this.fragment.getContext(), DepthWebActivity.class)).putExtra("new_title_name", bean.getTitle()).putExtra("new_load_url", url).putExtra("new_load_id", bean.getId()));
         } else {
            this.fragment.startActivity((new Intent(this.fragment.getContext(), NewsDetail.class)).putExtra("sanskritSoundTypeId1", bean.getId()).putExtra("sanskritSoundTypeId2", bean.getNewsTypeId()).putExtra("name", bean.getTitle()));
         }

         // The device id falls back to an empty string when getDeviceId2 returns null or empty.
         String deviceId = "";
         if (!TextUtils.isEmpty(Utils.getDeviceId2())) {
            deviceId = Utils.getDeviceId2();
         }

         this.fragment.clickLogTask = this.fragment.new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(), deviceId);
      } catch (Exception e) {
         ExCatch.handle(e);
      }

   }
}
