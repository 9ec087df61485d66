package britenex.buddha.answeringQuestions.adapter;

import android.content.Context;

import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.entity.DtoAnswerLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions a master has answered: who asked, when, and the rating given.
 */
public class ConsultingListAdapter extends SimpleListAdapter<DtoAnswerLogBean> {

    public ConsultingListAdapter(Context context) {
        super(context, new ArrayList<DtoAnswerLogBean>());
    }

    public void setAnswerLogs(List<DtoAnswerLogBean> answerLogs) {
        items.clear();
        if (answerLogs != null) {
            items.addAll(answerLogs);
        }
        notifyDataSetChanged();
    }

    @Override
    protected String getTitle(DtoAnswerLogBean log) {
        return log.getFromUserName();
    }

    @Override
    protected String getSubtitle(DtoAnswerLogBean log) {
        String score = log.getScoreDesc() == null ? "" : log.getScoreDesc();
        return log.getCreateTime() + "  " + score;
    }

    @Override
    protected String getImageUrl(DtoAnswerLogBean log) {
        return log.getFromUserFaceImageCode() == null ? "" : log.getFromUserFaceImageCode();
    }
}
