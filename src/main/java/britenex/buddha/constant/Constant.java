/*
 * Holds shared int codes and String keys as interface fields, which Java makes public, static and
 * final, so any class reads them as Constant.name or inherits them by implementing the interface.
 * The int codes stand for modes, states and result kinds that other code compares against. Many
 * share a number (code1, code1b and code1c are all 1), so a bare value means nothing apart from
 * the field it is checked against. For the String keys only the quoted text is matched, so
 * renaming a field is harmless but editing its text breaks lookups made under the old text.
 */
package britenex.buddha.constant;

/**
 * 常量
 *
 */

public interface Constant {
    /**
     * code202 holds the same 202 as code202b further down, so one switch cannot use both as case
     * labels, since Java rejects duplicate constant case values, and a stored 202 cannot tell them
     * apart.
     */
    int code202 =202;
    int code203 =203;
    int code204 =204;


    /**
     * 正的 ACI
     */
    int code1 =1;

    /**
     * 负的 ACI
     */
    int code2 =2;

    /**
     * 路过
     */
    int code0 =0;

    /**
     * 助念开始
     */
    int code1b =1;

    /**
     * 助念结束
     */
    int code2b =2;

    /**
     * 普通法
     */
    int code3 =3;

    /**
     * 《普通倒计法》
     */
    int code1c =1;

    /**
     * 《普通正计法》
     */
    int code2c =2;

    /**
     * 每次认真念多少次佛
     */
    int code5 =5;

    /**
     * 最少认真念几次佛
     */
    int code10 =10;

    /**
     * 最少读够几秒哦
     */
    int code15 =15;

    /**
     *  语音等
     */
    int code0b =0;

    /**
     *  文字等
     */
    int code1d =1;

    /**
     * 未上锁
     */
    int code0c =0;

    /**
     * 1锁定,（-1）是不满意，0其他未上锁的状态
     */
    int code1e =1;

    /**
     * 锁定被否定
     */
    int codeMinus1 =-1;

    /**
     * 购物车中的未选中
     */
    int code0d =0;

    /**
     * 购物车中的已选中
     */
    int code1f =1;

    //正计时
    int code2d =2;

    //普通法 直接计数
    int code3b =3;

    //每日念佛30分钟模式
    int code4 =4;

    //从第一尊佛开始默念
    int code5b =5;

    //按照每天所需的佛号默念
    int code6 =6;

    //用户选择数缩放模式，到达底部时，还可以继续向上滑

    int code1g =1;
    //用户选择数缩放模式，到达底部时，不能再向上滑了，并且会弹出提示
    int code15b =15;

    //在容量为零时没归位
    int code16 =16;

    //当容量为零时先消灭小珠再归位
    int code17 =17;

    //当容量为零时先消灭小珠转功德再归位
    int code18 =18;

    //当容量为零时先消灭小珠再归位且可以滑动念佛
    int code19 =19;

    //捻佛珠去建设寺院
    int code1h =1;

    //转一圈 功德+100
    int code100 =100;

    //不能转圈
    int code101 =101;

    //建设大殿，佛像（第一尊需要有佛像）
    int code102 =102;

    //增加弥勒佛
    int code200 =200;

    //增加文殊菩萨
    int code201 =201;

    //增加普贤菩萨
    int code202b =202;

    //消灭小珠转功德300
    int code300 =300;

    //捻最后一个念珠
    int code301 =301;

    //捻符合佛号的小念珠
    int code302 =302;

    //捻佛之前（300）是大念珠就不响，若是小念珠就响响
    int code303 =303;

    //只响开始捻珠时的第一下（第一下正好是大念珠）
    int code304 =304;

    //在整祖念珠中随机念
    int code400 =400;

    //在一整祖中随机抽取一颗作为捻到的念珠，将整祖念珠功德合并入这颗念珠中
    int code468 =468;

    //在往上转圈的时候，添加功德
    int code1010 =1010;

    //以往每念满一次整祖念佛增长100%
    int code3000 =3000;

    //在原增长100%的数值下获得额外加成（x/100）
    int code3001 =3001;

    //每天转佛珠的红颜色功德会有额外加成
    int code21 =21;

    //每天转佛珠的蓝颜色功德会有额外加成
    int code22 =22;

    //每天转佛珠的白颜色功德会有额外加成
    int code23 =23;

    //userData表在存储ACI数据时，之前已开启过以前版本嘛
    String userDataResetNickName = "UserData_ResetNickName";

    //0=全部   1=基本  2=待通过  3=推荐  4=无法基本logo  5=未缓存  6=已缓存
    int code7 =7;

    //已获得锦囊
    int code8 =8;

    //（正常）
    int code1i =1;

    //（有误）
    int code2e =2;

    // （有后续）
    int code3c =3;


    //金阿弥陀经
    int code1j =1;

    //横版播放片
    int code2f =2;

    //竖版播放片
    int code3d =3;

    //1001：消息展示
    int code1001 =1001;

    //1002：打开url
    int code1002 =1002;

    //2000：上传或者重置通讯录
    int code2000 =2000;

    //解读依据法则
    int code1k =1;

    //分步解读
    int code2g =2;

    //扩展解读
    int code4b =4;

    //超链接
    int code1l =1;

    //读音
    int code2h =2;

    //作者自述
    int code3e =3;

    //《佛说阿弥陀经》传递词语
    int code4c =4;

    //注意
    int code5c =5;

    //疑难解答离线文件名称
    int code6b =6;

    //背景音乐播放器状态
    int code0e =0;

    //播放器准备
    int code10b =10;

    //缓冲完成
    int code11 =11;

    //播放完毕
    int code12 =12;

    //播放
    int code13 =13;

    //暂停
    int code14 =14;

    //列表选择类型
    int code2i =2;

    //主题id
    String themeId = "theme_id";

    //文件名
    String fileName = "file_name";

    //指定路径
    String filePath = "file_path";

    //回向功课跳转到共修的 Key.统计数据
    String gxGongfoQifu = "gx_gongfo_qifu";

    //由其他地方分享至动态的
    String shareToDynamic = "share_to_dynamic";

    //新上师共修
    String gxNewSetType = "GxNewSet_type";

    //上师共修逻辑模式/数据
    String gxNewSetGxSetData = "GxNewSet_GxSetData";

    //新上师共修
    String gxListViewpager = "gx_list_viewpager";

    //佛经传递
    String bookStoreType = "book_store_type";

    //宗派music模块
    String musicType = "music_type";

    //共修类型
    String recommendGroupSelectModel = "recommend_group_select_model";

    //请佛页跳转结果界面key值
    String pleaseBuddhaResult = "please_buddha_result";

    //类型和兴趣佛
    String classBuddha = "class_buddha";

    //桑斯克听唤风格ID
    String sanskritSound = "sanskrit_sound";

    //感觉需要将是否开启通知栏控制参数传比较好
    String musicNotificationFlag = "music_notification_flag";

    /**
     * Has no label, and its key text is the field name in lower snake case. Matching on the text
     * is exact and case-sensitive, so any code using this key should go through this field rather
     * than a typed copy of the text.
     */
    String musicActivityGroup = "music_activity_group";

    //音乐跳转时的分类
    String classBuddhaMusicType = "class_buddha_music_type";

    //音频播放列表
    String musicList = "music_list";

    //播放列表类型  来新闻的，动态的，听听的 demo播放的  这些都要区分开
    String musicListType = "music_list_type";

    //创建听唤单
    String musicSheetModel = "music_sheet_model";

    //创建听唤单天界添加音乐
    String musicSheetCreateAddMusic = "music_sheet_create_add_music";

    //创建听唤单天界添加音乐的集合
    String musicSheetCreateAddMusics = "music_sheet_create_add_musics";

    //创建听唤单类型
    String musicSheetType = "music_sheet_type";

    //创建听唤单
    String musicMySheetModel = "music_my_sheet_model";

    //听唤单播放信息
    String musicSheetId = "music_sheet_id";

    //排行榜播放
    String musicRankId = "music_rank_id";

    //用户标签
    String userDataUsersign = "UserData_Usersign";

    //用作消息列表收到的系统消息
    String chatSystemMessage = "Chat_SystemMessage";

    //共修id
    String gongxiuId = "gongxiuid";

    //共修动态消息列表，粉丝关注信息
    String gongxiuNewEventGongxiuFocusFans = "gongxiunewevent_gongxiufocusfans";

    //用户code user_code
    String userCode = "user_code";

    //用户名字user_name
    String userName = "user_name";

    //用户头像
    String userFaceImage = "user_face_image";

    //当前佛堂信息
    String fotangType = "fotang_type";

    //布置好佛堂的前提下，拿到的当前所在佛堂信息
    String fotangTypeBottom = "fotang_type_bottom";

    /**
     * Like every String here, eventType is a compile-time constant, so Java copies its text into
     * each class that uses it, and a changed value only reaches those classes after they are
     * recompiled.
     */
    String eventType = "event_type";

    //推送过来的id
    String gongXiuManageGxManageUser = "GongXiuManage_GxManageUser";

    //没有title 直接加载url
    String normalData = "NORMAL_DATA";
    String faxingMubiao = "faxing_mubiao";//发心目标
    String isFromDynamicHome = "is_from_dynamic_home";//发布动态时是否来自动态主页点击事件
    String publishDynamicForTheme = "publish_dynamic_for_theme";//发布动态接受设置话题
    String publishDynamicPhotoNumber = "publish_dynamic_photo_number";//发布动态剩余选择图片的数量
    /**
     * depthFromDynamics and imagesLists carry no label; their texts differ from every other key in
     * this interface, so a value passed under one is not picked up under another.
     */
    String depthFromDynamics = "depth_from_dynamics";
    String imagesLists = "images_lists";
    String imagesPreviewMode = "images_preview_mode";//图片预览模式
    String dynamicData = "dynamic_data";//动态信息
    String dynamicId = "dynamic_id";//动态id
    String dynamicDetailCommentId = "dynamic_detail_comment_id";//动态评论id
    String dynamicDetailReplyId = "dynamic_detail_reply_id";//动态回复评论id
    String dynamicDetail = "dynamic_detail";//动态详情
    String dynamicMessageNew = "dynamic_message_new";
    String themeItem = "theme_item";

    //动态通知现在的内容已阅
    int code3f = 3;

    //通知播放音乐，从动态进行跳转
    String musicPlayFromDynamic = "music_play_from_dynamic";

    /**
     * newTitleName, newLoadUrl and newLoadId form one set with the new_ prefix, separate from the
     * web_ set (webTitleName, webLoadUrl) further down. The two sets have different texts, so a
     * title put under one is not read under the other.
     */
    String newTitleName = "new_title_name";
    String newLoadUrl = "new_load_url";
    String newLoadId = "new_load_id";
    String contactType = "contact_type";// 0 群通讯列表，1个人通讯列表
    String contactGroupType = "contact_group_type";// 1群通讯列表与共修列表区别
    String groupId = "group_id";
    String groupName = "group_name";
    String groupClassId = "group_class_id";
    /**
     * The text mixes cases (group_IS_GROUPER), and because key matching is exact, a lower-case
     * spelling would not find it.
     */
    String groupIsGrouper = "group_IS_GROUPER";
    String groupSpeakType = "group_speak_type";
    String groupDes = "group_des";
    String groupType = "group_type";//0圈子群组，1班级群组
    String groupDataEdit = "group_data_edit";
    String groupDataEditTag = "group_data_edit_tag";
    String groupIsAdmin = "group_is_admin";//是否管理员
    String contactPosition = "contact_position";//通讯录点击定位
    String foTangBuddhaBean = "fo_tang_buddha_bean";//佛堂管理
    String commonPosition = "common_position";//通用
    String userType = "user_type";//班级全员禁言的时候的身份
    String foTangBuddhaList = "fo_tang_buddha_list";//恭请跳转新增佛像id列表
    String payNumbers = "pay_numbers";//支付box列表
    String payType = "pay_type";//支付方式
    String releaseDetail = "release_detail";//二级目录
    String donatePayItem = "donate_pay_item";
    String donateTypeId = "donate_type_id";
    String musicIsMySheet = "music_is_my_sheet";
    String musicMySheetList = "music_my_sheet_list";
    String musicMySheetType = "music_my_sheet_type";
    String musicPage = "music_page";//听唤界面
    String musicRandomListen = "music_random_listen";//听唤播放随机
    String unreadTipNotice = "unread_tip_notice";
    String unreadTipMessage = "unread_tip_message";
    /**
     * Holds the same text as musicSheetType, so both fields name one key: a value put under either
     * is read back under the other.
     */
    String musicSheetTypeKey = "music_sheet_type";
    String photoTatolNumber = "photo_tatol_number";//本地图片总数
    String zhChanNewType = "zh_chan_new_type";//中国禅宗或者少林武术
    String musicTimeTask = "music_time_task";
    String QQ_TOKEN_INDEX = "qq_token_index";//分享成功的记录
    String QQ_SHARE_SUCCESS = "qq_share_success";

    String questionTypeId = "question_type_id";
    String questionTypeBean = "question_type_bean";
    String webTitleName = "web_title_name";//标题
    String webLoadUrl = "web_load_url";//Url
    String webNeedConllection = "web_need_conllection";//是否需要收藏
    String webNeedShare = "web_need_share";//是否需要分享
    String webShareType = "web_share_type";//分享类型
    String webShareContents = "web_share_contents";//分享内容
    String webShareUrl = "web_share_url";//分享链接
    String bookBean = "book_bean";//传递的经书实体对象
    String bookRankType = "book_rank_type";//经书排行榜的排行类型
    String bookSheetBean = "book_sheet_bean";//听唤经书列表
    String newType = "new_type";//传递界面id
    String depthDayPush = "depth_day_push";
    String dynamicUnreadNotice = "dynamic_unread_notice";

    //全屏Activity
    int code4d = 4; //二级类目对于buddhaId 4只支持竖屏，所以全屏只用于美好瞬间发布
    /**
     * donateResultId and the payment keys that follow are plain texts. payUrl, payHeaderMap and
     * payCallbackEventbus share one trailing comment, yet each names a separate key.
     */
    String donateResultId = "donate_result_id";

    String capitalData = "capital_data";
    String bankCardData = "bank_card_data";
    String lightPayItem = "light_pay_item";//添加时间到点灯
    String payUrl = "pay_url";//充值到支付
    String payHeaderMap = "pay_header_map";//充值到支付
    String payCallbackEventbus = "pay_callback_eventbus";//充值到支付
    String lightPayCoupon = "light_pay_coupon";//充值到支付
    String wxPayResultCode = "wx_pay_result_code";
    String wxPayResultError = "wx_pay_result_error";

    String system = "system";

    /**
     * calendarDiaryItem through locationCity have no labels. Each is a distinct text, and the
     * calendar_ prefix groups the first, second and fourth.
     */
    String calendarDiaryItem = "calendar_diary_item";
    String calendarDiaryTime = "calendar_diary_time";
    String schemaDataTag = "schema_data_tag";
    String calendarShareDynamic = "calendar_share_dynamic";
    String todayWeather = "today_weather";
    String locationCity = "location_city";
    /**
     * code5d through code14b hold 5 to 14 in steps of one, without labels. Their numbers repeat
     * values of labelled codes above (code5 is also 5, code10 also 10), so a comparison only means
     * what the caller using these particular fields intends. Being compile-time int constants,
     * they are copied into each using class, which must be recompiled after a change.
     */
    int code5d = 5;
    int code6c = 6;
    int code7b = 7;
    int code8b = 8;
    int code9 = 9;
    int code10c = 10;
    int code11b = 11;
    int code12b = 12;
    int code13b = 13;
    int code14b = 14;
    /**
     * code1m, code2j and code3g give 1, 2 and 3 once more, the same numbers as code1, code2 and
     * code3.
     */
    int code1m = 1;
    int code2j = 2;
    int code3g = 3;
    /**
     * code200b, code100b and code900 are listed out of order. Their values 200 and 100 equal
     * code200 and code100 above, while 900 appears nowhere else in this interface.
     */
    int code200b = 200;
    int code100b = 100;
    int code900 = 900;
    /**
     * code0f through code201b reuse 0, 1, 3, 2, 4 and 201. Since 201 also belongs to code201, a
     * check against either field accepts the other's value.
     */
    int code0f = 0;
    int code1n = 1;
    int code3h = 3;
    int code2k = 2;
    int code4e = 4;
    int code201b = 201;
}
