/*
 * Routes presses on the page widget: a press in the centre cell of a 3-by-3 screen grid toggles
 * the top and bottom popups, while any other press stops speech, turns back or forward by screen
 * half and hands current and next page bitmaps to the widget. Other events and views go straight
 * to doTouchEvent.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.MotionEvent;
import android.view.View;

class ReadOldActivityTouchListener implements View.OnTouchListener {
    final ReadOldActivity activity;

    ReadOldActivityTouchListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        boolean ret = false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (v == activity.mPageWidget) {
                // At 1080 pixels wide, for example, the centre column is x strictly between 360
                // and 720.
                int w0 = activity.screenWidth / 3;
                int w1 = 2 * activity.screenWidth / 3;
                int h0 = activity.screenHeight / 3;
                int h1 = 2 * activity.screenHeight / 3;
                // A centre press returns false without reaching the widget, so no page turn
                // starts.
                if (x > w0 && x < w1 && y > h0 && y < h1) {
                    if (activity.isPopTB) {
                        activity.dismissPopupWindow();
                    } else {
                        activity.showTopBotomPopupWindow();
                        if (activity.mTts != null) {
                            if (activity.mTts.isSpeaking()) {
                                activity.showPopupWindowMic();
                            }
                        }
                    }
                    return ret;
                } else {
                    if (activity.mTts != null) {
                        if (activity.mTts.isSpeaking()) {
                            activity.mTts.stopSpeaking();
                            activity.mTts.destroy();
                            activity.dismissPopupWindow();
                        }
                    }
                    // Drawn before the page moves, so the current canvas keeps the page being
                    // left.
                    activity.pagefactory.onDraw(activity.mCurrentPageCanvas);
                    boolean hasNextPage = false;
                    // set by either page turn; when true the touch ends here
                    boolean endTouch = false;
                    // At 1080 pixels wide, x 539 goes back and x 540 goes forward.
                    if (x < activity.screenWidth / 2) {
                        endTouch = activity.pagefactory.prePage();
                    } else if (x >= activity.screenWidth / 2) {
                        hasNextPage = activity.pagefactory.nextPage();
                        endTouch = hasNextPage;
                    }
                    activity.pagefactory.refashTime(activity.mCurrentPageCanvas);
                    // Only a forward turn that returned true shows mPopBookOnepage.
                    if (hasNextPage) {
                        activity.mPopBookOnepage.setVisibility(View.VISIBLE);
                    } else {
                        activity.mPopBookOnepage.setVisibility(View.GONE);
                    }
                    // A true result from either turn ends handling here with false, and the widget
                    // never gets the event.
                    if (endTouch) {
                        return false;
                    }
                    activity.pagefactory.onDraw(activity.mNextPageCanvas);
                    activity.mPageWidget.abortAnimation();
                    // The widget's corner is set from the press point before the two bitmaps are
                    // handed over.
                    activity.mPageWidget.calcCornerXY(e.getX(), e.getY());
                    activity.mPageWidget.setBitmaps(activity.mCurrentPageBitmap, activity.mNextPageBitmap);
                    activity.dismissPopupWindow();
                    activity.isPopTB = false;
                }
            }
        }
        ret = activity.mPageWidget.doTouchEvent(e);
        return ret;
    }
}
