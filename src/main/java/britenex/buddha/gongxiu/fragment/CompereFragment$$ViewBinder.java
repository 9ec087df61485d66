/*
 * Attaches CompereFragment's view fields and its click handler to an inflated layout. bind looks
 * up each of the eleven ids in source, casts the view to the field's type and stores it in the
 * target. The seven clickable views also get a listener that forwards to target.onViewClicked,
 * where the view id chooses the action. unbind only clears the eleven fields again, so it pairs
 * with an earlier bind and leaves the listeners on the views.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CompereFragment$$ViewBinder<T extends CompereFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is not the field's type. The quoted text names the field and method in that error
        // message.
        view = (View) finder.findRequiredView(source, R.id.compere_image, "field 'mCompereImage' and method 'onViewClicked'");
        target.mCompereImage = (ImageView) finder.castView(view, R.id.compere_image, "field 'mCompereImage'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it
        // posts has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display text are looked up and cast in one expression and get no
        // listener.
        target.mCompereName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.compere_name, "field 'mCompereName'"), R.id.compere_name, "field 'mCompereName'");
        view = (View) finder.findRequiredView(source, R.id.compere_report, "field 'mCompereReport' and method 'onViewClicked'");
        target.mCompereReport = (TextView) finder.castView(view, R.id.compere_report, "field 'mCompereReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCompereOnlineusers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.compere_onlineusers, "field 'mCompereOnlineusers'"), R.id.compere_onlineusers, "field 'mCompereOnlineusers'");
        target.mCompereFollowusers = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.compere_followusers, "field 'mCompereFollowusers'"), R.id.compere_followusers, "field 'mCompereFollowusers'");
        view = (View) finder.findRequiredView(source, R.id.compere_close, "field 'mCompereClose' and method 'onViewClicked'");
        target.mCompereClose = (TextView) finder.castView(view, R.id.compere_close, "field 'mCompereClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.compere_gifts, "field 'mCompereGifts' and method 'onViewClicked'");
        target.mCompereGifts = (TextView) finder.castView(view, R.id.compere_gifts, "field 'mCompereGifts'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.compere_quanzi, "field 'mCompereQuanzi' and method 'onViewClicked'");
        target.mCompereQuanzi = (TextView) finder.castView(view, R.id.compere_quanzi, "field 'mCompereQuanzi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.compere_chat, "field 'mCompereChat' and method 'onViewClicked'");
        target.mCompereChat = (TextView) finder.castView(view, R.id.compere_chat, "field 'mCompereChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCompereNoticeOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.compere_notice_one, "field 'mCompereNoticeOne'"), R.id.compere_notice_one, "field 'mCompereNoticeOne'");
        // The notice container is the click target, not the notice text inside it;
        // mCompereNoticeOne above only shows text.
        view = (View) finder.findRequiredView(source, R.id.compere_notice_rl, "field 'mCompereNoticeRl' and method 'onViewClicked'");
        target.mCompereNoticeRl = (RelativeLayout) finder.castView(view, R.id.compere_notice_rl, "field 'mCompereNoticeRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay on the views. The fragment calls this through ButterKnife.unbind in
        // onDestroyView, and after that these fields are null until the next bind.
        target.mCompereImage = null;
        target.mCompereName = null;
        target.mCompereReport = null;
        target.mCompereOnlineusers = null;
        target.mCompereFollowusers = null;
        target.mCompereClose = null;
        target.mCompereGifts = null;
        target.mCompereQuanzi = null;
        target.mCompereChat = null;
        target.mCompereNoticeOne = null;
        target.mCompereNoticeRl = null;
    }
}
