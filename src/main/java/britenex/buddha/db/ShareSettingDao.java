/*
 * Manages the tab_share rows of ShareSettingBean through an ORMLite DAO obtained from
 * DatabaseHelper. Incoming lists are merged by the Id column: each bean is looked up first, then
 * updated in place or inserted. Rows can be read all at once or one by Id, and the table can be
 * emptied either with one raw DELETE or row by row.
 */
package britenex.buddha.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ShareSettingDao {
    private Context context;
    private Dao<ShareSettingBean, Integer> dao;
    private DatabaseHelper databaseHelper;

    public ShareSettingDao(Context context) {
        this.context = context;
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(ShareSettingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdateList(List<ShareSettingBean> list) {
        if (list != null && list.size() != 0) {
            for (ShareSettingBean bean : list) {
                // Copying the stored _id onto the incoming bean points update at the existing row.
                // For example, incoming Id 7 that is stored as _id 3 is written back to row 3
                // instead of clashing with the unique Id index.
                ShareSettingBean localBean = findById(bean.getId());
                if (localBean != null) {
                    bean._id = localBean._id;
                    // Each write has its own try, so one failed bean does not stop the rest of the
                    // list.
                    try {
                        dao.update(bean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        dao.create(bean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null both when no row has this Id and when the query throws.
     */
    public ShareSettingBean findById(int Id) {
        ShareSettingBean bean = null;
        try {
            bean = dao.queryBuilder().where().eq("Id", Id).queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return bean;
    }

    public List<ShareSettingBean> getAll() {
        List<ShareSettingBean> allBeans = null;
        try {
            allBeans = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allBeans;
    }

    public void truncateTable() {
        try {
            String sql = "delete from tab_share";
            dao.executeRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if the query or any delete throws, and rows already deleted stay gone. It
     * returns true otherwise, including for an empty table.
     */
    public boolean deleteAllRecords() {
        try {
            List<ShareSettingBean> list = dao.queryBuilder().query();
            if (list != null && list.size() > 0) {
                for (ShareSettingBean bean : list) {
                    dao.delete(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
