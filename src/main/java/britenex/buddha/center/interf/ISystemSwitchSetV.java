package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

/**
 * View for the system switch settings (pay and other features switched on the server).
 */
public interface ISystemSwitchSetV {

    void onSwitchSetResult(boolean success, SystemSwitchSetBean result, String errorInfo);
}
