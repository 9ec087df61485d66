/*
 * Receives the share dialog's choice and shares the detail page as a web link with an image.
 * onShare passes ShareManage the chosen target, the activity's contents URL, its title and its
 * picture URL, plus a fixed invitation text. Cancelling does nothing.
 */
package britenex.buddha.lifo;

import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.ShareManage;

class MeditationDetailActivityShareListener implements ShareDialogInterf {
    final MeditationDetailActivity activity;

    MeditationDetailActivityShareListener(MeditationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(int where) {
        // where comes straight from the dialog, and the other numeric arguments are fixed for
        // every share from this screen.
        new ShareManage().shareWebWithImageUrl(this.activity, where, 39, this.activity.active.getContents(), this.activity.active.getTitle(), "邀请你和我一起参与禅修，提升智慧内心喜乐，快来报名吧", this.activity.active.getPicUrl(), 34, 0);
    }

    @Override
    public void onCancel() {
    }
}
