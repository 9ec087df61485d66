package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Supplies TagCloudView with its tags. */
public abstract class TagsAdapter {
    private TagCloudView cloud;

    /** Number of tags. */
    public abstract int getCount();

    /** The view of the tag at this position. */
    public abstract View getView(Context context, int position, ViewGroup parent);

    /** The item of the tag at this position. */
    public abstract Object getItem(int position);

    /** Weight of the tag at this position; heavier tags are drawn nearer. */
    public abstract int getPopularity(int position);

    /** Told the colour (ARGB) the tag's view takes for its depth in the cloud. */
    public abstract void onThemeColorChanged(View view, int themeColor);

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }

    public final void notifyDataSetChanged() {
        if (cloud != null) cloud.rebuild();
    }
}
