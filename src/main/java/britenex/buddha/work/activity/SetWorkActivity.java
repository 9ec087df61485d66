/*
 * Shows a lesson's name and date, and saves the edited name and the public flag. onCreate takes
 * the lesson from the extras or, when the id extra is missing or not positive, starts
 * LoadLatestLesson, which fills lessonId and the name when it returns. onClick checks the input
 * and starts SaveLesson with the trimmed name. The saving flag, set before the task starts and
 * cleared in its onPostExecute, keeps a second tap from starting a parallel save.
 */
package britenex.buddha.work.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Settings of a lesson: its name and whether others may see it (Lessons.UpdateLessons). The
 * lesson comes in the "SetworkId", "SetworkName" and "SetworkDate" extras; without them the
 * user's latest lesson (Lessons.ListMyLessons) is shown.
 */
public class SetWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The lesson being edited. A value of 0 or less makes save stop with the "none" toast; it is
     * set from the extra or by LoadLatestLesson.
     */
    private int lessonId;
    private EditText nameEdit;
    private TextView dateText;
    private CheckBox publicBox;
    /**
     * True while a SaveLesson task runs; it is read and written only in onClick and onPostExecute,
     * both on the main thread.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_work);
        nameEdit = (EditText) findViewById(R.id.set_work_name);
        dateText = (TextView) findViewById(R.id.set_work_date);
        publicBox = (CheckBox) findViewById(R.id.set_work_public);
        findViewById(R.id.set_work_back).setOnClickListener(this);
        findViewById(R.id.set_work_save).setOnClickListener(this);
        // A missing extra gives 0, which leads to loading the latest lesson instead.
        lessonId = getIntent().getIntExtra("SetworkId", 0);
        if (lessonId > 0) {
            show(getIntent().getStringExtra("SetworkName"), getIntent().getStringExtra("SetworkDate"));
        } else {
            new LoadLatestLesson().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void show(String name, String date) {
        nameEdit.setText(name == null ? "" : name);
        // Puts the cursor after the last character, so a 5-character name leaves it at position 5.
        nameEdit.setSelection(nameEdit.getText().length());
        // A null or empty date clears the label rather than formatting an empty value into the
        // date string.
        dateText.setText(TextUtils.isEmpty(date) ? "" : getString(R.string.set_work_date, date));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_work_back) {
            finish();
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // The lesson check comes before the name check, so while no lesson is known the user sees
        // the "none" toast even when the name is empty.
        if (lessonId <= 0) {
            showToast(getString(R.string.set_work_none));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.set_work_name_hint));
            return;
        }
        // A tap during a running save is dropped silently.
        if (!saving) {
            saving = true;
            new SaveLesson().executeOnExecutor(Executors.newCachedThreadPool(), name);
        }
    }

    class LoadLatestLesson extends AsyncTask<Void, Void, List<MyWork>> {
        @Override
        protected List<MyWork> doInBackground(Void... params) {
            try {
                // Any exception is reported and yields null, which onPostExecute handles like an
                // empty list, leaving the screen unchanged.
                return new DataHandle<List<MyWork>>(null).appCallPost(AppCallPost.ListMyLessons(1, 1),
                        new TypeToken<List<MyWork>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MyWork> result) {
            if (result != null && !result.isEmpty()) {
                // Only the first returned lesson is used; its date is not shown, so the date label
                // stays empty.
                lessonId = result.get(0).getId();
                show(result.get(0).getLessonName(), null);
            }
        }
    }

    class SaveLesson extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The returned error text drives onPostExecute: an empty string means the server
                // accepted the change, and null (from a thrown exception) counts as a network
                // failure.
                return new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.UpdateLessons(lessonId, params[0], params[0], publicBox.isChecked() ? 1 : 0),
                        new TypeToken<Boolean>() {
                        }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            // Cleared before any toast, so the user can retry right away after a failure.
            saving = false;
            dismissLoading();
            // There are three cases: "" shows the saved toast and closes, null shows no_network,
            // and any other text is shown as it is while the activity stays open.
            if (errorToast != null && TextUtils.isEmpty(errorToast)) {
                showToast(getString(R.string.set_work_saved));
                finish();
            } else {
                showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
            }
        }
    }
}
