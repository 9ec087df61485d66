package britenex.buddha.constant;

/**
 * SharePreferencesUtil 保存的 值
 *
 */

public interface SpConstant {

    //是否通信录过来的
    String isFromChat = "is_from_chat";
    //保存验证码,时间结束前
    String sendCode = "sendCode";
    //保存的是我的user_code id 为MyUserCode 用于聊天
    String myUserCode = "My_user_code";
    //推送的内容
    String chatContent = "chat_content";
    //保存群组的 id 和时间  延时多少秒
    String groupIdKey = "groupId";
    /**
     * Paired with groupIdKey; the comment above it says the two store a group id and a time.
     */
    String timeKey = "time";
    String sanskritSoundTypeId1 = "sanskritSoundTypeId1";
    String sanskritSoundTypeId2 = "sanskritSoundTypeId2";


    //听唤首页缓存栏目数据  bean  name id
    String nameKey = "name";
    /**
     * Generic key texts like these share a slot with any other writer using the same text in the
     * same preferences file.
     */
    String beanKey = "bean";
    String idKey = "id";

    //用于德高望重智慧第一听唤   descModel 传入的是B
    String musicColumn = "music_column";
    /**
     * Keys are case-sensitive, so these one-letter values must stay upper case. The comment above
     * names B as what descModel passes.
     */
    String bKey = "B";
    String mKey = "M";


    //日历界面是否显示新手引导
    String calendarGuide = "calendar_guide";


    //聊天设置
    String chatSettingVoiceSwitch = "chat_setting_voice_switch";
    String chatSettingShockSwitch = "chat_setting_shock_switch";

    //是否停止通信录多端登录消息   1不停止
    String cancelNotice = "cancelNotice";
    //是否需要四方偈
    String addFour = "add_four";
    //是否需要普回向
    String addDouble = "add_double";
    //网络出问题啦
    String networkErrorMessage = "您的网络不太好哦~";
    //上次听的音乐
    String beforeMusic = "before_music";
    /**
     * 是否已经跳转微信
     */
    String transformWeixin = "transform_weixin";

    //客服未读可能性


    /**
     * 记录是否有为查看的问题（小红点信息）
     */
    String helpSuggestUnread = "sp_help_suggest_unread";

    /**
     * 记录umeng注册设备的deviceToken
     */
    String umengDeviceToken = "sp_umeng_device_token";

    /**
     * 记录是否上传了注册设备
     */
    String uploadUmengDeviceToken = "sp_upload_umeng_device_token";

    /**
     * 记录当前的功德值
     */
    String meritValue = "meritValue";

    /**
     * 记录该用户是否已经绑定deviceToken和userCode
     */
    String bindUserUmengDeviceToken = "sp_bind_user_umeng_device_token";

    /**
     * 消息列表是否允许 音乐播放栏滑动控制0表示禁止，1表示允许
     */
    String slideMusicControl = "sp_slide_music_control";

    //配置文件
    String configFile = "config";

    /**
     * 请佛界面标签值
     */
    String buddhaPleaseRequestSign = "buddha_please_request_sign";
    /**
     * 上供界面上供获取身份列表的
     */
    String tributePleaseRequestSign = "tribute_please_request_sign";

    /**
     * 上供身份
     */
    String getTributeTypeSign = "GetTributeType_sign";

    /**
     * Key texts here mix snake case and capitalised forms. Each must be used exactly as written;
     * an all-lower-case form would be a different key.
     */
    String getChatService = "GetChatService";
    /**
     * Http协议对应的IP端口号
     */
    String httpKey = "HTTP";

    /**
     * Udp协议对应的IP端口号
     */
    String udpKey = "Udp";
    /**
     * 发送心跳包间隔 单位秒
     */
    String aliveSec = "AliveSec";
    /**
     * 用于上传失败时请求邮件请加通讯录的 时间间隔
     */
    String httpSec = "HttpSec";
    /**
     * the time keep aliver since from create
     */
    String keepAliverTime = "keepAliverTime";
    /**
     * isLoadTributeType
     */
    String isLoadTributeType = "isLoadTributeType";

    /**
     * 佛花存在时间
     */
    String flowerTimeout = "flowerTimeout";
    /**
     * 长明灯存在时间
     */
    String candlerTimeout = "candlerTimeout";
    /**
     * 佛果存在时间
     */
    String fruitTimeout = "fruitTimeout";

    //求佛序列
    String wishListLast = "Wish_ListLast";

    /**
     * 佛历节日提醒
     */
    String buddhaFestivalRemind = "BuddhaFestivalRemind";
    //乾元伟晏尊诞辰提醒
    String ivFeastDayRemind = "ivFeastDayRemind";
    /**
     * 每日一尊念佛提醒
     */
    String everydayLifoBuddhaRemind = "everydayLifoBuddhaRemind";
    /**
     * Companion to everydayLifoBuddhaRemind: the reminder switch and its time are kept under
     * separate keys.
     */
    String everydayLifoBuddhaRemindTime = "everydayLifoBuddhaRemindTime";

    //是否第一次打开 提示强制开启通知栏权限
    String checkIsFirstOpen = "CheckIsFirstOpen";
    //关联合十状态Id
    String collectionLifoId = "CollectionLifoId";



    //一键分享 标签
    String shareRequestSign = "ShareRequestSign";
    /**
     * Holds a label, not a key name like its neighbours; networkErrorMessage above is the same
     * kind. The next value holds a web address.
     */
    String shareLabel = "分享";
    String shareUrl = "http://m.site.example/share.html";

    //标记创建美妙瞬间  传入的是videoName
    String indexCreate2 = "index_create2";
}
