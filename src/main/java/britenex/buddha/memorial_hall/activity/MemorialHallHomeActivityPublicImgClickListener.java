/*
 * On a click, deselects firstOption and selects secondOption. The pair ends in that state
 * regardless of its previous one, the mirror image of what the private listeners set.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;
import android.widget.ImageView;

class MemorialHallHomeActivityPublicImgClickListener implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final ImageView firstOption;
    final ImageView secondOption;

    MemorialHallHomeActivityPublicImgClickListener(MemorialHallHomeActivity activity, ImageView firstOption, ImageView secondOption) {
        this.activity = activity;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public void onClick(View v) {
        firstOption.setSelected(false);
        secondOption.setSelected(true);
    }
}
