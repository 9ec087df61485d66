package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionTypeBean;

import java.util.List;

/**
 * View for the question type grid.
 */
public interface IQuestionTypeV {

    /**
     * isEnd is true when the last page has been reached.
     */
    void showQuestionTypes(List<QuestionTypeBean> questionTypes, boolean isEnd);

    void showEmpty();

    void showNoNetwork();
}
