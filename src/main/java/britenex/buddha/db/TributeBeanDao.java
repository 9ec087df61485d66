/*
 * Stores tribute rows and returns them filtered by TributeTypeId, optionally sorted by their order
 * value. It keeps its own ORMLite DAO from DatabaseHelper next to the one BaseDao provides. Most
 * methods use its own field, while findByTypeId and truncateTable go through getDao(). Several
 * methods are aliases of findSortedByTypeId or getAll, so the same query can be reached under more
 * than one name.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.TributeBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TributeBeanDao extends BaseDao<TributeBean> {
    public static final String FIRST_LOAD_FLAG = "firstLoadTributeBean25";
    private Context context;
    private DatabaseHelper databaseHelper;
    private Dao<TributeBean, Integer> dao;

    /**
     * The BaseDao constructor runs first. If getDao fails here, the error is only printed and the
     * dao field of this class stays null.
     */
    public TributeBeanDao(Context context) {
        super(context, TributeBean.class);
        this.context = context;
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(TributeBean.class);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    public void add(TributeBean tributeBean) {
        try {
            dao.create(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every row and deletes them one by one; an SQLException stops the loop part way
     * through.
     */
    @Override
    public void clear() {
        try {
            List<TributeBean> list = dao.queryBuilder().query();
            if (list != null && list.size() > 0) {
                for (TributeBean entity : list) {
                    dao.delete(entity);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TributeBean> getAll() {
        List<TributeBean> list = null;
        try {
            list = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void update(TributeBean tributeBean) {
        try {
            dao.update(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored, and each create has its own try, so one failed bean does not stop
     * the others.
     */
    public void addList(List<TributeBean> listTribute) {
        if (listTribute != null) {
            for (TributeBean bean : listTribute) {
                try {
                    dao.create(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the query throws, the empty list created first is returned instead of null.
     */
    public List<TributeBean> findByTypeId(int tributeTypeId) {
        List<TributeBean> beans = new ArrayList<>();
        try {
            beans = getDao().queryBuilder().where().eq("TributeTypeId", tributeTypeId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Empties the table with one raw DELETE, unlike clear, which loads each row and deletes it
     * separately.
     */
    public void truncateTable() {
        try {
            String sql = "delete from tb_DtoTribute";
            getDao().executeRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the matches in ascending getOrder, so orders 3, 1, 2 come back as 1, 2, 3. It gives
     * null when the query throws and an unsorted empty list when nothing matches.
     */
    public List<TributeBean> findSortedByTypeId(int typeId, MeritValueDao meritValueDao) {
        List<TributeBean> beans = null;
        try {
            beans  = dao.queryBuilder().where().eq("TributeTypeId", typeId).query();
            if (beans != null && beans.size()>0){
                Collections.sort(beans, new Comparator<TributeBean>() {
                    @Override
                    public int compare(TributeBean o1, TributeBean o2) {
                        return o1.getOrder() - o2.getOrder();
                    }
                });
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beans;
    }

    public List<TributeBean> queryByType(int typeId, MeritValueDao meritValueDao) {
        return findSortedByTypeId(typeId, meritValueDao);
    }

    public List<TributeBean> query(int typeId, MeritValueDao meritValueDao) {
        return findSortedByTypeId(typeId, meritValueDao);
    }

    public List<TributeBean> findAll() {
        return getAll();
    }

    public List<TributeBean> queryAll() {
        return getAll();
    }

    /**
     * Looks the row up by the DAO's Integer id and gives null both when no row exists and when the
     * query throws.
     */
    public TributeBean findById(int id) {
        try {
            TributeBean tributeBean = dao.queryForId(id);
            if (tributeBean != null){
                return tributeBean;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
