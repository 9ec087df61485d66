/*
 * Connects a ChanHuiFragment to its inflated layout. bind looks up each required view in source by
 * id and stores it in the matching fragment field. For most of those views it also installs a
 * click listener that forwards to the fragment's single onViewClicked handler, which switches on
 * the view id. unbind sets every field it filled back to null. The fragment calls ButterKnife.bind
 * after inflating and ButterKnife.unbind in onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package britenex.buddha.fotang.lifofragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound lets one binder serve ChanHuiFragment and any subclass, since it only touches
 * fields and the method declared there.
 */
public class ChanHuiFragment$$ViewBinder<T extends ChanHuiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order and stop at the first failure. findRequiredView throws if an id is
   * absent from source, and castView throws if the view is not of the field's type; both put the
   * quoted description in the message. Every field after the failing one stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning it later does not change which object a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.lifo_iv1, "field 'mLifoIv1' and method 'onViewClicked'");
    // castView returns the view typed as the field, an ImageView here; the id and description are
    // used only in the error it raises on a mismatch.
    target.mLifoIv1 = finder.castView(view, R.id.lifo_iv1, "field 'mLifoIv1'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // from a runnable posted to the clicked view. After one click, any further click on any of
    // these views is dropped until that runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell the many sources apart by
        // getId alone.
        target.onViewClicked(p0);
      }
    });
    // Clicks on the title text reach onViewClicked, but its switch has no case for this id, so
    // they change nothing.
    view = finder.findRequiredView(source, R.id.lifo_cardtitle, "field 'mLifoCardtitle' and method 'onViewClicked'");
    target.mLifoCardtitle = finder.castView(view, R.id.lifo_cardtitle, "field 'mLifoCardtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_rl6, "field 'mLifoRl6' and method 'onViewClicked'");
    target.mLifoRl6 = finder.castView(view, R.id.lifo_rl6, "field 'mLifoRl6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_iv2, "field 'mLifoIv2' and method 'onViewClicked'");
    target.mLifoIv2 = finder.castView(view, R.id.lifo_iv2, "field 'mLifoIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_cityy, "field 'mLifoCardCityy' and method 'onViewClicked'");
    target.mLifoCardCityy = finder.castView(view, R.id.lifo_card_cityy, "field 'mLifoCardCityy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_city, "field 'mLifoCardCity' and method 'onViewClicked'");
    // lifo_card_city is an EditText field, so castView checks for that type; the fragment prefills
    // it from saved preferences and reads it on submit.
    target.mLifoCardCity = finder.castView(view, R.id.lifo_card_city, "field 'mLifoCardCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative' and method 'onViewClicked'");
    target.mLifoCardCityRelative = finder.castView(view, R.id.lifo_card_city_relative, "field 'mLifoCardCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_iv3, "field 'mLifoIv3' and method 'onViewClicked'");
    target.mLifoIv3 = finder.castView(view, R.id.lifo_iv3, "field 'mLifoIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_namee, "field 'mLifoCardNamee' and method 'onViewClicked'");
    target.mLifoCardNamee = finder.castView(view, R.id.lifo_card_namee, "field 'mLifoCardNamee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_name, "field 'mLifoCardName' and method 'onViewClicked'");
    target.mLifoCardName = finder.castView(view, R.id.lifo_card_name, "field 'mLifoCardName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_relative, "field 'mLifoCardRelative' and method 'onViewClicked'");
    target.mLifoCardRelative = finder.castView(view, R.id.lifo_card_relative, "field 'mLifoCardRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle' and method 'onViewClicked'");
    target.mLifoWordkeyTitle = finder.castView(view, R.id.lifo_wordkey_title, "field 'mLifoWordkeyTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ten numbered word key views take their texts from a string array in the fragment's
    // showWordKeys. Their clicks reach onViewClicked, which has no branch for them.
    view = finder.findRequiredView(source, R.id.lifo_wordkey1, "field 'mLifoWordkey1' and method 'onViewClicked'");
    target.mLifoWordkey1 = finder.castView(view, R.id.lifo_wordkey1, "field 'mLifoWordkey1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey2, "field 'mLifoWordkey2' and method 'onViewClicked'");
    target.mLifoWordkey2 = finder.castView(view, R.id.lifo_wordkey2, "field 'mLifoWordkey2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey3, "field 'mLifoWordkey3' and method 'onViewClicked'");
    target.mLifoWordkey3 = finder.castView(view, R.id.lifo_wordkey3, "field 'mLifoWordkey3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey4, "field 'mLifoWordkey4' and method 'onViewClicked'");
    target.mLifoWordkey4 = finder.castView(view, R.id.lifo_wordkey4, "field 'mLifoWordkey4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey5, "field 'mLifoWordkey5' and method 'onViewClicked'");
    target.mLifoWordkey5 = finder.castView(view, R.id.lifo_wordkey5, "field 'mLifoWordkey5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lifo_wordkeyll and lifo_wordkeylll are LinearLayouts placed between the numbered word key
    // lookups; the order here only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll' and method 'onViewClicked'");
    target.mLifoWordkeyll = finder.castView(view, R.id.lifo_wordkeyll, "field 'mLifoWordkeyll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey6, "field 'mLifoWordkey6' and method 'onViewClicked'");
    target.mLifoWordkey6 = finder.castView(view, R.id.lifo_wordkey6, "field 'mLifoWordkey6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey7, "field 'mLifoWordkey7' and method 'onViewClicked'");
    target.mLifoWordkey7 = finder.castView(view, R.id.lifo_wordkey7, "field 'mLifoWordkey7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey8, "field 'mLifoWordkey8' and method 'onViewClicked'");
    target.mLifoWordkey8 = finder.castView(view, R.id.lifo_wordkey8, "field 'mLifoWordkey8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey9, "field 'mLifoWordkey9' and method 'onViewClicked'");
    target.mLifoWordkey9 = finder.castView(view, R.id.lifo_wordkey9, "field 'mLifoWordkey9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkey10, "field 'mLifoWordkey10' and method 'onViewClicked'");
    target.mLifoWordkey10 = finder.castView(view, R.id.lifo_wordkey10, "field 'mLifoWordkey10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll' and method 'onViewClicked'");
    target.mLifoWordkeylll = finder.castView(view, R.id.lifo_wordkeylll, "field 'mLifoWordkeylll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The main content EditText is made clickable as well; its text is what the fragment requires
    // before it saves a card.
    view = finder.findRequiredView(source, R.id.lifo_card_text1, "field 'mLifoCardText1' and method 'onViewClicked'");
    target.mLifoCardText1 = finder.castView(view, R.id.lifo_card_text1, "field 'mLifoCardText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_card_textll, "field 'mLifoCardTextll' and method 'onViewClicked'");
    target.mLifoCardTextll = finder.castView(view, R.id.lifo_card_textll, "field 'mLifoCardTextll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is one of the ids onViewClicked handles: a click copies this text into lifo_card_text1
    // when that field is still empty.
    view = finder.findRequiredView(source, R.id.lifo_card_text2, "field 'mLifoCardText2' and method 'onViewClicked'");
    target.mLifoCardText2 = finder.castView(view, R.id.lifo_card_text2, "field 'mLifoCardText2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lifo_open gets no listener. It is only an indicator image whose drawable the fragment swaps,
    // while the surrounding lifo_openll row takes the click and selects the open setting.
    view = finder.findRequiredView(source, R.id.lifo_open, "field 'mLifoOpen'");
    target.mLifoOpen = finder.castView(view, R.id.lifo_open, "field 'mLifoOpen'");
    view = finder.findRequiredView(source, R.id.lifo_openll, "field 'mLifoOpenll' and method 'onViewClicked'");
    target.mLifoOpenll = finder.castView(view, R.id.lifo_openll, "field 'mLifoOpenll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same split as above for the private setting: the image lifo_private is passive and
    // lifo_privatell carries the click.
    view = finder.findRequiredView(source, R.id.lifo_private, "field 'mLifoPrivate'");
    target.mLifoPrivate = finder.castView(view, R.id.lifo_private, "field 'mLifoPrivate'");
    view = finder.findRequiredView(source, R.id.lifo_privatell, "field 'mLifoPrivatell' and method 'onViewClicked'");
    target.mLifoPrivatell = finder.castView(view, R.id.lifo_privatell, "field 'mLifoPrivatell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gx_simi is clickable but has no branch in onViewClicked.
    view = finder.findRequiredView(source, R.id.gx_simi, "field 'mGxSimi' and method 'onViewClicked'");
    target.mGxSimi = finder.castView(view, R.id.gx_simi, "field 'mGxSimi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is declared as a plain View, so it is assigned directly without castView and no
    // type check applies.
    view = finder.findRequiredView(source, R.id.lifo_v1, "field 'mLifoV1' and method 'onViewClicked'");
    target.mLifoV1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lifo_cardbtn and gx_qifu_chengxian map to commitCard in onViewClicked, so either one
    // submits the card.
    view = finder.findRequiredView(source, R.id.lifo_cardbtn, "field 'mLifoCardbtn' and method 'onViewClicked'");
    target.mLifoCardbtn = finder.castView(view, R.id.lifo_cardbtn, "field 'mLifoCardbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gx_qifu_chengxian, "field 'mGxQifuChengxian' and method 'onViewClicked'");
    target.mGxQifuChengxian = finder.castView(view, R.id.gx_qifu_chengxian, "field 'mGxQifuChengxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lifo_rl3, "field 'mLifoRl3' and method 'onViewClicked'");
    target.mLifoRl3 = finder.castView(view, R.id.lifo_rl3, "field 'mLifoRl3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lifo_rl5 closes the form in onViewClicked by hiding the activity container and calling the
    // end listener, without saving.
    view = finder.findRequiredView(source, R.id.lifo_rl5, "field 'mLifoRl5' and method 'onViewClicked'");
    target.mLifoRl5 = finder.castView(view, R.id.lifo_rl5, "field 'mLifoRl5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names do not follow the ids here: lifo_tv1 fills mLifoOpenTv and lifo_tv2 fills
    // mLifoPrivateTv, and selectOpen and selectPrivate color them accordingly.
    view = finder.findRequiredView(source, R.id.lifo_tv1, "field 'mLifoOpenTv'");
    target.mLifoOpenTv = finder.castView(view, R.id.lifo_tv1, "field 'mLifoOpenTv'");
    view = finder.findRequiredView(source, R.id.lifo_tv2, "field 'mLifoPrivateTv'");
    target.mLifoPrivateTv = finder.castView(view, R.id.lifo_tv2, "field 'mLifoPrivateTv'");
    // The last four lookups only set fields; these views are changed from code and never receive
    // clicks through this binder.
    view = finder.findRequiredView(source, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    target.mTempleCardnimation = finder.castView(view, R.id.temple_content_animation, "field 'mTempleCardnimation'");
    view = finder.findRequiredView(source, R.id.content_bg, "field 'mTempleBGLayout'");
    target.mTempleBGLayout = finder.castView(view, R.id.content_bg, "field 'mTempleBGLayout'");
  }

  /**
   * Only the fields are reset to null; the listeners set in bind stay on the detached views. The
   * list mirrors bind one to one, so a field added there must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.mLifoIv1 = null;
    target.mLifoCardtitle = null;
    target.mLifoRl6 = null;
    target.mLifoIv2 = null;
    target.mLifoCardCityy = null;
    target.mLifoCardCity = null;
    target.mLifoCardCityRelative = null;
    target.mLifoIv3 = null;
    target.mLifoCardNamee = null;
    target.mLifoCardName = null;
    target.mLifoCardRelative = null;
    target.mLifoWordkeyTitle = null;
    target.mLifoWordkey1 = null;
    target.mLifoWordkey2 = null;
    target.mLifoWordkey3 = null;
    target.mLifoWordkey4 = null;
    target.mLifoWordkey5 = null;
    target.mLifoWordkeyll = null;
    target.mLifoWordkey6 = null;
    target.mLifoWordkey7 = null;
    target.mLifoWordkey8 = null;
    target.mLifoWordkey9 = null;
    target.mLifoWordkey10 = null;
    target.mLifoWordkeylll = null;
    target.mLifoCardText1 = null;
    target.mLifoCardTextll = null;
    target.mLifoCardText2 = null;
    target.mLifoOpen = null;
    target.mLifoOpenll = null;
    target.mLifoPrivate = null;
    target.mLifoPrivatell = null;
    target.mGxSimi = null;
    target.mLifoV1 = null;
    target.mLifoCardbtn = null;
    target.mGxQifuChengxian = null;
    target.mLifoRl3 = null;
    target.mLifoRl5 = null;
    target.mLifoOpenTv = null;
    target.mLifoPrivateTv = null;
    // A null mTempleCardnimation is what the fragment's animation end callback checks to detect
    // that this unbind has already run.
    target.mTempleCardnimation = null;
    target.mTempleBGLayout = null;
  }
}
