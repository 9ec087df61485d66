/*
 * Submit button for the apply-to-join dialog. It validates the relationship entered on the
 * activity, then checks login. If both pass, it starts ApplyMemorialGroup on a new cached thread
 * pool and keeps the task in applyGroupTask.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import java.util.concurrent.Executors;

    class MemorialHallHomeActivityApplyGroupSubmitListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;
        final Dialog dialog;

        MemorialHallHomeActivityApplyGroupSubmitListener(MemorialHallHomeActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // An empty relationship keeps the dialog open and only shows a prompt toast.
            if (!TextUtils.isEmpty(activity.relationshipText.getText().toString())) {
                dialog.dismiss();
                // The dialog is closed before the login check. A logged-out user therefore loses
                // it and is sent to LoginActivity without any request being made.
                if (UserInfo.isLogin()) {
                    if (activity.hallBean != null) {
                        // The task receives the hall id, the relationship text and a fixed 0.
                        activity.applyGroupTask = activity.new ApplyMemorialGroup().executeOnExecutor(Executors.newCachedThreadPool(), activity.hallBean.getId(), activity.relationshipText.getText().toString(), 0);
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }

            } else {
                Toast.makeText(activity, activity.getString(R.string.please_relationship), Toast.LENGTH_SHORT).show();
            }

        }
    }
