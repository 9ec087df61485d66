/*
 * Hour wheel callback that writes DialogManage.firstWheelValue. A confirm handler later passes
 * that value first to wheelSelectListener, and the Edit hour listener writes the same field.
 */
package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManageWorkDateHourListener implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage manage;


    DialogManageWorkDateHourListener(DialogManage manage) {
        this.manage = manage;
    }

    // Keeps the selected text without its trailing unit character
    @Override
    public void onItemSelected(int position, String value) {
        this.manage.firstWheelValue = value.substring(0, value.length() - 1);
    }
}
