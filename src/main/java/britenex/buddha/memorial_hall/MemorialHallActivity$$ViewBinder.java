/*
 * Connects MemorialHallActivity's view fields and click handling to its inflated layout. bind
 * looks up each view by resource id inside source, casts it to the field's type and stores it on
 * target. For seven of the views it also attaches a listener that forwards to
 * target.onViewClicked, which picks the action by view id. unbind afterwards clears the seventeen
 * view fields, while the listeners stay attached to the views.
 */
package britenex.buddha.memorial_hall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.MarqueeView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView1;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * The bound type parameter lets one binder serve MemorialHallActivity or any subclass, since it
 * only touches fields and the handler declared on that class.
 */
public class MemorialHallActivity$$ViewBinder<T extends MemorialHallActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the activity's content view is set, because every lookup is required.
     * findRequiredView throws when the id is absent, and the quoted description names the field or
     * method in that error. castView likewise fails when the view is not of the field's declared
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below goes on the view found just
        // before it.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // A description naming both a field and a method marks a view that is stored on the
        // activity and also wired to onViewClicked.
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        // After one click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread re-enables it. A quick double tap therefore triggers one action.
        // Every listener passes the tapped view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_banner_view, "field 'textBannerView'");
        target.textBannerView = finder.castView(view, R.id.text_banner_view, "field 'textBannerView'");
        view = finder.findRequiredView(source, R.id.marqueeView4, "field 'marqueeView4'");
        target.marqueeView4 = finder.castView(view, R.id.marqueeView4, "field 'marqueeView4'");
        view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
        view = finder.findRequiredView(source, R.id.recommended_memorial_hall_recycler_view, "field 'recommendedMemorialHallRecyclerView'");
        target.recommendedMemorialHallRecyclerView = finder.castView(view, R.id.recommended_memorial_hall_recycler_view, "field 'recommendedMemorialHallRecyclerView'");
        view = finder.findRequiredView(source, R.id.my_memorial_hall_recycle_view, "field 'myMemorialHallRecycleView'");
        target.myMemorialHallRecycleView = finder.castView(view, R.id.my_memorial_hall_recycle_view, "field 'myMemorialHallRecycleView'");
        view = finder.findRequiredView(source, R.id.no_memorial_hall_layout, "field 'noMemorialHallLayout'");
        target.noMemorialHallLayout = finder.castView(view, R.id.no_memorial_hall_layout, "field 'noMemorialHallLayout'");
        view = finder.findRequiredView(source, R.id.read_more_my_hall, "field 'readMoreMyHall' and method 'onViewClicked'");
        target.readMoreMyHall = finder.castView(view, R.id.read_more_my_hall, "field 'readMoreMyHall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.read_more_hall, "field 'readMoreHall' and method 'onViewClicked'");
        target.readMoreHall = finder.castView(view, R.id.read_more_hall, "field 'readMoreHall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.memorial_hall_recycle_view, "field 'memorialHallRecycleView'");
        target.memorialHallRecycleView = finder.castView(view, R.id.memorial_hall_recycle_view, "field 'memorialHallRecycleView'");
        view = finder.findRequiredView(source, R.id.hall_message_recycler_view, "field 'hallMessageRecyclerView'");
        target.hallMessageRecyclerView = finder.castView(view, R.id.hall_message_recycler_view, "field 'hallMessageRecyclerView'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.right_into_img, "field 'rightIntoImg' and method 'onViewClicked'");
        target.rightIntoImg = finder.castView(view, R.id.right_into_img, "field 'rightIntoImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.right_into, "field 'rightInto' and method 'onViewClicked'");
        target.rightInto = finder.castView(view, R.id.right_into, "field 'rightInto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        // return_image and edit_hall have no field on the activity. They are looked up only to
        // receive the click handler, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_hall, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each bound field back to null so the activity stops referring to its views. The click
     * listeners attached in bind are not removed and still refer to target.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleImg2 = null;
        target.textBannerView = null;
        target.marqueeView4 = null;
        target.mCarouselFigureView = null;
        target.recommendedMemorialHallRecyclerView = null;
        target.myMemorialHallRecycleView = null;
        target.noMemorialHallLayout = null;
        target.readMoreMyHall = null;
        target.readMoreHall = null;
        target.memorialHallRecycleView = null;
        target.hallMessageRecyclerView = null;
        target.smartRefresh = null;
        target.rightIntoImg = null;
        target.rightInto = null;
        target.templeTopCloud = null;
        target.noDataLayout = null;
    }
}
