package britenex.buddha.abstr;

/**
 * Callback of a share started through ShareManage. ShareManage reports the share's start,
 * success, failure and cancel here; every method does nothing by default, so a caller overrides
 * only what it needs. A success also reaches shareSuccess() unless onResult is overridden without
 * calling super.
 */
public abstract class ShareManageAbstr {

    public void onStart() {
    }

    public void onResult() {
        shareSuccess();
    }

    public void onError(String msg) {
    }

    public void onCancel() {
    }

    public void shareSuccess() {
    }
}
