package britenex.buddha.manage;

import britenex.buddha.gc.interf.GCDialogInterf;

class DialogManageAddDataStatusListener implements GCDialogInterf {
    final DialogManage dialogManage;

    DialogManageAddDataStatusListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Showing reports 20 and closing reports 21 to clickListener. With no listener set, both are
     * silently ignored.
     */
    @Override
    public void onStart() {
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(20);
        }
    }

    @Override
    public void onStop() {
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(21);
        }
    }
}
