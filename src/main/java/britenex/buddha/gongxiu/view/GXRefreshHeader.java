/*
 * Pull-to-refresh header that swaps ArrowRefreshHeader's content for an inflated layout whose
 * height follows the drag. onMove grows or shrinks that height and flips between states 0 and 1
 * around contentHeight. releaseAction enters state 2 and either settles at contentHeight or
 * collapses. refreshComplete shows state 3, then reset animates the height to zero and returns to
 * state 0. setState only changes the message text, and the visible height is the content layout's
 * height.
 */
package britenex.buddha.gongxiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.ArrowRefreshHeader;

public class GXRefreshHeader extends ArrowRefreshHeader {
    private TextView loadingText;
    private LinearLayout headerLayout;
    /**
     * onMove sets 0 and 1, releaseAction sets 2, and refreshComplete sets 3.
     */
    private int state = 0;
    private int contentHeight;

    public GXRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public GXRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The content starts at height 0, so the header begins collapsed. contentHeight is measured
     * right after and serves as both the pull threshold and the height held while refreshing.
     */
    private void initView() {
        removeAllViews();
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_gx_loading, null);
        headerLayout = linearLayout;
        loadingText = (TextView) linearLayout.findViewById(R.id.gxloading_text);
        setGravity(Gravity.CENTER);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0);
        addView(headerLayout, contentParams);
        measure(-2, -2);
        contentHeight = this.getMeasuredHeight();
    }

    @Override
    public void reset() {
        animateVisibleHeight(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(0);
            }
        }, 500);
    }


    @Override
    public void refreshComplete() {
        setState(3);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    @Override
    public void setVisibleHeight(int height) {
        // The clamp means a large upward move, such as visible 40 with delta -60, leaves 0 rather
        // than a negative height.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        // Repeating the current state is ignored, so onMove can call this on every drag step.
        if (state == this.state) return;

        switch (state) {
            case 0:
                if (this.state == 1) {
                }
                if (this.state == 2) {
                }
                loadingText.setText(getContext().getString(R.string.lord_more_message));
                break;

            case 1:
                if (this.state != 1) {
                    loadingText.setText(getContext().getString(R.string.lord_more_message));
                }
                break;
            case 2:
                loadingText.setText(getContext().getString(R.string.lording_message));
                break;
            case 3:
                loadingText.setText(getContext().getString(R.string.lording_complete_message));
                break;

            default:
        }
        this.state = state;
    }

    @Override
    public void onMove(float delta) {
        // A collapsed header only opens on a positive delta. States 2 and 3 keep their text while
        // the height changes.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= 1) { // 未处于刷新状态
                if (getVisibleHeight() > contentHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        final int height = getVisibleHeight();
        // Example with contentHeight 100: a release at 130 in state 0 or 1 starts refreshing,
        // returns true and animates to 100. A release at 80 returns false and animates to 0.
        if (getVisibleHeight() > contentHeight && state < 2) {
            setState(2);
            isOnRefresh = true;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (state == 2 && height <= contentHeight) {
        }
        int destHeight = (state == 2) ? contentHeight : 0;
        animateVisibleHeight(destHeight);

        return isOnRefresh;
    }

    /**
     * A 300 ms animation from the current height; each value goes through setVisibleHeight, so the
     * clamp applies.
     */
    private void animateVisibleHeight(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

}
