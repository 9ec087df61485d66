/*
 * Connects ArticlesEditActivity to its layout: bind looks up each view by id in source through the
 * Finder, casts it into the matching field, and gives the six clickable views a debouncing click
 * listener that forwards to onViewClicked. unbind clears the same thirteen fields. bind has to run
 * after the layout is set, because findRequiredView fails when an id is absent. ButterKnife.bind
 * in onCreate and ButterKnife.unbind in onDestroy drive the two calls.
 */
package britenex.buddha.news.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ArticlesEditActivity$$ViewBinder<T extends ArticlesEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each view that needs both a field and a listener, so the listener is
        // attached to the same instance that was stored in the field.
        View view;
        // The description string only feeds the error message ButterKnife raises when the id is
        // not found in the layout.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores further clicks briefly after one is handled, so a fast
        // double tap on a title button does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Views without a click handler are found and cast in one expression; castView fails when
        // the view's class does not match the field's type.
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // mTitleView is a plain View, so it is stored without a cast.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mArticleName = finder.castView(finder.findRequiredView(source, R.id.article_name, "field 'mArticleName'"), R.id.article_name, "field 'mArticleName'");
        target.mArticleWriter = finder.castView(finder.findRequiredView(source, R.id.article_writer, "field 'mArticleWriter'"), R.id.article_writer, "field 'mArticleWriter'");
        view = finder.findRequiredView(source, R.id.article_add_photo_btn, "field 'mArticleAddPhotoBtn' and method 'onViewClicked'");
        target.mArticleAddPhotoBtn = finder.castView(view, R.id.article_add_photo_btn, "field 'mArticleAddPhotoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = finder.findRequiredView(source, R.id.article_add_photo_txt, "field 'mArticleAddPhotoTxt' and method 'onViewClicked'");
        target.mArticleAddPhotoTxt = finder.castView(view, R.id.article_add_photo_txt, "field 'mArticleAddPhotoTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.mArticleAddPhotoDes = finder.castView(finder.findRequiredView(source, R.id.article_add_photo_des, "field 'mArticleAddPhotoDes'"), R.id.article_add_photo_des, "field 'mArticleAddPhotoDes'");
        target.mArticleConEt = finder.castView(finder.findRequiredView(source, R.id.article_content, "field 'mArticleConEt'"), R.id.article_content, "field 'mArticleConEt'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the views once the activity is
        // destroyed; any later access to them throws NullPointerException.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mArticleName = null;
        target.mArticleWriter = null;
        target.mArticleAddPhotoBtn = null;
        target.mArticleAddPhotoTxt = null;
        target.mArticleAddPhotoDes = null;
        target.mArticleConEt = null;
    }
}
