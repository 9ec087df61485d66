package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Supplies TagCloudView with its tags, under the names the callers use. */
public abstract class TagsAdapter {
    private TagCloudView cloud;

    /** Number of tags. */
    public abstract int a();

    /** The view of the tag at this position. */
    public abstract View a(Context context, int position, ViewGroup parent);

    /** The item of the tag at this position. */
    public abstract Object a(int position);

    /** Weight of the tag at this position; heavier tags are drawn nearer. */
    public abstract int b(int position);

    /** Told the colour (ARGB) the tag's view takes for its depth in the cloud. */
    public abstract void a(View view, int themeColor);

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }

    public final void notifyDataSetChanged() {
        if (cloud != null) cloud.rebuild();
    }
}
