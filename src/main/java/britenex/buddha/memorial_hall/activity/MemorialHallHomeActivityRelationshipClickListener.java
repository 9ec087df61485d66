package britenex.buddha.memorial_hall.activity;

import android.view.View;

            /**
             * Opens the relationship picker (cityDialog), so that dialog has to exist before this
             * view can be clicked.
             */
            class MemorialHallHomeActivityRelationshipClickListener implements View.OnClickListener {
                final MemorialHallHomeActivity activity;

                MemorialHallHomeActivityRelationshipClickListener(MemorialHallHomeActivity memorialHallHomeActivity) {
                    this.activity = memorialHallHomeActivity;
                }

                @Override
                public void onClick(View v) {
                    activity.cityDialog.show();

                }
            }
