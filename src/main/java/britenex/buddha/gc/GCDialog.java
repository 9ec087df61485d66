/*
 * Dialog base with no title bar whose setters each look up a view by id, change it only when it
 * exists and has the right type, and return the dialog so calls chain. Optional listeners take
 * over the back key, hear a touch outside that cancels the dialog, and are told of onStart and
 * onStop.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.gc.interf.GCDialogInterf;

/**
 * Dialog helper: loads a layout and binds texts, colours, images, visibility and click listeners
 * by view id, in calls that chain. Tells an optional GCDialogInterf when it shows and hides.
 */
public class GCDialog extends Dialog {
    /**
     * Null until loadLayout runs; getView then searches the window instead, which finds views set
     * by a setContentView call made elsewhere.
     */
    protected View contentView;
    private GCDialogInterf statusListener;
    private OnclickListener keyCodeBackListener;
    private CanceledOnTouchOutsideInterf canceledOnTouchOutsideListener;

    public GCDialog(Context context) {
        super(context);
        // A window feature must be requested before any content is set, so it is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public GCDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public GCDialog loadLayout(int layoutId) {
        // Inflated with no parent, so layout attributes on the root element are not applied.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(contentView);
        return this;
    }

    public View getView(int id) {
        return contentView != null ? contentView.findViewById(id) : findViewById(id);
    }

    public GCDialog setText(int id, CharSequence text) {
        View view = getView(id);
        // A missing id or a view that is not a TextView is skipped silently, and the chain goes
        // on.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public GCDialog setTextColor(int id, int color) {
        View view = getView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public GCDialog setTextColorRes(int id, int colorRes) {
        // The colour resource is resolved through the context, so colorRes must be a colour id,
        // not a colour value.
        return setTextColor(id, ContextCompat.getColor(getContext(), colorRes));
    }

    public GCDialog setVisible(int id, boolean visible) {
        View view = getView(id);
        if (view != null) {
            // Hiding uses GONE, so the view gives up its space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public GCDialog setImageResource(int id, int resId) {
        View view = getView(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public GCDialog setBackgroundResource(int id, int resId) {
        View view = getView(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    public GCDialog setGCCanceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public GCDialog setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public GCDialog setOnClickListener(int id, final OnClickListener listener) {
        // Wraps the dialog-level listener so it receives this dialog rather than the clicked view.
        return setOnClickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(GCDialog.this);
            }
        });
    }

    /**
     * The back key runs the listener instead of closing the dialog.
     */
    public GCDialog setKeyCodeBack(OnclickListener listener) {
        // Null restores Dialog's own back handling.
        keyCodeBackListener = listener;
        return this;
    }

    public GCDialog setStatusListener(GCDialogInterf listener) {
        statusListener = listener;
        return this;
    }

    public GCDialog setCanceledOnTouchOutsideListener(CanceledOnTouchOutsideInterf listener) {
        canceledOnTouchOutsideListener = listener;
        return this;
    }

    /**
     * Closes the dialog as a cancel (its OnCancelListener runs); does nothing when it is not shown.
     */
    public void dismissCancel() {
        if (isShowing()) {
            cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the dialog stays open unless the listener closes it.
        // The listener gets the owner activity, else the context when it is an Activity, else
        // null.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyCodeBackListener != null) {
            Context context = getContext();
            keyCodeBackListener.onClick(getOwnerActivity() != null ? getOwnerActivity()
                    : context instanceof Activity ? (Activity) context : null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent returns true only when it cancelled the dialog on a touch outside,
        // so the listener runs just for that case.
        if (super.onTouchEvent(event)) {
            if (canceledOnTouchOutsideListener != null) {
                canceledOnTouchOutsideListener.CanceledListener();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after the base onStart, when the dialog is being shown; onStop does the same when
        // it is hidden.
        if (statusListener != null) {
            statusListener.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (statusListener != null) {
            statusListener.onStop();
        }
    }

    public interface OnClickListener {
        void onClick(GCDialog dialog);
    }

    /**
     * Back key handler; gets the activity that owns the dialog.
     */
    public interface OnclickListener {
        void onClick(Activity activity);
    }
}
