/*
 * Collects an applicant's name, gender, age, address and contact number for an activity whose id
 * arrives in the launching Intent, then posts them as JSON. onCreate binds the views, presets the
 * gender and builds the city dialog, then reads active_id. Clicks reach onViewClicked, and submit
 * runs submitApplication, which checks the fields in order and hands the JSON to the OrderActivity
 * AsyncTask. The task posts off the main thread, and its result handler shows a toast, finishing
 * the screen only on result code 0.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DialogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediatelyApplyActivity extends BaseActivity {


    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.my)
    TextView my;
    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.male)
    ImageView male;
    @Bind(R.id.female)
    ImageView female;
    @Bind(R.id.input_age)
    EditText inputAge;
    @Bind(R.id.select_address)
    TextView selectAddress;
    @Bind(R.id.input_contact_way)
    EditText inputContactWay;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    private DialogUtil dialogUtil;
    int cityIndex = -1;
    /**
     * Built once in initView and shown on each address click. It is null when no CityDao was
     * available, and again after onDestroy.
     */
    private GCDialog cityDialog;

    /**
     * Sent as ActivetyId; it stays 0 when the Intent is null or lacks the active_id extra.
     */
    private int activeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediately_apply);
        ButterKnife.bind(this);
        initView();
        initIntent();
    }

    public void initView(){
        // Hides the share icon; the back text view carries the screen's caption string.
        shareActive.setVisibility(View.GONE);
        returnBtn.setText(getString(R.string.write_infomation));

        // Male starts selected, so one of the pair is selected from the start; the male and female
        // click branches keep exactly one selected.
        male.setSelected(true);
        female.setSelected(false);

        // The dialog is built only when CityDao.getInstance returns a DAO, which is why onDestroy checks it
        // for null.
        initCityDialog();
    }

    public void initIntent(){
        Intent intent = getIntent();
        if (intent != null){
            activeId = intent.getIntExtra("active_id",0);
        }
    }

    @OnClick({R.id.male, R.id.female, R.id.select_address, R.id.return_image, R.id.return_btn,R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.male:
                male.setSelected(true);
                female.setSelected(false);
                break;
            case R.id.female:
                male.setSelected(false);
                female.setSelected(true);
                break;
            // Does nothing when the dialog was never built.
            case R.id.select_address:
                if (cityDialog != null) {
                    cityDialog.show();
                }
                break;
            // Both the back text and the back image close the screen.
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
            case R.id.submit:
                submitApplication();
                break;
        }
    }

    private void initCityDialog() {
        CityDao cityDao = CityDao.getInstance(this);
        if(cityDao != null){
            cityDialog = new DialogManage().showCityDialog(this, cityDao, new ImmediatelyApplyActivityCityListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls dismissCancel on the dialog and drops the reference, so the destroyed activity no
        // longer holds it.
        if(cityDialog != null){
            cityDialog.dismissCancel();
            cityDialog = null;
        }
    }

    /**
     * Builds the request JSON, checking the fields in this order: name, address, age, contact
     * number. The first empty field shows its toast and returns without sending. Price is always 0
     * and WishContents is always an empty string. Only an empty string fails the check;
     * whitespace-only text passes TextUtils.isEmpty.
     */
    private void submitApplication(){

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActivetyId",activeId);
            jsonObject.put("Price",0);
            if (!TextUtils.isEmpty(inputName.getText().toString())){
                jsonObject.put("ToUserName",inputName.getText().toString());
                jsonObject.put("WishContents","");
            }else{
                Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(selectAddress.getText().toString())){
                jsonObject.put("Address",selectAddress.getText().toString());
            }else{
                Toast.makeText(this,"请填写居住地址",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(inputAge.getText().toString())){
                // Memo joins the selected gender with the age text; for example, female with age
                // 30 gives 女,30. Any state where male is not selected counts as female.
                if (male.isSelected()){
                    jsonObject.put("Memo","男,"+inputAge.getText().toString());
                }else{
                    jsonObject.put("Memo","女,"+inputAge.getText().toString());
                }
            }else{
                Toast.makeText(this,"请填写年龄",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(inputContactWay.getText().toString())){
                jsonObject.put("Mobile",inputContactWay.getText().toString());
            }else{
                Toast.makeText(this,"请填写手机号码",Toast.LENGTH_SHORT).show();
                return;
            }
            // The explicit String[] matters. With the raw AsyncTask, the vararg parameter is
            // Object[], and this array arrives as params itself, so the String[] cast in
            // doInBackground succeeds. A new cached thread pool is created for each submit.
            new OrderActivity().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{jsonObject.toString()});

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Raw AsyncTask: doInBackground posts on a worker thread and onPostExecute reports on the main
     * thread. As an inner class it can call the activity's finish and use the activity as the
     * toast context.
     */
    class OrderActivity extends AsyncTask {
        private OrderActivity() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return submitOrder((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSubmitResult((ReturnResultBean) o);
        }

        /**
         * Any exception is passed to ExCatch.handle and the method returns null, which onSubmitResult
         * treats as a failure.
         */
        protected ReturnResultBean submitOrder(String ... args) {
            ReturnResultBean resultBean = null;
            try {
                // Only args[0], the JSON built by submitApplication, is sent. The type token tells
                // DataHandle to read the reply as a ReturnResultBean, and getResult supplies the
                // bean returned.
                resultBean = new DataHandle<ReturnResultBean>(new ReturnResultBean()).appCallPost(AppCallPost.SubmitInfo(args[0]), new ImmediatelyApplyActivityOrderResultTypeToken(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return resultBean;
        }

        /**
         * Result code 0 counts as success: a toast, then finish. Any other code, or a null result,
         * shows the failure toast and keeps the form open, so it can be submitted again.
         */
        protected void onSubmitResult(ReturnResultBean result) {
            super.onPostExecute(result);
            if (result != null) {
                if(result.getResultCode() == 0) {
                    Toast.makeText(ImmediatelyApplyActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(ImmediatelyApplyActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(ImmediatelyApplyActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
