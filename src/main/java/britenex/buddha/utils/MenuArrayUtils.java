/*
 * Supplies the home menu's entries and a set of donation amounts, and opens the screen for a
 * chosen menu entry. getMenuList builds MenuListBean items, each holding an id, a drawable and a
 * localized name read through the stored Context. openActivityById takes one of those ids and
 * starts the matching activity through the same Context. Every id that getMenuList adds has a case
 * in the switch. Cases 6 and 31 exist in the switch but are not added by getMenuList. Chat (6),
 * tribute (29), westward (30) and sacrifice (32) send a user who is not logged in to LoginActivity
 * instead.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.AddMenuActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.JiSiActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.peifu.PeifuActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.xiyou.WestwardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单数组
 */

public class MenuArrayUtils {

	/**
	 * Used for two things: resolving every menu name from string resources, and starting every
	 * activity in openActivityById.
	 */
	private Context mContext;
	/**
	 * Replaced by each getMoneyList call, so it only holds the list built most recently.
	 */
	private List<MoneyBean> moneyList;
	/**
	 * Replaced by each getMenuList call, in the same way as moneyList.
	 */
	private List<MenuListBean> menuList;


	public MenuArrayUtils(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 菜单列表
	 *
	 * @return
	 */
	public List<MenuListBean> getMenuList() {
		// A new list is built on every call, so a list returned earlier is not changed by a later
		// call. The order of the adds below is the order the entries are returned in.
		menuList = new ArrayList<>();
		MenuListBean menuListBean0 = new MenuListBean();
		// The id is the key openActivityById switches on. For example, 17 opens TempleActivity, so
		// changing an id here without changing its case leaves the entry opening a different
		// screen, or none.
		menuListBean0.setId(17);
		menuListBean0.setImage_id(R.drawable.study_title2_lifo);
		menuListBean0.setMenu_name(mContext.getString(R.string.gx_qifu));
		menuList.add(menuListBean0);
		MenuListBean menuListBean = new MenuListBean();
		// Id 24 maps to DonateHomeWebActivity in openActivityById.
		menuListBean.setId(24);
		menuListBean.setImage_id(R.drawable.xingshan);
		menuListBean.setMenu_name(mContext.getString(R.string.xingshan));
		menuList.add(menuListBean);
		MenuListBean menuListBean1 = new MenuListBean();
		menuListBean1.setId(16);
		menuListBean1.setImage_id(R.drawable.study_title2_realse);
		menuListBean1.setMenu_name(mContext.getString(R.string.xuefo_relaease));
		menuList.add(menuListBean1);


		MenuListBean menuListBean2 = new MenuListBean();
		menuListBean2.setId(22);
		menuListBean2.setImage_id(R.drawable.study_title2_light);
		menuListBean2.setMenu_name(mContext.getString(R.string.light_home));
		menuList.add(menuListBean2);
		MenuListBean menuListBean3 = new MenuListBean();
		// Id 34 opens AnsweringQuestionsActivity. It needs no login.
		menuListBean3.setId(34);
		menuListBean3.setImage_id(R.drawable.index_answer);
		menuListBean3.setMenu_name(mContext.getString(R.string.answer_title));
		menuList.add(menuListBean3);


		MenuListBean menuListBean5 = new MenuListBean();
		menuListBean5.setId(2);
		menuListBean5.setImage_id(R.drawable.meditation);
		menuListBean5.setMenu_name(mContext.getString(R.string.xuefo_gongxiu));
		menuList.add(menuListBean5);

		MenuListBean menuListBean6 = new MenuListBean();
		menuListBean6.setId(13);
		menuListBean6.setImage_id(R.drawable.study_title2_nianfo);
		// Id 13 opens FoTangActivity with the extra fotang_type set to 1.
		menuListBean6.setMenu_name(mContext.getString(R.string.apphome_nianfo));
		menuList.add(menuListBean6);

		MenuListBean menuListBean7 = new MenuListBean();
		menuListBean7.setId(14);
		menuListBean7.setImage_id(R.drawable.study_title2_zuochan);
		menuListBean7.setMenu_name(mContext.getString(R.string.xuefo_zuochan));
		menuList.add(menuListBean7);


		MenuListBean menuListBean4 = new MenuListBean();
		menuListBean4.setId(10);
		menuListBean4.setImage_id(R.drawable.foyin_icon);
		menuListBean4.setMenu_name(mContext.getString(R.string.work_music));
		menuList.add(menuListBean4);

		MenuListBean menuListBean8 = new MenuListBean();
		menuListBean8.setId(11);
		menuListBean8.setImage_id(R.drawable.fojing_icon);
		menuListBean8.setMenu_name(mContext.getString(R.string.work_book));
		menuList.add(menuListBean8);


		MenuListBean menuListBean9 = new MenuListBean();
		menuListBean9.setId(29);
		// Id 29 is one of the entries that checks the login state before opening its screen.
		menuListBean9.setImage_id(R.drawable.peifu_icon);
		menuListBean9.setMenu_name(mContext.getString(R.string.peifu_short));
		menuList.add(menuListBean9);


		MenuListBean menuListBean10 = new MenuListBean();
		menuListBean10.setId(30);
		// Id 30 also requires login. Without it, LoginActivity opens and nothing else happens.
		menuListBean10.setImage_id(R.drawable.xiyou_icon);
		menuListBean10.setMenu_name(mContext.getString(R.string.xiyou_short));
		menuList.add(menuListBean10);


		MenuListBean menuListBean11 = new MenuListBean();
		menuListBean11.setId(25);
		menuListBean11.setImage_id(R.drawable.chaodu_icon);
		menuListBean11.setMenu_name(mContext.getString(R.string.chaodu_title));
		menuList.add(menuListBean11);

		MenuListBean menuListBean13 = new MenuListBean();
		menuListBean13.setId(26);
		menuListBean13.setImage_id(R.drawable.yufo_icon);
		menuListBean13.setMenu_name(mContext.getString(R.string.yu_fo_title));
		menuList.add(menuListBean13);

		MenuListBean menuListBean12 = new MenuListBean();
		menuListBean12.setId(3);
		menuListBean12.setImage_id(R.drawable.menu_news_icon);
		menuListBean12.setMenu_name(mContext.getString(R.string.information));
		menuList.add(menuListBean12);

		MenuListBean menuListBean45 = new MenuListBean();
		// Id 32 requires login as well. Its branch shows the toast before starting LoginActivity.
		menuListBean45.setId(32);
		menuListBean45.setImage_id(R.drawable.jisi_index);
		menuListBean45.setMenu_name(mContext.getString(R.string.sacrifice));
		menuList.add(menuListBean45);

		// Returns 16 entries, in the order they were added.
		return menuList;
	}


	/**
	 * 捐赠列表
	 *
	 * @return
	 */
	public List<MoneyBean> getMoneyList() {
		// Six amounts in ascending order: 8, 28, 58, 68, 168, 268. Only the money value is set on
		// each bean.
		moneyList = new ArrayList<>();
		MoneyBean menuListBean = new MoneyBean();
		menuListBean.setMoney(8);
		moneyList.add(menuListBean);

		MoneyBean menuListBean1 = new MoneyBean();
		menuListBean1.setMoney(28);
		moneyList.add(menuListBean1);

		MoneyBean menuListBean2 = new MoneyBean();
		menuListBean2.setMoney(58);
		moneyList.add(menuListBean2);

		MoneyBean menuListBean3 = new MoneyBean();
		menuListBean3.setMoney(68);
		moneyList.add(menuListBean3);

		MoneyBean menuListBean4 = new MoneyBean();
		menuListBean4.setMoney(168);
		moneyList.add(menuListBean4);

		MoneyBean menuListBean5 = new MoneyBean();
		menuListBean5.setMoney(268);
		moneyList.add(menuListBean5);
		return moneyList;
	}



	/**
	 * 根据菜单ID打开页面
	 *
	 * @param id
	 */

	public void openActivityById(int id) {
		Intent intent;
		// Most cases build an explicit Intent and start it at once. Ids that match no case fall to
		// default and do nothing.
		switch (id) {
			case 2://功课
				intent = new Intent(mContext, GxListActivity.class);
				mContext.startActivity(intent);
				break;
			case 3: //新闻
				intent = new Intent(mContext, NewsHomeActivity.class);
				mContext.startActivity(intent);
				break;
			case 6: //聊天
				// A logged-in user goes to MessageHomeActivity. Otherwise the no_login toast is
				// shown and LoginActivity is started through ActivityUtil.
				if (UserInfo.isLogin()) {
					ActivityUtil.startActivity(mContext, MessageHomeActivity.class);
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(mContext, LoginActivity.class);
				}
				break;
			//修行
			case 10://修行 法音
				intent = new Intent(mContext, NewMusicsActivity.class);
				mContext.startActivity(intent);
				break;
			case 11://修行 佛经
				intent = new Intent(mContext, BookHomeActivity.class);
				mContext.startActivity(intent);
				break;
			case 13://修行 念佛
			 	intent = new Intent(mContext, FoTangActivity.class);
				// FoTangActivity receives fotang_type = 1 in this case. No other case here puts an
				// extra on its Intent.
				intent.putExtra("fotang_type", 1);
				mContext.startActivity(intent);
				break;
			case 14://修行 坐禅
				intent = new Intent(mContext, ZenCenterActivity.class);
				mContext.startActivity(intent);
				break;

			case 16://修行 放生

				intent = new Intent(mContext, ReleasePoolActivity.class);
				mContext.startActivity(intent);
				break;
			case 17://修行 上香
				intent = new Intent(mContext, TempleActivity.class);
				mContext.startActivity(intent);
				break;
			case 22://修行 心灯 点灯
				intent = new Intent(mContext, NewLightHomeActivity.class);
				mContext.startActivity(intent);
				break;

			case 24://捐赠
				intent = new Intent(mContext, DonateHomeWebActivity.class);
				mContext.startActivity(intent);
				break;
			case 25: //超度
				intent = new Intent(mContext, ChaoDuActivity.class);
				mContext.startActivity(intent);
				break;
			case 26://预fo
				intent = new Intent(mContext, YuFoActivity.class);
				mContext.startActivity(intent);
				break;

			//主页功能
			case 29://培福
				// When the user is not logged in, LoginActivity is started, the toast is shown,
				// and the method returns before PeifuActivity is started.
				if (!UserInfo.isLogin()) {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
					Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					return;
				}
				intent = new Intent(mContext, PeifuActivity.class);
				mContext.startActivity(intent);
				break;
			case 30://礼请西方三圣
				// Same guard as case 29. A user who is not logged in never reaches
				// WestwardActivity.
				if (!UserInfo.isLogin()) {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
					Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					return;
				}
				mContext.startActivity(new Intent(mContext, WestwardActivity.class));
				break;

			case 31: //添加菜单

				// Id 31 is not produced by getMenuList, so this screen opens only when a caller
				// passes 31 directly.
				intent = new Intent(mContext, AddMenuActivity.class);
				mContext.startActivity(intent);

				break;
			case 32://祭祀
				// Same login branching as case 6, but JiSiActivity is started directly rather than
				// through ActivityUtil.
				if (UserInfo.isLogin()) {
					mContext.startActivity(new Intent(mContext, JiSiActivity.class));
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					ActivityUtil.startActivity(mContext, LoginActivity.class);

				}
				break;
			case 34://答题

				intent = new Intent(mContext, AnsweringQuestionsActivity.class);
				mContext.startActivity(intent);

				break;

			// Unknown ids, for example 0 or any value not listed above, start no activity and show
			// no message.
			default:
				break;
		}
	}


}
