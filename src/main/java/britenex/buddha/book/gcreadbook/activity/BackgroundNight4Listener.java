/*
 * Applies background theme 4 the same way as theme 3: night-style text on the theme 4 background,
 * a redraw, then the choice is saved under "background" for later toggles.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.SharedPreferences;
import android.view.View;

import britenex.buddha.R;

class BackgroundNight4Listener implements View.OnClickListener {
    final ReadOldActivity activity;

    BackgroundNight4Listener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
        activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background4), false);
        activity.freshenView();

        activity.isDayv2 = 4;
        // With isDay true, the next DayNightToggleListener click takes its first branch, which
        // reapplies this saved theme and then clears isDay.
        activity.isDay = true;
        SharedPreferences.Editor editor = activity.sp.edit();
        editor.putInt("background", activity.isDayv2);
        editor.commit();
        activity.mPopBookDay.setImageResource(R.drawable.text_night);
        activity.setBackgroundIcon(activity.isDayv2);
    }
}
