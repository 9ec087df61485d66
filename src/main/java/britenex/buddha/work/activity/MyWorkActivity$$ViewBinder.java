/*
 * Binds the views of a MyWorkActivity layout into the activity's fields through ButterKnife's
 * Finder and connects the clickable ones to the activity's single onViewClicked handler. bind
 * looks up each id in source, casts the view to the field's type and stores it on the target;
 * unbind sets the same fields back to null.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class  MyWorkActivity$$ViewBinder<T extends MyWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup result stays in the shared `view` local so the listener can be attached after the
    // cast; the description string names the field and method that a missing id would break.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each clickable view gets its own debouncing listener, but all of them call onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recycler view is bound without a listener here; the activity attaches its own loading
    // listener in initData.
    view = finder.findRequiredView(source, R.id.work_recyclerview, "field 'mMyworkRecyclerview'");
    target.mMyworkRecyclerview = finder.castView(view, R.id.work_recyclerview, "field 'mMyworkRecyclerview'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_btn, "field 'mMyworkAdd' and method 'onViewClicked'");
    target.mMyworkAdd = finder.castView(view, R.id.work_btn, "field 'mMyworkAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // title_view is stored without castView because the field is typed as a plain View.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.work_add, "field 'mWorkAdd'");
    target.mWorkAdd = finder.castView(view, R.id.work_add, "field 'mWorkAdd'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; the click listeners stay attached to the views
    // themselves.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mMyworkRecyclerview = null;
    target.mTitleText1 = null;
    target.mMyworkAdd = null;
    target.mTitleView = null;
    target.mWorkAdd = null;
  }
}
