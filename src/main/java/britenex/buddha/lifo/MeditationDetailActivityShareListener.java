package britenex.buddha.lifo;

import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.ShareManage;

class MeditationDetailActivity$2 implements ShareDialogInterf {
    final MeditationDetailActivity this$0;

    MeditationDetailActivity$2(MeditationDetailActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * where is the share target picked in the dialog. The page URL, title and picture come from
     * the current active.
     */
    @Override
    public void onShare(int where) {
        new ShareManage().shareWebWithImageUrl(this.this$0, where, 39, this.this$0.active.getContents(), this.this$0.active.getTitle(), "邀请你和我一起参与禅修，提升智慧内心喜乐，快来报名吧", this.this$0.active.getPicUrl(), 34, 0);
    }

    /**
     * Closing the dialog needs no cleanup.
     */
    @Override
    public void onCancel() {
    }
}
