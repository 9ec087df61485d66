/*
 * Stores the daily articles locally. insert adds one row per call, so keeping only the current
 * articles takes deleteAll first. A failed insert is printed and dropped.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DayPush;

import java.sql.SQLException;

/**
 * Local copy of the daily in-depth articles.
 */
public class DayPushDao extends BaseDao<DayPush> {

    public DayPushDao(Context context) {
        super(context, DayPush.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insert(DayPush dayPush) {
        try {
            getDao().create(dayPush);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
