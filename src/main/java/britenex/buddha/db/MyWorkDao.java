/*
 * Keeps the homework list on the device. saveAll only inserts the given rows and skips a null
 * list, and this class has no delete of its own. queryAll reads back every row. SQL failures are
 * printed and swallowed.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MyWork;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the user's homework (lessons) list.
 */
public class MyWorkDao extends BaseDao<MyWork> {

    public MyWorkDao(Context context) {
        super(context, MyWork.class);
    }

    public void saveAll(List<MyWork> works) {
        if (works == null) {
            return;
        }
        try {
            getDao().create(works);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<MyWork> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
