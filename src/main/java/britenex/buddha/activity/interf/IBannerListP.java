/*
 * Presenter contract for fetching study banners of one type and reading them back.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.StudyBannerBean;

import java.util.List;

/**
 * Presenter for banner list.
 */
public interface IBannerListP {

    void loadBanners(int type);
    List<StudyBannerBean> getBanners();
}
