package britenex.buddha.interf;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Reports the platform a share went to once it succeeded.
 */
public interface PlatFormListener {

    void onResult(SHARE_MEDIA platform);
}
