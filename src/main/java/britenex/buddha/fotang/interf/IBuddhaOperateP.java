/*
 * Operations for loading Buddhas and choosing, enabling and releasing the current selection.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.GDBuddhaBean;

public interface IBuddhaOperateP {
    void loadData();

    void selectBuddha(int position);

    void setCurrentBuddha(GDBuddhaBean buddha);

    void setEnabled(boolean isEnabled);

    void release();
}
