/*
 * View contract that receives the outcome of each experience write: a success flag, the server
 * result and an error message, plus the removed id for deletes.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.ExperienceResultBean;

/**
 * View interface for experience operations.
 */
public interface IExperienceOperateV {
    void showCreateResult(boolean isSuccessful, ExperienceResultBean result, String errorMessage);
    void showUpdateResult(boolean isSuccessful, ExperienceResultBean result, String errorMessage);
    void showDeleteResult(boolean isSuccessful, ExperienceResultBean result, int id, String errorMessage);
}
