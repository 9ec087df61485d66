/*
 * Saves study banner rows through BaseDao's DAO, writing lists with create-or-update and removing
 * rows by their Id or type column. Lookups by Id return a list, because the query does not limit
 * the result to one row.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.StudyBannerBean;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class StudyBannerDao extends BaseDao<StudyBannerBean> {
    private static final String TAG = "StudyBannerDao";

    public StudyBannerDao(Context context) {
        super(context, StudyBannerBean.class);
    }

    public void saveOrUpdateList(List<StudyBannerBean> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        // One try around the loop means the first SQLException leaves the rest of the list
        // unsaved.
        try {

            for (StudyBannerBean bean : lists) {
                getDao().createOrUpdate(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every row whose Id column equals id, or null if the query throws.
     */
    public List<StudyBannerBean> findById(int id) {
        List<StudyBannerBean> listReturn = null;
        try {
            listReturn = getDao().queryBuilder().where().eq("Id", id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listReturn;
    }

    public void save(StudyBannerBean bean) {
        try {
            getDao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives exactly the same result as findById.
     */
    public List<StudyBannerBean> queryById(int id) {
        return findById(id);
    }

    /**
     * Deletes every row whose type column equals type in a single statement.
     */
    public void deleteByType(int type) {
        try {
            DeleteBuilder<StudyBannerBean, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<StudyBannerBean, Integer> where = deleteBuilder.where();
            where.eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(int id) {
        try {
            DeleteBuilder<StudyBannerBean, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<StudyBannerBean, Integer> where = deleteBuilder.where();
            where.eq("Id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
