/*
 * Shows confirm and choice dialogs built with GCDialog, and hands simple tips to DialogManage.
 * Each show stores its dialog in the shared dialog field, which the separate button listener
 * classes dismiss, so a newer dialog replaces the one those listeners close. The unfollow flow
 * wraps the caller's callbacks in a DialogClick that the cancel and confirm listeners invoke. The
 * tribute flow keeps its two-way choice in selected, which both option listeners toggle and the
 * confirm callback reads.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.OnDialogListener;
import britenex.buddha.gc.GCDialog;

/**
 * 提示、确认类对话框（用 DialogManage 的对话框布局）
 */
public class DialogManger {
	/**
	 * Created lazily by getInstance on its first call and reused afterwards.
	 */
	private static DialogManger instance;
	/** the dialog showing now: its buttons close it */
	Dialog dialog;
	/** told when the confirm dialog goes away */
	OnDialogListener dismissListener;
	/** tribute dialog: true while the first option (repentance) is chosen */
	boolean selected;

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
		// Saved so the dismiss hook also reports to this caller. Confirm calls onClickOK before
		// the dismissal, so onDismiss follows it; cancel dismisses first, so onDismiss comes
		// before onClickCancel.
		dismissListener = listener;
		showUnfollow(activity, new DialogClick() {
			@Override
			public void onConfirm() {
				listener.onClickOK();
			}

			@Override
			public void onCancel() {
				listener.onClickCancel();
			}
		});
	}

	/**
	 * 取消关注确认
	 */
	public void showUnfollowDialog(Context context, final OnPublicBtnClick listener) {
		// A context that is not an Activity shows nothing. Otherwise the listener is cleared, so
		// this dialog's dismissal does not reach an earlier showConfirmDialog caller.
		if (context instanceof Activity) {
			dismissListener = null;
			showUnfollow((Activity) context, new DialogClick() {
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

	private void showUnfollow(Activity activity, DialogClick click) {
		// A finishing activity gets no dialog, and dialog keeps whatever it held before.
		if (activity != null && !activity.isFinishing()) {
			dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_layout_cb2)
					.setText(R.id.gcdialog_content, activity.getString(R.string.gx_nofollow))
					.setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel))
					.setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
					.setOnClickListener(R.id.gcdialog_btn1, new DialogMangerUnfollowCancelListener(this, click))
					.setOnClickListener(R.id.gcdialog_btn2, new DialogMangerUnfollowConfirmListener(this, click));
			// Only unfollow dialogs get this dismiss hook; the tribute dialog reports no
			// dismissal.
			dialog.setOnDismissListener(new DialogMangerUnfollowDismissListener(this));
			dialog.show();
		}
	}

	/**
	 * 敬献忏悔(3)或回向(5)：对话框里可换选另一项，确认后回调所选的类型
	 */
	public void showTributeDialog(Activity activity, final int cardType, final ProtectCallBack callBack) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		GCDialog gcDialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_tribute_choose)
				.setText(R.id.gcdialog_tv1, activity.getString(R.string.chanhui))
				.setText(R.id.gcdialog_tv2, activity.getString(R.string.huixiang))
				.setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel))
				.setText(R.id.gcdialog_btn2, activity.getString(R.string.sure));
		ImageView firstCheck = (ImageView) gcDialog.getView(R.id.gcdialog_iv1);
		ImageView secondCheck = (ImageView) gcDialog.getView(R.id.gcdialog_iv2);
		TextView firstLabel = (TextView) gcDialog.getView(R.id.gcdialog_tv1);
		TextView secondLabel = (TextView) gcDialog.getView(R.id.gcdialog_tv2);
		// Both option listeners get the same four views and toggle the same flag, so a tap on
		// either flips one shared choice.
		DialogMangerTributeFirstOptionListener first = new DialogMangerTributeFirstOptionListener(this, firstCheck, secondCheck, firstLabel, activity, secondLabel);
		// one flip from the other option shows the pressed card type chosen
		selected = cardType != 3;
		// Worked case: cardType 3 sets selected to false, and this call flips it to true and
		// highlights the first option, so confirming sends 3. Any other cardType, such as 5, ends
		// false and sends 5. The listener ignores its view, so null is accepted.
		first.onClick(null);
		dialog = gcDialog.setOnClickListener(R.id.gcdialog_layout1, first)
				.setOnClickListener(R.id.gcdialog_layout2, new DialogMangerTributeSecondOptionListener(this, firstCheck, secondCheck, firstLabel, activity, secondLabel))
				.setOnClickListener(R.id.gcdialog_btn2, new DialogMangerTributeConfirmListener(this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Runs before DialogMangerTributeConfirmListener dismisses the dialog, and
						// reads the flag as it stands after any toggles.
						callBack.onConfirm(selected ? 3 : 5);
					}
				}))
				.setOnClickListener(R.id.gcdialog_btn1, new DialogMangerTributeCancelListener(this));
		dialog.show();
	}

	/** the two buttons of a confirm dialog */
	public interface DialogClick {
		void onConfirm();

		void onCancel();
	}

	public interface OnPublicBtnClick {
		void onConfirmClick();
	}

	public interface ProtectCallBack {
		void onConfirm(int tributeId);
	}
}
