package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionListBean;

import java.util.List;

/**
 * View for the common question list.
 */
public interface IQuestionListV {

    /**
     * noMore is true when the latest request returned no new questions.
     */
    void showQuestions(List<QuestionListBean> questions, boolean noMore);

    void showEmpty();

    void showLoadError();

    void onQuestionLoadStart();
}
