/*
 * Gson type token for ReturnResultBean. submitOrder passes its getType() to
 * DataHandle.appCallPost; the orderActivity field only holds the task that created it.
 */
package britenex.buddha.lifo;

import britenex.buddha.entity.ReturnResultBean;

import com.google.gson.reflect.TypeToken;

class ImmediatelyApplyActivityOrderResultTypeToken extends TypeToken<ReturnResultBean> {
    final ImmediatelyApplyActivity.OrderActivity orderActivity;

    ImmediatelyApplyActivityOrderResultTypeToken(ImmediatelyApplyActivity.OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }
}
