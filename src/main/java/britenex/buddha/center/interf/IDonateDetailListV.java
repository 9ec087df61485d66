package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

/**
 * View for the user's donation history.
 */
public interface IDonateDetailListV {

    /**
     * noMoreData is true when the latest page brought no new records.
     */
    void showData(List<DonateDetailListBean> donateDetails, boolean noMoreData);

    void showNetworkError();

    void showEmpty();
}
