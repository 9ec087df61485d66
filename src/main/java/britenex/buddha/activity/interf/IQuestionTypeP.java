package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionTypeBean;

import java.util.List;

/**
 * Presenter for the question type grid.
 */
public interface IQuestionTypeP {

    List<QuestionTypeBean> getQuestionTypes();

    void loadFirstPage();

    void loadNextPage();
}
