/*
 * Writes the chosen minute text, minus its last character, to selectedMinute for the time confirm
 * handler. An empty item would make substring throw.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkTimeMinuteWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManageWorkTimeMinuteWheelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String s) {
        this.dialogManage.selectedMinute = s.substring(0, s.length() - 1);
    }
}
