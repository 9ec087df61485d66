/*
 * Connects a MemorialHallHomeActivity to its inflated layout. bind looks up each view by resource
 * id through the given finder, casts it to the field's widget type and writes it straight into the
 * activity's field. It also attaches click listeners that all forward to the activity's single
 * onViewClicked method. unbind later sets every stored view field back to null. bind must run
 * after the layout exists and before the activity reads any of these fields, and the fields must
 * not be used after unbind. Of the sixteen views given a listener, eight are also stored as fields
 * and eight only get the listener.
 */
package britenex.buddha.memorial_hall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the binder serve MemorialHallHomeActivity or any subclass of it. Because
 * it assigns the activity's fields directly, each of those fields must be visible from this
 * package rather than private.
 */
public class MemorialHallHomeActivity$$ViewBinder<T extends MemorialHallHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Keeps no state of its own: the finder, the target and the source all arrive as arguments to
     * bind, and unbind needs only the target.
     */
    public MemorialHallHomeActivity$$ViewBinder() {
    }

    /**
     * source is the object the finder searches for views, such as the activity or a root view.
     * Each lookup passes a description naming the field or method it serves, and the finder puts
     * that text into its error when the id is missing. Lookups and assignments run in order, so a
     * failure partway through leaves the earlier fields set and the later ones still null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The title is a plain text view with no click handling. castView does the cast and
        // reports the id and description if the view turns out to be of another type, rather than
        // failing with a bare ClassCastException.
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // A view that is both stored and clickable is fetched once into the local variable view.
        // The same instance then receives the field assignment and the listener, so the field and
        // the click source are always one object.
        View view = (View)finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = (ImageView)finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled.
        // A fast double tap on this icon therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on unchanged, so the one shared handler can tell
                // which control fired, for example by comparing its id.
                target.onViewClicked(clicked);
            }
        });
        // From here to the recycler view, the header, cloud and tombstone views are stored for
        // display only and get no listener. Both the single-tombstone and the double-tombstone
        // layout are bound, so both must exist in the layout.
        target.templeTopCloud = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
        target.userImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.user_img, "field 'userImg'"), R.id.user_img, "field 'userImg'");
        target.userName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.createTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.create_time, "field 'createTime'"), R.id.create_time, "field 'createTime'");
        target.singleTombstoneLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.single_tombstone_layout, "field 'singleTombstoneLayout'"), R.id.single_tombstone_layout, "field 'singleTombstoneLayout'");
        target.doubleTombstone = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.double_tombstone, "field 'doubleTombstone'"), R.id.double_tombstone, "field 'doubleTombstone'");
        // The double-tombstone layout has its own pair of user image, name and time views, named
        // first and second, bound separately from the single user's views above.
        target.firstUserImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.first_user_img, "field 'firstUserImg'"), R.id.first_user_img, "field 'firstUserImg'");
        target.firstUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.first_user_name, "field 'firstUserName'"), R.id.first_user_name, "field 'firstUserName'");
        target.firstCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.first_create_time, "field 'firstCreateTime'"), R.id.first_create_time, "field 'firstCreateTime'");
        target.secondUserImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.second_user_img, "field 'secondUserImg'"), R.id.second_user_img, "field 'secondUserImg'");
        target.secondUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.second_user_name, "field 'secondUserName'"), R.id.second_user_name, "field 'secondUserName'");
        target.secondCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.second_create_time, "field 'secondCreateTime'"), R.id.second_create_time, "field 'secondCreateTime'");
        target.doubleTombstoneLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.double_tombstone_layout, "field 'doubleTombstoneLayout'"), R.id.double_tombstone_layout, "field 'doubleTombstoneLayout'");
        // The list is only stored here. Setting its adapter, layout manager and content is left to
        // the activity.
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // Reusing the local view is safe here: the listener attached earlier captured target, and
        // doClick receives the clicked view as a parameter, so reassigning this variable does not
        // change what that listener does.
        view = (View)finder.findRequiredView(source, R.id.join_club, "field 'joinClub' and method 'onViewClicked'");
        target.joinClub = (TextView)finder.castView(view, R.id.join_club, "field 'joinClub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.linear = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
        // The incense burner is clickable; its count label is bound separately further down as a
        // plain text view.
        view = (View)finder.findRequiredView(source, R.id.incense_burner, "field 'incenseBurner' and method 'onViewClicked'");
        target.incenseBurner = (ImageView)finder.castView(view, R.id.incense_burner, "field 'incenseBurner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two side figures are images only and receive no listener.
        target.leftXiuxingZhutai = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.left_xiuxing_zhutai, "field 'leftXiuxingZhutai'"), R.id.left_xiuxing_zhutai, "field 'leftXiuxingZhutai'");
        target.rightXiuxingZhutai = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.right_xiuxing_zhutai, "field 'rightXiuxingZhutai'"), R.id.right_xiuxing_zhutai, "field 'rightXiuxingZhutai'");
        // The fruit plates, the hall lights and the left flower each follow the same
        // store-then-listen pattern as the title icon and forward taps to onViewClicked.
        view = (View)finder.findRequiredView(source, R.id.left_fruit_panzi, "field 'leftFruitPanzi' and method 'onViewClicked'");
        target.leftFruitPanzi = (ImageView)finder.castView(view, R.id.left_fruit_panzi, "field 'leftFruitPanzi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.right_fruit_panzi, "field 'rightFruitPanzi' and method 'onViewClicked'");
        target.rightFruitPanzi = (ImageView)finder.castView(view, R.id.right_fruit_panzi, "field 'rightFruitPanzi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.left_hall_light, "field 'leftHallLight' and method 'onViewClicked'");
        target.leftHallLight = (ImageView)finder.castView(view, R.id.left_hall_light, "field 'leftHallLight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.right_hall_light, "field 'rightHallLight' and method 'onViewClicked'");
        target.rightHallLight = (ImageView)finder.castView(view, R.id.right_hall_light, "field 'rightHallLight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.left_hall_flower, "field 'leftHallFlower' and method 'onViewClicked'");
        target.leftHallFlower = (ImageView)finder.castView(view, R.id.left_hall_flower, "field 'leftHallFlower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rightHallFlower = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_flower, "field 'rightHallFlower'"), R.id.right_hall_flower, "field 'rightHallFlower'");
        // The smoke, flame and transition images are stored so the activity can show or animate
        // them; none of them gets a click listener.
        target.hallXiangSmoke = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.hall_xiang_smoke, "field 'hallXiangSmoke'"), R.id.hall_xiang_smoke, "field 'hallXiangSmoke'");
        target.foTangLightLeftFlame = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
        target.foTangLightRightFlame = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
        target.excessAnimationIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.excess_animation_iv, "field 'excessAnimationIv'"), R.id.excess_animation_iv, "field 'excessAnimationIv'");
        // One count label per offering, bound in the same order as the offerings above: incense,
        // left and right fruit, left and right light, left and right flower.
        target.incenseBurnerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.incense_burner_count, "field 'incenseBurnerCount'"), R.id.incense_burner_count, "field 'incenseBurnerCount'");
        target.leftFruitPanziCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_fruit_panzi_count, "field 'leftFruitPanziCount'"), R.id.left_fruit_panzi_count, "field 'leftFruitPanziCount'");
        target.rightFruitPanziCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_fruit_panzi_count, "field 'rightFruitPanziCount'"), R.id.right_fruit_panzi_count, "field 'rightFruitPanziCount'");
        target.leftHallLightCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_hall_light_count, "field 'leftHallLightCount'"), R.id.left_hall_light_count, "field 'leftHallLightCount'");
        target.rightHallLightCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_light_count, "field 'rightHallLightCount'"), R.id.right_hall_light_count, "field 'rightHallLightCount'");
        target.leftHallFlowerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_hall_flower_count, "field 'leftHallFlowerCount'"), R.id.left_hall_flower_count, "field 'leftHallFlowerCount'");
        target.rightHallFlowerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_flower_count, "field 'rightHallFlowerCount'"), R.id.right_hall_flower_count, "field 'rightHallFlowerCount'");
        // The lookups after closeMusicImg attach a listener without storing the view. None of
        // those eight controls can be reached through a field on the target, and unbind has
        // nothing to clear for them.
        target.closeMusicImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.close_music_img, "field 'closeMusicImg'"), R.id.close_music_img, "field 'closeMusicImg'");
        ((View)finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The return control, like the other listener-only views below, does nothing on its
            // own; any action comes from onViewClicked responding to the view it receives.
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.wish_message, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.skin_peeler_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.music_setting, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.share_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The share and setting controls use the same shared handler, so a change in what they
            // do belongs in onViewClicked, not here.
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.introduction, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.light_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.consecrate_layout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity stops referencing the views.
     * The click listeners stay attached to the views themselves, because this method does not
     * remove them.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.titleImg2 = null;
        target.templeTopCloud = null;
        target.layout = null;
        target.userImg = null;
        target.userName = null;
        target.createTime = null;
        target.singleTombstoneLayout = null;
        target.doubleTombstone = null;
        target.firstUserImg = null;
        target.firstUserName = null;
        target.firstCreateTime = null;
        target.secondUserImg = null;
        target.secondUserName = null;
        target.secondCreateTime = null;
        target.doubleTombstoneLayout = null;
        target.mRecyclerView = null;
        target.joinClub = null;
        target.linear = null;
        target.incenseBurner = null;
        target.leftXiuxingZhutai = null;
        target.rightXiuxingZhutai = null;
        target.leftFruitPanzi = null;
        target.rightFruitPanzi = null;
        target.leftHallLight = null;
        target.rightHallLight = null;
        target.leftHallFlower = null;
        target.rightHallFlower = null;
        target.hallXiangSmoke = null;
        target.foTangLightLeftFlame = null;
        target.foTangLightRightFlame = null;
        target.excessAnimationIv = null;
        target.incenseBurnerCount = null;
        target.leftFruitPanziCount = null;
        target.rightFruitPanziCount = null;
        target.leftHallLightCount = null;
        target.rightHallLightCount = null;
        target.leftHallFlowerCount = null;
        target.rightHallFlowerCount = null;
        target.closeMusicImg = null;
    }
}
