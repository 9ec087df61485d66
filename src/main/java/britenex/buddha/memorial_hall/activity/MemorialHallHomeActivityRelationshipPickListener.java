package britenex.buddha.memorial_hall.activity;

import britenex.buddha.manage.DialogManage;

    /**
     * Copies the picked relationship into relationshipText, which MemorialHallHomeActivityApplyGroupSubmitListener checks for emptiness before
     * applying.
     */
    class MemorialHallHomeActivityRelationshipPickListener implements DialogManage.OnRelationshipClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityRelationshipPickListener(MemorialHallHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRelationshipClick(String s) {
            activity.relationshipText.setText(s);
        }
    }
