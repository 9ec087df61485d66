/*
 * Empty subclass of ShareManageAbstr passed as the share callback, holding the listener that
 * created it.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.abstr.ShareManageAbstr;

class ShareBookCallback extends ShareManageAbstr {
    final ShareBookClickListener outer;

    ShareBookCallback(ShareBookClickListener shareBookClickListener) {
        this.outer=shareBookClickListener;
    }
}
