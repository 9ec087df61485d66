/*
 * Shows a ranking list of DtoMeditationDataTop entries, one row each, all using the same layout.
 * SuperBaseAdapter hands rows to convert and getItemViewLayoutId as plain Objects, and both cast
 * them before passing them to bindItem and getItemLayout. bindItem marks the first three rows with
 * medal backgrounds and later rows with their rank number. The GxData given at construction
 * decides whether each total reads as a count or as minutes.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditationDataTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class RankingAdapter extends SuperBaseAdapter {
    private static final String TAG = "NoticeAdapter";

    /**
     * Read on every bind: a type id of 1 gives count wording for the total, and any other value
     * gives minute wording.
     */
    private final GxData gxData;
    final Context context;

    public RankingAdapter(Context context,
                          List<DtoMeditationDataTop> items, GxData gxData) {
        super(context, items);
        this.context = context;
        this.gxData = gxData;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // The cast relies on the constructor's list holding only DtoMeditationDataTop items.
        bindItem(holder, (DtoMeditationDataTop) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (DtoMeditationDataTop) item);
    }
    protected void bindItem(BaseViewHolder holder, final DtoMeditationDataTop dto,
                            int posotion) {

        try {
            // Positions are zero-based. Rows 0 to 2 get the three medal drawables and their text
            // is cleared, because recycled rows may still show an earlier number. Position 3 shows
            // "4" on the plain background.
            switch (posotion) {
                case 0:
                    holder.setText(R.id.iv_type, "").setBackgroundRes(R.id.iv_type, R.drawable.merit_one);
                    break;
                case 1:
                    holder.setText(R.id.iv_type, "").setBackgroundRes(R.id.iv_type, R.drawable.merit_two);
                    break;
                case 2:
                    holder.setText(R.id.iv_type, "").setBackgroundRes(R.id.iv_type, R.drawable.merit_three);
                    break;
                default:
                    holder.setText(R.id.iv_type, "" + (posotion + 1)).setBackgroundRes(R.id.iv_type, R.drawable.shape_ffccad52_ffff);
                    break;
            }
            // A sex value of 1 picks the female icon; every other value picks the male icon.
            holder
                    .setImageResource(R.id.iv_sex, dto.getSex() == 1 ?
                            R.drawable.icon_female : R.drawable.icon_male)//性别
                    .setText(R.id.tv_item_merit_name, dto.getName())//姓名
                    .setVisible(R.id.hua, false)
                    .setOnClickListener(R.id.ll_goto_center, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.openUserCenter(context, dto.getCode());
                        }
                    });

            ImageLoadingManage.loadUrlImage(dto.getFaceImageCode(), ((ImageView) holder.getView(R.id.roundImage)));
            // The total is built by concatenation. With typeId 1 and totalTimes 30, it reads the
            // nianfo_total string, then 30, then gx_ci.
            if (gxData.getTypeId() == 1) {
                holder.setText(R.id.tv_item_merit_value, context.getString(R.string.nianfo_total) + dto.getTotalTimes() + context.getString(R.string.gx_ci));//功德值
            } else {
                holder.setText(R.id.tv_item_merit_value, context.getString(R.string.zuochan_total) + dto.getTotalTimes() + context.getString(R.string.minute));//功德值
            }


        } catch (Exception e) {
            // Any exception while binding goes to ExCatch.handle instead of propagating, so a row
            // can stay partly filled.
            ExCatch.handle(e);
        }
    }

    /**
     * Every position gets item_merit_center; being protected, subclasses can choose a layout per
     * row.
     */
    protected int getItemLayout(int posotion, DtoMeditationDataTop dto) {
        return R.layout.item_merit_center;
    }

}
