package britenex.buddha.interf;

import britenex.buddha.abstr.ShareManageAbstr;

/**
 * Share callback of a web page's title-bar share: a ShareManageAbstr that also hears the share
 * type the page asked for.
 */
public abstract class IShareChosePayChannel extends ShareManageAbstr {

    public abstract void onRightClick(String shareType);
}
