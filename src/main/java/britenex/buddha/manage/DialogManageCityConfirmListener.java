/*
 * Turns the city dialog's two wheel positions into a group name, a child name and an id, and hands
 * them to cityListener after closing the dialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.master.db.CityDao;

import com.wx.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;

class DialogManageCityConfirmListener implements View.OnClickListener {
	final DialogManage manage;
	final List groups;
	final WheelView groupWheel;
	final HashMap childMap;
	final WheelView childWheel;
	final CityDao cityDao;

	DialogManageCityConfirmListener(DialogManage dialogManage, List list,
	WheelView wheelView1, HashMap hashMap,
	WheelView wheelView2, CityDao cityDao) {
		this.manage = dialogManage;
		this.groups = list;
		this.groupWheel = wheelView1;
		this.childMap = hashMap;
		this.childWheel = wheelView2;
		this.cityDao = cityDao;
	}

	public void onClick(View view) {
		this.manage.dialog.dismiss();
		String str1 = (String) this.groups.get(this.groupWheel.getCurrentPosition());
		// The child list is childMap's entry keyed by the selected group name, so with groups [A,
		// B] and the group wheel on 1, the child wheel indexes into childMap.get(B).
		String str2 = (String) ((List) this.childMap.get(this.groups.get(this.groupWheel.getCurrentPosition())))
				.get(this.childWheel.getCurrentPosition());
		int i = this.cityDao.getCityId(str2);
		if (this.manage.cityListener != null)
			this.manage.cityListener.onCitySelected(str1, str2, i);
	}
}
