/*
 * Gives callers a BaseDao over the Buddha table, with no queries beyond those BaseDao has.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Buddha;

/**
 * Table of Buddha beans.
 */
public class BuddhaDao extends BaseDao<Buddha> {

    public BuddhaDao(Context context) {
        super(context, Buddha.class);
    }
}
