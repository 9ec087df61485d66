/*
 * View contract for an experience list: shows entries with an end-of-data flag, an empty state, or
 * a load error.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceBean;

import java.util.List;

/**
 * View for experience list.
 */
public interface IExperienceListV {

    void showExperiences(List<ExperienceBean> experiences, boolean isAll);
    void showEmpty();
    void showLoadError();
}
