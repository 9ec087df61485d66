package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * View side of the book search results, driven by BookSearchPresenter.
 */
public interface IBookListV {
    /**
     * @param isLastPage true when no more pages follow
     */
    void refashUIBook(List<BookBean> list, boolean isLastPage);

    void noNetWorkBook();

    void showEmptyBook();
}
