package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

/**
 * View for the donation items.
 */
public interface IDonateListV {

    /**
     * noMore is true when the latest page brought no new items.
     */
    void showData(List<DonateItemInfoBean> items, boolean noMore);

    void showNetworkError();

    void showEmpty();
}
