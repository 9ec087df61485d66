/*
 * Record-list view callbacks for results, network errors and the empty state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRecordBean;

import java.util.List;

public interface ILightRecordV {
    void showRecords(List<LightRecordBean> records, boolean noMore);

    void showNetworkError();

    void showEmpty();
}
