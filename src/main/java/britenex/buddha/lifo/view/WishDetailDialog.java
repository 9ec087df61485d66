/*
 * Shows a single wish in one of two modes chosen by isWishMode, which decides whether data is cast
 * to WishBean or to WishTreeBean. onCreate inflates the layout, finds the views, binds the content
 * and then wires the clicks; binding and wiring both need the views found first. Taps on bless,
 * finish and delete are reported to the WishCallback with the position given at construction and
 * an action code, while a tap on the center tag closes the dialog. The host calls updateBlessNum
 * or updateStatus to refresh the open dialog once it has handled an action.
 */
package britenex.buddha.lifo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

public class WishDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * The type of this object must match isWishMode. A mismatch makes the cast in bindContent
     * throw; ExCatch.handle receives the exception and the views stay partly bound.
     */
    private Object data;
    private int backgroundRes = 0;
    private boolean isWishMode = false;


    private TextView content, nameText, finishButton, deleteButton, zhufuText;
    private ImageView stateIcon, stateImage;
    private LinearLayout zhufuLayout;
    private RelativeLayout centerTag;
    private WishCallback callback;
    /**
     * This is only passed back through the callback, so the host can tell which wish the action
     * concerns.
     */
    private int position = 0;

    public WishDetailDialog(Context context, Object data, boolean isWishMode, int position, int backgroundRes) {
        super(context, R.style.Dialog_BlackWindowBack);
        this.isWishMode = isWishMode;
        this.data = data;
        this.backgroundRes = backgroundRes;
        this.position = position;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_wish_detail);
        // A back press or a touch outside the dialog closes it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
        bindContent();
        setClickListeners();
    }


    private void bindContent() {
        try {
            int zhufuResId = R.drawable.wish_zhu_fu_press;
            int zhufuDefault = R.drawable.wish_zhu_fu_normal;
            if (isWishMode) {
                WishBean wish = (WishBean) data;
                // Only an isBless value of 1 selects the pressed icon; any other value shows the
                // normal one.
                int resId = (wish.getIsBless() == 1) ? zhufuResId : zhufuDefault;
                stateIcon.setImageResource(resId);
                // The bless count goes through Utils.formatCountWan before it fills the
                // wish_zhu_fu_other format.
                zhufuText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatCountWan(getContext(), wish.getBlessNums())));
                content.setText(wish.getContents());
                deleteButton.setVisibility(View.VISIBLE);
                // Status 2 hides the finish button and shows the state image. Any other status
                // leaves the finish button at its layout visibility.
                if (wish.getStatus() == 2) {
                    finishButton.setVisibility(View.GONE);
                    stateImage.setVisibility(View.VISIBLE);
                } else {
                    stateImage.setVisibility(View.GONE);
                }
            } else {
                // Tree mode shows the author's name between dashes and hides the state image and
                // both action buttons.
                WishTreeBean wish = (WishTreeBean) data;
                int resId = (wish.getIsBless() == 1) ? zhufuResId : zhufuDefault;
                stateIcon.setImageResource(resId);
                zhufuText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatCountWan(getContext(), wish.getBlessNum())));
                content.setText(wish.getContent());
                nameText.setText("—— " + wish.getName() + " ——");
                stateImage.setVisibility(View.GONE);
                finishButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    private void setClickListeners() {
        zhufuLayout.setOnClickListener(this);
        centerTag.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.wish_center_tag://中间的
                    dismiss();
                    break;
                case R.id.wish_zhufu_layout://祝福
                    // In wish mode a bless tap only closes the dialog; in tree mode it reports
                    // action 1.
                    if (isWishMode) {
                        dismiss();
                    } else {
                        // If no callback has been set, the action is silently dropped.
                        if (callback != null) {
                            callback.onWishAction(position, 1);
                        }
                    }
                    break;
                // Neither finish nor delete dismisses the dialog here; the host decides that after
                // handling the action.
                case R.id.wish_already_finish_btn:
                    if (callback != null) {
                        callback.onWishAction(position, 2);
                    }
                    break;
                case R.id.wish_delete_btn:
                    if (callback != null) {
                        callback.onWishAction(position, 3);
                    }
                    break;
            }

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void initViews() {
        zhufuLayout = (LinearLayout) findViewById(R.id.wish_zhufu_layout);
        zhufuText = (TextView) findViewById(R.id.dialog_tv_zhufu);
        stateIcon = (ImageView) findViewById(R.id.zhufu_state_iv);
        content = (TextView) findViewById(R.id.dialog_tv_content);

        centerTag = (RelativeLayout) findViewById(R.id.wish_center_tag);
        nameText = (TextView) findViewById(R.id.dialog_tv_name);
        finishButton = (TextView) findViewById(R.id.wish_already_finish_btn);
        deleteButton = (TextView) findViewById(R.id.wish_delete_btn);
        stateImage = (ImageView) findViewById(R.id.wish_state);
        // backgroundRes is applied here because the view only exists after setContentView. With
        // the default of 0, setBackgroundResource clears the background.
        centerTag.setBackgroundResource(backgroundRes);
    }

    /**
     * 更新祝福数量
     */
    public void updateBlessNum(boolean isBlessed, int num) {
        // This always casts data to WishTreeBean. In wish mode the cast throws after the text has
        // already been updated, and the exception is only printed. Before onCreate the views are
        // null, so the call also ends in a printed exception.
        try {

            zhufuText.setText(String.format(getContext().getString(R.string.wish_zhu_fu_other), Utils.formatCountWan(getContext(), num)));
            WishTreeBean wish = (WishTreeBean) data;
            wish.setBlessNum(num);
            // isBless is set to 1 so that the icon below shows the pressed state.
            wish.setIsBless(1);
            stateIcon.setImageResource(wish.getIsBless() == 1 ? R.drawable.wish_zhu_fu_press : R.drawable.wish_zhu_fu_normal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 更新愿望状态
     */
    public void updateStatus(int status) {
        // This touches views without a null check or a catch, so it must only be called after the
        // dialog has been created.
        if (status == 2) {
            finishButton.setVisibility(View.GONE);
            stateImage.setVisibility(View.VISIBLE);
        } else {
            stateImage.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the decor padding and setting MATCH_PARENT width make the dialog span the full
     * screen width.
     */
    public void setWindowFullWidth() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public WishCallback getCallback() {
        return callback;
    }

    public void setCallback(WishCallback callback) {
        this.callback = callback;
    }

    public interface WishCallback {
        void onWishAction(int position, int type);//1：祝福；2：已达成；3：删除
    }
}
