/*
 * Keeps the selected wheel text, minus its last character, in firstWheelValue for the confirm
 * handlers. A three-character item keeps two characters, and an empty one makes substring throw.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkDateEditHourListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;


    DialogManageWorkDateEditHourListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemSelected(int position, String value) {
        this.manage.firstWheelValue = value.substring(0, value.length() - 1);
    }
}
