/*
 * Shows and submits a form that applies to become a master or changes an existing master entry.
 * The entry comes from the host FormDetailActivity: when it is null the form starts empty and
 * commit sends a new application, and otherwise the fields are prefilled and commit sends a
 * modification. Tapping an ID-card slot opens either a preview or a camera/gallery picker, and the
 * chosen image goes to one temp file. That file is uploaded by UpImage, and the returned URL is
 * stored in picUrls at picIndex. The submit methods check every field and run PostForMaster or
 * ModifyMaster, and onDestroyView cancels any task still running.
 */
package britenex.buddha.answeringQuestions.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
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

public class MasterFormFragment extends BaseFragment {
    @Bind(R.id.status_desc)
    TextView statusDesc;
    /**
     * Divider shown and hidden together with statusDesc; local variables and parameters named view
     * in onCreateView, onViewClicked and showBigPic hide this field inside those methods.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.real_name_et)
    EditText realNameEt;
    @Bind(R.id.master_name_et)
    EditText masterNameEt;
    @Bind(R.id.master_temple_et)
    EditText masterTempleEt;
    /**
     * Selected state of this box and commonMasterCheckbox must stay the opposite of each other and
     * match rotationType; every place that changes one sets all three.
     */
    @Bind(R.id.rotating_master_checkbox)
    ImageView rotatingMasterCheckbox;
    @Bind(R.id.common_master_checkbox)
    ImageView commonMasterCheckbox;
    @Bind(R.id.click_select_city)
    TextView clickSelectCity;
    @Bind(R.id.identity_card_positive_up1)
    ImageView identityCardPositiveUp1;
    @Bind(R.id.identity_card_reverse_up1)
    ImageView identityCardReverseUp1;
    @Bind(R.id.delete_img_up)
    ImageView deleteImgUp;
    @Bind(R.id.delete_img_down)
    ImageView deleteImgDown;
    @Bind(R.id.master_number_et)
    EditText masterNumberEt;
    @Bind(R.id.introduce_myself_et)
    EditText introduceMyselfEt;
    @Bind(R.id.introduce_myself_tv)
    TextView introduceMyselfTv;
    /**
     * The male and female boxes only toggle their selected state, and exactly one is selected
     * after initDefaults or any click on them.
     */
    @Bind(R.id.male_secret_checkbox)
    ImageView maleSecretCheckbox;
    @Bind(R.id.female_secret_checkbox)
    ImageView femaleSecretCheckbox;
    /**
     * Its selected state is the consent flag: onViewClicked refuses to submit while it is
     * unselected.
     */
    @Bind(R.id.join_protocol_img)
    ImageView joinProtocolImg;
    @Bind(R.id.join_protocol)
    TextView joinProtocol;
    @Bind(R.id.master_dutuies_et)
    EditText masterDutuiesEt;


    /**
     * Set in onAttach; fillForm reads the master entry from it, so onAttach must run before
     * onCreateView.
     */
    private FormDetailActivity formActivity;
    private CityDao cityDao;
    /**
     * Built once by initCityDialog and kept for reuse; it stays null when CityDao.getInstance
     * returns null.
     */
    private GCDialog cityDialog;
    /**
     * Null means a new application and non-null means a modification; the commit case in
     * onViewClicked chooses the submit path from this.
     */
    private Master master;

    /**
     * 是否为轮值法师
     * 1、轮值法师 0、常驻
     */
    int rotationType = 1;

    /**
     * 寺院所在城市Id
     */
    int templeCityId = -1;


    /**
     * 初始化表单，修改时填入已有法师信息
     */
    @SuppressLint("SetTextI18n")
    public void fillForm() {
        try {
            //初始化图片地址数组
            for (int i = 0; i < picUrls.length; i++) {
                // An empty string, not null, marks an empty image slot, because the slot taps and
                // both submit methods compare against "", so every slot is reset here before
                // anything else reads it.
                picUrls[i] = "";
            }
            // Reads the entry the activity holds; this only works after onAttach has stored
            // formActivity.
            master = formActivity.master;//申请、修改法师封装实体类
            cityDao = new CityDao();

            if (master != null) {
                //修改
                if (master.getStatusDesc() == null ||
                        "".equals(master.getStatusDesc())) {
                    statusDesc.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else {
                    statusDesc.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    statusDesc.setText(master.getStatusDesc());
                }
                realNameEt.setText(master.getRealName());
                masterNameEt.setText(master.getMasterName());
                masterTempleEt.setText(master.getTemple());
                // An isRotation of 1 selects the rotating box and sets rotationType 1; any other
                // value, such as 0 or 2, selects the common box and sets rotationType 0.
                if (master.getIsRotation() == 1) {
                    rotationType = 1;
                    rotatingMasterCheckbox.setSelected(true);
                    commonMasterCheckbox.setSelected(false);

                } else {
                    rotationType = 0;
                    rotatingMasterCheckbox.setSelected(false);
                    commonMasterCheckbox.setSelected(true);

                }
                // The label is the province name followed by the city name, both looked up from
                // the stored city id; the province id is found from that city id first.
                clickSelectCity.setText(cityDao.getProvinceName(cityDao.getProvinceId(master.getTempleCityId()))
                        + cityDao.getCityName(master.getTempleCityId()));
                // Filling both slots with the stored URLs makes a tap on either slot open the
                // preview instead of the picker, and the delete icons are shown so the user can
                // replace them.
                picUrls[0] = master.getIdCardPicUrl1();//正面图
                picUrls[1] = master.getIdCardPicUrl2();//反面图
                ImageLoadingManage.loadUrlImage(picUrls[0], identityCardPositiveUp1);
                ImageLoadingManage.loadUrlImage(picUrls[1], identityCardReverseUp1);
                deleteImgUp.setVisibility(View.VISIBLE);
                deleteImgDown.setVisibility(View.VISIBLE);
                masterNumberEt.setText(master.getMobile());
                introduceMyselfEt.setText(master.getDescription());
                // The counter is the introduce_myself format string filled with the current
                // description length, for example 120 characters gives that text with 120.
                introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), master.getDescription().length()));
                // Carrying over the stored city id lets submitModify pass its templeCityId >= 0
                // check without the user picking a city again.
                templeCityId = master.getTempleCityId();
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    int num = 0;//记录输入内容的长度

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(s);
                        // Records the full length of the text after the change; afterTextChanged
                        // compares it with the limit.
                        num = builder.length();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Below 2000 characters the counter is refreshed; at 2000 or more only a
                        // toast appears and the counter keeps its last value, so typing the 2000th
                        // character leaves it at 1999.
                        if (num < 2000) {
                            introduceMyselfTv.setText(String.format(getString(R.string.introduce_myself), s.length()));
                        } else {
                            Toast.makeText(getContext(), getString(R.string.input_word_limit), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                //新增
                statusDesc.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                // In new mode the watcher only warns at 2000 or more characters and never
                // refreshes the counter text.
                introduceMyselfEt.addTextChangedListener(new TextWatcher() {
                    int num = 0;//记录输入内容的长度

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(s);
                        num = builder.length();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        if (num >= 2000) {
                            Toast.makeText(getContext(), getString(R.string.input_word_limit), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            //我接受以上协议
            String str = getString(R.string.join_protocol);
            // Colours the protocol text from character index 6 to its end, so the string resource
            // must be at least 6 characters long.
            joinProtocol.setText(TextViewUtil.getColorText(str, 6, str.length(), ContextCompat.getColor(getContext(), R.color.color_ffccad52)));

            introduceMyselfEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Stops the scrolling parent from taking touch events while the finger is on
                    // the introduction field, so the field can scroll its own text.
                    v.getParent().requestDisallowInterceptTouchEvent(true);//屏蔽父类view的滑动事件
                    // ACTION_MASK strips the pointer-index bits before the comparison; on finger
                    // lift the parent may intercept again, and returning false lets the EditText
                    // handle every event as usual.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_form, null);
        // Binding must come first, because initDefaults and fillForm write to the bound views.
        ButterKnife.bind(this, view);
        // Defaults run before fillForm so that in modify mode the stored rotation type overrides
        // the default rotating selection.
        initDefaults();
        fillForm();
        initCityDialog();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is a precondition: a host that is not a FormDetailActivity throws
        // ClassCastException here.
        formActivity = (FormDetailActivity) activity;
    }

    /**
     * Slot view chosen on the last slot tap; after a successful upload, showUploadResult loads the
     * new image into it.
     */
    private ImageView targetImage;
    //图片地址数组 0:正面照 1:反面照
    private String[] picUrls = new String[2];
    //图片地址序号 0:正面照 1:反面照
    private int picIndex;

    /**
     * Bytes of the last captured or picked image, filled in onActivityResult and sent by UpImage.
     */
    private byte[] imageBytes;
    private static final int REQUEST_CAPTURE = 3;//拍照
    private static final int REQUEST_PICK = 4;//相册选择
    /**
     * Set in initDefaults; camera and gallery results both go to this one file, so each new image
     * overwrites the previous one.
     */
    private String imagePath = "";//原始图像路径
    Dialog photoDialog;

    public void initDefaults() {
        imagePath = PathUtil.getTempPath() + "/authentication_image.jpg";
        maleSecretCheckbox.setSelected(true);
        femaleSecretCheckbox.setSelected(false);
        rotatingMasterCheckbox.setSelected(true);
        commonMasterCheckbox.setSelected(false);
        joinProtocolImg.setSelected(true);
    }

    private void initCityDialog() {
        // This local comes from CityDao.getInstance and is separate from the cityDao field that
        // fillForm creates with new.
        CityDao cityDao = CityDao.getInstance(getContext());
        if (cityDao != null) {
            DialogManage dialogManage = new DialogManage();
            cityDialog = dialogManage.showCityDialog(getActivity(), cityDao, new DialogManage.OnCityClickListener() {
                @Override
                public void onCitySelected(String province, String city, int cityId) {
                    // The callback is the only place besides fillForm that sets templeCityId;
                    // until it runs in new mode the id stays -1 and both submit methods stop with
                    // the master_auth_hint6 message.
                    clickSelectCity.setText(province + city);
                    templeCityId = cityId;
                }
            });


        }
    }

    @OnClick({R.id.click_select_city, R.id.commit, R.id.male_secret_checkbox, R.id.male, R.id.female_secret_checkbox, R.id.female, R.id.join_protocol_img,
            R.id.delete_img_up, R.id.identity_card_positive_up1, R.id.delete_img_down, R.id.identity_card_reverse_up1, R.id.rotating_master,
            R.id.rotating_master_checkbox, R.id.common_master, R.id.common_master_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择县/市
            case R.id.click_select_city:
                // Reuses the dialog built in initCityDialog instead of building a new one on every
                // tap.
                cityDialog.show();
                break;
            case R.id.male_secret_checkbox:
            case R.id.male:

                maleSecretCheckbox.setSelected(true);
                femaleSecretCheckbox.setSelected(false);
                break;
            case R.id.female_secret_checkbox:
            case R.id.female:
                maleSecretCheckbox.setSelected(false);
                femaleSecretCheckbox.setSelected(true);
                break;
            case R.id.join_protocol_img:
                // Flips the consent flag on each tap.
                if (joinProtocolImg.isSelected()) {
                    joinProtocolImg.setSelected(false);
                } else {
                    joinProtocolImg.setSelected(true);
                }
                break;
            case R.id.identity_card_positive_up1:
                targetImage = identityCardPositiveUp1;
                // picIndex and targetImage are set before either branch, because the preview and
                // the later upload both read them to know which slot they serve.
                picIndex = 0;
                // A slot with a URL opens the full-size preview; an empty slot opens the
                // camera/gallery choice.
                if (!"".equals(picUrls[picIndex])) {
                    showBigPic(picIndex);

                } else {
                    showPhotoDialog();

                }

                break;
            case R.id.identity_card_reverse_up1:
                targetImage = identityCardReverseUp1;
                picIndex = 1;
                if (!"".equals(picUrls[picIndex])) {
                    showBigPic(picIndex);

                } else {
                    showPhotoDialog();

                }
                break;
            case R.id.delete_img_down:
                // Clearing the URL makes the next tap on this slot open the picker, and submitting
                // stays blocked until a new image is uploaded.
                picUrls[1] = "";
                deleteImgDown.setVisibility(View.GONE);
                identityCardReverseUp1.setImageResource(R.drawable.icon_addpic_unfocused);
                break;
            case R.id.delete_img_up:
                picUrls[0] = "";
                deleteImgUp.setVisibility(View.GONE);
                identityCardPositiveUp1.setImageResource(R.drawable.icon_addpic_unfocused);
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
            case R.id.commit:
                // Submitting needs the consent flag; whether master is null then picks a new
                // application or a modification.
                if (joinProtocolImg.isSelected()) {
                    if (master != null) {
                        submitModify();
                    } else {
                        submitNew();
                    }

                } else {
                    Toast.makeText(getContext(), "请先勾选入驻协议", Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void showBigPic(int index) {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_big_pic, null);
        dialog.setContentView(view);
        ImageView big_pic = (ImageView) view.findViewById(R.id.big_pic);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

        // The factor 1 makes the preview exactly as wide as the screen, for example 1080 px on a
        // 1080 px display.
        int width = (d.widthPixels * 1);

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        // Loads the stored URL for the given slot with rounded corners through
        // GlideRoundTransform, using 4 as its radius argument.
        ImageLoadingManage.loadUrlCropped(getContext(),
                picUrls[index], big_pic, new GlideRoundTransform(getContext(), 4));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Checks the fields in this order: real name, master name, temple, mobile, introduction, city,
     * front image, reverse image. The first failure shows its toast and stops. Text is compared
     * with "" exactly, so input made only of spaces passes.
     */
    public void submitNew() {
        if (!"".equals(realNameEt.getText().toString())) {
            String name = realNameEt.getText().toString();
            if (!"".equals(masterNameEt.getText().toString())) {
                String masters = masterNameEt.getText().toString();
                if (!"".equals(masterTempleEt.getText().toString())) {
                    String temple = masterTempleEt.getText().toString();
                    if (!"".equals(masterNumberEt.getText().toString())) {
                        String number = masterNumberEt.getText().toString();
                        if (!"".equals(introduceMyselfEt.getText().toString())) {
                            String myself = introduceMyselfEt.getText().toString();
                            if(templeCityId < 0){
                                Toast.makeText(getContext(), getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
                            }else if (!"".equals(picUrls[0])) {
                                String upImagePositive = picUrls[0];
                                if (!"".equals(picUrls[1])) {
                                    String upImageReverse = picUrls[1];
                                    // The 12 arguments are read by position in requestPost: 0
                                    // master name, 1 temple, 2 city id (autoboxed to Integer), 3
                                    // real name, 4 empty, 5 introduction, 6 mobile, 7 front URL, 8
                                    // reverse URL, 9 and 10 empty, 11 rotationType as Integer.
                                    // Each call creates a fresh cached thread pool for the task.
                                    submitTask = new PostForMaster().executeOnExecutor(Executors.newCachedThreadPool(), masters, temple, templeCityId, name,
                                            "", myself, number, upImagePositive, upImageReverse, "","", rotationType);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.input_master_temple), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getContext(), getString(R.string.input_master_name), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Does the same checks in the same order as submitNew; the only difference is that it runs
     * ModifyMaster, which reads the 12 arguments by the same positions.
     */
    public void submitModify() {
        if (!"".equals(realNameEt.getText().toString())) {
            String name = realNameEt.getText().toString();
            if (!"".equals(masterNameEt.getText().toString())) {
                String masters = masterNameEt.getText().toString();
                if (!"".equals(masterTempleEt.getText().toString())) {
                    String temple = masterTempleEt.getText().toString();
                    if (!"".equals(masterNumberEt.getText().toString())) {
                        String number = masterNumberEt.getText().toString();
                        if (!"".equals(introduceMyselfEt.getText().toString())) {
                            String myself = introduceMyselfEt.getText().toString();
                            if(templeCityId < 0){
                                Toast.makeText(getContext(), getString(R.string.master_auth_hint6), Toast.LENGTH_SHORT).show();
                            }else if (!"".equals(picUrls[0])) {
                                String upImagePositive = picUrls[0];
                                if (!"".equals(picUrls[1])) {
                                    String upImageReverse = picUrls[1];
                                    modifyTask = new ModifyMaster().executeOnExecutor(Executors.newCachedThreadPool(), masters, temple, templeCityId, name,
                                            "", myself, number, upImagePositive, upImageReverse, "","", rotationType);
                                } else {
                                    Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_reverse), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getContext(), getString(R.string.temple_auth_identifi_up_positive), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getContext(), getString(R.string.input_myself_introduce), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.input_master_number), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.input_master_temple), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(getContext(), getString(R.string.input_master_name), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getContext(), getString(R.string.input_name), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 选择获取图片方式
     */
    public void showPhotoDialog() {
        try {
            photoDialog = new Dialog(getContext(), R.style.Dialog);
            // The layout must contain text_photo, text_albums and text_cancel, because the views
            // looked up from it are used without null checks.
            photoDialog.setContentView(R.layout.dialog_modify_image);//相册或者拍照
            TextView text_photo = (TextView) photoDialog.findViewById(R.id.text_photo);
            TextView text_albums = (TextView) photoDialog.findViewById(R.id.text_albums);
            TextView text_cancel = (TextView) photoDialog.findViewById(R.id.text_cancel);
            //拍照
            text_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    photoDialog.dismiss();
                }
            });
            //相册选择
            text_albums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                        } else {
                            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                        }
                        startActivityForResult(intent, REQUEST_PICK);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    photoDialog.dismiss();
                }
            });
            //取消操作
            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.dismiss();
                }
            });
            photoDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = photoDialog.getWindow();
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);

            // The dialog takes 90% of the screen width, for example 1080 px gives 972 px, and sits
            // at the bottom.
            int width = (int)(d.widthPixels * 0.9);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;

            dialogWindow.setAttributes(lp);
            photoDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            photoDialog.show();

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is started only when external storage is mounted; EXTRA_OUTPUT makes it
            // write straight to imagePath, which onActivityResult then reads.
            if (MasterFormFragment.isSdCardMounted()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(getContext(), new File(imagePath)));
                startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                Toast.makeText(getContext(), getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 判断SDCard是否可用
     */
    public static boolean isSdCardMounted() {
        boolean can = false;
        try {
            // Also returns false when the storage-state check throws, because can keeps its
            // initial value.
            can = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return can;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_CAPTURE:
                        // A capture needs no extra step because the camera already wrote
                        // imagePath; the code after the switch uploads it.
                        break;
                    case REQUEST_PICK:
                        if (data == null) {
                            return;
                        }
                        //选取的图片Uri，压缩后写入原始图像路径
                        Uri pickUri = data.getData();
                        // Compresses the picked image into imagePath with the argument 30, so both
                        // sources share the upload path below.
                        BitmapUtil.compressToFile(getContext(), pickUri, imagePath, 30);
                        break;
                    default:
                        // Unknown request codes return early so nothing is uploaded for them.
                        return;
                }
                File file = new File(imagePath);
                if (file.exists()) {
                    // The file is decoded and saved again with ChatUtil before its bytes are read
                    // into imageBytes. With no network the bytes are read but no upload starts and
                    // no message is shown.
                    Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(decodeFile, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    if (Common.isNetworkAvailable(getContext())) {
                        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views, then dismisses the dialog and cancels the tasks. AsyncTask does not
        // call onPostExecute for a cancelled task, so their result handlers do not run after this.
        ButterKnife.unbind(this);
        if (cityDialog != null) {
            cityDialog.dismissCancel();
            cityDialog = null;
        }
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }

        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (modifyTask != null) {
            modifyTask.cancel(true);
            modifyTask = null;
        }

    }

    private AsyncTask submitTask;
    private AsyncTask modifyTask;

    /**
     * 上传图片
     */
    private AsyncTask upImageTask;

    /**
     * Uploads imageBytes and records the returned URL for the current slot; the String array
     * passed to execute is not read.
     */
    class UpImage extends AsyncTask {
        String errorMsg = "";

        private UpImage() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showUploadResult((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        protected String uploadImage(String... params) {
            String resultCode = "";
            try {
                // The session id goes into the query string and the reply must be JSON with
                // succeed and msg; msg holds the image URL on success and the error text
                // otherwise.
                String originUrl = Http.httpImgUrlConnection("https://images.example:9010/?t=11&id=" + MainApplication.sessionId + "&f=.jpg"
                        , imageBytes, false);
                if (null != originUrl) {
                    JSONObject json = new JSONObject(originUrl);
                    boolean succeed = json.getBoolean("succeed");
                    String msg = json.getString("msg");
                    if (succeed) {

                        // picIndex is read when the upload finishes; because this runs on a
                        // background thread, the delete icons are changed through post, which runs
                        // the change on the UI thread.
                        picUrls[picIndex] = msg;
                        if (!"".equals(picUrls[0])) {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgUp.setVisibility(View.GONE);
                                }
                            });
                        }
                        if (!"".equals(picUrls[1])) {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            deleteImgUp.post(new Runnable() {
                                @Override
                                public void run() {
                                    deleteImgDown.setVisibility(View.GONE);
                                }
                            });
                        }
                        // Result codes: 10001 upload stored, 10002 server refused with its msg,
                        // 10003 empty reply, 10004 exception; only 10001 makes showUploadResult
                        // load the image, and the others show errorMsg.
                        resultCode = "10001";
                    } else {
                        errorMsg = msg;
                        resultCode = "10002";
                    }
                } else {
                    errorMsg = getString(R.string.no_data_error);
                    resultCode = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                errorMsg = getString(R.string.no_data_error_service);
                resultCode = "10004";
            }
            return resultCode;
        }

        protected void showUploadResult(String code) {
            super.onPostExecute(code);
            try {
                dismissLoading();
                if ("10001".equals(code)) {
                    // Shows the newly stored URL in the slot view chosen by the last slot tap.
                    ImageLoadingManage.loadUrlImage(picUrls[picIndex],targetImage);
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }


    /**
     * Sends a new application in the background and reports the server's Integer result on the UI
     * thread.
     */
    class PostForMaster extends AsyncTask {
        private PostForMaster() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestPost(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showPostResult((Integer) o);
        }

        protected Integer requestPost(Object... request) {
            Integer result = null;
            try {
                // The casts assume the exact order and types that submitNew passes, so a String
                // where an Integer is expected throws ClassCastException, which is caught and
                // gives a null result.
                Object[] appCall = AppCallPost.PostForMaster((String) request[0], (String) request[1]
                        , (Integer) request[2], (String) request[3], (String) request[4],
                        (String) request[5], (String) request[6], (String) request[7], (String) request[8],
                        (String) request[9], (String) request[10],(Integer) request[11]);
                Type type = new TypeToken<Integer>() {
                }.getType();
                // DataHandle turns the call into an Integer; any exception leaves result null.
                result = new DataHandle<>(0).appCallPost(appCall, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showPostResult(Integer result) {
            super.onPostExecute(result);
            // Only a positive result counts as success and opens MasterEnterActivity; null, zero
            // or a negative value shows the failure toast.
            if (result != null && result > 0) {
                Toast.makeText(getContext(), "申请成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "申请失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends a change to an existing entry, with the same argument layout and result handling as
     * PostForMaster but calling AppCallPost.ModifyMaster.
     */
    class ModifyMaster extends AsyncTask {
        private ModifyMaster() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestModify(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showModifyResult((Integer) o);
        }

        protected Integer requestModify(Object... request) {
            Integer result = null;
            try {
                // The casts rely on the order and types that submitModify passes: index 2 city id
                // and index 11 rotationType as Integer, and the rest as String.
                Object[] appCall = AppCallPost.ModifyMaster((String) request[0], (String) request[1]
                        , (Integer) request[2], (String) request[3], (String) request[4],
                        (String) request[5], (String) request[6], (String) request[7], (String) request[8],
                        (String) request[9], (String) request[10],(Integer) request[11]);
                Type type = new TypeToken<Integer>() {
                }.getType();
                result = new DataHandle<>(0).appCallPost(appCall, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showModifyResult(Integer result) {
            super.onPostExecute(result);
            // A positive result means the change was accepted and opens MasterEnterActivity;
            // anything else, including null after an exception, shows the failure toast.
            if (result != null && result > 0) {
                Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MasterEnterActivity.class));
            } else {
                Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
