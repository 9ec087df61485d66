/*
 * On a click, selects firstOption and deselects secondOption. The pair ends in that state whatever
 * it was before, so repeated clicks give the same result, and the two public listeners give the
 * opposite one.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;
import android.widget.ImageView;

class MemorialHallHomeActivityPrivateImgClickListener implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final ImageView firstOption;
    final ImageView secondOption;

    MemorialHallHomeActivityPrivateImgClickListener(MemorialHallHomeActivity activity, ImageView firstOption, ImageView secondOption) {
        this.activity = activity;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public void onClick(View v) {
        firstOption.setSelected(true);
        secondOption.setSelected(false);
    }
}
