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

    void showSaveResult(boolean isSuccess, String message);

    void hideProgress2();
}
