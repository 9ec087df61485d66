/*
 * Lets the user drag a view with one finger by calling layout on it directly, and tells a short
 * tap from a drag by how long the press lasted. Position and screen size are kept in fields of the
 * enclosing fragment, so each gesture needs its down event first to set them before the move
 * events read them.
 */
package britenex.buddha.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class UserCenterNewFragment$2 implements View.OnTouchListener {
  long downTime;

  final UserCenterNewFragment fragment;

  long upTime;

  UserCenterNewFragment$2(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean consumed = false;
    switch (event.getActionMasked()) {
      case 0:
        // Screen width and height are cached here as the limits that each following move event
        // clamps against.
        this.fragment.lastScrollX = v.getResources().getDisplayMetrics().widthPixels;
        this.fragment.lastScrollY = v.getResources().getDisplayMetrics().heightPixels;
        this.fragment.startAlpha = event.getRawX();
        this.fragment.endAlpha = event.getRawY();
        // This is the finger's offset from the view's left and top edges, so the view keeps the
        // same grip point while it is dragged.
        this.fragment.lastTouchX = event.getRawX() - v.getLeft();
        this.fragment.lastTouchY = event.getRawY() - v.getTop();
        this.downTime = System.currentTimeMillis();
        consumed = false;
        break;
      case 1:
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Returning false for a short press lets the view's own touch handling see the up event,
        // so a tap can still count as a click.
        this.upTime = System.currentTimeMillis();
        // A press of 150 ms or longer counts as a drag and is consumed
        consumed = this.upTime - this.downTime >= 150L;
        break;
      case 2:
        // The new left and top are the finger's raw position minus the grip offset; right and
        // bottom add the view's width and height.
        this.fragment.touchSlop = (int) (event.getRawX() - this.fragment.lastTouchX);
        this.fragment.maxTouchCount = (int) (event.getRawY() - this.fragment.lastTouchY);
        this.fragment.minBannerHeight = this.fragment.touchSlop + v.getWidth();
        this.fragment.maxBannerHeight = this.fragment.maxTouchCount + v.getHeight();
        // Keep the dragged view inside the screen
        if (this.fragment.touchSlop < 0) {
          this.fragment.touchSlop = 0;
          this.fragment.minBannerHeight = this.fragment.touchSlop + v.getWidth();
        }
        if (this.fragment.maxTouchCount < 0) {
          this.fragment.maxTouchCount = 0;
          this.fragment.maxBannerHeight = this.fragment.maxTouchCount + v.getHeight();
        }
        // For example, with screen width 1080, view width 200, finger at 1200 and offset 50, left
        // is 1150 and right 1350 is clamped to 1080, moving left back to 880.
        if (this.fragment.minBannerHeight > this.fragment.lastScrollX) {
          this.fragment.minBannerHeight = this.fragment.lastScrollX;
          this.fragment.touchSlop = this.fragment.minBannerHeight - v.getWidth();
        }
        if (this.fragment.maxBannerHeight > this.fragment.lastScrollY) {
          this.fragment.maxBannerHeight = this.fragment.lastScrollY;
          this.fragment.maxTouchCount = this.fragment.maxBannerHeight - v.getHeight();
        }
        v.layout(this.fragment.touchSlop, this.fragment.maxTouchCount, this.fragment.minBannerHeight, this.fragment.maxBannerHeight);
        consumed = true;
        break;
      default:
        consumed = false;
        break;
    }
    return consumed;
  }
}
