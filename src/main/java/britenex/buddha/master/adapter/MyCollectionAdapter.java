package britenex.buddha.master.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.Collection;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The user's collected articles, life records and posts: the title (collection_content, which
 * the list also uses as the share title), and the text below it. Posts have no title, so their
 * text takes the first line.
 */
public class MyCollectionAdapter extends SuperBaseAdapter<Collection> {

    public MyCollectionAdapter(Context context, List<Collection> collections) {
        super(context, collections);
    }

    @Override
    protected int getItemViewLayoutId(int position, Collection item) {
        return R.layout.item_my_collection;
    }

    @Override
    protected void convert(BaseViewHolder holder, Collection item, int position) {
        boolean hasTitle = !TextUtils.isEmpty(item.getTitle());
        holder.setText(R.id.collection_content, hasTitle ? item.getTitle() : item.getContents());
        holder.setText(R.id.collection_sub, hasTitle ? item.getContents() : "");
        holder.setVisible(R.id.collection_sub, hasTitle && !TextUtils.isEmpty(item.getContents()));
    }
}
