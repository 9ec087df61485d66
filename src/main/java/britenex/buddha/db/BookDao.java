package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BookBean;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Books kept on this device by list type; type 200 is the reading history.
 */
public class BookDao extends BaseDao<BookBean> {
    public static final int TYPE_READ_HISTORY = 200;

    public BookDao(Context context) {
        super(context, BookBean.class);
    }

    /**
     * Stores the book under this type, replacing an earlier row of the same book and type.
     */
    public void saveBook(BookBean bean, int type) {
        try {
            DeleteBuilder<BookBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("ScriptureBookId", new SelectArg(bean.getScriptureBookId())).and().eq("type", new SelectArg(type));
            deleteBuilder.delete();
            bean.setType(type);
            getDao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reading history, last read first. Returns null if the query fails.
     */
    public List<BookBean> queryBooks() {
        try {
            return getDao().queryBuilder().orderBy("lastReadTime", false)
                    .where().eq("type", new SelectArg(TYPE_READ_HISTORY)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
