package britenex.buddha.gc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * GCDialog whose chained setters return GCDialogNew, with click listeners that also get the view.
 */
public class GCDialogNew extends GCDialog {

    public GCDialogNew(Context context) {
        super(context);
    }

    public GCDialogNew(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public GCDialogNew loadLayout(int layoutId) {
        super.loadLayout(layoutId);
        return this;
    }

    @Override
    public GCDialogNew setText(int id, CharSequence text) {
        super.setText(id, text);
        return this;
    }

    @Override
    public GCDialogNew setGCCanceledOnTouchOutside(boolean cancel) {
        super.setGCCanceledOnTouchOutside(cancel);
        return this;
    }

    @Override
    public GCDialogNew setOnClickListener(int id, View.OnClickListener listener) {
        super.setOnClickListener(id, listener);
        return this;
    }

    @Override
    public GCDialogNew setOnClickListener(int id, GCDialog.OnClickListener listener) {
        super.setOnClickListener(id, listener);
        return this;
    }

    public GCDialogNew setOnClickListener(int id, final OnClickListener listener) {
        return setOnClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, GCDialogNew.this);
            }
        });
    }

    /**
     * The back key runs the listener instead of closing the dialog.
     */
    public GCDialogNew setOnBackListener(OnclickListener listener) {
        setKeyCodeBack(listener);
        return this;
    }

    /**
     * Closes the dialog when it is shown.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Closes the dialog and drops its listeners and views, for an owner that is going away.
     */
    public void release() {
        dismissDialog();
        setStatusListener(null);
        setKeyCodeBack(null);
        setOnDismissListener(null);
        contentView = null;
    }

    public int getStatusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }
}
