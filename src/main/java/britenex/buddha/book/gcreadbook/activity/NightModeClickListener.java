/*
 * Switches the reader to the second background preset, a drawable background with the day text
 * color, stored as 2 in isDayv2 and the "background" preference.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.SharedPreferences;
import android.view.View;

import britenex.buddha.R;

class NightModeClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    NightModeClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_day_color));
        // Unlike the first preset, a drawable resource id goes in here, with true as the second
        // argument.
        activity.pagefactory.setBgColor(R.drawable.book_text_background, true);
        activity.freshenView();
        activity.isDayv2 = 2;
        activity.isDay = true;
        SharedPreferences.Editor editor = activity.sp.edit();
        editor.putInt("background", activity.isDayv2);
        editor.commit();
        activity.mPopBookDay.setImageResource(R.drawable.text_night);
        activity.setBackgroundIcon(activity.isDayv2);

    }
}
