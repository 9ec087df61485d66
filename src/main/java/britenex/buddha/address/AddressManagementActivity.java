/*
 * Shows the user's saved addresses in a list fetched through AppCallPost. A tap on an address
 * opens the edit screen, and a long press offers to make it the default or delete it. Each remote
 * call runs as an AsyncTask on a new cached thread pool. A successful update or delete starts a
 * fresh list task, and the list result either fills the adapter or hides the list when it is
 * empty. The three task fields keep the latest task of each kind so that onDestroy can cancel
 * them.
 */
package britenex.buddha.address;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AddressManagementActivity extends BaseActivity {
	@Bind(R.id.title)
	TextView        title;
	@Bind(R.id.recycler_view)
	RecyclerView    recyclerView;
	@Bind(R.id.linear_layout)
	LinearLayout    linearLayout;
	private AddressManagementAdapter adapter;
	/**
	 * Hold the most recent delete and update tasks. Starting another overwrites the reference, so
	 * onDestroy can only cancel the latest task of each kind.
	 */
	AsyncTask delTask, updateTask;
	private AsyncTask listTask;
	DialogUtil actionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_management);
		ButterKnife.bind(this);
		initTitle();
	}

	public void initTitle() {
		title.setText(getString(R.string.address_management));
	}

	/**
	 * Runs on first show and on every return to the foreground, so the list is refetched after
	 * coming back from the add or edit screens this activity starts.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadAddresses();
	}

	/**
	 * Builds a new adapter and layout manager on every call, then starts a list task whose result
	 * reaches this new adapter through the adapter field.
	 */
	public void loadAddresses() {
		adapter = new AddressManagementAdapter(this, new OnItemClickListen() {
			@Override
			public void onItemClick(int position, Object ob) {
				final DtoUserAddressApiBean bean= (DtoUserAddressApiBean) ob;
				startActivity(new Intent(AddressManagementActivity.this,EditAddressActivity.class)
				.putExtra("data",bean));
			}

			@Override
			public void onItemLongClick(int position, Object ob) {
				final DtoUserAddressApiBean bean = (DtoUserAddressApiBean) ob;
				actionDialog = new DialogUtil(AddressManagementActivity.this, getString(R.string.please_selete), getString(R.string.set_default), getString(R.string.delete_address), new OnItemDialog() {
					@Override
					public void onClick1(Dialog dialog) {
						// Resends every field of the bean unchanged with the default flag set to
						// 1, so the only change requested is making this address the default.
						updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
								bean.getId(), bean.getUserName(), bean.getMobile(), bean.getProvince(), bean.getCity(), bean.getAddress(), bean.getMemo(), 1);
						dialog.dismiss();
					}

					@Override
					public void onClick2(Dialog dialog) {
						delTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
								bean.getId());
						dialog.dismiss();
					}
				});
			}

			@Override
			public void onItemOtherClick(int position, Object ob) {

			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());

	}

	/**
	 * Both bound ids share this handler, and the switch on the clicked view's id chooses between
	 * adding a new address and closing the screen.
	 */
	@OnClick({R.id.linear_layout, R.id.return_image})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.linear_layout:
				startActivity(new Intent(this,AddAddressActivity.class));
				break;
			case R.id.return_image:
				finish();
				break;
		}
	}

	/**
	 * Builds a custom dialog with the same two actions as the long-press dialog. The cancel text
	 * view starts the set-default update and the submit text view starts the delete.
	 */
	private void showAddressDialog(final DtoUserAddressApiBean bean) {
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		View contentView = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
		TextView submit = (TextView) contentView.findViewById(R.id.submit);
		TextView tip_info  = (TextView) contentView.findViewById(R.id.tip_info);

		cancel.setText(getString(R.string.set_default));
		submit.setText(getString(R.string.delete_address));
		tip_info.setText(getString(R.string.please_selete));

		Window dialogWindow = dialog.getWindow();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Sizes the dialog to 60% of the screen width, truncated to an int: a 1080-pixel-wide
		// display gives 648 pixels.
		int width = (int) (displayMetrics.widthPixels * 0.6);
		if (dialogWindow != null) {
			WindowManager.LayoutParams attr = dialogWindow.getAttributes();
			attr.width = width;
			dialogWindow.setAttributes(attr);
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
						bean.getId(), bean.getUserName(), bean.getMobile(), bean.getProvince(), bean.getCity(), bean.getAddress(), bean.getMemo(), 1);
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
						bean.getId());
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(true) interrupts a running task, and AsyncTask then skips onPostExecute, so no
		// toast or adapter update reaches a destroyed activity.
		if (listTask != null) {
			listTask.cancel(true);
			listTask = null;
		}
		if (delTask != null) {
			delTask.cancel(true);
			delTask = null;
		}
		if (updateTask != null) {
			updateTask.cancel(true);
			updateTask = null;
		}
	}

	/**
	 * The eight bean fields travel as untyped Objects and are cast back in updateAddress. Call
	 * sites must pass them in exactly this order and type: an Integer id, six Strings, then an
	 * Integer flag.
	 */
	class UpdateUserAddress extends AsyncTask<Object,Void,Integer> {

		@Override
		protected Integer doInBackground(Object... params) {
			return updateAddress(params);
		}

		@Override
		protected void onPostExecute(Integer integer) {
			onUpdateResult(integer);
		}
		// params: id, user name, mobile, province, city, address, memo, default flag
		protected Integer updateAddress(Object... params) {
			Integer updateResult = null;
			try {
				DataHandle<Integer> result = new DataHandle<Integer>(Integer.MIN_VALUE);
				// Any exception from the call or from the int cast is passed to ExCatch.handle and
				// leaves updateResult null.
				updateResult = (int) result.appCallPost(AppCallPost.UpdateUserAddress((Integer) params[0],(String) params[1],
						(String) params[2], (String) params[3],
						(String) params[4], (String) params[5],
						(String) params[6], (Integer) params[7]), new TypeToken<Integer>()
				{
				}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}

			return updateResult;
		}
		protected void onUpdateResult(Integer integer) {
			super.onPostExecute(integer);
			try {
				// A result above zero counts as success and triggers a list reload, so the new
				// default shows. Zero or any negative value shows the failure toast.
				if (integer>0){
					Toast.makeText(AddressManagementActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
					// The reload replaces listTask, so onDestroy cancels this newer task rather
					// than the first list task.
					listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
				}else {
					Toast.makeText(AddressManagementActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}

		}
	}

	/**
	 * Takes a single Integer id, and a successful delete also reloads the list.
	 */
	class DelUserAddress extends AsyncTask<Integer,Void,Integer>{

		@Override
		protected Integer doInBackground(Integer... params) {
			return deleteAddress(params);
		}

		@Override
		protected void onPostExecute(Integer integer) {
			onDeleteResult(integer);
		}

		protected Integer deleteAddress(Integer... params) {
			Integer getListResult = null;
			try {
				DataHandle<Integer> result = new DataHandle<Integer>(Integer.MIN_VALUE);
				getListResult = (int) result.appCallPost(AppCallPost.DelUserAddress(
						params[0]), new TypeToken<Integer>()
				{
				}.getType()).getResult();

			} catch (Exception e) {
				ExCatch.handle(e);
			}

			return getListResult;
		}

		protected void onDeleteResult(Integer integer) {
			super.onPostExecute(integer);
			try {
				// Uses the same rule as the update: above zero reloads the list, anything else
				// shows the failure toast.
				if (integer>0){
					Toast.makeText(AddressManagementActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
				}else {
					Toast.makeText(AddressManagementActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * Fetches the full address list with no arguments, giving DataHandle an empty list when it is
	 * created.
	 */
	class ListUserAddress extends AsyncTask<Void,Void,List<DtoUserAddressApiBean>> {

		@Override
		protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
			return fetchAddresses(params);
		}

		@Override
		protected void onPostExecute(List<DtoUserAddressApiBean> dtoUserAddressApiBeen) {
			onFetchResult(dtoUserAddressApiBeen);
		}

		protected List<DtoUserAddressApiBean> fetchAddresses(Void... params) {
			List<DtoUserAddressApiBean> getListResult = null;
			try {

				DataHandle<List<DtoUserAddressApiBean>> result = new DataHandle<List<DtoUserAddressApiBean>>(new ArrayList<DtoUserAddressApiBean>());
				getListResult = result.appCallPost(AppCallPost.ListUserAddress(), new TypeToken<List<DtoUserAddressApiBean>>()
				{
				}.getType()).getResult();

			} catch (Exception e) {
				ExCatch.handle(e);
			}

			return getListResult;
		}

		protected void onFetchResult(List<DtoUserAddressApiBean> dtoUserAddressApiBeen) {
			super.onPostExecute(dtoUserAddressApiBeen);
			try {
				// With one or more addresses the list is shown and its contents replaced. With
				// none it is hidden, and the adapter keeps whatever it last held.
				if (dtoUserAddressApiBeen.size() > 0) {
					recyclerView.setVisibility(View.VISIBLE);
					adapter.setAddresses(dtoUserAddressApiBeen);
				} else {
					recyclerView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}

		}
	}
}
