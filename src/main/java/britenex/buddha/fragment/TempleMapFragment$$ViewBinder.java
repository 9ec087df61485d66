/*
 * Connects TempleMapFragment to its layout with ButterKnife. bind looks up each view by resource
 * id in source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that all call the target's onViewClicked, and unbind clears the fields again. The
 * description string passed with each id is the text ButterKnife puts in its error when a required
 * view is missing or has the wrong type.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EditTextWithDel;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class TempleMapFragment$$ViewBinder<T extends TempleMapFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here
     * instead of leaving a null field. Five ids get click listeners. search_title_back, cancel_btn
     * and tip_close_btn are also stored in fields, while image_return and title_return only get a
     * listener.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.mTitleView = (View) finder.findRequiredView(source, R.id.search_title_view, "field 'mTitleView'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapview, "field 'mMapView'"), R.id.mapview, "field 'mMapView'");
        // The found view is kept in a local so the same instance can be cast into the field and
        // also receive the listener.
        View view = (View) finder.findRequiredView(source, R.id.search_title_back, "field 'mSearchTitleBack' and method 'onViewClicked'");
        target.mSearchTitleBack = (LinearLayout) finder.castView(view, R.id.search_title_back, "field 'mSearchTitleBack'");
        view.setOnClickListener(new TempleMapFragmentSearchTitleBackClickListener(this, target));
        target.mSearchEdit = (EditTextWithDel) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'"), R.id.search_edit, "field 'mSearchEdit'");
        target.mSearchClear = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_clear, "field 'mSearchClear'"), R.id.search_clear, "field 'mSearchClear'");
        View view2 = (View) finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
        target.mCancelBtn = (TextView) finder.castView(view2, R.id.cancel_btn, "field 'mCancelBtn'");
        view2.setOnClickListener(new TempleMapFragmentCancelBtnClickListener(this, target));
        target.mAppSearchTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'"), R.id.app_search_title_layout, "field 'mAppSearchTitleLayout'");
        target.mErrorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip_tv, "field 'mErrorTv'"), R.id.tip_tv, "field 'mErrorTv'");
        View view3 = (View) finder.findRequiredView(source, R.id.tip_close_btn, "field 'mErrorCloseBtn' and method 'onViewClicked'");
        target.mErrorCloseBtn = (ImageView) finder.castView(view3, R.id.tip_close_btn, "field 'mErrorCloseBtn'");
        view3.setOnClickListener(new TempleMapFragmentTipCloseBtnClickListener(this, target));
        target.mErrorLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tip_layout, "field 'mErrorLayout'"), R.id.tip_layout, "field 'mErrorLayout'");
        target.searchTitleViews = (View) finder.findRequiredView(source, R.id.search_title_views, "field 'searchTitleViews'");
        ((View) finder.findRequiredView(source, R.id.image_return, "method 'onViewClicked'")).setOnClickListener(new TempleMapFragmentImageReturnClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.title_return, "method 'onViewClicked'")).setOnClickListener(new TempleMapFragmentTitleReturnClickListener(this, target));
    }

    /**
     * Only the fields are set back to null; the click listeners stay on the views and still hold
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mMapView = null;
        target.mSearchTitleBack = null;
        target.mSearchEdit = null;
        target.mSearchClear = null;
        target.mCancelBtn = null;
        target.mAppSearchTitleLayout = null;
        target.mErrorTv = null;
        target.mErrorCloseBtn = null;
        target.mErrorLayout = null;
        target.searchTitleViews = null;
    }
}
