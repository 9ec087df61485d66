package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaItemBean;

import java.util.List;

/**
 * View callbacks for Buddha display, with separate results for selection and save.
 */
public interface IBuddhaOperateV {
    void showBuddhas(List<BuddhaItemBean> buddhas);

    void showBuddhasWithTitle(List<BuddhaItemBean> buddhas, String title);

    void showResult(boolean isSuccess, String message);

    /**
     * Not every screen shows save results or progress, so these do nothing unless overridden.
     */
    default void showSaveResult(boolean isSuccess, String message) {
    }

    default void hideProgress2() {
    }

    default void showDeleteResult(boolean isSuccess, String message) {
    }
}
