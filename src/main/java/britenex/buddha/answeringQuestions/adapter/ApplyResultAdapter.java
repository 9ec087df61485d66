package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;

import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.entity.Master;

import java.util.ArrayList;

/**
 * The user's applications to answer questions: the name given and the review state.
 */
public class ApplyResultAdapter extends SimpleListAdapter<Master> {

    public ApplyResultAdapter(Context context) {
        super(context, new ArrayList<Master>());
    }

    @Override
    protected String getTitle(Master application) {
        return application.getName();
    }

    @Override
    protected String getSubtitle(Master application) {
        return application.getStatusDesc() == null ? "" : application.getStatusDesc();
    }
}
