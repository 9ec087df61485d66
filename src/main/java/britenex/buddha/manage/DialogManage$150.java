package britenex.buddha.manage;

import com.wx.wheelview.widget.WheelView;

class DialogManage$150 implements WheelView.OnWheelItemSelectedListener<String> {
    final DialogManage dialogManage;

    DialogManage$150(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onItemSelected(int position, String item) {
        this.dialogManage.selectedItem = item;
    }
}
