package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

/**
 * View callbacks for custom Buddha save, generic result and delete by position.
 */
public interface IFotangCustomV {
    void onCustomSaved(boolean isSuccess, BuddhaCustomBean item, String message);

    void onCustomResult(boolean isSuccess, int opType, String message);

    void onCustomDeleted(boolean isSuccess, int position, String message);

    /**
     * Progress of loading the hall; screens without progress keep these no-ops.
     */
    default void showProgress() {
    }

    default void hideProgress() {
    }
}
