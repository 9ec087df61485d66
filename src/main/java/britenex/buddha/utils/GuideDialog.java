/*
 * Shows guide overlays one at a time, each inflated from its own layout into a new Dialog built by
 * showInDialog, sized to the full display width and the given height, and anchored at the bottom
 * of the screen. Every show method finds a FrameLayout in the inflated view and makes a tap on it
 * dismiss the dialog. Some taps then open the next overlay, forming chains: index, Qifu, Light,
 * Book; Chaodu tribute, Chaodu slide; temple wash, tribute, bow-down, slide; and Jisi tribute,
 * Jisi slide. The single dialog field is shared state that each showInDialog call overwrites, so a
 * tap handler must dismiss before it opens the next step.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

public class GuideDialog {
    private Activity activity;
    /**
     * Height in pixels, written unchanged into the window's layout params, so it may also be a
     * LayoutParams constant such as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
     */
    private int dialogHeight;
    /**
     * Holds the overlay shown last; each showInDialog call replaces it, so only the most recent
     * overlay can be dismissed through this field.
     */
    Dialog dialog;
    /**
     * The activity supplies the inflater, the Dialog's context and the display size; nothing
     * appears until a show method is called.
     */
    public GuideDialog( Activity activity,int dialogHeight) {
        this.activity=activity;
        this.dialogHeight=dialogHeight;
    }

    /**
     * 首页
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showIndexGuide(){
        // With a null parent, the root's layout_ attributes in the XML are not applied;
        // showInDialog sizes the window instead.
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_index_guide,null);
        showInDialog(view);
        // The tap target is looked up in the inflated view, because the overlay is not part of the
        // activity's own view hierarchy.
        FrameLayout layout=view.findViewById(R.id.index_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss first. showQifuGuide calls showInDialog, which replaces the dialog
                // field, so dismissing afterwards would close the new overlay and leave this one
                // on screen.
                dialog.dismiss();
                // Second step of the chain started by showIndexGuide; it continues through
                // showLightGuide to showBookGuide.
                showQifuGuide();
            }
        });
    }

    /**
     * 祈福
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showQifuGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_qifu_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.qifu_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same dismiss-then-show order as in showIndexGuide keeps the field pointing
                // at the overlay being closed.
                dialog.dismiss();
                showLightGuide();
            }
        });
    }
    /**
     * 点灯
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showLightGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_light_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.light_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showBookGuide();
            }
        });
    }
    /**
     * 经书
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showBookGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_book_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.book_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last step of the index chain, so the tap only closes the overlay.
                dialog.dismiss();
            }
        });
    }

    /**
     * 寺庙
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showTempleGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_temple_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.temple_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A standalone overlay with no follow-up step, like the dynamic, practice and
                // center guides below.
                dialog.dismiss();
            }
        });
    }

    /**
     * 动态
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showDynamicGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_dynamic_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.dynamic_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 修行
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showPracticeGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_practice_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.practice_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 我的
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showCenterGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_center_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.center_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 超度详情滑动引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showChaoduSlideGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_chaodu_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.chaodu_slide_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the chain that showChaoduTributeGuide starts.
                dialog.dismiss();
            }
        });
    }
    /**
     * 超度详情供奉引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showChaoduTributeGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_chaodu_tribute_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.chaodu_tribute_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Leads to the slide overlay, which ends this two-step chain.
                showChaoduSlideGuide();
            }
        });
    }
    /**
     * 寺庙沐浴引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showTempleWashGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_temple_wash_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.temple_wash_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Starts the four-step temple chain: wash, tribute, bow-down, then slide, which
                // only dismisses.
                showTempleTributeGuide();
            }
        });
    }
    /**
     * 寺庙供奉引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showTempleTributeGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_temple_tribute_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.temple_tribute_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Third step of the temple chain.
                showTempleBowDownGuide();
            }
        });
    }

    /**
     * 寺庙磕头引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showTempleBowDownGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_temple_bow_down_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.temple_bow_down_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Hands off to the last temple step.
                showTempleSlideGuide();
            }
        });
    }
    /**
     * 寺庙滑动引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showTempleSlideGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_temple_slide_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.temple_slide_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 祭祀滑动引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    final void showJisiSlideGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_jisi_slide_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.jisi_slide_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 祭祀供奉引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showJisiTributeGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_jisi_tribute_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.jisi_tribute_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Leads to the Jisi slide overlay, which ends the chain.
                showJisiSlideGuide();
            }
        });
    }

    /**
     * 经书目录引导
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showBookIndexGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_book_index,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.book_index_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 修行界面提示
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showStudyGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_study,null);
        showInDialog(view);
        // This layout's tap target id is study_guide, so it must match that name rather than the
        // *_guide_layout names used elsewhere.
        FrameLayout layout=view.findViewById(R.id.study_guide);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //音乐首页提示
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showMusicIndexGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_music_index_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.music_index_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The same single-step pattern as showMusicIndexGuide, with its own layout and tap target.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showMusicStudyGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_music_study_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.music_study_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Single-step overlay: one tap closes it and nothing follows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void showWnlIndexGuide(){
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_wnl_index_guide,null);
        showInDialog(view);
        FrameLayout layout=view.findViewById(R.id.wnl_index_guide_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new Dialog in the app's Dialog style, puts the view in it, then sizes and anchors
     * its window before showing it. Exceptions go to ExCatch.handle and are not rethrown, so
     * callers carry on and attach their click listener either way.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showInDialog(View layout)
    {
        try {
            // A new Dialog on every call; the previous one is not touched here, which is why the
            // tap handlers dismiss it first.
            dialog = new Dialog(activity, R.style.Dialog);   //创建Dialog并设置样式主题
            dialog.setContentView(layout);
            // getWindow can return null, so the size and gravity changes are applied only when a
            // window exists.
            Window window = dialog.getWindow();


            // Reads the activity's default display size in pixels. For example, a display 1080
            // pixels wide gives x = 1080.0 and width = 1080, so the overlay spans the full width.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            double x = dm.widthPixels*1.0;
            int width = (int)(x);
            int height = dm.heightPixels;
            if(window!=null) {
                // Bottom gravity keeps the window at the bottom edge, so a dialogHeight shorter
                // than the screen leaves the space at the top.
                window.setGravity(Gravity.BOTTOM);//可以设置显示的位置

                // The current attributes are edited and written back; changes to p take effect
                // only through setAttributes.
                WindowManager.LayoutParams p = window.getAttributes();

                p.width = width;
                p.height = dialogHeight;
                window.setAttributes(p);
            }
            // Shown last, once the window already has its size and position.
            dialog.show();

        } catch (Exception e){
            // Errors are reported only. Depending on where the failure happens, the dialog field
            // may still hold the previous dialog, or a new dialog that was never shown.
            ExCatch.handle(e);
        }
    }
}
