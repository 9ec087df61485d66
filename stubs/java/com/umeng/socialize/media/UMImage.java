package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** UMeng share stand-in: an image to share, given as a bitmap or a URL, with an optional thumbnail. */
public class UMImage {
    private final Bitmap bitmap;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public Bitmap getBitmap() { return bitmap; }
    public String getUrl() { return url; }
    public UMImage getThumb() { return thumb; }
    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
