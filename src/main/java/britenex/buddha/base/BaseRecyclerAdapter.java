package britenex.buddha.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of RecyclerView adapters whose rows report clicks with the row's position.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
