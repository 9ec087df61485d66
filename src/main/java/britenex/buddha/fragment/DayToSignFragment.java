/*
 * Shows one NewsBean, passed in the fragment's arguments, as a card made of a logo, vertical text,
 * title, author and date. The card can be saved as an image or shared. Both buttons start
 * SetWallPaperTask with the integers (platform, image size, action). The task copies the card's
 * frame layout into a bitmap on the UI thread, writes it to a JPEG on a background thread and adds
 * it to the media store. For action 0 it also sets the bitmap as the wallpaper. It then reports
 * the outcome or goes on to sharing. The captured bitmap and the saved path are fragment fields
 * that the task shares between its steps.
 */
package britenex.buddha.fragment;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.view.TextViewVertical;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DayToSignFragment extends BaseFragment {

    private String logTag = "DayToSignFragment";

    @Bind(R.id.logo_day_sign)
    ImageView logoDaySign;
    @Bind(R.id.content)
    TextViewVertical content;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    @Bind(R.id.save_pic)
    TextView savePic;
    @Bind(R.id.share_pic)
    TextView sharePic;
    /**
     * Both this path and the bitmap below are fragment fields shared with SetWallPaperTask:
     * onPreExecute sets the bitmap, the background step sets the path, and showResult reads both.
     */
    private String savedImagePath;
    /**
     * 墙纸位图。
     */
    private Bitmap wallpaperBitmap;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_to_sign, null);
        // Binding has to happen before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    private void populateViews() {
        // With no arguments or no bean, the views stay empty and neither button gets a click
        // listener.
        if (getArguments() != null) {
            NewsBean bean = (NewsBean) getArguments().getSerializable("newsBean");

            if (bean != null) {
                if (bean.LogoUrl != null && !bean.LogoUrl.equals("")) {
                    Picasso.with(getContext()).load(bean.LogoUrl).into(logoDaySign);
                }

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // Screens narrower than 1440 px get text size 50 and wider ones get 60; for
                // example, a 1080-px-wide screen gives 50.
                if (width < 1440) {
                    content.setTextSize(50);
                } else {
                    content.setTextSize(60);
                }
                content.setLineWidth(100);
                content.setText(bean.getContents());
                title.setText(bean.getTitle());
                name.setText(bean.getAuthor());
                time.setText(TimeUtil.toChineseDate(bean.getPubTime()));
                if (TimeUtil.isToday(bean.getPubTime())) {
                    alrealySign.setVisibility(View.GONE);
                } else {
                    alrealySign.setVisibility(View.GONE);
                }
                // Passes false, which startWallpaperTask turns into action 1, so this button saves
                // to the gallery without setting a wallpaper.
                savePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startWallpaperTask(false);
                    }
                });
                sharePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so that shares which went through another app
        // can finish.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置墙纸，保存图片任务
     */
    private void startWallpaperTask(boolean isWallpaper) {
        try {
            SetWallPaperTask wallPaperTask = new SetWallPaperTask();
            Executor fullPool = Executors.newCachedThreadPool();
            // The arguments are (platform, image size, action). Here platform and size are 0, and
            // action is 0 for wallpaper or 1 for save.
            wallPaperTask.executeOnExecutor(fullPool, 0, 0, isWallpaper ? 0 : 1);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    final void showShareDialog() {
        DialogManage mDialogManage = new DialogManage();
        Activity context = getActivity();
        mDialogManage.showShareDialog(context, new ShareDialogInterf() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onShare(int platform) {
                if (ShareManage.isShareEnabled(getActivity(), 0x28)) {
                    // 0x28 is 40, passed as the share image size, with action 2. The chosen
                    // platform decides in showResult between opening the publish screen and
                    // sharing the bitmap.
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), platform, 0x28, 2);
                }
            }
        }, true);
    }

    /**
     * 异步设置墙纸图片类
     */
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Holds the real outcome; showResult uses this rather than the Boolean it receives.
         */
        private boolean saveSucceeded = false;
        /**
         * 操作动作：0=设为墙纸；1=保存到图库；2=分享
         */
        private int action = 0;

        /**
         * 分享对象
         */
        private int platform = 0;

        /**
         * 分享图片大小
         */
        private int shareImageSize = 40;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // The capture reads the view's drawing cache, so it has to run here on the UI
                // thread; createBitmap copies the cache so the copy survives when the cache is
                // disabled again on the next line.
                frameLayout.setClipToPadding(true);
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                wallpaperBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);
                frameLayout.setClipToPadding(false);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return saveWallpaperImage(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showResult(aBoolean);
        }

        protected Boolean saveWallpaperImage(Integer... params) {
            try {
                // The parameters are read in the order (platform, image size, action), matching
                // every executeOnExecutor call in this fragment.
                platform = params[0];
                shareImageSize = params[1];
                action = params[2];
                // If the capture in onPreExecute failed and left the bitmap null, nothing is saved
                // and the result is false.
                if (wallpaperBitmap == null) {
                    saveSucceeded = false;
                    return false;
                }
                // 保存图片
                savedImagePath = BitmapUtil.saveBitmap(wallpaperBitmap, PathUtil.getDownloadImagePath(), "fotang.jpg", 80);
                if (!TextUtils.isEmpty(savedImagePath)) {
                    // Also inserts the image into the media store and asks the media scanner to
                    // index the file, so it shows up in the gallery.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), wallpaperBitmap, savedImagePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(savedImagePath)));
                    getActivity().sendBroadcast(intent);
                    saveSucceeded = true;
                }


                // Only action 0 goes on to set the wallpaper; its success or failure overrides the
                // save result.
                if (action == 0 && wallpaperBitmap != null) {
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.getDesiredMinimumWidth();
                        wallpaperManager.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
                        wallpaperManager.setBitmap(wallpaperBitmap);
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.getDesiredMinimumWidth();
                        saveSucceeded = true;
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                        saveSucceeded = false;
                    }
                }


                return saveSucceeded;
            } catch (Exception ex) {
                ExCatch.handle(ex);
                if (wallpaperBitmap != null) {
                    wallpaperBitmap.recycle();
                }
                saveSucceeded = false;
                return false;
            }
        }

        /**
         * 线程结束显示结果
         *
         * @param result
         */
        protected void showResult(Boolean result) {
            try {
                dismissLoading();
                if (saveSucceeded) {
                    if (action == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (action == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        // A negative platform opens the dynamic-publishing screen with the saved
                        // image as a single media item instead of sending it to a share platform.
                        if (platform < 0) {
                            // 打开发布动态
                            List<MediasItem> mediasList = new ArrayList<MediasItem>();
                            MediasItem model = new MediasItem();
                            model.setItemId("certificate");
                            model.setMediaType(1);
                            model.setMediaPath(savedImagePath);
                            model.setThumbnailPath(savedImagePath);
                            model.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                            mediasList.add(model);

                            Bundle b = new Bundle();
                            b.putSerializable("media_result", model);
                            b.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivity(getActivity(), DynamicPulishActivity.class, b);
                        } else {
                            // Shares the captured bitmap at the image size taken from the task
                            // parameters.
                            new ShareManage().shareBitmap(getActivity(), platform, shareImageSize, wallpaperBitmap, 27, 0);
                        }
                    }
                } else {
                    // Only actions 0 and 1 report a failure; a failed share (action 2) shows
                    // nothing.
                    if (action == 0) {
                        showWallpaperError();
                    } else if (action == 1) {
                        showToast(getString(R.string.save_to_alum_error));
                    }
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


    private void showWallpaperError() {
        TipDialog dialog = new TipDialog(getActivity(), "", getString(R.string.set_wallpaper_error_tip), getString(R.string.know));
        dialog.show();
    }


    /**
     * Use this to create the fragment, because populateViews reads the bean from the "newsBean"
     * argument that it stores.
     */
    public static DayToSignFragment newInstance(NewsBean bean) {
        DayToSignFragment fragment = new DayToSignFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
