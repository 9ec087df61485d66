/*
 * Rebuilds the same kind of time label when the other wheel changes. The label is the everyday
 * string, then the hour wheel's d() value, a colon, and the selected item's text as given, so that
 * item is never padded here.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.widget.TextView;

import britenex.buddha.R;

import com.wx.wheelview.widget.WheelView;

class DialogManger$6 implements WheelView.OnWheelItemSelectedListener {
    final DialogManger manager;
    final WheelView hourWheel;
    final TextView timeText;
    final Context context;

    DialogManger$6(DialogManger manager, WheelView hourWheel, TextView timeText, Context context) {
        this.manager = manager;
        this.hourWheel = hourWheel;
        this.timeText = timeText;
        this.context = context;
    }

    @Override
    public void onItemSelected(int position, Object t) {
        // pad single-digit hours with a leading zero
        if (this.hourWheel.d() > 9) {
            // Example: d() returning 14 with item "30" gives the everyday text followed by
            // "14:30".
            this.timeText.setText(this.context.getString(R.string.everyday) + this.hourWheel.d() + ":" + t.toString());
        } else {
            // With d() returning 8 and item "30", this branch gives "08:30".
            this.timeText.setText(this.context.getString(R.string.everyday) + "0" + this.hourWheel.d() + ":" + t.toString());
        }

    }
}
