/*
 * Reads one positive whole number for the field chosen by the code, shows the title and unit for
 * that field, and on confirm posts the value over the default EventBus and closes. Invalid input
 * only shows a toast and keeps the screen open so the user can correct it.
 */
package britenex.buddha.gongxiu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for one number of a new session and posts it to GxNewSetActvity as EventBusMessage with
 * the code passed in "GxNewSet_GxSetData": 201 number of participants, 202 daily target (times
 * for session type 1, minutes otherwise, "GxNewSet_type"), 203 merit needed to join, 204 total
 * target.
 */
public class GxSetDataActivity extends BaseActivity implements View.OnClickListener {

    private int code;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_set_data);
        // A missing or unknown code falls into the default branch, so it behaves like 201 (number
        // of participants).
        code = getIntent().getIntExtra("GxNewSet_GxSetData", 201);
        int type = getIntent().getIntExtra("GxNewSet_type", 1);
        TextView title = (TextView) findViewById(R.id.set_data_title);
        TextView unit = (TextView) findViewById(R.id.set_data_unit);
        input = (EditText) findViewById(R.id.set_data_input);
        switch (code) {
            case 202:
                title.setText(R.string.gx_set_target);
                // Session type 1 counts times and any other type counts minutes; case 204 uses the
                // same rule.
                unit.setText(type == 1 ? R.string.gx_ci : R.string.minute);
                break;
            case 203:
                title.setText(R.string.gx_set_grade);
                unit.setText(R.string.gxnewset_grade_gd);
                break;
            case 204:
                title.setText(R.string.gx_set_total_target);
                unit.setText(type == 1 ? R.string.gx_ci : R.string.minute);
                break;
            default:
                title.setText(R.string.gx_set_person);
                unit.setText(R.string.dynamics_push_dian_peopel);
                break;
        }
        findViewById(R.id.set_data_back).setOnClickListener(this);
        findViewById(R.id.set_data_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_data_back) {
            finish();
            return;
        }
        // Trimming lets input such as " 12 " parse to 12.
        String text = input.getText().toString().trim();
        int value = 0;
        try {
            // Empty text becomes 0; non-numbers and values beyond int range throw
            // NumberFormatException and also become 0, so all of them fail the check below.
            value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Zero and negatives are rejected, for example "-5" parses to -5 and shows the toast.
        if (value <= 0) {
            showToast(getString(R.string.gx_set_invalid));
            return;
        }
        // The value is posted before finish, so the receiver gets both parts, for example code 202
        // and value 30 for a daily target.
        EventBus.getDefault().post(new EventBusMessage(code, value));
        finish();
    }
}
