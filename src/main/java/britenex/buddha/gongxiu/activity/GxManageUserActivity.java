/*
 * Shows one group member as a profile screen and lets the viewer report, message, promote or
 * demote, mute or remove that member. onCreate binds the views, reads the member and a gongxiu id
 * from the intent, and fills in the profile. Unless the member is the logged-in user, it also
 * starts GetGroupClassIdPost, whose result decides which management controls appear. Clicks on
 * those controls start ForbidSpeakPost, SetAdminPost or KickUserPost. Each task posts to the
 * server in the background through DataHandle and updates the screen on the main thread. The inner
 * task classes read the member and the gongxiu id from the activity, and onDestroy cancels any
 * task still held.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class GxManageUserActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.gxmanageuser_handtext)
    TextView mGxmanageuserHandtext;
    @Bind(R.id.gxmanageuser_img_user_photo)
    ImageView mGxmanageuserImgUserPhoto;
    @Bind(R.id.gxmanageuser_img)
    LinearLayout mGxmanageuserImg;
    @Bind(R.id.gxmanageuser_city)
    TextView mGxmanageuserCity;
    @Bind(R.id.gxmanageuser_sex)
    TextView mGxmanageuserSex;
    @Bind(R.id.gxmanageuser_age)
    TextView mGxmanageuserAge;
    @Bind(R.id.gxmanageuser_time)
    TextView mGxmanageuserTime;
    @Bind(R.id.gxmanageuser_signfaith)
    TextView mGxmanageuserSignfaith;
    @Bind(R.id.gxmanageuser_manage)
    ImageView mGxmanageuserManage;
    @Bind(R.id.gxmanageuser_setadminrl)
    RelativeLayout mGxmanageuserSetadminrl;
    @Bind(R.id.gxmanageuser_delete)
    TextView mGxmanageuserDelete;
    @Bind(R.id.gxmanageuser_send)
    TextView mGxmanageuserSend;
    @Bind(R.id.gxmanageuser_speak)
    RelativeLayout mGxmanageuserSpeak;
    /**
     * Member being shown, taken from the intent in initData; every server call and the chat and
     * report screens use its code, and GetGroupClassIdPost also uses its group id.
     */
    private DtoGroupUser groupUser;
    /**
     * Read from the "gongxiuid" extra, defaulting to 0 when absent; sent with the mute and kick
     * requests and, in a different argument position, with the admin request.
     */
    private int gongxiuId;
    private AsyncTask groupClassTask;
    AsyncTask forbidSpeakTask;
    /**
     * These task fields hold the most recent task of each kind, so onDestroy can cancel it;
     * starting a new one overwrites the reference.
     */
    AsyncTask setAdminTask;
    private CityDao cityDao;
    /**
     * Built once in onCreate by initMuteDialog and reused each time the speak row is tapped.
     */
    private GCDialog muteDialog;
    private AsyncTask kickUserTask;
    private static final String TAG = "GxManageUserActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gxmanageuser);
        ButterKnife.bind(this);
        initData();
        initMuteDialog();
        initListeners();
    }

    /**
     * Cancelling a task means AsyncTask calls onCancelled instead of onPostExecute, so result
     * handlers do not touch views that ButterKnife.unbind has just released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (groupClassTask != null) {
            groupClassTask.cancel(true);
            groupClassTask = null;
        }
        if (forbidSpeakTask != null) {
            forbidSpeakTask.cancel(true);
            forbidSpeakTask = null;
        }
        if (setAdminTask != null) {
            setAdminTask.cancel(true);
            setAdminTask = null;
        }
        if (kickUserTask != null) {
            kickUserTask.cancel(true);
            kickUserTask = null;
        }
    }

    private void initData() {
        try {
            cityDao = CityDao.getInstance(this);
            // If this extra is missing, groupUser is null and the next groupUser call throws.
            // ExCatch.handle then receives the exception and the rest of the profile setup is
            // skipped, but onCreate still goes on to build the mute dialog.
            groupUser = (DtoGroupUser) getIntent().getSerializableExtra("GongXiuManage_GxManageUser");
            gongxiuId = getIntent().getIntExtra("gongxiuid", 0);
            mTitleName.setText(groupUser.getName());
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleText1.setText(getString(R.string.gx_report));
            ImageLoadingManage.loadUrlImage(groupUser.getFaceImageCode(), mGxmanageuserImgUserPhoto);
            // A city id of 0 shows a blank. Any other id is resolved in three lookups, city name,
            // then province id, then province name, and shown as province, a space, then city.
            if (groupUser.getCityId() == 0) {
                mGxmanageuserCity.setText(" ");
            } else {
                String cityName = cityDao.getCityName(groupUser.getCityId());
                int provinceId = cityDao.getProvinceId(groupUser.getCityId());
                String provinceName = cityDao.getProvinceName(provinceId);
                mGxmanageuserCity.setText(provinceName + " " + cityName);
            }
            mGxmanageuserSex.setText(SexUtil.getSexText(this, groupUser.getSex()));
            int age = DateUtil.getAge(groupUser.getBirthDay());
            mGxmanageuserAge.setText(age + getString(R.string.sui));
            String ctime = groupUser.getCreateTime();
            // Drops the last nine characters. For a value shaped like yyyy-MM-dd HH:mm:ss, that
            // leaves the yyyy-MM-dd part. A string shorter than nine characters throws and lands
            // in the catch below.
            String time = ctime.substring(0, ctime.length() - 9);
            mGxmanageuserTime.setText(time);
            // When viewing one's own entry, every action is hidden, including the report text in
            // the title bar. For anyone else, the report text and send button stay visible. The
            // admin, delete and speak rows start hidden and are only revealed by
            // GetGroupClassIdPost once the class id arrives.
            if (groupUser.getCode().equals(MainApplication.userInfo.getCode())) {
                mGxmanageuserSetadminrl.setVisibility(View.GONE);
                mGxmanageuserSend.setVisibility(View.GONE);
                mTitleText1.setVisibility(View.GONE);
                mGxmanageuserDelete.setVisibility(View.GONE);
                mGxmanageuserSpeak.setVisibility(View.GONE);
            } else {
                mTitleText1.setVisibility(View.VISIBLE);
                mGxmanageuserSetadminrl.setVisibility(View.GONE);
                mGxmanageuserDelete.setVisibility(View.GONE);
                mGxmanageuserSpeak.setVisibility(View.GONE);
                groupClassTask = new GetGroupClassIdPost()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    private void initMuteDialog() {
        DialogManage dialogManage=new DialogManage();
        muteDialog = dialogManage.showWorkTimeDialog(this, new DialogManage.OnTime2ClickListener() {
            @Override
            public void onTimeSelected(String s, String s1, String s2) {
                // The mute ends now plus the selected days, hours and minutes. The end is passed,
                // formatted with dateTimeFormat, as the only argument to ForbidSpeakPost.
                long time=DateUtil.parseToMillis(DateUtil.getCurrentDateTime(),DateUtil.dateTimeFormat);
                // The 24L makes the sum long, so large inputs do not overflow int. For example, 1
                // day, 2 hours and 30 minutes gives (1*24+2)*60+30 = 1590 minutes, times 60000 =
                // 95,400,000 ms added to now. A non-numeric field makes parseInt throw inside the
                // callback.
                time+=((Integer.parseInt(s)*24L+Integer.parseInt(s1))*60+Integer.parseInt(s2))*60000;
                forbidSpeakTask = new ForbidSpeakPost()
                        .executeOnExecutor(Executors.newCachedThreadPool(), DateUtil.formatMillis(time,DateUtil.dateTimeFormat));
            }
        });
    }

    private void initListeners() {
    }
    /**
     * Takes the mute end time as its only parameter and reports whether the server accepted it.
     */
    class ForbidSpeakPost extends AsyncTask<String, Void, Boolean> {

        /**
         * Returns false when the call throws, so a failed request looks the same as a refusal.
         */
        protected Boolean forbidSpeak(String... strings) {
            boolean result = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                result = handle.appCallPost(AppCallPost.ForbidSpeak(gongxiuId, groupUser.getCode()
                        ,strings[0]), new TypeToken<Boolean>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onForbidSpeakResult(aBoolean);
        }

        /**
         * Only success gives feedback, a toast; false shows nothing.
         */
        protected void onForbidSpeakResult(Boolean aBoolean) {

            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    Toast.makeText(GxManageUserActivity.this,
                            getString(R.string.forbid_speak_success),
                            Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(String[] objects) {
            return forbidSpeak(objects);
        }
    }

    /**
     * Takes 0 to remove the member's admin role or 1 to grant it; onViewClicked picks the value
     * from the manage icon's current selected state.
     */
    class SetAdminPost extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Stored in the background step and read in onSetAdminResult, so the icon can be updated
         * to match what was requested.
         */
        private Integer adminValue = 0;

        protected Boolean setAdmin(Integer... integers) {
            boolean result = false;
            try {
                adminValue = integers[0];
                DataHandle<Boolean> handle = new DataHandle<>(false);
                result = handle.appCallPost(AppCallPost.SetAdmin(
                        groupUser.getCode(), gongxiuId,integers[0]),
                        new TypeToken<Boolean>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onSetAdminResult(aBoolean);
        }

        protected void onSetAdminResult(Boolean aBoolean) {

            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    // Only 0 clears the selection; any other value marks the member as admin. The
                    // event that follows is sent only on success.
                    if (adminValue==0){
                        mGxmanageuserManage.setSelected(false);
                    }else {
                        mGxmanageuserManage.setSelected(true);
                    }
                    EventBus.getDefault().post(new EventBusMessage(75));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer[] objects) {
            return setAdmin(objects);
        }
    }

    /**
     * Sends the removal request with no parameters, since the gongxiu id and member code come from
     * the activity.
     */
    class KickUserPost extends AsyncTask<Void, Void, Boolean> {

        protected Boolean kickUser(Void... voids) {
            boolean result = false;
            try {
                DataHandle<Boolean> handle = new DataHandle<>(false);
                result = handle.appCallPost(AppCallPost.KickUser(gongxiuId,
                        groupUser.getCode()),
                        new TypeToken<Boolean>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onKickUserResult(aBoolean);
        }

        protected void onKickUserResult(Boolean aBoolean) {

            super.onPostExecute(aBoolean);
            try {
                // On success it shows a toast, posts the same event code as an admin change, and
                // closes the screen; on false the screen stays open with no message.
                if (aBoolean) {
                    Toast.makeText(GxManageUserActivity.this,
                            getString(R.string.delere_out_success),
                            Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(75));
                    finish();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(Void[] objects) {
            return kickUser(objects);
        }
    }


    /**
     * Fetches a class id for the member's group and then compares it with the member's own class
     * id to choose which management controls to show.
     */
    class GetGroupClassIdPost extends AsyncTask<Void, Void, Integer> {
        protected Integer fetchGroupClassId(Void... voids) {
            // Stays null if the call throws, which applyGroupPermissions takes as no answer.
            Integer result = null;
            //先去获取当前用户是否在群组里，以及群组角色
            try {
                DataHandle<Integer> handle = new DataHandle<>(Integer.MIN_VALUE);
                result = handle.appCallPost(AppCallPost.GetGroupClassId(
                        groupUser.getGroupId()),
                        new TypeToken<Integer>() {}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer classId) {
            applyGroupPermissions(classId);
        }

        protected void applyGroupPermissions(Integer classId) {
            super.onPostExecute(classId);
            // The null check comes first because the comparisons below unbox classId and would
            // throw on null. With null, the controls keep the hidden state set in initData.
            if (classId!=null){//能获取角色ID
                try {
                    // Pairs are (fetched id, member id). (100, 200) and (100, 900) show the admin,
                    // delete and speak rows, with the manage icon selected for 200 and cleared for
                    // 900. (200, 900) shows only delete and speak. Every other pair, including
                    // (200, 100) and (200, 200), hides all three.
                    if (classId==100 && groupUser.getGroupClassId()==200){
                        mGxmanageuserSetadminrl.setVisibility(View.VISIBLE);
                        mGxmanageuserDelete.setVisibility(View.VISIBLE);
                        mGxmanageuserManage.setSelected(true);
                        mGxmanageuserSpeak.setVisibility(View.VISIBLE);
                    }else if (classId==100 && groupUser.getGroupClassId()==900){
                        mGxmanageuserSetadminrl.setVisibility(View.VISIBLE);
                        mGxmanageuserDelete.setVisibility(View.VISIBLE);
                        mGxmanageuserManage.setSelected(false);
                        mGxmanageuserSpeak.setVisibility(View.VISIBLE);
                    }else if (classId==200 && groupUser.getGroupClassId()==100){
                        mGxmanageuserSetadminrl.setVisibility(View.GONE);
                        mGxmanageuserDelete.setVisibility(View.GONE);
                        mGxmanageuserSpeak.setVisibility(View.GONE);
                    }else if (classId==200 && groupUser.getGroupClassId()==200){
                        mGxmanageuserSetadminrl.setVisibility(View.GONE);
                        mGxmanageuserDelete.setVisibility(View.GONE);
                        mGxmanageuserSpeak.setVisibility(View.GONE);
                    }else if (classId==200 && groupUser.getGroupClassId()==900){
                        mGxmanageuserSetadminrl.setVisibility(View.GONE);
                        mGxmanageuserDelete.setVisibility(View.VISIBLE);
                        mGxmanageuserSpeak.setVisibility(View.VISIBLE);
                    }else {
                        mGxmanageuserSetadminrl.setVisibility(View.GONE);
                        mGxmanageuserDelete.setVisibility(View.GONE);
                        mGxmanageuserSpeak.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }

        @Override
        protected Integer doInBackground(Void[] voids) {
            return fetchGroupClassId(voids);
        }
    }

    /**
     * One handler for all clickable views, dispatched on the view id; views hidden by initData or
     * applyGroupPermissions cannot reach their cases.
     */
    @OnClick({R.id.gxmanageuser_delete, R.id.gxmanageuser_img, R.id.gxmanageuser_manage,
            R.id.title_text1, R.id.title_back, R.id.gxmanageuser_send, R.id.gxmanageuser_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.gxmanageuser_img:
                Utils.openUserCenter(this, groupUser.getCode());
                break;
            // The icon's selected state decides the action. A selected icon offers to remove the
            // admin role (sends 0) and a cleared one offers to grant it (sends 1). Nothing is sent
            // until the user confirms, and cancel does nothing.
            case R.id.gxmanageuser_manage:
                if (mGxmanageuserManage.isSelected()) {
                    new DialogManage().showCb2Dialog(this, getString(R.string.cancel_manager),
                            getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    setAdminTask = new SetAdminPost()
                                            .executeOnExecutor(Executors.newCachedThreadPool(), 0);
                                }
                            });
                } else {
                    new DialogManage().showCb2Dialog(this, getString(R.string.add_manager),
                            getString(R.string.cancel), getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    setAdminTask = new SetAdminPost()
                                            .executeOnExecutor(Executors.newCachedThreadPool(), 1);
                                }
                            });
                }
                break;
            // Unlike the manage toggle, removal starts at once, with no confirmation dialog.
            case R.id.gxmanageuser_delete:
                kickUserTask = new KickUserPost()
                        .executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.title_text1:
                // The report screen receives only the member's code, under the "user_code" key.
                Intent intent=new Intent(this,ReportUserActivity.class);
                intent.putExtra("user_code",groupUser.getCode());
                startActivity(intent);
                break;
            case R.id.gxmanageuser_send:
                // A logged-out user is sent to the login screen instead of the chat.
                if (UserInfo.isLogin()) {
                    Intent resultIntent = new Intent(this, ChatP2PActivity.class);
                    // The chat entry starts with zero unread messages and pairs the current user's
                    // code with the member's. It is put in a Bundle under "item", and that Bundle
                    // is itself added to the intent under "item", so the chat screen must unwrap
                    // both levels.
                    Bundle Bundle = new Bundle();
                    ChatMessageBean messageVo = new ChatMessageBean();
                    messageVo.setFaceImageCode(groupUser.getFaceImageCode());
                    messageVo.setName(groupUser.getName());
                    messageVo.setUnReadNums(0L);
                    messageVo.setMyUserCode(MainApplication.userInfo.getCode());
                    messageVo.setSendCode(groupUser.getCode());
                    Bundle.putSerializable("item", messageVo);
                    resultIntent.putExtra("item", Bundle);
                    startActivity(resultIntent);
                }else {
                    startActivity(new Intent(this,LoginActivity.class));
                }
                break;
            case R.id.gxmanageuser_speak:
                // The time picked in this dialog is turned into an end time by the callback set up
                // in initMuteDialog, which then starts ForbidSpeakPost.
                muteDialog.show();
                break;
        }
    }
}
