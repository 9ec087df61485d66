/*
 * Lets the user pick a tribute light and a lighting duration for a memorial hall, shows the
 * resulting price, and submits the choice to the server. onCreate reads the hall id from the
 * launching intent, then initViews loads up to 14 tributes from the local database and wires two
 * grids: tapping a tribute or a duration recomputes the price from the tribute's price, the day
 * count and a duration discount. The submit click runs AddMemorialLog on a background thread with
 * hall id, tribute id and days; its result either closes the screen and posts an event, or shows
 * the server's error and may open the recharge screen.
 */
package britenex.buddha.memorial_hall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TributeDateBaseDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.memorial_hall.adapter.SelectHallLightAdapter;
import britenex.buddha.memorial_hall.adapter.SelectHallLightDayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class SelectHallLightActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView                 title;
    @Bind(R.id.recycler_view)
    RecyclerView             recyclerView;
    @Bind(R.id.light_price)
    TextView                 lightPrice;
    @Bind(R.id.light_day)
    TextView                 lightDay;
    @Bind(R.id.light_day_recycler_view)
    RecyclerView             lightDayRecyclerView;
    private TributeDateBaseDao tributeDateDao;
    /**
     * Duration labels from resources; indices 0 to 3 must line up with the 7, 30, 49 and 365 day
     * cases in the duration click handler.
     */
    private String[]         dayLabels;
    private List<String> dayNames = new ArrayList<>();
    /**
     * Maximum number of tributes loaded from the local database.
     */
    static final int queryLimit = 14;
    /**
     * Last price computed by the duration handler, in the unit shown with the 券 suffix.
     */
    int price = 0;
    /**
     * Selected duration; starts at 49 to match the label at index 2 that initViews shows, and both
     * click handlers read it to pick the discount.
     */
    int days = 49;
    private TributeBeanDao              tributeBeanDao;
    /**
     * Static, so it outlives this screen and keeps its previous list if a later load throws.
     */
    public static List<TributeBean>     tributes;
    private SelectHallLightAdapter      lightAdapter;
    private SelectHallLightDayAdapter   lightDayAdapter;
    private int hallId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hall_light);
        // Binding must come before readIntent, which writes to the bound title view.
        ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    public void readIntent () {
        title.setText(getString(R.string.light_pilot_burner));
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; it is sent unchanged as the first submit
            // parameter.
            hallId = intent.getIntExtra("hall_id", 0);
        }

    }

    @SuppressLint("SetTextI18n")
    public void initViews () {
        // Runs first because the initial price label and the tribute adapter both read tributes.
        loadTributes();
        dayLabels = getResources().getStringArray(R.array.hall_light_day);
        lightDay.setText(dayLabels[2]);
        tributeDateDao = new TributeDateBaseDao(this);
        // longer durations get a discount on the daily price
        if (tributes.size() > 0) {
            // With a stored price of 500 and the default 49 days: 500*49*0.8/100 = 196.0, rounded
            // up to 196, so the label reads 196券.
            lightPrice.setText((int) Math.ceil(tributes.get(0).getPrice() * days * 0.8 / 100) + "券");
        }
        lightAdapter = new SelectHallLightAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick (int position, Object item) {
                // Remembered so later duration taps and the submit use this tribute instead of the
                // first loaded one.
                selectedTribute = (TributeBean) item;
                int price;
                // Recomputes with the newly picked tribute under the current duration; a days
                // value outside the four cases leaves the label unchanged.
                switch (days) {
                    case 7:
                        // The 7-day case has no discount and uses integer division, so it
                        // truncates: a price of 150 gives 1050/100 = 10.
                        price = selectedTribute.getPrice() * 7 / 100;
                        lightPrice.setText(price + "券");
                        break;
                    case 30:
                        // A price of 150 gives 150*30*0.9/100 = 40.5, rounded up to 41.
                        price = (int) Math.ceil(selectedTribute.getPrice() * 30 * 0.9 / 100);
                        lightPrice.setText(price + "券");
                        break;
                    case 49:
                        price = (int) Math.ceil(selectedTribute.getPrice() * 49 * 0.8 / 100);
                        lightPrice.setText(price + "券");
                        break;
                    case 365:
                        price = (int) Math.ceil(selectedTribute.getPrice() * 365 * 0.597 / 100);
                        lightPrice.setText(price + "券");
                        break;
                }

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(lightAdapter);
        lightAdapter.setData(tributes);
        for (int i = 0; i < dayLabels.length; i++) {
            dayNames.add(dayLabels[i]);
        }
        lightDayAdapter = new SelectHallLightDayAdapter(this, new ItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick (int position, Object item) {
                String text = (String) item;
                lightDay.setText(text);
                // With no tributes loaded, only the label changes and days keeps its old value.
                if (tributes.size() > 0) {

                    // Position 0 maps to 7 days, 1 to 30, 2 to 49 and 3 to 365; the tapped
                    // tribute's price is used when set, otherwise the first loaded tribute's.
                    switch (position){
                        case 0:
                            price = selectedTribute!=null?
                                    selectedTribute.getPrice() * 7 / 100:tributes.get(0).getPrice() * 7 / 100;
                            days = 7;
                            break;
                        case 1:
                            price = selectedTribute!=null?(int) Math.ceil(selectedTribute.getPrice() * 30 * 0.9 / 100)
                            :(int) Math.ceil(tributes.get(0).getPrice() * 30 * 0.9 / 100);
                            days = 30;
                            break;
                        case 2:
                            price = selectedTribute!=null?(int) Math.ceil(selectedTribute.getPrice() * 49 * 0.8 / 100)
                                    :(int) Math.ceil(tributes.get(0).getPrice() * 49 * 0.8 / 100);
                            days = 49;
                            break;
                        case 3:
                            price = selectedTribute!=null?(int) Math.ceil(selectedTribute.getPrice() * 365 * 0.597 / 100)
                                    :(int) Math.ceil(tributes.get(0).getPrice() * 365 * 0.597 / 100);
                            days = 365;
                            break;
                    }
                    // For a position outside 0 to 3, price still holds its previous value and is
                    // shown again.
                    lightPrice.setText(price + "券");
                }

            }
        });
        lightDayRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        lightDayRecyclerView.setAdapter(lightDayAdapter);
        lightDayAdapter.setData(dayNames);
    }

    private void loadTributes () {
        try {
            if (tributeBeanDao == null) {
                tributeBeanDao = new TributeBeanDao(this);
            }
            // An exception here is passed to ExCatch and leaves tributes as it was.
            tributes = tributeBeanDao.query(queryLimit, null);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Null until the user taps a tribute.
     */
    TributeBean selectedTribute;

    @OnClick({ R.id.return_image, R.id.submit_light_layout,R.id.light_day })
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.submit_light_layout:
              // Submits only when tributes exist, falling back to the first tribute when none was
              // tapped; the task is kept so onDestroy can cancel it.
              if (tributes.size()>0)  submitTask =new AddMemorialLog()
                      .executeOnExecutor(Executors.newCachedThreadPool(),hallId,selectedTribute!=null? selectedTribute.getId():tributes.get(0).getId(),days);

                break;
            case R.id.light_day:
              break;
        }
    }

    private boolean submitting = false;
    private AsyncTask submitTask;
    private Timer timer;
    /**
     * Parameters are, in order, hall id, tribute id and day count.
     */
    class  AddMemorialLog extends AsyncTask<Integer,Void,Integer>{
        String errorMessage= "";

        private AddMemorialLog() {
        }

        @Override
        protected Integer doInBackground (Integer... para) {
            return submitLight(para);
        }

        @Override
        protected void onPostExecute (Integer integer) {
            showResult(integer);
        }
        protected Integer submitLight(Integer... para){
            // Stays null if the call throws, which showResult treats as failure.
            Integer result =null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(0)
                        .appCallPost(AppCallPost.AddMemorialLog(para[0],para[1],para[2]), new TypeToken<Integer>() {}.getType());
                result = dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();

            } catch (Exception e) {
                ExCatch.handle(e);

            }
            return result;
        }
        protected void showResult(Integer data){
            super.onPostExecute(data);
            // A positive server result counts as success.
            if (data != null && data>0){
                Toast.makeText(SelectHallLightActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
                // Posted after finish with message code 365 for any subscriber to react to the new
                // entry.
                EventBus.getDefault().post(new EventBusMessage(365));
            }else  if (!TextUtils.isEmpty(errorMessage)){
                Toast.makeText(SelectHallLightActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                // An error containing the insufficient-balance message also opens the recharge
                // screen.
                if (errorMessage.contains("用户余额不足")) {
                    startActivity(new Intent(SelectHallLightActivity.this, RechargeHomeActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        if (submitTask != null) {
            // Cancels with interruption; a cancelled AsyncTask skips onPostExecute, so no result
            // is shown for a destroyed screen.
            submitTask.cancel(true);
            submitTask = null;
        }
    }

    final public static  String hallIdKey = "memorial_hall_id";
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());

}
