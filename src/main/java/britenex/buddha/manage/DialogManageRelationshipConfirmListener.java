/*
 * Reads a two-level relationship picker. The group wheel position picks a label from groups, that
 * label keys childMap to a list, and the child wheel position picks the entry passed to
 * workTypeListener.
 */
package britenex.buddha.manage;

import android.view.View;

import com.wx.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;

class DialogManageRelationshipConfirmListener implements View.OnClickListener {
	final DialogManage manage;
	final List groups;
	final WheelView groupWheel;
	final HashMap childMap;
	final WheelView childWheel;

	DialogManageRelationshipConfirmListener(DialogManage dialogManage, List list,
	WheelView wheelView1, HashMap hashMap,
	WheelView wheelView2) {
		this.manage = dialogManage;
		this.groups = list;
		this.groupWheel = wheelView1;
		this.childMap = hashMap;
		this.childWheel = wheelView2;
	}

	public void onClick(View view) {
		this.manage.pickerDialog.dismiss();
		String str1 = (String) this.groups.get(this.groupWheel.getCurrentPosition());
		// For example, with groups ["a","b"] and childMap "b"→["x","y"], wheel positions 1 and 0
		// give "x". A position outside a list makes List.get throw.
		String str2 = (String) ((List) this.childMap.get(this.groups.get(this.groupWheel.getCurrentPosition())))
				.get(this.childWheel.getCurrentPosition());
		if (this.manage.workTypeListener != null)
			this.manage.workTypeListener.onRelationshipClick(str2);
	}
}
