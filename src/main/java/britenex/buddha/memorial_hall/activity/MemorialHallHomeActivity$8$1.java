/*
 * Button callbacks for the delete-hall confirmation dialog opened by MemorialHallHomeActivity$8.
 * Both buttons close the dialog, and only the second one starts a deletion.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;

import britenex.buddha.interf.OnItemDialog;

import java.util.concurrent.Executors;

        class MemorialHallHomeActivity$8$1 implements OnItemDialog {
            final MemorialHallHomeActivity$8 owner;

            MemorialHallHomeActivity$8$1(MemorialHallHomeActivity$8 memorialHallHomeActivity8) {
                this.owner = memorialHallHomeActivity8;
            }

            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // With no hallBean loaded there is no id to delete, so the second button then just
                // closes the dialog.
                if (owner.activity.hallBean != null) {
                    owner.activity.delHallTask = owner.activity.new DelHall().executeOnExecutor(Executors.newCachedThreadPool(), owner.activity.hallBean.getId());
                }
            }
        }
