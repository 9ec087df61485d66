package britenex.buddha.book.interf;

import britenex.buddha.entity.SearchBookHistoryBean;

import java.util.List;

/**
 * View side of the book search keywords: the local search history and the hot words from the
 * server, driven by BookKeywordPresenter.
 */
public interface IBookKeywordV {
    void refrashUIHistoryKey(List<SearchBookHistoryBean> list, boolean isNoNet);

    void showEmptyHistorykey();

    void refrashUIHotKey(List<SearchBookHistoryBean> list, boolean isNoNet);

    void noNetWorkHotKey();

    void showEmptyHotKey();
}
