/*
 * Caches every merit ranking in one table, keyed by the Type column. A refresh of one list runs
 * deleteByType for that type and then insertAll, so the other lists stay in place, and queryByType
 * reads one list back. SQL failures are printed and swallowed.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MeritBean;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * The first page of each merit ranking list, by list type.
 */
public class MeritBeanDao extends BaseDao<MeritBean> {

    public MeritBeanDao(Context context) {
        super(context, MeritBean.class);
    }

    /**
     * Deletes only the rows whose Type matches. For example, deleteByType(2) clears list 2 and
     * leaves the rows of every other type in place.
     */
    public void deleteByType(int type) {
        try {
            DeleteBuilder<MeritBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("Type", new SelectArg(type));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<MeritBean> merits) {
        if (merits == null) {
            return;
        }
        try {
            getDao().create(merits);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<MeritBean> queryByType(int type) {
        try {
            return getDao().queryBuilder().where().eq("Type", new SelectArg(type)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
