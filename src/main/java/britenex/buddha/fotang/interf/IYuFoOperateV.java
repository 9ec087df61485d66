/*
 * Callbacks reporting operations back to the view. Each carries a success flag, a
 * BathBuddhaResultBean and a message, and the general result also carries a type.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BathBuddhaResultBean;

public interface IYuFoOperateV {
    void onYuFoResult(boolean isSuccess, BathBuddhaResultBean result, int type, String message);

    void onYuFoSaved(boolean isSuccess, BathBuddhaResultBean result, String message);

    void onYuFoFailed(boolean isSuccess, BathBuddhaResultBean result, String message);
}
