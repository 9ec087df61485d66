package britenex.buddha.memorial_hall.activity;

import britenex.buddha.manage.DialogManage;

    /**
     * Copies the picked relationship into relationshipText, which $29 checks for emptiness before
     * applying.
     */
    class MemorialHallHomeActivity$30 implements DialogManage.OnRelationshipClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivity$30(MemorialHallHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRelationshipClick(String s) {
            activity.relationshipText.setText(s);
        }
    }
