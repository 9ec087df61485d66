/*
 * Keeps the group list on the device through a delete-then-insert cycle: deleteAll empties the
 * table through BaseDao, insertAll adds the fetched groups in one ORMLite call, and loadAll
 * returns every stored row. SQL failures are printed, not thrown, so a caller cannot tell a failed
 * write from a successful one.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the user's group list.
 */
public class DtoGroupSimpleInfoDao extends BaseDao<DtoGroupSimpleInfo> {

    public DtoGroupSimpleInfoDao(Context context) {
        super(context, DtoGroupSimpleInfo.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insertAll(List<DtoGroupSimpleInfo> groups) {
        if (groups == null) {
            return;
        }
        try {
            getDao().create(groups);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<DtoGroupSimpleInfo> loadAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
