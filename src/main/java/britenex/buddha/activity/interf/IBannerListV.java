/*
 * View contract that receives a loaded banner list with its type, or a failure notice with a
 * network-error flag.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.StudyBannerBean;

import java.util.List;

/**
 * View for banner list.
 */
public interface IBannerListV {

    void showBanners(List<StudyBannerBean> activities, int type);
    void showBannerFailure(boolean isNetworkError);
}
