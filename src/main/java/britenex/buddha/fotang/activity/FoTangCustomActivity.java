/*
 * onCreate wires the views, fills the form from whatever hall getCustomBean returns, then asks the
 * presenter to load the hall again. Picking a picture only records its file path and shows a
 * preview; nothing is stored until the save button is pressed. save checks the name and hands
 * every value, plus the number of Buddhas already selected, to the presenter. The presenter
 * answers through onCustomSaved, which redisplays the saved hall, and onCustomResult, which ends
 * the loading state and then either closes the page or shows an error.
 */
package britenex.buddha.fotang.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomV;
import britenex.buddha.fotang.presenter.FoTangCustomPresenter;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.interf.GCMediaCall;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * The user's own hall in the Buddha hall: its name, its background picture, an own Buddha picture
 * and whether it is shown among the shrine's pages. Saved through FoTangCustomPresenter (stored on
 * the device and sent to the server); on success the temple reloads (event 305).
 */
public class FoTangCustomActivity extends BaseActivity implements IFotangCustomV {

    private FoTangCustomPresenter presenter;
    private EditText nameEdit;
    private ImageView bgImage;
    private ImageView buddhaImage;
    private CheckBox showCheck;
    /**
     * Paths of the picked pictures, with "" meaning no picture. They go to the presenter as they
     * stand, so a picture the user did not change keeps its stored path.
     */
    private String bgPath = "";
    private String buddhaPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang_custom);
        nameEdit = (EditText) findViewById(R.id.fotang_custom_name);
        bgImage = (ImageView) findViewById(R.id.fotang_custom_bg);
        buddhaImage = (ImageView) findViewById(R.id.fotang_custom_buddha);
        showCheck = (CheckBox) findViewById(R.id.fotang_custom_show);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.fotang_custom_bg_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GCMedia.getInstance().pickPhoto(FoTangCustomActivity.this, new GCMediaCall() {
                    @Override
                    public void onMediaResult(String filePath) {
                        bgPath = filePath;
                        showPicture(bgImage, bgPath);
                    }
                });
            }
        });
        findViewById(R.id.fotang_custom_buddha_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GCMedia.getInstance().pickPhoto(FoTangCustomActivity.this, new GCMediaCall() {
                    @Override
                    public void onMediaResult(String filePath) {
                        buddhaPath = filePath;
                        showPicture(buddhaImage, buddhaPath);
                    }
                });
            }
        });
        findViewById(R.id.fotang_custom_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        presenter = new FoTangCustomPresenter(this, this);
        // Fills the form at once from the hall the presenter already holds, before loadCustom
        // runs.
        showHall(presenter.getCustomBean());
        presenter.loadCustom();
    }

    private void showHall(BuddhaCustomBean hall) {
        // No hall yet: showing it among the shrine's pages is ticked by default, and the name and
        // pictures stay empty.
        if (hall == null) {
            showCheck.setChecked(true);
            return;
        }
        nameEdit.setText(hall.getHallName());
        // Null paths become "", so showPicture and the save call see a single form for "no
        // picture".
        bgPath = hall.getBgPath() == null ? "" : hall.getBgPath();
        buddhaPath = hall.getBuddhaPath() == null ? "" : hall.getBuddhaPath();
        showPicture(bgImage, bgPath);
        showPicture(buddhaImage, buddhaPath);
        // Status 1 ticks the box and any other value unticks it; save writes back 1 or 0.
        showCheck.setChecked(hall.getStatus() == 1);
    }

    private void showPicture(ImageView view, String path) {
        try {
            // A path whose file no longer exists clears the image instead of decoding a missing
            // file.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                view.setImageDrawable(null);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        // A name made only of spaces trims to empty and is refused before the loading indicator
        // appears.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.fotang_custom_no_name));
            return;
        }
        // A first hall goes after the Buddhas already in the shrine.
        List<GDBuddhaBean> selected = new GDBuddhaDao(this).querySelected();
        showLoading();
        // The last argument is the number of selected Buddhas: for example, 3 when three are
        // selected, and 0 when the query returns null.
        presenter.saveHall(name, bgPath, buddhaPath, showCheck.isChecked() ? 1 : 0, selected == null ? 0 : selected.size());
    }

    @Override
    public void onCustomSaved(boolean isSuccess, BuddhaCustomBean item, String message) {
        // Only a successful save redisplays the hall; the loading state is cleared in
        // onCustomResult either way.
        if (isSuccess) {
            showHall(item);
        }
    }

    @Override
    public void onCustomResult(boolean isSuccess, int opType, String message) {
        // Loading is dismissed for both outcomes. On failure, an empty message falls back to the
        // generic failure text.
        dismissLoading();
        if (isSuccess) {
            showToast(getString(R.string.fotang_custom_saved));
            EventBus.getDefault().post(new EventBusMessage(305));
            finish();
        } else {
            showToast(TextUtils.isEmpty(message) ? getString(R.string.fotang_custom_failed) : message);
        }
    }

    @Override
    public void onCustomDeleted(boolean isSuccess, int position, String message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a page destroyed before onCreate created the presenter.
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
