/*
 * Paints the source through a clamped shader into a rounded rectangle on a new bitmap of the same
 * size, so the corners outside the curve stay unpainted, then recycles the source.
 */
package britenex.buddha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners (radius a tenth of its shorter side).
 */
public class CircleCornerForm implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // getConfig can return null, so ARGB_8888 is used then.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // A 200x100 image gets a radius of 10 px.
        float radius = Math.min(width, height) / 10f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (bitmap != source) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso adds this key to its cache key, so it must differ from other transformations'
        // keys.
        return "circle_corner";
    }
}
