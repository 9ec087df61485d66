/*
 * Item-list view callbacks; noMore tells the view that no further page is expected.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightItemInfoBean;

import java.util.List;

public interface ILightListV {
    /**
     * 展示列表数据
     */
    void showItems(List<LightItemInfoBean> items, boolean noMore);

    void showNetworkError();

    void showEmpty();
}
