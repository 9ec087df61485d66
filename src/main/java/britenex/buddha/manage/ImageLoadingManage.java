package britenex.buddha.manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.sendgift.view.BlurTransformation;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.utils.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

/**
 * Image loading manager built on Glide and Universal Image Loader.
 */
public class ImageLoadingManage {

    /**
     * Used only as the log tag when resolveUrl or the resource loaders get a null ImageView.
     */
    private static final String TAG = "ImageLoadingManage";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ImageLoadingManage instance;

    private static void displayWithListener(String uri, ImageView imageView, SimpleImageLoadingListener listener) {
        ImageLoader.a().a(uri, imageView, listener);
    }

    private static void displayImage(String uri, ImageView imageView) {
        ImageLoader.a().a(uri, imageView);
    }

    public static File getDiskCacheDir() {
        return ImageLoader.a().f().a();
    }

    /**
     * The display options are built first because they are passed into the configuration, which is
     * then handed on as a whole.
     */
    public static void init(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .c(R.drawable.default_image)
                .d(R.drawable.default_image)
                .b(true)
                .d(true)
                .a(ImageScaleType.EXACTLY)
                .d();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .a(3)
                .a(480, 800)
                .b(3)
                .a()
                .c(8388608)
                .a(QueueProcessingType.LIFO)
                .a(options)
                .a(new WeakMemoryCache())
                .f(30 * 1024 * 1024)
                .b()
                .c();
        ImageLoader.a().a(config);
        L.b(false);
    }

    public static void clearCache() {
        ImageLoader.a().h();
        ImageLoader.a().d();
    }

    /**
     * Not logged in always shows default_face_image and starts no request.
     */
    public static void loadFaceImage(ImageView imageView) {
        if (!UserInfo.isLogin()) {
            imageView.setImageResource(R.drawable.default_face_image);
            return;
        }

        String avatarUrl = MainApplication.userInfo.getFaceImageCode();
        // The literal text "null" is treated like an empty value and falls back to the default
        // face image.
        if (!"null".equals(avatarUrl) && !TextUtils.isEmpty(avatarUrl)) {
            // Any value containing "http" is used as is, so both http and https addresses pass.
            // Anything else gets the media host prefix, e.g. "face/1.jpg" becomes the prefix plus
            // "face/1.jpg".
            if (avatarUrl.contains("http")) {
            loadWithDefaultTransform(MainApplication.instance, MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
            } else {
            // The prefixed value now contains "http:", so loadWithTransformAndSize will not prefix
            // it a second time.
            loadWithDefaultTransform(MainApplication.instance, "http://media.example/" + MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
            }
        } else {
            imageView.setImageResource(R.drawable.default_face_image);
        }
    }

    /**
     * Null, empty or the text "null" shows default_image and makes no request. Relative paths get
     * the media host prefix. Every load uses GlideRoundTransform with 5.
     */
    public static void loadUrlImage(String url, ImageView imageView) {
        if (url == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        // Only "http:", "https" and "file:" count as absolute here. Any other path, e.g. "a.png",
        // is prefixed.
        if (!url.contains("http:") && !url.contains("file:") && !url.contains("https")) {
            loadWithDefaultTransform(MainApplication.instance, "http://media.example/" + url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
        } else {
            loadWithDefaultTransform(MainApplication.instance, url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
        }
    }

    /**
     * Same empty handling as loadUrlImage, but the display goes through displayWithListener rather
     * than Glide.
     */
    public static void loadUrlWithListener(String url, ImageView imageView, SimpleImageLoadingListener listener) {
        if (url == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        // The test is for "http" without a colon, so any url containing that text is left
        // unprefixed.
        if (!url.contains("http") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        displayWithListener(url, imageView, listener);
    }

    public static void loadWithGlide(Context context, String url, ImageView imageView) {
        Glide.c(context).a(url)
                .d(R.drawable.default_image)
                .d()
                .a(imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.c(context).a(url)
                .d(placeholderRes)
                .d()
                .a(imageView);
    }

    public static void loadResourceWithPlaceholder(Context context, int imageRes, ImageView imageView, int placeholderRes) {
        Glide.c(context).a(Integer.valueOf(imageRes))
                .d(placeholderRes)
                .d()
                .a(imageView);
    }

    public static void loadWithPlaceholderDefault(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.c(context).a(url).d(placeholderRes).d().a(imageView);
    }

    public static void loadWithSize(Context context, String url, ImageView imageView, int placeholderRes, int size) {
        Glide.c(context).a(url).d(placeholderRes).j(size).a(imageView);
    }

    public static void loadIntoTarget(Context context, String url, GlideDrawableImageViewTarget target, int placeholderRes) {
        Glide.c(context).a(url).d(placeholderRes).b(target);
    }

    public static void loadTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        Glide.c(context).a(url)
                .d()
                .a(transformation)
                .a(imageView);
    }

    public static void loadCropTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.c(context).a(url)
                .a(new CenterCrop(context), transformation)
                .a(imageView);
    }

    public static void loadPlaceholderTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.c(context).a(url)
                .d(placeholderRes)
                .d()
                .a(transformation)
                .a(imageView);
    }

    public static void loadIntoSimpleTarget(Context context, String url, SimpleTarget target, int placeholderRes) {
        Glide.c(context).a(url).j().f().b(target);
    }

    public static void loadIntoSimpleTargetTransformed(Context context, String url, SimpleTarget target, BitmapTransformation transformation, int placeholderRes) {
        Glide.c(context).a(url).j().a(new CenterCrop(context), transformation).b(target);
    }

    public static void loadBlurred(Context context, String url, ImageView imageView, BlurTransformation transformation, int placeholderRes) {
        Glide.c(context).a(url)
                .d()
                .b(500)
                .d(placeholderRes)
                .a(new Transformation[]{transformation})
                .a(imageView);
    }

    public static void loadResourceIntoTarget(Context context, int imageRes, SimpleTarget target, BitmapTransformation transformation, int radius) {
        Glide.c(context).a(Integer.valueOf(imageRes)).j().b(radius).a(new CenterCrop(context), transformation).b(target);
    }

    public static void loadResourceBlurred(Context context, int imageRes, ImageView imageView, BlurTransformation transformation, int radius) {
        Glide.c(context).a(Integer.valueOf(imageRes)).j().b(radius).f().a(new Transformation[]{transformation}).a(imageView);
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.c(context).a(url)
                .d(placeholderRes)
                .d()
                .a(imageView);
    }

    public static void loadFitCenter(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.c(context).a(url)
                .f()
                .d(placeholderRes)
                .d()
                .a(imageView);
    }

    public static void loadResourceTransformed(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.c(context).a(Integer.valueOf(imageRes))
                .a(new CenterCrop(context), transformation)
                .a(imageView);
    }

    public static void loadWithDefault(Context context, String url, ImageView imageView) {
        loadWithFallback(context, url, imageView, R.drawable.default_image);
    }

    /**
     * A null or empty url is passed to Glide unchanged. Unlike toFullUrl, the text "null" is not
     * excluded, so it is prefixed like any relative path.
     */
    public static void loadWithFallback(Context context, String url, ImageView imageView, int fallbackRes) {
        if (!TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.c(context).a(url)
                .f()
                .d(fallbackRes)
                .d()
                .a(imageView);
    }

    /**
     * Prefixing follows the same rule as toFullUrl, with "null" and empty values passed through
     * unchanged.
     */
    public static void loadNoPlaceholder(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.c(context).a(url)
                .f()
                .e()
                .a(imageView);
    }

    public static void loadCenterNoPlaceholder(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.c(context).a(url).f().d().a(imageView);
    }

    public static void loadUrlTargetTransformed(Context context, String url, BitmapTransformation transformation, GlideDrawableImageViewTarget target, int placeholderRes) {
        Glide.c(context).a(toFullUrl(url)).d(placeholderRes).d().a(transformation).b(target);
    }

    public static void loadBlurUrl(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.c(context).a(toFullUrl(url))
                .d()
                .b(500)
                .d(placeholderRes)
                .a(new Transformation[]{transformation})
                .a(imageView);
    }

    public static void loadResourceCropped(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.c(context).a(Integer.valueOf(imageRes))
                .b(500)
                .a(new CenterCrop(context), transformation)
                .a(imageView);
    }

    public static void loadUrlCropped(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        Glide.c(context).a(toFullUrl(url)).a(new CenterCrop(context), transformation).a(imageView);
    }

    public static void loadResourceCropWithDelay(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.c(context).a(Integer.valueOf(imageRes))
                .b(500)
                .a(new CenterCrop(context), transformation)
                .a(imageView);
    }

    public static void loadWithDefaultTransform(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        loadWithTransformAndSize(context, url, imageView, R.drawable.default_image, transformation);
    }

    /**
     * Every relative-path loader funnels here. Glide always applies a CenterCrop first, then the
     * given transformation.
     */
    public static void loadWithTransformAndSize(Context context, String url, ImageView imageView, int fallbackRes, BitmapTransformation transformation) {
        if (!TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.c(context).a(url)
                .b(500)
                .d(fallbackRes)
                .a(new CenterCrop(context), transformation)
                .a(imageView);
    }

    /**
     * Null, empty and "null" come back unchanged. The test is contains, not startsWith, so a
     * scheme anywhere in the string keeps it as is. "img/2.png" becomes the media host prefix plus
     * "img/2.png".
     */
    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            return "http://media.example/" + url;
        }
        return url;
    }

    /**
     * Double-checked locking: the unsynchronized read avoids taking the lock once the instance
     * exists.
     */
    public static ImageLoadingManage getInstance() {
        if (instance == null) {
            synchronized (ImageLoadingManage.class) {
                if (instance == null) {
                    instance = new ImageLoadingManage();
                }
            }
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can still construct it.
     */
    protected ImageLoadingManage() {
    }

    /**
     * An empty return tells the caller to start no request. The view check comes first because the
     * next branch writes to the view.
     */
    private String resolveUrl(String url, ImageView imageView, boolean addHostPrefix) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug(TAG, "ImageView is null");
            return "";
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return "";
        }
        // With addHostPrefix false, a relative path is returned unprefixed.
        if (addHostPrefix && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            return "http://media.example/" + url;
        }
        return url;
    }

    /** Loads an image, prefixing the media host to relative paths when prefixHost is set. */
    public void loadResolved(Context context, String url, ImageView imageView, boolean prefixHost) {
        // When resolved is empty, the view already shows default_image, or is null and was logged.
        String resolved = resolveUrl(url, imageView, prefixHost);
        if (!TextUtils.isEmpty(resolved)) {
            Glide.c(context).a(resolved).g().a(imageView);
        }
    }

    /** Loads an image, always prefixing the media host to relative paths. */
    public void loadUrlDefault(Context context, String url, ImageView imageView) {
        loadResolved(context, url, imageView, true);
    }

    /** Loads a resource drawable. */
    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug(TAG, "ImageView is null");
            return;
        }
        Glide.c(context).a(Integer.valueOf(resourceId)).g().a(imageView);
    }

    /** Skips when url is empty; prefixes the media host when addHostPrefix is set. */
    public void loadResolvedIfNotEmpty(Context context, String url, ImageView imageView, boolean addHostPrefix) {
        // An empty url returns before resolveUrl, so the view keeps its current image instead of
        // switching to default_image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String resolved = resolveUrl(url, imageView, addHostPrefix);
        if (TextUtils.isEmpty(resolved)) {
            return;
        }
        Glide.c(context).a(resolved).d().g().a(imageView);
    }

    /** Skips when url is empty; always prefixes the media host to relative paths. */
    public void loadNonEmptyUrl(Context context, String url, ImageView imageView) {
        loadResolvedIfNotEmpty(context, url, imageView, true);
    }

    /** Loads a resource drawable. */
    public void loadResourceFit(Context context, int resourceId, ImageView imageView) {
        if (imageView == null) {
            LogUtil.getInstance().logDebug(TAG, "ImageView is null");
            return;
        }
        Glide.c(context).a(Integer.valueOf(resourceId)).d().g().a(imageView);
    }

    /** Loads an image with a drawable placeholder, center-cropped and then transformed. */
    public static void loadWithDrawablePlaceholder(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation transformation) {
        // The caller's placeholder Drawable is used in place of a resource id, and the loaded
        // image is center-cropped before the transformation.
        Glide.c(context).a(url).a(placeholder).d().a(new CenterCrop(context), transformation).a(imageView);
    }

}
