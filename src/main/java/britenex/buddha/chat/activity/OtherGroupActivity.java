/*
 * Feeds SimpleListActivity a paged list of another user's groups from GetUserGroups, with each row
 * showing name, description and face image code. Tapping a group whose IsGroupUser is not 1 starts
 * an AsyncTask that posts UserAddGroup. On an empty error, that row's object is marked 1, so later
 * taps on it do nothing.
 */
package britenex.buddha.chat.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.SimpleListActivity;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoGroupSimpleInfo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The groups of another user ("user_code", shown by "user_name"); tapping a group the user is not
 * in asks to join it (Group.UserAddGroup).
 */
public class OtherGroupActivity extends SimpleListActivity<DtoGroupSimpleInfo> {

    @Override
    protected String getPageTitle() {
        String name = getIntent().getStringExtra("user_name");
        // With no name, the generic groups title shows; otherwise the name fills the format
        // placeholder in other_group_title.
        return TextUtils.isEmpty(name) ? getString(R.string.chat_new_groups) : String.format(getString(R.string.other_group_title), name);
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        String userCode = getIntent().getStringExtra("user_code");
        // Without a user_code, no request is built and null goes back to the base class instead.
        return TextUtils.isEmpty(userCode) ? null : AppCallPost.GetUserGroups(userCode, page, pageSize);
    }

    @Override
    protected Type getListType() {
        return new TypeToken<List<DtoGroupSimpleInfo>>() {
        }.getType();
    }

    @Override
    protected SimpleListAdapter<DtoGroupSimpleInfo> createAdapter(List<DtoGroupSimpleInfo> items) {
        return new SimpleListAdapter<DtoGroupSimpleInfo>(this, items) {
            @Override
            protected String getTitle(DtoGroupSimpleInfo group) {
                return group.getGroupName();
            }

            @Override
            protected String getSubtitle(DtoGroupSimpleInfo group) {
                return group.getDescriptions() == null ? "" : group.getDescriptions();
            }

            @Override
            protected String getImageUrl(DtoGroupSimpleInfo group) {
                return group.getFaceImageCode() == null ? "" : group.getFaceImageCode();
            }

            @Override
            protected void onItemClick(DtoGroupSimpleInfo group, int position) {
                // Only exactly 1 counts as a member; 0 or any other value sends a join request.
                if (group.getIsGroupUser() != 1) {
                    joinGroup(group);
                }
            }
        };
    }

    private void joinGroup(final DtoGroupSimpleInfo group) {
        // Each join runs on a new cached thread pool, and the group object is captured, so
        // onPostExecute updates that same row object.
        new AsyncTask<Void, Void, DataHandle<Object>>() {
            @Override
            protected DataHandle<Object> doInBackground(Void... params) {
                // The handle starts with a null result, and Object.class is used because only the
                // error string is read afterwards.
                return new DataHandle<Object>(null).appCallPost(AppCallPost.UserAddGroup(group.getGroupId()), Object.class);
            }

            @Override
            protected void onPostExecute(DataHandle<Object> answer) {
                // An empty error string means success. The toast reports that the application was
                // sent, and only this row object's flag changes, without reloading the list.
                if ("".equals(answer.getError())) {
                    group.setIsGroupUser(1);
                    Toast.makeText(OtherGroupActivity.this, getString(R.string.send_application_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OtherGroupActivity.this, answer.getErrorToast(), Toast.LENGTH_SHORT).show();
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
