/*
 * Builds the signed-in user's profile page from the app-wide user each time the page returns to
 * the front. Each row is three strings: a label, a value, and a tag that says where a tap goes.
 * The adapter shows the first two strings, and its onItemClick reads the tag to open the security
 * settings, the follow and fan list, or the user's dynamics page; a null tag makes the row do
 * nothing. Because onResume rebuilds the rows, changes made on those pages show when the user
 * comes back. No server request is built.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.Bundle;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.SimpleListAdapter;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.entity.UserInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The signed-in user's profile: name, real name, phone, signature, birthday and merit, with the
 * account and security settings, the follows and fans, and the user's dynamics one tap away.
 */
public class UserDataActivity extends SimpleListActivity<String[]> {
    /**
     * These tags fill the third slot of a row, and onItemClick compares them with equals, so each
     * must differ from the others.
     */
    private static final String SECURITY = "security";
    private static final String CONTACTS = "contacts";
    private static final String DYNAMICS = "dynamics";

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_data_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fillRows();
    }

    /**
     * Clears and refills items in place so the adapter, which holds this same list, sees the
     * change. With no signed-in user the list stays empty and the empty view shows.
     */
    private void fillRows() {
        items.clear();
        UserInfo user = MainApplication.userInfo;
        if (user != null) {
            items.add(new String[]{getString(R.string.user_data_name), user.getName(), null});
            items.add(new String[]{getString(R.string.user_data_real_name), user.getRealName(), SECURITY});
            items.add(new String[]{getString(R.string.user_data_mobile), user.getMobile(), SECURITY});
            items.add(new String[]{getString(R.string.user_data_sign), user.getSignFaith(), null});
            items.add(new String[]{getString(R.string.user_data_birthday), user.getBirthday(), null});
            // Numbers are turned into text because every slot of a row is a String.
            items.add(new String[]{getString(R.string.user_data_merit), String.valueOf(user.getMerit()), null});
            // An empty value makes SimpleListAdapter hide the second line, so only the label
            // shows.
            items.add(new String[]{getString(R.string.user_data_security), "", SECURITY});
            // The value puts fans first and stars second, so 12 fans and 3 stars give "12 / 3".
            items.add(new String[]{getString(R.string.chat_new_contacts),
                    user.getFansCount() + " / " + user.getStarsCount(), CONTACTS});
            items.add(new String[]{getString(R.string.user_data_dynamics), String.valueOf(user.getDynamicCount()), DYNAMICS});
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    protected Object[] buildRequest(int page, int pageSize) {
        // The profile is the one the app already holds for the signed-in user.
        return null;
    }

    @Override
    protected Type getListType() {
        return List.class;
    }

    @Override
    protected SimpleListAdapter<String[]> createAdapter(List<String[]> items) {
        return new SimpleListAdapter<String[]>(this, items) {
            @Override
            protected String getTitle(String[] row) {
                return row[0];
            }

            @Override
            protected String getSubtitle(String[] row) {
                // A null value, such as a field the user never filled, becomes empty, which hides
                // the second line.
                return row[1] == null ? "" : row[1];
            }

            @Override
            protected void onItemClick(String[] row, int position) {
                // The user is read again at tap time; if it is null by then, nothing opens.
                UserInfo user = MainApplication.userInfo;
                if (row[2] == null || user == null) {
                    return;
                }
                if (SECURITY.equals(row[2])) {
                    startActivity(new Intent(UserDataActivity.this, SafetySettingAcitvity.class));
                } else if (CONTACTS.equals(row[2])) {
                    startActivity(new Intent(UserDataActivity.this, FocusFansActivity.class)
                            .putExtra("user_code", user.getCode()).putExtra("Type", 0));
                } else {
                    // Any tag other than SECURITY and CONTACTS lands here, and fillRows gives only
                    // DYNAMICS. The dynamics page gets the code, name and picture code as bundle
                    // strings.
                    Bundle bundle = new Bundle();
                    bundle.putString("user_code", user.getCode());
                    bundle.putString("user_name", user.getName());
                    bundle.putString("user_face_image", user.getFaceImageCode());
                    startActivity(new Intent(UserDataActivity.this, UserDynamicActivity.class).putExtras(bundle));
                }
            }
        };
    }
}
