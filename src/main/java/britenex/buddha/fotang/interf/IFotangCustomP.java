/*
 * Operations on user-defined Buddhas: listing them (optionally with an extra add entry), loading,
 * deleting or reordering by position, saving name, tingChiLang and background path with an
 * operation type, and reading the current one.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaCustomBean;

import java.util.List;

public interface IFotangCustomP {
    List<BuddhaCustomBean> getCustomBuddhas(boolean containAddItem);

    void loadCustomBuddhas();

    void deleteCustomBuddha(int position);

    void moveCustomBuddha(int fromPosition, int toPosition);

    void saveCustomBuddha(String name, String tingChiLang, String bgPath, int position, int opType);

    BuddhaCustomBean getCurrentCustom();
}
