/*
 * Chat settings screen with two on/off options, voice and shock, each drawn as an ImageView whose
 * selected state mirrors a boolean in SpUtil preferences. onCreate reads both stored values into
 * the views. Each click flips the view's state and stores the new state under the same key, so the
 * view and the preference stay equal.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChatSettingActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.chat_setting_voice_switch)
    ImageView chatSettingVoiceSwitch;
    @Bind(R.id.chat_setting_shock_switch)
    ImageView chatSettingShockSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        ButterKnife.bind(this);
        initTitleBar();
        // Voice counts as on when no value has been stored yet.
        boolean switchVoice = SpUtil.getBoolean(this, "chat_setting_voice_switch", true);
        chatSettingVoiceSwitch.setSelected(switchVoice);
        // Shock is read without an explicit default, so a first launch relies on SpUtil's
        // two-argument default.
        boolean switchShock = SpUtil.getBoolean(this, "chat_setting_shock_switch");
        chatSettingShockSwitch.setSelected(switchShock);
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.chat_message_setting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @OnClick({R.id.chat_setting_voice_switch, R.id.title_back, R.id.chat_setting_shock_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_setting_voice_switch:
                boolean switchVoice = chatSettingVoiceSwitch.isSelected();

                chatSettingVoiceSwitch.setSelected(!switchVoice);

                // The negation of the old state, which equals the view's new selected state; a
                // selected switch becomes false and false is saved.
                boolean isSwitch = switchVoice ? false : true;
                SpUtil.putBoolean(this, "chat_setting_voice_switch", isSwitch);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.chat_setting_shock_switch:
                boolean switchShock = chatSettingShockSwitch.isSelected();

                chatSettingShockSwitch.setSelected(!switchShock);

                // Same flip as voice: an unselected shock switch becomes selected and true is
                // stored.
                boolean isSwitchShock = switchShock ? false : true;
                SpUtil.putBoolean(this, "chat_setting_shock_switch", isSwitchShock);
                break;
        }
    }
}
