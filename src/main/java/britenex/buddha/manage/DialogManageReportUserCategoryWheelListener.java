/*
 * Copies the string of whichever wheel item is selected into the shared selectedItem field. The
 * report listener passes that field on when the report button is clicked.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageReportUserCategoryWheelListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManageReportUserCategoryWheelListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int position, String item) {
        this.dialogManage.selectedItem = item;
    }
}
