/*
 * Stores hall setting rows in one ORMLite table and reads them back by hall id plus code. Each
 * method catches SQLException itself and prints it, so callers never see database errors.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HallSettingDao {
    private String TAG = "HallSettingDao";
    private DatabaseHelper databaseHelper;
    private Dao<HallSettingBean, Integer> dao;

    /**
     * If getDao throws, the exception is printed and dao stays null for every later call.
     */
    public HallSettingDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(HallSettingBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(HallSettingBean bean) {
        try {
            // A null bean is only logged at debug level under TAG, and nothing is written.
            if (bean == null) {
                LogUtil.getInstance().logDebug(TAG, "create:添加或更新数据失败 entity = null");
            } else {
                dao.createOrUpdate(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(HallSettingBean bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(HallSettingBean bean) {
        try {
            dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public HallSettingBean findByHallIdAndCode(int hallId, String code) {
        HallSettingBean bigPhotoBean = new HallSettingBean();
        try {
            // Returns null when no row matches both HallId and Code, because queryForFirst yields
            // null in that case. The empty bean built above is returned only when the query
            // throws.
            bigPhotoBean = dao.queryBuilder().where().eq("HallId", hallId).and().eq("Code", code).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bigPhotoBean;
    }
}
