/*
 * Presenter contract for loading experiences by keyword and type, fetching further pages and
 * reading the accumulated list.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceBean;

import java.util.List;

/**
 * Presenter for experience list.
 */
public interface IExperienceListP {

    void loadExperiences(String keyword, int type);
    List<ExperienceBean> getExperiences();
    void loadMore();
}
