package britenex.buddha.gc;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Picker dialog that drops down from the top of the screen, full width, offsetY pixels below the
 * top (under the caller's title bar) and offsetX pixels from the left.
 */
public class GCCityDialog extends GCDialog {

    public GCCityDialog(Context context, int offsetY, int offsetX) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.START);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = offsetX;
            params.y = offsetY;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public GCCityDialog loadLayout(int layoutId) {
        super.loadLayout(layoutId);
        return this;
    }
}
