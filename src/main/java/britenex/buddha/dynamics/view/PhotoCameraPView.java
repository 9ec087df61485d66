package britenex.buddha.dynamics.view;

/**
 * View for a picture taken with the camera or picked from the album.
 */
public interface PhotoCameraPView {

    /**
     * path is where the picture was saved; success is false when it could not be read.
     */
    void onPhotoResult(String path, boolean success, boolean isVideo);
}
