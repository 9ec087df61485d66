/*
 * Draws a 3x3 prize board whose eight outer cells form a clockwise ring around a center button
 * cell. onSizeChanged splits the view into thirds and builds the nine rectangles. onDraw fills the
 * cells and overlays the prize bitmaps, and the ring cell at position also gets a full-size image.
 * A release inside the center cell calls the click listener. Once luckNum is set, startLuck
 * animates position around the ring for several laps, stops on luckNum and then notifies the end
 * listener. clickCount, enabled and busy block repeated clicks and control the toast shown in the
 * meantime.
 */
package britenex.buddha.prize.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class NineLuckPan extends View {
    private Context context;
    private Paint paint;
    private float strokeWidth = 10;
    private int cellWidth;
    private int cellHeight;
    private int cellSize;
    OnLuckPanAnimEndListener animEndListener;
    private ArrayList<RectF> cells;
    private int[] ids = new int[]{-1, -1};
    private boolean pressed = false;
    private OnClickLuckPanListener clickListener;
    /**
     * Full laps run before stopping; with 3 laps the target is 24 + luckNum.
     */
    private int rounds = 3;
    /**
     * Winning ring index, 0 to 7; while it is negative, startLuck does nothing.
     */
    int luckNum = -1;
    /**
     * Ring index currently highlighted; -1 highlights no cell.
     */
    private int position = -1;
    /**
     * Ring index the next spin starts counting from; it is set to luckNum when a spin ends.
     */
    int startPosition = 0;
    /**
     * Prize bitmaps, indexed like cells. When the list is non-empty, drawing reads indexes 0
     * through 8, so it must hold at least nine.
     */
    private List<Bitmap> imgs = new ArrayList<>();
    private String[] luckStrs = null;
    /**
     * Counts accepted center clicks. Together with enabled, it blocks a second click until the
     * delayed reset runs.
     */
    int clickCount = 0;
    boolean enabled = true;
    /**
     * Set to 1 once the toast has shown, so it shows only once until a spin starts or ends and
     * sets busy back to 0.
     */
    int busy =0;

    public NineLuckPan(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public OnLuckPanAnimEndListener getAnimEndListener() {
        return animEndListener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public OnClickLuckPanListener getClickListener() {
        return clickListener;
    }

    public void setOnClickLuckPanListener(OnClickLuckPanListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getLuckNum() {
        return luckNum;
    }

    public void setmLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public List<Bitmap> getImgs() {
        return imgs;
    }

    public void setmImgs(List<Bitmap> mImgs) {
        // Appends rather than replaces, so a second call makes the list longer while drawing still
        // uses the first nine bitmaps.
        this.imgs.addAll(mImgs);
        invalidate();
    }

    public String[] getLuckStr() {
        return luckStrs;
    }

    public void setmLuckStr(String[] luckStr) {
        this.luckStrs = luckStr;
        invalidate();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        cells = new ArrayList<>();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellSize = Math.min(w, h) / 3;
        // Each cell takes a third of each side by integer division; in a 301x301 view the cells
        // are 100 px and the last pixel row and column stay uncovered.
        cellHeight = h / 3;
        cellWidth = w / 3;

        // Clearing first keeps the list at exactly nine cells across repeated size changes.
        cells.clear();
        initCells();
    }

    /**
     * Cell order defines the ring: 0-2 are the top row left to right, 3 is right middle, 4-6 are
     * the bottom row right to left, 7 is left middle and 8 is the center. position, luckNum and
     * imgs all index this order.
     */
    private void initCells() {
        for (int i = 0; i < 3; i++) {
            RectF rect = new RectF(cellWidth * i, 0, cellWidth * (i + 1),
                    cellHeight);
            cells.add(rect);
        }

        cells.add(new RectF(getWidth() - cellWidth, cellHeight, getWidth(),
                cellHeight * 2));

        for (int i = 3; i > 0; i--) {
            // As i goes 3, 2, 1, each cell spans from width - cellWidth*(4-i) to width -
            // cellWidth*(3-i), so the rightmost bottom cell is added first.
            RectF rect = new RectF(getWidth() - cellWidth * (4 - i),
                    cellHeight * 2, getWidth() + cellWidth * (i - 3),
                    cellHeight * 3);
            cells.add(rect);
        }

        cells.add(new RectF(0, cellHeight, cellWidth, cellHeight * 2));
        cells.add(new RectF(cellWidth, cellHeight, cellWidth * 2, cellHeight * 2));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press that starts in the center cell while enabled arms a click. Returning
            // true keeps the up event coming to this view.
            if (cells.get(8).contains(event.getX(), event.getY())) {
                if (enabled) {
                    pressed = true;
                } else {
                    pressed = false;
                }
            } else {
                pressed = false;
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressed) {
                if (cells.get(8).contains(event.getX(), event.getY())) {
                    if (clickListener != null) {
                        // The first release calls the listener and disables the button. Later
                        // releases before the reset only show the toast.
                        if (clickCount == 0) {
                            clickListener.onClick();
                            clickCount++;
                            enabled = false;
                        } else {
                            if (busy==0) {
                                busy = 1;
                                Toast.makeText(context, "正在抽奖", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Every center release with a listener set schedules this reset, which
                        // re-enables clicks after 9000 ms whether or not the spin has finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickCount = 0;
                                enabled = true;
                            }
                        }, 9000);

                    }
                }
                pressed = false;
            } else {
                // A release with no armed press, outside the center or while disabled, also shows
                // the toast, but only once until busy is reset.
                if (busy==0) {
                    busy = 1;
                    Toast.makeText(context, "正在抽奖", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
        drawImages(canvas);
    }

    private void drawImages(Canvas canvas) {
        for (int i = 0; i < cells.size(); i++) {
            RectF rectF = cells.get(i);
            // Each image is scaled to 6/7 of the cell and placed 3/7 of the cell from its center,
            // which centers it with a margin. With 100 px cells that gives an 85 px image starting
            // 42 px left of center.
            float textStartX = rectF.centerX() - cellWidth * 3 / 7;
            float textStartY = rectF.centerY() - cellHeight * 3 / 7;
            if (imgs.size() > 0) {
                // A new scaled bitmap is created for every cell on every draw.
                Bitmap bitmap = Bitmap.createScaledBitmap(imgs.get(i), cellWidth * 6 / 7, cellHeight * 6 / 7,
                        false);
                canvas.drawBitmap(bitmap, textStartX, textStartY, null);
            }
        }
    }

    private void drawCells(Canvas canvas) {
        for (int i = 0; i < cells.size(); i++) {
            RectF rectF = cells.get(i);
            // The center cell is always filled with the board color before its image is overlaid.
            if (i == 8) {
                paint.setColor(Color.parseColor("#bb1a33"));
                canvas.drawRect(rectF, paint);
            } else {
                // The highlighted ring cell gets its image at full cell size instead of the fill.
                // drawImages then lays the smaller copy on top.
                if (position == i) {
                    float textStartX = rectF.centerX() - cellWidth / 2;
                    float textStartY = rectF.centerY() - cellHeight / 2;
                    if (imgs.size() > 0) {
                        Bitmap bitmap = Bitmap.createScaledBitmap(imgs.get(i), cellWidth, cellHeight,
                                false);
                        canvas.drawBitmap(bitmap, textStartX, textStartY, null);
                    }
                } else {
                    paint.setColor(Color.parseColor("#bb1a33"));
                    canvas.drawRect(rectF, paint);
                }
            }
        }
    }

    public interface OnLuckPanAnimEndListener {
        void onAnimEnd();
    }

    public interface OnClickLuckPanListener {
        void onClick();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void startLuck() {
        // 先转 rounds 圈，再停在中奖位置
        if (luckNum >= 0) {
            // Counting from startPosition to rounds*8 + luckNum and taking each value mod 8 walks
            // the ring. From 0 with luckNum 5, the values run 0 to 29 and end on cell 5. The next
            // spin then starts from 5 and runs to 29 again.
            ValueAnimator animator = ValueAnimator.ofInt(startPosition, rounds * 8 + luckNum).setDuration(5000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int num = (int) animation.getAnimatedValue();
                    setPosition(num % 8);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Clearing busy at the start lets the toast show again during the spin.
                    busy = 0;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Storing the stopping index makes the next spin continue from the cell now
                    // highlighted.
                    startPosition = luckNum;
                    if (animEndListener != null) {
                        // busy is cleared at the end only when an end listener is set.
                        busy = 0;
                        // 通知中奖上面转完了
                        animEndListener.onAnimEnd();
                    }
                }
            });
            animator.start();
        }
    }
}
