/*
 * Builds and shows the app's popup dialogs from one shared instance that is created on first use.
 * Each show method inflates a layout into a GCDialog, GCDialogNew, GCCityDialog or a plain Android
 * Dialog. It then fills in text, wheel pickers or a share grid, attaches click objects, and
 * usually shows the dialog. Most click objects are constructed with only this manager, so the
 * caller's callback is stored in one of the listener fields. A later call that writes the same
 * field therefore replaces the callback of a dialog that may still be on screen. Most methods
 * return null when the Activity is null or finishing, and the last dialog built stays in fields
 * such as gcDialog and newDialog.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.ShareItemAdapter;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.ShareItem;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gongxiu.adapter.GiftAdapter;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.loading.ChasingDots;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.wx.wheelview.widget.WheelView.WheelViewStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 各种对话框的管理类
 */
public class DialogManage{
	private static final String TAG = "DialogManage";
	/**
	 * Created on the first getInstance call and kept afterwards, so every dialog opened through
	 * the manager reads and writes the same fields below.
	 */
	private static DialogManage instance;

    /**
     * Share tags beyond the platform tags 0 to 3 set in buildShareItems. TYPE_11, TYPE_12 and
     * TYPE_13 go on the extra grid items the share methods append (collection, dynamic circle,
     * delete or report), so a tag alone tells these apart from platform targets.
     */
    public final static int TYPE_10=10;
    public final static int TYPE_11=11;
    public final static int TYPE_12=12;
    public final static int TYPE_13=13;
    public final static int TYPE_15=15;

	public final static int TYPE_20=20;
    public final static int TYPE_21=21;


	/**
	 * Last GCDialogNew built. Share methods also copy it into shareDialog, and the pool, appraise,
	 * main-add and calendar methods copy it into popupDialog. Either copy can therefore point at
	 * an older dialog than this field does.
	 */
	GCDialogNew newDialog;
	/**
	 * Last GCDialog built. Many methods also copy it to dialog, but the share-dynamic, loading,
	 * work-date, notice, gift, media and one- or two-button methods write only this field. So
	 * dialog may still hold an earlier dialog than gcDialog.
	 */
	GCDialog gcDialog;
	/**
	 * Last GCCityDialog built by showTempleCityDialog or showRelationshipDialog; both also mirror
	 * it into pickerDialog.
	 */
	GCCityDialog cityDialog;
	GCDialog dialog;
	GCDialogNew shareDialog;
	GCDialogNew popupDialog;
	GCCityDialog pickerDialog;
	int lastResult;
	/**
	 * These start as empty strings and no method of this class assigns them. They are
	 * package-private, so the wheel and click objects that receive this manager can reach them.
	 */
	String selectedYear = "";
	String selectedMonth = "";
	String selectedDay = "";
	String  selectedHour = "";
	String  selectedMinute = "";
	String firstWheelValue = "";
	String secondWheelValue = "";
	String selectedItem = "";
	/**
	 * Cleared at the start of showExitAppraiseDialog, so each exit-appraise dialog begins with the
	 * option unselected.
	 */
	boolean selectChecked;

	/**
	 * One callback field per callback type. Show methods store the caller's callback here instead
	 * of handing it to their click objects, which get only this manager. optionClickListener,
	 * listener, menuClickListener and clickListener share the OnBtnTypeListener type, but
	 * different groups of methods write them.
	 */
	OnBtnListener oneButtonListener;
	OnBtn2Listener twoButtonListener;
	OnCityClickListener cityListener;
	OnTempleCityClickListener cityTypeListener;
	OnNoticeEditListener inputListener;
	OnTimeClickListener dateListener;
	OnTime1ClickListener dateTimeListener;
	OnTime2ClickListener timeListener;
	OnRelationshipClickListener workTypeListener;
	OnGiftListener giftSendListener;
	private OnCickTouthlistener touchListener;
	OnBtnTypeListener optionClickListener;
	OnBtnTypeListener listener;
	OnBtnTypeListener menuClickListener;
	OnBtnTypeListener clickListener;
	OnClickListener wheelSelectListener;
	OnFinishListener finishListener;
	DtoGetGifts selectedGift;
	int giftPosition;

	/**
	 * Returns the shared manager, creating it on the first call. Later calls return the same
	 * object together with its stored dialogs and callbacks.
	 */
	public static DialogManage getInstance() {
		if (instance == null) {
			instance = new DialogManage();
		}
		return instance;
	}

	/**
	 * Shorthand for the Activity share dialog at the style's own size rather than full screen.
	 */
	public GCDialogNew showShareDialog(final Activity context, final ShareDialogInterf sd) {
		return showShareDialog(context, sd, false);
	}

	/**
	 * Builds the platform entries for the share grid by asking Utils whether each share app is
	 * installed. WeChat adds tags 1 and 2, then QQ adds tags 0 and 3, so with both installed the
	 * order is 1, 2, 0, 3; with neither, the list is empty. An exception ends the build early, and
	 * the items added so far are returned.
	 */
	private List<ShareItem> buildShareItems(Activity activity, final Context context) {
		List<ShareItem> list = new ArrayList<>();
		try {
			if (Utils.isShareAppInstalled(context,activity, SHARE_MEDIA.WEIXIN)) {

				ShareItem shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.weixin);
				shareItem.setTitle(context.getString(R.string.we_chat));
				shareItem.setShareTag(1);
				list.add(shareItem);

				shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.peng_you_quan_press);
				shareItem.setTitle(context.getString(R.string.circle_of_friends));
				shareItem.setShareTag(2);
				list.add(shareItem);
			}

			if (Utils.isShareAppInstalled(context,activity, SHARE_MEDIA.QQ)) {
				ShareItem shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.qq);
				shareItem.setTitle(context.getString(R.string.qq));
				shareItem.setShareTag(0);
				list.add(shareItem);

				shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.kongjian);
				shareItem.setTitle(context.getString(R.string.qq_zon));
				shareItem.setShareTag(3);
				list.add(shareItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Same install check as buildShareItems, limited to WeChat. The result is either the two items
	 * tagged 1 and 2 or an empty list, with exceptions handled the same way.
	 */
	private List<ShareItem> buildWeixinItems(Activity activity, final Context context) {
		List<ShareItem> list = new ArrayList<>();
		try {
			if (Utils.isShareAppInstalled(context,activity, SHARE_MEDIA.WEIXIN)) {

				ShareItem shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.weixin);
				shareItem.setTitle(context.getString(R.string.we_chat));
				shareItem.setShareTag(1);
				list.add(shareItem);

				shareItem = new ShareItem();
				shareItem.setImgRes(R.drawable.peng_you_quan_press);
				shareItem.setTitle(context.getString(R.string.circle_of_friends));
				shareItem.setShareTag(2);
				list.add(shareItem);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 返回分享到哪个平台
	 * 0 QQ
	 * 1 微信
	 * 2 朋友圈
	 * 3 空间
	 * 
	 * @param context
	 * @param sd
	 */
	public GCDialogNew showShareDialog(final Activity context, final ShareDialogInterf sd, boolean isFull) {
		// isFull picks the full-screen share style. The full variant is also stretched to
		// MATCH_PARENT once it is showing.
		if(isFull){
			newDialog = new GCDialogNew(context,R.style.GCDialog_Share_Full);	
		}else{
			newDialog = new GCDialogNew(context,R.style.GCDialog_Share);
		}
		shareDialog = newDialog.loadLayout(R.layout.gcdialog_share);
		newDialog.setGCCanceledOnTouchOutside(true);

		// Unlike most dialogs here, the share sheets give sd straight to their cancel and item
		// click objects instead of keeping it in a field.
		newDialog.setOnClickListener(R.id.share_cancel, new DialogManageShareCancelListener(this, sd));
		
		SuperRecyclerView superRecyclerView = (SuperRecyclerView)newDialog.getView(R.id.super_recyclerview);
		// The same Activity is passed as both the activity and the context argument of the install
		// checks.
		List<ShareItem> data = buildShareItems(context, context);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);
		
		RecyclerViewManage rvm = new RecyclerViewManage(context);
		// The 4 passed here matches the at most four platform items buildShareItems can return.
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareItemClickListener(this, sd));
		newDialog.show();
		
		// Only the full variant stretches the window in both directions, after show(). The plain
		// variant keeps whatever size its style gives.
		if(isFull){
			newDialog.getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			
		}
		
		return newDialog;
	}
	/**
	 * WeChat-only copy of the isFull share dialog: same layout and cancel flow, but it has its own
	 * cancel and item click objects and a grid of at most two items.
	 */
	public GCDialogNew showShareWeixinDialog(final Activity context, final ShareDialogInterf sd, boolean isFull) {
		if(isFull){
			newDialog = new GCDialogNew(context,R.style.GCDialog_Share_Full);	
		}else{
			newDialog = new GCDialogNew(context,R.style.GCDialog_Share);
		}
		shareDialog = newDialog.loadLayout(R.layout.gcdialog_share);
		newDialog.setGCCanceledOnTouchOutside(true);

		newDialog.setOnClickListener(R.id.share_cancel, new DialogManageShareWeixinCancelListener(this, sd));

		SuperRecyclerView superRecyclerView = (SuperRecyclerView)newDialog.getView(R.id.super_recyclerview);
		// Only the two WeChat items can appear, so with WeChat missing the grid is empty and only
		// the cancel button is usable.
		List<ShareItem> data = buildWeixinItems(context, context);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		// Two columns here, against four in the other share sheets, matching the two possible
		// items.
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 2);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);

		adapter.setOnItemClickListener(new DialogManageShareWeixinItemClickListener(this, sd));
		newDialog.show();

		if(isFull){
			newDialog.getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);

		}

		return newDialog;
	}
	/**
	 * Variant for callers holding only a Context. It has no full-screen option, and one chained
	 * expression stores the dialog in both shareDialog and newDialog.
	 */
	public GCDialogNew showShareDialog(final Context context, final ShareDialogInterf sd) {
		shareDialog = newDialog = new GCDialogNew(context,R.style.GCDialog_Share)
		.loadLayout(R.layout.gcdialog_share)
		.setGCCanceledOnTouchOutside(true)
		.setOnClickListener(R.id.share_cancel, new DialogManageContextShareCancelListener(this, sd));

		SuperRecyclerView superRecyclerView = (SuperRecyclerView)newDialog.getView(R.id.super_recyclerview);
		// No Activity is available here, so null goes in as the activity argument of every install
		// check.
		List<ShareItem> data = buildShareItems(null, context);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);

		adapter.setOnItemClickListener(new DialogManageContextShareItemClickListener(this, sd));
		newDialog.show();
		return newDialog;
	}
	
	/**
     * 音乐推送到动态分享
     * @param context
     * @param sd
     * @param isRoot 为true时添加收藏歌单项
     */
    public GCDialog showShareNewDialog(final Activity context,  final ShareDialogInterNew sd, boolean isRoot) {
    	// Besides cancel, the layout's dynamic-circle and save-sheet buttons get their own click
    	// objects, each given this manager and sd. The result is stored in both dialog and
    	// gcDialog.
    	dialog = gcDialog = new GCDialog(context, R.style.GCDialog_Share)
    	                                		.loadLayout(R.layout.gcdialog_share)
    	                                		.setGCCanceledOnTouchOutside(true)
                                                .setOnClickListener(R.id.share_cancel, new DialogManageShareNewCancelListener(this, sd))
												.setOnClickListener(R.id.share_dynamic_clicle, new DialogManageShareNewToDynamicListener(this, sd))
                                                .setOnClickListener(R.id.save_music_sheet, new DialogManageShareNewSaveSheetListener(this, sd));

    	SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		// For root callers, a collection item tagged TYPE_11 is appended after the platform items,
		// so it always sits last in the grid.
		if(isRoot) {
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.collection_sheet));
			shareItem.setShareTag(TYPE_11);
			shareItem.setImgRes(R.drawable.collection_menu_icon);
			data.add(shareItem);
		}
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareNewItemClickListener(this, sd));

    	gcDialog.show();
        return gcDialog;
    }
	/**
	 * 点击音乐item分享
	 * @param context
	 * @param sd
	 * @param isRoot 为true时添加分享到动态项
	 */
	public GCDialog showShareMusicDialog(final Activity context,  final ShareDialogInterNew sd, boolean isRoot) {
		// Same structure as showShareNewDialog, but it uses the music layout, inline handlers, and
		// a music-time button that calls sd.onMoreAction().
		dialog = gcDialog = new GCDialog(context, R.style.GCDialog_Share)
				.loadLayout(R.layout.gcdialog_share_music)
				.setGCCanceledOnTouchOutside(true)
				.setOnClickListener(R.id.share_cancel, new GCDialog.OnClickListener() {//取消
					@Override
					public void onClick(GCDialog dialog) {
						// Each inline handler dismisses only when sd is non-null. With a null sd,
						// tapping cancel, share-to-dynamic or music-time leaves the dialog open.
						if (sd != null) {
							sd.onCancel();
							dialog.dismissCancel();
						}
					}
				})
				.setOnClickListener(R.id.share_dynamic_clicle, new GCDialog.OnClickListener() {//分享到动态
					@Override
					public void onClick(GCDialog dialog) {
						if (sd != null) {
							sd.onShareToDynamic();
							dialog.dismissCancel();
						}
					}
				})
				.setOnClickListener(R.id.music_time, new GCDialog.OnClickListener() {//设置音乐定时
					@Override
					public void onClick(GCDialog dialog) {
						if (sd != null) {
							sd.onMoreAction();
							dialog.dismissCancel();
						}
					}
				});

		SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		// Root callers get the dynamic-circle item tagged TYPE_12 here, whereas the other
		// share-to-dynamic sheets tag the same item TYPE_11.
		if(isRoot) {
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.share_dynamic_circle));
			shareItem.setShareTag(TYPE_12);
			shareItem.setImgRes(R.drawable.dynamic_circle);
			data.add(shareItem);
		}
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);

		adapter.setOnItemClickListener(new DialogManageShareMusicItemClickListener(this, sd));
		gcDialog.show();
		// Unlike showShareNewDialog, this sheet is always stretched to MATCH_PARENT after show().
		gcDialog.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		return gcDialog;
	}

	/**
	 * 详情里面的分享
	 */
	public GCDialog showShareDynamicDetailDialog(final Activity context,  final ShareDialogInterNew sd, boolean isRoot,boolean isCollection) {
		// Detail share sheet: the layout's operation and collection rows get click objects, and
		// two grid items chosen by the flags are appended after the platform items.
		dialog = gcDialog = new GCDialog(context, R.style.GCDialog_Share)
				.loadLayout(R.layout.gcdialog_share_dynamic_detail)
				.setGCCanceledOnTouchOutside(true)
				.setOnClickListener(R.id.share_cancel, new DialogManageShareDynamicDetailCancelListener(this, sd))
				.setOnClickListener(R.id.share_operation_layout, new DialogManageShareDynamicDetailOperationListener(this, sd))
				.setOnClickListener(R.id.share_collection_layout, new DialogManageShareDynamicDetailCollectionListener(this, sd));
		((TextView) gcDialog.getView(R.id.share_operation_layout)).setText(isRoot ? R.string.delete : R.string.gx_report);

		// The operation row was just labelled delete for root callers and report otherwise, which
		// matches the TYPE_13 grid item appended below.
		SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		// The collection item is tagged TYPE_12 in both branches; only its title and icon show
		// whether the content is already collected.
		if(isCollection) {
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.collection_already));
			shareItem.setShareTag(TYPE_12);
			shareItem.setImgRes(R.drawable.collection_menu_normal_icon);
			data.add(shareItem);
		}else{
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.collection));
			shareItem.setShareTag(TYPE_12);
			shareItem.setImgRes(R.drawable.collection_menu_icon);
			data.add(shareItem);
		}

		// The TYPE_13 item is delete for root callers and report for others. With both apps
		// installed, the grid holds six items tagged 1, 2, 0, 3, 12, 13.
		if(isRoot) {
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.delete));
			shareItem.setShareTag(TYPE_13);
			shareItem.setImgRes(R.drawable.music_delete);
			data.add(shareItem);
		}else{
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.gx_report));
			shareItem.setShareTag(TYPE_13);
			shareItem.setImgRes(R.drawable.report_icon);
			data.add(shareItem);
		}

		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);

		adapter.setOnItemClickListener(new DialogManageShareDynamicDetailItemClickListener(this, sd));
		gcDialog.show();
		return gcDialog;
	}
	
	
	/**
     * 播放完成后分享到动态
     * @param context
     * @param sd
     */
    public GCDialog showShareDynamicFullDialog(final Activity context,  final ShareDialogInterNew sd, boolean isShowCollection) {
    	// Full-screen style on the share-dynamic layout. Like those in showShareMusicDialog, its
    	// inline handlers dismiss only when sd is non-null.
    	gcDialog = new GCDialog(context, R.style.GCDialog_Share_Full)
    	                                		.loadLayout(R.layout.gcdialog_share_dynamic)
    	                                		.setGCCanceledOnTouchOutside(true)
                                                .setOnClickListener(R.id.share_cancel, new GCDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(GCDialog dialog) {
                                                        if (sd != null) {
                                                            sd.onCancel();
                                                            dialog.dismissCancel();
                                                        }
                                                    }
                                                })
                                                .setOnClickListener(R.id.share_dynamic_clicle, new GCDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(GCDialog dialog) {
                                                        if (sd != null) {
                                                            sd.onShareToDynamic();
                                                            dialog.dismissCancel();
                                                        }
                                                    }
                                                });

    	SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		// The dynamic-circle item tagged TYPE_11 is appended unconditionally here and in the next
		// three share methods, so it is always the last grid item.
		ShareItem shareItem = new ShareItem();
		shareItem.setTitle(context.getString(R.string.share_dynamic_circle));
		shareItem.setShareTag(TYPE_11);
		shareItem.setImgRes(R.drawable.dynamic_circle);
		data.add(shareItem);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareDynamicFullItemClickListener(this, sd));

    	gcDialog.show();
    	// Stretched after show() so the sheet covers the screen, matching its full-screen style.
    	gcDialog.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
        return gcDialog;
    }
    
    /**
     * 点击item分享到动态
     * @param context
     * @param sd
     */
    public GCDialog showShareDynamicDialog(final Activity context,  final ShareDialogInterNew sd, boolean isRoot) {
    	// Plain-size sheet with the same items as the full variant. Its cancel and dynamic-circle
    	// buttons use separate click objects given this manager and sd, and it is not resized.
    	gcDialog = new GCDialog(context, R.style.GCDialog_Share)
    	                                		.loadLayout(R.layout.gcdialog_share_dynamic)
    	                                		.setGCCanceledOnTouchOutside(true)
                                                .setOnClickListener(R.id.share_cancel, new DialogManageShareDynamicCancelListener(this, sd))
                                                .setOnClickListener(R.id.share_dynamic_clicle, new DialogManageShareDynamicToDynamicListener(this, sd));

    	SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		ShareItem shareItem = new ShareItem();
		shareItem.setTitle(context.getString(R.string.share_dynamic_circle));
		shareItem.setShareTag(TYPE_11);
		shareItem.setImgRes(R.drawable.dynamic_circle);
		data.add(shareItem);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareDynamicItemClickListener(this, sd));

    	gcDialog.show();
        return gcDialog;
    }
    
    /**
     * 动态分享到动态
     * @param context
     * @param sd
     */
    public GCDialog showShareDynamicCircleDialog(final Activity context,  final ShareDialogInterNew sd, boolean isRoot) {
    	// Same layout and items as showShareDynamicDialog with its own click objects, but
    	// stretched to MATCH_PARENT after show().
    	gcDialog = new GCDialog(context,R.style.GCDialog_Share)
			.loadLayout(R.layout.gcdialog_share_dynamic)
			.setGCCanceledOnTouchOutside(true)
			.setOnClickListener(R.id.share_cancel, new DialogManageShareDynamicCircleCancelListener(this, sd))
			.setOnClickListener(R.id.share_dynamic_clicle, new DialogManageShareDynamicCircleToDynamicListener(this, sd));

    	SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
		ShareItem shareItem = new ShareItem();
		shareItem.setTitle(context.getString(R.string.share_dynamic_circle));
		shareItem.setShareTag(TYPE_11);
		shareItem.setImgRes(R.drawable.dynamic_circle);
		data.add(shareItem);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareDynamicCircleItemClickListener(this, sd));

    	gcDialog.show();
    	gcDialog.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
        return gcDialog;
    }
    
    /**
     * 播放完成后分享到播放中
     * @param context
     * @param sd
     */
    public GCDialog showShareDynamicDetailFullDialog(final Activity context,  final ShareDialogInterNew sd) {
    	// Full-style sheet on the detail layout. Its operation and collection rows get click
    	// objects, but the grid holds only the platform items plus the TYPE_11 dynamic-circle
    	// item, with no delete or report item.
    	gcDialog = new GCDialog(context, R.style.GCDialog_Share_Full)
    	                                		.loadLayout(R.layout.gcdialog_share_dynamic_detail)
    	                                		.setGCCanceledOnTouchOutside(true)
                                                .setOnClickListener(R.id.share_cancel, new DialogManageShareDynamicDetailFullCancelListener(this, sd))
                                                .setOnClickListener(R.id.share_operation_layout, new DialogManageShareDynamicDetailFullOperationListener(this, sd))
                                                .setOnClickListener(R.id.share_collection_layout, new DialogManageShareDynamicDetailFullCollectionListener(this, sd));

    	SuperRecyclerView superRecyclerView = (SuperRecyclerView)gcDialog.getView(R.id.super_recyclerview);
		List<ShareItem> data = buildShareItems(context, context);
			ShareItem shareItem = new ShareItem();
			shareItem.setTitle(context.getString(R.string.share_dynamic_circle));
			shareItem.setShareTag(TYPE_11);
			shareItem.setImgRes(R.drawable.dynamic_circle);
			data.add(shareItem);
		ShareItemAdapter adapter = new ShareItemAdapter(context, data);

		RecyclerViewManage rvm = new RecyclerViewManage(context);
		GridLayoutManager manger = rvm.createGridLayoutManager(1, 4);
		rvm.setupNoRefreshNoLoadMore(superRecyclerView, adapter, manger);
		
		adapter.setOnItemClickListener(new DialogManageShareDynamicDetailFullItemClickListener(this, sd));

    	gcDialog.show();
    	gcDialog.getWindow().setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
        return gcDialog;
    }

	/**
     * 加载中对话框
     * 
     * @param activity
     */
    public GCDialog showLoadingDialog(final Activity activity){
    	// Nothing is built when the activity is null or finishing, and the method returns null, so
    	// callers need a null check before dismissing.
    	if(activity != null && !activity.isFinishing()){
    		gcDialog = new GCDialog(activity)
    		.loadLayout(R.layout.gcdialog_loading);
    		ImageView ivIcon = (ImageView) gcDialog.getView(R.id.gcdialog_loading_image);
    		// The animated ChasingDots drawable is tinted with a colour resource and used as the
    		// spinner image.
    		ChasingDots pb = new ChasingDots();
			pb.setColor(activity.getResources().getColor(R.color.color_ffccad52));
			ivIcon.setImageDrawable(pb);

    		// The status object receives this manager and the same drawable instance that the
    		// image view displays.
    		gcDialog.setStatusListener(new DialogManageLoadingStatusListener(this, pb));
    		gcDialog.show();
			return gcDialog;
    	}
		return null;
    }
	/**
	 * Context-based loading dialog. Unlike showLoadingDialog, it does no finishing check and does
	 * not call show(), so the caller shows the returned dialog.
	 */
	public GCDialogNew showLoadingNewDialog(final Context context){
		newDialog = new GCDialogNew(context)
				.loadLayout(R.layout.gcdialog_loading);
		ImageView ivIcon = (ImageView) newDialog.getView(R.id.gcdialog_loading_image);
		ChasingDots pb = new ChasingDots();
		pb.setColor(context.getResources().getColor(R.color.color_ffccad52));
		ivIcon.setImageDrawable(pb);

		newDialog.setStatusListener(new DialogManageLoadingNewStatusListener(this, pb));
		return newDialog;
	}

	/**
	 * 池更多弹窗
	 * @param context
	 */
	public GCDialogNew showPoolMoreDialog(final Context context){
		// Three buttons, each with a click object given this manager and the context. The dialog
		// is shown at once and also kept in popupDialog.
		popupDialog = newDialog = new GCDialogNew(context)
				.loadLayout(R.layout.gcdialog_poolmore)
				.setGCCanceledOnTouchOutside(true)
				.setOnClickListener(R.id.gcdialog_btn1_layout, new DialogManagePoolMoreRitualListener(this, context))
				.setOnClickListener(R.id.gcdialog_btn2_layout, new DialogManagePoolMoreRecordListener(this, context))
				.setOnClickListener(R.id.gcdialog_btn3_layout, new DialogManagePoolMoreIntroListener(this, context));
		newDialog.show();
		return newDialog;
	}
	
	/**
	 * 未添加修行时对话框
	 * 
	 * @param activity
	 */
	public GCDialog showNoWorkDialog(final Activity activity){
		// Single-button tip on the nowork layout; showAlreadyChangeDialog reuses the same layout
		// with different text.
		if(activity != null && !activity.isFinishing()){
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_nowork)
			.setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
			.setText(R.id.gcdialog_text2, activity.getString(R.string.go_to_add_work))
			.setText(R.id.gcdialog_btn, activity.getString(R.string.go_to_add))
			.setOnClickListener(R.id.gcdialog_btn, new DialogManageNoWorkAddListener(this, activity));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * 时间选择对话框
	 *
	 * @param activity
	 */
	public GCDialog showWorkDateDialog(final Activity activity, final int index1, final int index2, final OnClickListener listener){
		// Hour and minute picker; the third wheel is hidden. The dialog is returned without
		// show(), so the caller displays it, and the chosen pair reaches the caller through
		// wheelSelectListener.
		if(activity != null && !activity.isFinishing()){
			wheelSelectListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_workdate)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageWorkDateConfirmListener(this))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageWorkDateCancelListener(this));

			WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
			WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
			WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
			wv3.setVisibility(View.GONE);
			// Same wheel style as every other picker here: selected text size 20, other text 15,
			// and four colours read from resources.
			WheelViewStyle style = new WheelViewStyle();
			int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
			int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
			int normalColor = activity.getResources().getColor(R.color.color_42);
			int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
			style.selectedTextSize = 20;
			style.textSize = 15;
			style.holoBorderColor = lineColor;
			style.backgroundColor = selectedFrontColor;
			style.textColor = normalColor;
			style.selectedTextColor = selectedBehindColor;

			List<String> list1 = new ArrayList<>();
			List<String> list2 = new ArrayList<>();
			// One loop fills both lists. Every i from 0 to 59 becomes a two-digit minute entry,
			// and i up to 23 also becomes an hour entry, so each position equals its value: i = 7
			// gives "07" plus the hour suffix at position 7.
			for (int i = 0; i <= 59; i ++){
				String str = "" + i;
				if(str.length() == 1){
					str = "0"+str;
				}
				if(i <= 23){
					list1.add(str+activity.getString(R.string.hour));
				}
				list2.add(str + activity.getString(R.string.minutes));
			}

			wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv1.setSkin(WheelView.Skin.Holo); // common皮肤
			wv1.setWheelSize(5); // 每组个数
			wv1.setWheelData(list1); // 数据集合
			wv1.setStyle(style); // 滚轮样式

			wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv2.setSkin(WheelView.Skin.Holo); // common皮肤
			wv2.setWheelSize(5); // 每组个数
			wv2.setWheelData(list2); // 数据集合
			wv2.setStyle(style); // 滚轮样式
			wv1.setOnWheelItemSelectedListener(new DialogManageWorkDateHourListener(this));
			wv2.setOnWheelItemSelectedListener(new DialogManageWorkDateMinuteListener(this));
			// index1 and index2 are list positions, which equal the hour and minute themselves, so
			// 14 and 30 select 14 hours and 30 minutes. Out-of-range values are passed to the
			// wheel unchecked.
			wv1.setSelection(index1);
			wv2.setSelection(index2);


			return gcDialog;
		}
		return null;
	}
	/**
	 * 时间编辑对话框
	 *
	 * @param activity
	 */
	public GCDialog showWorkDateEditDialog(final Activity activity, String time, final OnClickListener listener){
		// Same picker as showWorkDateDialog, but the start position comes from a time string, and
		// confirm and cancel use the edit click objects. It is also returned unshown.
		if(activity != null && !activity.isFinishing()){
			wheelSelectListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_workdate)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageWorkDateEditConfirmListener(this))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageWorkDateEditCancelListener(this));

			WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
			WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
			WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
			wv3.setVisibility(View.GONE);
			WheelViewStyle style = new WheelViewStyle();
			int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
			int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
			int normalColor = activity.getResources().getColor(R.color.color_42);
			int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
			style.selectedTextSize = 20;
			style.textSize = 15;
			style.holoBorderColor = lineColor;
			style.backgroundColor = selectedFrontColor;
			style.textColor = normalColor;
			style.selectedTextColor = selectedBehindColor;

			List<String> list1 = new ArrayList<>();
			List<String> list2 = new ArrayList<>();
			for (int i = 0; i <= 59; i ++){
				String str = "" + i;
				if(str.length() == 1){
					str = "0"+str;
				}
				if(i <= 23){
					list1.add(str+activity.getString(R.string.hour));
				}
				list2.add(str + activity.getString(R.string.minutes));
			}

			wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv1.setSkin(WheelView.Skin.Holo); // common皮肤
			wv1.setWheelSize(5); // 每组个数
			wv1.setWheelData(list1); // 数据集合
			wv1.setStyle(style); // 滚轮样式

			wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv2.setSkin(WheelView.Skin.Holo); // common皮肤
			wv2.setWheelSize(5); // 每组个数
			wv2.setWheelData(list2); // 数据集合
			wv2.setStyle(style); // 滚轮样式

			wv1.setOnWheelItemSelectedListener(new DialogManageWorkDateEditHourListener(this));
			wv2.setOnWheelItemSelectedListener(new DialogManageWorkDateEditMinuteListener(this));
			// When time is the placeholder prompt, no time is set yet, so the wheels start at the
			// current hour and minute from Calendar; 09:05 selects positions 9 and 5.
			if(activity.getString(R.string.setting_your_work_time).equals(time)) {
				Calendar calendar = Calendar.getInstance();
				int index1 = calendar.get(Calendar.HOUR_OF_DAY);
				int index2 = calendar.get(Calendar.MINUTE);

				wv1.setSelection(index1);
				wv2.setSelection(index2);
			}else {
				// Otherwise time must hold digits, the hour suffix, digits, then the minute
				// suffix. The hour is the text before the hour suffix, and the minute starts one
				// character after it, which fits a one-character suffix. For example, "08" +
				// suffix + "30" + minute suffix gives index3 = 2, hour 8 and minute 30. Missing
				// suffixes make substring or parseInt throw, with no catch here.
				int index3 = time.indexOf(activity.getString(R.string.hour));
				int index4 = time.indexOf(activity.getString(R.string.minutes));
				int index1 = Integer.parseInt(time.substring(0, index3));
				int index2 = Integer.parseInt(time.substring(index3 + 1, index4));

				wv1.setSelection(index1);
				wv2.setSelection(index2);
			}

			return gcDialog;
		}
		return null;
	}

	/**
	 * 选择工作流对话框
	 * 
	 * @param activity
	 */
	public GCDialog showLocalWorkDialog(final Activity activity){
		// Three-choice dialog: the first two click objects also receive the activity, while the
		// cancel object gets only this manager.
		if(activity != null && !activity.isFinishing()){
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_localwork)
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageLocalWorkMusicListener(this, activity))
			.setOnClickListener(R.id.gcdialog_btn2, new DialogManageLocalWorkBookListener(this, activity))
			.setOnClickListener(R.id.gcdialog_btn3, new DialogManageLocalWorkCancelListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	
	/**
	 * 提督弹窗对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showNoticeDialog(final Activity activity, final OnBtnTypeListener listener){
		// Three-action menu whose choice reaches the caller through optionClickListener. The outer
		// gcdialog_veiw area has its own close object.
		if(activity != null && !activity.isFinishing()){
			optionClickListener = listener;
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_notice)
			.setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
			.setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageNoticePinListener(this))
			.setOnClickListener(R.id.gcdialog_btn2, new DialogManageNoticeEditButtonListener(this))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageNoticeDeleteListener(this))
            .setOnClickListener(R.id.gcdialog_veiw, new DialogManageNoticeCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 提督弹窗对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showNoticeNoTopDialog(final Activity activity, final OnBtnTypeListener listener){
		// Same notice layout with the first button and its divider hidden, leaving edit and
		// delete. The hidden first button gets no click object.
		if(activity != null && !activity.isFinishing()){
			optionClickListener = listener;
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_notice)
			.setVisible(R.id.gcdialog_veiw1, false)
			.setVisible(R.id.gcdialog_btn1, false)
			.setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
			.setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
			.setOnClickListener(R.id.gcdialog_btn2, new DialogManageNoticeNoTopEditButtonListener(this))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageNoticeNoTopDeleteListener(this))
            .setOnClickListener(R.id.gcdialog_veiw, new DialogManageNoticeNoTopCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * 弹出礼物对话框
	 */
	public GCDialog showGivingGiftDialog(final String title, final int times, final List<DtoGetGifts> list,final Activity activity, final OnGiftListener listener){
		// Gift picker using the PoolDialog2 style; the result reaches the caller through
		// giftSendListener. The dialog is returned without show().
		if(activity != null && !activity.isFinishing()){
			giftSendListener = listener;
			gcDialog = new GCDialog(activity,R.style.PoolDialog2)
					.loadLayout(R.layout.gcdialog_givinggift)
					.setText(R.id.gcdialog_text1,title);
			// A times value of 0 shows its own message. Any other value, including a negative one,
			// is appended as a number, so 3 gives the gift_send_times text followed by 3.
			if(times == 0){
				gcDialog.setText(R.id.gcdialog_text2, activity.getString(R.string.gift_send_times_enghou));
			}else{
				gcDialog.setText(R.id.gcdialog_text2, activity.getString(R.string.gift_send_times)+times);
			}
			SuperRecyclerView recyclerView = (SuperRecyclerView) gcDialog.getView(R.id.gcdialog_recyclerview);
			RecyclerViewManage rvm = new RecyclerViewManage(activity);
			GiftAdapter adapter = new GiftAdapter(activity,list);
			// Four-column grid of the given gifts. The pick object attached to the adapter
			// receives this manager.
			rvm.setupNoRefreshNoLoadMore(recyclerView,adapter,rvm.createGridLayoutManager(LinearLayoutManager.VERTICAL,4));
			adapter.setListener(new DialogManageGivingGiftPickListener(this));

			// The send object also gets the activity. The outer area gets a handler whose body is
			// empty.
			gcDialog.setOnClickListener(R.id.gcdialog_text3, new DialogManageGivingGiftSendListener(this, activity))
			.setOnClickListener(R.id.gcdialog_veiw, new GCDialog.OnClickListener() {
				@Override
				public void onClick(GCDialog dialog) {
				}
			});
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 添加提督对话框
	 * 
	 * @param activity
	 */
	public GCDialog showNoticeEditDialog(final Activity activity, final String noticeStr, final OnNoticeEditListener listener){
		// Text input prefilled with noticeStr; the entered text reaches the caller through
		// inputListener.
		if(activity != null && !activity.isFinishing()){
			inputListener = listener;
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_noticeedit)
			.setText(R.id.gcdialog_et1,noticeStr)
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageNoticeEditCancelListener(this))
			.setOnClickListener(R.id.gcdialog_btn2, new DialogManageNoticeEditConfirmListener(this));
			gcDialog.show();
			// Done after show(): clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the
			// edit field take focus and raise the soft keyboard. The soft-input mode keeps the
			// keyboard hidden at first and resizes the window when it opens.
			gcDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            gcDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 删除提督确认对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showDeleteNoticeDialog(final Activity activity, final OnBtnTypeListener listener){
		// Reuses the notice layout as a two-button confirm. The first button becomes delete in the
		// highlight colour, the second becomes cancel, and the third button and its divider are
		// hidden.
		if(activity != null && !activity.isFinishing()){
			optionClickListener = listener;
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_notice)
			.setVisible(R.id.gcdialog_btn3, false)
			.setVisible(R.id.gcdialog_veiw2, false)
			.setText(R.id.gcdialog_btn1, activity.getString(R.string.delete))
			.setTextColorRes(R.id.gcdialog_btn1, R.color.color_ffccad52)
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.cancel))
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageDeleteNoticeDeleteListener(this))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageDeleteNoticeCancelListener(this))
            .setOnClickListener(R.id.gcdialog_veiw, new DialogManageDeleteNoticeCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 选择本地图片和拍照弹窗对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showMediaPhotoDialog(final Activity activity, final OnBtnTypeListener listener){
		// Album and camera choices, both reported through optionClickListener. The outer area gets
		// an empty handler.
		if(activity != null && !activity.isFinishing()){
			optionClickListener = listener;
			gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_mediophoto)
			.setOnClickListener(R.id.gcdialog_image1, new DialogManageMediaPhotoAlbumListener(this))
            .setOnClickListener(R.id.gcdialog_image2, new DialogManageMediaPhotoCameraListener(this))
            .setOnClickListener(R.id.gcdialog_veiw, new GCDialog.OnClickListener() {
                @Override
                public void onClick(GCDialog dialog) {
                }
            });
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 点击宫修更多弹出的对话框
	 * 
	 * @param activity
	 * @param selfNum
	 * @param gId
	 * @param g
	 */
	public GCDialog showGongxiuMoreDialog(final Activity activity, final int selfNum, final int gId, final GxData g){
		// Three buttons: the manage and settings objects receive the GxData, and the request
		// object receives gId, each along with the activity.
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_gongxiumore)
			.setGCCanceledOnTouchOutside(true)
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageGongxiuMoreManageListener(this, activity, g))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageGongxiuMoreRequestListener(this, activity, gId))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageGongxiuMoreSettingsListener(this, activity, g));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 关闭宫修确认对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showGongxiuCloseDialog(final Activity activity, final OnBtnTypeListener listener){
		// Two-button confirm whose result goes through the field named listener. The sex, play-set
		// and reply menus write that same field.
		if(activity != null && !activity.isFinishing()){
			this.listener = listener;
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_gongxiuclose)
			.setText(R.id.gcdialog_text1, activity.getString(R.string.confirm_login_out))
			.setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel))
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageGongxiuCloseCancelListener(this))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageGongxiuCloseConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	
	/**
	 * 宫修禁言对话框
	 * 
	 * @param activity
	 * @param content
	 */
	public GCDialog showGongxiuJinanDialog(final Activity activity, final String content){
		// One-button message showing content; only the confirm button is wired.
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_gongxiujinan)
			.setText(R.id.gcdialog_text1, content)
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
			.setOnClickListener(R.id.gcdialog_btn2, new DialogManageGongxiuJinanConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	
	/**
	 * 已更换提示窗
	 * 
	 * @param activity
	 */
	public GCDialog showAlreadyChangeDialog(final Activity activity){
		// Tip on the nowork layout. Its confirm button and the back key each get a click object
		// with the activity.
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_nowork)
			.setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
			.setText(R.id.gcdialog_text2, activity.getString(R.string.alread_change))
			.setText(R.id.gcdialog_btn, activity.getString(R.string.know))
			.setOnClickListener(R.id.gcdialog_btn, new DialogManageAlreadyChangeConfirmListener(this, activity))
            .setKeyCodeBack(new DialogManageAlreadyChangeBackListener(this, activity));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 选择性别弹窗对话框
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showSexDialog(final Activity activity, final OnBtnTypeListener listener){
		// Two choices reported through the listener field; touching outside cancels.
		if(activity != null && !activity.isFinishing()){
			this.listener = listener;
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_sex)
			.setGCCanceledOnTouchOutside(true)
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageSexMaleListener(this))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageSexFemaleListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 选择城市对话框
	 * 
	 * @param activity
	 * @param cityDao
	 * @param listener
	 */
	public GCDialog showCityDialog(final Activity activity, final CityDao cityDao, final OnCityClickListener listener){
		// An exception while reading cities or building the wheels goes to ExCatch, and the method
		// still returns the gcDialog field, which then holds the half-built dialog or an earlier
		// one. The dialog is not shown here.
		try {
			if(activity != null && !activity.isFinishing()){
				cityListener = listener;
				dialog = gcDialog = new GCDialog(activity)
				.loadLayout(R.layout.gcdialog_city);
				WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
				WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
				
				WheelViewStyle style = new WheelViewStyle();
                int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
                int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
                int normalColor = activity.getResources().getColor(R.color.color_42);
                int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
                style.selectedTextSize = 20;
                style.textSize = 15;
                style.holoBorderColor = lineColor;
                style.backgroundColor = selectedFrontColor;
                style.textColor = normalColor;
                style.selectedTextColor = selectedBehindColor;
                
				List<String> list1 = new ArrayList<>();
				HashMap<String, List<String>> map2 = new HashMap<>();
				// map2 maps each province name to its city list, found through the province id. A
				// province whose id is 5 maps to getCityList(5).
				list1.addAll(cityDao.getProvinceList());
				for(String str : list1){
					map2.put(str, cityDao.getCityList(cityDao.getProvinceId(str)));
				}

				wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv1.setSkin(WheelView.Skin.Holo); // common皮肤
				wv1.setWheelSize(5); // 每组个数
				wv1.setWheelData(list1); // 数据集合
				wv1.setStyle(style); // 滚轮样式
				
				wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv2.setSkin(WheelView.Skin.Holo); // common皮肤
				wv2.setWheelSize(5); // 每组个数
				// The second wheel starts with the cities of the first wheel's current position,
				// before any scrolling happens.
				wv2.setWheelData(map2.get(list1.get(wv1.getCurrentPosition()))); // 数据集合
				wv2.setStyle(style); // 滚轮样式
				
				// 联动两个滚轮
				wv1.join(wv2);
				wv1.joinDatas(map2);
				
				
				// The confirm object is given the province list, both wheels, map2 and cityDao,
				// while the cancel object gets only this manager.
				gcDialog.setOnClickListener(R.id.gcdialog_btn1, new DialogManageCityCancelListener(this))
                .setOnClickListener(R.id.gcdialog_btn2, new DialogManageCityConfirmListener(this, list1, wv1, map2, wv2, cityDao));
			}else{
				return null;
			}
		} catch (Exception e) {
			ExCatch.catchException(e);
		}
		
		return gcDialog;
	}
	
	/**
	 * 选择寺院所在城市对话框
	 *
	 * @param activity
	 * @param cityDao
	 * @param listener
	 */
	public GCCityDialog showTempleCityDialog(final Activity activity, int titleId, int type, final CityDao cityDao, final OnTempleCityClickListener listener){
		// Province picker with two fixed leading entries, built as a GCCityDialog with type and 0.
		// Errors go to ExCatch, and the cityDialog field is returned as in showCityDialog.
		try {
			if(activity != null && !activity.isFinishing()){
				cityTypeListener = listener;
				pickerDialog = cityDialog = new GCCityDialog(activity,type,0)
						.loadLayout(R.layout.temple_city);

				WheelView wv1 = (WheelView) cityDialog.getView(R.id.gcdialog_wv1);
				WheelView wv2 = (WheelView) cityDialog.getView(R.id.gcdialog_wv2);

				WheelViewStyle style = new WheelViewStyle();
				int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
				int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
				int normalColor = activity.getResources().getColor(R.color.color_42);
				int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
				style.selectedTextSize = 20;
				style.textSize = 15;
				style.holoBorderColor = lineColor;
				style.backgroundColor = selectedFrontColor;
				style.textColor = normalColor;
				style.selectedTextColor = selectedBehindColor;

				List<String> list1 = new ArrayList<>();
				HashMap<String, List<String>> map2 = new HashMap<>();

				// The two fixed entries take positions 0 and 1, so provinces start at position 2
				// of the first wheel.
				list1.add("推荐");
				list1.add("全部");
				list1.addAll(cityDao.getProvinceList());
				List<String> list2 = new ArrayList<>();
				list2.add("");
				new ArrayList<String>().add("全部");
				List<String> list3 = new ArrayList<>();
				list3.add("");
				// Each fixed entry maps to a one-element list holding an empty string. Each
				// province maps to "全部" followed by its cities, so for a province, position 0 of
				// the second wheel is always "全部".
				for(String str : list1){
					if(str.equals("推荐")){
						map2.put(str,list2);
                    }else if(str.equals("全部")){
                        map2.put(str,list3);
                    }else{
                        int cityId = cityDao.getProvinceId(str);
                        List<String> list = new ArrayList<>();
                        list.add("全部");
                        list.addAll(cityDao.getCityList(cityId));
                        map2.put(str,list);
                    }
				}

				wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv1.setSkin(WheelView.Skin.Holo); // common皮肤
				wv1.setWheelSize(5); // 每组个数
				wv1.setWheelData(list1); // 数据集合
				wv1.setStyle(style); // 滚轮样式

				wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv2.setSkin(WheelView.Skin.Holo); // common皮肤
				wv2.setWheelSize(5); // 每组个数
				wv2.setWheelData(map2.get(list1.get(wv1.getCurrentPosition()))); // 数据集合
				wv2.setStyle(style); // 滚轮样式

				wv1.join(wv2);
				wv1.joinDatas(map2);
				// titleId is the first wheel's starting position: 0 selects "推荐" and 2 selects the
				// first province.
				wv1.setSelection(titleId);

				cityDialog.setOnClickListener(R.id.gcdialog_btn1, new DialogManageTempleCityCancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageTempleCityConfirmListener(this, list1, wv1, map2, wv2, cityDao));
			}else{
				return null;
			}
		} catch (Exception e) {
			ExCatch.catchException(e);
		}

		return cityDialog;
	}
	
	/**
	 * 选择亲属关系对话框
	 *
	 * @param activity
	 * @param listener
	 */
	public GCCityDialog showRelationshipDialog(final Activity activity, int type, final OnRelationshipClickListener listener){
		// Two-level picker: six group names from R.array.relationship on the first wheel, and the
		// members of the chosen group on the second. It is returned unshown.
		try {
			if(activity != null && !activity.isFinishing()){
				workTypeListener = listener;
				pickerDialog = cityDialog = new GCCityDialog(activity,type,0)
						.loadLayout(R.layout.temple_city);

				WheelView wv1 = (WheelView) cityDialog.getView(R.id.gcdialog_wv1);
				WheelView wv2 = (WheelView) cityDialog.getView(R.id.gcdialog_wv2);

				WheelViewStyle style = new WheelViewStyle();
				int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
				int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
				int normalColor = activity.getResources().getColor(R.color.color_42);
				int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
				style.selectedTextSize = 20;
				style.textSize = 15;
				style.holoBorderColor = lineColor;
				style.backgroundColor = selectedFrontColor;
				style.textColor = normalColor;
				style.selectedTextColor = selectedBehindColor;

				List<String> list1 = new ArrayList<>();
				HashMap<String, List<String>> map2 = new HashMap<>();

				String[] itemstr = activity.getResources().getStringArray(R.array.relationship);
				for (int i=0;i<itemstr.length;i++){
					list1.add(itemstr[i]);
				}

				List<String> list2 = new ArrayList<>();
				String[] item2str = activity.getResources().getStringArray(R.array.grandparents);
				for (int i=0;i<item2str.length;i++){
					list2.add(item2str[i]);
				}
				// Groups are bound by position, so R.array.relationship needs at least six entries
				// in the same order as the six member arrays. With fewer, get throws and the
				// exception goes to ExCatch.
				map2.put(list1.get(0),list2);

				List<String> list3 = new ArrayList<>();
				String[] item3str = activity.getResources().getStringArray(R.array.elder_generation);
				for (int i=0;i<item3str.length;i++){
					list3.add(item3str[i]);
				}
				map2.put(list1.get(1),list3);

				List<String> list4 = new ArrayList<>();
				String[] item4str = activity.getResources().getStringArray(R.array.peer);
				for (int i=0;i<item4str.length;i++){
					list4.add(item4str[i]);
				}
				map2.put(list1.get(2),list4);

				List<String> list5 = new ArrayList<>();
				String[] item5str = activity.getResources().getStringArray(R.array.children);
				for (int i=0;i<item5str.length;i++){
					list5.add(item5str[i]);
				}
				map2.put(list1.get(3),list5);

				List<String> list6 = new ArrayList<>();
				String[] item6str = activity.getResources().getStringArray(R.array.relatives_friends);
				for (int i=0;i<item6str.length;i++){
					list6.add(item6str[i]);
				}
				map2.put(list1.get(4),list6);

				List<String> list7 = new ArrayList<>();
				String[] item7str = activity.getResources().getStringArray(R.array.other);
				for (int i=0;i<item7str.length;i++){
					list7.add(item7str[i]);
				}
				map2.put(list1.get(5),list7);


				wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv1.setSkin(WheelView.Skin.Holo); // common皮肤
				// Three visible rows per wheel here, against five in the other pickers.
				wv1.setWheelSize(3); // 每组个数
				wv1.setWheelData(list1); // 数据集合
				wv1.setStyle(style); // 滚轮样式

				wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
				wv2.setSkin(WheelView.Skin.Holo); // common皮肤
				wv2.setWheelSize(3); // 每组个数
				wv2.setWheelData(map2.get(list1.get(wv1.getCurrentPosition()))); // 数据集合
				wv2.setStyle(style); // 滚轮样式

				wv1.join(wv2);
				wv1.joinDatas(map2);

				cityDialog.setOnClickListener(R.id.gcdialog_btn1, new DialogManageRelationshipCancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageRelationshipConfirmListener(this, list1, wv1, map2, wv2));
			}else{
				return null;
			}
		} catch (Exception e) {
			ExCatch.catchException(e);
		}

		return cityDialog;
	}

	/**
	 * Play-settings menu with four click objects, all reporting through the listener field;
	 * touching outside cancels.
	 */
	public GCDialog showGxPlaySetDialog(final Activity activity, final OnBtnTypeListener listener){
		if(activity != null && !activity.isFinishing()){
			this.listener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.dialog_gxplay_set)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.gx_dialog_item1, new DialogManageGxPlaySetSettingsListener(this))
					.setOnClickListener(R.id.gx_plty_tv, new DialogManageGxPlaySetEndListener(this))
					.setOnClickListener(R.id.gx_dialog_item3, new DialogManageGxPlaySetCloseListener(this))
					.setOnClickListener(R.id.gx_plty_wenhao, new DialogManageGxPlaySetHintListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 回复或删除菜单
	 * 
	 * @param activity
	 * @param listener
	 */
	public GCDialog showReplyNoticeDialog(final Activity activity, final OnBtnTypeListener listener){
		// Notice layout with the first button hidden, offering reply and delete through the
		// listener field, plus a close object on the outer area.
		if(activity != null && !activity.isFinishing()){
			this.listener = listener;
			dialog = gcDialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_notice).setVisible(R.id.gcdialog_veiw1, false)
					.setVisible(R.id.gcdialog_btn1, false).setText(R.id.gcdialog_btn2, activity.getString(R.string.reply))
					.setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageReplyNoticeReplyListener(this))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageReplyNoticeDeleteListener(this))
            .setOnClickListener(R.id.gcdialog_veiw, new DialogManageReplyNoticeCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	
	/**
	 * 修行事务操作
	 * 
	 * @param activity
	 */
	public GCDialog showWorkOperateDialog(final Activity activity,final List<Work> list,final String tip, final int position){
		// Add, update and delete each get a click object with the activity, the Work list, tip and
		// position.
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_notice)
			.setText(R.id.gcdialog_btn1, activity.getString(R.string.add_work))
			.setText(R.id.gcdialog_btn2, activity.getString(R.string.update_work))
			.setText(R.id.gcdialog_btn3, activity.getString(R.string.delete_work))
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageWorkOperateAddListener(this, activity, list, tip, position))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageWorkOperateUpdateListener(this, activity, list, tip, position))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageWorkOperateDeleteListener(this, activity, list, tip, position))
            .setOnClickListener(R.id.gcdialog_veiw, new DialogManageWorkOperateCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * Three-link menu; each click object receives the activity, and touching outside cancels.
	 */
	public GCDialog showXuefoMoreDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
			.loadLayout(R.layout.gcdialog_xuefomore)
			.setGCCanceledOnTouchOutside(true)
			.setOnClickListener(R.id.gcdialog_btn1, new DialogManageXuefoMoreTemplesListener(this, activity))
            .setOnClickListener(R.id.gcdialog_btn2, new DialogManageXuefoMoreMastersListener(this, activity))
            .setOnClickListener(R.id.gcdialog_btn3, new DialogManageXuefoMoreLayTeachersListener(this, activity));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * Four-link menu with the same shape as showXuefoMoreDialog; each click object receives the
	 * activity.
	 */
	public GCDialog showGxListMoreDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_gxlistmore)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageGxListMoreNewListener(this, activity))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageGxListMoreRecordsListener(this, activity))
					.setOnClickListener(R.id.gcdialog_btn3, new DialogManageGxListMoreMineListener(this, activity))
					.setOnClickListener(R.id.gcdialog_btn4, new DialogManageGxListMoreExplanationListener(this, activity));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * Only the second and third buttons get click objects, and the third also receives gxId.
	 */
	public GCDialog showGxManageMoreDialog(final Activity activity, final int gxId){
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_gxmanagemore)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageGxManageMoreInviteCityListener(this, activity))
					.setOnClickListener(R.id.gcdialog_btn3, new DialogManageGxManageMoreInviteFansListener(this, activity, gxId));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * Reads two saved reading totals, defaulting to 0, and formats them in order into
	 * read_book_5_content; totals 120 and 30 fill the first and second placeholders. The button's
	 * handler has an empty body.
	 */
	public GCDialog showReadBookDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			int totalBookTime = SpUtil.getInt(activity, "total_book_time",0);
			int totalMeritvalue = SpUtil.getInt(activity, "total_book_meritvalue",0);
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_normal4)
					.setGCCanceledOnTouchOutside(true)
					.setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
					.setText(R.id.gcdialog_text2, activity.getString(R.string.read_book_5))
					.setText(R.id.gcdialog_text3, activity.getString(R.string.read_book_5_tip))
					.setText(R.id.gcdialog_text4, String.format(activity.getString(R.string.read_book_5_content),totalBookTime, totalMeritvalue))
					.setText(R.id.gcdialog_btn, activity.getString(R.string.know))
					.setOnClickListener(R.id.gcdialog_btn, new GCDialog.OnClickListener() {
						@Override
						public void onClick(GCDialog dialog) {
						}
					});
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

    /**
     * Year, month and day picker built from the given strings; the choice reaches the caller
     * through dateListener. It is returned unshown.
     */
    public GCDialog showWorkDateTimeDialog(final Activity activity, final List<String> time, final OnTimeClickListener listener){
        if(activity != null && !activity.isFinishing()){
            dateListener = listener;
            dialog = gcDialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_workdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new DialogManageWorkDateTimeConfirmListener(this))
                    .setOnClickListener(R.id.gcdialog_btn2, new DialogManageWorkDateTimeCancelListener(this));
            WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
            WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
            WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
            WheelViewStyle style = new WheelViewStyle();
            int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int normalColor = activity.getResources().getColor(R.color.color_42);
            int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = 20;
            style.textSize = 15;
            style.holoBorderColor = lineColor;
            style.backgroundColor = selectedFrontColor;
            style.textColor = normalColor;
            style.selectedTextColor = selectedBehindColor;

            List<String> list1 = new ArrayList<>();//年份
            List<String> list2 = new ArrayList<>();//月份
            List<String> list3 = new ArrayList<>();//日期

            // Each entry is split on '-' and must give at least three parts. Years, months and
            // days are collected separately, without duplicates and in first-seen order, so the
            // wheels are independent: entries A-x-p and A-y-p give one year, months x and y, and
            // one day p.
            for (int i = 0; i < time.size(); i++){
                String [] strings = time.get(i).split("-");
                if(!list1.contains(strings[0]+activity.getString(R.string.year))) {
                    list1.add(strings[0] + activity.getString(R.string.year));
                }
                if(!list2.contains(strings[1]+activity.getString(R.string.month))) {
                    list2.add(strings[1] + activity.getString(R.string.month));
                }
                if(!list3.contains(strings[2]+activity.getString(R.string.day))) {
                    list3.add(strings[2] + activity.getString(R.string.day));
                }
            }

            wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv1.setSkin(WheelView.Skin.Holo); // common皮肤
            wv1.setWheelSize(5); // 每组个数
            wv1.setWheelData(list1); // 数据集合
            wv1.setStyle(style); // 滚轮样式

            wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv2.setSkin(WheelView.Skin.Holo); // common皮肤
            wv2.setWheelSize(5); // 每组个数
            wv2.setWheelData(list2); // 数据集合
            wv2.setStyle(style); // 滚轮样式

            wv3.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv3.setSkin(WheelView.Skin.Holo); // common皮肤
            wv3.setWheelSize(5); // 每组个数
            wv3.setWheelData(list3); // 数据集合
            wv3.setStyle(style); // 滚轮样式

            //默认选中最后一项
            wv1.setOnWheelItemSelectedListener(new DialogManageWorkDateTimeYearWheelListener(this));
            wv2.setOnWheelItemSelectedListener(new DialogManageWorkDateTimeMonthWheelListener(this));
            wv3.setOnWheelItemSelectedListener(new DialogManageWorkDateTimeDayWheelListener(this));
            // Each wheel starts at its last entry. With an empty time list, every size()-1 is -1.
            wv1.setSelection(list1.size()-1);
            wv2.setSelection(list2.size()-1);
            wv3.setSelection(list3.size()-1);

            return gcDialog;
        }
        return null;
    }
    /**
     * 删除和分享菜单
     *
     * @param activity
     * @param listener
     */
    public GCDialog showShareDeleteNoticeDialog(final Activity activity, final OnBtnTypeListener listener){
        // Share and delete actions go through clickListener. The finish, tribute, add-data, start,
        // photo and no-add dialogs write that same field.
        if(activity != null && !activity.isFinishing()){
            clickListener = listener;
            dialog = gcDialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setVisible(R.id.gcdialog_veiw1, false)
                    .setVisible(R.id.gcdialog_btn1, false)
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.share))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                    .setOnClickListener(R.id.gcdialog_btn2, new DialogManageShareDeleteNoticeShareListener(this))
                    .setOnClickListener(R.id.gcdialog_btn3, new DialogManageShareDeleteNoticeDeleteListener(this))
                    .setOnClickListener(R.id.gcdialog_veiw, new DialogManageShareDeleteNoticeCancelListener(this));
            gcDialog.show();
            return gcDialog;
        }
        return null;
    }
  /**
   * 选择上传日期
   *
   * @param activity
   */
    public GCDialog showGxDateDialog(final Activity activity, final List<String> time, final OnTime1ClickListener listener){
        // Day, hour and minute picker over the given strings, reporting through dateTimeListener.
        // Its cancel handler is empty, and the dialog is returned unshown.
        if(activity != null && !activity.isFinishing()){
            dateTimeListener = listener;
            dialog = gcDialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new DialogManageGxDateConfirmListener(this))
                    .setOnClickListener(R.id.gcdialog_btn2, new GCDialog.OnClickListener() {
                        @Override
                        public void onClick(GCDialog dialog) {

                        }
                    });
            WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
            WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
            WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
            final TextView textView = (TextView) gcDialog.getView(R.id.gcdialog_text);
            WheelViewStyle style = new WheelViewStyle();
            int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int normalColor = activity.getResources().getColor(R.color.color_42);
            int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = 20;
            style.textSize = 15;
            style.holoBorderColor = lineColor;
            style.backgroundColor = selectedFrontColor;
            style.textColor = normalColor;
            style.selectedTextColor = selectedBehindColor;

            List<String> list1 = new ArrayList<>();//日期
            final List<String> list2 = new ArrayList<>();//时
            List<String> list3 = new ArrayList<>();//分

            // foreIndex stays -1 and nextMonth stays empty unless the month changes somewhere in
            // the list.
            int foreIndex = -1;
            String foreMonth = "";
            String nextMonth = "";

            // Each entry is split on '-' into year, month and day. The first entry's month becomes
            // foreMonth. Whenever an entry's month text does not contain the previous entry's, it
            // becomes nextMonth and its index becomes foreIndex, so the last change wins. Only the
            // day goes on the wheel: months 01, 01, 02 give foreMonth 01, nextMonth 02 and
            // foreIndex 2.
            for (int i = 0; i < time.size(); i++){
                String [] strings = time.get(i).split("-");
                if(i > 0) {
                    String[] str1 = time.get(i - 1).split("-");
                    if (!strings[1].contains(str1[1])) {
                        nextMonth = strings[1];
                        foreIndex = i;
                    }
                }else{
                    foreMonth = strings[1];
                }
                list1.add(strings[2] + activity.getString(R.string.day));
            }


            //time排序以小时和分钟都为0排在第一个
            for (int i=0; i<60; i++){
                // Hours 00 to 23 and minutes 00 to 59 are zero-padded, so each position equals its
                // value and two-digit clock text can be found with indexOf.
                if (i < 24){
                    if (i<10){
                        list2.add("0"+ i + activity.getString(R.string.hour));
                    }else {
                        list2.add(i + activity.getString(R.string.hour));
                    }
                }
                if (i<10){
                    list3.add("0"+ i + activity.getString(R.string.minutes));
                }else {
                    list3.add(i + activity.getString(R.string.minutes));
                }
            }

            wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv1.setSkin(WheelView.Skin.Holo); // common皮肤
            wv1.setWheelSize(5); // 每组个数
            wv1.setWheelData(list1); // 数据集合
            wv1.setStyle(style); // 滚轮样式

            wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv2.setSkin(WheelView.Skin.Holo); // common皮肤
            wv2.setWheelSize(5); // 每组个数
            wv2.setWheelData(list2); // 数据集合
            wv2.setStyle(style); // 滚轮样式

            wv3.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv3.setSkin(WheelView.Skin.Holo); // common皮肤
            wv3.setWheelSize(5); // 每组个数
            wv3.setWheelData(list3); // 数据集合
            wv3.setStyle(style); // 滚轮样式

			// The current time is split on ':' into hour and minute text and matched against the
			// padded entries. Text that is not found gives -1.
			String time1 = DateUtil.formatNow(DateUtil.hourMinuteFormat);
			String[] nowTime = time1.split(":");

			int index2 = list2.indexOf(nowTime[0]+activity.getString(R.string.hour));
			int index3 = list3.indexOf(nowTime[1]+activity.getString(R.string.minutes));

            // The month label appears only when the list crosses a month, meaning nextMonth was
            // set above.
            if (TextUtils.isEmpty(nextMonth)){
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
            }

            final String finalForeMonth = foreMonth;
            final int finalForeIndex = foreIndex;
            final String finalNextMonth = nextMonth;
            // The day wheel's object is given the label, both months, the change index and the
            // full time list; the hour and minute objects get only this manager.
            wv1.setOnWheelItemSelectedListener(new DialogManageGxDateDayWheelListener(this, textView, finalForeMonth, activity, finalForeIndex, finalNextMonth, time));
            wv2.setOnWheelItemSelectedListener(new DialogManageGxDateHourWheelListener(this));
            wv3.setOnWheelItemSelectedListener(new DialogManageGxDateMinuteWheelListener(this));
            int index1 = 0;
            // The default is ten minutes from now, carrying into the hour and the day. 14:52 gives
            // minute 2 and hour 15, while 23:55 gives minute 5, hour 0 and, when more than one day
            // is listed, day position 1.
            index3 += 10;
            if (index3 >= 60) {
                index3 -= 60;
                index2++;
                if (index2 >= 24) {
                    index2 = 0;
                    if (list1.size() > 1) {
                        index1 = 1;
                    }
                }
            }
            wv1.setSelection(index1);//默认选中第一天
            wv2.setSelection(index2);//默认选中当前小时
            wv3.setSelection(index3);//默认选中当前分钟之后10分钟
            return gcDialog;
        }
        return null;
    }

    /**
     *
     * 选择上传时间
     *
     * @param activity
     */
    public GCDialog showGxDateTimeDialog(final Activity activity, final Date date, final OnTime1ClickListener listener){
        // Hour and minute picker on the yhm layout, reporting through dateTimeListener; it is
        // returned unshown.
        if(activity != null && !activity.isFinishing()){
            dateTimeListener = listener;
            dialog = gcDialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxdate_yhm)
                    .setOnClickListener(R.id.gcdialog_btn1, new DialogManageGxDateTimeConfirmListener(this))
                    .setOnClickListener(R.id.gcdialog_btn2, new DialogManageGxDateTimeCancelListener(this));
            WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
            WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
            WheelViewStyle style = new WheelViewStyle();
            int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int normalColor = activity.getResources().getColor(R.color.color_42);
            int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = 20;
            style.textSize = 15;
            style.holoBorderColor = lineColor;
            style.backgroundColor = selectedFrontColor;
            style.textColor = normalColor;
            style.selectedTextColor = selectedBehindColor;

            List<String> list2 = new ArrayList<>();//时
            List<String> list3 = new ArrayList<>();//分

            //time排序以小时和分钟都为0排在第一个
            for (int i=0; i<60; i++){
                if (i < 24){
                    if (i<10){
                        list2.add("0"+ i + activity.getString(R.string.hour));
                    }else {
                        list2.add(i + activity.getString(R.string.hour));
                    }
                }
                if (i<10){
                    list3.add("0"+ i + activity.getString(R.string.minutes));
                }else {
                    list3.add(i + activity.getString(R.string.minutes));
                }
            }

            wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv2.setSkin(WheelView.Skin.Holo); // common皮肤
            wv2.setWheelSize(5); // 每组个数
            wv2.setWheelData(list2); // 数据集合
            wv2.setStyle(style); // 滚轮样式

            wv3.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv3.setSkin(WheelView.Skin.Holo); // common皮肤
            wv3.setWheelSize(5); // 每组个数
            wv3.setWheelData(list3); // 数据集合
            wv3.setStyle(style); // 滚轮样式

            //默认选中当前时分
            String time1 = DateUtil.formatNow(DateUtil.hourMinuteFormat);
            String[] nowTime = time1.split(":");

            // The wheels start at the current hour and minute, matched as in showGxDateDialog but
            // without the ten-minute offset.
            int index2 = list2.indexOf(nowTime[0]+activity.getString(R.string.hour));
            int index3 = list3.indexOf(nowTime[1]+activity.getString(R.string.minutes));
            wv2.setOnWheelItemSelectedListener(new DialogManageGxDateTimeHourWheelListener(this));
            wv3.setOnWheelItemSelectedListener(new DialogManageGxDateTimeMinuteWheelListener(this));
            wv2.setSelection(index2);//默认选中当前小时
            wv3.setSelection(index3);//默认选中当前分

            return gcDialog;
        }
        return null;
    }

    /**
     * 新活动条件弹窗
     * @param context
	 */
    public GCDialog showNewEventDialog(final Activity context, boolean isFirst, boolean isFull, boolean isMainPager) {
        // Checklist of three conditions. Each flag picks its row's icon, colour and text: true
        // rows use the highlight look, and false rows are black with the error text. The back key
        // and finish button get their own objects.
        if (context != null && !context.isFinishing()) {
        	dialog = gcDialog = new GCDialog(context).loadLayout(R.layout.gcdialog_layout_newevent)
				.setKeyCodeBack(new DialogManageNewEventBackKeyListener(this))
				.setOnClickListener(R.id.gcdialog_btn, new DialogManageNewEventFinishListener(this, context));
				if(isFirst){
					gcDialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou2);
					gcDialog.setTextColorRes(R.id.gcdialog_tv1, R.color.color_ffccad52);
                    gcDialog.setText(R.id.gcdialog_tv1, context.getString(R.string.gongde_zhi_shaoyu200));
                }else {
					gcDialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou1);
					gcDialog.setTextColorRes(R.id.gcdialog_tv1, R.color.black);
					gcDialog.setText(R.id.gcdialog_tv1, context.getString(R.string.gongde_zhi_shaoyu200_error));
                }
                if(isFull){
					gcDialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou2);
					gcDialog.setTextColorRes(R.id.gcdialog_tv2, R.color.color_ffccad52);
					gcDialog.setText(R.id.gcdialog_tv2, context.getString(R.string.fensi_shaoyu10));
                }else {
					gcDialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou1);
					gcDialog.setTextColorRes(R.id.gcdialog_tv2, R.color.black);
					gcDialog.setText(R.id.gcdialog_tv2, context.getString(R.string.fensi_shaoyu10_error));
                }
                if(isMainPager){
					gcDialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou2);
					gcDialog.setTextColorRes(R.id.gcdialog_tv3, R.color.color_ffccad52);
					gcDialog.setText(R.id.gcdialog_tv3, context.getString(R.string.gx_cishu3));
                }else {
					gcDialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou1);
					gcDialog.setTextColorRes(R.id.gcdialog_tv3, R.color.black);
					gcDialog.setText(R.id.gcdialog_tv3, context.getString(R.string.gx_cishu3_error));
                }
				gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 完成弹窗
	 * @param context
	 * @param tipStr 提示文字
	 */
	public GCDialog showGxFinishDialog(final Activity context,final String tipStr, final OnBtnTypeListener listener) {
		// Outside touches are turned off and the back key is given its own object; share and close
		// go through clickListener.
		if (context != null && !context.isFinishing()) {
			clickListener = listener;
			dialog = gcDialog = new GCDialog(context).loadLayout(R.layout.gcdialog_gxfinish).setGCCanceledOnTouchOutside(false)
					.setText(R.id.lifo_notes,tipStr)
					.setKeyCodeBack(new DialogManageGxFinishBackKeyListener(this)).setOnClickListener(R.id.lifo_saranashare, new DialogManageGxFinishShareListener(this))
					.setOnClickListener(R.id.lifo_saranabtn, new DialogManageGxFinishCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 寺院贡品界面
	 * @param context
	 */
	public GCDialog showTemplePagerTributeDialog(final Activity context,String btnText, final OnBtnTypeListener listener) {
		// The confirm button shows btnText. Confirm, close and the back key each have an object,
		// and the choice goes through clickListener.
		if (context != null && !context.isFinishing()) {
			clickListener = listener;
			dialog = gcDialog = new GCDialog(context).loadLayout(R.layout.dialog_temp_pager_tribute).setGCCanceledOnTouchOutside(true)
					.setText(R.id.pager_confirm_btn,btnText)
					.setKeyCodeBack(new DialogManageTemplePagerTributeBackKeyListener(this)).setOnClickListener(R.id.pager_confirm_btn, new DialogManageTemplePagerTributeConfirmListener(this))
					.setOnClickListener(R.id.pager_close_ad_btn, new DialogManageTemplePagerTributeCloseListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 选择上传时间
	 *
	 * @param activity
	 */
	public GCDialog showWorkTimeDialog(final Activity activity, final OnTime2ClickListener listener){
		// Day, hour and minute offset picker reporting through timeListener; it is returned
		// unshown.
		if(activity != null && !activity.isFinishing()){
			timeListener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_workdate)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageWorkTimeConfirmListener(this))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageWorkTimeCancelListener(this));
			WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
			WheelView wv2 = (WheelView) gcDialog.getView(R.id.gcdialog_wv2);
			WheelView wv3 = (WheelView) gcDialog.getView(R.id.gcdialog_wv3);
			WheelViewStyle style = new WheelViewStyle();
			int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
			int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
			int normalColor = activity.getResources().getColor(R.color.color_42);
			int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
			style.selectedTextSize = 20;
			style.textSize = 15;
			style.holoBorderColor = lineColor;
			style.backgroundColor = selectedFrontColor;
			style.textColor = normalColor;
			style.selectedTextColor = selectedBehindColor;

			List<String> list1 = new ArrayList<>();//天
			List<String> list2 = new ArrayList<>();//时
			List<String> list3 = new ArrayList<>();//分

			//time排序以小时和分钟都为0排在第一个
			for (int i=0; i<60; i++){
				// Values are not padded: days 0 to 7, hours 0 to 23 and minutes 0 to 59, each at
				// the position equal to its value.
				if (i <=7){
					list1.add(i + activity.getString(R.string.tian));
				}
				if (i < 24){
					list2.add(i + activity.getString(R.string.hour));
				}
				list3.add(i + activity.getString(R.string.minutes));
			}
			wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv1.setSkin(WheelView.Skin.Holo); // common皮肤
			wv1.setWheelSize(5); // 每组个数
			wv1.setWheelData(list1); // 数据集合
			wv1.setStyle(style); // 滚轮样式

			wv2.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv2.setSkin(WheelView.Skin.Holo); // common皮肤
			wv2.setWheelSize(5); // 每组个数
			wv2.setWheelData(list2); // 数据集合
			wv2.setStyle(style); // 滚轮样式

			wv3.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv3.setSkin(WheelView.Skin.Holo); // common皮肤
			wv3.setWheelSize(5); // 每组个数
			wv3.setWheelData(list3); // 数据集合
			wv3.setStyle(style); // 滚轮样式


			wv1.setOnWheelItemSelectedListener(new DialogManageWorkTimeDayWheelListener(this));
			wv2.setOnWheelItemSelectedListener(new DialogManageWorkTimeHourWheelListener(this));
			wv3.setOnWheelItemSelectedListener(new DialogManageWorkTimeMinuteWheelListener(this));
			wv1.setSelection(0);//默认选中0天
			wv2.setSelection(0);//默认选中0时
			wv3.setSelection(10);//默认选中10分

			return gcDialog;
		}
		return null;
	}

	/**
	 * 单个按钮弹窗
	 * @param activity
	 * @param layoutID 背景资源
	 * @param spID sp存储值
	 */
	public GCDialog showPromptDialog(final Activity activity, final int layoutID,final String spID){
		// Delegates with isFull false, so the Main_Theme_dialog style is used.
		return showPromptDialog(activity,  layoutID, spID,false);
	}
    /**
     * One-time prompt keyed by spID. It is shown only while the value SpUtil reads for that key is
     * false, and the key is set to true right after showing, so later calls with the same key skip
     * the dialog.
     */
    public GCDialog showPromptDialog(final Activity activity, final int layoutID,final String spID,boolean isFull){
        if(activity != null && !activity.isFinishing()){
            boolean result = SpUtil.getBoolean(activity, spID);
            if(!result){
            	if(isFull){
                    dialog = gcDialog = new GCDialog(activity, R.style.GCDialog_Full);
                }else{
                    dialog = gcDialog = new GCDialog(activity, R.style.Main_Theme_dialog);
                }
                gcDialog.loadLayout(R.layout.gcdialog_prompt)
						.setBackgroundResource(R.id.prompt_relativelayout, layoutID)
						.setOnClickListener(R.id.prompt_relativelayout, new DialogManagePromptCloseListener(this));
                gcDialog.show();
                if(isFull){
                    gcDialog.getWindow().setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
                }
                SpUtil.putBoolean(activity, spID,true);
            }
            // Returned even when nothing was shown. gcDialog then still holds the last dialog this
            // manager built, or null if none exists.
            return gcDialog;
        }
        return null;
    }

	/**
	 * 敬献弹窗
	 * @param activity
	 */
	public GCDialog showTributeDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			// Same one-time rule as showPromptDialog, but with a fixed key, a full-screen style
			// and a dismiss object given the activity.
			boolean result = SpUtil.getBoolean(activity, "prompt_buddha_tribute_dialog_new");
			if(!result){

				dialog = gcDialog = new GCDialog(activity, R.style.GCDialog_Full);
				gcDialog.loadLayout(R.layout.gcdialog_prompt)
						.setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_tribute)
						.setOnClickListener(R.id.prompt_relativelayout, new DialogManageTributeCloseListener(this));
				gcDialog.setOnDismissListener(new DialogManageTributeDismissListener(this, activity));
				gcDialog.show();
				gcDialog.getWindow().setLayout(
						WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				SpUtil.putBoolean(activity, "prompt_buddha_tribute_dialog_new",true);
			}
			return gcDialog;
		}
		return null;
	}

	/**
	 * 单个按钮弹窗
	 * @param activity
	 * @param layoutID 背景资源
	 * @param spID sp存储值
	 */
	public GCDialog showPromptPoolDialog(final Activity activity, final int layoutID,final String spID,boolean isFull){
		// One-time prompt like showPromptDialog, but it uses the PoolDialog2 style when not full
		// and adds a dismiss object given the activity.
		if(activity != null && !activity.isFinishing()){
			boolean result = SpUtil.getBoolean(activity,spID);
			if(!result){
				if(isFull){
					dialog = gcDialog = new GCDialog(activity, R.style.GCDialog_Full);
				}else{
					dialog = gcDialog = new GCDialog(activity,R.style.PoolDialog2);
				}
				gcDialog.loadLayout(R.layout.gcdialog_prompt)
						.setBackgroundResource(R.id.prompt_relativelayout, layoutID)
						.setOnClickListener(R.id.prompt_relativelayout, new DialogManagePromptPoolCloseListener(this));
				gcDialog.setOnDismissListener(new DialogManagePromptPoolDismissListener(this, activity));
				gcDialog.show();
				if(isFull){
					gcDialog.getWindow().setLayout(
							WindowManager.LayoutParams.MATCH_PARENT,
							WindowManager.LayoutParams.MATCH_PARENT);
				}
				SpUtil.putBoolean(activity, spID,true);
			}
			return gcDialog;
		}
		return null;
	}


	/**
	 * 添加附件
	 * @param activity
	 */
	public GCDialog showAddDataDialog(final Activity activity, final OnBtnTypeListener listener){
		// Audio, photo and file options through clickListener, plus a status object attached to
		// the dialog.
		if(activity != null && !activity.isFinishing()){
			clickListener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_add_data_selected)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.data_audio, new DialogManageAddDataAudioListener(this))
					.setOnClickListener(R.id.data_photo, new DialogManageAddDataPhotoListener(this))
					.setOnClickListener(R.id.data_file, new DialogManageAddDataFileListener(this))
					.setStatusListener(new DialogManageAddDataStatusListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * 工修激励启动弹窗
	 * @param activity
	 */
	public GCDialog showGxStartDialog(final Activity activity, final OnBtnTypeListener listener){
		// Three start options through clickListener. Outside touches are turned off, and the back
		// key has its own object.
		if(activity != null && !activity.isFinishing()){
			clickListener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_gxstartmain)
					.setGCCanceledOnTouchOutside(false)
					.setKeyCodeBack(new DialogManageGxStartBackKeyListener(this))
					.setOnClickListener(R.id.gcdialog_text1, new DialogManageGxStartTemporaryListener(this))
					.setOnClickListener(R.id.gcdialog_text2, new DialogManageGxStartSetTimeListener(this))
					.setOnClickListener(R.id.gcdialog_text3, new DialogManageGxStartNowListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}


	/**
	 * 更换头像弹窗
	 * @param activity
	 * @param listener
	 */
	public GCDialog showPhotoUpdateDialog(final Activity activity, final OnBtnTypeListener listener){
		// Camera, album and cancel through clickListener; touching outside cancels.
		if(activity != null && !activity.isFinishing()){
			clickListener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_photoupdate)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.text_photo, new DialogManagePhotoUpdateCameraListener(this))
					.setOnClickListener(R.id.text_albums, new DialogManagePhotoUpdateAlbumListener(this))
					.setOnClickListener(R.id.text_cancel, new DialogManagePhotoUpdateCancelListener(this));

			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 修持目标弹窗
	 * @param activity
	 * @param listener
	 */
	public GCDialog showNoAddGxDialog(final Activity activity, final OnBtnTypeListener listener){
		// Two options through clickListener; touching outside cancels.
		if(activity != null && !activity.isFinishing()){
			clickListener = listener;
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_noaddgx)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.text_albums, new DialogManageNoAddGxAlbumListener(this))
					.setOnClickListener(R.id.text_cancel, new DialogManageNoAddGxCancelListener(this));

			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 举报用户
	 * @param activity
	 * @param listener
	 */
	public GCDialog showReportUserDialog(final Activity activity, final OnNoticeEditListener listener){
		// Category picker for a report. Unlike the other pickers, listener goes straight to the
		// report object instead of a field. It is returned unshown.
		if(activity != null && !activity.isFinishing()){
			dialog = gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_reportuserplate)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageReportUserCancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageReportUserReportListener(this, listener));

			final WheelView wv1 = (WheelView) gcDialog.getView(R.id.gcdialog_wv1);
			WheelViewStyle style = new WheelViewStyle();
			int lineColor = activity.getResources().getColor(R.color.color_ffc4c2be);
			int selectedFrontColor = activity.getResources().getColor(R.color.color_fffcfbf7);
			int normalColor = activity.getResources().getColor(R.color.color_42);
			int selectedBehindColor = activity.getResources().getColor(R.color.color_ffccad52);
			style.selectedTextSize = 20;
			style.textSize = 15;
			style.holoBorderColor = lineColor;
			style.backgroundColor = selectedFrontColor;
			style.textColor = normalColor;
			style.selectedTextColor = selectedBehindColor;


			// Seven fixed categories in this order; the wheel starts at the first one.
			List<String> list1 = new ArrayList<>();
			list1.add(activity.getString(R.string.work_talk));
			list1.add(activity.getString(R.string.chat));
			list1.add(activity.getString(R.string.dynamics_push_title));
			list1.add(activity.getString(R.string.book));
			list1.add(activity.getString(R.string.xuefo_music));
			list1.add(activity.getString(R.string.gong_xiu));
			list1.add(activity.getString(R.string.other));


			wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
			wv1.setSkin(WheelView.Skin.Holo); // common皮肤
			wv1.setWheelSize(5); // 每组个数
			wv1.setWheelData(list1); // 数据集合
			wv1.setStyle(style); // 滚轮样式

			wv1.setOnWheelItemSelectedListener(new DialogManageReportUserCategoryWheelListener(this));
			wv1.setSelection(0);


			return gcDialog;
		}
		return null;
	}
	/**
	 * 评分弹窗
	 * @param activity
	 * @param text 文本内容
	 * @param listener
	 */
	public GCDialogNew showAppraiseDialog(final Activity activity, final String text, final OnBtnTypeListener listener){
		// Text and two buttons on a GCDialogNew. The choice goes through menuClickListener, which
		// only this method sets.
		if(activity != null && !activity.isFinishing()){
			menuClickListener = listener;
			popupDialog = newDialog = new GCDialogNew(activity)
					.loadLayout(R.layout.gcdialog_appraise)
					.setGCCanceledOnTouchOutside(true)
					.setText(R.id.content, text)
					.setOnClickListener(R.id.appraise, new DialogManageAppraiseRateListener(this))
					.setOnClickListener(R.id.share, new DialogManageAppraiseShareListener(this));

			newDialog.show();
			return newDialog;
		}
		return null;
	}
	/**
	 * 首页加号弹窗
	 * @param activity
	 */
	public GCDialogNew showMainAddDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			// Full-screen menu with five entries, each given the activity; the window is stretched
			// after show().
			popupDialog = newDialog = new GCDialogNew(activity,R.style.GCDialog_Full)
					.loadLayout(R.layout.gcdialog_mainadd)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.pool, new DialogManageMainAddPoolListener(this, activity))
					.setOnClickListener(R.id.zuochan, new DialogManageMainAddZuoChanListener(this, activity))
					.setOnClickListener(R.id.wish, new DialogManageMainAddWishListener(this, activity))
					.setOnClickListener(R.id.nianfo, new DialogManageMainAddNianFoListener(this, activity))
					.setOnClickListener(R.id.lifo, new DialogManageMainAddLiFoListener(this, activity));
			newDialog.show();
			newDialog.getWindow().setLayout(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			return newDialog;
		}
		return null;
	}

	/**
	 * 评分退出确认弹窗
	 * @param activity
	 * @param listener
	 */
	public GCDialog showExitAppraiseDialog(final Activity activity, final OnBtn2Listener listener){
		// Cleared before the finishing check, so every call, shown or not, starts with the option
		// unselected.
		selectChecked = false;
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_exitappraise)
					.setGCCanceledOnTouchOutside(true)
					.setOnClickListener(R.id.gcdialog_select, new DialogManageExitAppraiseSelectListener(this, activity))
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageExitAppraiseCancelListener(this, activity)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageExitAppraiseConfirmListener(this, activity));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * 两段内容两个按钮
	 * @param activity
	 * @param listener
	 */
	public GCDialog showCb3Dialog(final Activity activity,final String content, final String content1, final String btn1,  final String btn2,final OnBtn2Listener listener){
		// Two texts and two labelled buttons. Confirm and cancel go through twoButtonListener,
		// which the other two-button dialogs below also write.
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_cb3)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_content_1,content1)
					.setText(R.id.gcdialog_btn1, btn1)
					.setText(R.id.gcdialog_btn2, btn2)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageCb3CancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageCb3ConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 2选1
	 * @param activity
	 * @param listener
	 */
	public GCDialog showCb2Dialog(final Activity activity,final String content, final String btn1,  final String btn2,final OnBtn2Listener listener){
		// Single text with two labelled buttons, reporting through twoButtonListener.
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_cb2)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn1, btn1)
					.setText(R.id.gcdialog_btn2, btn2)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageCb2CancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageCb2ConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 念佛取消确认
	 * @param activity
	 * @param listener
	 */
	public GCDialog showNianfoCancelDialog(final Activity activity, final String content, final String content1, final String btn1,  final String btn2, final OnBtn2Listener listener){
		// Like showCb3Dialog, but the second text goes to the tip view, and touching outside
		// cancels.
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_nianfo_cancel)
					.setGCCanceledOnTouchOutside(true)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn1, btn1)
					.setText(R.id.gcdialog_btn2, btn2)
					.setText(R.id.gcdialog_content_tip,content1)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageNianfoCancelCancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageNianfoCancelConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * Title, text and two buttons, reporting through twoButtonListener.
	 */
	public GCDialog showTcb2Dialog(final Activity activity,final String title,final String content, final String btn1,  final String btn2,final OnBtn2Listener listener){
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_tcb2)
					.setText(R.id.gcdialog_title,title)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn1, btn1)
					.setText(R.id.gcdialog_btn2, btn2)
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageTcb2CancelListener(this)).setOnClickListener(R.id.gcdialog_btn2, new DialogManageTcb2ConfirmListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * @param activity
	 * @param title
	 * @param content
	 * @param btn1
	 * @param listener
	 */
	public GCDialog showTcbDialog(final Activity activity,final String title,final String content, final String btn1,final OnBtnListener listener){
		// Title, text and one button; the tap reaches the caller through oneButtonListener.
		if(activity != null && !activity.isFinishing()){
			oneButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_tcb)
					.setText(R.id.gcdialog_title,title)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn, btn1)
					.setOnClickListener(R.id.gcdialog_btn, new DialogManageTcbButtonListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * @param activity
	 * @param listener
	 */
	public GCDialog showCbDialog(final Activity activity,final String content, final String btn1,final OnBtnListener listener){
		// Text and one button, reporting through oneButtonListener like showTcbDialog.
		if(activity != null && !activity.isFinishing()){
			oneButtonListener = listener;
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_layout_cb)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn, btn1)
					.setOnClickListener(R.id.gcdialog_btn, new DialogManageCbButtonListener(this));
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}

	/**
	 * 删除展示
	 * @param activity
	 * @param listener
	 */
	public GCDialog showDeleteShowDialog(final Activity activity,final String title,final String content, final String btn1,  final String btn2, int btnColor, final OnBtn2Listener listener){
		if(activity != null && !activity.isFinishing()){
			twoButtonListener = listener;
			// A btnColor of 0 means the first button uses color_99 from resources. Any other value
			// is applied directly as a colour int.
			gcDialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_delete_show)
					.setText(R.id.gcdialog_title,title)
					.setText(R.id.gcdialog_content,content)
					.setText(R.id.gcdialog_btn1, btn1)
					.setText(R.id.gcdialog_btn2, btn2)
					.setTextColor(R.id.gcdialog_btn1,(btnColor==0?ContextCompat.getColor(activity, R.color.color_99):btnColor))
					.setOnClickListener(R.id.gcdialog_btn1, new DialogManageDeleteShowCancelListener(this))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogManageDeleteShowConfirmListener(this));
			// A null or empty title hides the title view with INVISIBLE, which keeps its space in
			// the layout.
			if(TextUtils.isEmpty(title)){
				gcDialog.findViewById(R.id.gcdialog_title).setVisibility(View.INVISIBLE);
			}
			gcDialog.show();
			return gcDialog;
		}
		return null;
	}
	/**
	 * 请念佛界面
	 * @param act
	 */
	public void showPleaseNianFoPrompt(final Activity act){
		if(act != null && !act.isFinishing()){
			// Reads the flag with a default of true, so the prompt keeps showing until something
			// stores false under the key; this method never writes it.
			boolean firstUse = SpUtil.getBoolean(act, "prompt_please_nian_fo",true);
			if(firstUse){
				// A local dialog stored in no field; its close object receives the dialog itself
				// and the activity.
				final GCDialog gcDialog = new GCDialog(act);
				gcDialog.loadLayout(R.layout.gcdialog_prompt)
				.setBackgroundResource(R.id.prompt_relativelayout, R.drawable.prompt_please_nian_fo)
				.setOnClickListener(R.id.prompt_relativelayout, new DialogManagePleaseNianFoPromptCloseListener(this, gcDialog, act)).show();
			}
		}
	}
	/**
	 * 个人中心按钮点击后，对话框
	 * @param activity
	 */
	public void showUserCenterMasterDialog(final Activity activity){
		if(activity != null && !activity.isFinishing()){
			// Plain Android Dialog rather than GCDialog, so none of the manager fields refer to
			// it; each click object receives it directly.
			final Dialog dialog =new Dialog(activity ,R.style.Dialog);
			dialog.setContentView(R.layout.dialog_user_center_master);

			TextView text_shanzhishi = (TextView) dialog.findViewById(R.id.text_shanzhishi);
			TextView text_master = (TextView) dialog.findViewById(R.id.text_master);
			TextView text_temple = (TextView) dialog.findViewById(R.id.text_temple);
			TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
			text_shanzhishi.setOnClickListener(new DialogManageUserCenterMasterShanZhiShiListener(this, activity, dialog));
			text_master.setOnClickListener(new DialogManageUserCenterMasterMasterListener(this, activity, dialog));
			text_temple.setOnClickListener(new DialogManageUserCenterMasterTempleListener(this, activity, dialog));
			text_cancel.setOnClickListener(new DialogManageUserCenterMasterCancelListener(this, dialog));
			dialog.setCanceledOnTouchOutside(true);
			Window win = dialog.getWindow();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Width is 90 percent of the screen width, truncated to int: 1080 pixels gives 972.
			// The window is docked at the bottom.
			int screenWidth = (int) (dm.widthPixels*0.9);
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width= screenWidth;
			win.setAttributes(lp);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
		}

		return ;
	}

	/**
	 * 单个按钮回调
	 */
	public interface OnBtnListener{
		/**
		 * Callback for the one-button dialogs, stored in oneButtonListener.
		 */
		void onClick();
	}

	/**
	 * 按钮类型回调
	 */
	public interface OnBtnTypeListener{
		/**
		 * Callback carrying a code for the action picked in a menu dialog; the click objects
		 * decide which code each button sends.
		 */
		void onClick(int type);
	}


	/**
	 * 确认和取消
	 */
	public interface OnBtn2Listener{
		/**
		 * Two-button result, stored in twoButtonListener by the confirm dialogs and passed
		 * straight to the objects of showPublishChooseDialog.
		 */
		void onConfirm();
        void onCancel();
	}

	public interface OnBtn3Listener{
		void onClick(int type);
	}
	/**
	 * 时间选择回调
	 *
	 */
	public interface OnClickListener{
		/**
		 * Inside this class the unqualified name OnClickListener means this interface. It serves
		 * the hour and minute pickers via wheelSelectListener, and showBackgroundDialog, which
		 * passes one path as both texts.
		 */
		void onSelected(String text1, String text2);
	}
	public interface OnRelationshipClickListener{
		/**
		 * Receives a single relationship text from showRelationshipDialog via workTypeListener.
		 */
		void onRelationshipClick(String text);
	}
	/**
	 * 选择城市对话框回调
	 *
	 */
	public interface OnCityClickListener{
		/**
		 * Callback stored in cityListener by showCityDialog, carrying two names and an id.
		 */
		void onCitySelected(String townName, String provincName,int id);
	}
	/**
	 * 选择寺院城市对话框回调
	 *
	 */
	public interface OnTempleCityClickListener{
		/**
		 * Callback stored in cityTypeListener by showTempleCityDialog, carrying two names and two
		 * indexes.
		 */
		void onCityTypeSelected(String townName, String provincName,int index1,int index2);
	}
	/**
	 * 修行事务，选择时间
	 *
	 */
	public interface OnTimeClickListener{
		/**
		 * Three-text callback stored in dateListener by showWorkDateTimeDialog.
		 */
		void onDateSelected(String text1, String text2,String text3);
	}
	/**
	 * 修行事务，选择修持日期
	 *
	 */
	public interface OnTime1ClickListener{
		/**
		 * Five-text callback stored in dateTimeListener by both Gx date pickers.
		 */
		void onDateTimeSelected(String text1, String text2, String text3, String text4, String text5);
	}
	/**
	 * 修行事务，选择时间 天时分
	 *
	 */
	public interface OnTime2ClickListener{
		/**
		 * Three-text callback stored in timeListener by showWorkTimeDialog.
		 */
		void onTimeSelected(String text1, String text2, String text3);
	}
	/**
	 * 编辑提督回调
	 *
	 */
	public interface OnNoticeEditListener{
		/**
		 * Text callback used by showNoticeEditDialog through inputListener, and passed directly in
		 * showReportUserDialog.
		 */
		void onNoticeEdit(String text);
	}
	/**
	 * 活动条件弹窗关闭回调
	 */
	public interface OnFinishListener{
		void onFinish();
	}
	public interface OnCickTouthlistener{
		void onTouch(GCDialog dialog, boolean isTouth);
	}
	/**
	 * 礼物列表
	 */
	public interface OnGiftListener{
		/**
		 * Callback stored in giftSendListener by showGivingGiftDialog.
		 */
		void onGiftSelected(DtoGetGifts gift,int type);
	}

	/**
	 * 选择时间之后
	 * @param activity
	 * @param title
	 */
	public void showMessageDialog(Activity activity,String title){

		// Local tip dialog stored in no field; its close object receives the dialog itself.
		if(activity != null && !activity.isFinishing()){
			final GCDialog dialog = new GCDialog(activity)
					.loadLayout(R.layout.gcdialog_normal)
					.setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
					.setText(R.id.gcdialog_text2, title)
					.setText(R.id.gcdialog_btn, activity.getString(R.string.know));
			dialog.setOnClickListener(R.id.gcdialog_btn, new DialogManageMessageCloseListener(this, dialog));
			if(dialog != null){
				dialog.show();
			}


		}
	}

	/**
	 * 选择背景图：从相册选一张图片，显示地址和保存地址都回调这张图片的本地路径
	 * @param activity
	 * @param listener
	 */
	public void showBackgroundDialog(Activity activity, final OnClickListener listener){
		// Opens no dialog of its own. GCMedia's photo picker returns a path, which is passed as
		// both arguments, and listener is called without a null check.
		GCMedia.getInstance().pickPhoto(activity, new GCMediaCall() {
			@Override
			public void onMediaResult(String path) {
				listener.onSelected(path, path);
			}
		});
	}

	/**
	 * 发布动态选择弹窗
	 * @param activity
	 * @param listener
	 */
	public void showPublishChooseDialog(Activity activity, final OnBtn2Listener listener){
		// Built without an activity check; both choice objects get this dialog and the caller's
		// listener directly.
		final GCDialog dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_publish_choose);
		dialog.setOnClickListener(R.id.publish_dynamic_choose, new DialogManagePublishChooseTextListener(this, dialog, listener));
		dialog.setOnClickListener(R.id.publish_dynamic_take, new DialogManagePublishChoosePhotoListener(this, listener, dialog));
		dialog.setGCCanceledOnTouchOutside(true);
		if(dialog != null){
			dialog.show();
		}
	}

	public GCDialogNew showPromptCalendarDialog(Activity activity){
	// Shows the calendar prompt first, then sizes its window from the display metrics.
	if(activity != null && !activity.isFinishing()) {
		popupDialog = newDialog = new GCDialogNew(activity, R.style.Main_Theme_dialog)
				.loadLayout(R.layout.gcdialog_prompt_calendar)
				.setOnClickListener(R.id.prompt_relativelayout, new DialogManagePromptCalendarCloseListener(this));

		newDialog.show();
		Window win = newDialog.getWindow();
		DisplayMetrics dm = new DisplayMetrics();
		newDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width= dm.widthPixels;
		// Height is the screen height minus the status bar: 1920 minus 63 gives 1857. The
		// setLayout call that follows then sets both dimensions to MATCH_PARENT.
		lp.height =dm.heightPixels-newDialog.getStatusBarHeight();
		win.setAttributes(lp);

		newDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		return newDialog;
	}
		return null;
	}

	/**
	 * 当进入webView发生ssl错误时会弹出一个对话框
	 * 如果继续会调用handler.proceed();
	 * 如果取消会调用handler.cancel();
	 * @param handler
	 */
	public void showSslErrorDialog(Context context, final SslErrorHandler handler){
		// Android AlertDialog whose continue and cancel objects each receive the handler. Any
		// exception while building or showing it goes to ExCatch.
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setPositiveButton(R.string.continue_entry,new DialogManageSslErrorContinueListener(this, handler));
			builder.setNegativeButton(R.string.cancel,new DialogManageSslErrorCancelListener(this, handler));
			builder.create().show();
		}catch (Exception e){
			ExCatch.catchException(e);
		}
	}

	/**
	 * Same AlertDialog shape with an install message; the market and cancel objects each receive
	 * the handler.
	 */
	public void showInstallPermissionDialog(Context context, final SslErrorHandler handler){
		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(R.string.install_permisson_tip);
			builder.setPositiveButton(R.string.install_go_market,new DialogManageInstallPermissionMarketListener(this, handler));
			builder.setNegativeButton(R.string.cancel,new DialogManageInstallPermissionCancelListener(this, handler));
			builder.create().show();
		}catch (Exception e){
			ExCatch.catchException(e);
		}
	}
}
