/*
 * Loads a bitmap from a URL synchronously through the Universal Image Loader singleton, caching it
 * in memory and on disk, so the call blocks until loading ends.
 */
package britenex.buddha.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil {
    public static Bitmap loadBitmap(String imageURL){
        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        return ImageLoader.getInstance().loadImageSync(imageURL,options);
    }
}
