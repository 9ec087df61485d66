/*
 * Rebuilds a time label whenever a wheel item is selected. The label is the everyday string
 * resource, then the selected item's text, a colon, and the value from the minute wheel's d().
 */
package britenex.buddha.manage;

import android.content.Context;
import android.widget.TextView;

import britenex.buddha.R;

import com.wx.wheelview.widget.WheelView;

class DialogManger$5 implements WheelView.OnWheelItemSelectedListener {
    final DialogManger manager;
    final WheelView minuteWheel;
    final TextView timeText;
    final Context context;

    DialogManger$5(DialogManger manager, WheelView minuteWheel, TextView timeText, Context context) {
        this.manager = manager;
        this.minuteWheel = minuteWheel;
        this.timeText = timeText;
        this.context = context;
    }

    @Override
    public void onItemSelected(int position, Object t) {
        // pad single-digit minutes with a leading zero
        if (this.minuteWheel.d() > 9) {
            // Example: selected item "7" with d() returning 15 gives the everyday text followed by
            // "7:15".
            this.timeText.setText(this.context.getString(R.string.everyday) + t.toString() + ":" + this.minuteWheel.d());
        } else {
            // With d() returning 5 this branch gives "7:05"; any value of 9 or less takes this
            // path.
            this.timeText.setText(this.context.getString(R.string.everyday) + t.toString() + ":0" + this.minuteWheel.d());
        }

    }
}
