package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/** One line of text at a time, turning to the next every few seconds while started. */
public class TextBannerView extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private final List<String> datas = new ArrayList<String>();
    private ITextBannerItemClickListener listener;
    private boolean started;
    /** The library turns with its own timer, not ViewFlipper's, which waits for a visible window. */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The library reads the interval, the animations and the text styling from XML attributes.
     * This stub ignores attrs beyond ViewFlipper's own: it always fades, turns every 3000 ms and
     * leaves the item TextViews in their default style.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            TextView text = new TextView(getContext());
            text.setText(datas.get(i));
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(datas.get(position), position);
                }
            });
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // as the library: two or more items start turning at once
        if (datas.size() > 1) startViewAnimator(); else stopViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (datas.size() > 1 && !started) {
            started = true;
            postDelayed(turn, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopViewAnimator();
    }
}
