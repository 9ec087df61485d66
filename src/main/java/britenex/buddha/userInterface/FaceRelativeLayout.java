package britenex.buddha.userInterface;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The input bar with emoji panel of the post-writing screen (see FaceLayout).
 */
public class FaceRelativeLayout extends FaceLayout {

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
