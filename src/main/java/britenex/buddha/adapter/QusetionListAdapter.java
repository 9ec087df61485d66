/*
 * Binds each QuestionListBean to the shared item_simple_list row and shows only its title.
 * SuperBaseAdapter handles the list it receives from the constructor.
 */
package britenex.buddha.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionListBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The common questions of the help page, one title per row.
 */
public class QusetionListAdapter extends SuperBaseAdapter<QuestionListBean> {

    public QusetionListAdapter(Context context, List<QuestionListBean> questions) {
        super(context, questions);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionListBean question, int position) {
        holder.setText(R.id.simple_item_title, question.getTitle());
        // The shared row also has a subtitle and a picture. A question has only a title, so both
        // are hidden on every bind, and no reused row keeps them.
        holder.setVisible(R.id.simple_item_subtitle, false);
        holder.setVisible(R.id.simple_item_image, false);
    }

    @Override
    protected int getItemViewLayoutId(int position, QuestionListBean item) {
        return R.layout.item_simple_list;
    }
}
