/*
 * Writes the chosen hour text, minus its last character, to selectedHour for the time confirm
 * handler. For example, a three-character item keeps its first two characters.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkTimeHourWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManageWorkTimeHourWheelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String s) {
        this.dialogManage.selectedHour = s.substring(0, s.length() - 1);
    }
}
