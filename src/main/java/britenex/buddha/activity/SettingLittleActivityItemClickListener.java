/*
 * Handles a tap on a mode row. It saves the row's type under "little_say_type", copies it into the
 * activity's sayType and shows the row's text with showToast. It then redraws the list so the
 * marker moves, and posts EventBus message 328 carrying the row text. Any exception is printed and
 * swallowed.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

class SettingLittleActivityItemClickListener implements SuperBaseAdapter.OnItemClickListener {
  final SettingLittleActivity activity;

  SettingLittleActivityItemClickListener(SettingLittleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    try {
      final SettingLittleActivity.Item item = (SettingLittleActivity.Item) o;
      SpUtil.putInt(this.activity, "little_say_type", item.type);
      // sayType must be updated before the refresh below, because convert reads it to place the
      // marker.
      this.activity.sayType = ((SettingLittleActivity.Item) o).type;
      this.activity.showToast(item.text);
      // The activity is not recreated here, so the list must be redrawn for the new selection to
      // show.
      this.activity.adapter.notifyDataSetChanged();
      EventBus.getDefault().post(new EventBusMessage(328, ((SettingLittleActivity.Item) o).text));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
