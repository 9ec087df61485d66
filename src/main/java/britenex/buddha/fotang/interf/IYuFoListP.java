/*
 * Loads and refreshes a list of BathBuddhaItemBean entries and exposes the items currently held.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaItemBean;

import java.util.List;

public interface IYuFoListP {
    void loadYuFoList();

    void refresh();

    List<BathBuddhaItemBean> getYuFoItems();
}
