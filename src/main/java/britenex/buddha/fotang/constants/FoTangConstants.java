/*
 * Collects shared values for the hall screens as interface fields, which Java makes public, static
 * and final. Any class can read them by name or by implementing the interface. Plain int and
 * String values come first, then tables of drawable and raw resource ids. buddhaImageIds,
 * buddhaImageIdGroups, buddhaMusicNameGroups and buddhaMusicIds each have twenty rows, listed in
 * the same order. Offering image tables and two-entry image pairs follow. The array references are
 * final, but any caller can still overwrite their elements.
 */
package britenex.buddha.fotang.constants;

import britenex.buddha.R;

public interface FoTangConstants {
    /**
     * All three thumb sizes are 120, so code that picks among them gets the same value.
     */
    int thumbSizeSmall = 120;
    int thumbSizeMedium = 120;
    int thumbSizeLarge = 120;
    int countThree = 3;
    int countFour = 4;
    int countFive = 5;
    /**
     * typeOne and typeOneAlt are both 1, so a comparison against either matches the same value.
     */
    int typeZero= 0;
    int typeOne = 1;
    int typeOneAlt = 1;
    int typeTwo = 2;
    int typeThree = 3;
    int typeFour = 4;
    int typeFive = 5;
    int typeSix = 6;
    int typeSeven = 7;
    /**
     * These codes are 26, 27, 31 and 40 to 48, but they are not declared in numeric order: 47 and
     * 48 appear before 43 to 46. Look each one up by name, not by position in the file.
     */
    int codeTwentySix = 26;
    int codeTwentySeven = 27;
    /**
     * Plain string keys. Equality with another string must use equals, not ==.
     */
    String replaceKey = "replace";
    int codeThirtyOne = 31;
    int codeForty = 40;
    int codeFortyOne = 41;
    int codeFortyTwo = 42;
    int codeFortySeven = 47;
    int codeFortyFour = 44;
    int codeFortyEight = 48;
    int codeFortyFive = 45;
    int codeFortySix = 46;
    int codeFortyThree = 43;
    /**
     * modeOne and modeOneAlt are both 1, and there is no mode 2 in this group.
     */
    int modeZero = 0;
    int modeOne = 1;
    int modeOneAlt = 1;
    int modeThree = 3;
    int modeFour = 4;
    /**
     * sizeSevenTwentyDp and sizeSevenTwentyAltDp hold the same value, 720.
     */
    int sizeTwoFortyDp = 240;
    int sizeSevenTwentyDp = 720;
    int sizeSevenTwentyAltDp = 720;
    String homeKey = "home";
    String typeKey = "type";
    String lifoOneKey = "lifo_one";
    /**
     * A separate run of 1 to 5. modeDefault equals modeFirst, so code that falls back to the
     * default lands on the first mode.
     */
    int modeFirst = 1;
    int modeSecond = 2;
    int modeThird = 3;
    int modeFourth = 4;
    int modeFifth = 5;
    int modeDefault = 1;
    /**
     * Twenty drawable ids, index 0 to 19. Index 0 is the default image and the rest are the
     * figures in the order shared with buddhaImageIdGroups, buddhaMusicNameGroups and
     * buddhaMusicIds. BUDDHA_IMAGES below refers to this same array object, so a write through
     * either name shows through both.
     */
    int[] buddhaImageIds = {
            R.drawable.xiuxing_foxiang_default_gd,
            R.drawable.foxiang_shijiamouni1,
            R.drawable.foxiang_amituofo1,
            R.drawable.foxiang_yaoshi1,
            R.drawable.foxiang_milefo1,
            R.drawable.foxiang_darirulai1,
            R.drawable.foxiang_wenshu1,
            R.drawable.foxiang_puxian1,
            R.drawable.foxiang_guangyin1,
            R.drawable.foxiang_zhunti1,
            R.drawable.foxiang_dizang1,
            R.drawable.foxiang_dashizhi1,
            R.drawable.foxiang_xukongzang1,
            R.drawable.foxiang_weituo1,
            R.drawable.foxiang_budongzun1,
            R.drawable.foxiang_mazu1,
            R.drawable.foxiang_jialan1,
            R.drawable.foxiang_caibao1,
            R.drawable.foxiang_caishen1,
            R.drawable.qianshouguanyin
    };

    /**
     * The name HomeFragment reads buddhaImageIds under.
     */
    int[] BUDDHA_IMAGES = buddhaImageIds;

    /**
     * The same twenty drawables in the same order, each wrapped in a one-element row.
     * buddhaImageIdGroups[i][0] equals buddhaImageIds[i] for every i.
     */
    int[][] buddhaImageIdGroups = {
            {R.drawable.xiuxing_foxiang_default_gd},
            {R.drawable.foxiang_shijiamouni1},
            {R.drawable.foxiang_amituofo1},
            {R.drawable.foxiang_yaoshi1},
            {R.drawable.foxiang_milefo1},
            {R.drawable.foxiang_darirulai1},
            {R.drawable.foxiang_wenshu1},
            {R.drawable.foxiang_puxian1},
            {R.drawable.foxiang_guangyin1},
            {R.drawable.foxiang_zhunti1},
            {R.drawable.foxiang_dizang1},
            {R.drawable.foxiang_dashizhi1},
            {R.drawable.foxiang_xukongzang1},
            {R.drawable.foxiang_weituo1},
            {R.drawable.foxiang_budongzun1},
            {R.drawable.foxiang_mazu1},
            {R.drawable.foxiang_jialan1},
            {R.drawable.foxiang_caibao1},
            {R.drawable.foxiang_caishen1},
            {R.drawable.qianshouguanyin}
    };

    /**
     * Holds strings, not resource ids. Row 0 has one name and rows 1 to 19 have three each, so
     * code indexing the second or third slot must not use row 0. The first string in rows 0 to 18
     * spells the drawable name at the same index of buddhaImageIds; row 19 starts with a different
     * name.
     */
    String[][] buddhaMusicNameGroups = {
            {"xiuxing_foxiang_default_gd"},
            {"foxiang_shijiamouni1", "shijiamouni2", "shijiamouni3"},
            {"foxiang_amituofo1", "amituofo2", "amituofo3"},
            {"foxiang_yaoshi1", "yaoshi2", "yaoshi3"},
            {"foxiang_milefo1", "milefo2", "milefo3"},
            {"foxiang_darirulai1", "darirulai2", "darirulai3"},
            {"foxiang_wenshu1", "wenshu2", "wenshu3"},
            {"foxiang_puxian1", "puxian2", "puxian3"},
            {"foxiang_guangyin1", "guangyin2", "guangyin3"},
            {"foxiang_zhunti1", "zhunti2", "zhunti3"},
            {"foxiang_dizang1", "dizang2", "dizang3"},
            {"foxiang_dashizhi1", "dashizhi2", "dashizhi3"},
            {"foxiang_xukongzang1", "xukongzang2", "xukongzang3"},
            {"foxiang_weituo1", "weituo2", "weituo3"},
            {"foxiang_budongzun1", "budongzun2", "budongzun3"},
            {"foxiang_mazu1", "mazu2", "mazu3"},
            {"foxiang_jialan1", "jialan2", "jialan3"},
            {"foxiang_caibao1", "caibao2", "caibao3"},
            {"foxiang_caishen1", "caishen2", "caishen3"},
            {"qsguanyin1", "qsguanyin2", "qsguanyin3"}
    };

    /**
     * Sixty-seven drawable ids, index 0 to 66. Several drawables appear at more than one index;
     * for example, xiuxing_xiang_tianshou sits at 5 and 31, and excess_gold_btn at 28 and 38.
     * Mapping a drawable id back to an index therefore gives no single answer.
     */
    int[] hallOfferingImageIds = {
            R.drawable.xiuxing_xiang,
            R.drawable.xiuxing_xiang_xiaozai,
            R.drawable.xiuxing_xiang_pingan,
            R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun,
            R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_qiuzi,
            R.drawable.xiuxing_xiang_shantan,
            R.drawable.xiuxing_fruit_chengzi,
            R.drawable.xiuxing_fruit_apple,
            R.drawable.xiuxing_fruit_lizhi,
            R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao,
            R.drawable.xiuxing_fruit_renshen,
            R.drawable.xiuxing_fruit_yintao,
            R.drawable.xiuxing_huolongguo,
            R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_tanhua,
            R.drawable.xiuxing_huaping_hehua,
            R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_huaping_mantuoluo,
            R.drawable.xiuxing_huaping_wenshu,
            R.drawable.xiuxing_huaping_yulan,
            R.drawable.xiuxing_miangui,
            R.drawable.xiuxing_zhutai_1,
            R.drawable.cup_has_tea,
            R.drawable.xiuxing_xiang_fugui,
            R.drawable.xiuxing_xiang_type9,
            R.drawable.excess_gold_btn,
            R.drawable.excess_car_btn,
            R.drawable.excess_house_btn,
            R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_fugui3,
            R.drawable.yellow_paper,
            R.drawable.money,
            R.drawable.excess_gold,
            R.drawable.excess_car,
            R.drawable.excess_house,
            R.drawable.excess_gold_btn,
            R.drawable.excess_car_btn,
            R.drawable.hall_xiang_pingan2,
            R.drawable.hall_xiang_xiaozai2,
            R.drawable.hall_xiang_zengcai2,
            R.drawable.hall_xiang_fugui2,
            R.drawable.hall_xiang_zengshou2,
            R.drawable.hall_xiang_chanhui2,
            R.drawable.hall_xiang_zhihui2,
            R.drawable.hall_xiang_haoyun2,
            R.drawable.hall_xiang_qiuzi2,
            R.drawable.white_rose,
            R.drawable.lily,
            R.drawable.chrysanthemum,
            R.drawable.carnations,
            R.drawable.gardenia,
            R.drawable.hall_fruit_apple,
            R.drawable.hall_fruit_chengzi,
            R.drawable.hall_fruit_fotou,
            R.drawable.hall_fruit_lizhi,
            R.drawable.hall_fruit_taozi,
            R.drawable.hall_fruit_putao,
            R.drawable.excess_house_btn,
            R.drawable.money,
            R.drawable.excess_gold,
            R.drawable.successful_light,
            R.drawable.married_light,
            R.drawable.money_light,
            R.drawable.peace_light

    };

    /**
     * Twenty-four ids whose order differs from hallOfferingImageIds. Here pingan is at index 1 and
     * xiaozai at 2, while the hall table has them swapped. An index into one table does not name
     * the same item in the other.
     */
    int[] xiuxingOfferingImageIds = {
            R.drawable.xiuxing_xiang,
            R.drawable.xiuxing_xiang_pingan,
            R.drawable.xiuxing_xiang_xiaozai,
            R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun,
            R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_qiuzi,
            R.drawable.xiuxing_xiang_shantan,
            R.drawable.xiuxing_fruit_chengzi,
            R.drawable.xiuxing_fruit_apple,
            R.drawable.xiuxing_huolongguo,
            R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao,
            R.drawable.xiuxing_fruit_lizhi,
            R.drawable.xiuxing_fruit_yintao,
            R.drawable.xiuxing_fruit_renshen,
            R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_hehua,
            R.drawable.xiuxing_huaping_huangjiang,
            R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_miangui,
            R.drawable.xiuxing_huaping_yulan,
            R.drawable.xiuxing_huaping_mantuoluo,
            R.drawable.xiuxing_huaping_wenshu
    };

    /**
     * Each pair holds two drawables for one item, read by index 0 or 1.
     */
    int[] pinganImagePair = {
            R.drawable.xiuxing_xiang_pingan1,
            R.drawable.xiuxing_xiang_pingan2
    };

    int[] haoyunImagePair = {
            R.drawable.xiuxing_xiang_haoyun1,
            R.drawable.xiuxing_xiang_haoyun2
    };

    int[] tianshouImagePair = {
            R.drawable.xiuxing_xiang_tianshou1,
            R.drawable.xiuxing_xiang_tianshou2
    };

    int[] xiaozaiImagePair = {
            R.drawable.xiuxing_xiang_xiaozai1,
            R.drawable.xiuxing_xiang_xiaozai2
    };

    int[] shantanImagePair = {
            R.drawable.xiuxing_xiang_shantan1,
            R.drawable.xiuxing_xiang_shantan2
    };

    int[] qiuziImagePair = {
            R.drawable.xiuxing_xiang_qiuzi1,
            R.drawable.xiuxing_xiang_qiuzi2
    };

    int[] zengcaiImagePair = {
            R.drawable.xiuxing_xiang_zengcai1,
            R.drawable.xiuxing_xiang_zengcai2
    };

    int[] fuguiImagePair = {
            R.drawable.xiuxing_xiang_fugui1,
            R.drawable.xiuxing_xiang_fugui2
    };

    int[] type9ImagePair = {
            R.drawable.xiuxing_xiang_type9_1,
            R.drawable.xiuxing_xiang_type9_2
    };

    /**
     * Same two drawables as tianshouImagePair, in the same order.
     */
    int[] tianshouAltImagePair = {
            R.drawable.xiuxing_xiang_tianshou1,
            R.drawable.xiuxing_xiang_tianshou2
    };


    /**
     * Hall pairs put the plain drawable at index 0 and the variant ending in 1 at index 1.
     */
    int[] hallPinganImagePair = {
            R.drawable.hall_xiang_pingan,
            R.drawable.hall_xiang_pingan1
    };

    int[] hallHaoyunImagePair = {
            R.drawable.hall_xiang_haoyun,
            R.drawable.hall_xiang_haoyun1
    };

    int[] hallZengshouImagePair = {
            R.drawable.hall_xiang_zengshou,
            R.drawable.hall_xiang_zengshou1
    };

    int[] hallXiaozaiImagePair = {
            R.drawable.hall_xiang_xiaozai,
            R.drawable.hall_xiang_xiaozai1
    };

    int[] hallChanhuiImagePair = {
            R.drawable.hall_xiang_chanhui,
            R.drawable.hall_xiang_chanhui1
    };

    int[] hallQiuziImagePair = {
            R.drawable.hall_xiang_qiuzi,
            R.drawable.hall_xiang_qiuzi1
    };

    int[] hallZengcaiImagePair = {
            R.drawable.hall_xiang_zengcai,
            R.drawable.hall_xiang_zengcai1
    };

    int[] hallFuguiImagePair = {
            R.drawable.hall_xiang_fugui1,
            R.drawable.hall_xiang_fugui1
    };

    int[] hallZhihuiImagePair = {
            R.drawable.hall_xiang_zhihui,
            R.drawable.hall_xiang_zhihui1
    };

    /**
     * Same two drawables as hallZengshouImagePair.
     */
    int[] hallZengshouAltImagePair = {
            R.drawable.hall_xiang_zengshou,
            R.drawable.hall_xiang_zengshou1
    };

    /**
     * Twenty raw ids lined up with buddhaImageIds. Index 0 holds 0 instead of a raw resource id,
     * matching the default image in slot 0, so code must check for 0 before playing. The raw
     * numbers after index 0 are not in ascending order.
     */
    int[] buddhaMusicIds = {
            0,
            R.raw.buddha_music_8,
            R.raw.buddha_music_9,
            R.raw.buddha_music_10,
            R.raw.buddha_music_11,
            R.raw.buddha_music_12,
            R.raw.buddha_music_13,
            R.raw.buddha_music_14,
            R.raw.buddha_music_15,
            R.raw.buddha_music_17,
            R.raw.buddha_music_18,
            R.raw.buddha_music_19,
            R.raw.buddha_music_20,
            R.raw.buddha_music_21,
            R.raw.buddha_music_25,
            R.raw.buddha_music_32,
            R.raw.buddha_music_22,
            R.raw.buddha_music_27,
            R.raw.caishen,
            R.raw.qianshouguanyin
    };

    /**
     * Three raw ids, index 0 to 2.
     */
    int[] fotangBgmIds = {
            R.raw.fotang_bgm1,
            R.raw.fotang_bgm2,
            R.raw.fotang_bgm3
    };
}
