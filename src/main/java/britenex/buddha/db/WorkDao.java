/*
 * Adds, deletes and lists the device's Work rows through the ORMLite dao that BaseDao builds for
 * the Work table. Each call catches SQLException and only prints its stack trace, so a failed
 * insert or delete goes unnoticed and a failed query shows up only as null.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Work;

import java.sql.SQLException;
import java.util.List;

/**
 * Homework items the user added on this device.
 */
public class WorkDao extends BaseDao<Work> {

    public WorkDao(Context context) {
        super(context, Work.class);
    }

    public void insert(Work work) {
        try {
            getDao().create(work);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the row the bean was read from.
     */
    public void delete(Work work) {
        try {
            getDao().delete(work);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Work> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after a SQLException; an empty table gives an empty list, not null.
        return null;
    }
}
