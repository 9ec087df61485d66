/*
 * Adds the current book to the user's collection on click, checking network and then login in that
 * order. Without network only a toast appears; without login the login screen opens with a toast.
 * If isDown is 1 the book state is saved and a message shown, otherwise BookJoinRequest runs in
 * the background.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Common;

import java.util.concurrent.Executors;

class JoinBookClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    JoinBookClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        if (!Common.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.join_error), Toast.LENGTH_SHORT).show();
        } else if (!UserInfo.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        } else {
            if (activity.isDown == 1) {
                // 已收藏
                activity.saveBookState();
                activity.showToast(activity.getString(R.string.already_on));
            } else {
                // 收藏书籍.
                activity.mBookJoinRequest = activity.new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool());
            }
        }
    }
}
