/*
 * Connects ReleasePoolActivity's bound fields and its click handler to the views of the layout the
 * activity has already inflated. bind looks up each view by id through the Finder and casts it
 * when the field is narrower than View. It then writes the view into the target's field and, for
 * four ids, attaches a click listener that forwards to target.onClick. unbind sets every field
 * back to null. The activity calls bind after setContentView in onCreate and unbind in onDestroy,
 * and its null checks on view fields after destruction rely on that clearing.
 */
package britenex.buddha.pool.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * T is bounded by ReleasePoolActivity so the binder can assign that class's package-private fields
 * directly. This works because both classes are in the same package.
 */
public class ReleasePoolActivity$$ViewBinder<T extends ReleasePoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for each lookup whose result is cast or given a listener; fields
    // typed View take the lookup result directly.
    View view;
    // findRequiredView fails with an error naming the field description when the id is absent from
    // the layout, so the layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.pool_release, "field 'mPoolRelease'");
    // castView converts the view to the field's declared type, here ImageView, and reports the
    // same field description if the view is of another type.
    target.mPoolRelease = finder.castView(view, R.id.pool_release, "field 'mPoolRelease'");
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, which switches on view.getId() to tell the
        // sources apart.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pool_cloud, "field 'mPoolCloud'");
    target.mPoolCloud = finder.castView(view, R.id.pool_cloud, "field 'mPoolCloud'");
    // The frog, the pool fish and the release animal views are declared as plain View, so no
    // castView step is needed.
    target.mPoolFrog = finder.findRequiredView(source, R.id.pool_frog, "field 'mPoolFrog'");
    target.mPoolFish1 = finder.findRequiredView(source, R.id.pool_fish1, "field 'mPoolFish1'");
    target.mPoolFish2 = finder.findRequiredView(source, R.id.pool_fish2, "field 'mPoolFish2'");
    target.mPoolFish3 = finder.findRequiredView(source, R.id.pool_fish3, "field 'mPoolFish3'");
    target.mPoolFish4 = finder.findRequiredView(source, R.id.pool_fish4, "field 'mPoolFish4'");
    target.mPoolFish5 = finder.findRequiredView(source, R.id.pool_fish5, "field 'mPoolFish5'");
    target.mPoolFish6 = finder.findRequiredView(source, R.id.pool_fish6, "field 'mPoolFish6'");
    target.mPoolFish7 = finder.findRequiredView(source, R.id.pool_fish7, "field 'mPoolFish7'");
    target.mPoolFish11 = finder.findRequiredView(source, R.id.pool_fish11, "field 'mPoolFish11'");
    target.mPoolFish12 = finder.findRequiredView(source, R.id.pool_fish12, "field 'mPoolFish12'");
    target.mPoolFish13 = finder.findRequiredView(source, R.id.pool_fish13, "field 'mPoolFish13'");
    target.mPoolFish14 = finder.findRequiredView(source, R.id.pool_fish14, "field 'mPoolFish14'");
    target.mPoolFish15 = finder.findRequiredView(source, R.id.pool_fish15, "field 'mPoolFish15'");
    target.mPoolFish16 = finder.findRequiredView(source, R.id.pool_fish16, "field 'mPoolFish16'");
    target.mPoolFish17 = finder.findRequiredView(source, R.id.pool_fish17, "field 'mPoolFish17'");
    target.mPoolFish18 = finder.findRequiredView(source, R.id.pool_fish18, "field 'mPoolFish18'");
    // mPoolBg is cast to RelativeLayout; its background later carries the pool frame animation.
    view = finder.findRequiredView(source, R.id.pool_bg, "field 'mPoolBg'");
    target.mPoolBg = finder.castView(view, R.id.pool_bg, "field 'mPoolBg'");
    target.mReleasePoolFish1 = finder.findRequiredView(source, R.id.release_pool_fish1, "field 'mReleasePoolFish1'");
    target.mReleasePoolFish2 = finder.findRequiredView(source, R.id.release_pool_fish2, "field 'mReleasePoolFish2'");
    target.mReleasePoolFish3 = finder.findRequiredView(source, R.id.release_pool_fish3, "field 'mReleasePoolFish3'");
    target.mReleasePoolBird1 = finder.findRequiredView(source, R.id.release_pool_bird1, "field 'mReleasePoolBird1'");
    target.mReleasePoolBird2 = finder.findRequiredView(source, R.id.release_pool_bird2, "field 'mReleasePoolBird2'");
    target.mReleasePoolBird3 = finder.findRequiredView(source, R.id.release_pool_bird3, "field 'mReleasePoolBird3'");
    target.mReleasePoolBird4 = finder.findRequiredView(source, R.id.release_pool_bird4, "field 'mReleasePoolBird4'");
    target.mReleasePoolTortoise1 = finder.findRequiredView(source, R.id.release_pool_tortoise1, "field 'mReleasePoolTortoise1'");
    target.mReleasePoolTortoise2 = finder.findRequiredView(source, R.id.release_pool_tortoise2, "field 'mReleasePoolTortoise2'");
    target.mReleasePoolTortoise3 = finder.findRequiredView(source, R.id.release_pool_tortoise3, "field 'mReleasePoolTortoise3'");
    target.mReleasePoolNiqiu1 = finder.findRequiredView(source, R.id.release_pool_niqiu1, "field 'mReleasePoolNiqiu1'");
    target.mReleasePoolNiqiu2 = finder.findRequiredView(source, R.id.release_pool_niqiu2, "field 'mReleasePoolNiqiu2'");
    target.mReleasePoolNiqiu3 = finder.findRequiredView(source, R.id.release_pool_niqiu3, "field 'mReleasePoolNiqiu3'");
    target.mReleasePoolBg = finder.findRequiredView(source, R.id.release_pool_bg, "field 'mReleasePoolBg'");
    // title_back, title_name and title_img1 each get a listener, matching the ids in the
    // activity's @OnClick; title_img2 and title_text1 below are bound without one.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mStatusBarView = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.release_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.release_recyclerview, "field 'mRecyclerView'");
    // mEmptyLayout is cast to TextView; the activity toggles its visibility when the animal list
    // is empty or fails to load.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind filled. Listeners stay attached to the views, but
    // the views can no longer be reached through the activity's fields.
    target.mPoolRelease = null;
    target.mPoolCloud = null;
    target.mPoolFrog = null;
    target.mPoolFish1 = null;
    target.mPoolFish2 = null;
    target.mPoolFish3 = null;
    target.mPoolFish4 = null;
    target.mPoolFish5 = null;
    target.mPoolFish6 = null;
    target.mPoolFish7 = null;
    target.mPoolFish11 = null;
    target.mPoolFish12 = null;
    target.mPoolFish13 = null;
    target.mPoolFish14 = null;
    target.mPoolFish15 = null;
    target.mPoolFish16 = null;
    target.mPoolFish17 = null;
    target.mPoolFish18 = null;
    target.mPoolBg = null;
    target.mReleasePoolFish1 = null;
    target.mReleasePoolFish2 = null;
    target.mReleasePoolFish3 = null;
    target.mReleasePoolBird1 = null;
    target.mReleasePoolBird2 = null;
    target.mReleasePoolBird3 = null;
    target.mReleasePoolBird4 = null;
    target.mReleasePoolTortoise1 = null;
    target.mReleasePoolTortoise2 = null;
    target.mReleasePoolTortoise3 = null;
    target.mReleasePoolNiqiu1 = null;
    target.mReleasePoolNiqiu2 = null;
    target.mReleasePoolNiqiu3 = null;
    target.mReleasePoolBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mStatusBarView = null;
    target.mAppTitleLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
