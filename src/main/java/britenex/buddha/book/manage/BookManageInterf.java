package britenex.buddha.book.manage;

/**
 * Result of a book download: onResponse once the file is on the device, onError with a detailed
 * error and the text to show.
 */
public interface BookManageInterf {
    void onResponse();

    void onError(String error, String showError);
}
