/*
 * Connects the views of the target settings screen to the activity's fields and to its one click
 * handler. bind looks up each id in the source, casts the view to the field's type and stores it
 * on the target. Ten of the views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, which then switches on the view id. unbind clears the same sixteen fields, so it
 * only makes sense after bind has run.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NianfoTargetActivity$$ViewBinder<T extends NianfoTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names both the field and the method in that error, so a renamed id fails loudly at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // The same looked-up view is both stored and given the listener, so the local variable is
    // reused for each clickable view and must be reassigned before each listener is set.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onViewClicked once; every handler passes the view itself,
    // so the activity tells buttons apart only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need only the lookup and cast in one expression, so they never
    // touch the shared local view.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is declared as a plain View, so it is stored straight from findRequiredView with
    // no castView step.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.nianfotarget_left, "field 'mNianfotargetLeft' and method 'onViewClicked'");
    target.mNianfotargetLeft = finder.castView(view, R.id.nianfotarget_left, "field 'mNianfotargetLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_middle, "field 'mNianfotargetMiddle' and method 'onViewClicked'");
    target.mNianfotargetMiddle = finder.castView(view, R.id.nianfotarget_middle, "field 'mNianfotargetMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_right, "field 'mNianfotargetRight' and method 'onViewClicked'");
    target.mNianfotargetRight = finder.castView(view, R.id.nianfotarget_right, "field 'mNianfotargetRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_clock, "field 'mNianfotargetClock' and method 'onViewClicked'");
    target.mNianfotargetClock = finder.castView(view, R.id.nianfotarget_clock, "field 'mNianfotargetClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both EditTexts are bound without listeners; they change state only through the edit and
    // confirm buttons bound next to them.
    target.mNianFoTargetEt = finder.castView(finder.findRequiredView(source, R.id.nianfotarget_et1, "field 'mNianFoTargetEt'"), R.id.nianfotarget_et1, "field 'mNianFoTargetEt'");
    view = finder.findRequiredView(source, R.id.nianfotarget_edit_btn, "field 'mNianFoTargetBtn' and method 'onViewClicked'");
    target.mNianFoTargetBtn = finder.castView(view, R.id.nianfotarget_edit_btn, "field 'mNianFoTargetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFoHaoNumEt = finder.castView(finder.findRequiredView(source, R.id.nianfo_fohao_num, "field 'mFoHaoNumEt'"), R.id.nianfo_fohao_num, "field 'mFoHaoNumEt'");
    view = finder.findRequiredView(source, R.id.nianfo_fohao_edit_btn, "field 'mFaHaoNumBtn' and method 'onViewClicked'");
    target.mFaHaoNumBtn = finder.castView(view, R.id.nianfo_fohao_edit_btn, "field 'mFaHaoNumBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfotarget_edit_confirm_btn, "field 'mTargetConfirmBtn' and method 'onViewClicked'");
    target.mTargetConfirmBtn = finder.castView(view, R.id.nianfotarget_edit_confirm_btn, "field 'mTargetConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nianfo_fohao_edit_confirm_btn, "field 'mFoHaoConfirmBtn' and method 'onViewClicked'");
    target.mFoHaoConfirmBtn = finder.castView(view, R.id.nianfo_fohao_edit_confirm_btn, "field 'mFoHaoConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields in the same set that bind filled; the click listeners stay on the views and
   * still refer to the target through the captured final parameter.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mNianfotargetLeft = null;
    target.mNianfotargetMiddle = null;
    target.mNianfotargetRight = null;
    target.mNianfotargetClock = null;
    target.mNianFoTargetEt = null;
    target.mNianFoTargetBtn = null;
    target.mFoHaoNumEt = null;
    target.mFaHaoNumBtn = null;
    target.mTargetConfirmBtn = null;
    target.mFoHaoConfirmBtn = null;
  }
}
