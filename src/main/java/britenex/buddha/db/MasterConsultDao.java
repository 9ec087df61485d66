/*
 * Stores consult records in one ORMLite table, keyed by an integer id and reached by their Code
 * column. It can add, update, find the first match and delete every match. All failures are
 * printed and swallowed: add and update catch any Exception, while the query and the delete catch
 * only SQLException.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MasterConsultBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

/**
 * 法师项目数据库操作类
 */

public class MasterConsultDao {
    private DatabaseHelper databaseHelper;
    private Dao<MasterConsultBean, Integer> dao;

    /**
     * If getDao throws, the exception is printed and dao stays null.
     */
    public MasterConsultDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(MasterConsultBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void add(MasterConsultBean MasterConsultBean) {
        try {
            dao.create(MasterConsultBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives null when no row has this Code; the empty bean created first survives only when the
     * query throws.
     */
    public MasterConsultBean findByCode(String code) {
        MasterConsultBean bigPhotoBean = new MasterConsultBean();
        try {
            bigPhotoBean = dao.queryBuilder().where().eq("Code", code).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bigPhotoBean;
    }

    /**
     * Removes every row whose Code equals code in a single DELETE, so rows that share a code are
     * deleted together.
     */
    public void deleteByCode(String code) {
        try {
            DeleteBuilder<MasterConsultBean, Integer> deleteBuilder = dao.deleteBuilder();
            Where<MasterConsultBean, Integer> where = deleteBuilder.where();
            where.eq("Code", code);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void update(MasterConsultBean masterConsultBean) {
        try {
            dao.update(masterConsultBean);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
