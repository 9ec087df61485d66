/*
 * Supplies the carousel banner's image loader: each banner URL is loaded with Glide into the given
 * ImageView, center-cropped and then passed to GlideRoundTransform with 4.
 */
package britenex.buddha.view;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.hacknife.carouselbanner.interfaces.CarouselImageFactory;

public class ImageFactory
        implements CarouselImageFactory {
    private Context context;

    public ImageFactory(Context context) {
        this.context = context;
    }

    /**
     * Transforms run in array order, so the corners are rounded on the cropped bitmap that already
     * fits the view.
     */
    @Override
    public void onLoadFactory(String string, ImageView imageView) {
        // 居中裁剪并加圆角
        Glide.with(this.context).load(string).transform(new BitmapTransformation[]{new CenterCrop(this.context), new GlideRoundTransform(this.context, 4)}).into(imageView);
    }
}
