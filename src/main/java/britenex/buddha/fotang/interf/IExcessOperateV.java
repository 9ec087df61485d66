/*
 * Callbacks reporting excess operations back to the view. Each carries a success flag, an
 * ExcessResultBean and a message, and the general result also carries an operation type.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.ExcessResultBean;

public interface IExcessOperateV {
    void onExcessResult(boolean isSuccess, ExcessResultBean result, int opType, String message);

    void onExcessSaved(boolean isSuccess, ExcessResultBean result, String message);

    void onExcessFailed(boolean isSuccess, ExcessResultBean result, String message);
}
