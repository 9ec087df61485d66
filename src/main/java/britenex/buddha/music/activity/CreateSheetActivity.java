/*
 * One text field with back and submit buttons. onCreate switches to rename mode when a sheet
 * arrives in the extras and prefills its title. Submit trims the name, rejects empty input, sets
 * sending to block repeat taps, and calls renameSheet or createSheet on the presenter. Either
 * presenter callback ends in onDone, which clears the flag and hides the loading view. It closes
 * the screen only on success, so the user can edit the name and retry after a failure.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.presenter.MusicSheetPresenter;

/**
 * Makes a new sound sheet of the user, or renames the sheet given as "music_sheet_model". The
 * screens that show sheets learn of it on the bus (see MusicSheetPresenter).
 */
public class CreateSheetActivity extends BaseActivity implements View.OnClickListener, IMusicSheetAddV {

    private EditText nameEdit;
    private SoundSheetModel sheet;
    private MusicSheetPresenter presenter;
    /**
     * True while a request is out; only onDone clears it.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_edit);
        if (getIntent() != null && getIntent().getExtras() != null) {
            sheet = (SoundSheetModel) getIntent().getExtras().getSerializable("music_sheet_model");
        }
        presenter = new MusicSheetPresenter(this, this);
        nameEdit = (EditText) findViewById(R.id.edit_content);
        nameEdit.setHint(R.string.music_sheet_name_hint);
        if (sheet != null) {
            ((TextView) findViewById(R.id.edit_title)).setText(R.string.music_sheet_rename);
            nameEdit.setText(sheet.getTitle());
        } else {
            ((TextView) findViewById(R.id.edit_title)).setText(R.string.music_new_sheet);
        }
        findViewById(R.id.edit_back).setOnClickListener(this);
        findViewById(R.id.edit_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_back) {
            finish();
            return;
        }
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.music_sheet_name_empty));
            return;
        }
        // Comes after the empty check, so an empty name still gets its toast while a request is
        // pending.
        if (sending) {
            return;
        }
        sending = true;
        showLoading();
        if (sheet != null) {
            presenter.renameSheet(sheet.getId(), name);
        } else {
            presenter.createSheet(name, "");
        }
    }

    /**
     * Both presenter callbacks end the request the same way; the error or message text is not
     * shown.
     */
    @Override
    public void onAddSheetResult(boolean success, String error) {
        onDone(success);
    }

    @Override
    public void onActionResult(boolean success, int action, String message) {
        onDone(success);
    }

    private void onDone(boolean success) {
        sending = false;
        dismissLoading();
        if (success) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Cancels the presenter and drops the reference when the screen is destroyed.
            presenter.cancel();
            presenter = null;
        }
    }
}
