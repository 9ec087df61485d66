/*
 * Shows a merit ranking in a RecyclerView where a row's position is its rank, so callers must pass
 * rows already in rank order. The adapter keeps its own list, filled by copying in the constructor
 * and in setData. Later changes to the caller's list therefore show only after setData is called
 * again. Binding puts a medal or a number in the rank view, fills the other views from MeritBean,
 * and sends a tap to Utils.openUserCenter with the row's code.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Merit ranking rows: rank (medals for the first three), avatar, sex, name and merit value; a tap
 * opens the user's centre.
 */
public class MeritCenterAdapter extends RecyclerView.Adapter<MeritCenterAdapter.ViewHolder> {

    private final Context context;
    /**
     * The constructor and setData only add into this list and never store the caller's list.
     */
    private final List<MeritBean> merits = new ArrayList<>();

    public MeritCenterAdapter(Context context, List<MeritBean> merits) {
        this.context = context;
        if (merits != null) {
            this.merits.addAll(merits);
        }
    }

    /** Shows these rows instead of the current ones. */
    public void setData(List<MeritBean> merits) {
        // The new rows are copied before the clear, so the update still holds if the argument is
        // the very list being cleared.
        List<MeritBean> rows = merits == null ? new ArrayList<MeritBean>() : new ArrayList<>(merits);
        this.merits.clear();
        this.merits.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the row's XML root are not applied.
        return new ViewHolder(View.inflate(context, R.layout.item_merit_center, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A failure while binding one row goes to ExCatch. That row may be left partly filled, but
        // the list keeps going.
        try {
            final MeritBean merit = merits.get(position);
            // Ranks count from one. Positions 0 to 2 show medal images with no text; from position
            // 3 on the text is position + 1, so position 3 shows "4". The top three clear their
            // text because a reused holder may still carry an old number.
            switch (position) {
                case 0:
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.merit_one);
                    break;
                case 1:
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.merit_two);
                    break;
                case 2:
                    holder.rank.setText("");
                    holder.rank.setBackgroundResource(R.drawable.merit_three);
                    break;
                default:
                    holder.rank.setText(String.valueOf(position + 1));
                    holder.rank.setBackgroundResource(R.drawable.shape_ffccad52_ffff);
                    break;
            }
            // Sex 1 gets the female icon; any other value, including an unset one, gets the male
            // icon.
            holder.sex.setImageResource(merit.getSex() == 1 ? R.drawable.icon_female : R.drawable.icon_male);
            holder.name.setText(merit.getName());
            holder.value.setText(Utils.formatCountWan(context, merit.getMeritValue()));
            ImageLoadingManage.loadUrlImage(merit.getFaceImageUrl(), holder.face);
            // The listener is set on every bind, so a reused row opens the user it shows now, not
            // the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openUserCenter(context, merit.getCode());
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public int getItemCount() {
        return merits.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final ImageView sex;
        final TextView name;
        final ImageView face;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.iv_type);
            sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            name = (TextView) itemView.findViewById(R.id.tv_item_merit_name);
            face = (ImageView) itemView.findViewById(R.id.roundImage);
            value = (TextView) itemView.findViewById(R.id.tv_item_merit_value);
        }
    }
}
