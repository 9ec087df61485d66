package britenex.buddha.master.interf;

import britenex.buddha.entity.TempleBean;

import java.util.List;

/**
 * View side of the temple search by name, driven by TempleSearchPresenter.
 */
public interface ITempleSearchListV {
    void showSearchResult(List<TempleBean> temples, boolean hasNext);

    void showSearchEmpty();

    void showNetError();
}
