package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

/**
 * Told by BookStorePresenter how adding a book to the shelf, or taking it off, went.
 */
public interface IBookStoreListV {
    /**
     * @param bookBean  the book that was sent
     * @param isSuccess true when the book is on the shelf now
     * @param msg       the server's error text when it is not
     */
    void addToStoreState(BookBean bookBean, boolean isSuccess, String msg);

    /**
     * @param bookBean the book that was sent
     * @param isDelete true when the book is off the shelf now
     * @param msg      the server's error text when it is not
     */
    void deleteState(BookBean bookBean, boolean isDelete, String msg);
}
