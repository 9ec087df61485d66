package britenex.buddha.adapter.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.adapter.commonadapter.base.ViewHolder;

/**
 * A RecyclerView adapter with one row layout: each row is inflated from the layout and filled by
 * convert. selectIndex holds the row marked as selected (-1: none).
 *
 * @param <T> the item type
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int layoutId;
    protected List<T> datas;
    protected int selectIndex = -1;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public void setData(List<T> list) {
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectIndexPosition(int position) {
        this.selectIndex = position;
    }
}
