/*
 * Applies background theme 3 when clicked: recolours the page, redraws it, and stores 3 both in
 * the activity and under the "background" preference, which DayNightToggleListener reads back
 * later.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.SharedPreferences;
import android.view.View;

import britenex.buddha.R;

class BackgroundDay3Listener implements View.OnClickListener {
    final ReadOldActivity activity;

    BackgroundDay3Listener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_day_color));
        // The false flag goes with a resolved colour value, while theme 2 in
        // DayNightToggleListener passes a drawable id with true.
        activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background3), false);
        activity.freshenView();

        activity.isDayv2 = 3;
        activity.isDay = true;
        SharedPreferences.Editor editor = activity.sp.edit();
        editor.putInt("background", activity.isDayv2);
        editor.commit();
        activity.mPopBookDay.setImageResource(R.drawable.text_night);
        activity.setBackgroundIcon(activity.isDayv2);
    }
}
