/*
 * Share-dialog callback. For the chosen share type, it builds a web link and title from the hall
 * id and one or two deceased names, stores the link in shareUrl, and passes it to ShareManage.
 */
package britenex.buddha.memorial_hall.activity;

import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.ShareManage;

    class MemorialHallHomeActivityShareListener implements ShareDialogInterf {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityShareListener(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        /**
         * Cancelling the share dialog does nothing.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public void onShare(int type) {
            // With both names present, they are joined by a comma, so names A and B give a title
            // beginning "A,B".
            if (activity.hallBean.getDead1() != null && activity.hallBean.getDead2() != null) {
                activity.shareUrl = "https://m.memorial.example/h5/memorial/index.html?uid=" + activity.hallBean.getId() + "&username=" + activity.hallBean.getDead1().getUserName() + "," + activity.hallBean.getDead2().getUserName() + "纪念馆";
                new ShareManage().shareWebWithUrl(activity, type, 39, activity.shareUrl, activity.hallBean.getDead1().getUserName() + "," + activity.hallBean.getDead2().getUserName() + "纪念馆", "邀请你和我一起缅怀先辈，快来一起献花", 35, 0);
            } else if (activity.hallBean.getDead1() != null) {
                // Only getDead1() is set here, so the link and title carry that single name. When
                // getDead1() is null, nothing is shared, even if getDead2() is set.
                activity.shareUrl = "https://m.memorial.example/h5/memorial/index.html?uid=" + activity.hallBean.getId() + "&username=" + activity.hallBean.getDead1().getUserName() + "纪念馆";
                new ShareManage().shareWebWithUrl(activity, type, 39, activity.shareUrl, activity.hallBean.getDead1().getUserName() + "纪念馆", "邀请你和我一起缅怀先辈，快来一起献花", 35, 0);
            }

        }
    }
