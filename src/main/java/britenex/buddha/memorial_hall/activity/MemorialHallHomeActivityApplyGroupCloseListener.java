/*
 * Close button for the apply-to-join dialog. It dismisses the Dialog it was constructed with,
 * sends no request, and leaves relationshipText on the activity as it was.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.view.View;

                class MemorialHallHomeActivityApplyGroupCloseListener implements View.OnClickListener {
                    final MemorialHallHomeActivity activity;
                    final Dialog dialog;

                    MemorialHallHomeActivityApplyGroupCloseListener(MemorialHallHomeActivity memorialHallHomeActivity, Dialog dialog) {
                        this.activity = memorialHallHomeActivity;
                        this.dialog = dialog;
                    }

                    @Override
                    public void onClick(View v) {
                        // No login check or input check happens on this path.
                        dialog.dismiss();
                    }
                }
