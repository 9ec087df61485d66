/*
 * Screen for entering a delivery address. ButterKnife binds the form views, and initCityDialog
 * builds a city/district picker whose callback stores the choice in the city and district fields.
 * The save button runs submitAddress, which checks the fields in order and stops at the first bad
 * one with a toast. It then starts an AddUserAddress task with seven positional arguments. The
 * task sends them through AppCallPost and DataHandle in the background, and the activity finishes
 * if the returned integer is positive. onDestroy cancels the most recent task.
 */
package britenex.buddha.address;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.default_address)
    ImageView defaultAddress;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.goods_person_et)
    EditText goodsPersonEt;
    @Bind(R.id.goods_mobile_et)
    EditText goodsMobileEt;
    @Bind(R.id.city_layout)
    LinearLayout cityLayout;
    @Bind(R.id.detailed_address_et)
    EditText detailedAddressEt;
    @Bind(R.id.save_address)
    TextView saveAddress;
    @Bind(R.id.province_city)
    TextView provinceCity;
    /**
     * Built once in onCreate, and stays null when CityDao.getInstance returns null.
     */
    private GCDialog cityDialog;
    /**
     * city and district change only in the picker callback, and these two fields are what gets
     * sent. The provinceCity text is only checked for emptiness.
     */
    String city = "";
    String district = "";
    /**
     * Kept so onDestroy can cancel it. Each submit overwrites it, so only the latest task is
     * reachable.
     */
    private AsyncTask addTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initViews();
        initCityDialog();
    }

    public void initViews() {
        title.setText(getString(R.string.add_address));
        // The selected state of this image is the default-address toggle that submitAddress reads.
        defaultAddress.setSelected(false);
    }

    /**
     * 检查数据完整性，提交数据
     */
    public void submitAddress() {

        String name = goodsPersonEt.getText().toString().trim();
        if ("".equals(name)) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String mobile = goodsMobileEt.getText().toString().trim();
        // Only the length is checked. Example: "12345678901" passes, and any 10-character entry is
        // rejected.
        if (mobile.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        String provinCity = provinceCity.getText().toString().trim();
        if ("".equals(provinCity)) {
            Toast.makeText(this, "请选择您所在的城市", Toast.LENGTH_SHORT).show();
            return;
        }
        String detail = detailedAddressEt.getText().toString().trim();
        // Needs at least 5 characters after trimming.
        if (detail.length() < 5) {
            Toast.makeText(this, "请输入详细地址信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Selected maps to 1 and unselected to 0. The int is boxed to Integer in the varargs and
        // cast back in the task.
        int defaultIsChoice = defaultAddress.isSelected() ? 1 : 0;


        String postId = "";
        // Argument order must match the casts in addUserInBackground: name, mobile, city,
        // district, detail, postId, default flag. Each submit creates a new cached thread pool to
        // run the task on.
        addTask = new AddUserAddress().executeOnExecutor(
                Executors.newCachedThreadPool(), name, mobile, city, district, detail, postId, defaultIsChoice);
    }

    @OnClick({R.id.default_address, R.id.return_image, R.id.save_address, R.id.city_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.default_address:
                // Flips the toggle on each tap.
                if (defaultAddress.isSelected()) {
                    defaultAddress.setSelected(false);
                } else {
                    defaultAddress.setSelected(true);
                }
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.save_address:
                submitAddress();
                break;
            case R.id.city_layout:
                cityDialog.show();
                break;


        }
    }

    /**
     * 省市区选择器
     */
    private void initCityDialog() {
        CityDao dao = CityDao.getInstance(AddAddressActivity.this);
        if (dao != null) {

            cityDialog = new DialogManage().showCityDialog(AddAddressActivity.this,
                    dao,
                    new DialogManage.OnCityClickListener() {
                        @Override
                        public void onCitySelected(String city1, String district1, int billingSelect) {
                            // The label shows city and district joined with no separator.
                            city = city1;
                            district = district1;
                            provinceCity.setText(city + district);
                        }
                    }
            );
        }
    }

    /**
     * 添加用户地址
     */
    class AddUserAddress extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on the background thread. A null result is possible and reaches onPostExecute.
            return addUserInBackground(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showAddResult((Integer) result);
        }

        /**
         * Returns null if any step throws, because the exception is handled and result keeps its
         * initial null.
         */
        protected Integer addUserInBackground(Object... params) {
            Integer result = null;

            try {
                // Integer.MIN_VALUE is not positive, so if that value comes back from getResult,
                // showAddResult reports failure.
                DataHandle<Integer> dataHandle = new DataHandle<>(
                        Integer.MIN_VALUE);
                // Each cast depends on the argument order used in submitAddress. The seventh
                // argument must be an Integer.
                Object[] appCallPost = AppCallPost.AddUserAddress((String) params[0], (String) params[1],
                        (String) params[2], (String) params[3],
                        (String) params[4], (String) params[5], (Integer) params[6]);
                // The anonymous TypeToken subclass records Integer as the target type for
                // DataHandle's parsing.
                Type type = new TypeToken<Integer>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(appCallPost, type);
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return result;
        }

        protected void showAddResult(Integer result) {
            super.onPostExecute(result);
            try {
                // A null result makes the unboxing in this comparison throw. ExCatch handles it,
                // so neither toast is shown and the screen stays open.
                if (result > 0) {
                    Toast.makeText(AddAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddAddressActivity.this, "请检查手机与地址是否完整", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background call. AsyncTask then skips onPostExecute, so
        // finish and the toasts are not run for a destroyed activity.
        if (addTask != null) {
            addTask.cancel(true);
            addTask = null;
        }

    }
}
