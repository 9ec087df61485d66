/*
 * Submits a memorial message when clicked. It reads the text from messageInput, turns the
 * selection state of typeOption into a message type, and starts a PostNote task for the current
 * hall. Empty text only shows a short toast asking for a message.
 */
package britenex.buddha.memorial_hall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.concurrent.Executors;

class MemorialHallHomeActivity$18 implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final EditText messageInput;
    final ImageView typeOption;

    MemorialHallHomeActivity$18(MemorialHallHomeActivity activity, EditText messageInput, ImageView typeOption) {
        this.activity = activity;
        this.messageInput = messageInput;
        this.typeOption = typeOption;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(messageInput.getText().toString())) {
            activity.messageText = messageInput.getText().toString();
            if (typeOption.isSelected()) {
                // A selected option gives type 0 and an unselected one gives 1.
                activity.messageType = 0;
            } else {
                activity.messageType = 1;
            }
            // Without a loaded hall, the text and type are still stored on the activity but
            // nothing is sent.
            if (activity.hall != null) {
                // Arguments go in the order hall id, message text, type. Each click creates a new
                // cached thread pool, and the running task is kept in postNoteTask.
                activity.postNoteTask = activity.new PostNote().executeOnExecutor(Executors.newCachedThreadPool(), new Object[]{Integer.valueOf(activity.hall.getId()), activity.messageText, Integer.valueOf(activity.messageType)});
            }
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "请输入留言", 0).show();
        }
    }
}
