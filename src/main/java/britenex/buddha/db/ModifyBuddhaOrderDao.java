package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.GDBuddhaBean;

/**
 * Dao over the shrine's buddha catalogue, for changing their order.
 */
public class ModifyBuddhaOrderDao extends BaseDao<GDBuddhaBean> {

    public ModifyBuddhaOrderDao(Context context) {
        super(context, GDBuddhaBean.class);
    }
}
