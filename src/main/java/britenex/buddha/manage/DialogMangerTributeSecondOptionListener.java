/*
 * Handles a click on the second of two options by flipping the manager's shared selected flag and
 * repainting both check images and both labels from it. When the flag is true the first option
 * shows gx_add_gou2 and color_ffccad52; when it is false the second option does, and the other
 * side falls back to gx_add_gou1 and black.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

class DialogMangerTributeSecondOptionListener implements View.OnClickListener {
    final DialogManger manager;
    final ImageView firstCheck;
    final ImageView secondCheck;
    final TextView firstLabel;
    final Context context;
    final TextView secondLabel;

    DialogMangerTributeSecondOptionListener(DialogManger manager, ImageView firstCheck, ImageView secondCheck, TextView firstLabel, Context context, TextView secondLabel) {
        this.manager = manager;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.firstLabel = firstLabel;
        this.context = context;
        this.secondLabel = secondLabel;
    }

    @Override
    public void onClick(View v) {
        // Toggled exactly as in the first option's handler, so a click here also switches the
        // highlight between the two options, whichever one was shown as chosen.
        this.manager.selected = !this.manager.selected;
        this.firstCheck.setImageResource(this.manager.selected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
        // Example: selected going from true to false paints the second check gx_add_gou2 and the
        // first gx_add_gou1.
        this.secondCheck.setImageResource(!this.manager.selected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
        this.firstLabel.setTextColor(ContextCompat.getColor(this.context, this.manager.selected ? R.color.color_ffccad52 : R.color.black));
        // The second label takes color_ffccad52 while selected is false and black otherwise,
        // mirroring the first label.
        this.secondLabel.setTextColor(ContextCompat.getColor(this.context, !this.manager.selected ? R.color.color_ffccad52 : R.color.black));
    }
}
