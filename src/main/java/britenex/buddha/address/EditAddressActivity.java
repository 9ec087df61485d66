/*
 * Edits an existing delivery address that another screen passes in through the launching intent,
 * and sends the changes or a delete request to the server. The address is read in onCreate and
 * copied into the form, and the province and city fields are seeded from it. After that the city
 * picker and the form own those values until save. saveAddress checks the inputs in order and then
 * starts UpdateUserAddress, while the delete option starts DelUserAddress. Both tasks post the
 * request off the main thread and, on a positive server result, show a toast and finish. Any task
 * still running is cancelled in onDestroy.
 */
package britenex.buddha.address;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class EditAddressActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.goods_person_et)
    EditText goodsPersonEt;
    @Bind(R.id.goods_mobile_et)
    EditText goodsMobileEt;
    @Bind(R.id.province_city)
    TextView provinceCity;
    @Bind(R.id.detailed_address_et)
    EditText detailedAddressEt;
    @Bind(R.id.default_address)
    ImageView defaultAddress;
    @Bind(R.id.delete_address)
    TextView deleteAddress;

    /**
     * Set only from the "data" intent extra. Save and delete both call address.getId(), so they
     * expect this to be non-null.
     */
    DtoUserAddressApiBean address;
    /**
     * Province and city are kept apart from the combined text in provinceCity because the update
     * request takes them as two separate arguments.
     */
    String province = "";
    String city = "";
    private DialogUtil confirmDialog;
    private GCDialog cityDialog;
    /**
     * Becomes 1 only after a successful update. The back paths check it so they can finish at once
     * instead of asking whether to abandon the edit.
     */
    private int saved = 0;

    /**
     * Both tasks are held in fields so onDestroy can cancel them.
     */
    private AsyncTask updateTask;
    AsyncTask deleteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // readIntentData must run before fillAddress, because fillAddress reads the address it
        // sets.
        readIntentData();
        fillAddress();

        // cityDialog stays null if CityDao.getInstance returns null.
        initCityDialog();
    }
    public void readIntentData() {
        // The add-address layout is reused here. The title is changed and the delete option, which
        // this screen needs, is made visible.
        title.setText(getString(R.string.edit_address));
        deleteAddress.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent!=null){
            address = (DtoUserAddressApiBean) intent.getSerializableExtra("data");
        }
    }

    @SuppressLint("SetTextI18n")
    public void fillAddress() {
        if (address!=null){
            goodsPersonEt.setText(address.getUserName());
            goodsMobileEt.setText(address.getMobile());
            // The province and city are joined with no separator, so province "X" and city "Y"
            // display as "XY".
            provinceCity.setText(address.getProvince()+address.getCity());
            detailedAddressEt.setText(address.getAddress());
            province = address.getProvince();
            city = address.getCity();
            // Only the value 1 marks the address as default; any other value leaves the icon
            // unselected.
            if (address.getIsDefault() == 1){
                defaultAddress.setSelected(true);
            }else {
                defaultAddress.setSelected(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the address has not been saved, this builds a confirmation dialog. Its first button
        // only dismisses it, and its second finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK){//拦截返回键
            if (saved ==1){
                finish();
                return false;
            }
            confirmDialog = new DialogUtil(EditAddressActivity.this, getString(R.string.abandon_edit)
                    , getString(R.string.cancel)
                    , getString(R.string.submit_create_group)
                    , new OnItemDialog() {
                @Override
                public void onClick1(Dialog d) {
                    d.dismiss();
                }
                @Override
                public void onClick2(Dialog d) {
                    finish();
                    d.dismiss();
                }
            });
        }
        // Returns false on both paths, including when the key is not back.
        return false;
    }

    @OnClick({R.id.return_image, R.id.save_address, R.id.city_layout, R.id.default_address, R.id.delete_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.return_image:
                if (saved ==1){
                    finish();
                }else{
                    confirmDialog = new DialogUtil(EditAddressActivity.this, getString(R.string.abandon_edit)
                            , getString(R.string.cancel)
                            , getString(R.string.submit_create_group)
                            , new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog d) {
                            d.dismiss();
                        }
                        @Override
                        public void onClick2(Dialog d) {
                            finish();
                            d.dismiss();
                        }
                    });
                }
                break;
            //保存地址
            case R.id.save_address:
                saveAddress();
                break;
            //城市选择
            case R.id.city_layout:
                cityDialog.show();
                break;
            //添加为默认地址
            case R.id.default_address:
                // The selected state acts as the default flag, and saveAddress reads it when it
                // builds the request.
                if (defaultAddress.isSelected()){
                    defaultAddress.setSelected(false);
                }else {
                    defaultAddress.setSelected(true);
                }
                break;
            //删除此地址
            case R.id.delete_address:
                confirmDialog = new DialogUtil(EditAddressActivity.this, getString(R.string.del_address)
                        , getString(R.string.cancel)
                        , getString(R.string.delete)
                        , new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog d) {
                        d.dismiss();
                    }
                    @Override
                    public void onClick2(Dialog d) {
                        // Each confirmed delete runs on a newly created cached thread pool and
                        // sends the id of the address loaded from the intent.
                        deleteTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),address.getId());
                        d.dismiss();

                    }
                });


                break;
        }
    }
    /**
     * Validates the form top-down and stops at the first failure with a toast: name, then mobile,
     * then city, then detailed address. A request is sent only when all four pass.
     */
    public void saveAddress(){
        String goodsPerson = goodsPersonEt.getText().toString().trim();
        if ("".equals(goodsPerson)){
            Toast.makeText(EditAddressActivity.this,"请输入收货人姓名",Toast.LENGTH_SHORT).show();
        }else{
            String goodsMobile = goodsMobileEt.getText().toString().trim();
            // Only the trimmed length is checked, not the characters. For example "138 0013 800"
            // trims to 12 characters and is rejected, while any 11 characters pass.
            if (goodsMobile.length()!=11){
                Toast.makeText(EditAddressActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
            }else {
                String provinceTxt = provinceCity.getText().toString().trim();
                // The displayed city text is what gets checked, but the values actually sent are
                // the province and city fields.
                if ("".equals(provinceTxt)){
                    Toast.makeText(EditAddressActivity.this,"请选择您所在的城市",Toast.LENGTH_SHORT).show();
                }else {
                    String detailedAddress = detailedAddressEt.getText().toString().trim();
                    if ("".equals(detailedAddress)){
                        Toast.makeText(EditAddressActivity.this,"请输入详细地址信息",Toast.LENGTH_SHORT).show();
                    }else {
                        int isDefault = defaultAddress.isSelected() ? 1 : 0;
                        // The eight arguments are positional; requestUpdate casts them by index,
                        // so their order and types must match that method.
                        updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                                address.getId(),goodsPerson,goodsMobile,province,city,detailedAddress,"",isDefault);

                    }

                }
            }
        }

    }
    @SuppressLint("StaticFieldLeak")
    class UpdateUserAddress extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return requestUpdate(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showUpdateResult((Integer) o);
        }

        protected Integer requestUpdate(Object... params){
            Integer result = null;
            try {
                // Any exception from the call is passed to ExCatch, and the result then stays
                // null.
                result = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(
                        AppCallPost.UpdateUserAddress((Integer) params[0],(String) params[1],
                                (String) params[2],(String) params[3],(String) params[4],
                                (String) params[5],(String) params[6],(Integer) params[7]),
                        new TypeToken<Integer>() {}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }
        protected void showUpdateResult(Integer result){
            super.onPostExecute(result);
            try {
                // Only a result above zero counts as success. A null result throws when it is
                // unboxed here, and the catch hands that to ExCatch with no toast.
                if (result>0){
                    Toast.makeText(EditAddressActivity.this,"更新成功",Toast.LENGTH_SHORT).show();
                    // saved is set before finish, so a back press that arrives in between does not
                    // prompt again.
                    saved = 1;
                    finish();

                }else {
                    Toast.makeText(EditAddressActivity.this,"更新失败",Toast.LENGTH_SHORT).show();

                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
    private void initCityDialog() {
        CityDao cityDao = CityDao.getInstance(this);
        if (cityDao!=null) {
            DialogManage m = new DialogManage();
            // Each selection overwrites the province and city fields and the displayed text
            // together, which keeps them consistent for saveAddress.
            cityDialog = m.showCityDialog(this, cityDao, new DialogManage.OnCityClickListener() {
                @Override
                public void onCitySelected(String v1, String v2, int index) {
                    province = v1;
                    city = v2;
                    provinceCity.setText(v1+v2);
                }
            });

        }
    }
    /**
     * Builds a custom confirmation dialog from the delete layout. Cancel dismisses it, and submit
     * starts the same delete task as the delete option.
     */
    private void showDeleteDialog() {
        final Dialog mDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
        mDialog.setContentView(view);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView tip = view.findViewById(R.id.tip_info);
        tip.setText(getString( R.string.del_address));
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        // The width is 60% of the screen width, truncated; a 1080-pixel-wide display gives a
        // 648-pixel dialog.
        int dialogWidth = (int) (dm.widthPixels * 0.6);
        WindowManager.LayoutParams p;
        // getWindow can return null, in which case the dialog keeps its default width.
        if (dialogWindow != null) {
            p = dialogWindow.getAttributes();
            p.width = dialogWidth; // 宽度设置为屏幕的0.6倍
            dialogWindow.setAttributes(p);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),address.getId());
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }
    /**
     * Same layout and sizing as showDeleteDialog, but its submit button relabelled with the
     * abandon text and set to finish the activity.
     */
    public void showAbandonDialog() {
        final Dialog mDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
        mDialog.setContentView(view);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView submit = view.findViewById(R.id.submit);
        TextView info= view.findViewById(R.id.tip_info);
        submit.setText(getString(R.string.submit_create_group));
        info.setText(getString(R.string.abandon_edit));
        Window dialogWindow = mDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int dialogWidth = (int) (dm.widthPixels * 0.6);
        WindowManager.LayoutParams p;
        if (dialogWindow != null) {
            p = dialogWindow.getAttributes();
            p.width = dialogWidth; // 宽度设置为屏幕的0.6倍
            dialogWindow.setAttributes(p);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }
    @SuppressLint("StaticFieldLeak")
    class DelUserAddress extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            // Only the first parameter, the address id, is used.
            return requestDelete((Integer) os[0]);
        }
        protected Integer requestDelete(Integer... ids) {
            Integer result = null;
            try {
                // Works like requestUpdate: exceptions go to ExCatch and leave the result null.
                result = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(
                        AppCallPost.DelUserAddress(ids[0])
                        , new TypeToken<Integer>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            showDeleteResult((Integer) o);
        }
        protected void showDeleteResult(Integer result) {
            super.onPostExecute(result);
            try {
                // Same success rule as the update task, but saved is not set because the activity
                // finishes anyway.
                if (result>0){
                    Toast.makeText(EditAddressActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                    finish();

                }else {
                    Toast.makeText(EditAddressActivity.this,"删除失败",Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the running request. A cancelled AsyncTask does not call
        // onPostExecute, so no toast or finish happens after destruction.
        if (updateTask!=null){
            updateTask.cancel(true);
            updateTask = null;
        }
        if (deleteTask!=null){
            deleteTask.cancel(true);
            deleteTask = null;
        }

    }
}
