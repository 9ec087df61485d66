package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Fills the images of a NineGridImageView and answers taps on them.
 *
 * @param <T> the item type of the image list
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T item);

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
