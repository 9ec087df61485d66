/*
 * Reads the donation type and result ids from the intent (0 when missing), lets both the back and
 * done buttons close the screen, and opens the certificate page built from both ids in
 * PayCertificateWebActivity.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.BaseActivity;

/**
 * Shown after a donation was paid ("donate_type_id", "donate_result_id"): thanks, and the merit
 * certificate of the donation.
 */
public class DonatePaysSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_pays_success);
        final int typeId = getIntent().getIntExtra("donate_type_id", 0);
        final int resultId = getIntent().getIntExtra("donate_result_id", 0);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.title_back).setOnClickListener(close);
        findViewById(R.id.donate_success_done).setOnClickListener(close);
        findViewById(R.id.donate_success_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, resultId 12 and typeId 3 give "...zs.html?id=12&uc=&ct=3".
                String url = "https://m.certificate.example/h5/zs.html?id=" + resultId + "&uc=&ct=" + typeId;
                PayCertificateWebActivity.launch(DonatePaysSuccessActivity.this, getString(R.string.certificate), url, "", false, true);
            }
        });
    }
}
