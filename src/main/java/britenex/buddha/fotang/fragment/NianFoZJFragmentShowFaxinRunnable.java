/*
 * Runnable that makes the fragment's mFaxin and mFaxinTitle views visible; it touches views, so it
 * has to run on the UI thread.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

class NianFoZJFragmentShowFaxinRunnable implements Runnable {
    final NianFoZJFragment fragment;
    NianFoZJFragmentShowFaxinRunnable(NianFoZJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mFaxin.setVisibility(View.VISIBLE);
        this.fragment.mFaxinTitle.setVisibility(View.VISIBLE);
    }
}
