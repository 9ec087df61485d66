package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateDetailListBean;

import java.util.List;

/**
 * Presenter for the user's paged donation history. getDonateDetails returns the live list the
 * view draws.
 */
public interface IDonateDetailListP {

    void refresh();

    void loadMore();

    List<DonateDetailListBean> getDonateDetails();
}
