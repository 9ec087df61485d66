package britenex.buddha.db.base;

import android.content.Context;

import britenex.buddha.db.DatabaseHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Holds the ORMLite dao of one @DatabaseTable class for the DAOs that extend it.
 */
public class BaseDao<T> {
    private Context context;
    private Class<T> clazz;
    private Dao<T, Integer> dao;

    public BaseDao(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao<T, Integer> getDao() {
        return dao;
    }

    /**
     * Deletes every row of the table in one statement.
     */
    public void clear() {
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
