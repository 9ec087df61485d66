/*
 * Connects the views of the data fragment's layout to the fragment's fields, and routes clicks on
 * the tab and add views to one fragment method. bind looks up each view by ID in the given source,
 * casts it to the field's type and stores it on the target; it must run before the fragment
 * touches any of these fields. unbind nulls the same ten fields when the fragment's view goes
 * away, so the fields are only valid between the two calls.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the ID is absent from the layout; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.recyclerveiw, "field 'mRecyclerveiw'");
    target.mRecyclerveiw = finder.castView(view, R.id.recyclerveiw, "field 'mRecyclerveiw'");
    // The five clickable views (all, audio, photo, file, add) share a single handler,
    // onViewClicked, which tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.data_all, "field 'mDataAll' and method 'onViewClicked'");
    target.mDataAll = finder.castView(view, R.id.data_all, "field 'mDataAll'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_audio, "field 'mDataAudio' and method 'onViewClicked'");
    target.mDataAudio = finder.castView(view, R.id.data_audio, "field 'mDataAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_photo, "field 'mDataPhoto' and method 'onViewClicked'");
    target.mDataPhoto = finder.castView(view, R.id.data_photo, "field 'mDataPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_file, "field 'mDataFile' and method 'onViewClicked'");
    target.mDataFile = finder.castView(view, R.id.data_file, "field 'mDataFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No click listener here: the loading icon, the audio record button and the tab row are driven
    // by the fragment's own code.
    view = finder.findRequiredView(source, R.id.loading_image, "field 'mLoadingImage'");
    target.mLoadingImage = finder.castView(view, R.id.loading_image, "field 'mLoadingImage'");
    view = finder.findRequiredView(source, R.id.data_add, "field 'mDataAdd' and method 'onViewClicked'");
    target.mDataAdd = finder.castView(view, R.id.data_add, "field 'mDataAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_audio_btn, "field 'mDataAudioBtn'");
    target.mDataAudioBtn = finder.castView(view, R.id.data_audio_btn, "field 'mDataAudioBtn'");
    view = finder.findRequiredView(source, R.id.data_ll, "field 'mDataLl'");
    target.mDataLl = finder.castView(view, R.id.data_ll, "field 'mDataLl'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView; after this, any code that
    // reaches these fields gets null.
    target.mRecyclerveiw = null;
    target.mDataAll = null;
    target.mDataAudio = null;
    target.mDataPhoto = null;
    target.mDataFile = null;
    target.mLoadingImage = null;
    target.mDataAdd = null;
    target.mDataAudioBtn = null;
    target.mDataLl = null;
    target.noDataLayout = null;
  }
}
