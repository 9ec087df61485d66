/*
 * Opens MeditationDetailActivity for a tapped record. The item is cast to
 * DtoTempleActivetySimpleForUserBean, and only its contents are copied into a new TempleActive.
 * That TempleActive goes under "data", the key initActiveData reads, so the detail screen loads
 * the record's page URL.
 */
package britenex.buddha.lifo;

import android.content.Intent;

import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.interf.ItemClickListener;

class MeditationRecordActivityItemClickListener implements ItemClickListener {
    final MeditationRecordActivity activity;

    MeditationRecordActivityItemClickListener(MeditationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        DtoTempleActivetySimpleForUserBean bean = (DtoTempleActivetySimpleForUserBean) item;
        TempleActive active = new TempleActive();
        Intent intent = new Intent(this.activity, MeditationDetailActivity.class);
        active.setContents(bean.getContents());
        intent.putExtra("data", active);
        this.activity.startActivity(intent);
    }
}
