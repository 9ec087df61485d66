/*
 * Fills sheet rows the same way as MusicSheetAdapter, through the same getItemViewLayoutId and
 * convert hooks. It differs in three ways: its own layout, the song total in place of the audition
 * total, and one fixed background drawable for every row.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.CircleCornerForm;

import com.squareup.picasso.Picasso;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MyMusicSheetAdapter extends SuperBaseAdapter {
    private Context mContext;

    public MyMusicSheetAdapter(Context context, List data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every item must be a SoundSheetModel, or this cast throws ClassCastException outside any
        // catch.
        return getSheetLayoutId(position, (SoundSheetModel) item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data, int position) {
        bindSheet(holder, (SoundSheetModel) data, position);
    }

    protected void bindSheet(BaseViewHolder holder, SoundSheetModel data, int position) {
        try {
            holder.setText(R.id.item_sheet_title, data.getTitle());
            // The song total is shown as a plain number, with no count formatting.
            holder.setText(R.id.item_sheet_numbers, String.valueOf(data.getTotalSongs()));
            // Every row gets the same bundled drawable rounded by CircleCornerForm; the model's
            // background URL is not read here.
            Picasso.with(mContext).load(R.drawable.music_sheet_bg)
                    .transform(new CircleCornerForm())
                    .into((ImageView) holder.getView(R.id.item_sheet_bg));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    protected int getSheetLayoutId(int position, SoundSheetModel data) {
        return R.layout.item_my_music_sheet;
    }

}
