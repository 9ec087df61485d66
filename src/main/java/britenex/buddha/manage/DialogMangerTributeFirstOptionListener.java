/*
 * Handles a click on the first of two options by flipping the manager's shared selected flag and
 * repainting both options from it. The two check images and two labels always show opposite
 * states. The side matching the flag gets gx_add_gou2 and color_ffccad52, and the other side gets
 * gx_add_gou1 and black.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

class DialogMangerTributeFirstOptionListener implements View.OnClickListener {
    final DialogManger manager;
    final ImageView firstCheck;
    final ImageView secondCheck;
    final TextView firstLabel;
    final Context context;
    final TextView secondLabel;

    DialogMangerTributeFirstOptionListener(DialogManger manager, ImageView firstCheck, ImageView secondCheck, TextView firstLabel, Context context, TextView secondLabel) {
        this.manager = manager;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.firstLabel = firstLabel;
        this.context = context;
        this.secondLabel = secondLabel;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled rather than set, so each click switches which option is highlighted.
        // Because it lives on the manager, any other handler that flips it shares this state.
        this.manager.selected = !this.manager.selected;
        this.firstCheck.setImageResource(this.manager.selected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
        // Example: selected going from false to true paints the first check gx_add_gou2 and the
        // second gx_add_gou1.
        this.secondCheck.setImageResource(!this.manager.selected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
        this.firstLabel.setTextColor(ContextCompat.getColor(this.context, this.manager.selected ? R.color.color_ffccad52 : R.color.black));
        // ContextCompat.getColor resolves each color resource against the stored context.
        this.secondLabel.setTextColor(ContextCompat.getColor(this.context, !this.manager.selected ? R.color.color_ffccad52 : R.color.black));
    }
}
