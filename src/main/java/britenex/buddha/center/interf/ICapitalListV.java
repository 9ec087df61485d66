package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

/**
 * View for the wallet's consumption records.
 */
public interface ICapitalListV {

    /**
     * isReadLast is true when the latest page brought no new records.
     */
    void showRecords(List<CapitalRecordBean> records, boolean isReadLast);

    void showNetworkError();

    void showEmpty();
}
