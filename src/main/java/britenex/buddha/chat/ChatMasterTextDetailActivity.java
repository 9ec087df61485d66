/*
 * Builds its view in code instead of a layout: a ScrollView set to fill the viewport holds one
 * centered TextView, so short text sits in the middle and long text scrolls.
 */
package britenex.buddha.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import britenex.buddha.base.BaseActivity;

/**
 * One chat text ("text") over the whole screen, large and selectable; a tap closes it.
 */
public class ChatMasterTextDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // The padding values are pixels, while setTextSize(22) below is read as scaled pixels.
        text.setPadding(48, 48, 48, 48);
        text.setTextSize(22);
        text.setTextIsSelectable(true);
        text.setText(getIntent().getStringExtra("text"));
        scroll.addView(text);
        setContentView(scroll);
        // The listener is on the text rather than the scroll view, so a tap anywhere on the text
        // closes the screen.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
