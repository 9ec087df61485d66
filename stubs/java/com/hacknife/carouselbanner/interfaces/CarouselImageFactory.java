package com.hacknife.carouselbanner.interfaces;

import android.widget.ImageView;

/** Loads a banner image URL into its ImageView. */
public interface CarouselImageFactory {
    void onLoadFactory(String url, ImageView view);
}
