/*
 * Shows images in ImageViews through Universal Image Loader (UIL) and Glide, and returns bitmaps
 * to callbacks. init configures UIL's caches and threads, then makes UIL, Glide and Picasso pass
 * each network address through Config.url before fetching. The UIL-based helpers (displayImage,
 * getDiskCacheDir, clearCache, loadUrlWithListener) rely on ImageLoader having been configured by
 * init first. Many helpers turn a relative path into a full address by prefixing the media host
 * when the text has no "http:", "https:" or "file:" (a few test only "http"), then choose
 * placeholder, cross-fade, crop and transformation. A lazily created singleton adds instance
 * methods that resolve the URL through resolveUrl and skip the load when it returns an empty
 * string.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.sendgift.view.BlurTransformation;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.utils.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image loading manager built on Glide and Universal Image Loader.
 */
public class ImageLoadingManage {

    /**
     * Log tag for the debug messages written when an instance method gets a null ImageView.
     */
    private static final String TAG = "ImageLoadingManage";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private static volatile ImageLoadingManage instance;

    /**
     * Passes the URI to UIL unchanged, so callers must give a full address; the listener receives
     * UIL's start, complete and fail callbacks.
     */
    private static void displayWithListener(String uri, ImageView imageView, SimpleImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, listener);
    }

    private static void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /**
     * Reads the directory from the disk cache that init's configuration created, so it depends on
     * init having run.
     */
    public static File getDiskCacheDir() {
        return ImageLoader.getInstance().getDiskCache().getDirectory();
    }

    /**
     * Call once, before any UIL-based helper, with a long-lived context. UIL is configured before
     * Glide and Picasso are routed.
     */
    public static void init(Context context) {
        // Default options for every UIL call that passes none: default_image while loading and
        // after failure, kept in memory and on disk, decoded to the exact target size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Three worker threads at priority 3. Decoded images are capped at 480x800 for the memory
        // cache, with one size per image kept in memory. The memory cache is 8388608 = 8 × 1024 ×
        // 1024 bytes and the disk cache 30 × 1024 × 1024 = 31457280 bytes. LIFO serves the newest
        // request first, so the rows a scrolling list reaches last load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .memoryCacheExtraOptions(480, 800)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(8388608)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(30 * 1024 * 1024)
                .writeDebugLogs()
                .imageDownloader(new BaseImageDownloader(context) {
                    // UIL sends only http and https addresses to getStreamFromNetwork, so each of
                    // these goes through Config.url before download, while file, asset and
                    // drawable sources are read directly.
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        return super.getStreamFromNetwork(Config.url(imageUri), extra);
                    }
                })
                .build();
        // The options and downloader above take effect only from this call on, and every
        // ImageLoader.getInstance() user in this class depends on it.
        ImageLoader.getInstance().init(config);
        // Turns UIL's log output off once the configuration is in place.
        L.writeLogs(false);
        // Done after UIL's setup, so that all three libraries rewrite network addresses the same
        // way.
        routeToConfiguredHost(context);
    }

    /**
     * Glide's and Picasso's network loads go through Config.url, like UIL's above, so every picture
     * comes from the configured server whatever host its URL names.
     */
    private static void routeToConfiguredHost(Context context) {
        // Replaces Glide's GlideUrl-to-stream loader. Glide hands http and https strings passed to
        // load() to this loader, while resource IDs and files go through other loaders and are not
        // rewritten.
        Glide.get(context).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context c, GenericLoaderFactory factories) {
                // Extends the stock HttpURLConnection loader, so fetching works as before and only
                // the address handed to it changes.
                return new HttpUrlGlideUrlLoader() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // The rewritten text is wrapped in a fresh GlideUrl, and the requested
                        // width and height pass through unchanged.
                        return super.getResourceFetcher(new GlideUrl(Config.url(model.toStringUrl())), width, height);
                    }
                };
            }

            // Nothing to release, since the factory keeps no state.
            @Override
            public void teardown() {
            }
        });
        // Picasso allows the singleton to be set only once, and throws IllegalStateException if
        // one already exists.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    // Requests without a URI, such as resource IDs, pass unchanged. Any other
                    // request is rebuilt with the address returned by Config.url.
                    return request.uri == null ? request
                            : request.buildUpon().setUri(Uri.parse(Config.url(request.uri.toString()))).build();
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // made by an earlier init in this process; it routes the same way
        }
    }

    /**
     * Clears only UIL's caches. Anything cached by Glide or Picasso stays.
     */
    public static void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * A logged-out user, an empty avatar code or the text "null" all get default_face_image.
     * Otherwise the avatar loads center-cropped with GlideRoundTransform(…, 5) and default_image
     * as placeholder.
     */
    public static void loadFaceImage(ImageView imageView) {
        if (!UserInfo.isLogin()) {
            imageView.setImageResource(R.drawable.default_face_image);
            return;
        }

        String avatarUrl = MainApplication.userInfo.getFaceImageCode();
        // The literal text "null" is treated the same as an empty code.
        if (!"null".equals(avatarUrl) && !TextUtils.isEmpty(avatarUrl)) {
            // Here any "http" in the code counts as a full address, a looser test than the "http:"
            // and "https:" checks in loadWithTransformAndSize.
            if (avatarUrl.contains("http")) {
            loadWithDefaultTransform(MainApplication.instance, MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
            } else {
            // Example: the code "face/7.jpg" becomes the media host plus "face/7.jpg", which then
            // contains "http:", so loadWithTransformAndSize does not prefix it again.
            loadWithDefaultTransform(MainApplication.instance, "http://media.example/" + MainApplication.userInfo.getFaceImageCode(), imageView, new GlideRoundTransform(MainApplication.instance, 5));
            }
        } else {
            imageView.setImageResource(R.drawable.default_face_image);
        }
    }

    /**
     * Null, empty or "null" gives default_image without a load. Otherwise the image loads with a
     * 500 ms fade, center crop and rounded corners of 5.
     */
    public static void loadUrlImage(String url, ImageView imageView) {
        if (url == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        if (!url.contains("http:") && !url.contains("file:") && !url.contains("https")) {
            loadWithDefaultTransform(MainApplication.instance, "http://media.example/" + url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
        } else {
            loadWithDefaultTransform(MainApplication.instance, url, imageView, new GlideRoundTransform(MainApplication.instance, 5));
        }
    }

    /**
     * Goes through UIL rather than Glide, so init's display options apply and the listener
     * receives UIL's callbacks. Empty input sets default_image and never reaches the listener.
     */
    public static void loadUrlWithListener(String url, ImageView imageView, SimpleImageLoadingListener listener) {
        if (url == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.drawable.default_image);
            return;
        }
        // Any URL containing "http" anywhere, or "file:", is left as given. Anything else gets the
        // media host prefix.
        if (!url.contains("http") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        displayWithListener(url, imageView, listener);
    }

    /**
     * The URL is used as given, with default_image shown until the image fades in.
     */
    public static void loadWithGlide(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.default_image)
                .crossFade()
                .into(imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .crossFade()
                .into(imageView);
    }

    /**
     * Boxing to Integer makes Glide treat the value as an Android resource ID instead of a string
     * address.
     */
    public static void loadResourceWithPlaceholder(Context context, int imageRes, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(Integer.valueOf(imageRes))
                .placeholder(placeholderRes)
                .crossFade()
                .into(imageView);
    }

    public static void loadWithPlaceholderDefault(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).crossFade().into(imageView);
    }

    public static void loadWithSize(Context context, String url, ImageView imageView, int placeholderRes, int size) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(size).into(imageView);
    }

    /**
     * The caller's target decides how the loaded drawable is shown, which allows overriding the
     * default ImageView handling.
     */
    public static void loadIntoTarget(Context context, String url, GlideDrawableImageViewTarget target, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(target);
    }

    /**
     * The caller's transformation is the only one applied, so no crop runs before it and no
     * placeholder is shown.
     */
    public static void loadTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(url)
                .crossFade()
                .transform(transformation)
                .into(imageView);
    }

    /**
     * CenterCrop runs first, so the second transformation works on a bitmap already cropped to the
     * view's size. A corner transform, for example, rounds the visible area's corners.
     */
    public static void loadCropTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    public static void loadPlaceholderTransformed(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .crossFade()
                .transform(transformation)
                .into(imageView);
    }

    /**
     * asBitmap makes the target receive a Bitmap instead of a drawable, scaled by fitCenter to fit
     * the target's size.
     */
    public static void loadIntoSimpleTarget(Context context, String url, SimpleTarget target, int placeholderRes) {
        Glide.with(context).load(url).asBitmap().fitCenter().into(target);
    }

    public static void loadIntoSimpleTargetTransformed(Context context, String url, SimpleTarget target, BitmapTransformation transformation, int placeholderRes) {
        Glide.with(context).load(url).asBitmap().transform(new CenterCrop(context), transformation).into(target);
    }

    /**
     * The second crossFade call sets the fade to 500 ms.
     */
    public static void loadBlurred(Context context, String url, ImageView imageView, BlurTransformation transformation, int placeholderRes) {
        Glide.with(context).load(url)
                .crossFade()
                .crossFade(500)
                .placeholder(placeholderRes)
                .bitmapTransform(new Transformation[]{transformation})
                .into(imageView);
    }

    public static void loadResourceIntoTarget(Context context, int imageRes, SimpleTarget target, BitmapTransformation transformation, int radius) {
        Glide.with(context).load(Integer.valueOf(imageRes)).asBitmap().placeholder(radius).transform(new CenterCrop(context), transformation).into(target);
    }

    public static void loadResourceBlurred(Context context, int imageRes, ImageView imageView, BlurTransformation transformation, int radius) {
        Glide.with(context).load(Integer.valueOf(imageRes)).asBitmap().placeholder(radius).fitCenter().transform(new Transformation[]{transformation}).into(imageView);
    }

    public static void loadPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .crossFade()
                .into(imageView);
    }

    public static void loadFitCenter(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .fitCenter()
                .placeholder(placeholderRes)
                .crossFade()
                .into(imageView);
    }

    /**
     * No placeholder or animation. The resource is center-cropped and then given the caller's
     * transformation.
     */
    public static void loadResourceTransformed(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(Integer.valueOf(imageRes))
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    /**
     * Same as loadWithFallback with default_image as placeholder.
     */
    public static void loadWithDefault(Context context, String url, ImageView imageView) {
        loadWithFallback(context, url, imageView, R.drawable.default_image);
    }

    /**
     * Example: "a/b.png" becomes the media host plus "a/b.png". An empty or null url is loaded
     * unchanged. Unlike toFullUrl, the text "null" is prefixed like any relative path.
     */
    public static void loadWithFallback(Context context, String url, ImageView imageView, int fallbackRes) {
        if (!TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.with(context).load(url)
                .fitCenter()
                .placeholder(fallbackRes)
                .crossFade()
                .into(imageView);
    }

    /**
     * Prefixes like toFullUrl. dontAnimate makes the image appear at once with no fade, and no
     * placeholder is set.
     */
    public static void loadNoPlaceholder(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.with(context).load(url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Same prefixing as loadNoPlaceholder, but the image fades in.
     */
    public static void loadCenterNoPlaceholder(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.with(context).load(url).fitCenter().crossFade().into(imageView);
    }

    /**
     * toFullUrl gives the address, and the caller's target receives the transformed drawable.
     */
    public static void loadUrlTargetTransformed(Context context, String url, BitmapTransformation transformation, GlideDrawableImageViewTarget target, int placeholderRes) {
        Glide.with(context).load(toFullUrl(url)).placeholder(placeholderRes).crossFade().transform(transformation).into(target);
    }

    /**
     * Same as loadBlurred but first completes relative paths with toFullUrl.
     */
    public static void loadBlurUrl(Context context, String url, ImageView imageView, BitmapTransformation transformation, int placeholderRes) {
        Glide.with(context).load(toFullUrl(url))
                .crossFade()
                .crossFade(500)
                .placeholder(placeholderRes)
                .bitmapTransform(new Transformation[]{transformation})
                .into(imageView);
    }

    /**
     * 500 ms fade, then center crop followed by the caller's transformation.
     */
    public static void loadResourceCropped(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(Integer.valueOf(imageRes))
                .crossFade(500)
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    /**
     * toFullUrl completes the address. Center crop runs before the caller's transformation, with
     * no placeholder.
     */
    public static void loadUrlCropped(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(toFullUrl(url)).transform(new CenterCrop(context), transformation).into(imageView);
    }

    /**
     * Does the same load as loadResourceCropped: a 500 ms fade, center crop, then the caller's
     * transformation.
     */
    public static void loadResourceCropWithDelay(Context context, int imageRes, ImageView imageView, BitmapTransformation transformation) {
        Glide.with(context).load(Integer.valueOf(imageRes))
                .crossFade(500)
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    /**
     * Shared by loadFaceImage and loadUrlImage. Fixes default_image as the placeholder.
     */
    public static void loadWithDefaultTransform(Context context, String url, ImageView imageView, BitmapTransformation transformation) {
        loadWithTransformAndSize(context, url, imageView, R.drawable.default_image, transformation);
    }

    /**
     * Steps in order: prefix a relative path, fade over 500 ms, show fallbackRes while loading,
     * then center-crop and apply the caller's transformation.
     */
    public static void loadWithTransformAndSize(Context context, String url, ImageView imageView, int fallbackRes, BitmapTransformation transformation) {
        if (!TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            url = "http://media.example/" + url;
        }
        Glide.with(context).load(url)
                .crossFade(500)
                .placeholder(fallbackRes)
                .transform(new CenterCrop(context), transformation)
                .into(imageView);
    }

    /**
     * Returns url unchanged when it is null, empty, "null" or already has "http:", "https:" or
     * "file:". Example: "p/1.jpg" gives the media host plus "p/1.jpg", while "null" stays "null".
     */
    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            return "http://media.example/" + url;
        }
        return url;
    }

    /**
     * The first null check avoids the lock once the instance exists. The second, inside the lock,
     * keeps two racing threads from each creating one.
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
     * Protected, so code outside the package reaches an instance only through getInstance or a
     * subclass.
     */
    protected ImageLoadingManage() {
    }

    /**
     * Returns an empty string to tell callers to skip the load. With a null view it only logs.
     * With an empty url it first sets default_image, so the view does not keep an old image.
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
        if (addHostPrefix && !url.contains("http:") && !url.contains("https:") && !url.contains("file:")) {
            return "http://media.example/" + url;
        }
        return url;
    }

    /** Loads an image, prefixing the media host to relative paths when prefixHost is set. */
    public void loadResolved(Context context, String url, ImageView imageView, boolean prefixHost) {
        String resolved = resolveUrl(url, imageView, prefixHost);
        // An empty result means resolveUrl has already handled the view, so Glide is not called.
        if (!TextUtils.isEmpty(resolved)) {
            Glide.with(context).load(resolved).centerCrop().into(imageView);
        }
    }

    /** Loads an image, always prefixing the media host to relative paths. */
    public void loadUrlDefault(Context context, String url, ImageView imageView) {
        loadResolved(context, url, imageView, true);
    }

    /** Loads a resource drawable. */
    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // A null view is only logged. Glide's into() is never reached with it.
        if (imageView == null) {
            LogUtil.getInstance().logDebug(TAG, "ImageView is null");
            return;
        }
        Glide.with(context).load(Integer.valueOf(resourceId)).centerCrop().into(imageView);
    }

    /** Skips when url is empty; prefixes the media host when addHostPrefix is set. */
    public void loadResolvedIfNotEmpty(Context context, String url, ImageView imageView, boolean addHostPrefix) {
        // Returns before resolveUrl, so an empty url leaves the view's current image in place
        // instead of setting default_image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String resolved = resolveUrl(url, imageView, addHostPrefix);
        // Here an empty result can only mean a null view, since empty urls returned above.
        if (TextUtils.isEmpty(resolved)) {
            return;
        }
        Glide.with(context).load(resolved).crossFade().centerCrop().into(imageView);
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
        // Same as loadResourceImage, plus a cross-fade.
        Glide.with(context).load(Integer.valueOf(resourceId)).crossFade().centerCrop().into(imageView);
    }

    /** Loads an image with a drawable placeholder, center-cropped and then transformed. */
    public static void loadWithDrawablePlaceholder(Context context, String url, ImageView imageView, Drawable placeholder, BitmapTransformation transformation) {
        // Takes the placeholder as a Drawable object, not a resource ID. Center crop runs before
        // the caller's transformation.
        Glide.with(context).load(url).placeholder(placeholder).crossFade().transform(new CenterCrop(context), transformation).into(imageView);
    }

    /**
     * Receives a bitmap loaded by loadBitmap.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Loads the image at url (a file path or an address) as a bitmap. If it cannot be loaded, the
     * callback gets the fallback resource instead.
     */
    public static void loadBitmap(final Context context, String url, final BitmapCallback callback, final int fallbackRes) {
        // The url is used as given, with no host prefix. SimpleTarget's no-argument constructor
        // asks Glide for the image at its original size.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // With a null callback the load still runs, but the bitmap is dropped.
                if (callback != null) {
                    callback.onBitmapLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (callback != null) {
                    // fallbackRes is decoded on the calling thread. decodeResource returns null
                    // for resources that are not bitmap images, such as XML drawables, so the
                    // callback can receive null.
                    callback.onBitmapLoaded(BitmapFactory.decodeResource(context.getResources(), fallbackRes));
                }
            }
        });
    }
}
