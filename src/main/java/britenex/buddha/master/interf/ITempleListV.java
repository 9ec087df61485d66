package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

/**
 * View side of the temples near a place, driven by TempleListPresenter.
 */
public interface ITempleListV {
    void showTemples(List<TempleBean> temples, boolean hasNext);

    void showNetError();

    void clearTemples();
}
