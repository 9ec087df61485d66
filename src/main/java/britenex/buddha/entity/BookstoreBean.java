package britenex.buddha.entity;

/**
 * A page of the book store; RowsBean is one book of the page.
 */
public class BookstoreBean {

    public static class RowsBean {
    }
}
