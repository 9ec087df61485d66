/*
 * A bottom-anchored, full-width dialog offering up to two options plus a cancel row. The
 * constructor sets the option labels, and any empty label hides that option and its divider.
 * onCreate inflates the layout, finds and labels the views, sizes the window, and then wires the
 * clicks. Every tap notifies the optional listener and then dismisses the dialog.
 */
package britenex.buddha.master.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

public class MasterImageDialog extends Dialog {
    private Context context;
    OnClickListener listener;
    private TextView cancelText;
    private TextView photoText;
    private TextView albumsText;
    private View photoLine;
    private View albumsLine;
    private String photoLabel, albumsLabel;

    /**
     * The listener is read only when a row is tapped, so it can be set or replaced at any point
     * before that.
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Either label may be null or empty, and initViews then hides that option row together with
     * its divider line.
     */
    public MasterImageDialog(Context context, String photoLabel, String albumsLabel) {
        super(context, R.style.PoolBottomDialog);
        this.context = context;
        this.photoLabel = photoLabel;
        this.albumsLabel = albumsLabel;
    }

    public MasterImageDialog(Context context) {
        // Falls back to both labels from string resources, so both options are shown.
        this(context, context.getString(R.string.photography), context.getString(R.string.takeInPicture));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_image_bottom);
        // initViews must run before setListeners, because the listeners are attached to the
        // TextView fields that initViews looks up.
        initViews();
        setupWindow();
        setListeners();
    }

    private void setListeners() {
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog dismisses even when none is set.
                if (listener != null) {
                    listener.onPhotoClick();
                }
                dismiss();
            }
        });
        albumsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumsClick();
                }
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A full-width window combined with bottom gravity makes the dialog span the bottom edge
        // of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initViews() {
        photoText = (TextView) findViewById(R.id.text_photo);
        albumsText = (TextView) findViewById(R.id.text_albums);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        photoLine = findViewById(R.id.text_photo_line);
        albumsLine = findViewById(R.id.albums_line);

        // TextUtils.isEmpty is true for both null and "", so either value hides the photo row and
        // its line.
        if (!TextUtils.isEmpty(photoLabel)) {
            photoText.setText(photoLabel);
        } else {
            photoText.setVisibility(View.GONE);
            photoLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(albumsLabel)) {
            albumsText.setText(albumsLabel);
        } else {
            albumsText.setVisibility(View.GONE);
            albumsLine.setVisibility(View.GONE);
        }
    }

    /**
     * Each callback fires from its row's click handler, just before dismiss.
     */
    public interface OnClickListener {
        void onPhotoClick();// 相机拍照

        void onAlbumsClick();// 相册

        void onCancelClick();// 取消
    }
}
