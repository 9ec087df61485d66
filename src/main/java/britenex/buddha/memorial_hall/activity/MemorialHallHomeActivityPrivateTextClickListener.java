/*
 * Makes firstOption the selected choice and secondOption the unselected one on every click. The
 * pair therefore acts like a two-way switch, and the public listeners set the reverse state.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;
import android.widget.ImageView;

class MemorialHallHomeActivityPrivateTextClickListener implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final ImageView firstOption;
    final ImageView secondOption;

    MemorialHallHomeActivityPrivateTextClickListener(MemorialHallHomeActivity activity, ImageView firstOption, ImageView secondOption) {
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
