/*
 * Binds a list of SoundSheetModel items into the rows of a SuperBaseAdapter list. The library asks
 * getItemViewLayoutId for each row's layout and calls convert to fill the row. Each of these casts
 * the item and passes it to a protected hook, getSheetLayoutId or bindSheet, which subclasses can
 * override.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MusicSheetAdapter extends SuperBaseAdapter {
    private Context mContext;

    public MusicSheetAdapter(Context context, List data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every item must be a SoundSheetModel; any other type throws ClassCastException here,
        // outside any catch.
        return getSheetLayoutId(position, (SoundSheetModel) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        bindSheet(holder, (SoundSheetModel) data, position);
    }

    protected void bindSheet(BaseViewHolder holder, SoundSheetModel data, int position) {
        // Any exception while binding, such as a missing view id in the layout, goes to ExCatch,
        // so a row can be left partly filled instead of crashing the list.
        try {
            holder.setText(R.id.item_sheet_title, data.getTitle());
            // The audition total goes through Utils.formatCount with this adapter's context, not
            // straight to text.
            holder.setText(R.id.item_sheet_numbers, Utils.formatCount(mContext, data.getTotalAudition()));
            ImageLoadingManage.loadUrlCropped(MainApplication.instance, data.getBgUrl(), (ImageView) holder.getView(R.id.item_sheet_bg), new GlideRoundTransform(mContext, 5));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Every position and item gets the same layout; a subclass can return a different one per
     * position or per item.
     */
    protected int getSheetLayoutId(int position, SoundSheetModel data) {
        return R.layout.item_music_sheet;
    }

}
