/*
 * View callbacks that show or hide progress and deliver BathBuddhaItemBean items with a refresh
 * flag.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaItemBean;

import java.util.List;

public interface IYuFoListV {
    void showProgress();

    void showYuFoList(List<BathBuddhaItemBean> items, boolean isRefresh);

    void hideProgress();
}
