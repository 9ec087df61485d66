package britenex.buddha.dynamics.view;

/**
 * View for a picture upload: on success msg is what the server answered, else error says why.
 */
public interface UploadImagePView {

    void onUploadResult(boolean success, String msg, String error);
}
