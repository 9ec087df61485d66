/*
 * Shows the files shared in a group (the GxData passed in) as a paged list, filtered by tabs, and
 * lets users with the right class add images, recorded audio or picked files and delete their
 * items. A type-94 EventBus message does the first load; tab clicks set fileType and call
 * onRefresh, which starts a ListFilePost that reads fileType and pageIndex in the background and
 * appends results into fileList, which the adapter displays. Uploads go in two steps, sending the
 * bytes to a file server and then registering the returned reference through AppCallPost.PostFile,
 * after which the list reloads. Tapping a row opens an image or document or plays audio, looking
 * first in local folders, then the temp folder, else downloading. The mediaPlayer/playingImage
 * pair and the task fields are shared state that onRefresh, onLoadMore and onDestroyView clean up.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.entity.DtoGroupFileSimple;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gongxiu.activity.GxCatDocActivity;
import britenex.buddha.gongxiu.adapter.MediaAdapter;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.FileManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.loading.ChasingDots;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing LoadingListener makes the SuperRecyclerView call onRefresh on pull-down and
 * onLoadMore on scroll to the end.
 */
public class DataFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private static final String TAG = "DataFragment";
    /**
     * These fields are filled by the generated ViewBinder in onCreateView and set to null again in
     * onDestroyView.
     */
    @Bind(R.id.recyclerveiw)
    SuperRecyclerView mRecyclerveiw;
    @Bind(R.id.data_all)
    TextView mDataAll;
    @Bind(R.id.data_audio)
    TextView mDataAudio;
    @Bind(R.id.data_photo)
    TextView mDataPhoto;
    @Bind(R.id.data_file)
    TextView mDataFile;
    @Bind(R.id.loading_image)
    ImageView mLoadingImage;
    @Bind(R.id.data_add)
    ImageView mDataAdd;
    @Bind(R.id.data_audio_btn)
    GXAudioText mDataAudioBtn;
    @Bind(R.id.data_ll)
    LinearLayout mDataLl;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;
    /**
     * The group being shown: getId scopes listing and uploads, getUserClassId decides who may add
     * and delete.
     */
    GxData gxData;
    /**
     * At most one player exists at a time: every path that starts playback or reloads the list
     * stops and releases the previous one first.
     */
    MediaPlayer mediaPlayer;
    /**
     * Icon of the row whose audio is playing, reset to the microphone image when playback ends or
     * another row starts.
     */
    ImageView playingImage;
    /**
     * Task handles are kept only so onDestroyView can cancel them.
     */
    AsyncTask uploadTask;
    AsyncTask deleteTask;
    private MediaAdapter adapter;
    private ArrayList<DtoGroupFileSimple> fileList;
    private RecyclerViewManage recyclerViewManage;
    private ChasingDots loadingDrawable;
    private AsyncTask listTask;
    /**
     * One-based page number, reset to 1 by onRefresh and raised by onLoadMore; ListFilePost clears
     * the list only when it is 1.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Filter sent to the server: 0 all, 1 images, 2 audio, 4 documents, the same codes openItem
     * switches on.
     */
    private int fileType;
    /**
     * Makes only the first type-94 message trigger the initial load.
     */
    private boolean loaded = false;
    /**
     * Upload kind chosen in handleAction (1 image, 2 audio, 4 file) and passed to PostFile by
     * UpFilePost.
     */
    private int uploadType;
    /**
     * Result codes for the gallery and camera intents; 200 is used separately for the permission
     * and settings flow.
     */
    private  final static int REQUEST_CAMERA=3;
    private final static int REQUEST_PICK_IMAGE=4;
    /**
     * One fixed temp file is shared by the camera output and the compressed gallery pick, so each
     * new image overwrites the last.
     */
    private String photoPath="";
    private AsyncTask imageUploadTask;
    /**
     * Filled on the main thread in onActivityResult and read by UpImage in the background.
     */
    private byte[] imageBytes;

    /**
     * The group is put both in the field and in the arguments, because the framework recreates
     * fragments through the empty constructor and restores only the arguments.
     */
    public static DataFragment newInstance(GxData data) {
        DataFragment fragment = new DataFragment();
        fragment.gxData = data;
        Bundle args = new Bundle();
        args.putSerializable("GxData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the field is empty, that is after recreation, is the group read back from the
        // arguments.
        if (gxData == null && getArguments() != null) {
            gxData = (GxData) getArguments().getSerializable("GxData");
        }
    }

    public DataFragment() {
        // Required empty public constructor
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_data, null);
        ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, so type-94 messages are only
        // handled while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 获取一些权限
     */
    private void requestPermissions() {
        // Runtime permissions exist only from API 23; below that nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            boolean b = false;
            for (String str : PERMISSIONS) {
                // One missing permission is enough to request both again.
                if (ContextCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                    b = true;
                    break;
                }
            }
            // Request code 200 is the one onRequestPermissionsResult checks.
            if (b) ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 200) {
                boolean b = true;
                // PERMISSION_GRANTED is 0, so any nonzero entry (denied is -1) marks the request
                // as failed.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != 0) {
                        b = false;
                        break;
                    }
                }
                // On any denial the app's system settings page opens with request code 200, so the
                // user can grant the permission by hand.
                if (!b) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                    intent.setData(uri);

                    this.startActivityForResult(intent, 200);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings with RESULT_OK re-runs the check, and it asks again if still
        // missing.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            requestPermissions();
        }
        // Both image sources end in photoPath: a gallery pick is compressed into it here, while
        // the camera wrote there directly through EXTRA_OUTPUT; any other request code returns
        // before the upload.
        if (resultCode==Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_PICK_IMAGE:
                        if (data!=null) {
                            BitmapUtil.compressToFile(this.getContext(), data.getData(), photoPath, 30);
                        } else {
                            return;
                        }
                        break;
                    case REQUEST_CAMERA:
                        break;
                    default:
                        return;
                }
                // Continues only if the image file was produced; the bytes are read here on the
                // main thread for UpImage to send.
                File file = new File(photoPath);
                if (file.exists()) {
                    ChatUtil.saveBitmap(BitmapFactory.decodeFile(photoPath), photoPath);
                    this.imageBytes = Utils.readFileBytes(this.photoPath);
                    // Without a network nothing is uploaded and no message is shown.
                    if (Common.isNetworkAvailable(this.getContext())) {
                        ExecutorService executorService;
                        executorService = Executors.newCachedThreadPool();
                        // The empty string argument is not read by UpImage.
                        this.imageUploadTask = new UpImage().executeOnExecutor(executorService, "");
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initRecyclerView creates the adapter that initListeners attaches to, and
        // the photo path must be set before any camera or gallery result arrives.
        initPhotoPath();
        initRecyclerView();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tasks are cancelled after unbinding; a cancelled AsyncTask does not run onPostExecute,
        // so no result touches the now-null views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (this.listTask!=null) {
            this.listTask.cancel(true);
            this.listTask = null;
        }
        if (this.uploadTask!=null) {
            this.uploadTask.cancel(true);
            this.uploadTask = null;
        }
        if (this.deleteTask!=null) {
            this.deleteTask.cancel(true);
            this.deleteTask = null;
        }
        if (this.imageUploadTask!=null) {
            this.imageUploadTask.cancel(true);
            this.imageUploadTask = null;
        }
    }
    private  void initPhotoPath() {
        // The path is fixed, so each capture replaces the previous file.
        photoPath = PathUtil.getTempPath()+"/authentication_image.jpg";
    }

    private void initRecyclerView() {
        // fileList is the adapter's backing list; ListFilePost clears and appends to it and the
        // adapter shows those changes.
        fileList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new MediaAdapter(getContext(), fileList);
        mRecyclerveiw.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecyclerveiw, adapter,
                recyclerViewManage.createLinearLayoutManager(1));

        loadingDrawable = new ChasingDots();
        // The animated drawable lives in mLoadingImage and is started and stopped by the list and
        // delete tasks.
        loadingDrawable.setColor(getResources().getColor(R.color.color_ffccad52));
        mLoadingImage.setImageDrawable(loadingDrawable);
    }

    private void initListeners() {
        try {
            // The menu listeners on media_text2 and media_text4 are attached only for permitted
            // users, but openItem runs for every click.
            adapter.setOnItemChildClickListener(new MediaAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseViewHolder holder, final DtoGroupFileSimple simple,  int position) {
                    // the owner of an item (user class 2) or user class 1 may open the item menu
                    if ((gxData.getUserClassId()==2 &&MainApplication.userInfo!=null&&
                            MainApplication.userInfo.getCode().equals(simple.getCode()))
                      || gxData.getUserClassId()==1) {
                        holder.setOnClickListener(R.id.media_text2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showItemDialog(holder, simple);
                            }
                        });
                        holder.setOnClickListener(R.id.media_text4, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showItemDialog(holder, simple);
                            }
                        });
                    }
                    openItem(holder, simple);
                }
            });
            // The recorded file's path and duration in seconds go to UpFilePost, which uses the
            // duration as the length when uploadType is 2.
            mDataAudioBtn.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onRecordFinished(String path, int time) {
                    LogUtil.getInstance().logDebug(TAG, "setOnPathCallBack: "+time);
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    // The new task replaces the stored handle, so onDestroyView can cancel only
                    // the most recent upload.
                    uploadTask=  new UpFilePost().executeOnExecutor(executorService, path,Integer.toString(time));
                }
            });
            // Record start and move post a type-13 message with false, the end posts it with true;
            // the end also undoes what handleAction case 10 did, showing the add button and tab
            // row and hiding the record button.
            mDataAudioBtn.setOnTouchListener(new GXAudioText.OnTouchListener() {
                @Override
                public void onRecordStart() {
                    EventBus.getDefault().post(new EventBusMessage(13,false));
                }

                @Override
                public void onRecordMove() {
                    EventBus.getDefault().post(new EventBusMessage(13,false));
                }

                @Override
                public void onRecordEnd() {
                    EventBus.getDefault().post(new EventBusMessage(13,true));
                    mDataAdd.setVisibility(View.VISIBLE);
                    mDataAudioBtn.setVisibility(View.GONE);
                    mDataLl.setVisibility(View.VISIBLE);
                }
            });
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * For type 94 the first delivery selects the All tab and loads page 1; every delivery
     * re-evaluates the add button, since the user class may differ.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        switch (busMessage.getType()) {
            case 94:
                if (!loaded) {
                    highlightTab(mDataAll, mDataAudio,mDataPhoto, mDataFile);
                    fileType = 0;
                    onRefresh();
                    loaded = true;
                }
                updateAddButton();
                break;
            default:
                break;
        }
    }

    /**
     * Each tab highlights itself, sets fileType and reloads from page 1; the add button opens a
     * chooser whose choice goes to handleAction.
     */
    @OnClick({R.id.data_all, R.id.data_audio,
                 R.id.data_file, R.id.data_photo,
                R.id.data_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_all:
                highlightTab(mDataAll, mDataAudio ,mDataPhoto, mDataFile);
                fileType = 0;
                onRefresh();
                break;
            case R.id.data_audio:
                highlightTab( mDataAudio, mDataAll,mDataPhoto, mDataFile);
                fileType = 2;
                onRefresh();
                break;
            case R.id.data_file:
                highlightTab( mDataFile,mDataAll, mDataAudio, mDataPhoto);
                fileType = 4;
                onRefresh();
                break;
            case R.id.data_photo:
                highlightTab(mDataPhoto,mDataAll, mDataAudio, mDataFile);
                fileType = 1;
                onRefresh();
                break;
            case R.id.data_add:
                new DialogManage().showAddDataDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                    @Override
                    public void onClick(int type) {
                        handleAction(type);
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Playback stops before reloading because the rows, including the one whose icon is
        // animating, are replaced.
        if (mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A refresh always starts from page 1, which ListFilePost takes as a signal to clear the
        // list.
        pageIndex = 1;
        ExecutorService executor = Executors.newCachedThreadPool();
        listTask = new ListFilePost().executeOnExecutor(executor);
    }

    @Override
    public void onLoadMore() {
        if (mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Raised before the task starts: after a first page of 15 items, load more asks for page 2
        // with the same fileType.
        pageIndex++;
        ExecutorService executor = Executors.newCachedThreadPool();
        listTask = new ListFilePost().executeOnExecutor(executor);
    }

    private void updateAddButton() {
        // Only user classes 1 and 2 may add data; any other class hides the button.
        if (gxData.getUserClassId() == 1 ||
                gxData.getUserClassId() == 2) {
            mDataAdd.setVisibility(View.VISIBLE);
        }
        else {
            mDataAdd.setVisibility(View.GONE);
        }
    }
    /**
     * Dispatches the chooser's codes: 11 image, 10 audio recording, 12 file pick, 20 hides the add
     * button, 21 shows it again; unknown codes do nothing.
     */
    private void handleAction(int type) {
        try {
            switch (type) {
                case 11:
                    // Set before the source dialog so a later upload carries the image kind.
                    this.uploadType = 1;
                    new DialogManage().showMediaPhotoDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int type) {
                            switch (type){
                                case 1://相册
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // The picked image returns through onActivityResult with
                                    // REQUEST_PICK_IMAGE.
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                    break;
                                case 2://相机
                                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                        int REQUEST_CODE_CONTACT = 1;
                                        String[] permissions = {Manifest.permission.CAMERA};
                                        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                            // When camera permission is missing, only the request
                                            // is made with code 1; the camera is not opened in
                                            // this pass.
                                            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE_CONTACT);
                                        }
                                        else {
                                            openCamera();
                                        }
                                    } else {
                                        openCamera();
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                case 10:
                    // Audio mode asks for recording and storage permissions, then hides the tab
                    // row and the add button's row and shows the record button until onRecordEnd
                    // swaps them back.
                    requestPermissions();
                    this.uploadType = 2;
                    this.mDataAudioBtn.setVisibility(View.VISIBLE);
                    this.mDataLl.setVisibility(View.GONE);
                    break;
                case 12:
                    this.uploadType = 4;
                    // The picker's callback passes only a path, so UpFilePost gets no duration and
                    // keeps the file size as the length.
                    GCMedia.getInstance().selectFile(getActivity(), new GCMediaCall(){

                        @Override
                        public void onMediaResult(String file) {
                            ExecutorService executor = Executors.newCachedThreadPool();
                            uploadTask = new UpFilePost().executeOnExecutor(executor, file);
                        }
                    });
                    break;
                case 20:
                    this.mDataAdd.setVisibility(View.GONE);
                    break;
                case 21:
                    // Showing the add button while recording would put it back over the record
                    // button, so case 21 waits until the recorder is hidden.
                    if (this.mDataAudioBtn.getVisibility()==View.GONE) {
                        this.mDataAdd.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
    /**
     * The camera writes its full image to photoPath through a Uri from Utils.getFileUri; when
     * external storage is not mounted, a toast appears and no capture starts.
     */
    final void openCamera(){
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            boolean isSDCardExist = isSdCardAvailable();
            if (isSDCardExist) {
                File photoFile = new File(photoPath);
                Uri uri = Utils.getFileUri(getActivity(), photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
            else {
                Toast.makeText(getActivity(),getString(R.string.not_found_sdcard),Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
    /**
     * Returns false when storage is not mounted or the state lookup throws.
     */
    public static boolean isSdCardAvailable() {
        boolean available = false;
        try {
            String state = Environment.getExternalStorageState();
            available = state.equals(Environment.MEDIA_MOUNTED);
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return  available;
    }
    /**
     * The first tab gets the highlight color and the other three turn black, so callers pass the
     * selected tab first.
     */
    private void highlightTab(TextView tab1, TextView tab2,
                              TextView tab3, TextView tab4) {
        try {
            tab1.setTextColor(getResources().getColor(R.color.color_ffccad52));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            tab4.setTextColor(getResources().getColor(R.color.black));
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void showItemDialog(final BaseViewHolder holder, final DtoGroupFileSimple simple) {
        try {
            // Only option 1 of the notice dialog leads on, to a yes/no confirmation; cancel does
            // nothing.
            new DialogManage().showDeleteNoticeDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                @Override
                public void onClick(int type) {
                    switch (type){
                        case 1:
                            new DialogManage().showCb2Dialog(getActivity(), getResources().getString(R.string.delete_yes_no), getResources().getString(R.string.cancel),
                                    getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                        @Override
                                        public void onConfirm() {
                                            ExecutorService executorService = Executors.newCachedThreadPool();
                                            // Group ID and file ID are passed as the task's two
                                            // Integer parameters.
                                            deleteTask = new DelFilePost().executeOnExecutor(executorService, simple.getGroupId(),
                                                    simple.getId());
                                        }
                                    });
                            break;
                    }
                }
            });
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }
    /**
     * Type IDs other than 1, 2 and 4 are ignored on tap.
     */
    final void openItem(BaseViewHolder holder, DtoGroupFileSimple simple) {
        switch (simple.getTypeId()) {
            case 1:
                openImage(simple.getFileUrl());
                break;
            case 2:
                playAudio(holder, simple.getFileUrl());
                break;
            case 4:
                openDocument(simple.getFileUrl());
                break;
        }
    }

    private void openImage(String fileUrl) {
        try {
            String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getGongxiuPhotoPath(), fileName))
            {
                String path = PathUtil.getGongxiuPhotoPath() + fileName;
                final ArrayList<String> list = new ArrayList<>();
                list.add("file:///" + path);
                Common.previewImages(getContext(), 0, list, true,false);
            }
            else if (FileUtil.isFileExists(PathUtil.getTempPath(), fileName)){
                final String path = PathUtil.getTempPath() + fileName;
                final ArrayList<String> list = new ArrayList<>();
                list.add("file:///" + path);
                Common.previewImages(getContext(), 0, list, true,false);
            }
            else {
                FileUtil.download(getActivity(), fileUrl,
                        PathUtil.getTempPath() + fileName, new FileManage.FileManageInterf() {
                            @Override
                            public void onSuccess(String fileName) {
                                final ArrayList<String> list = new ArrayList<>();
                                list.add("file:///" + fileName);
                                Common.previewImages(getContext(), 0, list, true,false);
                                // After a download the new local path is also broadcast as a
                                // type-46 message.
                                EventBus.getDefault().post(new EventBusMessage(46, fileName));
                            }
                            @Override
                            public void onFailure(String title, String content) {
                                Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Same three-step lookup as openImage, using the text folder; the viewer activity gets the
     * file name and full path as extras.
     */
    private void openDocument(String fileUrl) {
        try {
            final String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getGongxiuTxtPath(), fileName)) {
                startActivity(new Intent(getContext(), GxCatDocActivity.class)
                        .putExtra("file_name", fileName)
                        .putExtra("file_path",
                                PathUtil.getGongxiuTxtPath() + fileName));
            } else if (FileUtil.isFileExists(PathUtil.getTempPath(), fileName)){
                startActivity(new Intent(getContext(), GxCatDocActivity.class)
                        .putExtra("file_name", fileName)
                        .putExtra("file_path",
                               PathUtil.getTempPath() + fileName));
            }
            else  {
                FileUtil.download(getActivity(), fileUrl, PathUtil.getTempPath() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onSuccess(String path) {
                        startActivity(new Intent(getContext(), GxCatDocActivity.class)
                                .putExtra("file_name", fileName)
                                .putExtra("file_path", path));
                    }
                    @Override
                    public void onFailure(String title, String content) {
                        Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void playAudio(final BaseViewHolder holder, String fileUrl) {
        try {
            // Any running playback stops and the previous row's icon is reset before the tapped
            // row becomes playingImage.
            if (mediaPlayer!=null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (playingImage!=null) {
                Utils.stopAnimation(playingImage);
                playingImage.setImageResource(R.drawable.gongxiu_micc);
            }
            playingImage = holder.getView(R.id.media_image1);
            String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getGongxiuAudioPath(), fileName)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(PathUtil.getGongxiuAudioPath() + fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    if (playingImage!=null) {
                        Utils.playAnimation(playingImage, R.drawable.gx_audio_playing);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } else if (FileUtil.isFileExists(PathUtil.getTempPath(), fileName)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(PathUtil.getTempPath() + fileName);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    if (playingImage!=null) {
                        Utils.playAnimation(playingImage, R.drawable.gx_audio_playing);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            else {
                // After a download, playAudio runs again with the value the download reports,
                // repeating the lookup and playback for the same row.
                FileUtil.download(getActivity(), fileUrl, PathUtil.getTempPath() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onSuccess(String fileName) {
                        playAudio(holder, fileName);
                    }

                    @Override
                    public void onFailure(String title, String content) {
                        Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // In the download branch the player is still null here; the later call of playAudio
            // sets its own listener.
            if (mediaPlayer!=null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override

                    public void onCompletion(MediaPlayer mp) {
                        // When playback ends, the player is released and the row icon returns to
                        // the microphone image.
                        if (mediaPlayer!=null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (playingImage!=null) {
                            Utils.stopAnimation(playingImage);
                            playingImage.setImageResource(R.drawable.gongxiu_micc);
                        }
                    }

                });
            }
        }
        catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Deletes one file by group ID and file ID; a result of 0, the default when the call throws,
     * is treated as failure and nothing reloads.
     */
    class DelFilePost extends AsyncTask<Integer,Void,Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            Integer result = 0;
            try {
                // The server call takes the file ID as a string.
                Object[] appCallPost = AppCallPost.DelFile(params[0], Integer.toString(params[1]));
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(0);
                result = dataHandle.appCallPost(appCallPost, new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return result;
        }
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // The spinner started in onPreExecute is stopped whether or not the delete worked.
                if (loadingDrawable != null) {
                    loadingDrawable.stop();
                    mLoadingImage.setVisibility(View.GONE);
                }
                if (integer!=0) {
                    onRefresh();
                }
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (loadingDrawable!=null) {
                    loadingDrawable.start();
                    mLoadingImage.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Takes a file path and, for audio, a duration in seconds; it uploads the bytes, then
     * registers the returned reference with uploadType, length and group ID; it returns 0 on any
     * failure.
     */
    class UpFilePost extends AsyncTask<String, Void, Integer> {
        private GCDialog dialog;
        @Override
        protected Integer doInBackground(String... params) {
            try {
                String path = params[0];
                FileUtil.exists(path);

                FileUtil.getFileName(path, true);
                int fileLen = FileUtil.getFileSize(path);
                ChatUtil.saveBitmap(BitmapFactory.decodeFile(path), path);
                byte[] bytes = FileUtil.readBytes(path);
                // for audio the length sent is the recorded duration
                if (uploadType == 2) {
                    // Example: a 12-second recording passes "12", so fileLen becomes 12 instead of
                    // the byte count.
                    int mediaSecond = Integer.parseInt(params[1]);
                    fileLen = mediaSecond;
                }
                String filePath = "https://files.upload.example:9010/?t="+11+"&id="+ MainApplication.sessionId+
                        "&f="+ ".jpg";
                // The response is JSON with a boolean "succeed" and a "msg" that holds the
                // server's file reference on success.
                String fileJson = Http.httpImgUrlConnection(filePath, bytes,false);
                LogUtil.getInstance().logDebug(TAG, "doInBackground: "+fileLen);
                if (fileJson!=null) {
                    try {
                        JSONObject fileObject = new JSONObject(fileJson);
                        boolean succeed = fileObject.getBoolean("succeed");
                        if (succeed) {
                            String fp = fileObject.getString("msg");
                            return new DataHandle<Integer>(0)
                                    .appCallPost(AppCallPost.PostFile(uploadType, fp, fileLen, gxData.getId()),
                                            new TypeToken<Integer>() {
                                            }.getType()).getResult();
                        }
                        // A response that parses but reports failure gives 0, as do a null
                        // response and a JSON error.
                        return 0;
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return 0;
        }
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer!=0) {
                    Toast.makeText(getContext(), getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                    onRefresh();
                }
                // The loading dialog from onPreExecute is dismissed on success and on failure.
                if (dialog!=null) {
                    dialog.dismissCancel();
                }
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                dialog = new DialogManage().showLoadingDialog(getActivity());
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Uploads imageBytes prepared in onActivityResult, always as kind 1, with the size of the file
     * at photoPath as the length.
     */
    class UpImage extends AsyncTask<String, Void, Integer> {
        String fm ="";
        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                String filePath = "https://files.upload.example:9010/?t="+ 11+
                        "&id="+ MainApplication.sessionId+
                        "&f=" + ".jpg";
                String fileJson = Http.httpImgUrlConnection(filePath, imageBytes, false);
                if (fileJson != null) {
                    JSONObject fileObject = new JSONObject(fileJson);
                    boolean succeed = fileObject.getBoolean("succeed");
                    // On failure the server's message is kept in fm; onPostExecute acts only on a
                    // nonzero result.
                    String msg = fileObject.getString("msg");
                    result = 0;
                    if (succeed) {
                        int fileLen = FileUtil.getFileSize(photoPath);
                        result = new DataHandle<Integer>(result)
                                .appCallPost(AppCallPost.PostFile(1, msg, fileLen,gxData.getId()),
                                        new TypeToken<Integer>() {
                                        }.getType()).getResult();
                    }
                    else {
                        fm = msg;
                    }
                }
                else {
                    // A null response leaves result at 0, so nothing reloads.
                    fm =getString(R.string.no_data_error);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                fm =getString(R.string.no_data_error_service);
                result = 0;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer != 0) {
                    onRefresh();
                    Toast.makeText(getContext(), getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
    /**
     * Loads one page for the current fileType; fileType and pageIndex are read in the background,
     * so a tab change before it runs changes what it fetches.
     */
    class ListFilePost extends AsyncTask<Void, Void, List<DtoGroupFileSimple>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (loadingDrawable!=null) {
                    loadingDrawable.start();
                }
                if (mLoadingImage!=null) {
                    mLoadingImage.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected List<DtoGroupFileSimple> doInBackground(Void... params) {
            List<DtoGroupFileSimple> dataList = null;
            try {
                Object[] appCallPost = AppCallPost.ListFile(gxData.getId(),
                        fileType, pageIndex, pageSize);
                // DataHandle's default is an empty list, while an exception leaves dataList null
                // and the list on screen unchanged.
                DataHandle<List<DtoGroupFileSimple>> dataHandle = new DataHandle<List<DtoGroupFileSimple>>(new ArrayList<DtoGroupFileSimple>());
                dataList = dataHandle.appCallPost(appCallPost, new TypeToken<List<DtoGroupFileSimple>>() {
                }.getType()).getResult();
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return dataList;
        }

        @Override
        protected void onPostExecute(List<DtoGroupFileSimple> dataList) {
            super.onPostExecute(dataList);
            try {
                // The spinner hides even when the request failed.
                if (loadingDrawable!=null) {
                    loadingDrawable.stop();
                }
                if (mLoadingImage!=null) {
                    mLoadingImage.setVisibility(View.GONE);
                }
                if (dataList!=null) {
                    // Page 1 replaces the content; later pages append to it.
                    if (pageIndex == 1) {
                        fileList.clear();
                    }
                    // The empty view shows only when nothing is listed and this page is empty: a
                    // refresh returning 0 items shows it, while a load more returning 0 after 15
                    // items keeps the list.
                    if (fileList.size()<=0) {
                        if (dataList.size()<=0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            mRecyclerveiw.setVisibility(View.GONE);
                            return;
                        }
                    }
                    noDataLayout.setVisibility(View.GONE);
                    mRecyclerveiw.setVisibility(View.VISIBLE);
                    // appendData adds the page to fileList and updates the adapter and the
                    // recycler view.
                    recyclerViewManage.appendData(dataList, fileList, mRecyclerveiw, adapter);
                }
            }
            catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
