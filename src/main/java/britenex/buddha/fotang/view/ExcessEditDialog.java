/*
 * Presents a form for adding or editing an excess record: the giver's name, the recipient, their
 * relationship, a Buddha chosen from the local database, a dedication text and an optional photo.
 * onCreate binds the views, and fillData pre-fills them from the ExcessItemBean, if one was
 * passed, before any listener is attached. Photos come in through uploadImage, which uploads the
 * file in the background and keeps the returned value in picUrl. The start button validates the
 * fields, serializes them with Gson and hands them to ExcessOperatePresenter. The presenter
 * answers through the IExcessOperateV callbacks, which notify OnExcessCallback and close the
 * dialog on success.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessCommitBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.ExcessResultBean;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.fotang.interf.IExcessOperateV;
import britenex.buddha.fotang.presenter.ExcessOperatePresenter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EditTextWithDel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ExcessEditDialog extends Dialog implements View.OnClickListener, IExcessOperateV {

    private TextView saveBtn;
    private TextView startBtn;
    private LinearLayout huixiangLayout;
    EditTextWithDel huixiangEdit;//回向的内容
    private EditText relationshipEdit;//与超度者的关系
    TextView buddhaEdit;//超度佛
    private EditText personEdit;//被超度的人信息
    private EditText nameEdit;//超度者
    private ImageView addPhotoBtn;//显示图片
    private ImageView addPhotoDes;//添加图片的大图标
    private TextView addPhotoTxt;
    private ImageView closeBtn;//关闭按钮
    private OnExcessCallback callback;
    private MasterImageDialog masterImageDialog;
    private AsyncTask<String, String, String> upTask;
    ExcessChooseBuddhaDialog chooseBuddhaDialog;
    private ExcessOperatePresenter presenter;
    private ExcessItemBean excessItem;
    List<GDBuddhaBean> buddhas = new ArrayList<>();
    /**
     * buddhaId and buddhaIndex both start at 10 and keep that value until fillData finds a
     * matching Buddha or the chooser reports a selection. commit sends buddhaId as it stands, and
     * buddhaIndex is the row the chooser opens on.
     */
    int buddhaId = 10;
    int buddhaIndex = 10;
    /**
     * picUrl is the image value sent by commit. It starts empty, is seeded from an existing item
     * and is replaced only by a successful upload. localImagePath keeps the picked file so
     * onUploaded can preview it.
     */
    private String picUrl = "";
    private String localImagePath = "";

    public ExcessEditDialog(@NonNull Context context, int
            themeResId) {
        super(context, themeResId);
    }

    /**
     * A null excessItem makes commit call addExcess. A non-null one pre-fills the form and makes
     * commit call updateExcess with the item's id.
     */
    public ExcessEditDialog(@NonNull Context context, ExcessItemBean excessItem) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.excessItem = excessItem;
    }

    protected ExcessEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_excess_edit);

        saveBtn = findViewById(R.id.excess_save_btn);
        startBtn = findViewById(R.id.excess_start_btn);
        huixiangLayout = findViewById(R.id.excess_huixiang_layout);
        huixiangEdit = findViewById(R.id.excesser_huixiang);
        relationshipEdit = findViewById(R.id.excesser_releationship);
        buddhaEdit = findViewById(R.id.excess_buddha_edit);
        personEdit = findViewById(R.id.excess_person_edit);
        nameEdit = findViewById(R.id.excesser_edit);
        addPhotoBtn = findViewById(R.id.excess_add_photo_btn);
        addPhotoDes = findViewById(R.id.excess_add_photo_des);
        addPhotoTxt = findViewById(R.id.excess_add_photo_txt);
        closeBtn = findViewById(R.id.excess_close_btn);
        // Order matters here. fillData sets personEdit's text before setListeners adds its
        // TextWatcher, so a loaded item's dedication text isn't replaced by the generated one.
        fillData();
        onViewsReady();
        setListeners();
        setWindowStyle();
    }

    private void fillData() {
        try {
            // With the save button hidden, startBtn is the only way to submit; onClick has no case
            // for saveBtn anyway.
            saveBtn.setVisibility(View.GONE);
            // The filters cap both names at 6 characters, the relationship at 8 and the dedication
            // at 100. TextView applies filters in setText too, so longer pre-filled values are
            // cut.
            nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            personEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            relationshipEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});//与超度者的关系
            huixiangEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            addPhotoDes.setVisibility(View.GONE);
            GDBuddhaDao dao = new GDBuddhaDao(getContext());
            // queryAll may return null. It is swapped for an empty list so that the loop below,
            // the chooser and the index check in onClick can call size.
            buddhas = dao.queryAll();
            if (buddhas == null) {
                buddhas = new ArrayList<>();
            }
            if (excessItem != null) {
                if (!TextUtils.isEmpty(excessItem.getFromUserName())) {
                    nameEdit.setText(excessItem.getFromUserName());
                }
                if (!TextUtils.isEmpty(excessItem.getToUserName())) {
                    personEdit.setText(excessItem.getToUserName());
                }
                if (!TextUtils.isEmpty(excessItem.getRelationMemo())) {
                    relationshipEdit.setText(excessItem.getRelationMemo());
                }
                // The id must be positive and below the length of FoTangConstants.buddhaImageIds.
                // The loop has no break, so if several rows share the id the last one wins. If
                // none match, the field stays blank and buddhaId keeps 10.
                if (excessItem.getBuddhaId() > 0 && excessItem.getBuddhaId() < FoTangConstants.buddhaImageIds.length && buddhas != null) {
                    for (int i = 0; i < buddhas.size(); i++) {
                        if (excessItem.getBuddhaId() == buddhas.get(i).getBuddhaId()) {
                            buddhaEdit.setText(buddhas.get(i).getName());
                            buddhaIndex = i;
                            buddhaId = excessItem.getBuddhaId();
                        }
                    }
                }
                if (!TextUtils.isEmpty(excessItem.getMeritToContents())) {
                    huixiangEdit.setText(excessItem.getMeritToContents());
                }
                if (!TextUtils.isEmpty(excessItem.getPicUrl())) {
                    picUrl = excessItem.getPicUrl();
                    ImageLoadingManage.loadWithDefault(getContext(), excessItem.getPicUrl(), addPhotoBtn);
                }
            } else {
                // New records show the dizang string in the Buddha field, while buddhaId stays at
                // its default until the user picks one.
                buddhaEdit.setText(getContext().getString(R.string.dizang));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void onViewsReady() {

    }

    /**
     * Shows the dialog if it isn't showing, records the local path and starts UpImage on a newly
     * created cached thread pool. The returned value lands in picUrl, and the preview is updated
     * by onUploaded.
     */
    public void uploadImage(String filePath) {
        try {
            if (!isShowing())
                show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        localImagePath = filePath;
        upTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), filePath);
    }

    private void setListeners() {
        saveBtn.setOnClickListener(this);
        startBtn.setOnClickListener(this);
        buddhaEdit.setOnClickListener(this);
        addPhotoBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        personEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to the recipient field rebuilds the dedication from the
                // excess_huixiang_format template, replacing anything the user typed there. A
                // blank or whitespace-only entry clears it.
                try {
                    String persons = s.toString();
                    if (persons.trim().length() > 0) {
                        String str = String.format(getContext().getString(R.string.excess_huixiang_format), persons);
                        // The highlighted span always starts at character 40 of the formatted text
                        // and runs for the raw input length. For example, a 3-character name
                        // colours characters 40 to 43.
                        huixiangEdit.setText(TextViewUtil.getColorText(str, 40, 40 + persons.length(), ContextCompat.getColor(getContext(), R.color.color_ffccad52)));
                    } else {
                        huixiangEdit.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setWindowStyle() {
        Window window = getWindow();
        // A 20dp padding on every side of the decor view, together with MATCH_PARENT width, leaves
        // a margin around the centred dialog.
        int padding = Utils.dpToPx(getContext(), 20.0F);
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    /**
     * The task reads the file, posts its bytes with the session id and a .jpg type, and returns a
     * status string to the UI thread. errorMsg carries the text shown on failure.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            return upload(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            onUploaded(result);
        }

        protected String upload(String objItem) {
            // 10001 is the starting value and stands for success. 10002 means the server answered
            // succeed false, 10003 means the reply was empty, and 10004 means reading, sending or
            // parsing threw.
            String result = "10001";
            try {
                String compatPath = objItem;
                byte[] bytes = FileUtil.readBytes(compatPath);
                LogUtil.getInstance().logDebug("doInBackground", ": " + objItem);
                LogUtil.getInstance().logDebug("doInBackground", ": " + bytes.length);
                String sessionId = MainApplication.sessionId;
                String fileType = ".jpg";
                String url = "https://upload.example:9010/?t=18&id=" + sessionId
                        + "&f=" + fileType;
                String s = Http.httpImgUrlConnection(url, bytes, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + objItem);
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jo = new JSONObject(s);
                    boolean succeed = jo.getBoolean("succeed");
                    String msg = jo.getString("msg");
                    if (succeed) {
                        // On success the server's msg value becomes picUrl. It is written from the
                        // background thread and read later by commit.
                        picUrl = msg;
                    } else {//上传图片失败
                        errorMsg = msg;
                        result = "10002";
                    }
                } else {//无返回值默认为数据异常
                    errorMsg = getContext().getString(R.string.no_data_error);
                    result = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                //服务异常
                result = "10004";
                errorMsg = getContext().getString(R.string.no_data_error_service);
            }

            return result;
        }

        /**
         * Runs on the UI thread. On success it previews the local file, with default_image as the
         * placeholder; otherwise it toasts the errorMsg set by upload.
         */
        protected void onUploaded(String result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + result);
            super.onPostExecute(result);
            try {
                if ("10001".equals(result)) {
                    ImageLoadingManage.loadPlaceholder(getContext(), localImagePath, addPhotoBtn, R.drawable.default_image);
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.excess_start_btn:
                commit(true);
                break;
            case R.id.excess_buddha_edit:
                // A new chooser is built on each click and opens on the current buddhaIndex. Its
                // callback stores any index it gets, but it updates the text and buddhaId only
                // when the index lies within buddhas.
                chooseBuddhaDialog = new ExcessChooseBuddhaDialog(getContext(), buddhas, buddhaIndex);
                chooseBuddhaDialog.show();
                chooseBuddhaDialog.setCallback(new ExcessChooseBuddhaDialog.OnNextCallback() {
                    @Override
                    public void onNext(int selectIndex) {
                        buddhaIndex = selectIndex;
                        if (buddhaIndex < buddhas.size()) {
                            buddhaEdit.setText(buddhas.get(buddhaIndex).getName());
                            buddhaId = buddhas.get(selectIndex).getBuddhaId();
                        }
                        chooseBuddhaDialog.dismiss();
                    }
                });
                break;
            case R.id.excess_add_photo_btn://更换图片
                // Instead of picking an image here, the photo button posts an EventBusMessage with
                // code 335 to the default EventBus. uploadImage is the method that takes a file
                // path.
                EventBusMessage message = new EventBusMessage(335);
                EventBus.getDefault().post(message);
                break;
            case R.id.excess_close_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The giver's name is checked before the recipient's, and only the first missing one is
     * toasted; nothing is sent then. The relationship and dedication may be empty. Address,
     * createTime, memo and mobile are always sent blank.
     */
    private void commit(boolean isSubmit) {
        String excesser = nameEdit.getText().toString().trim();//超度人
        String excessPerson = personEdit.getText().toString().trim();//被超度的
        String huixiang = huixiangEdit.getText().toString().trim();//回向
        String relationship = relationshipEdit.getText().toString().trim();//与超度的关系
        if (TextUtils.isEmpty(excesser)) {
            Toast.makeText(getContext(), "请填写超度者信息", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(excessPerson)) {
            Toast.makeText(getContext(), "请填写被超度者信息", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(huixiang)) {
                huixiang = "";
            }
            if (TextUtils.isEmpty(relationship)) {
                relationship = "";
            }
            // A new presenter is made for each submit. Its replies arrive in onExcessSaved or
            // onExcessFailed.
            presenter = new ExcessOperatePresenter(getContext(), this);
            ExcessCommitBean excessCommitBean = new ExcessCommitBean();
            excessCommitBean.setAddress("");
            excessCommitBean.setBuddhaId(buddhaId);
            excessCommitBean.setCreateTime("");
            excessCommitBean.setFromUserName(excesser);
            excessCommitBean.setMeritToContents(huixiang);
            excessCommitBean.setMemo("");
            excessCommitBean.setMobile("");
            excessCommitBean.setPicUrl(picUrl);
            excessCommitBean.setRelationMemo(relationship);
            excessCommitBean.setToUserName(excessPerson);
            // Editing keeps the original record's id in the JSON, which is how updateExcess
            // targets the existing record instead of adding one.
            if (excessItem != null) {
                excessCommitBean.setId(excessItem.getId());
                String params = new Gson().toJson(excessCommitBean);
                presenter.updateExcess(params);
            } else {
                String params = new Gson().toJson(excessCommitBean);
                presenter.addExcess(params);
            }

        }
    }

    @Override
    public void onExcessResult(boolean success, ExcessResultBean result, int code, String message) {

    }

    /**
     * On success the callback receives the result before the dialog is dismissed. On failure the
     * dialog stays open for another try, and the message is toasted if it isn't empty.
     */
    @Override
    public void onExcessSaved(boolean success, ExcessResultBean result, String message) {
        try {
            if (success) {
                if (callback != null)
                    callback.onResult(result);
                dismiss();
            } else {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same handling as onExcessSaved: whichever presenter callback fires, the success flag alone
     * decides whether the dialog closes or a toast is shown.
     */
    @Override
    public void onExcessFailed(boolean success, ExcessResultBean result, String message) {
        try {
            if (success) {
                if (callback != null)
                    callback.onResult(result);
                dismiss();
            } else {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void setCallback(ExcessEditDialog.OnExcessCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the opener to receive the saved ExcessResultBean.
     */
    public interface OnExcessCallback {
        void onResult(ExcessResultBean bean);
    }
}
