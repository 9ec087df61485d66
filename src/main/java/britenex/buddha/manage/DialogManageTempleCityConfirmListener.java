/*
 * Reads a two-level city picker and turns the chosen group and child labels into an id through
 * CityDao. It then reports both labels, the id and the group wheel position to cityTypeListener.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.master.db.CityDao;

import com.wx.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;

class DialogManageTempleCityConfirmListener implements View.OnClickListener {
	final DialogManage manage;
	final List groups;
	final WheelView groupWheel;
	final HashMap childMap;
	final WheelView childWheel;
	final CityDao cityDao;

	DialogManageTempleCityConfirmListener(DialogManage dialogManage, List list,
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
		this.manage.pickerDialog.dismiss();
		String str1 = (String) this.groups.get(this.groupWheel.getCurrentPosition());
		String str2 = (String) ((List) this.childMap.get(this.groups.get(this.groupWheel.getCurrentPosition())))
				.get(this.childWheel.getCurrentPosition());
		// The id starts as the group's city id and is then overridden. Group "推荐" gives 0, and
		// group "全部" gives -1. Any other group with a child other than "全部" takes the child's id;
		// with child "全部" it keeps the group's id.
		int i = this.cityDao.getCityId(str1);
		if (str1.equals("推荐"))
			i = 0;
		else if (str1.equals("全部"))
			i = -1;
		else if (!str2.equals("全部"))
			i = this.cityDao.getCityId(str2);
		if (this.manage.cityTypeListener != null)
			this.manage.cityTypeListener.onCityTypeSelected(str1, str2, i,this.groupWheel.getCurrentPosition());
	}
}
