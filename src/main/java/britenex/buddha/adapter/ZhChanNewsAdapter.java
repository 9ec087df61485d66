/*
 * Binds NewsBean items into the news row layout through SuperBaseAdapter. When PackageJudgeUtil
 * reports either of two packages, the type label comes from the news_zhchan string array, mapped
 * by type id. Otherwise the label comes from NewsUtil. Title and time are set as given, and the
 * logo is handed to ImageLoadingManage.loadUrlImage without any empty-URL check here.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ZhChanNewsAdapter extends SuperBaseAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the news_zhchan resource array. getTypeLabel reads indexes 0
     * to 3, so that array needs at least four entries.
     */
    private String[] labels=new String[0];
    public ZhChanNewsAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
        labels = context.getResources().getStringArray(R.array.news_zhchan);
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
        viewHolder.setText(R.id.news_title, data.getTitle());
        viewHolder.setText(R.id.tv_time, data.getPubTime());

        // Either package check alone is enough to use the local array labels instead of NewsUtil.
        if (PackageJudgeUtil.isZhchanPackage(context)||PackageJudgeUtil.isZhcPackage(context)) {
            viewHolder.setText(R.id.news_type, getTypeLabel(data.getNewsTypeId()));
        }else{
            viewHolder.setText(R.id.news_type, NewsUtil.getNewsTitle(context, data.getNewsTypeId()));
        }
        ImageLoadingManage.loadUrlImage(data.getLogoUrl(),(ImageView)viewHolder.getView(R.id.image_logo));


    }

    private String getTypeLabel(int typeId){
        // Unknown ids fall back to labels[0], the same label as 100. Example: 300 gives labels[2],
        // 2001 gives the life string, and 500 gives labels[0].
        String title = labels[0];
        switch (typeId) {
            case 100:
                title = labels[0];
                break;
            case 200:
                title = labels[1];
                break;
            case 300:
                title = labels[2];
                break;
            case 400:
                title = labels[3];
                break;
            case 2001:
                title = context.getString(R.string.life);
                break;
            default:
                title = labels[0];
                break;
        }
        return title;

    }

    /**
     * Maps 100, 200 and 300 to three news background drawables, and every other id to news_bg4.
     */
    private int getTypeBackground(int typeId){
        int color = R.drawable.news_bg4;
        switch (typeId) {
            case 100:
                color = R.drawable.news_bg;
                break;
            case 200:
                color = R.drawable.news_bg2;
                break;
            case 300:
                color = R.drawable.news_bg3;
                break;
            default:
                break;
        }
        return color;

    }
}
