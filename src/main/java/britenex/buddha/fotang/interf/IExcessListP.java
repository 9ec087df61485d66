/*
 * Loads and refreshes a list of ExcessItemBean entries and exposes the items currently held.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessItemBean;

import java.util.List;

public interface IExcessListP {
    void loadExcessList();

    void refresh();

    List<ExcessItemBean> getExcessItems();
}
