/*
 * Switches the reader to the first background preset: sets text and background colors on
 * pagefactory, redraws, and records the choice as 1 in isDayv2 and the "background" preference so
 * it persists.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.SharedPreferences;
import android.view.View;

import britenex.buddha.R;

class DayModeClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    DayModeClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
        activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background1), false);
        activity.freshenView();
        activity.isDayv2 = 1;
        activity.isDay = true;
        SharedPreferences.Editor editor = activity.sp.edit();
        editor.putInt("background", activity.isDayv2);
        // commit writes synchronously, so the choice is saved before the icon updates.
        editor.commit();
        activity.mPopBookDay.setImageResource(R.drawable.text_night);
        activity.setBackgroundIcon(activity.isDayv2);
    }
}
