/*
 * Dismisses gcDialog, reads the text of its gcdialog_et1 field, and passes that string to
 * inputListener.onNoticeEdit when a listener is set.
 */
package britenex.buddha.manage;

import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;

class DialogManageNoticeEditConfirmListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageNoticeEditConfirmListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
        // The text is fetched from the same gcDialog after dismissCancel, so an empty field yields
        // an empty string rather than null.
        EditText editText = (EditText) this.manage.gcDialog.getView(R.id.gcdialog_et1);
        String input = editText.getText().toString();
        if (this.manage.inputListener != null) {
            this.manage.inputListener.onNoticeEdit(input);
        }

    }
}
