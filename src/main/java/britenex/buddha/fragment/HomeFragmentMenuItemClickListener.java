/*
 * Passes a menu item click to the fragment's menuArrayUtils, which opens the screen for the item's
 * id. The item must be a MenuListBean, or the cast throws.
 */
package britenex.buddha.fragment;

import britenex.buddha.entity.MenuListBean;
import britenex.buddha.interf.ItemClickListener;

class HomeFragmentMenuItemClickListener implements ItemClickListener {
   final HomeFragment fragment;

   HomeFragmentMenuItemClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemClick(int position, Object item) {
      MenuListBean bean = (MenuListBean)item;
      this.fragment.menuArrayUtils.openActivityById(bean.getId());
   }
}
