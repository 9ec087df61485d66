/*
 * Looks up the views of a WestwardActivity layout by resource id, casts each one to the type of
 * the matching field on the target and stores it there, and puts debounced click listeners on the
 * tappable views, all forwarding to the target's one onViewClicked(View) method. bind has to run
 * before the activity touches any of these fields. unbind later sets the stored fields back to
 * null so the target stops referencing those views. Every lookup is required, so a missing id or a
 * view of the wrong class makes bind throw with a message naming the field instead of leaving it
 * null.
 */
package britenex.buddha.xiyou;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by WestwardActivity, so one binder can fill the fields of that activity or of any
 * subclass. The fields are written directly from this class, so they have to stay non-private on
 * the activity and visible from this package.
 */
public class WestwardActivity$$ViewBinder<T extends WestwardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * bind fills the target from source in a fixed sequence. The finder decides how source is
     * searched; ButterKnife's finder kinds cover an Activity, a View or a Dialog, so the same body
     * works whatever the activity passes as the root to search.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached to whatever view it
        // holds at that moment, so a setOnClickListener call must stay right after the lookup of
        // its own view; moving it below the next lookup would attach it to the wrong view.
        View view;
        // findRequiredView throws an IllegalStateException when the id is absent under source, and
        // the quoted text is used only to build that message. A layout lacking R.id.total_steps
        // therefore fails here at bind time, not later with a NullPointerException.
        view = finder.findRequiredView(source, R.id.total_steps, "field 'totalSteps'");
        // castView's return type is inferred from the declared type of target.totalSteps. If the
        // layout's view class does not match that field, the mismatch is reported here with the
        // field name instead of as a ClassCastException somewhere later.
        target.totalSteps = finder.castView(view, R.id.total_steps, "field 'totalSteps'");
        view = finder.findRequiredView(source, R.id.today_steps, "field 'todaySteps'");
        target.todaySteps = finder.castView(view, R.id.today_steps, "field 'todaySteps'");
        // treasureChest is both stored and clickable, so its description names the field and the
        // method. castView below names only the field, because that is all it can fail on.
        view = finder.findRequiredView(source, R.id.treasure_chest, "field 'treasureChest' and method 'onViewClicked'");
        target.treasureChest = finder.castView(view, R.id.treasure_chest, "field 'treasureChest'");
        // ButterKnife's DebouncingOnClickListener keeps one static enabled flag shared by every
        // instance. A click clears the flag and posts a re-enable to the view, so a second tap on
        // any of these views before that post runs is dropped, not just a repeat tap on the same
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final bind parameter, captured by the listener. Every listener
                // here calls the same onViewClicked, so the view passed in is the only thing
                // telling that method which view was tapped.
                target.onViewClicked(v);
            }
        });
        // bannerView and the views with an Image suffix below are stored without a listener, so
        // taps on them never reach onViewClicked through this binder.
        view = finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner_view, "field 'bannerView'");
        // The Image-suffixed views pair by name with the clickable views bound further down, such
        // as changAnImage with changAn. The two halves of a pair are looked up separately, so
        // adding a new pair means a field lookup here, a clickable lookup below and two nulls in
        // unbind.
        view = finder.findRequiredView(source, R.id.chang_an_image, "field 'changAnImage'");
        target.changAnImage = finder.castView(view, R.id.chang_an_image, "field 'changAnImage'");
        view = finder.findRequiredView(source, R.id.qin_zhou_image, "field 'qinZhouImage'");
        target.qinZhouImage = finder.castView(view, R.id.qin_zhou_image, "field 'qinZhouImage'");
        view = finder.findRequiredView(source, R.id.liang_zhou_image, "field 'liangZhouImage'");
        target.liangZhouImage = finder.castView(view, R.id.liang_zhou_image, "field 'liangZhouImage'");
        view = finder.findRequiredView(source, R.id.gan_zhou_image, "field 'ganZhouImage'");
        target.ganZhouImage = finder.castView(view, R.id.gan_zhou_image, "field 'ganZhouImage'");
        view = finder.findRequiredView(source, R.id.dun_huag_image, "field 'dunHuagImage'");
        target.dunHuagImage = finder.castView(view, R.id.dun_huag_image, "field 'dunHuagImage'");
        view = finder.findRequiredView(source, R.id.yu_men_guan_image, "field 'yuMenGuanImage'");
        target.yuMenGuanImage = finder.castView(view, R.id.yu_men_guan_image, "field 'yuMenGuanImage'");
        view = finder.findRequiredView(source, R.id.yi_wu_image, "field 'yiWuImage'");
        target.yiWuImage = finder.castView(view, R.id.yi_wu_image, "field 'yiWuImage'");
        view = finder.findRequiredView(source, R.id.gao_chang_image, "field 'gaoChangImage'");
        target.gaoChangImage = finder.castView(view, R.id.gao_chang_image, "field 'gaoChangImage'");
        view = finder.findRequiredView(source, R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'");
        target.aQiNiGuoImage = finder.castView(view, R.id.a_qi_ni_guo_image, "field 'aQiNiGuoImage'");
        view = finder.findRequiredView(source, R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'");
        target.quZhiGuoImage = finder.castView(view, R.id.qu_zhi_guo_image, "field 'quZhiGuoImage'");
        view = finder.findRequiredView(source, R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'");
        target.baLuJiaGuoImage = finder.castView(view, R.id.ba_lu_jia_guo_image, "field 'baLuJiaGuoImage'");
        view = finder.findRequiredView(source, R.id.ling_shan_image, "field 'lingShanImage'");
        target.lingShanImage = finder.castView(view, R.id.ling_shan_image, "field 'lingShanImage'");
        view = finder.findRequiredView(source, R.id.da_qing_chi_image, "field 'daQingChiImage'");
        target.daQingChiImage = finder.castView(view, R.id.da_qing_chi_image, "field 'daQingChiImage'");
        view = finder.findRequiredView(source, R.id.su_ye_cheng_image, "field 'suYeChengImage'");
        target.suYeChengImage = finder.castView(view, R.id.su_ye_cheng_image, "field 'suYeChengImage'");
        view = finder.findRequiredView(source, R.id.zhao_wu_image, "field 'zhaoWuImage'");
        target.zhaoWuImage = finder.castView(view, R.id.zhao_wu_image, "field 'zhaoWuImage'");
        view = finder.findRequiredView(source, R.id.tie_men_image, "field 'tieMenImage'");
        target.tieMenImage = finder.castView(view, R.id.tie_men_image, "field 'tieMenImage'");
        view = finder.findRequiredView(source, R.id.a_fu_han_image, "field 'aFuHanImage'");
        target.aFuHanImage = finder.castView(view, R.id.a_fu_han_image, "field 'aFuHanImage'");
        view = finder.findRequiredView(source, R.id.da_xue_shan_image, "field 'daXueShanImage'");
        target.daXueShanImage = finder.castView(view, R.id.da_xue_shan_image, "field 'daXueShanImage'");
        view = finder.findRequiredView(source, R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'");
        target.beiGeLaMuImage = finder.castView(view, R.id.bei_ge_la_mu_image, "field 'beiGeLaMuImage'");
        view = finder.findRequiredView(source, R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'");
        target.baJiSiTanImage = finder.castView(view, R.id.ba_ji_si_tan_image, "field 'baJiSiTanImage'");
        view = finder.findRequiredView(source, R.id.pang_zhe_pu_image, "field 'pangZhePuImage'");
        target.pangZhePuImage = finder.castView(view, R.id.pang_zhe_pu_image, "field 'pangZhePuImage'");
        view = finder.findRequiredView(source, R.id.qu_nv_cheng_image, "field 'quNvChengImage'");
        target.quNvChengImage = finder.castView(view, R.id.qu_nv_cheng_image, "field 'quNvChengImage'");
        view = finder.findRequiredView(source, R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'");
        target.naLanTuoSiImage = finder.castView(view, R.id.na_lan_tuo_si_image, "field 'naLanTuoSiImage'");
        // numberLinear, progressBarH, nextCity and currentCity are plain field bindings. Each
        // lookup is required, so their ids must exist in the same layout as the rest.
        view = finder.findRequiredView(source, R.id.number_linear, "field 'numberLinear'");
        target.numberLinear = finder.castView(view, R.id.number_linear, "field 'numberLinear'");
        view = finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBarH'");
        target.progressBarH = finder.castView(view, R.id.progress_bar_h, "field 'progressBarH'");
        view = finder.findRequiredView(source, R.id.next_city, "field 'nextCity'");
        target.nextCity = finder.castView(view, R.id.next_city, "field 'nextCity'");
        view = finder.findRequiredView(source, R.id.current_city, "field 'currentCity'");
        target.currentCity = finder.castView(view, R.id.current_city, "field 'currentCity'");
        // Each clickable view from changAn onward repeats the treasureChest pattern: look up,
        // store, then attach a fresh listener instance. The instances are separate objects but
        // behave the same, because each just forwards the tapped view.
        view = finder.findRequiredView(source, R.id.chang_an, "field 'changAn' and method 'onViewClicked'");
        target.changAn = finder.castView(view, R.id.chang_an, "field 'changAn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qin_zhou, "field 'qinZhou' and method 'onViewClicked'");
        target.qinZhou = finder.castView(view, R.id.qin_zhou, "field 'qinZhou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.liang_zhou, "field 'liangZhou' and method 'onViewClicked'");
        target.liangZhou = finder.castView(view, R.id.liang_zhou, "field 'liangZhou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gan_zhou, "field 'ganZhou' and method 'onViewClicked'");
        target.ganZhou = finder.castView(view, R.id.gan_zhou, "field 'ganZhou'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.dun_huag, "field 'dunHuag' and method 'onViewClicked'");
        target.dunHuag = finder.castView(view, R.id.dun_huag, "field 'dunHuag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.yu_men_guan, "field 'yuMenGuan' and method 'onViewClicked'");
        target.yuMenGuan = finder.castView(view, R.id.yu_men_guan, "field 'yuMenGuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.yi_wu, "field 'yiWu' and method 'onViewClicked'");
        target.yiWu = finder.castView(view, R.id.yi_wu, "field 'yiWu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gao_chang, "field 'gaoChang' and method 'onViewClicked'");
        target.gaoChang = finder.castView(view, R.id.gao_chang, "field 'gaoChang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.a_qi_ni_guo, "field 'aQiNiGuo' and method 'onViewClicked'");
        target.aQiNiGuo = finder.castView(view, R.id.a_qi_ni_guo, "field 'aQiNiGuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qu_zhi_guo, "field 'quZhiGuo' and method 'onViewClicked'");
        target.quZhiGuo = finder.castView(view, R.id.qu_zhi_guo, "field 'quZhiGuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo' and method 'onViewClicked'");
        target.baLuJiaGuo = finder.castView(view, R.id.ba_lu_jia_guo, "field 'baLuJiaGuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ling_shan, "field 'lingShan' and method 'onViewClicked'");
        target.lingShan = finder.castView(view, R.id.ling_shan, "field 'lingShan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.da_qing_chi, "field 'daQingChi' and method 'onViewClicked'");
        target.daQingChi = finder.castView(view, R.id.da_qing_chi, "field 'daQingChi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.su_ye_cheng, "field 'suYeCheng' and method 'onViewClicked'");
        target.suYeCheng = finder.castView(view, R.id.su_ye_cheng, "field 'suYeCheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.zhao_wu, "field 'zhaoWu' and method 'onViewClicked'");
        target.zhaoWu = finder.castView(view, R.id.zhao_wu, "field 'zhaoWu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tie_men, "field 'tieMen' and method 'onViewClicked'");
        target.tieMen = finder.castView(view, R.id.tie_men, "field 'tieMen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.a_fu_han, "field 'aFuHan' and method 'onViewClicked'");
        target.aFuHan = finder.castView(view, R.id.a_fu_han, "field 'aFuHan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.da_xue_shan, "field 'daXueShan' and method 'onViewClicked'");
        target.daXueShan = finder.castView(view, R.id.da_xue_shan, "field 'daXueShan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bei_ge_la_mu, "field 'beiGeLaMu' and method 'onViewClicked'");
        target.beiGeLaMu = finder.castView(view, R.id.bei_ge_la_mu, "field 'beiGeLaMu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ba_ji_si_tan, "field 'baJiSiTan' and method 'onViewClicked'");
        target.baJiSiTan = finder.castView(view, R.id.ba_ji_si_tan, "field 'baJiSiTan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pang_zhe_pu, "field 'pangZhePu' and method 'onViewClicked'");
        target.pangZhePu = finder.castView(view, R.id.pang_zhe_pu, "field 'pangZhePu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qu_nv_cheng, "field 'quNvCheng' and method 'onViewClicked'");
        target.quNvCheng = finder.castView(view, R.id.qu_nv_cheng, "field 'quNvCheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // naLanTuoSi is the last of the paired clickable views. Its counterpart naLanTuoSiImage
        // was stored much earlier, so the two halves are bound at different points of bind, and
        // both must be present for bind to finish.
        view = finder.findRequiredView(source, R.id.na_lan_tuo_si, "field 'naLanTuoSi' and method 'onViewClicked'");
        target.naLanTuoSi = finder.castView(view, R.id.na_lan_tuo_si, "field 'naLanTuoSi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like totalSteps and todaySteps, jiasuSteps and historySteps are only looked up and
        // stored, and unbind clears both.
        view = finder.findRequiredView(source, R.id.jiasu_steps, "field 'jiasuSteps'");
        target.jiasuSteps = finder.castView(view, R.id.jiasu_steps, "field 'jiasuSteps'");
        view = finder.findRequiredView(source, R.id.history_steps, "field 'historySteps'");
        target.historySteps = finder.castView(view, R.id.history_steps, "field 'historySteps'");
        // llXiyouMore is clickable and stored. It feeds the same onViewClicked as the other
        // tappable views, so the shared debounce flag covers it as well.
        view = finder.findRequiredView(source, R.id.ll_xiyou_more, "field 'llXiyouMore' and method 'onViewClicked'");
        target.llXiyouMore = finder.castView(view, R.id.ll_xiyou_more, "field 'llXiyouMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // templeTopCloud and nestedScrollView are the last stored fields, and unbind ends with
        // them too. Keeping the two lists in the same order makes a missing null easy to spot.
        view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nested_scroll_view, "field 'nestedScrollView'");
        // return_linear gets a listener but no field, so its description names only the method and
        // unbind has nothing to clear for it. Its listener stays on the view after unbind, as do
        // all the others set here.
        view = finder.findRequiredView(source, R.id.return_linear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * unbind only nulls the fields bind assigned. It does not remove the click listeners, which
     * keep holding target through their captured reference for as long as the views exist.
     */
    @Override
    public void unbind(T target) {
        // The nulls follow the bind order field by field. A field added to bind without a matching
        // line here would keep its view referenced from the target after unbind.
        target.totalSteps = null;
        target.todaySteps = null;
        target.treasureChest = null;
        target.bannerView = null;
        target.changAnImage = null;
        target.qinZhouImage = null;
        target.liangZhouImage = null;
        target.ganZhouImage = null;
        target.dunHuagImage = null;
        target.yuMenGuanImage = null;
        target.yiWuImage = null;
        target.gaoChangImage = null;
        target.aQiNiGuoImage = null;
        target.quZhiGuoImage = null;
        target.baLuJiaGuoImage = null;
        target.lingShanImage = null;
        target.daQingChiImage = null;
        target.suYeChengImage = null;
        target.zhaoWuImage = null;
        target.tieMenImage = null;
        target.aFuHanImage = null;
        target.daXueShanImage = null;
        target.beiGeLaMuImage = null;
        target.baJiSiTanImage = null;
        target.pangZhePuImage = null;
        target.quNvChengImage = null;
        target.naLanTuoSiImage = null;
        target.numberLinear = null;
        target.progressBarH = null;
        target.nextCity = null;
        target.currentCity = null;
        // From changAn on, these are the clickable views. Their Image counterparts were cleared
        // above, so both halves of each pair are reset.
        target.changAn = null;
        target.qinZhou = null;
        target.liangZhou = null;
        target.ganZhou = null;
        target.dunHuag = null;
        target.yuMenGuan = null;
        target.yiWu = null;
        target.gaoChang = null;
        target.aQiNiGuo = null;
        target.quZhiGuo = null;
        target.baLuJiaGuo = null;
        target.lingShan = null;
        target.daQingChi = null;
        target.suYeCheng = null;
        target.zhaoWu = null;
        target.tieMen = null;
        target.aFuHan = null;
        target.daXueShan = null;
        target.beiGeLaMu = null;
        target.baJiSiTan = null;
        target.pangZhePu = null;
        target.quNvCheng = null;
        target.naLanTuoSi = null;
        // jiasuSteps, historySteps and llXiyouMore are cleared after the paired views, matching
        // where bind looked them up. return_linear has no entry because it never had a field.
        target.jiasuSteps = null;
        target.historySteps = null;
        target.llXiyouMore = null;
        target.templeTopCloud = null;
        target.nestedScrollView = null;
    }
}
