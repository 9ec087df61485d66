package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

/**
 * Presenter for the system switch settings.
 */
public interface ISystemSwitchSetP {

    void refresh();

    SystemSwitchSetBean getSwitchSet();
}
