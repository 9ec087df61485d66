/*
 * Binds NewsBean items to item_news_wife rows that show the title, publish time and up to three
 * images. Tapping a row opens NewsDetail and reports the tap in the background. convert and
 * getItemViewLayoutId, called by the base SuperBaseAdapter, cast each item to NewsBean and
 * delegate to bindItem and getLayoutId. bindItem picks the image strip's height and which of
 * image1 to image3 are visible from the media count, and falls back to the logo when there are no
 * medias. After opening NewsDetail, a tap runs AddNewsClickLog, which posts the news id and device
 * id through DataHandle.appCallPost and logs the value returned.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.config.Config;
import britenex.buddha.entity.Media;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import taobe.tec.jcc.JChineseConvertor;

public class NewsPageAdapterWife extends SuperBaseAdapter {
    Context context;
    /**
     * The constructor sets this to the data list, the object also handed to the base adapter.
     */
    public List<NewsBean> beans = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // Assumes the data list holds only NewsBean items; other types throw ClassCastException.
        bindItem(holder, (NewsBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (NewsBean) item);
    }

    public NewsPageAdapterWife(Context context, List data) {
        super(context, data);
        this.context = context;
        this.beans = data;
    }

    /**
     * Holds the most recently started click-log task; each tap overwrites it.
     */
    AsyncTask clickLogTask;
    protected void bindItem(BaseViewHolder holder, final NewsBean newsBean, int p) {
        String title = newsBean.getTitle();
        // Same title handling as the other news adapter: when Config.useProductionImId is false
        // the title passes through s2t, and on failure the untouched title is shown.
        if (!Config.useProductionImId) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            holder.setText(R.id.tv_time, newsBean.getPubTime());
            holder.setText(R.id.tv_title, title);
            // The listener is replaced on every bind and captures this row's newsBean, so recycled
            // rows open the right item.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent menu_intent = new Intent(context, NewsDetail.class);
                        menu_intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                        menu_intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                        menu_intent.putExtra("name", newsBean.getTitle());
                        context.startActivity(menu_intent);
                        // The device id falls back to an empty string when Utils.getDeviceId2
                        // returns null or empty; a second call reads the value.
                        String deviceId = "";
                        if(!TextUtils.isEmpty(Utils.getDeviceId2())){
                            deviceId = Utils.getDeviceId2();
                        }
                        // Params travel as Object: index 0 must be an Integer news id and index 1
                        // a String, to match the casts in postClickLog. Each tap runs the task on
                        // a newly created cached thread pool. The post is started after
                        // startActivity, so a failure here does not undo navigation.
                        clickLogTask = new AddNewsClickLog().executeOnExecutor(Executors.newCachedThreadPool(), newsBean.getId(),deviceId);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });

            List<Media> medias = newsBean.getMedias();
            final LinearLayout includeImg = holder.getView(R.id.ll_container);
            // The same LayoutParams object is edited and set back, so the height chosen below
            // overrides whatever a recycled row had.
            ViewGroup.LayoutParams parms =includeImg.getLayoutParams();

            // Row height depends on the image count. One image, or the logo fallback, gets 200dp;
            // two or more images get 80dp. Four or more medias show only the first three.
            if (medias != null && medias.size() > 0) {
                // Every branch sets the visibility of all three image views because a recycled row
                // may still show images from an item with a different count. For example, a row
                // that showed three images and is rebound to a one-image item hides image2 and
                // image3 here.
                switch (medias.size()) {
                    case 1:
                        parms.height = Utils.dpToPx(context,200);
                        includeImg.setLayoutParams(parms);
                        holder.setVisible(R.id.image1, true);
                        // A null or empty picUrl shows the default image instead of loading. The
                        // "".equals test comes first and is false for null, so the null check runs
                        // without throwing.
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(0).getPicUrl(), (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        }
                        includeImg.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2, false);
                        holder.setVisible(R.id.image3, false);
                        break;
                    case 2:
                        parms.height = Utils.dpToPx(context,80);
                        includeImg.setLayoutParams(parms);
                        holder.setVisible(R.id.image1, true);
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(0).getPicUrl(), (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        }
                        includeImg.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image2, true);
                        if (!"".equals(medias.get(1).getPicUrl()) && medias.get(1).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(1).getPicUrl(), (ImageView) holder.getView(R.id.image2), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image2, R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image3, false);

                        break;
                    // Reached for any size of three or more, so indexes 0 to 2 always exist here.
                    default:
                        parms.height = Utils.dpToPx(context,80);
                        includeImg.setLayoutParams(parms);
                        includeImg.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.image1, true);
                        if (!"".equals(medias.get(0).getPicUrl()) && medias.get(0).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(0).getPicUrl(), (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image1, R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image2, true);
                        if (!"".equals(medias.get(1).getPicUrl()) && medias.get(1).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(1).getPicUrl(), (ImageView) holder.getView(R.id.image2), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image2, R.drawable.default_image);
                        }
                        holder.setVisible(R.id.image3, true);
                        if (!"".equals(medias.get(2).getPicUrl()) && medias.get(2).getPicUrl() != null) {
                            ImageLoadingManage.loadUrlCropped(context, medias.get(2).getPicUrl(), (ImageView) holder.getView(R.id.image3), new GlideRoundTransform(context, 4));
                        } else {
                            holder.setImageResource(R.id.image3, R.drawable.default_image);
                        }
                        break;

                }
            } else {
                // With no medias, the logo takes the single 200dp slot; with no logo either, the
                // whole container is GONE and the row shows text only.
                parms.height = Utils.dpToPx(context,200);
                includeImg.setLayoutParams(parms);
                if (TextUtils.isEmpty(newsBean.getLogoUrl())) {
                    holder.setVisible(R.id.image1, false);
                    includeImg.setVisibility(View.GONE);
                } else {
                    holder.setVisible(R.id.image1, true);
                    if (!"".equals(newsBean.getLogoUrl()) && newsBean.getLogoUrl() != null) {
                        ImageLoadingManage.loadUrlCropped(context, newsBean.getLogoUrl(), (ImageView) holder.getView(R.id.image1), new GlideRoundTransform(context, 4));
                    } else {
                        holder.setImageResource(R.id.image1, R.drawable.default_image);
                    }
                    includeImg.setVisibility(View.VISIBLE);
                }
                holder.setVisible(R.id.image2, false);
                holder.setVisible(R.id.image3, false);
            }
        } catch (Exception e) {
            // Any failure while binding goes to ExCatch.handle, and the rest of this row keeps its
            // previous content.
            ExCatch.handle(e);
        }

    }

    /**
     * One layout is used for every row of this adapter.
     */
    protected int getLayoutId(int position, NewsBean newsBean) {
        return R.layout.item_news_wife;
    }

    /**
     * Returns null, not an empty list, when medias is null or empty. Otherwise it returns one
     * entry per media in order, including any null picUrl, so two medias give two URLs.
     */
    public List<String> extractPicUrls(List<Media> medias) {
        List<String> urls = new ArrayList<String>();
        if (medias == null || medias.size() == 0) {
            return null;
        } else {
            for (Media m : medias
            ) {
                urls.add(m.getPicUrl());
            }
        }
        return urls;
    }

    /**
     * Starts ImagePagerActivity with the URL list and the index of the image to open first.
     * Passing an ArrayList makes this putExtra call resolve to the Serializable overload.
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        // A constant 1 is sent under this key on every call.
        intent.putExtra("sanskritSoundTypeId1", 1);
        context.startActivity(intent);
    }

    // 自定义ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields use the same view ids that bindItem reaches through BaseViewHolder.
         */
        @Bind(R.id.image1)
        ImageView image1;
        @Bind(R.id.image2)
        ImageView image2;
        @Bind(R.id.image3)
        ImageView image3;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            // 绑定View（Injection会自动完成）
            ButterKnife.bind(this, itemView);

        }
    }

    private static final String TAG = "NewsPageAdapterWife";

    // Posts a click log entry: params are the news id and the device id
    class AddNewsClickLog extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a worker thread; the Integer result, or null on failure, goes to
            // onPostExecute on the main thread.
            return postClickLog(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Casting null to Integer does not throw, so a failed post still reaches logResult.
            logResult((Integer) result);
        }

        protected Integer postClickLog(Object... id) {

            try {
                // DataHandle is built with Integer.MIN_VALUE, and appCallPost gets an Integer type
                // from a Gson TypeToken; getResult supplies the value returned to onPostExecute.
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                // The casts require id[0] to be an Integer and id[1] a String. A wrong type or too
                // few params throws and is caught below.
                return dataHandle.appCallPost(AppCallPost.AddNewsClickLog((Integer) id[0],(String) id[1]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                // Any failure goes to ExCatch.handle and becomes a null result instead of an
                // exception on the worker thread.
                ExCatch.handle(e);
                return null;
            }

        }

        protected void logResult(Integer result) {
            super.onPostExecute(result);
            // String concatenation turns a null result into the text "null" instead of throwing.
            LogUtil.getInstance().logError("aaaaaa", result + "");
        }

    }


}
