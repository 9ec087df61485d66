/*
 * Keeps the selected wheel text, minus its last character, in secondWheelValue, the second value
 * the confirm handlers report. For example, a three-character item keeps its first two characters.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkDateEditMinuteListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;


    DialogManageWorkDateEditMinuteListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onItemSelected(int position, String value) {
        this.manage.secondWheelValue = value.substring(0, value.length() - 1);
    }
}
