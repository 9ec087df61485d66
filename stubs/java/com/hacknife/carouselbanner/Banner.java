package com.hacknife.carouselbanner;

import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

/** Holds the image loader every CarouselBanner uses. */
public class Banner {
    private static CarouselImageFactory factory;

    public static void init(CarouselImageFactory imageFactory) {
        factory = imageFactory;
    }

    static CarouselImageFactory factory() {
        return factory;
    }
}
