/*
 * Runs the screen that creates or edits a memorial hall for one or two deceased people, then sends
 * it to the server. After views are bound, initData clears the two photo slots and loadHallData
 * either fills the form from a hall passed in the intent (edit mode) or sets create-mode defaults.
 * Choices such as hall type and sex are kept only as the selected flag of paired ImageViews, and
 * dates and relationship come from dialogs that write back into TextViews. Photos go from camera
 * or gallery into one shared temp file, and UpImage uploads that file and stores the returned URL
 * in photoUrls at uploadIndex. submitHall validates the form, serializes a DtoMemorialHallBean to
 * JSON and starts CreateHall or UpdateHall, which close the screen when the server returns a
 * positive number.
 */
package britenex.buddha.memorial_hall.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.entity.DtoMemorialDeadInfoBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.BirthdayDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * No form state is held in separate model fields: submitHall reads hall type and sexes back from
 * the views' selected flags and the text of the name, date and relationship views, plus the URLs
 * in photoUrls.
 */
public class EditMemorialHallActivity extends BaseActivity {


    /**
     * hallType1 and hallType2 act as a two-way switch; exactly one is selected after every handler
     * here, and submitHall treats hallType1 selected as a single hall (type 1) and anything else
     * as a double hall (type 2).
     */
    @Bind(R.id.hall_type_1)
    ImageView            hallType1;
    @Bind(R.id.hall_type_2)
    ImageView            hallType2;
    /**
     * Sex choice for the first deceased: deathSex1 selected is sent as sex 1, otherwise sex 0.
     */
    @Bind(R.id.death_sex_1)
    ImageView            deathSex1;
    @Bind(R.id.death_sex_2)
    ImageView            deathSex2;
    @Bind(R.id.user_name)
    EditText             userName;
    @Bind(R.id.birth_time)
    TextView             birthTime;
    @Bind(R.id.die_time)
    TextView             dieTime;
    @Bind(R.id.relationship)
    TextView             mRelationship;
    @Bind(R.id.image_view)
    ImageView            imageView;
    @Bind(R.id.face_image)
    ImageView            faceImage;
    /**
     * Holds the second deceased's inputs and is visible only while the double hall type is
     * selected.
     */
    @Bind(R.id.double_hall_layout)
    LinearLayout         doubleHallLayout;
    /**
     * Sex choice for the second deceased, read the same way: deathSex3 selected gives sex 1,
     * otherwise 0.
     */
    @Bind(R.id.death_sex_3)
    ImageView            deathSex3;
    @Bind(R.id.death_sex_4)
    ImageView            deathSex4;
    @Bind(R.id.user_name_2)
    EditText             userName2;
    @Bind(R.id.birth_time_2)
    TextView             birthTime2;
    @Bind(R.id.die_time_2)
    TextView             dieTime2;
    @Bind(R.id.upload_img_2)
    TextView             uploadImg2;
    @Bind(R.id.face_image_2)
    ImageView            faceImage2;
    @Bind(R.id.introduction_content)
    EditText             introductionContent;
    /**
     * Shows the introduction's character count through the hall_description format string,
     * refreshed on every edit.
     */
    @Bind(R.id.description)
    TextView             description;
    @Bind(R.id.title)
    TextView             title;
    @Bind(R.id.submit)
    TextView             submit;
    /**
     * Its measured height is used as the vertical offset of the relationship dialog.
     */
    @Bind(R.id.linear)
    RelativeLayout       linear;

    /**
     * One death-date dialog serves both death-date fields; the field that gets the date is
     * whichever listener was attached by the most recent click.
     */
    BirthdayDialog dieDialog;
    /**
     * One birth-date dialog serves both birth-date fields in the same way as dieDialog.
     */
    BirthdayDialog birthDialog;

    /**
     * Created by showCityDialog shortly after loading and shown when the relationship row or its
     * arrow is tapped.
     */
    private GCCityDialog     cityDialog;
    private String           uploadPath   = "";
    private String           pendingPath  = "";
    /**
     * Slot 0 is the first deceased's photo URL and slot 1 the second's; an empty string means no
     * photo yet, and submitHall refuses to send while a needed slot is empty.
     */
    private String[]         photoUrls = new String[2];//0  死者1的照片    1    死者2的照片
    //拍照功能用到
    private static final int REQUEST_CAPTURE      = 3;
    private static final int REQUEST_PICK_IMAGE  = 4;
    /**
     * Single temp file reused for every photo: the camera writes into it, gallery picks are
     * compressed into it, and it is overwritten each time before being uploaded.
     */
    private       String     captureFilePath      = "";
    MasterImageDialog masterImageDialog;
    /**
     * Image view that shows the uploaded photo; set by the click handler before the chooser opens
     * and read by UpImage only when its upload finishes.
     */
    private ImageView targetImage;//目标view
    /**
     * Slot in photoUrls that the next upload fills; like targetImage it is read when the upload
     * completes, so its value at that moment decides where the URL lands.
     */
    private int uploadIndex;//需要上传的索引值
    /**
     * Non-null only when a hall was passed in the intent, which switches the screen and submitHall
     * into edit mode and supplies the ids sent with the update.
     */
    private DtoMemorialHallBean hallBean;
    /**
     * Running background tasks, kept so onDestroy can cancel them.
     */
    private AsyncTask<String, String, String> upImageTask;
    private AsyncTask createHallTask;
    private AsyncTask updateHallTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_memorial_hall);
        // Binding must come before initData and loadHallData, which both use bound views.
        ButterKnife.bind(this);

        initData();
        loadHallData();
    }

    public void initData(){
        // Both photo slots start as empty strings so the emptiness checks in the click handler and
        // in submitHall see "no photo".
        for (int i=0;i<photoUrls.length;i++){
            photoUrls[i] = "";
        }
        // Starts the counter at 0 for the empty introduction.
        description.setText(String.format(getString(R.string.hall_description), 0));
        // Fixed temp file name under the app temp directory, so each new photo replaces the
        // previous one.
        captureFilePath = PathUtil.getTempPath() + "/" + "authentication_image" + ".jpg";
    }

    /**
     * Fills the form from the intent's hall bean when present and sets create-mode defaults
     * otherwise, then wires the relationship dialog, the character counter and the scroll
     * handling; any exception is handed to ExCatch, so a failure part-way leaves the later
     * listeners unattached.
     */
    public void loadHallData(){
        try {
            Intent intent = getIntent();
            if (intent != null){
                // Edit mode depends only on a serializable "data" extra holding a
                // DtoMemorialHallBean; without it the screen creates a new hall.
                hallBean = (DtoMemorialHallBean) intent.getSerializableExtra("data");
            }
            if (hallBean != null){
                title.setText(getString(R.string.edit_hall));
                // Type 1 is treated as a single hall; any other type id opens the double layout.
                if (hallBean.getTypeId() == 1){
                    doubleHallLayout.setVisibility(View.GONE);
                    hallType1.setSelected(true);
                    hallType2.setSelected(false);
                    if (hallBean.getDead1() != null){
                        // Sex 1 selects the first option; every other value, including 0, selects
                        // the second.
                        if (hallBean.getDead1().getSex() == 1){
                            deathSex1.setSelected(true);
                            deathSex2.setSelected(false);
                        }else {
                            deathSex1.setSelected(false);
                            deathSex2.setSelected(true);
                        }
                        // The second person's sex is reset to its first option so switching to a
                        // double hall starts from a defined choice.
                        deathSex3.setSelected(true);
                        deathSex4.setSelected(false);
                        userName.setText(hallBean.getDead1().getUserName());
                        birthTime.setText(hallBean.getDead1().getBirthday());
                        dieTime.setText(hallBean.getDead1().getDeadDay());
                        mRelationship.setText(hallBean.getRelationMemo());
                        introductionContent.setText(hallBean.getContents());
                        ImageLoadingManage.loadUrlImage(hallBean.getDead1().getPhothoUrl(), faceImage);
                        // The counter is set from the stored contents length because setText here
                        // fills the text before the TextWatcher below is attached.
                        description.setText(String.format(getString(R.string.hall_description), hallBean.getContents().length()));
                        photoUrls[0] = hallBean.getDead1().getPhothoUrl();
                    }

                }else {
                    doubleHallLayout.setVisibility(View.VISIBLE);
                    hallType1.setSelected(false);
                    hallType2.setSelected(true);
                    // Fields are prefilled only when both deceased are present; otherwise only the
                    // type switch is set and the inputs stay empty.
                    if (hallBean.getDead1() != null && hallBean.getDead2() != null){
                        if (hallBean.getDead1().getSex() == 1){
                            deathSex1.setSelected(true);
                            deathSex2.setSelected(false);
                        }else {
                            deathSex1.setSelected(false);
                            deathSex2.setSelected(true);
                        }
                        if (hallBean.getDead2().getSex() == 1){
                            deathSex3.setSelected(true);
                            deathSex4.setSelected(false);
                        }else {
                            deathSex3.setSelected(false);
                            deathSex4.setSelected(true);
                        }
                        userName.setText(hallBean.getDead1().getUserName());
                        userName2.setText(hallBean.getDead2().getUserName());
                        birthTime.setText(hallBean.getDead1().getBirthday());
                        birthTime2.setText(hallBean.getDead2().getBirthday());
                        dieTime.setText(hallBean.getDead1().getDeadDay());
                        dieTime2.setText(hallBean.getDead2().getDeadDay());
                        mRelationship.setText(hallBean.getRelationMemo());
                        introductionContent.setText(hallBean.getContents());
                        ImageLoadingManage.loadUrlImage(hallBean.getDead1().getPhothoUrl(), faceImage);
                        ImageLoadingManage.loadUrlImage(hallBean.getDead2().getPhothoUrl(), faceImage2);
                        description.setText(String.format(getString(R.string.hall_description), hallBean.getContents().length()));
                        photoUrls[0] = hallBean.getDead1().getPhothoUrl();
                        photoUrls[1] = hallBean.getDead2().getPhothoUrl();
                    }

                }
            }else {
                // Create mode starts as a single hall with the first sex option selected for both
                // deceased.
                title.setText(getString(R.string.create_hall));
                hallType1.setSelected(true);
                hallType2.setSelected(false);
                deathSex1.setSelected(true);
                deathSex2.setSelected(false);
                deathSex3.setSelected(true);
                deathSex4.setSelected(false);
            }
            // The dialog is built on a delayed post instead of right away because showCityDialog
            // reads linear's height, which a view reports as 0 until it has been laid out.
            linear.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCityDialog();
                }
            }, 100);

            introductionContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts characters after each change, for example 12 typed characters show
                    // the format with 12.
                    description.setText(String.format(getString(R.string.hall_description), s.length()));
                }
            });

            // While the focused introduction box can still scroll vertically, the parent is told
            // not to intercept touches so the drag scrolls the text instead of the page, and the
            // hold is released on ACTION_UP.
            introductionContent.setOnTouchListener(new View.OnTouchListener() {//监听滑动事件，解决滑动时事件冲突问题
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (introductionContent.hasFocus() && Common.canVerticalScroll(introductionContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false leaves the event to the EditText's own handling, so cursor
                    // placement and scrolling still work.
                    return false;
                }
            });
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Each icon and its text label share a case, so tapping either one makes the same choice.
     */
    @OnClick({R.id.hall_type_1, R.id.hall_type_tv_1, R.id.hall_type_2, R.id.hall_type_tv_2, R.id.death_sex_1,
              R.id.death_sex_tv_1, R.id.death_sex_2, R.id.death_sex_tv_2, R.id.death_sex_3, R.id.death_sex_tv_3,
              R.id.death_sex_4, R.id.death_sex_tv_4, R.id.birth_time, R.id.die_time, R.id.birth_time_2,
              R.id.die_time_2, R.id.relationship, R.id.pull_down_img, R.id.upload_img, R.id.face_image, R.id.upload_img_2,
              R.id.face_image_2, R.id.submit, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.hall_type_1:
            case R.id.hall_type_tv_1:
                hallType1.setSelected(true);
                hallType2.setSelected(false);
                // Hiding the double layout does not clear the second person's inputs; submitHall
                // simply ignores them while type 1 is selected.
                doubleHallLayout.setVisibility(View.GONE);
                break;
            case R.id.hall_type_2:
            case R.id.hall_type_tv_2:
                hallType1.setSelected(false);
                hallType2.setSelected(true);
                doubleHallLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.death_sex_1:
            case R.id.death_sex_tv_1:
                deathSex1.setSelected(true);
                deathSex2.setSelected(false);
                break;
            case R.id.death_sex_2:
            case R.id.death_sex_tv_2:
                deathSex1.setSelected(false);
                deathSex2.setSelected(true);
                break;
            case R.id.death_sex_3:
            case R.id.death_sex_tv_3:
                deathSex3.setSelected(true);
                deathSex4.setSelected(false);
                break;
            case R.id.death_sex_4:
            case R.id.death_sex_tv_4:
                deathSex3.setSelected(false);
                deathSex4.setSelected(true);
                break;
            case R.id.birth_time:
                // Created once with a default date and reused on later taps, so the dialog keeps
                // its own state between openings.
                if (birthDialog == null) {
                    birthDialog = new BirthdayDialog(this,  "1990-01-01");
                }
                birthDialog.show();
                // The listener is replaced on every tap; this is what routes the chosen date to
                // birthTime here and to birthTime2 when the shared dialog is opened from the
                // second field.
                birthDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void birthdayConfirm(String time) {
                        // The date is stored as yyyy-MM-dd text, and submitHall relies on this by
                        // splitting on "-" and parsing the first part as the year.
                        birthTime.setText(TimeUtil.getTime(time,"yyyy-MM-dd",0));
                    }
                });
                break;
            case R.id.die_time:
                if (dieDialog == null) {
                    dieDialog = new BirthdayDialog(this,  "1990-01-01");
                }
                dieDialog.show();
                dieDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void birthdayConfirm(String time) {
                        // Same date format as the birth fields, needed by the year comparison in
                        // submitHall.
                        dieTime.setText(TimeUtil.getTime(time,"yyyy-MM-dd",0));
                    }
                });
                break;
            case R.id.birth_time_2:
                if (birthDialog == null) {
                    birthDialog = new BirthdayDialog(this,  "1990-01-01");
                }
                birthDialog.show();
                birthDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void birthdayConfirm(String time) {
                        // Second deceased's birth date, written through the shared birthDialog.
                        birthTime2.setText(TimeUtil.getTime(time,"yyyy-MM-dd",0));
                    }
                });
                break;
            case R.id.die_time_2:
                if (dieDialog == null) {
                    dieDialog = new BirthdayDialog(this,  "1990-01-01");
                }
                dieDialog.show();
                dieDialog.setOnClickListener(new BirthdayDialog.OnClickListener() {
                    @Override
                    public void birthdayConfirm(String time) {
                        // Second deceased's death date, written through the shared dieDialog.
                        dieTime2.setText(TimeUtil.getTime(time,"yyyy-MM-dd",0));
                    }
                });
                break;
            case R.id.relationship:
            case R.id.pull_down_img:
                // Shows the dialog created by showCityDialog; its callback fills the relationship
                // text.
                cityDialog.show();
                break;
            case R.id.upload_img://上传图片
                // targetImage and uploadIndex must be set before the chooser opens, because the
                // upload started from onActivityResult reads them when it finishes.
                targetImage = faceImage;
                uploadIndex = 0;
                showImageChooser();
                break;
            case R.id.upload_img_2://上传图片
                targetImage = faceImage2;
                uploadIndex = 1;
                showImageChooser();
                break;
            // Tapping the face shows the existing photo enlarged when slot 0 already has a URL,
            // and otherwise opens the chooser to add one.
            case R.id.face_image:
                targetImage = faceImage;
                uploadIndex = 0;
                if (!TextUtils.isEmpty(photoUrls[0])){
                    showBigPicDialog(uploadIndex);
                }else {
                    showImageChooser();
                }
                
                break;
            // Same as the first face, for slot 1 and faceImage2.
            case R.id.face_image_2:
                targetImage = faceImage2;
                uploadIndex = 1;
                if (!TextUtils.isEmpty(photoUrls[1])){
                    showBigPicDialog(uploadIndex);
                }else {
                    showImageChooser();
                }
                
                break;
            case R.id.submit:
                submitHall();
                break;
        }
    }

    //提交数据
    private void submitHall(){
        // Each branch checks fields in a fixed order and stops at the first failure with a toast,
        // so at most one message appears and nothing is sent until every required field is filled.
        try {
            DtoMemorialHallBean itemBean = new DtoMemorialHallBean();
            DtoMemorialDeadInfoBean dead1 = new DtoMemorialDeadInfoBean();
            DtoMemorialDeadInfoBean dead2 = new DtoMemorialDeadInfoBean();
            // Edit mode sends an update keyed by the existing hall's id; create mode sends only
            // the JSON.
            if (hallBean != null){//编辑
                if (hallType1.isSelected()){//单亡
                    itemBean.setTypeId(1);
                    // Emptiness is tested on the text string; a name made only of spaces counts as
                    // filled.
                    if (!TextUtils.isEmpty(userName.getText().toString())){
                        dead1.setUserName(userName.getText().toString());
                        if (!TextUtils.isEmpty(birthTime.getText().toString())){
                            dead1.setBirthday(birthTime.getText().toString());
                            if (!TextUtils.isEmpty(dieTime.getText().toString())){
                                // Only the years are compared: for birth "1990-05-01" and death
                                // "1989-12-31" the years 1990 and 1989 give die < birth, so a
                                // toast is shown and the method returns; dates in the same year
                                // always pass.
                                int birth= Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                                int die= Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                                if (die<birth){
                                    Toast.makeText(this,"逝世时间不能小于出生时间",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dead1.setDeadDay(dieTime.getText().toString());
								// The photo URL comes either from the loaded hall or from a
								// finished upload; an upload still running leaves the slot as it
								// was.
								if (!TextUtils.isEmpty(photoUrls[0])){
									dead1.setPhothoUrl(photoUrls[0]);
									if (!TextUtils.isEmpty(mRelationship.getText().toString())){
										itemBean.setRelationMemo(mRelationship.getText().toString());
										// deathSex1 selected is sent as sex 1, otherwise sex 0,
										// matching how loadHallData reads the sex back.
										if (deathSex1.isSelected()){
											dead1.setSex(1);
										}else {
											dead1.setSex(0);
										}
										dead1.setContents("");
										// Carries the stored id of the first deceased so the
										// server changes that record instead of adding a new one.
										dead1.setId(hallBean.getDead1().getId());

										itemBean.setContents(introductionContent.getText().toString());
										// Fields this screen does not edit are sent as empty
										// strings, with class id 100 and the current date as the
										// creation time.
										itemBean.setHallName("");
										itemBean.setBgUrl("");
										itemBean.setCreateTime(TimeUtil.getCurrentDate());
										itemBean.setLeftContent("");
										itemBean.setMobile("");
										itemBean.setRightContent("");
										itemBean.setSoundUrl("");
										itemBean.setTopContent("");
										itemBean.setUserName("");
										itemBean.setClassId(100);
										itemBean.setDead1(dead1);

										// The bean is turned into JSON with Gson, and UpdateHall
										// receives the hall id first and the JSON second, the
										// order its cast expects.
										String jsonStr = new Gson().toJson(itemBean);
										updateHallTask = new UpdateHall().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(), jsonStr);

									}else {
										Toast.makeText(this, getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
									}
								}else {
									Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
								}

                            }else {
                                Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                    }
                }else {//双亡
                    // In the double branch the first deceased's dates are only checked for
                    // presence before the second deceased's fields are read.
                    itemBean.setTypeId(2);
                    if (!TextUtils.isEmpty(userName.getText().toString())){
                        dead1.setUserName(userName.getText().toString());
                        if (!TextUtils.isEmpty(userName2.getText().toString())){
                            dead2.setUserName(userName2.getText().toString());
                            if (!TextUtils.isEmpty(birthTime.getText().toString())){
                                dead1.setBirthday(birthTime.getText().toString());
                                if (!TextUtils.isEmpty(dieTime.getText().toString())){
                                    dead1.setDeadDay(dieTime.getText().toString());
                                    if (!TextUtils.isEmpty(birthTime2.getText().toString())){
                                        dead2.setBirthday(birthTime2.getText().toString());
                                        if (!TextUtils.isEmpty(dieTime2.getText().toString())){
                                            // Year comparison for the second deceased, with the
                                            // same split on "-" as the single-hall case.
                                            int birth= Integer.valueOf(birthTime2.getText().toString().split("-")[0]);
                                            int die= Integer.valueOf(dieTime2.getText().toString().split("-")[0]);
                                            if (die<birth){
                                                Toast.makeText(this,"逝世时间不能小于出生时间",Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            dead2.setDeadDay(dieTime2.getText().toString());
                                            // Both photos are required; either one missing gives
                                            // the same please_upload_pic message.
                                            if (!TextUtils.isEmpty(photoUrls[0])){
                                                dead1.setPhothoUrl(photoUrls[0]);
                                                if (!TextUtils.isEmpty(photoUrls[1])){
                                                    dead2.setPhothoUrl(photoUrls[1]);
                                                    if (!TextUtils.isEmpty(mRelationship.getText().toString())){
                                                        itemBean.setRelationMemo(mRelationship.getText().toString());
                                                        if (deathSex1.isSelected()){
                                                            dead1.setSex(1);
                                                        }else {
                                                            dead1.setSex(0);
                                                        }
                                                        dead1.setContents("");
                                                        // dead1 is attached to the bean here, before the
                                                        // second person's sex is read, and filled further
                                                        // below with its id.
                                                        itemBean.setDead1(dead1);
                                                        if (deathSex3.isSelected()){
                                                            dead2.setSex(1);
                                                        }else {
                                                            dead2.setSex(0);
                                                        }
                                                        dead2.setContents("");
                                                        itemBean.setDead2(dead2);

                                                        itemBean.setContents(introductionContent.getText().toString());
                                                        itemBean.setHallName("");
                                                        itemBean.setBgUrl("");
                                                        itemBean.setCreateTime(TimeUtil.getCurrentDate());
                                                        itemBean.setLeftContent("");
                                                        itemBean.setMobile("");
                                                        itemBean.setRightContent("");
                                                        itemBean.setSoundUrl("");
                                                        itemBean.setTopContent("");
                                                        itemBean.setUserName("");
                                                        itemBean.setClassId(100);

                                                        // Ids are copied only for deceased that exist in the
                                                        // loaded hall; without a stored second person, dead2
                                                        // is sent without an id set here.
                                                        if (hallBean.getDead1() != null){
                                                            dead1.setId(hallBean.getDead1().getId());
                                                        }
                                                        if (hallBean.getDead2() != null){
                                                            dead2.setId(hallBean.getDead2().getId());
                                                        }

                                                        String jsonStr = new Gson().toJson(itemBean);
                                                        // Same id-then-JSON argument order as the
                                                        // single-hall update.
                                                        updateHallTask = new UpdateHall().executeOnExecutor(Executors.newCachedThreadPool(),hallBean.getId(), jsonStr);
                                                    }else {
                                                        Toast.makeText(this, getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                                                    }
                                                }else {
                                                    Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
                                                }
                                            }else {
                                                Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
                                            }

                                        }else {
                                            Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                    }
                }
            }else {//创建
                // Create mode follows the same checks as editing a single hall but sets no ids,
                // since the server assigns them.
                if (hallType1.isSelected()){//单亡
                    itemBean.setTypeId(1);
                    if (!TextUtils.isEmpty(userName.getText().toString())){
                        dead1.setUserName(userName.getText().toString());
                        if (!TextUtils.isEmpty(birthTime.getText().toString())){
                            dead1.setBirthday(birthTime.getText().toString());
                            if (!TextUtils.isEmpty(dieTime.getText().toString())){
                                int birth= Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                                int die= Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                                if (die<birth){
                                    Toast.makeText(this,"逝世时间不能小于出生时间",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dead1.setDeadDay(dieTime.getText().toString());
                                if (!TextUtils.isEmpty(photoUrls[0])){
                                    dead1.setPhothoUrl(photoUrls[0]);
                                    if (!TextUtils.isEmpty(mRelationship.getText().toString())){
                                        itemBean.setRelationMemo(mRelationship.getText().toString());
                                        if (deathSex1.isSelected()){
                                            dead1.setSex(1);
                                        }else {
                                            dead1.setSex(0);
                                        }
                                        dead1.setContents("");

                                        itemBean.setContents(introductionContent.getText().toString());
                                        itemBean.setHallName("");
                                        itemBean.setBgUrl("");
                                        itemBean.setCreateTime(TimeUtil.getCurrentDate());
                                        itemBean.setLeftContent("");
                                        itemBean.setMobile("");
                                        itemBean.setRightContent("");
                                        itemBean.setSoundUrl("");
                                        itemBean.setTopContent("");
                                        itemBean.setUserName("");
                                        itemBean.setClassId(100);
                                        itemBean.setDead1(dead1);

                                        String jsonStr = new Gson().toJson(itemBean);
                                        // CreateHall takes only the JSON string; a positive result
                                        // closes the screen.
                                        createHallTask = new CreateHall().executeOnExecutor(Executors.newCachedThreadPool(), jsonStr);
                                    }else {
                                        Toast.makeText(this, getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                    }
                }else {//双亡
                    itemBean.setTypeId(2);
                    if (!TextUtils.isEmpty(userName.getText().toString())){
                        dead1.setUserName(userName.getText().toString());
                        if (!TextUtils.isEmpty(userName2.getText().toString())){
                            dead2.setUserName(userName2.getText().toString());
                            if (!TextUtils.isEmpty(birthTime.getText().toString())){
                                dead1.setBirthday(birthTime.getText().toString());
                                if (!TextUtils.isEmpty(dieTime.getText().toString())){
                                    // When creating a double hall, the first and second deceased
                                    // each get their own year comparison before their death date
                                    // is stored.
                                    int birth= Integer.valueOf(birthTime.getText().toString().split("-")[0]);
                                    int die= Integer.valueOf(dieTime.getText().toString().split("-")[0]);
                                    if (die<birth){
                                        Toast.makeText(this,"逝世时间不能小于出生时间",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    dead1.setDeadDay(dieTime.getText().toString());
                                    if (!TextUtils.isEmpty(birthTime2.getText().toString())){
                                        dead2.setBirthday(birthTime2.getText().toString());
                                        if (!TextUtils.isEmpty(dieTime2.getText().toString())){
                                            // Second deceased's years, compared the same way, for
                                            // example birth 2001 and death 1999 stops the submit.
                                            int birth2= Integer.valueOf(birthTime2.getText().toString().split("-")[0]);
                                            int die2= Integer.valueOf(dieTime2.getText().toString().split("-")[0]);
                                            if (die2<birth2){
                                                Toast.makeText(this,"逝世时间不能小于出生时间",Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            dead2.setDeadDay(dieTime2.getText().toString());
                                            if (!TextUtils.isEmpty(photoUrls[0])){
                                                dead1.setPhothoUrl(photoUrls[0]);
                                                if (!TextUtils.isEmpty(photoUrls[1])){
                                                    dead2.setPhothoUrl(photoUrls[1]);
                                                    if (!TextUtils.isEmpty(mRelationship.getText().toString())){
                                                        itemBean.setRelationMemo(mRelationship.getText().toString());
                                                        if (deathSex1.isSelected()){
                                                            dead1.setSex(1);
                                                        }else {
                                                            dead1.setSex(0);
                                                        }
                                                        dead1.setContents("");
                                                        itemBean.setDead1(dead1);
                                                        if (deathSex3.isSelected()){
                                                            dead2.setSex(1);
                                                        }else {
                                                            dead2.setSex(0);
                                                        }
                                                        dead2.setContents("");
                                                        itemBean.setDead2(dead2);

                                                        itemBean.setContents(introductionContent.getText().toString());
                                                        itemBean.setHallName("");
                                                        itemBean.setBgUrl("");
                                                        itemBean.setCreateTime(TimeUtil.getCurrentDate());
                                                        itemBean.setLeftContent("");
                                                        itemBean.setMobile("");
                                                        itemBean.setRightContent("");
                                                        itemBean.setSoundUrl("");
                                                        itemBean.setTopContent("");
                                                        itemBean.setUserName("");
                                                        itemBean.setClassId(100);

                                                        String jsonStr = new Gson().toJson(itemBean);
                                                        // Starts the create request on its own cached thread
                                                        // pool.
                                                        createHallTask = new CreateHall().executeOnExecutor(Executors.newCachedThreadPool(), jsonStr);
                                                    }else {
                                                        Toast.makeText(this, getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
                                                    }
                                                }else {
                                                    Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
                                                }
                                            }else {
                                                Toast.makeText(this, getString(R.string.please_upload_pic), Toast.LENGTH_SHORT).show();
                                            }

                                        }else {
                                            Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(this, getString(R.string.please_select_death), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(this, getString(R.string.please_select_birth), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.please_death_name), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the photo in photoUrls at the given index in a full-width dialog with rounded corners;
     * the close icon dismisses it.
     */
    private void showBigPicDialog(int index){
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_memorial_hall_pic, null);
        dialog.setContentView(layout);
        ImageView bigPic = (ImageView) layout.findViewById(R.id.big_pic);
        ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

        Window window = dialog.getWindow();
        DisplayMetrics dm=new DisplayMetrics();//获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying by 1.0 keeps the full screen width, so a 1080-pixel-wide display gives a
        // 1080-pixel dialog.
        int dialogWidth= (int) (dm.widthPixels*1.0);
        if(window != null){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth; // 宽度
           window.setAttributes(lp);
        }
        // Loads from the stored URL rather than from the view, so the enlarged view shows the
        // uploaded or loaded image, with a corner rounding argument of 4.
        ImageLoadingManage.loadUrlCropped(this, photoUrls[index], bigPic, new GlideRoundTransform(this, 4));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the relationship dialog below the header: with the layout 144 px high and a 72 px
     * status bar, distanceY is 216; the chosen text is written into the relationship view.
     */
    final void showCityDialog() {
        int distanceY = linear.getHeight() + Common.getStatusBarHeight(this);
        DialogManage dm = new DialogManage();
        cityDialog = dm.showRelationshipDialog(this, distanceY,
            new DialogManage.OnRelationshipClickListener() {
                @Override
                public void onRelationshipClick(String address) {
                    // The value chosen in the dialog becomes the relationship text that submitHall
                    // requires.
                    mRelationship.setText(address);
                }
            });
    }

    //选择图片
    public void showImageChooser() {
        try {
            masterImageDialog = new MasterImageDialog(this);
            masterImageDialog.setClickListener(
                new MasterImageDialog.OnClickListener() {
                    @Override
                    public void onPhotoClick() {
                        // Before Android 6.0 (API 23) permissions are granted at install time, so
                        // the camera opens straight away; on later versions it opens only if
                        // permission is already held, otherwise a request is sent and the camera
                        // does not open from this tap.
                        if (VERSION.SDK_INT < VERSION_CODES.M) {
                            openCamera();
                        } else {
                            if (checkPermission(Manifest.permission.CAMERA)) {
                                openCamera();
                            } else {
                                requestPermission(BaseActivity.CAMERA_REQ_CODE, Manifest.permission.CAMERA);
                            }
                        }
                    }

                    @Override
                    public void onAlbumsClick() {
                        // Gallery picks use ACTION_PICK on the external image store with
                        // PathUtil's image type, answered under REQUEST_PICK_IMAGE.
                        if (VERSION.SDK_INT < VERSION_CODES.M) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    PathUtil.IMAGE_UNSPECIFIED);
                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        } else {
                            // On Android 6.0 and later the gallery opens only when checkPermission
                            // for the camera permission passes; otherwise the same permission
                            // request as the camera path is sent.
                            if (checkPermission(Manifest.permission.CAMERA)) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        PathUtil.IMAGE_UNSPECIFIED);
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                } catch (Exception e) {
                                    ExCatch.handle(e);
                                }
                            } else {
                                requestPermission(BaseActivity.CAMERA_REQ_CODE, Manifest.permission.CAMERA);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            masterImageDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    //上传图片
    public void uploadImage(String path) {
        uploadPath = path;
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), path);
    }

    //通过相机拍取照片
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isSdCardMounted()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Utils.getFileUri(this, new File(captureFilePath)));
                startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //判断内存卡是否存在
    public static boolean isSdCardMounted() {
        boolean mounted = false;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mounted = true;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return mounted;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_CAPTURE:// 拍照获取照片
                        // Nothing to do here because the camera saved the image to captureFilePath
                        // through EXTRA_OUTPUT.
                        break;
                    case REQUEST_PICK_IMAGE:// 相册获取照片，先存到拍照文件路径
                        if (data == null) {
                            return;
                        }
                        // Copies the picked image into the shared temp file, passing 30 to
                        // BitmapUtil.compressToFile, so gallery photos are uploaded from the same
                        // path as camera photos.
                        BitmapUtil.compressToFile(this, data.getData(), captureFilePath,
                                     30);
                        break;
                    default:
                        // Other request codes return before the upload step.
                        return;
                }
                File f = new File(captureFilePath);
                // A cancelled or failed capture leaves no file to upload; a file left by an
                // earlier photo would still exist and be uploaded again.
                if (f.exists()) {
                    // The decoded bitmap is written back to the same path with ChatUtil.saveBitmap
                    // before reading it for upload.
                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(captureFilePath), captureFilePath);
                    // Without a network connection no upload starts and no message is shown, so
                    // the photo slot stays as it was.
                    if (Common.isNetworkAvailable(this)) {
                        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), captureFilePath);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Dismisses both date dialogs and cancels every running task with interruption allowed, so no
     * finished task updates this screen after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (birthDialog != null) {
            birthDialog.dismissCancel();
            birthDialog = null;
        }
        if (dieDialog != null) {
            dieDialog.dismissCancel();
            dieDialog = null;
        }
        if (upImageTask != null){
            upImageTask.cancel(true);
            upImageTask = null;
        }
        if (createHallTask != null){
            createHallTask.cancel(true);
            createHallTask = null;
        }
        if (updateHallTask != null){
            updateHallTask.cancel(true);
            updateHallTask = null;
        }
    }

    /**
     * Uploads one JPEG file and reports the outcome as a string code: "10001" success, "10002"
     * server refusal, "10003" empty reply, "10004" failure or exception.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            // Starts at the failure code, so any path that does not set another code reports
            // failure.
            String type = "10004";
            try {
                byte[] data = FileUtil.readBytes(params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + data.length);
                // The upload address carries the current session id from MainApplication and asks
                // for a .jpg file.
                String url =
                    "https://upload.example:9010/?t=18&id=" + MainApplication.sessionId + "&f=.jpg";
                // The raw file bytes are posted, and the reply is expected to be JSON text.
                String content = Http.httpImgUrlConnection(url, data, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject(content);
                    // The reply must hold a boolean "succeed" and a string "msg"; a missing key
                    // throws and ends in the "10004" branch.
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        // On success msg is the stored photo URL and is written into the slot
                        // uploadIndex names at this moment, from the background thread.
                        photoUrls[uploadIndex] = msg;
                        type = "10001";
                    } else {
                        // On refusal the server's msg becomes the toast text shown in
                        // onPostExecute.
                        errorMessage = msg;
                        type = "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    type = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any exception, including a missing file or malformed JSON, ends with the service
                // error text and code "10004".
                errorMessage = getString(R.string.no_data_error_service);
                type = "10004";
            }
            return type;
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + result);
            super.onPostExecute(result);
            try {
                if ("10001".equals(result)) {
                    ImageLoadingManage.loadUrlImage(photoUrls[uploadIndex], targetImage);
                } else {
                    Toast.makeText(EditMemorialHallActivity.this, errorMessage,
                                   Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Sends the new hall's JSON and closes the screen when the server answers with a positive
     * number.
     */
    class CreateHall extends AsyncTask<String, String, Integer> {
        private CreateHall() {}

        @Override
        protected Integer doInBackground(String... params) {
            return createHall(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showCreateResult(result);
        }

        /**
         * DataHandle is built with 0 and posts the request from AppCallPost.CreateHall, parsing
         * the result as an Integer; any exception is passed to ExCatch and leaves the result null.
         */
        protected Integer createHall(String... data) {
            Integer rs = null;
            try {
                DataHandle<Integer> dh = new DataHandle<>(0);
                rs = dh.appCallPost(AppCallPost.CreateHall(data[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return rs;
        }

        /**
         * A null result or one of 0 or less counts as failure and keeps the screen open, so the
         * user can submit again; a positive one finishes the activity and shows a success toast.
         */
        protected void showCreateResult(Integer result) {
            super.onPostExecute(result);
            if (result != null && result > 0){
                finish();
                Toast.makeText(EditMemorialHallActivity.this, "创建纪念馆成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(EditMemorialHallActivity.this, "创建纪念馆失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sends the edited hall's JSON for an existing hall id and, on success, closes the screen and
     * posts an EventBus message.
     */
    class UpdateHall extends AsyncTask<Object, Object, Integer> {
        private UpdateHall() {}

        @Override
        protected Integer doInBackground(Object... params) {
            return updateHall(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showUpdateResult(result);
        }

        /**
         * params[0] must be the Integer hall id and params[1] the JSON string; other types fail
         * the casts, the exception goes to ExCatch and the result stays null.
         */
        protected Integer updateHall(Object... params) {
            Integer rs = null;
            try {
                DataHandle<Integer> dh = new DataHandle<>(0);
                rs = dh.appCallPost(AppCallPost.UpdateHall((Integer)params[0],(String)params[1]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return rs;
        }

        /**
         * Same success rule as creating: a positive number finishes the screen, shows a toast and
         * posts EventBusMessage(364) on the default bus, while null or a value of 0 or less shows
         * a failure toast.
         */
        protected void showUpdateResult(Integer result) {
            super.onPostExecute(result);
            if (result != null && result > 0){
                finish();
                Toast.makeText(EditMemorialHallActivity.this, "修改纪念馆成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(364));
            }else {
                Toast.makeText(EditMemorialHallActivity.this, "修改纪念馆失败", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
