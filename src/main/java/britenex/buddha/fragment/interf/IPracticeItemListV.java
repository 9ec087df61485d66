package britenex.buddha.fragment.interf;

import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;

import java.util.List;

/**
 * View of the practice list: the practice items and, separately, the user's figures for them.
 */
public interface IPracticeItemListV {

    /** The practice items arrived (the presenter's item list now holds them). */
    void onPracticeListLoaded(List<PracticeItemBean> data, boolean hasMore);

    /** The user's figures per practice type arrived (the presenter's data list now holds them). */
    void onPracticeDataLoaded(List<PracticeItemDataBean> data, boolean hasMore);

    void showNetworkError();

    void showEmptyState();

    void stopLoadingIndicators();

    void stopLoadingIndicatorsOnError();
}
