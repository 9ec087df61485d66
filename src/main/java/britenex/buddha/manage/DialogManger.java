package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import britenex.buddha.R;
import britenex.buddha.activity.OnDialogListener;
import britenex.buddha.gc.GCDialog;

/**
 * 提示、确认类对话框（用 DialogManage 的对话框布局）
 */
public class DialogManger {
	private static DialogManger instance;

	public static DialogManger getInstance() {
		if (instance == null) {
			instance = new DialogManger();
		}
		return instance;
	}

	/**
	 * 标题、内容和一个“知道了”按钮
	 */
	public void showTipDialog(Activity activity, String title, String content) {
		DialogManage.getInstance().showTcbDialog(activity, title, content, activity.getString(R.string.know), null);
	}

	/**
	 * 已是最新版本
	 */
	public void showNoUpdateDialog(Activity activity, String versionName) {
		DialogManage.getInstance().showCbDialog(activity, activity.getString(R.string.no_update_version, versionName),
				activity.getString(R.string.know), null);
	}

	/**
	 * 取消关注确认
	 */
	public void showConfirmDialog(Activity activity, final OnDialogListener listener) {
		GCDialog dialog = DialogManage.getInstance().showCb2Dialog(activity, activity.getString(R.string.gx_nofollow),
				activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
					@Override
					public void onConfirm() {
						listener.onClickOK();
					}

					@Override
					public void onCancel() {
						listener.onClickCancel();
					}
				});
		if (dialog != null) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					listener.onDismiss();
				}
			});
		}
	}

	/**
	 * 取消关注确认
	 */
	public void showUnfollowDialog(Context context, final OnPublicBtnClick listener) {
		if (context instanceof Activity) {
			DialogManage.getInstance().showCb2Dialog((Activity) context, context.getString(R.string.gx_nofollow),
					context.getString(R.string.cancel), context.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
						@Override
						public void onConfirm() {
							listener.onConfirmClick();
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	/**
	 * 敬献忏悔(3)或回向(5)确认，确认后回调该卡片类型
	 */
	public void showTributeDialog(Activity activity, final int cardType, final ProtectCallBack callBack) {
		DialogManage.getInstance().showCb2Dialog(activity, activity.getString(cardType == 3 ? R.string.chanhui : R.string.huixiang),
				activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
					@Override
					public void onConfirm() {
						callBack.onConfirm(cardType);
					}

					@Override
					public void onCancel() {
					}
				});
	}

	public interface OnPublicBtnClick {
		void onConfirmClick();
	}

	public interface ProtectCallBack {
		void onConfirm(int tributeId);
	}
}
