/*
 * Handles a tap on a language row. It stores the row's code in the activity and saves it under
 * "switch_language". It then posts EventBus message 334 carrying the chosen Locale, applies that
 * locale to the activity and recreates it so the screen reloads. Any exception is printed and
 * swallowed.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

class SettingLanguageActivityItemClickListener implements SuperBaseAdapter.OnItemClickListener {
  final SettingLanguageActivity activity;

  SettingLanguageActivityItemClickListener(SettingLanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, Object o, int position) {
    try {
      final SettingLanguageActivity.LanguageItem item = (SettingLanguageActivity.LanguageItem) o;
      this.activity.languageCode = item.code;
      Locale locale;
      // "system" maps to the current default locale. Any other code becomes Chinese with that
      // country, for example "TW" gives zh_TW.
      if (item.code.equals("system")) {
        locale = Locale.getDefault();
      } else {
        locale = new Locale("zh", item.code);
      }
      // The code is saved before recreate, so the rebuilt activity's initData reads the new choice
      // and marks the right row.
      SpUtil.putString(this.activity, "switch_language", this.activity.languageCode);
      EventBus.getDefault().post(new EventBusMessage(334, locale));
      Utils.setLocale(this.activity, locale);
      this.activity.recreate();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
