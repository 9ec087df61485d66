/*
 * Maps a screen identifier string to a fixed, readable page title through one static lookup that
 * keeps no state. The identifier is matched exactly against hard-coded keys shaped like class
 * names, most with one or more leading package fragments. Each title is a hyphen-joined
 * breadcrumb: the first segment is a top-level section and later segments narrow down to the
 * screen. Any identifier that is not listed falls through to a single fallback label, so non-null
 * input always yields a non-null string.
 */
package britenex.buddha.utils;

/**
 * Has only a static method and no fields, so callers need no instance and nothing carries over
 * between calls.
 */
public class PathToName {


    /**
     * Returns the title for path by exact, case-sensitive matching. A null path makes the string
     * switch throw NullPointerException before any case is tried. Java rejects duplicate case
     * labels at compile time, so each key maps to exactly one title, though many keys share a
     * section prefix.
     */
    public static String getPageTitle(String path){
        // Set on every branch, default included, so definite-assignment checking passes and the
        // return never sees an unset value.
        String pageTitle;
        // A string switch compares by hashCode and then equals. Extra whitespace, different letter
        // case or a different number of package fragments all miss and land in default.
        switch (path){
            // Only this key and the next are bare class names; every later key carries package
            // fragments, so a caller must pass the exact form each key uses.
            case "WelcomeActivity":
                pageTitle =    "欢迎页";
                break;
            case "MainActivity":
                pageTitle =    "主页";
                break;
            // Example: "fotang.activity.TempleActivity" returns the three-segment title below,
            // while "TempleActivity" alone or a fully qualified name matches no case and gets the
            // fallback.
            case "fotang.activity.TempleActivity":
                pageTitle =    "主页-祈福";
                break;
            case "fotang.activity.BuddhaSelectGDActivity":
                pageTitle = "主页-祈福-佛像选择";
                break;
            case "fotang.activity.FoTangCustomActivity":
                pageTitle = "主页-祈福-个人佛堂";
                break;
            case "fotang.activity.BuddhaDetailsGDActivity":
                pageTitle = "主页-祈福-佛像详情介绍";
                break;
            // Grouping follows the title text, not the key's prefix: this "lifo." key sits in the
            // same breadcrumb branch as the "fotang." and "card." keys around it.
            case "lifo.WishCenterActivity":
                pageTitle = "主页-祈福-我的愿望列表";
                break;
            case "card.activity.CardActivity":
                pageTitle = "主页-祈福-忏悔室和回向室";
                break;
            case "card.activity.EditCardActivity":
                pageTitle = "主页-祈福-忏悔和回向-忏悔和回向编辑";
                break;
            case "center.activity.DonateHomeWebActivity":
                pageTitle = "主页-日行一善";
                break;
            case "center.activity.DonateHistoryActivity":
                pageTitle = "主页-日行一善-日行一善记录";
                break;
            // Starts with "activity." and has no feature fragment, unlike the "center." keys
            // beside it, yet it is titled in the same branch.
            case "activity.PayCertificateWebActivity":
                pageTitle = "主页-日行一善-日行一善功德证书";
                break;
            case "center.activity.DonateEditActivity":
                pageTitle = "主页-日行一善-日行一善编辑";
                break;

            // Blank lines between groups only aid reading; case order has no effect, because at
            // most one label can equal the input.
            case "pool.activity.ReleasePoolActivity":
                pageTitle = "主页-放生";
                break;
            case "pool.activity.ReleaseNotesActivity":
                pageTitle = "主页-放生-放生记录";
                break;

            // Splitting any of these titles on "-" gives the breadcrumb levels, e.g. two segments
            // here and three on the following keys.
            case "light.activity.NewLightHomeActivity":
                pageTitle = "主页-供灯";
                break;
            case "light.activity.LightEditActivity":
                pageTitle = "主页-供灯-购买供灯编辑";
                break;
            case "light.activity.DailyWelfareWebActivity":
                pageTitle = "主页-供灯-供灯每日福利";
                break;
            case "light.activity.LightMyRecordActivity":
                pageTitle = "主页-供灯-我的供灯记录";
                break;
            case "light.activity.LightCouponActivity":
                pageTitle = "主页-供灯-我的供灯券";
                break;

            case "gongxiu.activity.GxListActivity":
                pageTitle = "主页-共修";
                break;
            case "gongxiu.activity.GxActivity":
                pageTitle = "主页-共修-开始共修";
                break;
            // Uses a generic "activity." prefix but is titled under this feature's branch; the
            // breadcrumb comes entirely from the literal on the next line.
            case "activity.OtherUserCenterActivity":
                pageTitle = "主页-共修-共修个人中心";
                break;
            case "chat.activity.OtherGroupActivity":
                pageTitle = "主页-共修-个人群组";
                break;
            case "gongxiu.activity.GongXiuSouSuoActivity":
                pageTitle = "主页-共修-共修搜索";
                break;
            case "gongxiu.activity.GxNewSetActvity":
                pageTitle = "主页-共修-发起共修编辑";
                break;
            case "gongxiu.activity.GongXiuRecordActivity":
                pageTitle = "主页-共修-我参与的共修记录";
                break;
            case "gongxiu.activity.GongXiuMyEventActivity":
                pageTitle = "主页-共修-共修活动记录";
                break;

            // Shares the "fotang.activity." prefix with earlier keys but opens a different
            // second-level branch, so a title cannot be derived from a key's package.
            case "fotang.activity.FoTangActivity":
                pageTitle = "主页-念佛";
                break;
            case "fotang.activity.NianfoTargetActivity":
                pageTitle = "主页-念佛-念佛设置";
                break;

            case "lifo.ZenCenterActivity":
                pageTitle = "主页-坐禅";
                break;
            // Keys that do not end in "Activity" match the same way; only the full literal counts.
            case "activity.Meditation":
                pageTitle = "主页-坐禅-开始坐禅";
                break;
            case "activity.RemindSet":
                pageTitle = "主页-坐禅-坐禅提醒设置";
                break;

            case "lifo.CalendarActivity":
                pageTitle = "主页-佛历";
                break;
            case "lifo.BuddhaFestivalRemindSet":
                pageTitle = "主页-佛历-佛历提醒设置";
                break;
            case "activity.CalendarDiaryEditActivity":
                pageTitle = "主页-佛历-修心日志编辑";
                break;

            case "music.activity.MusicHomeNewActivity":
                pageTitle = "主页-佛音";
                break;
            case "music.activity.MusicSearchActivity":
                pageTitle = "主页-佛音-佛音搜索";
                break;
            case "music.activity.MusicSheetActivity":
                pageTitle = "主页-佛音-佛音分类";
                break;
            case "music.activity.MuiscRankActivity":
                pageTitle = "主页-佛音-佛音排行榜";
                break;
            case "music.activity.MusicPlayerActivity":
                pageTitle = "主页-佛音-佛音播放";
                break;
            case "music.activity.SheetDetailActivity":
                pageTitle = "主页-佛音-佛音歌单详";
                break;
            case "music.activity.NewMusicsActivity":
                pageTitle = "主页-佛音-最新佛音歌单";
                break;
            case "music.activity.MusicDownLoadActivity":
                pageTitle = "主页-佛音-佛音下载";
                break;
            case "music.activity.RecentlyPlayActivity":
                pageTitle = "主页-佛音-最近播放佛音歌单";
                break;
            // Each new feature group starts with a two-segment title, and its sub-screens extend
            // that same prefix with one more segment.
            case "book.activity.BookHomeActivity":
                pageTitle = "主页-佛经";
                break;
            case "book.activity.BookTypeActivity":
                pageTitle = "主页-佛经-佛经分类";
                break;
            case "book.activity.BookSearchNewActivity":
                pageTitle = "主页-佛经-佛经搜索";
                break;
            case "book.activity.BookDetailActivity":
                pageTitle = "主页-佛经-佛经详情";
                break;
            // Has three fragments before the class name; a shorter or longer path to the same
            // class would not match.
            case "book.gcreadbook.activity.ReadActivity":
                pageTitle = "主页-佛经-佛经阅读";
                break;
            case "book.activity.BookSheetActivity":
                pageTitle = "主页-佛经-佛经智慧典藏";
                break;
            case "book.activity.BookSheetDetailActivity":
                pageTitle = "主页-佛经-佛经智慧典藏专题详情";
                break;

            case "book.activity.BookNewsActivity":
                pageTitle = "主页-佛经-最新佛经列表";
                break;


            // These titles begin with a different first segment from the main section, so the top
            // level varies from key to key.
            case "temple.ActiveDetail":
                pageTitle = "寺院-代订活动";
                break;
            case "temple.MyActive":
                pageTitle = "寺院-我的代订活动列表";
                break;
            // The only key ending in "Fragment"; the lookup handles it exactly like the activity
            // keys.
            case "fragment.TempleMapFragment":
                pageTitle = "寺院-搜索寺院";
                break;
            case "temple.WriteInformation":
                pageTitle = "寺院-代订活动-购买代订活动编辑";
                break;


            // Titles are independent literals, so renaming a parent title does not change its
            // children; each related literal must be edited by hand.
            case "news.activity.NewsHomeActivity":
                pageTitle = "主页-头条";
                break;
            case "news.NewsDetail":
                pageTitle = "主页-头条-头条详情";
                break;
            case "news.activity.NewsSearchActivity":
                pageTitle = "主页-头条-头条搜索";
                break;
            case "news.activity.ContributeArticlesActivity":
                pageTitle = "主页-头条-我的投稿";
                break;
            case "news.activity.ArticlesEditActivity":
                pageTitle = "主页-头条-我的投稿编辑";
                break;


            // Opens another top-level segment, reused by the later entries of this branch further
            // down the switch.
            case "fotang.activity.ChaoDuActivity":
                pageTitle = "修行-超度";
                break;
            case "fotang.activity.ExcessListActivity":
                pageTitle = "修行-超度-超度记录";
                break;
            case "fotang.activity.YuFoActivity":
                pageTitle = "修行-浴佛";
                break;
            case "dynamics.activity.DynamicDetailActivity":
                pageTitle = "动态-动态详情";
                break;
            // A "gongxiu." key titled as a child of the dynamics entry above, again showing that
            // the prefix in a key does not pick the section.
            case "gongxiu.activity.ReportUserActivity":
                pageTitle = "动态-动态详情-动态举报";
                break;
            case "dynamics.activity.DynamicPulishActivity":
                pageTitle = "动态-动态发布";
                break;
            case "dynamics.activity.PhotoCameraActivity":
                pageTitle = "动态-动态拍摄照片视频";
                break;
            case "dynamics.activity.DynamicMessageActivity":
                pageTitle = "动态-动态消息通知";
                break;


            // The titles from here on share another first segment, covering the personal screens.
            case "activity.UserDataActivity":
                pageTitle = "我的-用户个人资料";
                break;
            case "activity.ResetNickNameActivity":
                pageTitle = "我的-用户个人资料-用户修改昵称";
                break;
            case "activity.UserSignActivity":
                pageTitle = "我的-用户个人资料-用户个性签名";
                break;
            case "chat.activity.ContactHomeActivity":
                pageTitle = "我的-用户个人资料-通讯录";
                break;
            case "lifo.MeritCenterActivity":
                pageTitle = "我的-查看功德值排行榜";
                break;


            // A "ticket." key sits among "center." keys under one wallet branch; keys from any
            // package can share a breadcrumb.
            case "center.activity.WalletHomeActivity":
                pageTitle = "我的-我的钱包页面";
                break;
            case "ticket.FlowerTickerActivity":
                pageTitle = "我的-我的钱包-香花券赠送明细";
                break;
            case "center.activity.RechargeHomeActivity":
                pageTitle = "我的-我的钱包-充值";
                break;
            case "work.activity.MyWorkActivity":
                pageTitle = "我的-我的功课";
                break;
            case "work.activity.AddWorkActivity":
                pageTitle = "我的-我的功课-我的功课添加";
                break;
            case "work.activity.LocalWorkActivity":
                pageTitle = "我的-我的功课-添加功课的详细列表";
                break;
            case "dynamics.activity.UserDynamicActivity":
                pageTitle = "我的-我发布的动态列表";
                break;
            // Has no "activity." fragment, while the group chat key two cases below does; each
            // must be passed exactly as written.
            case "chat.MessageHomeActivity":
                pageTitle = "我的-我的消息";
                break;
            case "activity.SystemMessageActivity":
                pageTitle = "我的-我的消息页面-系统公告列表";
                break;
            case "aster.activity.MasterGroupChatActivity":
                pageTitle = "我的-我的消息页面-群聊天";
                break;
            case "card.activity.BlessingCardWeb":
                pageTitle = "我的-祝福贺卡";
                break;
            case "card.activity.MyBlessingCardWeb":
                pageTitle = "我的-祝福贺卡-我的祝福贺卡";
                break;


            // Separate keys, each with its own title, even where two titles share a second segment
            // such as the feedback ones below.
            case "activity.SafetySettingAcitvity":
                pageTitle = "我的-安全中心";
                break;

            case "activity.HelpHomeActivity":
                pageTitle = "我的-帮助反馈";
                break;

            case "activity.SuggestActivity":
                pageTitle = "我的-反馈建议";
                break;

            case "activity.QuestionListActivity":
                pageTitle = "我的-反馈建议-帮助反馈新手教程";
                break;

            // "base.WebActivity", "activity.WebViewActivity" and "activity.CommonWebActivity" are
            // three distinct keys with three distinct titles; similar names never share a case.
            case "base.WebActivity":
                pageTitle = "我的-反馈建议-帮助反馈热门问题解答";
                break;

            case "activity.MyFeedbackActivity":
                pageTitle = "我的-反馈建议-我的反馈建议列表";
                break;

            case "activity.MyCollectionsActivity":
                pageTitle = "我的-我的收藏";
                break;
            // Key has a single fragment and no "activity." part; the sub-screens after it add a
            // third title segment.
            case "prize.PrizeActivity":
                pageTitle = "我的-抽奖";
                break;

            case "prize.MyPrizeRecord":
                pageTitle = "我的-抽奖-抽奖记录";
                break;

            case "prize.MyRaffleTicketActivity":
                pageTitle = "我的-抽奖-抽奖券";
                break;

            case "activity.DayToSignActivity":
                pageTitle = "我的-每日一签";
                break;

            case "activity.SettingAcitvity":
                pageTitle = "我的-个人中心设置";
                break;


            // Each settings sub-screen extends the settings title above with one more segment.
            case "activity.SettingLanguageActivity":
                pageTitle = "我的-个人中心设置-设置语言切换";
                break;
            case "activity.SettingTextSizeActivity":
                pageTitle = "我的-个人中心设置-设置字体大小切换";
                break;
            case "activity.SettingLittleActivity":
                pageTitle = "我的-个人中心设置-设置小公仔显示";
                break;
            // A "music." key titled under the settings branch, not the music branch.
            case "music.activity.MusicTimeActivity":
                pageTitle = "我的-个人中心设置-设置App自动退出";
                break;
            case "chat.ChatSettingActivity":
                pageTitle = "我的-个人中心设置-设置聊天消息提醒";
                break;
            case "bell.BellDrumActivity":
                pageTitle = "我的-个人中心设置-设置晨钟暮鼓状态";
                break;


            case "member.MemberActivity":
                pageTitle = "我的-加入会员";
                break;

            // Comes after the personal settings cases but is titled under the main section; case
            // position has no effect on the result.
            case "peifu.PeifuActivity":
                pageTitle = "主页-培福中心";
                break;

            case "xiyou.WestwardActivity":
                pageTitle = "主页-重走西游";
                break;

            // This title and the next have no hyphen, so they form one-segment titles with no
            // breadcrumb levels.
            case "activity.WebViewActivity":
                pageTitle = "说明介绍H5通用";
                break;

            case "activity.CommonWebActivity":
                pageTitle = "轮播图跳转H5通用";
                break;


            // Extends the same top-level segment used by the earlier branch, though the cases are
            // far apart in the switch.
            case "fotang.activity.JiSiActivity":
                pageTitle = "修行-祭祀";
                break;

            case "fotang.activity.JiSiRecord":
                pageTitle = "修行-祭祀-祭祀记录";
                break;

            // Two-segment title under the main section; the next key extends it to three.
            case "search.SearchActivity":
                pageTitle = "主页-全局搜索";
                break;

            case "search.SearchMoreActivity":
                pageTitle = "主页-全局搜索-查看更多搜索内容";
                break;

            // Any unlisted identifier ends here with one shared fallback label, so the result
            // cannot tell distinct unknown screens apart.
            default:
                pageTitle = "其他";
        }

        // The single exit point returns a string literal, so the result is never null, and
        // repeated calls with one key return the same interned instance.
        return pageTitle;
    }
}
