package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;

import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.entity.Master;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The masters who answer questions: picture, name and temple; a tap goes to the listener with the
 * master.
 */
public class AnsweringQuestionsAdapter extends SimpleListAdapter<Master> {
    private final ItemClickListener listener;

    public AnsweringQuestionsAdapter(Context context, ItemClickListener listener) {
        super(context, new ArrayList<Master>());
        this.listener = listener;
    }

    public void setMasters(List<Master> masters) {
        items.clear();
        if (masters != null) {
            items.addAll(masters);
        }
        notifyDataSetChanged();
    }

    @Override
    protected String getTitle(Master master) {
        return master.getName();
    }

    @Override
    protected String getSubtitle(Master master) {
        return master.getTemple() == null ? "" : master.getTemple();
    }

    @Override
    protected String getImageUrl(Master master) {
        return master.getFaceImageCode() == null ? "" : master.getFaceImageCode();
    }

    @Override
    protected void onItemClick(Master master, int position) {
        if (listener != null) {
            listener.onItemClick(position, master);
        }
    }
}
