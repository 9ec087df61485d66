/*
 * Lets the user switch a bell-and-drum option on or off, stored as the boolean preference
 * "bell_drum". On creation the views are bound, and refreshBellState reads the stored value to
 * show a state icon beside exactly one of the two rows. Tapping a row writes the new value and
 * flips the same icon pair, while either return control closes the screen.
 */
package britenex.buddha.bell;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BellDrumActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.bell_drum_open)
    TextView bellDrumOpen;
    @Bind(R.id.bell_drum_open_state)
    ImageView bellDrumOpenState;
    @Bind(R.id.relative_open)
    RelativeLayout relativeOpen;
    @Bind(R.id.bell_drum_no_open)
    TextView bellDrumNoOpen;
    @Bind(R.id.bell_drum_no_open_state)
    ImageView bellDrumNoOpenState;
    @Bind(R.id.relative_no_open)
    RelativeLayout relativeNoOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_drum);
        ButterKnife.bind(this);
        refreshBellState();
    }

    public void refreshBellState() {
        // A missing preference counts as on, so a first launch shows the open row marked.
        Boolean isBell = SpUtil.getBoolean(this, "bell_drum", true);//默认敲钟木鱼打开
        if (isBell) {
            bellDrumOpenState.setVisibility(View.VISIBLE);
            bellDrumNoOpenState.setVisibility(View.GONE);
        } else {
            bellDrumOpenState.setVisibility(View.GONE);
            bellDrumNoOpenState.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.relative_open, R.id.relative_no_open, R.id.return_image, R.id.return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_open:
                // The preference is written before the icons change, so reopening the screen
                // through refreshBellState shows the same choice.
                SpUtil.putBoolean(this, "bell_drum", true);
                bellDrumOpenState.setVisibility(View.VISIBLE);
                bellDrumNoOpenState.setVisibility(View.GONE);
                break;
            case R.id.relative_no_open:
                SpUtil.putBoolean(this, "bell_drum", false);
                bellDrumOpenState.setVisibility(View.GONE);
                bellDrumNoOpenState.setVisibility(View.VISIBLE);
                break;
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate, pairing the bind call there.
        ButterKnife.unbind(this);
    }
}
