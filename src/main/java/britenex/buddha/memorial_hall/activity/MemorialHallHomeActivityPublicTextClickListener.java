/*
 * Every click leaves secondOption selected and firstOption deselected. Together with the private
 * listeners, this keeps exactly one of the two options selected once either has been clicked.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;
import android.widget.ImageView;

class MemorialHallHomeActivityPublicTextClickListener implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final ImageView firstOption;
    final ImageView secondOption;

    MemorialHallHomeActivityPublicTextClickListener(MemorialHallHomeActivity activity, ImageView firstOption, ImageView secondOption) {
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
