/*
 * Flips the reader between the saved background theme and a fixed night look. When isDay is true
 * it reapplies the theme stored under "background", sets the night icon and clears isDay. When
 * isDay is false it applies the night text and background colours, sets the day icon and sets
 * isDay. Either branch ends with one redraw so the new colours show.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.R;

class DayNightToggleListener implements View.OnClickListener {
    final ReadOldActivity activity;

    DayNightToggleListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isDay) {
            // The default 2 means a preference never saved gets the drawable background; an
            // unknown value such as 5 matches no case, so colours and isDayv2 stay as they were
            // while isDay still flips to false.
            int theme = activity.sp.getInt("background", 2);

            switch (theme) {
                case 2:
                    activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
                    // Only theme 2 passes a drawable resource id, hence the true flag; every other
                    // case passes a resolved colour with false.
                    activity.pagefactory.setBgColor(R.drawable.book_text_background, true);
                    activity.isDayv2 = 2;
                    break;
                case 1:
                    activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
                    activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background1), false);
                    activity.isDayv2 = 1;
                    break;
                case 3:
                    activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
                    activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background3), false);
                    activity.isDayv2 = 3;
                    break;
                case 4:
                    activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_bg));
                    activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_background4), false);
                    activity.isDayv2 = 4;
                    break;
            }
            activity.mPopBookDay.setImageResource(R.drawable.text_night);

            activity.isDay = false;
        } else {
            activity.pagefactory.setTextColor(activity.getResources().getColor(R.color.text_night_color));
            activity.pagefactory.setBgColor(activity.getResources().getColor(R.color.text_night_bg), false);
            activity.mPopBookDay.setImageResource(R.drawable.text_day);
            activity.isDay = true;
        }
        activity.freshenView();
    }
}
