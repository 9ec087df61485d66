/*
 * Record-list presenter contract: refresh and loadMore fill the list getRecords returns.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightRecordBean;

import java.util.List;

public interface ILightRecodeP {
    /**
     * 获取第一页数据
     */
    void refresh();

    /**
     * 加载更多数据
     */
    void loadMore();

    List<LightRecordBean> getRecords();
}
