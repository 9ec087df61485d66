/*
 * Updates the manager's year, month and day strings when the day wheel moves, and relabels
 * monthView with the month that the chosen item falls in.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.widget.TextView;

import britenex.buddha.R;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

class DialogManageGxDateDayWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;
    final TextView monthView;
    final String monthName;
    final Activity activity;
    final int switchIndex;
    final String nextMonthName;
    final List dateList;

    DialogManageGxDateDayWheelListener(DialogManage dialogManage, TextView monthView, String monthName, Activity activity, int switchIndex, String nextMonthName, List dateList) {
        this.dialogManage = dialogManage;
        this.monthView = monthView;
        this.monthName = monthName;
        this.activity = activity;
        this.switchIndex = switchIndex;
        this.nextMonthName = nextMonthName;
        this.dateList = dateList;
    }

    @Override
    public void onItemSelected(int i, String s) {
        // The item's last character is cut off, so an item "5X" stores "5"; an empty item would
        // throw.
        this.dialogManage.selectedDay = s.substring(0, s.length() - 1);
        this.monthView.setText(this.monthName + this.activity.getString(R.string.month));
        // from switchIndex on, the items belong to the next month
        if (this.switchIndex == -1 || this.switchIndex > i) {
            this.monthView.setText(this.monthName + this.activity.getString(R.string.month));
        } else {
            this.monthView.setText(this.nextMonthName + this.activity.getString(R.string.month));
        }
        String s1 = this.monthView.getText().toString();
        // The month is read back from the label with its last character dropped, so this depends
        // on the month string resource being exactly one character long.
        this.dialogManage.selectedMonth = s1.substring(0, s1.length() - 1);
        // The year is the text before the first '-' in the dateList entry at the same index, so
        // dateList must line up with the wheel items index for index.
        this.dialogManage.selectedYear = ((String) this.dateList.get(i)).split("-")[0];
    }
}
