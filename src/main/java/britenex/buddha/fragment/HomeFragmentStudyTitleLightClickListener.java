package britenex.buddha.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for R.id.study_title_light; hands the view to the shared onViewClicked, which receives
 * every bound click.
 */
class HomeFragmentStudyTitleLightClickListener extends DebouncingOnClickListener {
  final  HomeFragment$$ViewBinder binder;
  final  HomeFragment fragment;
  
  HomeFragmentStudyTitleLightClickListener(HomeFragment$$ViewBinder binder, HomeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
