/*
 * Shows live-room chat messages in one row layout and owns the single MediaPlayer used for their
 * voice clips. Each row shows only the views for its message type (text, image, audio or file) and
 * wires taps. For files, images and audio, a tap first checks local folders for a saved copy,
 * downloads to the other-downloads folder if none is found, then reports through EventBus messages
 * or opens a preview. autoPlayAudio adds the audio URLs of a new batch to audioQueue and, if the
 * player is idle, starts the head of the queue; the completion listener then plays the rest in
 * order. playAudio works as a toggle: tapping the clip that is playing stops it, and tapping
 * another clip stops the old one's animation and starts the new one.
 */
package britenex.buddha.gongxiu.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.FileManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间聊天list adapter
 */

public class ChatList1Adapter extends SuperBaseAdapter<DtoGetLiveMsg> {

    /**
     * Used as the context for toasts, downloads, image previews and opening a user's page.
     */
    final Activity activity;
    /**
     * Shared by playAudio and the auto-play queue; it holds whichever player either path created
     * last, or null after playAudio's completion releases it.
     */
    MediaPlayer mediaPlayer;
    /**
     * The speaker icon of the clip last started by playAudio, so its animation can be stopped when
     * another clip is tapped.
     */
    private ImageView playingImage;
    /**
     * URL of the clip last started by playAudio; it is empty until the first tap.
     */
    private String playingPath = "";
    /**
     * Off by default, so autoPlayAudio ignores every batch until it is enabled.
     */
    private boolean autoPlay = false;
    /**
     * Position in audioQueue of the clip to play; nothing in this class changes it from 0, so
     * playback always takes the head of the queue.
     */
    int audioIndex = 0;
    /**
     * Audio URLs waiting to be auto-played, in the order they arrived.
     */
    final ArrayList<String> audioQueue;

    /**
     * Returns null before any clip has played, or after playAudio's completion has released the
     * player.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public ChatList1Adapter(Activity mActivity, List<DtoGetLiveMsg> mData) {
        super(mActivity, mData);
        activity = mActivity;
        audioQueue = new ArrayList<>();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    protected void convert(BaseViewHolder helper, DtoGetLiveMsg item, int position) {
        bindMessage(helper, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetLiveMsg item) {
        return getMessageLayoutId(position, item);
    }

    /**
     * Loads the sender's avatar, hides every view that depends on the message type, shows the one
     * for msgTypeId, then sets the tap handlers. Any exception is passed to ExCatch so one bad row
     * does not break the list.
     */
    protected void bindMessage(BaseViewHolder helper, final DtoGetLiveMsg item, int position) {
        try {
            ImageView img = helper.getView(R.id.chatlist1_image1);
            ImageLoadingManage.loadUrlImage(item.getSendFaceImageCode(), img);

            final ImageView img3 = helper.getView(R.id.chatlist1_image2);

            // Rows are recycled, so every view that depends on the type is hidden first; a type id
            // other than 1, 2, 3 or 5 leaves only the avatar showing.
            helper.setVisible(R.id.chatlist1_text2, false);//文本消息

            helper.setVisible(R.id.chatlist1_ll2, false);//音频消息

            helper.setVisible(R.id.chatlist1_ll1, false);//文件消息

            helper.setVisible(R.id.chatlist1_image4, false);//图片消息

            helper.setVisible(R.id.chatlist1_audiotime, false);//音频时长

            switch (item.getMsgTypeId()) {
                case 1://文本消息
                    helper.setVisible(R.id.chatlist1_text2, true);
                    helper.setText(R.id.chatlist1_text2, item.getMsg());
                    break;
                case 2://图片消息
                    helper.setVisible(R.id.chatlist1_image4, true);

                    ImageView img4 = helper.getView(R.id.chatlist1_image4);
                    ImageLoadingManage.loadUrlImage(item.getFileUrl(), img4);
                    break;
                case 3://音频消息
                    helper.setVisible(R.id.chatlist1_ll2, true);

                    helper.setVisible(R.id.chatlist1_audiotime, true);
                    // The value from getFileSize is shown with a double quote after it, so 12 is
                    // shown as 12".
                    helper.setText(R.id.chatlist1_audiotime, item.getFileSize() + "\"");
                    break;
                case 5://文件消息
                    helper.setVisible(R.id.chatlist1_ll1, true);
                    String fileName = FileUtil.getFileName(item.getFileUrl(), false);
                    String size = FileUtil.formatFileSize(activity, item.getFileSize());
                    helper.setText(R.id.chatlist1_text3, fileName);
                    helper.setText(R.id.chatlist1_text4, size);
                    break;
            }

            // Listeners are set on every part whatever the type; only the part that is visible can
            // be tapped.
            helper.setOnClickListener(R.id.chatlist1_text2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventBusMessage(40));
                }
            }).setOnClickListener(R.id.chatlist1_ll2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // img3 is passed on so playAudio can animate this row's speaker icon.
                    downloadAndPlayAudio(item.getFileUrl(), img3);
                }
            }).setOnClickListener(R.id.chatlist1_ll1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFile(item.getFileUrl());
                }
            }).setOnClickListener(R.id.chatlist1_image4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFile(item.getFileUrl());
                }
            }).setOnClickListener(R.id.chatlist1_image1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openUserCenter(activity, item.getSendCode());
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Every position uses the same layout, and bindMessage's view ids depend on it.
     */
    protected int getMessageLayoutId(int position, DtoGetLiveMsg item) {
        return R.layout.adapter_chatlist1;
    }

    /**
     * 自动播放语音
     */
    public void autoPlayAudio(List<DtoGetLiveMsg> resultlist) {
        try {
            if (autoPlay) {
                // Only type 3 (audio) messages are queued, in the order of the batch.
                for (DtoGetLiveMsg msg : resultlist) {
                    if (msg.getMsgTypeId() == 3) {
                        audioQueue.add(msg.getFileUrl());
                    }
                }
                LogUtil.getInstance().logDebug("setAutoAudio", "z: " + audioQueue.size());
                // Starts only when the player is idle; otherwise the new URLs wait in the queue
                // until the completion listener reaches them.
                if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                    if (audioQueue.size() != 0) {//如果当前没有在播放声音
                        try {
                            if (mediaPlayer != null) {
                                // The old player is released before a new one replaces it, so the
                                // completion listener below belongs to the new player only.
                                mediaPlayer.release();
                            }
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(audioQueue.get(audioIndex));
                            // prepare() is synchronous, so it blocks the calling thread until the
                            // remote clip is ready.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {//播放完下一个
                                    try {
                                        // the played entry is removed, so the next one moves to audioIndex
                                        audioQueue.remove(audioIndex);
                                        // Example: with the queue [a, b], when a finishes, a is
                                        // removed and the queue becomes [b]; 0 < 1, so b plays.
                                        // When b finishes, the queue is empty and gets cleared.
                                        if (audioIndex < audioQueue.size()) {
                                            // reset lets the same player, with its listener still
                                            // attached, take the next source.
                                            mediaPlayer.reset();
                                            mediaPlayer.setDataSource(audioQueue.get(audioIndex));
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                        } else {
                                            audioQueue.clear();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // skip the entry that failed and move on to the next one
                                        onCompletion(mp);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the first clip fails, it is dropped; the rest of the queue waits
                            // until the next autoPlayAudio call, because no completion will come.
                            audioQueue.remove(audioIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Looks for a saved copy in the gongxiu text folder, then in the other-downloads folder, and
     * posts code 48 with the full local path. If neither has it, the file is downloaded to the
     * other-downloads folder and the same message is posted on success, or the failure message is
     * shown as a toast.
     */
    private void downloadFile(String fileUrl) {
        try {
            final String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getGongxiuTxtPath(), fileName)) {
                EventBus.getDefault().post(new EventBusMessage(48, PathUtil.getGongxiuTxtPath() + fileName));
            } else if (FileUtil.isFileExists(PathUtil.getDownloadOtherPath(), fileName)) {
                EventBus.getDefault().post(new EventBusMessage(48, PathUtil.getDownloadOtherPath() + fileName));
            } else {
                FileUtil.download(activity, fileUrl, PathUtil.getDownloadOtherPath() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onSuccess(String filePath2) {
                        EventBus.getDefault().post(new EventBusMessage(48, filePath2));
                    }

                    @Override
                    public void onFailure(String message, String detail) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Image tap: looks in the image download folder, then in the other-downloads folder, and
     * previews the first match. If neither has it, the image is downloaded, previewed and
     * announced with code 46.
     */
    final void openFile(String fileUrl) {
        try {
            String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getDownloadImagePath(), fileName)) {
                String filePath2 = PathUtil.getDownloadImagePath() + fileName;
                ArrayList<String> list2 = new ArrayList<>();
                list2.add("file:///" + filePath2);
                Common.previewImages(activity, 0, list2, true, false);

            } else if (FileUtil.isFileExists(PathUtil.getDownloadOtherPath(), fileName)) {
                String filePath2 = PathUtil.getDownloadOtherPath() + fileName;
                ArrayList<String> list2 = new ArrayList<>();
                list2.add("file:///" + filePath2);
                Common.previewImages(activity, 0, list2, true, false);

            } else {
                //文件不存在，先下载  下载完后再打开
                FileUtil.download(activity, fileUrl, PathUtil.getDownloadOtherPath() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onSuccess(String filePath2) {
                        ArrayList<String> list2 = new ArrayList<>();
                        list2.add("file:///" + filePath2);
                        Common.previewImages(activity, 0, list2, true, false);

                        EventBus.getDefault().post(new EventBusMessage(46, filePath2));
                    }

                    @Override
                    public void onFailure(String message, String detail) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 下载并且播放
     */
    private void downloadAndPlayAudio(final String fileUrl, final ImageView imageView) {
        try {
            String fileName = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.isFileExists(PathUtil.getGongxiuAudioPath(), fileName)) {//本地存在,直接播放
                playAudio(fileUrl, imageView);
                EventBus.getDefault().post(new EventBusMessage(47, PathUtil.getGongxiuAudioPath() + fileName));
            } else if (FileUtil.isFileExists(PathUtil.getDownloadOtherPath(), fileName)) {
                playAudio(fileUrl, imageView);
            } else {
                //文件不存在，先下载 播放
                FileUtil.download(activity, fileUrl, PathUtil.getDownloadOtherPath() + fileName, new FileManage.FileManageInterf() {
                    @Override
                    public void onSuccess(String filePath2) {
                        playAudio(fileUrl, imageView);
                    }

                    @Override
                    public void onFailure(String message, String detail) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Example: tapping clip A while A plays releases the player, resets A's icon and returns.
     * Tapping B while A plays releases the player, resets A's icon and starts B.
     */
    final void playAudio(String url, final ImageView imageView) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = null;
                // An empty playingPath also counts as the same clip, so the player is only
                // stopped.
                if (TextUtils.isEmpty(playingPath) || url.equals(playingPath)) {//如果是播放当前的音频，只需要停止就好了
                    Utils.stopAnimation(imageView);
                    imageView.setImageResource(R.drawable.ut);
                    return;
                } else {
                    if (playingImage != null) {
                        Utils.stopAnimation(playingImage);
                        playingImage.setImageResource(R.drawable.ut);
                    }
                }
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A player that was replaced before it finished preparing is released instead
                    // of started, so only the current player makes sound.
                    if (mp == mediaPlayer) {
                        mp.start();
                    } else {
                        mp.release();
                    }
                }
            });
            // prepareAsync returns at once; playback starts in onPrepared above.
            mediaPlayer.prepareAsync();
            EventBus.getDefault().post(new EventBusMessage(88));
            // Remembered so the next tap can tell whether it is the same clip or a different one.
            playingImage = imageView;
            playingPath = url;
            Utils.playAnimation(imageView, R.drawable.auto_playing);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {//播放完成，停止动画
                    // Released and set to null, so the next tap starts a fresh player instead of
                    // going into the stop-only branch.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    Utils.stopAnimation(imageView);
                    imageView.setImageResource(R.drawable.ut);
                    EventBus.getDefault().post(new EventBusMessage(87));
                }
            });


        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

}
