package britenex.buddha.manage;

/**
 * File tasks of the app.
 */
public class FileManage {

    /**
     * Outcome of a file download: the saved path, or a short message with its detail.
     */
    public interface FileManageInterf {
        void onSuccess(String path);

        void onFailure(String message, String detail);
    }
}
