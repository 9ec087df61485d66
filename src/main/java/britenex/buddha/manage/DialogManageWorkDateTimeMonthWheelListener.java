/*
 * Stores the chosen month text, minus its last character, in selectedMonth for the date confirm
 * handler. For example, a three-character item keeps its first two characters.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkDateTimeMonthWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManageWorkDateTimeMonthWheelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String s) {
        this.dialogManage.selectedMonth = s.substring(0, s.length() - 1);
    }
}
