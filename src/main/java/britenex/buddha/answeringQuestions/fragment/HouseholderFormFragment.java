/*
 * Drives a householder application form. When the host activity holds an earlier application, the
 * form is filled from it. The user takes or picks identity-card photos, which are uploaded, and
 * then submits either a new application or a modification. Every bound click is routed through
 * onViewClicked, which updates selection state, opens image dialogs or starts submission. The
 * image steps share state: onViewClicked records the slot being edited (currentPicIndex,
 * currentImageView), onActivityResult writes the photo to imagePath and reads it into imageBytes,
 * and UpImage sends those bytes and stores the returned URL in imageUrls. Submission validates all
 * fields and both URLs, then runs PostForJushi or Modify off the main thread, and onDestroyView
 * cancels any of the three tasks still pending.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.FormDetailActivity;
import britenex.buddha.answeringQuestions.MasterEnterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.entity.Master;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Description: 居士表单
 */

public class HouseholderFormFragment extends BaseFragment {

    @Bind(R.id.male)
    TextView male;
    @Bind(R.id.male_secret_checkbox)
    ImageView maleSecretCheckbox;
    @Bind(R.id.female)
    TextView female;
    @Bind(R.id.female_secret_checkbox)
    ImageView femaleSecretCheckbox;
    @Bind(R.id.real_name_et)
    EditText realNameEt;
    @Bind(R.id.rotating_master)
    TextView rotatingMaster;
    @Bind(R.id.rotating_master_checkbox)
    ImageView rotatingMasterCheckbox;
    @Bind(R.id.common_master)
    TextView commonMaster;
    @Bind(R.id.common_master_checkbox)
    ImageView commonMasterCheckbox;
    @Bind(R.id.identity_card_positive_up1)
    ImageView identityCardPositiveUp1;
    @Bind(R.id.identity_card_reverse_up1)
    ImageView identityCardReverseUp1;

    /**
     * Uploaded image URLs per slot: index 0 is the card front and index 1 the back. An empty
     * string means the slot has no image. The click, submit and upload code all test for exactly
     * "", so fillFormData resets both slots before anything reads them.
     */
    private String[] imageUrls = new String[2];
    private int currentPicIndex; //当前操作的图片所在的数组下标
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera capture from a gallery pick.
     */
    private final static int cameraRequestCode = 3;
    private static final int albumRequestCode = 4; //相册返回标记
    /**
     * One temporary file reused for every photo, whichever slot it is for. Each new capture or
     * gallery pick overwrites it before its bytes are read for upload.
     */
    private String imagePath = "";
    Dialog modifyImageDialog; //编辑图片对话框
    /**
     * Bytes of the latest photo. They are filled in onActivityResult just before UpImage starts
     * and are read by UpImage on its background thread.
     */
    private byte[] imageBytes;
    /**
     * Handles to the background tasks, kept so onDestroyView can cancel them; upImageTask and
     * modifyTask below serve the same purpose.
     */
    private AsyncTask postApplicationTask;
    @Bind(R.id.master_number_et)
    EditText masterNumberEt;
    @Bind(R.id.introduce_myself_et)
    EditText introduceMyselfEt;
    @Bind(R.id.delete_img_up)
    ImageView deleteImgUp;
    @Bind(R.id.delete_img_down)
    ImageView deleteImgDown;
    @Bind(R.id.introduce_myself_tv)
    TextView introduceMyselfTv;
    @Bind(R.id.join_protocol_img)
    ImageView joinProtocolImg;
    @Bind(R.id.join_protocol)
    TextView joinProtocol;
    @Bind(R.id.commit)
    TextView commit;

    private ImageView currentImageView; //当前操作的ImageView
    private int rotationType = 1;  //居士类型(参数0:普通居士; 1:绕佛居士);
    /**
     * Earlier application taken from the host activity in fillFormData. When it is non-null the
     * form is prefilled and Commit sends a modification instead of a new application.
     */
    private Master master;
    private FormDetailActivity formActivity;
    @Bind(R.id.status_desc)
    TextView statusDesc;
    @Bind(R.id.view)
    View view;
    private AsyncTask upImageTask;
    private AsyncTask modifyTask;

    /**
     * Keeps the host as FormDetailActivity, so this fragment can only be attached to that
     * activity; any other host makes the cast throw. fillFormData later reads the host's master
     * field, which works because onAttach runs before onCreateView.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        formActivity = (FormDetailActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_holder_form, null);
        // Binding must come first because initDefaults and fillFormData both touch the bound
        // views. initDefaults runs before fillFormData so that a stored application can override
        // the default checkbox states.
        ButterKnife.bind(this, view);
        initDefaults();
        fillFormData();
        return view;
    }

    /**
     * *****************************************
     * Description: 如果是再次申请，填充上次申请按记录
     *****************************************
     */
    public void fillFormData(){
        try{
            // Reset both slots to "". A new array holds nulls, and because !"".equals(null) is
            // true, a null slot would be treated as holding an image and open the preview instead
            // of the picker.
            for(int i=0;i<imageUrls.length;i++){
                imageUrls[i] = "";
            }
            master = formActivity.master;
            if (master != null){
                // The status text and the divider view are shown only when the earlier application
                // has a non-empty status description; otherwise both are hidden.
                if (master.getStatusDesc()!=null && !"".equals(master.getStatusDesc())){
                    statusDesc.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    statusDesc.setText(master.getStatusDesc());
                }else{
                    statusDesc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                }
                realNameEt.setText(master.getRealName());
                // Mirror the stored type: 1 selects the rotating option and any other value
                // selects the common one. rotationType is set to match, so a resubmission sends
                // the same type unless the user changes it.
                if(master.getIsRotation() == 1){
                    rotationType = 1;
                    rotatingMasterCheckbox.setSelected(true);
                    commonMasterCheckbox.setSelected(false);
                }else{
                    rotationType = 0;
                    rotatingMasterCheckbox.setSelected(false);
                    commonMasterCheckbox.setSelected(true);
                }
                imageUrls[0] = master.getIdCardPicUrl1();
                imageUrls[1] = master.getIdCardPicUrl2();
                ImageLoadingManage.loadUrlImage(imageUrls[0],identityCardPositiveUp1);
                ImageLoadingManage.loadUrlImage(imageUrls[1],identityCardReverseUp1);
                deleteImgUp.setVisibility(View.VISIBLE);
                deleteImgDown.setVisibility(View.VISIBLE);
                masterNumberEt.setText(master.getMobile());
                introduceMyselfEt.setText(master.getDescription());
                // The counter starts at the stored description's length. The watcher added next
                // keeps it equal to the current text length after each edit.
                introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself),master.getDescription().length()));
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), s.length()));
                    }
                });
            }else{
                // Without a stored application the status area stays hidden, and only the length
                // watcher is attached to the description field.
                statusDesc.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), s.length()));
                    }
                });
            }

            String agreement = getString(R.string.join_protocol);
            // Colors the agreement text from character index 6 to its end, leaving the first six
            // characters in the default color.
            joinProtocol.setText(TextViewUtil.getColorText(agreement,6,agreement.length(),ContextCompat.getColor(getContext(),R.color.color_ffccad52)));

            // Lets the description field scroll its own text. On a touch it asks the parent not to
            // intercept, so an enclosing scroll container does not take the gesture. A scroll
            // action instead hands interception back to the parent and is consumed.
            introduceMyselfEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }catch (Exception e){
            // Any failure while filling the form goes to ExCatch. The remaining fill steps are
            // skipped instead of crashing the screen.
            ExCatch.handle(e);
        }
    }

    public void initDefaults(){
        imagePath = PathUtil.getTempPath() +"/authentication_image.jpg";//临时存储认证图片路径
        // Defaults: the male, rotating-type and agreement checkboxes start selected. fillFormData
        // may replace the type selection afterwards.
        maleSecretCheckbox.setSelected(true);
        femaleSecretCheckbox.setSelected(false);
        rotatingMasterCheckbox.setSelected(true);
        commonMasterCheckbox.setSelected(false);
        joinProtocolImg.setSelected(true);
    }

    @OnClick({R.id.male, R.id.male_secret_checkbox, R.id.female, R.id.female_secret_checkbox,
            R.id.rotating_master, R.id.rotating_master_checkbox, R.id.common_master,
            R.id.common_master_checkbox, R.id.identity_card_positive_up1,
            R.id.identity_card_reverse_up1, R.id.delete_img_up, R.id.delete_img_down,
            R.id.join_protocol_img, R.id.commit})
    public void onViewClicked(View view) {
        // Each label and its checkbox share a case, so tapping either one makes the same choice.
        // The two checkboxes of a pair are always set opposite each other, which gives
        // radio-button behavior.
        switch (view.getId()) {
            case R.id.male:
            case R.id.male_secret_checkbox:
                maleSecretCheckbox.setSelected(true);
                femaleSecretCheckbox.setSelected(false);
                break;
            case R.id.female:
            case R.id.female_secret_checkbox:
                maleSecretCheckbox.setSelected(false);
                femaleSecretCheckbox.setSelected(true);
                break;
            case R.id.rotating_master:
            case R.id.rotating_master_checkbox:
                rotationType = 1;
                rotatingMasterCheckbox.setSelected(true);
                commonMasterCheckbox.setSelected(false);
                break;
            case R.id.common_master:
            case R.id.common_master_checkbox:
                rotationType = 0;
                commonMasterCheckbox.setSelected(true);
                rotatingMasterCheckbox.setSelected(false);
                break;
            // The slot index and target view are recorded before any dialog opens, because the
            // later upload stores its URL in imageUrls[currentPicIndex] and shows it in
            // currentImageView. A filled slot opens the preview and an empty one opens the picker.
            case R.id.identity_card_positive_up1:
                currentImageView = identityCardPositiveUp1;
                currentPicIndex = 0;
                if (!"".equals(imageUrls[currentPicIndex])){
                    showBigPicture(currentPicIndex);
                }else {
                    showImagePickDialog();
                }
                break;
            case R.id.identity_card_reverse_up1:
                currentImageView = identityCardReverseUp1;
                currentPicIndex = 1;
                if (!"".equals(imageUrls[currentPicIndex])){
                    showBigPicture(currentPicIndex);
                }else {
                    showImagePickDialog();
                }
                break;
            // Deleting only clears the local slot and restores the placeholder. Until a new image
            // is uploaded, any submit fails validation on this slot.
            case R.id.delete_img_up:
                imageUrls[0] = "";
                deleteImgUp.setVisibility(View.GONE);
                identityCardPositiveUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.delete_img_down:
                imageUrls[1] = "";
                deleteImgDown.setVisibility(View.GONE);
                identityCardReverseUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.join_protocol_img:
                if (joinProtocolImg.isSelected()){
                    joinProtocolImg.setSelected(false);
                }else{
                    joinProtocolImg.setSelected(true);
                }
                break;
            // Submission requires the agreement box to be checked. master then decides whether the
            // request modifies the earlier application or creates a new one.
            case R.id.commit:
                if(joinProtocolImg.isSelected()) {
                    if (master != null) {
                        submitModifyForm();
                    } else {
                        submitNewForm();
                    }
                }else{
                    Toast.makeText(getContext(),"请先勾选入驻协议",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /** 获取大图
     * @param index 0为前面 1为后面
     */
    private void showBigPicture(int index) {
        // Shows the slot's uploaded image with rounded corners in a dialog as wide as the screen;
        // the cancel icon closes it. index indexes imageUrls directly, so it must be 0 or 1.
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_big_pic, null);
        dialog.setContentView(view);
        ImageView bigPic = (ImageView) view.findViewById(R.id.big_pic);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (dm.widthPixels * 1);
        if (null != window) {
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            p.width = width; // 宽度设置为屏幕宽度
            window.setAttributes(p); //设置生效
        }
        ImageLoadingManage.loadWithDefaultTransform(getContext(),imageUrls[index],bigPic,new GlideRoundTransform(getContext(),4));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     *****************************************
     * Description: 居士申请表单提交
     *****************************************
     */
    public void submitNewForm(){
        String realName;
        String masterNum;
        String myselfIntroduce;
        String picFront;
        String picBack;
        // Fields are checked in a fixed order: name, number, description, front image, back image.
        // The first empty one shows its own message and aborts. Only an exactly empty string
        // fails, so text made of spaces passes.
        if (!"".equals(realNameEt.getText().toString())){
            realName = realNameEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_name),Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNumberEt.getText().toString())){
            masterNum = masterNumberEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_master_number),Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(introduceMyselfEt.getText().toString())){
            myselfIntroduce = introduceMyselfEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_myself_introduce),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[0])){
            picFront = imageUrls[0];
        }else {
            Toast.makeText(getContext(),getString(R.string.temple_auth_identifi_up_positive),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[1])){
            picBack = imageUrls[1];
        }else {
            Toast.makeText(getContext(),getString(R.string.temple_auth_identifi_up_reverse),Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments are positional and must match the casts in postApplication: Integer, String,
        // Integer, eight Strings, Integer. A type mismatch throws inside the task, is caught, and
        // ends as the failure toast. Each submit creates a new cached thread pool.
        postApplicationTask = new PostForJushi().executeOnExecutor(Executors.newCachedThreadPool()
                ,0,realName,1,"","","",masterNum,myselfIntroduce,"",picFront,picBack,rotationType);
    }

    /**
     *****************************************
     * Description:居士修改表单提交
     *****************************************
     */
    public void submitModifyForm(){
        String realName;
        String masterNum;
        String myselfIntroduce;
        String picFront;
        String picBack;
        // Same validation order and messages as submitNewForm; only the task started at the end
        // differs.
        if (!"".equals(realNameEt.getText().toString())){
            realName = realNameEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_name),Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(masterNumberEt.getText().toString())){
            masterNum = masterNumberEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_master_number),Toast.LENGTH_SHORT).show();
            return;
        }

        if (!"".equals(introduceMyselfEt.getText().toString())){
            myselfIntroduce = introduceMyselfEt.getText().toString();
        }else {
            Toast.makeText(getContext(),getString(R.string.input_myself_introduce),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[0])){
            picFront = imageUrls[0];
        }else {
            Toast.makeText(getContext(),getString(R.string.temple_auth_identifi_up_positive),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"".equals(imageUrls[1])){
            picBack = imageUrls[1];
        }else {
            Toast.makeText(getContext(),getString(R.string.temple_auth_identifi_up_reverse),Toast.LENGTH_SHORT).show();
            return;
        }
        // Same argument layout as the new-application call, here matched against the casts in
        // postModify.
        modifyTask =  new Modify().executeOnExecutor(Executors.newCachedThreadPool()
                ,0,realName,1,"","","",masterNum,myselfIntroduce,"",picFront,picBack,rotationType);
    }


    /** 图片编辑对话框
     */
    public void showImagePickDialog() {
        try {
            // Builds a picker dialog at the bottom of the screen offering camera, gallery or
            // cancel. Every choice dismisses the dialog first, and tapping outside it also closes
            // it.
            modifyImageDialog = new Dialog(getContext(), R.style.Dialog);
            modifyImageDialog.setContentView(R.layout.dialog_modify_image);
            TextView textPhoto = (TextView) modifyImageDialog.findViewById(R.id.text_photo);
            TextView textAlbums = (TextView) modifyImageDialog.findViewById(R.id.text_albums);
            TextView textCancel = (TextView) modifyImageDialog.findViewById(R.id.text_cancel);
            textPhoto.setOnClickListener(new View.OnClickListener() { //拍照
                @Override
                public void onClick(View v) {
                    modifyImageDialog.dismiss();
                    openCamera();
                }
            });

            textAlbums.setOnClickListener(new View.OnClickListener() { //选择照片
                @Override
                public void onClick(View v) {
                    modifyImageDialog.dismiss();
                    // The gallery result returns to onActivityResult under albumRequestCode,
                    // carrying the picked image's content Uri.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, albumRequestCode);
                }
            });

            textCancel.setOnClickListener(new View.OnClickListener() { //取消
                @Override
                public void onClick(View v) {
                    modifyImageDialog.dismiss();
                }
            });

            //保证控件大小始终为屏幕的0.9
            modifyImageDialog.setCanceledOnTouchOutside(true);//false按对话框意外的地方不会dismiss
            Window window = modifyImageDialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The cast truncates, so a 1080 px wide screen gives 972 px and a 1081 px screen gives
            // 972.9, which becomes 972.
            int width = (int) (dm.widthPixels * 0.9);
            WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
            p.width = width; //宽度设置为屏幕的0.9
            window.setAttributes(p); //设置生效
            modifyImageDialog.getWindow().setGravity(Gravity.BOTTOM); //设置对话框显示位置
            //设置完window属性之后才 show 不然宽高不知道是设置了
            modifyImageDialog.show();
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Asks the camera, through EXTRA_OUTPUT, to write its photo to imagePath, so onActivityResult
     * reads the file rather than the returned intent. Without mounted external storage the camera
     * is not started and a long toast is shown instead.
     */
    final void openCamera () {
        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  // 启动系统相机
            if (isSdCardMounted()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(getContext(), new File(imagePath)));
                startActivityForResult(intent, cameraRequestCode);
            }else{
                Toast.makeText(getContext(), getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * *****************************************
     * Description: 判断SD卡是否存在
     * *****************************************
     *
     * @return boolean
     */
    public static  boolean isSdCardMounted() {
        // Returns false if the state check throws, so callers treat any error as missing storage.
        boolean b = false;
        try {
            b = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera or gallery leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                // The gallery case has no break on success. After compressing the picked image
                // into imagePath it falls through to the camera case, which uploads whatever
                // imagePath now holds. A failed compression breaks out before any upload, and a
                // missing intent returns.
                case albumRequestCode:
                    if (null != data) {
                        try {
                            Uri uri = data.getData();  //content://media/external/images/media/14341
                            //把相册图片写入imagePath
                            BitmapUtil.compressToFile(getContext(), uri, imagePath, 30);
                        } catch (Exception ex) {
                            ExCatch.handle(ex);
                            break;
                        }
                    }else
                        return;
                // Decodes the file and saves it back to the same path before reading its bytes.
                // The upload starts only when a network is available; otherwise nothing is sent
                // and no message is shown. A missing file also returns without an upload.
                case cameraRequestCode:  //拍照
                    try {
                        if (new File(imagePath).exists()){
                            Bitmap compressImageBitmap = BitmapFactory.decodeFile(imagePath);
                            ChatUtil.saveBitmap(compressImageBitmap,imagePath);
                            // imageBytes must be filled before UpImage starts, because its
                            // background step reads this field.
                            imageBytes = Utils.readFileBytes(imagePath);
                            if (Common.isNetworkAvailable(getContext())){
                                upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),"");
                            }
                        }else{
                            return;
                        }
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                    }
            }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, then cancels every pending task. A cancelled AsyncTask gets
        // onCancelled instead of onPostExecute, so none of the result handlers run against
        // released views. cancel(true) also interrupts a background step that is already running.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (upImageTask != null){
            upImageTask.cancel(true);
            upImageTask = null;
        }
        if (postApplicationTask != null) {
            postApplicationTask.cancel(true);
            postApplicationTask = null;
        }
        if (modifyTask != null){
            modifyTask.cancel(true);
            modifyTask = null;
        }
    }

    /**
     * *****************************************
     * Description: 上传身份证信息
     * *****************************************
     */

    class UpImage extends AsyncTask<String,Void,String> {

        /**
         * Error text shown by onUploadResult. The background step sets it for every outcome except
         * success, where it stays empty.
         */
        String message = "";

        private UpImage() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Runs on the main thread before the upload starts, so the loading indicator
                // appears before any network work; onUploadResult hides it.
                showLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // The bytes sent come from the imageBytes field rather than from the task arguments.
            return uploadImage(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            onUploadResult(s);
        }

        /**
         * Sends imageBytes with the session id and returns a status code. "10001" means the JSON
         * reply has succeed true. "10002" means the server refused, and its msg becomes message.
         * "10003" means no reply arrived. "10004" means anything threw, JSON parsing included.
         */
        protected String uploadImage(String... strings){
            String responseStatus;
            try {
                String url = "https://upload.example:9010/?t=11&id=" + MainApplication.sessionId + "&f=.jpg";
                String httpImgUrlConnection = Http.httpImgUrlConnection(url, imageBytes, false);
                if (httpImgUrlConnection != null) {
                    String userPic;
                    JSONObject obj = new JSONObject(httpImgUrlConnection);
                    boolean succeed = obj.getBoolean("succeed");
                    String msg = obj.getString("msg");
                    if (succeed) {
                        // On success msg holds the uploaded image's URL, which fills the slot
                        // being edited.
                        userPic = msg;
                        imageUrls[currentPicIndex] = userPic;
                        // This runs on a background thread, so the delete-button visibility
                        // changes are posted to the UI thread. Both buttons are recomputed from
                        // the two slots, not only the edited one.
                        if (!"".equals(imageUrls[0])){
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.VISIBLE);
                                }
                            });
                        }else{
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.GONE);
                                }
                            });
                        }
                        if (!"".equals(imageUrls[1])){
                            deleteImgDown.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.VISIBLE);
                                }
                            });
                        }else {
                            deleteImgDown.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.GONE);
                                }
                            });
                        }
                        responseStatus = "10001";
                    } else {
                        message = msg;
                        responseStatus = "10002";
                    }
                }
                else {
                    message = getString(R.string.no_data_error);
                    responseStatus = "10003";
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                message = getString(R.string.no_data_error_service);
                responseStatus = "10004";
            }
            return responseStatus;
        }

        /**
         * Runs on the main thread. It hides the loader, then on "10001" loads the new URL into the
         * view chosen in onViewClicked; any other code shows message in a toast.
         */
        protected void onUploadResult(String s){
            super.onPostExecute(s);
            try {
                dismissLoading();
                if ("10001".equals(s)){
                    ImageLoadingManage.loadUrlImage(imageUrls[currentPicIndex],currentImageView);
                }else{
                    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

    }

    /**
     *****************************************
     * Description: 申请居士 网络请求
     *****************************************
     */
    class PostForJushi extends AsyncTask<Object, Void, Integer> {

        /**
         * Sends a new application. The background step returns the server's integer result, or
         * null when the call throws.
         */
        private PostForJushi() {}

        @Override
        protected Integer doInBackground(Object... objects) {
            return postApplication(objects);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onApplyResult(integer);
        }

        protected Integer postApplication(Object... objects) {
            Integer integer = null;
            try {
                // The TypeToken type goes to DataHandle together with the request built by
                // AppCallPost.PostForJushi. Any exception, including a ClassCastException from the
                // argument casts, leaves the result null.
                Type type = new TypeToken<Integer>() {
                }.getType();
                integer = new DataHandle<Integer>(0).appCallPost(AppCallPost.PostForJushi((Integer) objects[0], (String) objects[1], (Integer) objects[2], (String) objects[3], (String) objects[4], (String) objects[5], (String) objects[6], (String) objects[7], (String) objects[8], (String) objects[9], (String) objects[10], (Integer) objects[11]), type).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return integer;
        }

        /**
         * Only a positive result counts as success; it shows a toast and opens
         * MasterEnterActivity. Null, zero or negative values show the failure toast, and the form
         * stays open.
         */
        protected void onApplyResult(Integer integer) {
            super.onPostExecute(integer);
            if (integer != null && integer > 0){
                Toast.makeText(getContext(),"申请成功",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            }else{
                Toast.makeText(getContext(),"申请失败",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Same flow as PostForJushi, but it builds the request with AppCallPost.Modify and shows
     * modification messages. It is used only when an earlier application exists.
     */
    class Modify extends AsyncTask<Object,Void,Integer>{

        private Modify() {}

        @Override
        protected Integer doInBackground(Object... objects) {
            return postModify(objects);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            onModifyResult(integer);
        }

        protected Integer postModify(Object... objects){
            // Stays null when the request or any cast throws, so onModifyResult reports failure.
            Integer integer = null;
            try {
                Type type = new TypeToken<Integer>() {}.getType();

                integer = new DataHandle<Integer>(0).appCallPost(AppCallPost.Modify((Integer) objects[0], (String) objects[1], (Integer) objects[2], (String) objects[3], (String) objects[4], (String) objects[5], (String) objects[6], (String) objects[7], (String) objects[8], (String) objects[9], (String) objects[10], (Integer) objects[11]), type).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return integer;
        }

        /**
         * A positive result shows the success toast and opens MasterEnterActivity. Null or
         * non-positive results show the failure toast.
         */
        protected void onModifyResult(Integer integer){
            super.onPostExecute(integer);
            if (integer != null && integer > 0){
                Toast.makeText(getContext(),"修改成功",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            }else{
                Toast.makeText(getContext(),"修改失败",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
