/*
 * Lets the user compose a blessing for another user and send it, with one preset phrase from a
 * grid optionally put in front of the typed text. The phrase titles come from a string array
 * resource and are rebuilt as beans on each tap, with only the tapped one switched on. The
 * title-bar send button checks the text and runs one send task at a time. A nonzero server result
 * shows a toast, posts an event bus message and closes the screen.
 */
package britenex.buddha.talk.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ZhufuDataBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.talk.adapter.UserZhufuAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public  class UserZhufuActivity extends BaseActivity {
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    private EditText contentEdit;
    private SuperRecyclerView recyclerView;
    /**
     * Loaded from the resource in initData; fillBeans reads it, so it must be filled before the
     * first call.
     */
    private String[] titles = new String[]{};
    /**
     * Phrase put in front of the message; it stays empty until a grid item is tapped.
     */
    String selectedText = "";
    List<ZhufuDataBean> beanList;
    UserZhufuAdapter adapter;
    private String userCode;
    private String content = "";
    private AsyncTask<Void, Void, Integer> sendTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhufuta);
        // Binding must come before initViews, which writes to mTitleText1.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        TextView titleName = (TextView) findViewById(R.id.title_name);
        mTitleText1.setText(getString(R.string.send));
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        titleName.setText(getString(R.string.edit_congratulation));
        contentEdit = (EditText) findViewById(R.id.lifo_card_text1);
        recyclerView = (SuperRecyclerView) findViewById(R.id.user_zhufu_recycleview);
    }

    private void initData() {
        titles = getResources().getStringArray(R.array.congratulation_title);
        Intent intent = getIntent();
        userCode = intent.getStringExtra("user_code");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Refresh and load-more are turned off because the phrase set is fixed and loaded locally.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        beanList = new ArrayList<>();
        // 100 matches no row unless the array holds more than 100 titles, so the grid opens with
        // nothing highlighted.
        beanList = fillBeans(100,beanList);
        adapter=new UserZhufuAdapter(this, beanList);
        recyclerView.setAdapter(adapter);
        adapter.setEndListener(new UserZhufuAdapter.EndListener() {
            @Override

            public void onTextClick(String text,int pos) {
                selectedText=text;
                // Rebuilds every row so that only the tapped position is on, keeping the same list
                // object that the adapter was given.
                beanList =fillBeans(pos,beanList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_text1, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_text1:

                sendBlessing();
                break;
            case R.id.title_back:

                finish();
                break;
        }
    }

    private void sendBlessing() {
        String text = contentEdit.getText().toString().trim();
        // Only the typed text is checked, so a chosen phrase with an empty box is still refused.
        if (text.equals("")) {
            Toast.makeText(this, getString(R.string.congratulation_not_null), Toast.LENGTH_SHORT).show();

        } else {
            // Taps are ignored while an earlier send is pending or running, so only one blessing
            // goes out at a time.
            if (sendTask != null && sendTask.getStatus() != AsyncTask.Status.FINISHED) {
                return;
            }
            // Kept in a field so the background task reads the combined text; phrase "A" with
            // typed "B" sends "AB".
            content = selectedText + text;
            sendTask = new NotFollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    class NotFollowMeditationPost extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            return sendBless(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            showSendResult(integer);
        }

        /**
         * 发送祝福
         */
        protected Integer sendBless(Void... params) {
            Integer add = 0;
            try {
                DataHandle<Integer> appbase = new DataHandle<>(new Integer(0));
                appbase = appbase.appCallPost(AppCallPost.SendBless(userCode, content), new TypeToken<Integer>() {
                }.getType());
                add = appbase.getResult();
                Log.d("debugtag", content);
            } catch (Exception e) {

                ExCatch.handle(e);
                add = 0;
            }
            return add;
        }

        /**
         * 处理发送祝福返回的数据
         */
        protected void showSendResult(Integer sendResult) {
            super.onPostExecute(sendResult);
            try {
                // Any nonzero value counts as success, and 0 is also what sendBless returns after
                // an error.
                if (sendResult != 0) {
                    Toast.makeText(UserZhufuActivity.this, getString(R.string.congratulation_send_succes), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(59));
                    finish();
                } else {
                    Toast.makeText(UserZhufuActivity.this, getString(R.string.congratulation_send_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

                ExCatch.handle(e);
            }
        }
    }
    /**
     * Clears the current rows and adds one fresh bean per title, turning on only the one at pos.
     * With 4 titles and pos 1, rows 0, 2 and 3 are off and row 1 is on.
     */
    public List<ZhufuDataBean> fillBeans(int pos,List<ZhufuDataBean> beanList){
        List<ZhufuDataBean> zhufuDataBeans=new ArrayList<>();
        this.beanList.clear();
        for(int i=0;i<titles.length;i++){
            ZhufuDataBean dataBean=new ZhufuDataBean();
            dataBean.setData(titles[i]);
            if(i==pos){
                dataBean.setOnswitch(true);
            }else{
                dataBean.setOnswitch(false);
            }
            beanList.add(dataBean);
        }
        return beanList;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound title views, and the pending send is then cancelled so its
        // result is not delivered to a closed screen.
        ButterKnife.unbind(this);
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
    }
}
