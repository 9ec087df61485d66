/*
 * Binds QiFuFragment's view fields and click handling to an inflated layout. For each id, bind
 * looks the view up in source through the Finder, casts it to the field's declared type and stores
 * it on target. Five of the views also get a debouncing click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind reverses the field half of that
 * work. bind must run after the layout is inflated, and unbind once the fragment stops using those
 * views.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by QiFuFragment so that its package-private fields and onViewClicked can be
 * assigned and called directly, which also ties this binder to the fragment's package.
 */
public class QiFuFragment$$ViewBinder<T extends QiFuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each click listener must be attached before
    // the next findRequiredView call reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.gongxiu_close, "field 'mGongxiuClose' and method 'onViewClicked'");
    // castView converts to the field's type, here a TextView. A layout view of an unrelated class
    // fails in this call, and the description names the field.
    target.mGongxiuClose = finder.castView(view, R.id.gongxiu_close, "field 'mGongxiuClose'");
    // ButterKnife's debouncing listener drops quickly repeated taps until the main thread
    // re-enables clicks, so a double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id fo_tang_foxiang feeds the field mLifoBuddha. Id and field name differ, so trace this
    // view by its id.
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mLifoBuddha'");
    target.mLifoBuddha = finder.castView(view, R.id.fo_tang_foxiang, "field 'mLifoBuddha'");
    view = finder.findRequiredView(source, R.id.lifo_water, "field 'mLifoWater'");
    target.mLifoWater = finder.castView(view, R.id.lifo_water, "field 'mLifoWater'");
    view = finder.findRequiredView(source, R.id.lifo_xiang, "field 'mLifoXiang'");
    target.mLifoXiang = finder.castView(view, R.id.lifo_xiang, "field 'mLifoXiang'");
    view = finder.findRequiredView(source, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
    target.mLifoFlowerleft = finder.castView(view, R.id.lifo_flowerleft, "field 'mLifoFlowerleft'");
    view = finder.findRequiredView(source, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
    target.mLifoFlowerright = finder.castView(view, R.id.lifo_flowerright, "field 'mLifoFlowerright'");
    view = finder.findRequiredView(source, R.id.lifo_lightleft, "field 'mLifoLightleft'");
    target.mLifoLightleft = finder.castView(view, R.id.lifo_lightleft, "field 'mLifoLightleft'");
    view = finder.findRequiredView(source, R.id.lifo_lightright, "field 'mLifoLightright'");
    target.mLifoLightright = finder.castView(view, R.id.lifo_lightright, "field 'mLifoLightright'");
    view = finder.findRequiredView(source, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
    target.mLifoFruitleft = finder.castView(view, R.id.lifo_fruitleft, "field 'mLifoFruitleft'");
    view = finder.findRequiredView(source, R.id.lifo_fruitright, "field 'mLifoFruitright'");
    target.mLifoFruitright = finder.castView(view, R.id.lifo_fruitright, "field 'mLifoFruitright'");
    view = finder.findRequiredView(source, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
    target.mLifoXianganimation = finder.castView(view, R.id.lifo_xianganimation, "field 'mLifoXianganimation'");
    view = finder.findRequiredView(source, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
    target.mLifoLightleftanimation = finder.castView(view, R.id.lifo_lightleftanimation, "field 'mLifoLightleftanimation'");
    view = finder.findRequiredView(source, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
    target.mLifoLightrightanimation = finder.castView(view, R.id.lifo_lightrightanimation, "field 'mLifoLightrightanimation'");
    view = finder.findRequiredView(source, R.id.lifo_rl1, "field 'mLifoRl1'");
    target.mLifoRl1 = finder.castView(view, R.id.lifo_rl1, "field 'mLifoRl1'");
    view = finder.findRequiredView(source, R.id.lifo_iv2, "field 'mLifoIv2'");
    target.mLifoIv2 = finder.castView(view, R.id.lifo_iv2, "field 'mLifoIv2'");
    view = finder.findRequiredView(source, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    target.mLifoCardCityy = finder.castView(view, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    // mLifoCardCity, mLifoCardName and mLifoCardText1 are EditText fields, so their layout views
    // must be EditText or a subclass, since the fragment reads and writes their text.
    view = finder.findRequiredView(source, R.id.lifo_card_city, "field 'mLifoCardCity'");
    target.mLifoCardCity = finder.castView(view, R.id.lifo_card_city, "field 'mLifoCardCity'");
    view = finder.findRequiredView(source, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    target.mLifoCardCityRelative = finder.castView(view, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    view = finder.findRequiredView(source, R.id.lifo_iv3, "field 'mLifoIv3'");
    target.mLifoIv3 = finder.castView(view, R.id.lifo_iv3, "field 'mLifoIv3'");
    view = finder.findRequiredView(source, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    target.mLifoCardNamee = finder.castView(view, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    view = finder.findRequiredView(source, R.id.lifo_card_name, "field 'mLifoCardName'");
    target.mLifoCardName = finder.castView(view, R.id.lifo_card_name, "field 'mLifoCardName'");
    view = finder.findRequiredView(source, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    target.mLifoCardRelative = finder.castView(view, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    view = finder.findRequiredView(source, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    target.mLifoCardText1 = finder.castView(view, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    view = finder.findRequiredView(source, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    target.mLifoCardTextll = finder.castView(view, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    // lifo_card_text2 is both stored and clickable. The fragment uses its click to copy its text
    // into mLifoCardText1 when that field is empty.
    view = finder.findRequiredView(source, R.id.lifo_card_text2, "field 'mLifoCardText2' and method 'onViewClicked'");
    target.mLifoCardText2 = finder.castView(view, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_open, "field 'mLifoOpen'");
    target.mLifoOpen = finder.castView(view, R.id.lifo_open, "field 'mLifoOpen'");
    view = finder.findRequiredView(source, R.id.lifo_open_tv, "field 'mLifoOpenTv'");
    target.mLifoOpenTv = finder.castView(view, R.id.lifo_open_tv, "field 'mLifoOpenTv'");
    // The click goes to the lifo_openll container, not to the lifo_open icon or the lifo_open_tv
    // label stored just above, whose images and colours the fragment changes on selection.
    // lifo_privatell below follows the same pattern.
    view = finder.findRequiredView(source, R.id.lifo_openll, "field 'mLifoOpenll' and method 'onViewClicked'");
    target.mLifoOpenll = finder.castView(view, R.id.lifo_openll, "field 'mLifoOpenll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_private, "field 'mLifoPrivate'");
    target.mLifoPrivate = finder.castView(view, R.id.lifo_private, "field 'mLifoPrivate'");
    view = finder.findRequiredView(source, R.id.lifo_private_tv, "field 'mLifoPrivateTv'");
    target.mLifoPrivateTv = finder.castView(view, R.id.lifo_private_tv, "field 'mLifoPrivateTv'");
    view = finder.findRequiredView(source, R.id.lifo_privatell, "field 'mLifoPrivatell' and method 'onViewClicked'");
    target.mLifoPrivatell = finder.castView(view, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_simi, "field 'mGxSimi'");
    target.mGxSimi = finder.castView(view, R.id.gx_simi, "field 'mGxSimi'");
    // qifu_sure triggers submission. qifu_rl, bound next, is the container that the fragment's
    // exit animation shrinks, moves and fades.
    view = finder.findRequiredView(source, R.id.qifu_sure, "field 'mQifuSure' and method 'onViewClicked'");
    target.mQifuSure = finder.castView(view, R.id.qifu_sure, "field 'mQifuSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qifu_rl, "field 'mQifuRl'");
    target.mQifuRl = finder.castView(view, R.id.qifu_rl, "field 'mQifuRl'");
  }

  /**
   * Clears every field assigned in bind so target stops holding the inflated views. The click
   * listeners set in bind stay on the views. When a field is added to or removed from bind, it
   * must be added to or removed from this list as well.
   */
  @Override
  public void unbind(T target) {
    target.mGongxiuClose = null;
    target.mLifoBuddha = null;
    target.mLifoWater = null;
    target.mLifoXiang = null;
    target.mLifoFlowerleft = null;
    target.mLifoFlowerright = null;
    target.mLifoLightleft = null;
    target.mLifoLightright = null;
    target.mLifoFruitleft = null;
    target.mLifoFruitright = null;
    target.mLifoXianganimation = null;
    target.mLifoLightleftanimation = null;
    target.mLifoLightrightanimation = null;
    target.mLifoRl1 = null;
    target.mLifoIv2 = null;
    target.mLifoCardCityy = null;
    target.mLifoCardCity = null;
    target.mLifoCardCityRelative = null;
    target.mLifoIv3 = null;
    target.mLifoCardNamee = null;
    target.mLifoCardName = null;
    target.mLifoCardRelative = null;
    target.mLifoCardText1 = null;
    target.mLifoCardTextll = null;
    target.mLifoCardText2 = null;
    target.mLifoOpen = null;
    target.mLifoOpenTv = null;
    target.mLifoOpenll = null;
    target.mLifoPrivate = null;
    target.mLifoPrivateTv = null;
    target.mLifoPrivatell = null;
    target.mGxSimi = null;
    target.mQifuSure = null;
    target.mQifuRl = null;
  }
}
