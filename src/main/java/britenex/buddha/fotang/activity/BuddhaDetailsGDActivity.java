package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * One Buddha of the shrine's catalogue: picture, name and introduction, with the button that
 * invites it into the shrine. "buddha_details" is the chosen Buddha, "fo_tang_buddha_bean" the
 * place of the shrine it goes to and "type" the page title.
 * <p>
 * Inviting stores the choice (a normal place: the catalogue row becomes selected at that place;
 * the custom hall: the hall keeps the Buddha's id and type), hands TempleActivity the result as
 * event 183 ("please_buddha_result" and "fo_tang_buddha_bean") and returns to it, closing the
 * selection page too.
 */
public class BuddhaDetailsGDActivity extends BaseActivity {

    private GDBuddhaBean buddha;
    private GDBuddhaBean place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddha_details_gd);
        buddha = (GDBuddhaBean) getIntent().getSerializableExtra("buddha_details");
        place = (GDBuddhaBean) getIntent().getSerializableExtra("fo_tang_buddha_bean");
        String title = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.plain_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.lifo_gongqing) : title);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (buddha == null || place == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.buddha_details_name)).setText(buddha.getName());
        ((TextView) findViewById(R.id.buddha_details_contents)).setText(buddha.getContents());
        Utils.setFoxiangImage(this, buddha.getBuddhaId(), buddha.getBuddhaType(), (ImageView) findViewById(R.id.buddha_details_image));
        findViewById(R.id.buddha_details_enshrine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enshrine();
            }
        });
    }

    private void enshrine() {
        try {
            GDBuddhaBean result;
            if (place.isCustom()) {
                // The custom hall stays what it is and takes the Buddha's id and type.
                result = place;
                result.setBuddhaCustomId(buddha.getBuddhaId());
                result.setBuddhaCustomType(buddha.getBuddhaType());
            } else {
                result = buddha;
                result.setSelected(true);
                result.setCustom(false);
                result.setPosition(place.getPosition());
                // The invitation time: the Buddha can be sent away only some time after it.
                result.setCreateTime(DateUtil.formatNow(DateUtil.dateTimeFormat));
                result.setSuccessUpdateToServer(false);
                new GDBuddhaDao(this).update(result);
            }
            Intent data = new Intent();
            data.putExtra("please_buddha_result", result);
            data.putExtra("fo_tang_buddha_bean", place);
            EventBus.getDefault().post(new EventBusMessage(183, data));
            startActivity(new Intent(this, TempleActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
