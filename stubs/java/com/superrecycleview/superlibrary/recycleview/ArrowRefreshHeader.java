/*
 * Shows only a line of status text for each state; the library's header also shows an arrow that
 * turns between the pull and release states and a progress spinner while refreshing, and this one
 * draws neither.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh header of SuperRecyclerView. It grows with the finger (onMove); on release
 * (releaseAction) past its full height it turns to refreshing and stays open until
 * refreshComplete. States: 0 pull, 1 release to refresh, 2 refreshing, 3 done.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private LinearLayout content;
    private TextView statusText;
    private int state = STATE_NORMAL;
    protected int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        init();
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER);
        statusText = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        statusText.setPadding(pad, pad, pad, pad);
        content.addView(statusText);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        statusText.setText(text(STATE_NORMAL));
        statusText.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = statusText.getMeasuredHeight();
    }

    private static String text(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH: return "Release to refresh";
            case STATE_REFRESHING: return "Refreshing...";
            case STATE_DONE: return "Refreshed";
            default: return "Pull down to refresh";
        }
    }

    public void setState(int state) {
        if (state == this.state) return;
        if (statusText != null && statusText.getParent() != null) statusText.setText(text(state));
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        return ((LayoutParams) content.getLayoutParams()).height;
    }

    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    public boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > mMeasuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refreshing;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    public void reset() {
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
