/*
 * Presenter contract for the donation items: refresh and loadMore request items, and getItems
 * returns them.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.DonateItemInfoBean;

import java.util.List;

/**
 * Presenter for the donation items.
 */
public interface IDonateListP {

    void refresh();

    void loadMore();

    List<DonateItemInfoBean> getItems();
}
