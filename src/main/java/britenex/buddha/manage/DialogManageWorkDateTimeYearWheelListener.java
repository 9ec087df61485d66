/*
 * Stores the chosen year text, minus its last character, in selectedYear for the date confirm
 * handler. An empty item would make substring throw.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkDateTimeYearWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManageWorkDateTimeYearWheelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int i, String s) {
        this.dialogManage.selectedYear = s.substring(0, s.length() - 1);
    }
}
