package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the adapter's tags out on a sphere seen from the front: tags nearer the viewer are drawn
 * larger, more opaque and above the others. A tap on a tag goes to the OnTagClickListener.
 */
public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private TagsAdapter adapter;
    private OnTagClickListener listener;
    private float[][] points = new float[0][];

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // Evenly spread points on a unit sphere (golden-angle spiral); z > 0 faces the viewer.
        List<float[]> spots = new ArrayList<float[]>();
        for (int i = 0; i < count; i++) {
            float y = count == 1 ? 0 : 1 - 2f * i / (count - 1);
            float r = (float) Math.sqrt(1 - y * y);
            double angle = i * Math.PI * (3 - Math.sqrt(5));
            spots.add(new float[]{(float) (r * Math.cos(angle)), y, (float) (r * Math.sin(angle))});
        }
        Collections.sort(spots, new Comparator<float[]>() {
            @Override
            public int compare(float[] p, float[] q) {
                return Float.compare(p[2], q[2]);
            }
        });
        List<Integer> tags = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) tags.add(i);
        Collections.sort(tags, new Comparator<Integer>() {
            @Override
            public int compare(Integer p, Integer q) {
                return adapter.getPopularity(p) - adapter.getPopularity(q);
            }
        });
        points = new float[count][];
        // Back to front, so nearer tags are added later and drawn on top.
        for (int k = 0; k < count; k++) {
            final int position = tags.get(k);
            final View view = adapter.getView(getContext(), position, this);
            float[] spot = spots.get(k);
            points[k] = spot;
            float depth = (spot[2] + 1) / 2; // 0 back .. 1 front
            view.setAlpha(0.4f + 0.6f * depth);
            // The library blends its configured light and dark colours by depth; here the colour
            // is always white and only its alpha follows depth.
            adapter.onThemeColorChanged(view, Color.argb((int) (255 * (0.4f + 0.6f * depth)), 255, 255, 255));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(TagCloudView.this, view, position);
                }
            });
            addView(view);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Positions are fixed once rebuild runs. The library's view turns the sphere as the user drags
     * and can scroll on its own, but this one has no touch or scroll handling and never rotates.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        float radius = Math.min(cx, cy) * 0.75f;
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            int i = c; // children were added in the order of points
            float scale = 0.6f + 0.4f * (points[i][2] + 1) / 2;
            child.setScaleX(scale);
            child.setScaleY(scale);
            int x = cx + (int) (points[i][0] * radius) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (points[i][1] * radius) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
