/*
 * Connects WishTreeActivity's layout to its fields and its click handler for ButterKnife. bind
 * looks up four views by id and stores them in the target's package-visible fields, casting each
 * to the field's type where needed. It then attaches DebouncingOnClickListener wrappers to three
 * ids, and each wrapper calls target.onClick with the tapped view. unbind clears the four fields
 * again and leaves the click listeners on their views.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.moxun.tagcloudlib.view.TagCloudView;

public class WishTreeActivity$$ViewBinder<T extends WishTreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here, and the quoted
        // string names the field or method that needed it.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title_name'");
        target.tv_title_name = finder.castView(view, R.id.title_name, "field 'tv_title_name'");
        view = finder.findRequiredView(source, R.id.tag_cloudview, "field 'mTagCloudView'");
        target.mTagCloudView = finder.castView(view, R.id.tag_cloudview, "field 'mTagCloudView'");
        // The status-bar spacer is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
        target.mStatusBarView = view;
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // All three buttons share target.onClick, which tells them apart by view id. The
        // debouncing wrapper drops rapid repeated taps.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.title_text1, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.go_to_wish, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are nulled. The activity calls unbind from onDestroy so it does not
        // keep these views.
        target.listView = null;
        target.tv_title_name = null;
        target.mTagCloudView = null;
        target.mStatusBarView = null;
    }
}
