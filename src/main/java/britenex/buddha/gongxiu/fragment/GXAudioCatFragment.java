/*
 * Plays one audio file inside a small movable window. newInstance stores the host MoveFrameLayout
 * and the path. onViewCreated then places the host, starts playback and attaches listeners, in
 * that order, because setListeners uses the player that startPlayback creates. Tapping the image
 * pauses or resumes, and its animation follows the playback state. Closing hides the host and
 * releases the player, and onDestroyView releases it too.
 */
package britenex.buddha.gongxiu.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class GXAudioCatFragment extends BaseFragment {

    @Bind(R.id.gxaudiocat_image)
    ImageView mGxaudiocatImage;
    @Bind(R.id.gxaudiocat_lt)
    ImageView mGxaudiocatLt;
    @Bind(R.id.gxaudiocat_mv)
    ImageView mGxaudiocatMv;

    /**
     * The host window that this fragment places, drags and hides; configureWindow needs it set
     * before the view is created.
     */
    MoveFrameLayout moveLayout;

    private String audioPath;
    private MediaPlayer mediaPlayer;


    /**
     * Both values are stored as plain fields, not arguments, so instances need to be made through
     * this method.
     */
    public static GXAudioCatFragment newInstance(MoveFrameLayout moveLayout, String audioPath) {
        GXAudioCatFragment audioActivity = new GXAudioCatFragment();
        audioActivity.moveLayout = moveLayout;
        audioActivity.audioPath = audioPath;
        return audioActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxaudiocat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //设置位置
        configureWindow();

        //开始播放
        startPlayback();

        //监听
        setListeners();

    }

    /**
     * startPlayback creates mediaPlayer before any call that can fail, so it is non-null here even
     * if the source failed to load.
     */
    private void setListeners() {


        // On completion the static ut image replaces the animation. A later tap then sees
        // isPlaying false and calls start, which replays from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                Utils.stopAnimation(mGxaudiocatImage);
                mGxaudiocatImage.setImageResource(R.drawable.ut);

            }
        });

        // Touches on this handle go to the host so dragging moves the window; returning true
        // consumes the whole gesture.
        mGxaudiocatMv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                moveLayout.onTouchEvent(event);

                return true;
            }
        });
    }


    private void startPlayback() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            // prepare is the synchronous form, so start can follow at once. Any failure skips the
            // animation and goes to ExCatch.
            mediaPlayer.prepare();
            mediaPlayer.start();

            //播放中的动画
            Utils.playAnimation(mGxaudiocatImage, R.drawable.auto_playing);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void configureWindow() {
        moveLayout.setMinWindow();
        moveLayout.alignTo(MoveFrameLayout.ALIGN_BOTTOM_LEFT);
        moveLayout.setIsViewWH(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Nulling after release keeps togglePlayback and the close branch from touching a released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.gxaudiocat_image, R.id.gxaudiocat_lt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gxaudiocat_image:
                togglePlayback();
                break;
            case R.id.gxaudiocat_lt:

                // Only the host is hidden; the fragment stays attached, and a later tap on the
                // image finds a null player and does nothing.
                moveLayout.setVisibility(View.GONE);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                break;
        }
    }

    //暂停-启动
    private void togglePlayback() {
        try {
            // A null player, as after closing, leaves the tap with no effect.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    Utils.stopAnimation(mGxaudiocatImage);
                    mGxaudiocatImage.setImageResource(R.drawable.ut);
                } else {
                    mediaPlayer.start();
                    Utils.playAnimation(mGxaudiocatImage, R.drawable.auto_playing);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
