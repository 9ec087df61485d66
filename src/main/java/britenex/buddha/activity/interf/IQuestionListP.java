package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionListBean;

import java.util.List;

/**
 * Presenter for the common question list.
 */
public interface IQuestionListP {

    List<QuestionListBean> getQuestions();

    /**
     * Loads the first page of questions of the type.
     */
    void loadQuestions(int type, int pageSize);

    /**
     * Requests the next page; the page counter is advanced first.
     */
    void loadMore();
}
