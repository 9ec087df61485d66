package britenex.buddha.gongxiu.constants;

/**
 * Several groups reuse the same numbers. For example, 4 is PRACTICE_NIANFO, GX_TYPE_MEDITATION,
 * CLASS_SELF_PRACTICE and CONTENT_TYPE_SOUND, so a value only has meaning within the group it is
 * compared against.
 */
public interface GxConstant {

    String GONGXIU_ID_KEY = "gongxiu_id";//智能修行跳转功课修跳转key
    String USER_CLASS_ID_KEY = "UserClassId";//网络个人地修功课key
    String GX_DATA_KEY = "GxData";//功课key

    int PRACTICE_RELEASE_LIFE = 3;//放生
    int PRACTICE_SPREAD_DHARMA = 0;//弘法
    int PRACTICE_RESCUE = 1;//救护
    int PRACTICE_LAMP_OFFERING = 2;//供灯
    int PRACTICE_NIANFO = 4;//念佛
    int GX_TYPE_RECORDING = 1;//录音
    int GX_TYPE_PICTURE = 2;//图片
    int GX_TYPE_VIDEO = 3;//视频
    int GX_TYPE_MEDITATION = 4;//坐禅
    int GX_TYPE_GOOD_DEED = 5;//随缘善事
    int GX_TYPE_SELF_PRACTICE = 6;//自修
    int GX_TYPE_OFFERING = 9;//随喜供养
    int CLASS_TURN_SUTRA = 3;//转经
    int CLASS_SELF_PRACTICE = 4;//自修
    int CLASS_CUSTOM_MOTTO = 5;//自定义箴言
    int CONTENT_TYPE_ZERO = 0;
    int CONTENT_TYPE_TWO = 2;
    int CONTENT_TYPE_ONE = 1;
    int CONTENT_TYPE_SOUND = 4; //声音
    int CONTENT_TYPE_GOOD_DEED = 5; //随缘善事
    int AUTO_TIME_PROGRESS = -100; //自增时间作修程度传值使用
    String DEFAULT_DATETIME = "0000-00-00 00:00:00"; //默认时间
    int MOTTO_CUSTOM = 0; //自定义箴言
    int MOTTO_TYPE_ONE = 1;
    int MOTTO_TYPE_TWO = 2;
    int LESSON_RECORDING = 1; //课文录音
    int LESSON_BLESSING_TEXT = 2;  //辅行祝福文 图文
    int MEDIA_CUSTOM_MOTTO = 0;  //自定义箴言
    int MEDIA_TYPE_ONE = 1;
    int MEDIA_TYPE_TWO = 2;
    int MEDIA_TYPE_THREE = 3;
    int MEDIA_OFFERING = 9;  //随喜供养
    int STATE_MINUS_ONE = -1;
    int STATE_ZERO = 0;
    int STATE_TWO = 2;
    int STATE_ONE = 1;
    /**
     * Filter codes are negative, which keeps them apart from the type codes above, all of which
     * are zero or more.
     */
    int FILTER_TYPE = -4; //类型
    int FILTER_ALL_TYPES = -2; //所有类型
    int WORSHIP_TYPE_THREE = 3;
    int WORSHIP_INCENSE = 1;  //上香
    int WORSHIP_CHANTING = 2; //诵经
}
