package britenex.buddha.book.gcreadbook.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DirectoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of contents of a book: one row per chapter title. A tap hands the row's index and its
 * DirectoryBean to the listener.
 */
public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    private final Activity mContext;
    private final OnItemClickListener mListener;
    private final List<DirectoryBean> mData = new ArrayList<>();

    public DirectoryAdapter(Activity context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void refreshData(List<DirectoryBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_plain_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final DirectoryBean bean = mData.get(position);
        holder.title.setText(bean.getTitle());
        holder.sub.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sub;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_plain_title);
            sub = (TextView) itemView.findViewById(R.id.item_plain_sub);
        }
    }
}
