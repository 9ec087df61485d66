/*
 * Connects YuFoRecordActivity's four @Bind fields to views looked up by id in the given source,
 * and attaches the return-image click listener. unbind sets those fields back to null.
 * ButterKnife's findRequiredView throws if an id is missing from the layout, and its error text
 * names the field or method, such as "field 'title'". castView then casts each view to the field's
 * declared type.
 */
package britenex.buddha.fotang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YuFoRecordActivity$$ViewBinder<T extends YuFoRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.noDataLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
        ((View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'")).setOnClickListener(new YuFoRecordActivityReturnImageClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.noDataLayout = null;
    }
}
