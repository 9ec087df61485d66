/*
 * Binds NewsBean items into the news row layout through SuperBaseAdapter. Each row gets its title,
 * a type label from NewsUtil and the publish time. The label colour depends on whether the type id
 * is 0. The logo loads through ImageLoadingManage with a rounded-corner transform, or a default
 * drawable is shown when there is no URL. When Config.useProductionImId is false, the title first
 * passes through JChineseConvertor's s2t.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class StudyAdapter extends SuperBaseAdapter {

    /**
     * Kept for the NewsUtil lookup and the image loading calls.
     */
    private Context context;

    public StudyAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindNews(viewHolder, (NewsBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (NewsBean) item);
    }

    protected int resolveLayoutId(int type, NewsBean data) {
        return R.layout.adapter_study;
    }

    protected void bindNews(BaseViewHolder viewHolder, NewsBean data, int type) {


        try {
            String title = data.getTitle() ;
            if (!Config.useProductionImId) {
                // If the conversion fails, only the stack trace is printed and the unconverted
                // title is kept, so the row still renders.
                try {
                    title = JChineseConvertor.getInstance().s2t(title);
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }

            viewHolder
                    .setText(R.id.news_title, title)
                    .setText(R.id.news_type, NewsUtil.getNewsTitle(context, data.getNewsTypeId())).setText(R.id.tv_time, data.getPubTime());
            int typeId = data.getNewsTypeId();
            // Both branches set a colour, so a recycled row does not keep the previous item's
            // label colour.
            if(typeId == 0){
                viewHolder.setTextColor(R.id.news_type,Color.parseColor("#AA3132"));
            }else{
                viewHolder.setTextColor(R.id.news_type,Color.parseColor("#CDCDCD"));
            }
            // The literal-first equals handles a null URL without throwing, and the null check
            // then sends null to the else branch. Example: null gives !false, which is true, then
            // the null test fails, so the default image is shown.
            if (!"".equals(data.getLogoUrl()) && data.getLogoUrl() != null) {
                ImageLoadingManage.loadUrlCropped(context,data.getLogoUrl(),(ImageView)viewHolder.getView(R.id.image_logo),new GlideRoundTransform(context,4));

            } else {
                // Glide's pending load for this view is cleared before the placeholder is set.
                // Otherwise an earlier load for a recycled view could finish later and replace the
                // default image.
                Glide.clear((ImageView) viewHolder.getView(R.id.image_logo));
                viewHolder.setImageResource(R.id.image_logo,R.drawable.default_image);

            }
        } catch (Exception e) {
            // Any other failure goes to ExCatch, and whatever was already set on the row stays in
            // place.
            ExCatch.handleException(e);
        }
    }
}
