/*
 * Builds and starts Android view animations on views passed in as varargs arrays, and reports
 * their end by changing visibility. Each public method creates fresh Animation objects, starts
 * them on specific array slots, and attaches listeners that hide or show views when the animation
 * ends. Many methods record their animations in a shared list so that cancelAll can stop them
 * together. The two toggle methods share a busy flag that blocks a new toggle while a slide is
 * running. playFloatAway stores the caller's listener in a field and forwards the start, end and
 * repeat callbacks to it.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no views itself: every method receives its views per call, and the only state kept between
 * calls is the tracked animation list, the busy flag and the last listener given to playFloatAway.
 */
public class AnimationManage {


    /**
     * Written only by playFloatAway and read inside its callbacks when they fire, so those
     * callbacks reach whichever listener the most recent call stored.
     */
    AnimationListener listener;

    /**
     * Filled by most animation methods so cancelAll can reach them; it is appended to and never
     * emptied, so older entries stay in it after they finish.
     */
    private List<Animation> animations = new ArrayList<>();

    /**
     * Shared by toggleSlideVertical and toggleSlideSecond, so a running slide from either one
     * blocks both; it is set when the slide's first frame starts, not when the method is called.
     */
    boolean  busy = false;

    /**
     * Calls cancel on every recorded animation, skipping null entries. Animations that a method
     * never added to the list, such as the scrolling panels or the bloom effects, keep running.
     */
    public void cancelAll() {
        for (Animation anim : animations) {
            if (anim != null) {
                anim.cancel();
            }
        }
    }

    /**
     * Needs at least three views: view[2] is hidden at once, view[0] fades out and view[1] shrinks
     * away. Both run for 800 ms.
     */
    public void shrinkOut(View... view) {


        // Hidden before any animation starts, with no animation of its own, so it disappears
        // immediately instead of fading.
        view[2].setVisibility(View.GONE);

        // 淡化
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(800);
        view[0].startAnimation(fadeOut);
        // The listener is attached after startAnimation. This still works because the view begins
        // the animation on its next draw pass, after this method has returned.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both end listeners set both views to GONE, so whichever of the two 800 ms
                // animations ends first hides the pair. The other listener repeats the same change
                // with no further effect.
                if (view[0] != null) {
                    view[0].setVisibility(View.GONE);
                }
                if (view[1] != null) {
                    view[1].setVisibility(View.GONE);
                }
            }
        });

        // 缩小
        Animation shrink = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.97f,
                Animation.RELATIVE_TO_SELF, 0.97f);
        // Pivot 0.97 of the view's own width and height puts the shrink point near its
        // bottom-right corner, so view[1] collapses toward that corner.
        shrink.setDuration(800);
        view[1].startAnimation(shrink);
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.GONE);
                }
                if (view[1] != null) {
                    view[1].setVisibility(View.GONE);
                }
            }
        });
        // Recording both animations lets cancelAll stop the shrink and the fade together.
        animations.add(shrink);
        animations.add(fadeOut);
    }

    /**
     * The reverse of shrinkOut for view[0] and view[1]: view[1] scales up from zero while view[0]
     * fades in, and when either one ends both are set to VISIBLE.
     */
    public void growIn(View... view) {


        // 放大
        Animation grow = new ScaleAnimation(
                0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 1);
        // A pivot of 1,1 relative to itself anchors the grow at the view's bottom-right corner,
        // matching the corner used by shrinkOut.
        grow.setDuration(800);
        view[1].startAnimation(grow);
        grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.VISIBLE);
                }
                if (view[1] != null) {
                    view[1].setVisibility(View.VISIBLE);
                }

            }
        });

        // 淡化
        Animation fadeOut = new AlphaAnimation(0, 1);
        // Despite its variable name this alpha runs from 0 to 1, so it is a fade-in.
        fadeOut.setDuration(800);
        view[0].startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.VISIBLE);
                }
                if (view[1] != null) {
                    view[1].setVisibility(View.VISIBLE);
                }

            }
        });

        // Adding these lets a later cancelAll stop a grow that is still running.
        animations.add(grow);
        animations.add(fadeOut);
    }

    /**
     * 渐隐
     */
    public void fadeOut(View... view) {
        // Fades view[0] from opaque to clear over 800 ms, then marks it INVISIBLE rather than
        // GONE, so it keeps its layout space. Only the first array slot is used.
        Animation anim = new AlphaAnimation(1, 0);
        anim.setDuration(800);
        view[0].startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.INVISIBLE);
                }

            }
        });
        animations.add(anim);
    }

    /**
     * 渐显
     */
    public void fadeIn(View... view) {
        // Mirror of fadeOut: view[0] goes from alpha 0 to 1 over 800 ms and is marked VISIBLE at
        // the end.
        Animation anim = new AlphaAnimation(0, 1);
        anim.setDuration(800);
        view[0].startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.VISIBLE);
                }

            }
        });
        animations.add(anim);
    }

    /**
     * 展开纵向
     */
    public void expandVertical(View... view) {
        // This check runs outside the try block, so an array with fewer than two elements throws
        // here. A null in either of the first two slots makes the call do nothing.
        if (view[0] == null || view[1] == null) {
            return;
        }

        try {
            // Scales only the height from 0 to 1, with the pivot at horizontal center and top
            // edge, so view[0] unrolls downward from its top over 800 ms.
            Animation anim = new ScaleAnimation(
                    1, 1,
                    0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(800);
            view[0].startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (view[0] != null) {
                        view[0].setVisibility(View.VISIBLE);
                    }
                }
            });
            // Any exception raised while building or starting the animation is caught by the empty
            // handler below, and the method then returns without an error.
            animations.add(anim);
        } catch (Exception e) {
        }
    }

    /**
     * 闭合纵向
     */
    public void collapseVertical(View... view) {

        // Opposite of expandVertical: height goes from 1 to 0 toward the top edge. When it ends,
        // both view[0] and view[1] become GONE, so the array must hold at least two views.
        Animation anim = new ScaleAnimation(
                1, 1,
                1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(800);
        view[0].startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.GONE);
                }
                if (view[1] != null) {
                    view[1].setVisibility(View.GONE);
                }
            }
        });
        animations.add(anim);
    }

    /**
     * 水平滑动
     */
    public void slideHorizontal(View... view) {
        // anim1 moves view[0] from its place to one own-width to the left, while anim2 brings
        // view[1] in from one own-width to the right. Both run 800 ms, so the pair appears to
        // slide left together.
        Animation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim1.setDuration(800);
        Animation anim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim2.setDuration(800);
        view[0].startAnimation(anim1);
        view[1].startAnimation(anim2);
        // Only the outgoing view is hidden at the end. view[1]'s visibility is left as the caller
        // set it.
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.GONE);
                }
            }
        });
        animations.add(anim1);
        animations.add(anim2);
    }

    /**
     * 反向水平滑动
     */
    public void slideBackHorizontal(View... view) {
        // Both views are made visible first so that both draw during the slide. view[0] exits to
        // the right and view[1] enters from the left, the reverse of slideHorizontal.
        view[0].setVisibility(View.VISIBLE);
        view[1].setVisibility(View.VISIBLE);
        Animation anim1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim1.setDuration(800);
        Animation anim2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim2.setDuration(800);
        view[0].startAnimation(anim1);
        view[1].startAnimation(anim2);
        // No visibility changes when this animation ends, so view[0] stays VISIBLE and returns to
        // its normal position once the translation finishes.
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        animations.add(anim1);
        animations.add(anim2);
    }

    /**
     * 交叉淡化
     */
    public void crossFade(final View... view) {
        // A 400 ms cross-fade, half the length of the other effects: view[0] fades out while
        // view[1] fades in, started in the same pass.
        final Animation anim1 = new AlphaAnimation(0, 1);
        anim1.setDuration(400);
        Animation anim2 = new AlphaAnimation(1, 0);
        anim2.setDuration(400);
        view[0].startAnimation(anim2);
        view[1].startAnimation(anim1);
        // Only the fading view[0] is set to GONE at the end. view[1] is expected to be visible
        // already, because nothing here shows it.
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.GONE);
                }
            }
        });
        animations.add(anim2);
        animations.add(anim1);
    }

    /**
     * 脉搏动效
     */
    public void pulse(View... view) {
        // Three 100 ms scale steps chained by start offsets at 0, 100 and 200 ms, all around the
        // view's center. An AnimationSet composes its children's transforms, so the combined scale
        // goes roughly 1 → 0.6 → 0.6×2.4 = 1.44 → 1.44×0.6 = 0.864 over 300 ms.
        AnimationSet animSet = new AnimationSet(true);
        Animation anim1 = new ScaleAnimation(
                1, 0.6f,
                1, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps this step's 0.6 applied after it ends, so the later steps multiply onto
        // it instead of starting from full size.
        anim1.setDuration(100);
        anim1.setFillAfter(true);
        animSet.addAnimation(anim1);

        Animation anim2 = new ScaleAnimation(
                1, 2.4f,
                1, 2.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim2.setDuration(100);
        anim2.setFillAfter(true);
        anim2.setStartOffset(100);
        animSet.addAnimation(anim2);

        Animation anim3 = new ScaleAnimation(
                1, 0.6f,
                1, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim3.setDuration(100);
        anim3.setStartOffset(200);
        animSet.addAnimation(anim3);
        // The set is not fill-after, so the view drops back to its normal size once the 300 ms
        // pulse is over.
        view[0].startAnimation(animSet);
        animations.add(animSet);
    }

    /**
     * Shows textView at once and hides followView, then 3 s later plays a set on textView that
     * grows it, shrinks it while moving it upward, and finally swaps the two views back. Any
     * exception here is printed and swallowed.
     */
    public void playTextRise(final Activity activity, final TextView textView, final View followView) {

        try {
            textView.setVisibility(View.VISIBLE);
            followView.setVisibility(View.GONE);

            // Full display height in pixels, used only to scale the upward travel in yOffset.
            final int Height = activity.getWindowManager().getDefaultDisplay().getHeight();

            AnimationSet animationSet = new AnimationSet(true);
            // Grows the text to 1.7 times its size over the first 1500 ms. The set composes this
            // with the later shrink, so the text ends near 1.7 × 0.1 = 0.17 of its original size.
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(
                    1, 1.7f,
                    1, 1.7f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            scaleUpAnimation.setDuration(1500L);
            scaleUpAnimation.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleUpAnimation);

            ScaleAnimation scaleDownAnimation = new ScaleAnimation(
                    1, .1f,
                    1, .1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            scaleDownAnimation.setStartOffset(1600);
            scaleDownAnimation.setDuration(3000);
            scaleDownAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleDownAnimation);

            // Height of the text as measured by Utils. Half of it is subtracted below, so the
            // text's center, not its top, lands at the computed height.
            int textHeight = Utils.getLimitedTextHeight(textView, textView.getText().toString(), Utils.dpToPx(activity, 160f), 7);

            // Scales 905 by the ratio Height/2208, then adds 100, subtracts 100 dp and half the
            // text height. For example, with Height 2208, dpToPx returning 300 and textHeight 120,
            // the result is 905 + 100 − 300 − 60 = 645, so the text rises 645 px.
            int yOffset = (int) (Height * 1.0f / 2208 * 905) + 100- Utils.dpToPx(activity, 100f) - textHeight / 2; //屏幕高度自适应


            // Negative y delta moves the text up. It runs from 1600 ms to 4600 ms together with
            // the shrink.
            TranslateAnimation translation = new TranslateAnimation(0, 0, 0, -yOffset);
            translation.setStartOffset(1600);
            translation.setDuration(3000);
            translation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translation);

            // The set starts 3000 ms after the call, so the whole effect finishes about 3000 +
            // 4600 = 7600 ms after playTextRise is invoked.
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.startAnimation(animationSet);
                }
            }, 3000);
            // The listener is attached before the delayed start fires, so the end callback still
            // reaches the set. It hides the text and reveals followView.
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (textView != null) textView.setVisibility(View.GONE);
                        if (followView != null)
                            followView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小、上移并淡出
     */
    public void playFloatAway(Activity activity, AnimationListener listener, View... view) {


        // Replaces any listener stored by an earlier call. This listener must not be null, because
        // every callback below calls into it without a check.
        this.listener = listener;


        AnimationSet animationSet = new AnimationSet(true);

        WindowManager wm = activity.getWindowManager();

        wm.getDefaultDisplay().getWidth();

        int height = wm.getDefaultDisplay().getHeight();

        // Shrinks view[0] to 15% over 2000 ms around its horizontal center and 80% of its height,
        // so it contracts toward a point low in the view.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1, 0.15f,
                1, 0.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.8f);

        scaleAnimation.setDuration(2000);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);


        // Starts after the shrink (2100 ms) and moves the view by −height/2 + 800 px. For example,
        // a 2000 px screen gives −200, a 200 px rise, while a screen 1600 px tall or less gives no
        // rise or a downward move.
        TranslateAnimation translation = new TranslateAnimation(0, 0, 0, -height / 2 + (800 ));
        translation.setStartOffset(2100);
        translation.setDuration(2000);
        translation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(translation);

        // The fade overlaps the second half of the rise: it runs from 2600 ms to 4100 ms, the same
        // end time as the translation.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setStartOffset(2600);
        fadeOut.setDuration(1500);
        animationSet.addAnimation(fadeOut);

        view[0].startAnimation(animationSet);

        // Forwards the set's start, end and repeat events to the stored listener. On end it also
        // hides the view and shows a short toast built from a string resource.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AnimationManage.this.listener.onStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the toast and before onEnd, so the listener already
                // sees it as GONE.
                view[0].setVisibility(View.GONE);

                Toast.makeText(activity,activity.getString(R.string.qifu_success),Toast.LENGTH_SHORT).show();

                AnimationManage.this.listener.onEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                AnimationManage.this.listener.onRepeat(animation);
            }
        });

        // The three child animations are recorded, not the set, so cancelAll cancels them
        // individually.
        animations.add(scaleAnimation);
        animations.add(translation);
        animations.add(fadeOut);
    }

    /**
     * 切换-滑动-纵向
     */
    public void toggleSlideVertical(View... view) {
        // A toggle requested while either toggle slide is running is dropped, not queued.
        if (busy) {
            return;
        }

        // The direction comes from view[0]'s current visibility. If it is GONE, the view slides
        // down from one own-height above into place and is made VISIBLE at the end.
        if (view[0].getVisibility() == View.GONE) {
            Animation anim1 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            anim1.setDuration(500);
            view[0].startAnimation(anim1);
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // busy is raised when drawing starts, so two calls made before the first frame
                    // can both pass the guard above.
                    busy = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (view[0] != null) {
                        busy = false;
                        view[0].setVisibility(View.VISIBLE);
                    }
                }
            });
            animations.add(anim1);
        } else {
            // Visible case: the view slides up by its own height over 500 ms and is set to GONE at
            // the end, which also releases busy.
            Animation anim1 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1);
            anim1.setDuration(500);
            view[0].startAnimation(anim1);
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    busy = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (view[0] != null) {
                        busy = false;
                        view[0].setVisibility(View.GONE);
                    }
                }
            });
            animations.add(anim1);
        }
    }

    /**
     * 切换-滑动-第二
     */
    public void toggleSlideSecond(View... view) {
        // Chooses the direction from view[0]'s visibility but moves view[1]. The array needs two
        // views, and no visibility is changed here, only the busy flag.
        if (busy) {
            return;
        }

        if (view[0].getVisibility() == View.GONE) {
            Animation anim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            anim.setDuration(500);
            // Same downward slide as toggleSlideVertical, applied to view[1] while view[0] is
            // GONE.
            view[1].startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    busy = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the flag that toggleSlideVertical also checks, so the two toggles
                    // take turns.
                    busy = false;
                }
            });
            animations.add(anim);
        } else {
            Animation anim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1);
            anim.setDuration(500);
            view[1].startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    busy = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    busy = false;
                }
            });
            animations.add(anim);
        }
    }

    /**
     * 滚动面板
     */
    public void startScrollingPanels(Context context, Activity activity, View... views) {
        // Moves four views sideways in pixels based on screen width. Each first runs a one-off
        // linear pass to its right-hand limit, then loops forever over the same span. None of
        // these animations are recorded, so cancelAll does not stop them.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();

        // First pass for views[0] over 15 s. With width 1080, integer math gives 1080/4 × 1 + 180
        // = 450 px as its end point.
        Animation anim0 = new TranslateAnimation(0, width / 4 * 1 + 180, 0, 0);
        anim0.setInterpolator(new LinearInterpolator());
        anim0.setDuration(15000);
        // Loop for views[0]: from −3w/4 − 360 to w/4 + 180. With width 1080 that is −1170 to 450,
        // a 1620 px span, which is width + 540. Every panel's loop spans width + 540 over 60 s, so
        // all loops move at the same speed.
        Animation anim0a = new TranslateAnimation(-width / 4 * 3 - 360, width / 4 * 1 + 180, 0, 0);
        anim0a.setDuration(60000);
        anim0a.setStartOffset(1000);
        anim0a.setRepeatCount(Animation.INFINITE);
        anim0a.setRepeatMode(Animation.RESTART);
        anim0a.setInterpolator(new LinearInterpolator());
        // When the first pass ends, the same view switches to its infinite loop, which waits 1000
        // ms and then restarts from the left edge each cycle.
        anim0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (views[0] != null) {
                    views[0].startAnimation(anim0a);
                }
            }
        });
        views[0].startAnimation(anim0);
        // views[1] starts its first pass at 0 and travels the full width plus 180 over 45 s. Its
        // loop then runs from −360 to width + 180.
        Animation anim1 = new TranslateAnimation(0, width  + 180, 0, 0);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.setDuration(45000);
        Animation anim1a = new TranslateAnimation(-360, width  + 180, 0, 0);
        anim1a.setDuration(60000);
        anim1a.setStartOffset(1000);
        anim1a.setRepeatCount(Animation.INFINITE);
        anim1a.setRepeatMode(Animation.RESTART);
        anim1a.setInterpolator(new LinearInterpolator());
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (views[1] != null) {
                    views[1].startAnimation(anim1a);
                }
            }
        });
        views[1].startAnimation(anim1);
        // views[2] ends at 3w/4 + 180 after a 40 s first pass. Its loop starts at −w/4 − 360.
        Animation anim2 = new TranslateAnimation(0, width / 4 * 3 + 180, 0, 0);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setDuration(40000);
        Animation anim2a = new TranslateAnimation(-width / 4 - 360, width / 4 * 3 + 180, 0, 0);
        anim2a.setDuration(60000);
        anim2a.setStartOffset(1000);
        anim2a.setRepeatCount(Animation.INFINITE);
        anim2a.setRepeatMode(Animation.RESTART);
        anim2a.setInterpolator(new LinearInterpolator());
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (views[2] != null) {
                    views[2].startAnimation(anim2a);
                }
            }
        });
        views[2].startAnimation(anim2);
        // views[3] ends at w/2 + 180 after a 30 s first pass. Its loop starts at −w/2 − 360.
        Animation anim3 = new TranslateAnimation(0, width / 2 + 180, 0, 0);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.setDuration(30000);
        Animation anim3a = new TranslateAnimation(-width / 2 - 360, width / 2 + 180, 0, 0);
        anim3a.setDuration(60000);
        anim3a.setStartOffset(1000);
        anim3a.setRepeatCount(Animation.INFINITE);
        anim3a.setRepeatMode(Animation.RESTART);
        anim3a.setInterpolator(new LinearInterpolator());
        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (views[3] != null) {
                    views[3].startAnimation(anim3a);
                }
            }
        });
        views[3].startAnimation(anim3);
    }


    /**
     * Callback contract that playFloatAway forwards its animation events to, each receiving the
     * animation that fired.
     */
    public interface AnimationListener {
        void onStart(Animation animation);

        void onEnd(Animation animation);

        void onRepeat(Animation animation);
    }

    /**
     * 漂移动画
     */
    public void startCloudDrift(Activity activity,final AnimationListener listener, View... views) {
        // Makes four views drift right across the screen while bobbing vertically. views[1] and
        // views[2] are started 30 s and 60 s later through postDelayed, and all four sets are
        // recorded for cancelAll.
        final WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // Moves between +11% and −11% of the view's own height over 10 s, reversing each cycle,
        // which produces a slow endless bob. down below is the same motion in the opposite phase.
        Animation up = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.11f,
                Animation.RELATIVE_TO_SELF, -0.11f);
        up.setDuration(10000);
        up.setRepeatCount(Animation.INFINITE);
        up.setRepeatMode(Animation.REVERSE);
        Animation down = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.11f,
                Animation.RELATIVE_TO_SELF, 0.11f);
        down.setDuration(10000);
        down.setRepeatCount(Animation.INFINITE);
        down.setRepeatMode(Animation.REVERSE);
        // Horizontal drift: starts 80% of the view's width to the left of its place and ends width
        // pixels to the right (ABSOLUTE means a pixel delta). Each pass takes 100 s and then
        // restarts.
        Animation anim0 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim0.setDuration(100000);
        anim0.setRepeatCount(Animation.INFINITE);
        anim0.setRepeatMode(Animation.RESTART);
        views[0].setVisibility(View.VISIBLE);
        // false keeps each child's own interpolator and timing, so the drift and the bob run
        // independently inside the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim0);
        animationSet.addAnimation(down);
        views[0].startAnimation(animationSet);
        Animation anim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim1.setDuration(100000);
        anim1.setRepeatCount(Animation.INFINITE);
        anim1.setRepeatMode(Animation.RESTART);
        AnimationSet animationSet1 = new AnimationSet(false);
        animationSet1.addAnimation(anim1);
        animationSet1.addAnimation(down);
        animationSet1.setStartTime(30000);
        animationSet1.setDuration(100000);
        // Delays views[1] by 30 s so the drifting views do not all move in step. views[2] below is
        // delayed 60 s.
        views[1].postDelayed(new Runnable() {
            public void run() {
                views[1].startAnimation(animationSet1);
            }
        }, 30000);
        Animation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.8f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim2.setDuration(100000);
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatMode(Animation.RESTART);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(anim2);
        animationSet2.addAnimation(up);
        animationSet2.setStartTime(60000);
        animationSet2.setDuration(100000);
        views[2].postDelayed(new Runnable() {
            public void run() {
                views[2].startAnimation(animationSet2);
            }
        }, 60000);
        // views[3] starts immediately with a single pass from its place to width px right. The
        // set's 50 s duration applies to its children.
        Animation anim3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, width, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim2.setDuration(50000);
        AnimationSet animationSet3 = new AnimationSet(false);
        animationSet3.addAnimation(anim3);
        animationSet3.addAnimation(up);
        animationSet3.setDuration(50000);
        animationSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        views[3].startAnimation(animationSet3);
        // The sets are recorded rather than their children, so cancelAll stops each drift as a
        // whole.
        animations.add(animationSet);
        animations.add(animationSet1);
        animations.add(animationSet2);
        animations.add(animationSet3);
    }

    /**
     * 放大
     */
    public void scaleIn(final LinearLayout scaleView) {
        try {
            // The four-argument ScaleAnimation pivots at the view's top-left corner, so scaleView
            // grows out of that corner over 1.5 s. It is not added to the tracked list.
            ScaleAnimation rotateAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            rotateAnimation.setDuration(1500L);
            rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            scaleView.startAnimation(rotateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 飞向指定控件
     */
    public void flyToTarget(Context context, final View flyView, int followHeight) {
        try {
            // Fades to 10% alpha between 1000 ms and 3000 ms, so the view is still faintly visible
            // when the 3000 ms move ends.
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.1f);
            alphaAnim.setDuration(2000);
            alphaAnim.setStartOffset(1000);
            Point screenSize = Utils.getScreenSize(context);
            int flyOriginX = flyView.getLeft();
            int flyOriginY = flyView.getTop();
            int flyWidth = flyView.getWidth();
            int flyHeight = flyView.getHeight();
            // The target is screen-relative, computed from full screen size. For a 1080×1920
            // screen, a 300×300 view and followHeight 50: targetX = 540 − 100 = 440 and targetY =
            // 1920/5 × 3 − 100 + 50 = 1152 − 50 = 1102.
            int targetX = screenSize.x / 2 - flyWidth / 3;
            int targetY = screenSize.y / 5 * 3 - flyHeight / 3 + followHeight;
            // The translation delta is the target minus the view's left and top. Continuing the
            // example with the view at (100, 200), it moves by (340, 902).
            TranslateAnimation transAnim = new TranslateAnimation(0, targetX - flyOriginX, 0, targetY - flyOriginY);
            transAnim.setDuration(3000);
            // In this six-argument constructor the pivot values are absolute pixels, so the
            // halving is anchored half a pixel from the view's top-left corner.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f);
            scaleAnim.setDuration(3000);
            // true makes all three children share the set's accelerate-decelerate interpolator set
            // just below.
            final AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaAnim);
            animationSet.addAnimation(scaleAnim);
            animationSet.addAnimation(transAnim);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end the view is removed from layout, so the flight is one-way.
                    if (flyView != null) {
                        flyView.setVisibility(View.GONE); //隐藏位置
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            flyView.startAnimation(animationSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 放大并淡出
     */
    public void playScaleFade(View... view) {
        // view[0] grows from nothing to full size around its center over 1000 ms, and fades out
        // during the second half of that time (500–1000 ms).
        AnimationSet animationSet = new AnimationSet(true);

        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setFillAfter(true);
        scale.setStartOffset(0);
        animationSet.addAnimation(scale);

        // fillAfter on both children keeps the final scale and alpha applied at the end. The
        // listener then makes the view INVISIBLE.
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(500);
        fade.setFillAfter(true);
        fade.setStartOffset(500);
        animationSet.addAnimation(fade);


        view[0].startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

                // Sets the same INVISIBLE state as the end callback.
                if (view[0] != null) {
                    view[0].setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view[0] != null) {
                    view[0].setVisibility(View.INVISIBLE);
                }
            }
        });

        animations.add(animationSet);

    }

    /**
     * Shows bloom, quadruples its size over 1.5 s, then from 1600 ms shrinks it while moving it up
     * 160 dp over 3 s, and hides it at the end. Failures go to ExCatch.handle.
     */
    public void playBloom(Context context, View bloom){
        try {
            bloom.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(
                    1, 4,
                    1, 4,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(1500L);
            scaleUpAnimation.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleUpAnimation);

            // Composed with the earlier ×4 step, the final size is about 4 × 0.1 = 0.4 of the
            // original.
            ScaleAnimation scaleDownAnimation = new ScaleAnimation(
                    1, .1f,
                    1, .1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            scaleDownAnimation.setStartOffset(1600);
            scaleDownAnimation.setDuration(3000);
            scaleDownAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleDownAnimation);

            // Upward travel in pixels for 160 dp. This is the only value that differs from
            // playBloomHigher.
            int yOffset = Utils.dpToPx(context, 160f);

            TranslateAnimation translation = new TranslateAnimation(0, 0, 0, -yOffset);
            translation.setStartOffset(1600);
            translation.setDuration(3000);
            translation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translation);

            bloom.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (bloom != null) bloom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            // Unlike most methods here, errors are passed to ExCatch.handle instead of being
            // printed.
            ExCatch.handle(e);
        }
    }

    /**
     * Same sequence as playBloom, but it rises 200 dp instead of 160 dp before the view is hidden.
     */
    public void playBloomHigher(Context context, View bloom){
        try {
            bloom.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(
                    1, 4,
                    1, 4,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(1500L);
            scaleUpAnimation.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleUpAnimation);

            ScaleAnimation scaleDownAnimation = new ScaleAnimation(
                    1, .1f,
                    1, .1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            scaleDownAnimation.setStartOffset(1600);
            scaleDownAnimation.setDuration(3000);
            scaleDownAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleDownAnimation);

            // 200 dp here versus 160 dp in playBloom is what makes this bloom end higher.
            int yOffset = Utils.dpToPx(context, 200f);

            TranslateAnimation translation = new TranslateAnimation(0, 0, 0, -yOffset);
            translation.setStartOffset(1600);
            translation.setDuration(3000);
            translation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translation);

            bloom.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (bloom != null) bloom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 放大、淡出并上移
     */
    public void playFadeRise(final Context context, View followView) {
        // Makes followView visible, then over 3 s enlarges it to 1.5 times and fades it fully out,
        // while lifting it 100 dp during the last 2 s. When the set ends the view is GONE.
        try {
            followView.setVisibility(View.VISIBLE);
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(
                    1, 1.5f,
                    1, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(3000L);
            scaleUpAnimation.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(scaleUpAnimation);

            // The fade covers the full 3000 ms, so the view is transparent by the time the set
            // ends and the listener hides it.
            AlphaAnimation fadingAnimation = new AlphaAnimation(1f, 0f);
            fadingAnimation.setDuration(3000L);
            fadingAnimation.setInterpolator(new DecelerateInterpolator());
            animationSet.addAnimation(fadingAnimation);

            int yOffset = Utils.dpToPx(context, 100f);

            // The lift starts 1000 ms in and ends at 3000 ms, together with the scale and the
            // fade.
            TranslateAnimation translation = new TranslateAnimation(0, 0, 0, -yOffset);
            translation.setStartOffset(1000);
            translation.setDuration(2000);
            translation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translation);

            followView.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding it at the end stops the view from reappearing at full opacity once
                    // the set stops applying its alpha.
                    if (followView != null) followView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scales view[0] from 0.6 to 1.2 of its size around its center over 800 ms. An empty array
     * makes the call do nothing.
     */
    public void bounceIn(View... view) {
        if (view.length != 0) {
            Animation anim1 = new ScaleAnimation(
                    0.6f, 1.2f,
                    0.6f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim1.setDuration(800);
            // fillAfter keeps the view drawn at 1.2 times its size after the animation ends, until
            // another animation replaces it.
            anim1.setFillAfter(true);
            view[0].startAnimation(anim1);
            animations.add(anim1);
        }
    }



}
