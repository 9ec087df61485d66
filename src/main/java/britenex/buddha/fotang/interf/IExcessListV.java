/*
 * View callbacks that deliver excess items with a refresh flag, hide loading, or show an empty
 * state.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessItemBean;

import java.util.List;

public interface IExcessListV {
    void showExcessList(List<ExcessItemBean> items, boolean isRefresh);

    void hideLoading();

    void showEmptyView();
}
