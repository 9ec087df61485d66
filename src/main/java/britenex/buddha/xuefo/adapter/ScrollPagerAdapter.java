/*
 * Creates one ImageView per banner when the ViewPager asks for that page, loads its picture with a
 * rounded transform, and removes it again when the pager destroys the page. A tap hands the
 * banner's fields to SchemaUtil and then starts a BannerClick task with the banner id, whose
 * response is not read.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Pages of a banner carousel, one picture per banner. A tap opens what the banner points to, the
 * same way as the home pop-up banner (SchemaUtil), and counts the click (Banner.BannerClick).
 */
public class ScrollPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<StudyBannerBean> banners;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no items.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, as instantiateItem returns it, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is below getCount, so the list cannot be null here.
        final StudyBannerBean banner = banners.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadingManage.loadWithDefaultTransform(context, banner.getLogoUrl(), image, new GlideRoundTransform(context, 6));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If opening the banner throws, the exception is reported and the click is not
                // counted, because the count starts after the opening call.
                try {
                    SchemaUtil.openSchemaWithBannerExtra(context, banner.getIsMustLogin(), banner.getTypeId(),
                            banner.getToUrl(), banner.getShareUrl(), banner.getTitle(), banner.getContents(),
                            banner.getToId(), banner.getToModel(), true);
                    // Each tap creates a new cached thread pool to run the counting request.
                    new BannerClick().executeOnExecutor(Executors.newCachedThreadPool(), banner.getId());
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * Being static, it holds no reference to the adapter. The response is parsed as a String and
     * dropped, and any exception is only reported.
     */
    private static class BannerClick extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            try {
                new DataHandle<String>("").appCallPost(AppCallPost.GetBannerClickById(params[0]), new TypeToken<String>() {
                }.getType());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }
}
