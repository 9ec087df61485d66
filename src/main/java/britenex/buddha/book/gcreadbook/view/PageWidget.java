package britenex.buddha.book.gcreadbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Shows the reader's page bitmaps and turns from the current one to the next by sliding the
 * current page off to the left (forward) or the new page in from the left (back).
 * <p>
 * The owner draws the page shown into the first bitmap and the page to come into the second
 * (setBitmaps). calcCornerXY picks the direction from where the turn starts (right half: forward),
 * and doTouchEvent follows a finger, or turns on its own when it gets a move without a press. The
 * second way to use it is Event: it reads whole gestures and asks the TouchListener to turn (a tap
 * on a side or a swipe) or to show the menu (a tap in the middle).
 */
public class PageWidget extends View {

    /**
     * Told by Event what a gesture asks for.
     */
    public interface TouchListener {
        /**
         * A tap in the middle of the page.
         */
        void center();

        /**
         * @return whether the page was turned
         */
        boolean prePage();

        /**
         * @return whether the page was turned
         */
        boolean nextPage();
    }

    private final int width;
    private final int height;
    private final int touchSlop;
    private final Scroller scroller;
    private final Paint shadowPaint = new Paint();

    private Bitmap curPageBitmap;
    private Bitmap nextPageBitmap;
    /**
     * The last touch point.
     */
    public PointF mTouch = new PointF();
    private final PointF down = new PointF();
    private boolean forward = true;
    private boolean dragging;
    private boolean moved;
    private boolean isAnimation = true;
    /**
     * How far the turn has come, 0 (not begun) to width (done).
     */
    private float offset;
    private TouchListener touchListener;

    public PageWidget(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(context, new DecelerateInterpolator());
        shadowPaint.setColor(Color.argb(60, 0, 0, 0));
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setBitmaps(Bitmap current, Bitmap next) {
        curPageBitmap = current;
        nextPageBitmap = next;
        postInvalidate();
    }

    /**
     * Whether turns slide (true) or the new page shows at once.
     */
    public void setIsAnmition(boolean isAnimation) {
        this.isAnimation = isAnimation;
    }

    /**
     * Picks the direction of the next turn from where it starts: the right half turns forward.
     */
    public void calcCornerXY(float x, float y) {
        forward = x >= width / 2f;
        offset = 0;
    }

    /**
     * Same as calcCornerXY, for a press that may or may not become a turn.
     */
    public void calcCornerXYv2(float x, float y) {
        calcCornerXY(x, y);
    }

    /**
     * The last touch began on the right half: a drag there goes to the next page.
     */
    public boolean DragToLeft() {
        return mTouch.x >= width / 2f;
    }

    /**
     * The last touch began on the left half: a drag there goes to the previous page.
     */
    public boolean DragToRight() {
        return mTouch.x < width / 2f;
    }

    /**
     * Ends a running turn at once; the page turned to is shown.
     */
    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            finishTurn();
        }
    }

    private void finishTurn() {
        offset = 0;
        dragging = false;
        if (nextPageBitmap != null) {
            curPageBitmap = nextPageBitmap;
        }
        postInvalidate();
    }

    private void startTurn() {
        if (!isAnimation) {
            finishTurn();
            return;
        }
        int from = (int) offset;
        scroller.startScroll(from, 0, width - from, 0, 400);
        postInvalidate();
    }

    /**
     * Follows a finger that turns the page set up by calcCornerXY. A move that comes without a
     * press (sent by the owner) turns the page on its own.
     */
    public boolean doTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouch.set(event.getX(), event.getY());
                down.set(event.getX(), event.getY());
                dragging = true;
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mTouch.set(event.getX(), event.getY());
                if (dragging) {
                    float dx = event.getX() - down.x;
                    offset = Math.max(0, Math.min(width, forward ? -dx : dx));
                    postInvalidate();
                } else {
                    startTurn();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouch.set(event.getX(), event.getY());
                if (dragging) {
                    dragging = false;
                    startTurn();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads a whole gesture: a tap in the middle shows the menu, a tap on the right half or a swipe
     * to the left goes forward, a tap on the left half or a swipe to the right goes back.
     */
    public boolean Event(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouch.set(event.getX(), event.getY());
                down.set(event.getX(), event.getY());
                moved = false;
                abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - down.x) > touchSlop || Math.abs(event.getY() - down.y) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener == null) {
                    break;
                }
                float x = event.getX();
                float y = event.getY();
                if (!moved) {
                    if (x > width / 3f && x < width * 2 / 3f && y > height / 3f && y < height * 2 / 3f) {
                        touchListener.center();
                    } else if (x >= width / 2f) {
                        touchListener.nextPage();
                    } else {
                        touchListener.prePage();
                    }
                } else if (x < down.x) {
                    touchListener.nextPage();
                } else if (x > down.x) {
                    touchListener.prePage();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            if (scroller.isFinished()) {
                finishTurn();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curPageBitmap == null) {
            return;
        }
        if (offset <= 0 || nextPageBitmap == null || nextPageBitmap == curPageBitmap) {
            canvas.drawBitmap(curPageBitmap, 0, 0, null);
            return;
        }
        if (forward) {
            // the new page lies under the current one, which slides off to the left
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
            canvas.drawBitmap(curPageBitmap, -offset, 0, null);
            canvas.drawRect(width - offset, 0, width - offset + 8, height, shadowPaint);
        } else {
            // the previous page slides in from the left over the current one
            canvas.drawBitmap(curPageBitmap, 0, 0, null);
            canvas.drawBitmap(nextPageBitmap, offset - width, 0, null);
            canvas.drawRect(offset, 0, offset + 8, height, shadowPaint);
        }
    }
}
