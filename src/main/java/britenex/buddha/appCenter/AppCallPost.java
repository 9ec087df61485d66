/*
 * Builds remote-call requests as Object arrays. Every public static method puts a fixed
 * "Service.Method" string first, then its arguments in the order the code lists them, and returns
 * whatever Utils.toArray makes of that literal array. The methods share no state and none calls
 * another, so there is no required call order. The array holds no names, so position alone ties
 * each value to a parameter: reordering or dropping an element changes the request even though it
 * still compiles. The initializer boxes int arguments to Integer, and a few methods add constants
 * or convert values before placing them.
 */
package britenex.buddha.appCenter;

import britenex.buddha.utils.Utils;

/**
 * Declares no fields and no constructors, so nothing here carries state from one call to the next.
 */
public class AppCallPost {

    /**
     * Takes no arguments, so the request is just the one-element array holding the method string.
     * The trailing comma in the initializer adds no element.
     */
    public static Object[] ListAnimal() {
        Object[] obs = {
                "ReleasePool.ListAnimal",
        };
        // Each method in this class ends this way: the literal obs array is newly built on every
        // call and handed straight to Utils.toArray, and that result is returned.
        return Utils.toArray(obs);
    }

    /**
     * Zero-argument request; the array passed on has length one.
     */
    public static Object[] GetMyMeritTotal() {
        Object[] obs = {
                "MeritDetail.GetMyMeritTotal",
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends id under Buddha.GetBuddhaNew. For id 7 the array given to Utils.toArray is
     * {"Buddha.GetBuddhaNew", 7}, with 7 boxed to Integer.
     */
    public static Object[] GetBuddha(int id) {
        Object[] obs = {
                "Buddha.GetBuddhaNew",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * No parameters, so every call builds an identical one-element array.
     */
    public static Object[] UpdateClick() {
        Object[] obs = {
                "Calendar.UpdateClick",
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging goes in as index, then size; page 2 of 20 gives {name, 2, 20}. getMyFollowList
     * further down builds the same request.
     */
    public static Object[] GetMyFollowList(int pageIndex, int pageSize) {
        Object[] obs = {
                "UserRelation.GetMyFollowList",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * meditationID comes before the paging pair under Group.ListUser. MeditationListUser takes the
     * same three ints but targets Meditation.ListUser.
     */
    public static Object[] ListUser(int meditationID, int pageIndex, int pageSize) {
        Object[] obs = {
                "Group.ListUser",
                meditationID,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same argument layout as ListUser; only the method string differs.
     */
    public static Object[] ListNormalUser(int meditationID, int pageIndex, int pageSize) {
        Object[] obs = {
                "Group.ListNormalUser",
                meditationID,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Third Group listing with the meditationID, pageIndex, pageSize layout. Meditation.ListAdmin,
     * by contrast, sends no paging.
     */
    public static Object[] ListAdminUser(int meditationID, int pageIndex, int pageSize) {
        Object[] obs = {
                "Group.ListAdminUser",
                meditationID,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Returns a request, not a throwable. title, content and model follow MyException.Post in that
     * order, and the initializer keeps a null argument as a null element.
     */
    public static Object[] Exception(String title, String content, String model) {
        Object[] obs = {
                "MyException.Post",
                title,
                content,
                model
        };
        return Utils.toArray(obs);
    }

    /**
     * Single-element request with nothing parameterised.
     */
    public static Object[] GetShareSets() {
        Object[] obs = {
                "System.GetShareSets"
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging-only listing that yields a three-element array: the name, then index, then size.
     */
    public static Object[] ListMyLessons(int pageIndex, int pageSize) {
        Object[] obs = {
                "Lessons.ListMyLessons",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Packs four values in declaration order, with the boxed int type between the id strings and
     * the token. Counting the method string, that is five elements.
     */
    public static Object[] SaveLessonsItem(String userID, String lessonID, int type, String token) {
        Object[] obs = {
                "Lessons.SaveLessonsItem",
                userID,
                lessonID,
                type,
                token,
        };
        return Utils.toArray(obs);
    }

    /**
     * The Java name and the service string differ: the token goes to Temple.OrderActivity as the
     * only argument.
     */
    public static Object[] SubmitInfo(String token) {
        Object[] obs = {
                "Temple.OrderActivity",
                token
        };
        return Utils.toArray(obs);
    }

    /**
     * Builds the same one-element System.GetSetting request as getUserSwitchSet.
     */
    public static Object[] GetPayWay() {
        Object[] obs = {
                "System.GetSetting"
        };
        return Utils.toArray(obs);
    }

    /**
     * Deletes by a single boxed lesson id. DelLessonsItem sends an item id instead.
     */
    public static Object[] DelLessons(int lessonID) {
        Object[] obs = {
                "Lessons.DelLessons",
                lessonID
        };
        return Utils.toArray(obs);
    }

    /**
     * The request is Sound.SearchSound, searchTxt, currentPage, pageSize, the same four elements
     * musicSearch builds.
     */
    public static Object[] SearchByType(int type, String searchTxt, int currentPage, int pageSize) {
        Object[] obs = {
                "Sound.SearchSound",
                searchTxt,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * type leads here, ahead of the search text and the paging pair.
     */
    public static Object[] SearchInType(int type, String searchTxt, int currentPage, int pageSize) {
        Object[] obs = {
                "Book.SearchInType",
                type,
                searchTxt,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Type, then page, then size: type 3, page 1, size 10 gives {"Sound.ListAllByType", 3, 1, 10}.
     */
    public static Object[] SoundListAllByType(int type, int currentPage, int pageSize) {
        Object[] obs = {
                "Sound.ListAllByType",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * The request is Book.ListAll followed by currentPage and pageSize, three elements in all.
     */
    public static Object[] ListAllByType(int type, int currentPage, int pageSize) {
        Object[] obs = {
                "Book.ListAll",
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * One-argument overload that targets banners. The three-int overload of the same name targets
     * News.ListByType, so the argument count picks the service.
     */
    public static Object[] ListByType(int type) {
        Object[] obs = {
                "Banner.ListByType",
                type
        };
        return Utils.toArray(obs);
    }

    /**
     * Nine settings follow the method string in declaration order. beginTime, endTime and
     * endAfterDay are placed unchanged, so their text format is up to the caller.
     */
    public static Object[] AddMeditation(int isNormalOrSelfStudy, String beginTime, String endTime,
                                         String endAfterDay, int finishTotal,
                                         int finishTimes, int isKicked, int joinType, String password) {
        Object[] obs = {
                "Meditation.AddMeditation",
                isNormalOrSelfStudy,
                beginTime,
                endTime,
                endAfterDay,
                finishTotal,
                finishTimes,
                isKicked,
                joinType,
                password
        };
        return Utils.toArray(obs);
    }

    /**
     * AddMeditation's layout with isAdded appended, eleven elements in all; only the tail and the
     * V2 name differ.
     */
    public static Object[] AddMeditationV2(int isNormalOrSelfStudy, String beginTime, String endTime,
                                           String endAfterDay, int finishTotal,
                                           int finishTimes, int isKicked, int joinType, String password,int isAdded) {
        Object[] obs = {
                "Meditation.AddMeditationV2",
                isNormalOrSelfStudy,
                beginTime,
                endTime,
                endAfterDay,
                finishTotal,
                finishTimes,
                isKicked,
                joinType,
                password,
                isAdded
        };
        return Utils.toArray(obs);
    }

    /**
     * Mirrors AddMeditation but puts the meditation id first, so every later setting moves one
     * slot right.
     */
    public static Object[] UpdateMeditation(int id, int isNormalOrSelfStudy, String beginTime, String endTime,
                                            String endAfterDay, int finishTotal,
                                            int finishTimes, int isKicked, int joinType, String password) {
        Object[] obs = {
                "Meditation.UpdateMeditation",
                id,
                isNormalOrSelfStudy,
                beginTime,
                endTime,
                endAfterDay,
                finishTotal,
                finishTimes,
                isKicked,
                joinType,
                password
        };
        return Utils.toArray(obs);
    }

    /**
     * id first, then the AddMeditationV2 layout including the trailing isAdded, twelve elements in
     * total.
     */
    public static Object[] UpdateMeditationV2(int id, int isNormalOrSelfStudy, String beginTime, String endTime,
                                              String endAfterDay, int finishTotal,
                                              int finishTimes, int isKicked, int joinType, String password,int isAdded) {
        Object[] obs = {
                "Meditation.UpdateMeditationV2",
                id,
                isNormalOrSelfStudy,
                beginTime,
                endTime,
                endAfterDay,
                finishTotal,
                finishTimes,
                isKicked,
                joinType,
                password,
                isAdded
        };
        return Utils.toArray(obs);
    }

    /**
     * type, currentPage, pageSize, in that order.
     */
    public static Object[] GetAllTempleActiveList(int type, int currentPage, int pageSize) {
        Object[] obs = {
                "Temple.ListActive",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Two-element request: the name and one id.
     */
    public static Object[] GetActiveById(int id) {
        Object[] obs = {
                "Temple.GetActive",
                id
        };
        return Utils.toArray(obs);
    }

    /**
     * Names Light.ListLightOffer. getLightRecordList below names Light.MyLightOffer; both send
     * only the paging pair.
     */
    public static Object[] GetLightRecoreList(int currentPage, int pageSize) {
        Object[] obs = {
                "Light.ListLightOffer",
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging-only; no user id is passed, so the array holds just the name and two ints.
     */
    public static Object[] GetMyActiveList(int currentPage, int pageSize) {
        Object[] obs = {
                "Temple.ListMyActive",
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * The category type comes before the paging pair, as in GetAllTempleActiveList, but under
     * Temple.ListTemple.
     */
    public static Object[] GetAllTempleList(int type, int currentPage, int pageSize) {
        Object[] obs = {
                "Temple.ListTemple",
                type,
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * cityID takes the slot that type holds in GetAllTempleList; page and size follow.
     */
    public static Object[] GetListTempleByCity(int cityID, int currentPage, int pageSize) {
        Object[] obs = {
                "Temple.ListTempleByCity",
                cityID,
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Builds the same request as getLightItemList.
     */
    public static Object[] GetLightHouseList(int currentPage, int pageSize) {
        Object[] obs = {
                "Light.ListLightHouse",
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * id comes before paging; ListMeditationV2 keeps this layout and changes only the method
     * string.
     */
    public static Object[] ListMeditation(int id, int currentPage, int pageSize) {
        Object[] obs = {
                "Meditation.ListMeditation",
                id,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * The same three ints as ListMeditation, under the V2 name.
     */
    public static Object[] ListMeditationV2(int id, int currentPage, int pageSize) {
        Object[] obs = {
                "Meditation.ListMeditationV2",
                id,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Single-id request.
     */
    public static Object[] GetMeditationTotalTarget(int id) {
        Object[] obs = {
                "Meditation.GetMeditationTotalTarget",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * The Java name differs from the service string: the meditation id goes to
     * Meditation.TakePartInMeditation.
     */
    public static Object[] SetAddEvent(int id) {
        Object[] obs = {
                "Meditation.TakePartInMeditation",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * No arguments; the array has one element.
     */
    public static Object[] GetMyNotCloseMeditation() {
        Object[] obs = {
                "Meditation.GetMyNotCloseMeditation",
        };
        return Utils.toArray(obs);
    }

    /**
     * id, then nums. For id 5 and target 1080 the array is {name, 5, 1080}.
     * UpdateMeditationTargetNums sends the same two ints under another method string.
     */
    public static Object[] SetMeditationTotalTargetNums(int id, int nums) {
        Object[] obs = {
                "Meditation.SetMeditationTotalTargetNums",
                id,
                nums
        };
        return Utils.toArray(obs);
    }


    /**
     * This two-int overload goes to Meditation.PostChantBuddha; the four-argument overload targets
     * ChantBuddha.PostChantBuddha, so the argument list decides the service.
     */
    public static Object[] PostChantBuddha(int id, int nums) {
        Object[] obs = {
                "Meditation.PostChantBuddha",
                id,
                nums,
        };
        return Utils.toArray(obs);
    }

    /**
     * millisecond is an int, so it cannot go past Integer.MAX_VALUE milliseconds, about 24.8 days.
     * It is placed after the meditation id.
     */
    public static Object[] PostSitInMeditationData(int id, int millisecond) {
        Object[] obs = {
                "Meditation.PostSitInMeditationData",
                id,
                millisecond,
        };
        return Utils.toArray(obs);
    }



    /**
     * meditationID, then password, placed as given; a null password becomes a null element.
     */
    public static Object[] EnterMeditation(int meditationID, String password) {
        Object[] obs = {
                "Meditation.EnterMeditation",
                meditationID,
                password,
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends the paging pair to Meditation.ListMyMeditationLog.
     */
    public static Object[] GetGongxiuRecordListData(int pageindex, int pagesize) {
        Object[] obs = {
                "Meditation.ListMyMeditationLog",
                pageindex,
                pagesize,
        };
        return Utils.toArray(obs);
    }


    /**
     * Paging-only request for the current user's gift ranking.
     */
    public static Object[] ListMyGiftsTop(int pageindex, int pagesize) {
        Object[] obs = {
                "Gift.ListMyGiftsTop",
                pageindex,
                pagesize,
        };
        return Utils.toArray(obs);
    }

    /**
     * ListMyGiftsTop with the target userId put first, which moves page and size to slots two and
     * three.
     */
    public static Object[] ListUserGiftsTop(String userId, int pageindex, int pagesize) {
        Object[] obs = {
                "Gift.ListUserGiftsTop",
                userId,
                pageindex,
                pagesize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Builds exactly what Myattention builds.
     */
    public static Object[] ListMyFollowMeditation(int pageindex, int pagesize) {
        Object[] obs = {
                "Meditation.ListMyFollowMeditation",
                pageindex,
                pagesize,
        };
        return Utils.toArray(obs);
    }

    /**
     * ids travels as one String rather than an array, so any separator between the ids is chosen
     * by the caller.
     */
    public static Object[] GetGongxiuDeletaRecordListData(String ids) {
        Object[] obs = {
                "Meditation.DelMeditationLogList",
                ids
        };
        return Utils.toArray(obs);
    }


    /**
     * Zero-argument request to Meditation.ListMySearch.
     */
    public static Object[] GetGongxiuOldSousuoListData() {
        Object[] obs = {
                "Meditation.ListMySearch"
        };
        return Utils.toArray(obs);
    }


    /**
     * soustr, then index and size. The blank line inside the initializer adds nothing to the
     * array.
     */
    public static Object[] GetGongxiuSousuoListData(String soustr, int pageIdex, int pageSize) {
        Object[] obs = {
                "Meditation.SearchMeditation",
                soustr,
                pageIdex,
                pageSize

        };
        return Utils.toArray(obs);
    }


    /**
     * One-element request with no parameters.
     */
    public static Object[] GetGongxiuHotKeyWords() {
        Object[] obs = {
                "Meditation.ListHotKeyWords"
        };
        return Utils.toArray(obs);
    }


    /**
     * No arguments; the blank line before the brace adds no element.
     */
    public static Object[] DeleteOldKeyWords() {
        Object[] obs = {
                "Meditation.ClearMySearch"

        };
        return Utils.toArray(obs);
    }



    /**
     * MeditationId, then a single UserId string.
     */
    public static Object[] InviteUsersFollow(int MeditationId,String UserId) {
        Object[] obs = {
                "Meditation.InviteUsersFollow",
                MeditationId,
                UserId,

        };
        return Utils.toArray(obs);
    }

    /**
     * Same int-then-String layout as InviteUsersFollow, under a different method string.
     */
    public static Object[] InviteUserTakePartIn(int MeditationId,String UserId) {
        Object[] obs = {
                "Meditation.InviteUserTakePartIn",
                MeditationId,
                UserId,

        };
        return Utils.toArray(obs);
    }



    /**
     * Its content is identical to ListMyFollowMeditation's: same service, same paging pair.
     */
    public static Object[] Myattention(int pageindex,int pagesize) {
        Object[] obs = {
                "Meditation.ListMyFollowMeditation",
                pageindex,
                pagesize,

        };
        return Utils.toArray(obs);
    }


    /**
     * Paging pair sent to Meditation.ListMyCreateMeditation.
     */
    public static Object[] Mysponsor(int pageindex,int pagesize) {
        Object[] obs = {
                "Meditation.ListMyCreateMeditation",
                pageindex,
                pagesize,

        };
        return Utils.toArray(obs);
    }


    /**
     * Produces the same array as GetMyLessons2.
     */
    public static Object[] GetMyLessons(int id) {
        Object[] obs = {
                "Lessons.GetMyLessons",
                id,

        };
        return Utils.toArray(obs);
    }


    /**
     * id, lessonsName, title, isPublic: the two strings sit between the two ints, so swapping the
     * strings would still compile.
     */
    public static Object[] UpdateLessons(int id, String lessonsName, String title, int isPublic) {
        Object[] obs = {
                "Lessons.UpdateLessons",
                id,
                lessonsName,
                title,
                isPublic,

        };
        return Utils.toArray(obs);
    }


    /**
     * Single-int delete by item id.
     */
    public static Object[] DelLessonsItem(int id) {
        Object[] obs = {
                "Lessons.DelLessonsItem",
                id,

        };
        return Utils.toArray(obs);
    }

    /**
     * lessonsID comes first, then the title; the two blank lines before the brace add no elements.
     */
    public static Object[] AddLessonsItem(int lessonsID, String title) {
        Object[] obs = {
                "Lessons.AddLessonsItem",
                lessonsID,
                title,


        };
        return Utils.toArray(obs);
    }

    /**
     * Sends the whole replacement as one item string after the id.
     */
    public static Object[] ReplaceLessonsItem(int id, String item) {
        Object[] obs = {
                "Lessons.ReplaceLessonsItem",
                id,
                item,


        };
        return Utils.toArray(obs);
    }


    /**
     * One int under Lessons.FinishLesson.
     */
    public static Object[] FinishLesson(int id) {
        Object[] obs = {
                "Lessons.FinishLesson",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same one-int shape as FinishLesson; only the method string says whether the id names a
     * lesson or an item.
     */
    public static Object[] FinishLessonItem(int id) {
        Object[] obs = {
                "Lessons.FinishLessonItem",
                id,
        };
        return Utils.toArray(obs);
    }

    //查看某个日期的功课
    public static Object[] GetMyLessonsByDate(int id, String incidentDate) {
        // incidentDate is a String placed after the id, so its format is set by the caller.
        Object[] obs = {
                "Lessons.GetMyLessonsByDate",
                id,
                incidentDate
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends both an int id and a String meditationId, the int first.
     */
    public static Object[] GetMeditation(int id, String meditationId) {
        Object[] obs = {
                "Meditation.GetMeditation",
                id,
                meditationId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same two values as GetMeditation, under the V2 name.
     */
    public static Object[] GetMeditationV2(int id, String meditationId) {
        Object[] obs = {
                "Meditation.GetMeditationV2",
                id,
                meditationId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends one int; NotFollowMeditation has the same shape.
     */
    public static Object[] FollowMeditation(int id) {
        Object[] obs = {
                "Meditation.FollowMeditation",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends an Integer groupId. commitFocusGroup names the same Group.UserAddGroup but puts a
     * String in that slot, so the element's runtime type differs between the two.
     */
    public static Object[] UserAddGroup(int groupId) {
        Object[] obs = {
                "Group.UserAddGroup",
                groupId,
        };
        return Utils.toArray(obs);
    }

    /**
     * The service is Group.CreateNormalGroup; image, then s, both strings.
     */
    public static Object[] CreatGroup(String image, String s) {
        Object[] obs = {
                "Group.CreateNormalGroup",
                image,
                s,
        };
        return Utils.toArray(obs);
    }

    /**
     * Index-then-size paging for the chant ranking.
     */
    public static Object[] GetChantBuddhaTop(int pageIndex, int pageSize) {
        Object[] obs = {
                "ChantBuddha.GetChantBuddhaTop",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * 查看某个日期的拜佛历史
     *
     */
    public static Object[] GetChantBuddhaDataByDate(String chantData) {
        // The date goes in as one String argument.
        Object[] obs = {
                "ChantBuddha.GetChantBuddhaDataByDate",
                chantData,
        };
        return Utils.toArray(obs);
    }

    /**
     * num, content, startIme, nums in declaration order. The two ints are split by the strings, so
     * passing num and nums the wrong way round compiles but changes the request.
     */
    public static Object[] PostChantBuddha(int num, String content, String startIme, int nums) {
        Object[] obs = {
                "ChantBuddha.PostChantBuddha",
                num,
                content,
                startIme,
                nums
        };
        return Utils.toArray(obs);
    }


    /**
     * One int under Meditation.NotFollowMeditation.
     */
    public static Object[] NotFollowMeditation(int meditationID) {
        Object[] obs = {
                "Meditation.NotFollowMeditation",
                meditationID,
        };
        return Utils.toArray(obs);
    }

    /**
     * 请求修持刷新数据
     * */
    public static Object[] GetMeditationRefreshData(int meditationID) {
        // Single meditationID.
        Object[] obs = {
                "Meditation.GetMeditationRefreshData",
                meditationID,
        };
        return Utils.toArray(obs);
    }

    /**
     * meditationID, then speakStatus; GetSpeakSet reads with just the id.
     */
    public static Object[] SpeakSet(int meditationID, int speakStatus) {
        Object[] obs = {
                "Meditation.SpeakSet",
                meditationID,
                speakStatus,
        };
        return Utils.toArray(obs);
    }

    /**
     * time travels as a String after the id.
     */
    public static Object[] LeaveMeditation(int meditationID, String time) {
        Object[] obs = {
                "Meditation.LeaveMeditation",
                meditationID,
                time,
        };
        return Utils.toArray(obs);
    }


    /**
     * userIDs is one String holding however many ids the caller joined; InviteUsersFollow takes a
     * single UserId.
     */
    public static Object[] InviteGuestFollow(int meditationID, String userIDs) {
        Object[] obs = {
                "Meditation.InviteGuestFollow",
                meditationID,
                userIDs,
        };
        return Utils.toArray(obs);
    }

    /**
     * One-int request.
     */
    public static Object[] CloseMeditation(int meditationID) {
        Object[] obs = {
                "Meditation.CloseMeditation",
                meditationID,
        };
        return Utils.toArray(obs);
    }

    /**
     * content comes before meditationID here, the reverse of ListNotice's id-first order.
     */
    public static Object[] PostNotice(String content, int meditationID) {
        Object[] obs = {
                "MeditationNotice.PostNotice",
                content,
                meditationID,
        };
        return Utils.toArray(obs);
    }

    /**
     * This three-int overload goes to MeditationNotice; the two-int overload of the same name goes
     * to SysMessage.ListNotice.
     */
    public static Object[] ListNotice(int meditationID, int currentPage, int pageSize) {
        Object[] obs = {
                "MeditationNotice.ListNotice",
                meditationID,
                currentPage,
                pageSize,

        };
        return Utils.toArray(obs);
    }

    /**
     * toUserId, then content.
     */
    public static Object[] ReportUser(String toUserId, String content) {
        Object[] obs = {
                "User.ReportUser",
                toUserId,
                content

        };
        return Utils.toArray(obs);
    }

    /**
     * ReportUser's layout with an extra string appended.
     */
    public static Object[] ReportUserV2(String toUserId, String content, String extra) {
        Object[] obs = {
                "User.ReportUserV2",
                toUserId,
                content,
                extra
        };
        return Utils.toArray(obs);
    }

    /**
     * Single id with no paging.
     */
    public static Object[] ListAdmin(int meditationID) {
        Object[] obs = {
                "Meditation.ListAdmin",
                meditationID
        };
        return Utils.toArray(obs);
    }

    /**
     * Meditation-scoped counterpart of ListUser, with the same three ints.
     */
    public static Object[] MeditationListUser(int meditationID, int pageIndex, int pageSize) {
        Object[] obs = {
                "Meditation.ListUser",
                meditationID,
                pageIndex,
                pageSize,

        };
        return Utils.toArray(obs);
    }


    /**
     * meditationid, key, then paging: five elements including the name.
     */
    public static Object[] SearchUser(int meditationid, String key, int pageIndex, int pageSize) {
        Object[] obs = {
                "Meditation.SearchUser",
                meditationid,
                key,
                pageIndex,
                pageSize,

        };
        return Utils.toArray(obs);
    }

    /**
     * One int.
     */
    public static Object[] GetSpeakSet(int meditationId) {
        Object[] obs = {
                "Meditation.GetSpeakSet",
                meditationId

        };
        return Utils.toArray(obs);
    }


    /**
     * userId leads here, then meditationId, then the isAdmin flag as an int.
     */
    public static Object[] SetAdmin(String userId, int meditationId, int isAdmin) {
        Object[] obs = {
                "Meditation.SetAdmin",
                userId,
                meditationId,
                isAdmin
        };
        return Utils.toArray(obs);
    }


    /**
     * content first, then noticeID, then meditationID.
     */
    public static Object[] ModifyNotice(String content, int noticeID, int meditationID) {
        Object[] obs = {
                "MeditationNotice.ModifyNotice",
                content,
                noticeID,
                meditationID

        };
        return Utils.toArray(obs);
    }


    /**
     * noticeID, then uesrID, both placed as given.
     */
    public static Object[] DelNotice(int noticeID, String uesrID) {
        Object[] obs = {
                "MeditationNotice.DelNotice",
                noticeID,
                uesrID

        };
        return Utils.toArray(obs);
    }

    /**
     * noticeID, then topState.
     */
    public static Object[] TopNotice(int noticeID, int topState) {
        Object[] obs = {
                "MeditationNotice.TopNotice",
                noticeID,
                topState

        };
        return Utils.toArray(obs);
    }


    /**
     * Order is meditationId, url, type, size. size is an int, so it tops out at Integer.MAX_VALUE.
     */
    public static Object[] PostFile(int meditationId, String url, int type, int size) {
        Object[] obs = {
                "MeditationFile.PostFile",
                meditationId,
                url,
                type,
                size

        };
        return Utils.toArray(obs);
    }

    /**
     * picType sits between the meditation id and the paging pair.
     */
    public static Object[] ListFile(int meditationId, int picType, int pageIndex, int pageSize) {
        Object[] obs = {
                "MeditationFile.ListFile",
                meditationId,
                picType,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Mirrors DelNotice: an int id followed by a user id string.
     */
    public static Object[] DelFile(int fileID, String uesrID) {
        Object[] obs = {
                "MeditationFile.DelFile",
                fileID,
                uesrID,
        };
        return Utils.toArray(obs);
    }


    /**
     * Meditation id, then page and size.
     */
    public static Object[] ListNewNotice(int meditationID, int currentPage, int pageSize) {
        Object[] obs = {
                "MeditationNotice.ListNewNotice",
                meditationID,
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * type comes before the paging pair.
     */
    public static Object[] ListRecommandMeditation(int type, int currentPage, int pageSize) {
        Object[] obs = {
                "Meditation.ListRecommandMeditation",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * One user id string. GetUserInfoAll has the same shape under another method.
     */
    public static Object[] getUserInfo(String UserId) {
        Object[] obs = {
                "User.GetUserInfo",
                UserId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Single String argument.
     */
    public static Object[] GetUserInfoAll(String UserId) {
        Object[] obs = {
                "User.GetUserInfoAll",
                UserId,
        };
        return Utils.toArray(obs);
    }

    /**
     * One lesson id.
     */
    public static Object[] CopyLessonsToMe(int id) {
        Object[] obs = {
                "Lessons.CopyLessonsToMe",
                id,

        };
        return Utils.toArray(obs);
    }

    /**
     * The same array as GetMyLessons.
     */
    public static Object[] GetMyLessons2(int id) {
        Object[] obs = {
                "Lessons.GetMyLessons",
                id,

        };
        return Utils.toArray(obs);
    }

    /**
     * UserId string, then paging.
     */
    public static Object[] ListUserLessons(String UserId, int pageIndex, int pageSize) {
        Object[] obs = {
                "Lessons.ListUserLessons",
                UserId,
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }



    /**
     * lessonsId takes the user id's place in the ListUserLessons layout.
     */
    public static Object[] ListUserLessonsItems(int lessonsId, int pageIndex, int pageSize) {
        Object[] obs = {
                "Lessons.ListUserLessonsItems",
                lessonsId,
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * itemID first, then the destination lessonsId.
     */
    public static Object[] CopyItemToLessons(int itemID,int lessonsId) {
        Object[] obs = {
                "Lessons.CopyItemToLessons",
                itemID,
                lessonsId
        };
        return Utils.toArray(obs);
    }


    /**
     * No-argument overload. GetTributes(int) sends the same method string with type appended, so
     * the two arrays differ only in length, one versus two.
     */
    public static Object[] GetTributes() {
        Object[] obs = {
                "Tribute.GetTributes",
        };
        return Utils.toArray(obs);
    }

    /**
     * One-element request under the V2 name.
     */
    public static Object[] GetTributesV2() {
        Object[] obs = {
                "Tribute.GetTributesV2",
        };
        return Utils.toArray(obs);
    }

    /**
     * Two elements: the name and the boxed type.
     */
    public static Object[] GetTributes(int type) {
        Object[] obs = {
                "Tribute.GetTributes",
                type,
        };
        return Utils.toArray(obs);
    }


    /**
     * id, then msg, under Chat.SendLiveMsg.
     */
    public static Object[] SendLiveMsg(int id,String msg) {
        Object[] obs = {
                "Chat.SendLiveMsg",
                id,
                msg,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same layout as SendLiveMsg, under Chat.SendLiveChat.
     */
    public static Object[] SendLiveChat(int id,String msg) {
        Object[] obs = {
                "Chat.SendLiveChat",
                id,
                msg,
        };
        return Utils.toArray(obs);
    }

    /**
     * Puts a constant 0 between id and msgId, so the array always has four elements: id 12 and
     * msgId "m" give {"Chat.GetLiveMsg", 12, 0, "m"}. The caller cannot set that middle value.
     */
    public static Object[] GetLiveMsg(int id,String msgId) {
        Object[] obs = {
                "Chat.GetLiveMsg",
                id,
                0,
                msgId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same fixed 0 in the third slot as GetLiveMsg, under Chat.GetLiveChat.
     */
    public static Object[] GetLiveChat(int id,String msgId) {
        Object[] obs = {
                "Chat.GetLiveChat",
                id,
                0,
                msgId,
        };
        return Utils.toArray(obs);
    }

    /**
     * id and type, then the file string, then fileType.
     */
    public static Object[] SendLiveMsgFile(int id,int type,String file,int fileType) {
        Object[] obs = {
                "Chat.SendLiveMsgFile",
                id,
                type,
                file,
                fileType
        };
        return Utils.toArray(obs);
    }

    /**
     * id, giftId, count. Gift.SendGift puts a user id string in the first slot instead.
     */
    public static Object[] SendLiveChatGift(int id,int giftId,int count) {
        Object[] obs = {
                "Chat.SendLiveChatGift",
                id,
                giftId,
                count
        };
        return Utils.toArray(obs);
    }



    /**
     * One-element request.
     */
    public static Object[] GetGifts() {
        Object[] obs = {
                "Gift.GetGifts",
        };
        return Utils.toArray(obs);
    }

    /**
     * meditationId, then status.
     */
    public static Object[] PostStartSadhanaStatus(int meditationId,int status) {
        Object[] obs = {
                "Meditation.PostStartSadhanaStatus",
                meditationId,
                status
        };
        return Utils.toArray(obs);
    }


    /**
     * meditationId, content, liveId, userId; liveId is a String.
     */
    public static Object[] PostBless(int meditationId,String content,String liveId,String userId) {
        Object[] obs = {
                "Meditation.PostBless",
                meditationId,
                content,
                liveId,
                userId
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyRecGifts(int pageIndex,int pageSize) {
        Object[] obs = {
                "Gift.ListMyRecGifts",
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * userId string, then giftId and count.
     */
    public static Object[] SendGift(String userId,int giftId,int count) {
        Object[] obs = {
                "Gift.SendGift",
                userId,
                giftId,
                count
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyRecBless(int pageIndex,int pageSize) {
        Object[] obs = {
                "User.ListMyRecBless",
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * userId, then content.
     */
    public static Object[] SendBless(String userId,String content) {
        Object[] obs = {
                "User.SendBless",
                userId,
                content
        };
        return Utils.toArray(obs);
    }


    /**
     * blessId is a String here, while most delete calls in this class take an int.
     */
    public static Object[] DelBless(String blessId) {
        Object[] obs = {
                "User.DelBless",
                blessId,
        };
        return Utils.toArray(obs);
    }

    /**
     * userId, then paging.
     */
    public static Object[] GetUserGroups(String userId,int pageIndex,int pageSize) {
        Object[] obs = {
                "Group.GetUserGroups",
                userId,
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * The Java name has no V2 suffix, but the string sent is SysMessage.GetNotReadMessageNumsV2.
     */
    public static Object[] GetNotReadMessageNums() {
        Object[] obs = {
                "SysMessage.GetNotReadMessageNumsV2",
        };
        return Utils.toArray(obs);
    }

    /**
     * No arguments.
     */
    public static Object[] GetNotReadNoticeNums() {
        Object[] obs = {
                "SysMessage.GetNotReadNoticeNums",
        };
        return Utils.toArray(obs);
    }


    /**
     * Same shape as ListMessageV2, under the older name.
     */
    public static Object[] ListMessage(int pageIndex,int pageSize) {
        Object[] obs = {
                "SysMessage.ListMessage",
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * This two-int overload goes to SysMessage.ListNotice; the three-int overload targets
     * MeditationNotice.
     */
    public static Object[] ListNotice(int pageIndex,int pageSize) {
        Object[] obs = {
                "SysMessage.ListNotice",
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * One-element request.
     */
    public static Object[] DelAllNotice() {
        Object[] obs = {
                "SysMessage.DelAllNotice",
        };
        return Utils.toArray(obs);
    }

    /**
     * One-element request.
     */
    public static Object[] DelAllMessage() {
        Object[] obs = {
                "SysMessage.DelAllMessage",
        };
        return Utils.toArray(obs);
    }


    /**
     * Despite the general name, it only builds SysMessage.Del with one int.
     */
    public static Object[] Del(int id) {
        Object[] obs = {
                "SysMessage.Del",
                id
        };
        return Utils.toArray(obs);
    }


    /**
     * Single group id.
     */
    public static Object[] GetGroupInfo(int groupId) {
        Object[] obs = {
                "Group.GetGroupInfo",
                groupId
        };
        return Utils.toArray(obs);
    }


    /**
     * userId string, then an int type.
     */
    public static Object[] PostFollow(String userId,int type) {
        Object[] obs = {
                "UserRelation.PostFollow",
                userId,
                type
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends content alone to Bless.Post.
     */
    public static Object[] QiFuPost(String content) {
        Object[] obs = {
                "Bless.Post",
                content,
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging pair sent to Bless.ListMy.
     */
    public static Object[] QiFuListPost(int currentPage,int pageSize) {
        Object[] obs = {
                "Bless.ListMy",
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * No arguments.
     */
    public static Object[] GetMeditationLogNums() {
        Object[] obs = {
                "Meditation.GetMeditationLogNums",
        };
        return Utils.toArray(obs);
    }


    /**
     * type, then status.
     */
    public static Object[] UpdateOperationStatus(int type,int status) {
        Object[] obs = {
                "SysMessage.UpdateOperationStatus",
                type,
                status
        };
        return Utils.toArray(obs);
    }

    /**
     * Single id.
     */
    public static Object[] GetFinishMeditationData(int id) {
        Object[] obs = {
                "Meditation.GetFinishMeditationData",
                id
        };
        return Utils.toArray(obs);
    }


    /**
     * The same two ints as SetMeditationTotalTargetNums, under another method string.
     */
    public static Object[] UpdateMeditationTargetNums(int id,int targetNum) {
        Object[] obs = {
                "Meditation.UpdateMeditationTargetNums",
                id,
                targetNum

        };
        return Utils.toArray(obs);
    }

    /**
     * Only pageIndex follows; no page size is sent.
     */
    public static Object[] GetGroupClassId(int pageIndex) {
        Object[] obs = {
                "Group.GetGroupClassId",
                pageIndex

        };
        return Utils.toArray(obs);
    }

    /**
     * meditationID, then the user id string.
     */
    public static Object[] KickUser(int meditationID,String userid) {
        Object[] obs = {
                "Meditation.KickUser",
                meditationID,
                userid

        };
        return Utils.toArray(obs);
    }


    /**
     * time is a String after the user id; groupForbidSpeak sends a state string for groups
     * instead.
     */
    public static Object[] ForbidSpeak(int meditationID,String userid,String time) {
        Object[] obs = {
                "Meditation.ForbidSpeak",
                meditationID,
                userid,
                time

        };
        return Utils.toArray(obs);
    }


    /**
     * The same array as getUserFollowList.
     */
    public static Object[] GetUserFollowList(String uerid,int pageIndex, int pagetSize) {
        Object[] obs = {
                "UserRelation.GetUserFollowList",
                uerid,
                pageIndex,
                pagetSize

        };
        return Utils.toArray(obs);
    }


    /**
     * The same array as getUserFansList.
     */
    public static Object[] GetUserFansList(String uerid,int pageIndex, int pagetSize) {
        Object[] obs = {
                "UserRelation.GetUserFansList",
                uerid,
                pageIndex,
                pagetSize

        };
        return Utils.toArray(obs);
    }


    /**
     * Targets MeritDetail.ListUserFollow, not UserRelation.
     */
    public static Object[] ListUserFollow(String uerid,int pageIndex, int pagetSize) {
        Object[] obs = {
                "MeritDetail.ListUserFollow",
                uerid,
                pageIndex,
                pagetSize

        };
        return Utils.toArray(obs);
    }



    /**
     * Single id.
     */
    public static Object[] PostChantBuddhaSet(int id) {
        Object[] obs = {
                "ChantBuddha.PostChantBuddhaSet",
                id,

        };
        return Utils.toArray(obs);
    }


    /**
     * Single id.
     */
    public static Object[] GetChatHistory(int id) {
        Object[] obs = {
                "Chat.GetChatHistory",
                id,

        };
        return Utils.toArray(obs);
    }


    /**
     * News overload: newsType, then paging. The one-int ListByType targets Banner.
     */
    public static Object[] ListByType(int newsType,int currentPage,int pageSize) {
        Object[] obs = {
                "News.ListByType",
                newsType,
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }


    public static Object[] ListTodayIsRecommand(int newsType,int currentPage,int pageSize) {
        Object[] obs = {
                "News.ListTodayIsRecommand",
        };
        return Utils.toArray(obs);
    }


    public static Object[] ListTodayIsRecommandSelect(int newsType, int currentPage, int pageSize) {
        Object[] obs = {
                "News.List",
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    //******************************* 话题 ************************************

    public static Object[] getTopThemeData(int top){
        // top is the only argument.
        Object[] objects = {
                "Dynamics.GetTopTopics",
                top
        };
        return Utils.toArray(objects);
    }

    /**
     * key comes before the paging pair.
     */
    public static Object[] searchThemeData(String key,int pageIndex,int pageSize){
        Object[] objects = {
                "Dynamics.SearchTopics",
                key,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * images must hold at least nine entries, because slots 0 to 8 are read directly. A shorter
     * array throws ArrayIndexOutOfBoundsException, a null one throws NullPointerException, and
     * entries after index 8 are not sent. The array has 20 elements: the name, six leading values,
     * nine image slots and four trailing values.
     */
    public static Object[] publishDynamic(int position, String content, String address, double latitude, double longitude,
                                          String cityCode, String[] images, String topic, int isPublic, String location,int isSync) {
        // String.valueOf turns the doubles into text, so 31.5 goes out as "31.5". Each image slot
        // goes through Utils.nullToEmpty before it is placed.
        Object[] objects ={
                "Dynamics.PostDynamicV2",
                position,
                content,
                address,
                String.valueOf(latitude),
                String.valueOf(longitude),
                cityCode,
                Utils.nullToEmpty(images[0]),
                Utils.nullToEmpty(images[1]),
                Utils.nullToEmpty(images[2]),
                Utils.nullToEmpty(images[3]),
                Utils.nullToEmpty(images[4]),
                Utils.nullToEmpty(images[5]),
                Utils.nullToEmpty(images[6]),
                Utils.nullToEmpty(images[7]),
                Utils.nullToEmpty(images[8]),
                topic,
                isPublic,
                location,
                isSync
        };
        return Utils.toArray(objects);
    }


    /**
     * Same nine-slot rule for images as publishDynamic. There is no position or address, and
     * dynamicId follows the images, which gives 17 elements.
     */
    public static Object[] publishDynamicByShare(String content,double latitude,double longitude,String cityCode,
                                                 String[] images,int dynamicId,int isPublic,int isSync){
        // The coordinates become Strings via String.valueOf, as in publishDynamic.
        Object[] objects = {
                "Dynamics.PostDynamicByShareV2",
                content,
                String.valueOf(latitude),
                String.valueOf(longitude),
                cityCode,
                Utils.nullToEmpty(images[0]),
                Utils.nullToEmpty(images[1]),
                Utils.nullToEmpty(images[2]),
                Utils.nullToEmpty(images[3]),
                Utils.nullToEmpty(images[4]),
                Utils.nullToEmpty(images[5]),
                Utils.nullToEmpty(images[6]),
                Utils.nullToEmpty(images[7]),
                Utils.nullToEmpty(images[8]),
                dynamicId,
                isPublic,
                isSync
        };
        return Utils.toArray(objects);
    }


    /**
     * userId, then paging.
     */
    public static Object[] getListRecommandDynamics(String userId, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListRecommandDynamics",
                userId,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Same layout as getListRecommandDynamics.
     */
    public static Object[] getListFollowDynamics(String userId, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListFollowDynamics",
                userId,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * The coordinates arrive already as Strings, longitude before latitude; requestTempleList
     * sends latitude first.
     */
    public static Object[] getListNearByDynamics(String longitude, String latitude, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListNearByDynamics",
                longitude,
                latitude,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * One topic id under Dynamics.GetTopic.
     */
    public static Object[] getThemeDetail(int id) {
        Object[] objects = {
                "Dynamics.GetTopic",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * Topic id, then paging.
     */
    public static Object[] getThemeHotDynamics(int id, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListTopicHotDynamics",
                id,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * Same layout as getThemeHotDynamics, under Dynamics.ListTopicLastDynamics.
     */
    public static Object[] getThemeNewDynamics(int id, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListTopicLastDynamics",
                id,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then the URL string.
     */
    public static Object[] commitThemeBg(int id, String bgUrl) {
        Object[] objects = {
                "Dynamics.SetTopicBgUrl",
                id,
                bgUrl
        };
        return Utils.toArray(objects);
    }

    /**
     * User id string, then paging.
     */
    public static Object[] getUserDynamicHomeDta(String uerid, int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListUserDynamic",
                uerid,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getMyDynamicHomeDta(int pageIndex, int pageSize) {
        Object[] objects = {
                "Dynamics.ListMyDynamic",
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Names Dynamics.GetNotReadInfo, not the SysMessage counters.
     */
    public static Object[] getNotReadNums() {
        Object[] objects = {
                "Dynamics.GetNotReadInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * One-element request.
     */
    public static Object[] getTextBanner() {
        Object[] objects = {
                "Banner.ListBroadCast",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getMyDynamicBgUrl() {
        Object[] objects = {
                "Dynamics.GetMyDynamicBgUrl",
        };
        return Utils.toArray(objects);
    }

    /**
     * One user id.
     */
    public static Object[] getUserDynamicBgUrl(String userId) {
        Object[] objects = {
                "Dynamics.GetUserDynamicBgUrl",
                userId
        };
        return Utils.toArray(objects);
    }

    /**
     * The URL alone.
     */
    public static Object[] commitDynamicBg(String url) {
        Object[] objects = {
                "Dynamics.SetMyDynamicBgUrl",
                url
        };
        return Utils.toArray(objects);
    }


    /**
     * id, then userid.
     */
    public static Object[] getDynamicDetail(int id,String userid) {
        Object[] objects = {
                "Dynamics.GetDynamic",
                id,
                userid
        };
        return Utils.toArray(objects);
    }


    /**
     * Dynamic id, then paging.
     */
    public static Object[] getDynamicNewComment(int id,int pageIndex,int pageSize) {
        Object[] objects = {
                "Dynamics.ListDynamicComments",
                id,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * Dynamics.ListDynamicCommentsOver5Thumbs with getDynamicNewComment's layout.
     */
    public static Object[] getDynamicWonderfulComment(int id,int pageIndex,int pageSize) {
        Object[] objects = {
                "Dynamics.ListDynamicCommentsOver5Thumbs",
                id,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then msg.
     */
    public static Object[] commitCommentToDynamic(int id,String msg) {
        Object[] objects = {
                "Dynamics.PostComment",
                id,
                msg
        };
        return Utils.toArray(objects);
    }


    /**
     * Same int-then-text layout as commitCommentToDynamic.
     */
    public static Object[] commitReply(int id,String msg) {
        Object[] objects = {
                "Dynamics.PostReply",
                id,
                msg
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] deleteReplyOrComment(int id) {
        Object[] objects = {
                "Dynamics.DelCommentOrReply",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] deleteDynamic(int id) {
        Object[] objects = {
                "Dynamics.DelDynamic",
                id
        };
        return Utils.toArray(objects);
    }


    /**
     * One id.
     */
    public static Object[] collectDynamic(int id) {
        Object[] objects = {
                "Dynamics.CollectionDynamic",
                id
        };
        return Utils.toArray(objects);
    }


    /**
     * Dynamics.SendGift takes id, giftId and count; Gift.SendGift takes a user id first.
     */
    public static Object[] giveGift(int id,int giftId,int count) {
        Object[] objects = {
                "Dynamics.SendGift",
                id,
                giftId,
                count,
        };
        return Utils.toArray(objects);
    }

    /**
     * value is an int placed as given after the id.
     */
    public static Object[] dianZanDynamic(int id,int value) {
        Object[] objects = {
                "Dynamics.PostThumbForDynamic",
                id,
                value

        };
        return Utils.toArray(objects);
    }
    /**
     * Same two-int layout as dianZanDynamic.
     */
    public static Object[] dianZanComment(int id,int value) {
        Object[] objects = {
                "Dynamics.PostThumbForComment",
                id,
                value
        };
        return Utils.toArray(objects);
    }


    /**
     * Single id.
     */
    public static Object[] GetMeditationGroupInfo(int id) {
        Object[] objects = {
                "Meditation.GetMeditationGroupInfo",
                id
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] GetMessageComments(int pageIndex,int pageSize) {
        Object[] objects = {
                "Dynamics.ListNotReadComments",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] GetMessageShare(int pageIndex,int pageSize) {
        Object[] objects = {
                "Dynamics.ListNotReadShare",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] GetMessageDZ(int pageIndex,int pageSize) {
        Object[] objects = {
                "Dynamics.ListNotReadThumbs",
                pageIndex,
                pageSize,
        };
        return Utils.toArray(objects);
    }

    /**
     * Single meditation id.
     */
    public static Object[] GetLastMeditationData(int meditationId) {
        Object[] objects = {
                "Meditation.GetLastMeditationData",
                meditationId
        };
        return Utils.toArray(objects);
    }

    /**
     * The time goes in as a String after the id.
     */
    public static Object[] UpdateMeditationStartTime(int meditationId, String time) {
        Object[] objects = {
                "Meditation.UpdateMeditationStartTime",
                meditationId,
                time
        };
        return Utils.toArray(objects);
    }


    /**
     * Single group id.
     */
    public static Object[] ExitGroup(int groupId) {
        Object[] objects = {
                "Group.ExitGroup",
                groupId
        };
        return Utils.toArray(objects);
    }

    /**
     * Seven values on one line in declaration order; the trailing comma and blank line add
     * nothing, so the array has eight elements.
     */
    public static Object[] WxLogin(String openId,String token,int gender,int age,String name,String iconUrl,String code) {
        Object[] objects = {
                "User.WxLogin",
                openId,token,gender,age,name,iconUrl,code,

        };
        return Utils.toArray(objects);
    }

    /**
     * WxLogin's layout with deviceToken appended, nine elements.
     */
    public static Object[] WxLoginV2(String openId, String token, int gender, int age, String name, String iconUrl, String code, String deviceToken) {
        Object[] objects = {
                "User.WxLoginV2",
                openId, token, gender, age, name, iconUrl, code, deviceToken,

        };
        return Utils.toArray(objects);
    }


    /**
     * Same seven-value layout as WxLogin.
     */
    public static Object[] WeiboLogin(String openId,String token,int gender,int age,String name,String iconUrl,String code) {
        Object[] objects = {
                "User.WeiboLogin",
                openId,token,gender,age,name,iconUrl,code,

        };
        return Utils.toArray(objects);
    }


    /**
     * Same seven-value layout as WxLogin.
     */
    public static Object[] QqLogin(String openId,String token,int gender,int age,String name,String iconUrl,String code) {
        Object[] objects = {
                "User.QqLogin",
                openId, token, gender, age, name, iconUrl, code,

        };
        return Utils.toArray(objects);
    }

    // 是否可以提交
    public static Object[] IsCanPost() {
        // One-element request.
        Object[] obs = {
                "ReleasePool.IsCanPost",
        };
        return Utils.toArray(obs);
    }

    /**
     * currentPage, then pageSize.
     */
    public static Object[] sitInMeditationList(int currentPage,int pageSize){
        Object[] objs = {
                "SitInMeditation.List",
                currentPage,
                pageSize
        };
        return Utils.toArray(objs);
    }

    /**
     * time and duration are both Strings.
     */
    public static Object[] sitInMeditationPost(String time,String duration){
        Object[] objs = {
                "SitInMeditation.Post",
                time,
                duration
        };
        return Utils.toArray(objs);
    }

    /**
     * The date alone, as a String.
     */
    public static Object[] postList(String date){
        Object[] objects = {
                "SitInMeditation.PostList",
                date
        };
        return Utils.toArray(objects);
    }

    /**
     * content alone.
     */
    public static Object[] PostNew(String content) {
        Object[] obs = {
                "ReleasePool.PostNew",
                content,
        };
        return Utils.toArray(obs);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMy(int pageindex, int pageSize) {
        Object[] obs = {
                "ReleasePool.ListMy",
                pageindex,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * Paging pair only.
     */
    public static Object[] ListAll(int currentPage, int pageSize) {
        Object[] obs = {
                "ReleasePool.ListAll",
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * No arguments.
     */
    public static Object[] getDayPush() {
        Object[] obs = {
                "LifeRecord.GetDayPush",
        };
        return Utils.toArray(obs);
    }
    /**
     * One id.
     */
    public static Object[] GetPost(int id) {
        Object[] obs = {
                "LifeRecord.GetPost",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * The same array as getDepathList.
     */
    public static Object[] ListLast(int currentpage, int pageSize) {
        Object[] obs = {
                "LifeRecord.ListLast",
                currentpage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Eight values with time last: nine elements, where year and month are ints and time is a
     * String.
     */
    public static Object[] PostCard(int type, int cardId,
                                    String cardText, int isPublic,
                                    String userName, int year, int month,String time) {
        Object[] obs = {
                "MyPray.PostCard",
                type,
                cardId,
                cardText,
                isPublic,
                userName,
                year,
                month,
                time
        };
        return Utils.toArray(obs);
    }

    /**
     * postId, then title and content.
     */
    public static Object[] PublishTalk(int postId, String title, String content) {
        Object[] obs = {
                "Talk.PublishTalk",
                postId,
                title,
                content,
        };
        return Utils.toArray(obs);
    }


    /**
     * maxCount is sent after the paging pair.
     */
    public static Object[] ListPublicCard(int currentPage, int pageSize, int maxCount) {
        Object[] obs = {
                "MyPray.ListPublicCard",
                currentPage,
                pageSize,
                maxCount
        };
        return Utils.toArray(obs);
    }

    /**
     * Same layout as ListPublicCard.
     */
    public static Object[] ListPrivateCard(int currentPage, int pageSize, int maxCount) {
        Object[] obs = {
                "MyPray.ListPrivateCard",
                currentPage,
                pageSize,
                maxCount

        };
        return Utils.toArray(obs);
    }

    /**
     * MyPray.DelCard; deleteWish sends an id to Wish.DelCard instead.
     */
    public static Object[] DelCard(int id) {
        Object[] obs = {
                "MyPray.DelCard",
                id,

        };
        return Utils.toArray(obs);
    }

    /**
     * keyword, then index and size. searchBook sends the same layout to Book.Search.
     */
    public static Object[] Search(String keyword, int pageIndex, int pageSize) {
        Object[] obs = {
                "ScripureBook.Search",
                keyword,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * No arguments.
     */
    public static Object[] ListMySearch() {
        Object[] obs = {
                "ScripureBook.ListMySearch",
        };
        return Utils.toArray(obs);
    }

    /**
     * No arguments.
     */
    public static Object[] ListHotKeyWords() {
        Object[] obs = {
                "ScripureBook.ListHotKeyWords",
        };
        return Utils.toArray(obs);
    }

    /**
     * One id.
     */
    public static Object[] RemoveFromDownList(int id) {
        Object[] obs = {
                "Book.RemoveFromDownList",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * MyScriptureBook.ListDown; getBookListStore names Book.ListDown with the same paging pair.
     */
    public static Object[] ListDown(int currentPage, int pageSize) {
        Object[] obs = {
                "MyScriptureBook.ListDown",
                currentPage,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * One id.
     */
    public static Object[] UpdateReads(int id) {
        Object[] obs = {
                "ScripureBook.UpdateReads",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * Sends bookid to Book.AddToBookShelf.
     */
    public static Object[] PostAddStore(int bookid) {
        Object[] obs = {
                "Book.AddToBookShelf",
                bookid,
        };
        return Utils.toArray(obs);
    }

    /**
     * ScripureBook.GetBook; GetBookById names Book.GetBook.
     */
    public static Object[] GetBook(int bookid) {
        Object[] obs = {
                "ScripureBook.GetBook",
                bookid,
        };
        return Utils.toArray(obs);
    }
    /**
     * One book id under Book.GetBook.
     */
    public static Object[] GetBookById(int bookid) {
        Object[] obs = {
                "Book.GetBook",
                bookid,
        };
        return Utils.toArray(obs);
    }

    /**
     * One banner id.
     */
    public static Object[] GetBannerClickById(int id) {
        Object[] obs = {
                "Banner.BannerClick",
                id,
        };
        return Utils.toArray(obs);
    }

    /**
     * One book id.
     */
    public static Object[] ListTranslation(int bookid) {
        Object[] obs = {
                "ScripureBook.ListTranslation",
                bookid,
        };
        return Utils.toArray(obs);
    }


    /**
     * One book id.
     */
    public static Object[] ReadGetMeritValue(int bookid) {
        Object[] obs = {
                "MyScriptureBook.ReadGetMeritValue",
                bookid,
        };
        return Utils.toArray(obs);
    }


    /*许愿解锁详细*/
    public static Object[] GetUnlockInfo(String wishId) {
        // One-String overload to Wish.GetUnlockInfo; the two-String overload targets
        // MyScriptureBook.GetUnlockInfo, so the argument count picks the service.
        Object[] obs = {
                "Wish.GetUnlockInfo",
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * The method string is ModuleUnlock.Post; userID, modelID, nums follow.
     */
    public static Object[] ModuleUnlock(String userID, int modelID, int nums) {
        Object[] obs = {
                "ModuleUnlock.Post",
                userID,
                modelID,
                nums,
        };
        return Utils.toArray(obs);
    }

    /**
     * content, then userId.
     */
    public static Object[] PostV2(String content, String userId) {
        Object[] obs = {
                "Wish.PostV2",
                content,
                userId,
        };
        return Utils.toArray(obs);
    }

    /**
     * bookid, then wishId, both Strings.
     */
    public static Object[] GetUnlockInfo(String bookid, String wishId) {
        Object[] obs = {
                "MyScriptureBook.GetUnlockInfo",
                bookid,
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * id, userId, wishId.
     */
    public static Object[] PostForDownV2(int id, String userId, String wishId) {
        Object[] obs = {
                 "Book.PostForDownV2",
                id,
                userId,
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * type, then paging.
     */
    public static Object[] ListByTypeV2(int type, int currentPage, int pageSize){
        Object[] objects = {
                "Master.ListByTypeV2",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getRecommendGroup(int currentPage, int pageSize) {
        Object[] objects = {
                "Group.RecommandGroups",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Same service as UserAddGroup, but the id is a String here.
     */
    public static Object[] commitFocusGroup(String groupId) {
        Object[] objects = {
                "Group.UserAddGroup",
                groupId
        };
        return Utils.toArray(objects);
    }

    /**
     * Same two-String layout as GetUnlockInfo(String, String), under Sound.
     */
    public static Object[] GetUnlockInfoSound(String bookid, String wishId) {
        Object[] obs = {
                "Sound.GetUnlockInfo",
                bookid,
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Despite DownV2 in its name, this sends Sound.PostForAuditionV2. PostForRealDownV2Sound sends
     * Sound.PostForDownV2 with the same four arguments.
     */
    public static Object[] PostForDownV2Sound(int id,int type, String userId, String wishId) {
        Object[] obs = {
                "Sound.PostForAuditionV2",
                id,
                type,
                userId,
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same arguments as PostForDownV2Sound, under Sound.PostForDownV2.
     */
    public static Object[] PostForRealDownV2Sound(int id,int type, String userId, String wishId) {
        Object[] obs = {
                "Sound.PostForDownV2",
                id,
                type,
                userId,
                wishId,
        };
        return Utils.toArray(obs);
    }

    /**
     * typeId, then paging.
     */
    public static Object[] ListHotMeditation(int typeId, int pageIndex, int pageSize) {
        Object[] obs = {
                "Meditation.ListHotMeditation",
                typeId,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * Same layout as ListHotMeditation.
     */
    public static Object[] GetMeditationDataTop(int typeId, int pageIndex, int pageSize) {
        Object[] obs = {
                "Meditation.GetMeditationDataTop",
                typeId,
                pageIndex,
                pageSize,
        };
        return Utils.toArray(obs);
    }

    /**
     * id, then paging.
     */
    public static Object[] ListAllByTypeNew(int id, int currentPage, int pageSize) {
        Object[] obs = {
                "MySanskritSound.ListAllByTypeNew",
                id,
                currentPage,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Targets SanskritSound.Search; musicSearch, which differs only in case, targets
     * Sound.SearchSound.
     */
    public static Object[] MusicSearch(String key, int pageIndex, int pageSize) {
        Object[] obs = {
                "SanskritSound.Search",
                key,
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }


    /**
     * No arguments.
     */
    public static Object[] GetDataMd5() {
        Object[] obs = {
                "System.GetDataMd5",
        };
        return Utils.toArray(obs);
    }

    /**
     * One user id.
     */
    public static Object[] GetUserFollowTotal(String userId) {
        Object[] obs = {
                "UserRelation.GetUserFollowTotal",
                userId
        };
        return Utils.toArray(obs);
    }
    /**
     * One user id.
     */
    public static Object[] GetUserFansTotal(String userId) {
        Object[] obs = {
                "UserRelation.GetUserFansTotal",
                userId
        };
        return Utils.toArray(obs);
    }

    /**
     * groupId, content, then paging.
     */
    public static Object[] SearchGroupUser(int groupId, String content, int pageIndex, int pageSize) {
        Object[] obs = {
                "Group.SearchGroupUser",
                groupId,
                content,
                pageIndex,
                pageSize
        };
        return Utils.toArray(obs);
    }

    /**
     * Page, then size.
     */
    public static Object[] getMyCollection(int currentPage, int size) {
        Object[] objects = {
                "MyCollection.GetMyCollection",
                currentPage,
                size
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] deleteMyCollection(int id) {
        Object[] objects = {
                "MyCollection.Delete",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * state is a String after the user id.
     */
    public static Object[] groupForbidSpeak(int id,String userId,String state) {
        Object[] objects = {
                "Group.ForbidSpeak",
                id,
                userId,
                state
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] newMusicList(int currentPage, int pageSize) {
        Object[] objects = {
                "Sound.NewSoundList",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] musicSheetRecommand(int currentPage, int pageSize) {
        Object[] objects = {
                "Sound.IndexSountSheetRecommand",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] musicSheetMine(int currentPage, int pageSize) {
        Object[] objects = {
                "Sound.MySoundSheet",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * sheetId, then the sound id.
     */
    public static Object[] musicAddSheet(int sheetId,int id) {
        Object[] objects = {
                "Sound.AddSoundToSheet",
                sheetId,
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * The ids go as one caller-joined String.
     */
    public static Object[] musicListAddSheet(int sheetId,String musicIds) {
        Object[] objects = {
                "Sound.AddSoundListToSheet",
                sheetId,
                musicIds
        };
        return Utils.toArray(objects);
    }


    /**
     * name, then content.
     */
    public static Object[] createSheet(String name,String content) {
        Object[] objects = {
                "Sound.AddSoundSheet",
                name,
                content
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] getMusicSheetList(int type ,int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.TypeSoundSheetList",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] sheetRecommandList(int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.SoundSheetRecommandList",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * sheetId, then paging.
     */
    public static Object[] sheetMusicList(int sheetId,int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.SoundListInSheet",
                sheetId,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * Always adds a constant empty string as the last element, giving four elements. The caller
     * cannot set that slot.
     */
    public static Object[] sheetUpdateTitle(int sheetId,String title) {
        Object[] objects = {
                "Sound.UpdateSoundSheet",
                sheetId,
                title,
                ""
        };
        return Utils.toArray(objects);
    }


    /**
     * count alone.
     */
    public static Object[] soundSearchKeyword(int count) {
        Object[] objects = {
                "Sound.ListMySoundSearch",
                count
        };
        return Utils.toArray(objects);
    }
    /**
     * No arguments.
     */
    public static Object[] soundSearchHot() {
        Object[] objects = {
                "Sound.ListSoundHotKeyWords",
        };
        return Utils.toArray(objects);
    }
    /**
     * keyWord, then paging.
     */
    public static Object[] musicSearch(String keyWord,int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.SearchSound",
                keyWord,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }
    /**
     * Same layout as musicSearch, under Sound.SearchSoundSheet.
     */
    public static Object[] musicsheetSearch(String keyWord,int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.SearchSoundSheet",
                keyWord,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * soundId, then three strings: lyric, lyricTime, lyricUrl.
     */
    public static Object[] musicUpdateSoundLyric(int soundId,String lyric,String lyricTime,String lyricUrl) {
        Object[] objects = {
                "Sound.UpdateSoundLyric",
                soundId,
                lyric,
                lyricTime,
                lyricUrl
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] musicRank(int type, int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.TopSoundList",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * sheetId, then the sound id.
     */
    public static Object[] musicDelFromSheet(int sheetId,int id) {
        Object[] objects = {
                "Sound.DelSoundFromSheet",
                sheetId,
                id,
        };
        return Utils.toArray(objects);
    }

    /**
     * Ids joined into one String after sheetId.
     */
    public static Object[] musicDeleteMany(int sheetId,String musickIds) {
        Object[] objects = {
                "Sound.DelSoundListFromSheet",
                sheetId,
                musickIds
        };
        return Utils.toArray(objects);
    }
    /**
     * Only the joined id string.
     */
    public static Object[] sheetDeleteMany(String musickIds) {
        Object[] objects = {
                "Sound.DelSoundSheetList",
                musickIds,
        };
        return Utils.toArray(objects);
    }
    /**
     * Paging pair only.
     */
    public static Object[] randomSoundList(int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.RndSoundList",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    public static Object[] lightRankList(int type, int currentPage,int pageSize) {
        Object[] objects = {
                "Sound.RndSoundList",
                type,
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] lightReward() {
        Object[] objects = {
                "Light.ListLightWelfare",
        };
        return Utils.toArray(objects);
    }
    /**
     * No arguments.
     */
    public static Object[] lightAdvertises() {
        Object[] objects = {
                "Light.ListMarquee",
        };
        return Utils.toArray(objects);
    }
    /**
     * type, then paging.
     */
    public static Object[] getZHChanList(int type,int pageIndex,int pageSize) {
        Object[] objects = {
                "News.ListByTypeForKy",
                type,
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * One sheet id.
     */
    public static Object[] getMusicSheetCollection(int sheetId) {
        Object[] objects = {
                "Sound.SoundSheetCollection",
                sheetId,
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getSheetCollectionList(int page,int pageSize) {
        Object[] objects = {
                "Sound.SoundSheetCollectionList",
                page,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getMusicUserInfo() {
        Object[] objects = {
                "Sound.GetSoundMyInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * Index, then size.
     */
    public static Object[] getMyAllWish(int index,int pageSize) {
        Object[] objects = {
                "Wish.ListMy",
                index,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * id, userId, content.
     */
    public static Object[] commitWishBless(int id, String userId, String content) {
        Object[] objects = {
                "Wish.PostWishBless",id,userId,content
        };
        return Utils.toArray(objects);
    }

    /**
     * type, phone, content, tag.
     */
    public static Object[] suggestAdd(int type, String phone, String content, String tag) {
        Object[] objects = {
                "Question.SuggestAdd",type,phone,content,tag
        };
        return Utils.toArray(objects);
    }

    /**
     * typeId, then paging.
     */
    public static Object[] getQuestionList(int typeId, int pageIndex, int pageSize) {
        Object[] objects = {
                "Question.ListQuestionLib",typeId,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    public static Object[] getQuestionTypeList(int pageIndex, int pageSize) {
        Object[] objects = {
                "Question.ListQuestionLibType",
        };
        return Utils.toArray(objects);
    }

    /**
     * token, userId, regCenter, deviceObj.
     */
    public static Object[] updateDeviceToken(String token, String userId, int regCenter, String deviceObj) {
        Object[] objects = {
                "User.UpdateDeviceToken",token,userId,regCenter,deviceObj
        };
        return Utils.toArray(objects);
    }

    /**
     * Ids as one String.
     */
    public static Object[] sheetCancelCollectionMany(String listId) {
        Object[] objects = {
                "Sound.SoundSheetUnCollection",
                listId
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] getBookListByType(int type, int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListAllByType",type,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * relationId String, type, then paging.
     */
    public static Object[] getRelationBookByType(String relationId,int type, int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListRelationBooks",relationId,type,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Book.ListDown with the paging pair.
     */
    public static Object[] getBookListStore(int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListDown",pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * id, userId, wishId, with meritValue last.
     */
    public static Object[] PostForReadV2(int id, String userId, String wishId,int meritValue) {
        Object[] objects = {
                "Book.PostForReadV2",id,userId,wishId,meritValue
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets Book.ListChildBooks with id and paging.
     */
    public static Object[] PostForDirectory(int id, int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListChildBooks",id,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] getRankBookList(int type, int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.TopBookList",type,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getBookSheetList(int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListBookSheet",pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Sheet id, then paging.
     */
    public static Object[] getBookSheetDetailList(int id,int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.ListBookSheetData",id,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getBookSearchHot() {
        Object[] objects = {
                "Book.ListHotKeyWords"
        };
        return Utils.toArray(objects);
    }

    /**
     * Same layout as Search, under Book.Search.
     */
    public static Object[] searchBook(String keyword, int pageIndex, int pageSize) {
        Object[] objects = {
                "Book.Search",keyword,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * The same request as ListLast.
     */
    public static Object[] getDepathList(int pageIndex, int pageSize) {
        Object[] objects = {
                "LifeRecord.ListLast",
                pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }
    /**
     * One id.
     */
    public static Object[] updateDepathRead(int id) {
        Object[] objects = {
                "LifeRecord.UpdateRead",id
        };
        return Utils.toArray(objects);
    }


    /**
     * id, then type.
     */
    public static Object[] postShareDynamic(int id,int type) {
        Object[] objects = {
                "Dynamics.ShareDynamic",id,type
        };
        return Utils.toArray(objects);
    }

    //******************************* 话题 end ************************************


    public static Object[] getUserFollowList(String userId, int index, int pageSize) {
        // The same array as GetUserFollowList.
        Object[] objects = {
                "UserRelation.GetUserFollowList",userId,index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * The same array as GetUserFansList.
     */
    public static Object[] getUserFansList(String userId, int index, int pageSize) {
        Object[] objects = {
                "UserRelation.GetUserFansList",userId,index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * userId, then paging.
     */
    public static Object[] getUserFriendsList(String userId, int index, int pageSize) {
        Object[] objects = {
                "UserRelation.ListUserFriend",userId,index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * The same array as GetMyFollowList.
     */
    public static Object[] getMyFollowList(int index, int pageSize) {
        Object[] objects = {
                "UserRelation.GetMyFollowList",index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getMyFansList(int index, int pageSize) {
        Object[] objects = {
                "UserRelation.GetMyFansList",index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getMyFriendsList(int index, int pageSize) {
        Object[] objects = {
                "UserRelation.ListMyFriend",index,pageSize
        };
        return Utils.toArray(objects);
    }
    /**
     * userId, then paging.
     */
    public static Object[] GetUserAddGroups(String userId, int index, int pageSize) {
        Object[] objects = {
                "Group.ListUserAddGroups",userId,index,pageSize
        };
        return Utils.toArray(objects);
    }
    /**
     * Same layout as GetUserAddGroups.
     */
    public static Object[] GetUserCreateGroups(String userId, int index, int pageSize) {
        Object[] objects = {
                "Group.ListUserCreateGroups",userId,index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getRecommendMaster(int pageIndex, int pageSize) {
        Object[] objects = {
                "Group.ListRecommandMaster",
                pageIndex,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] getGroupForType(int type, int pageIndex, int pageSize) {
        Object[] objects = {
                "Group.ListGroupByType",
                type,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * key comes last here; searchAllGroups sends key first.
     */
    public static Object[] searchAllUser(int pageIndex,int pageSize,String key) {
        Object[] objects = {
                "UserRelation.SearchAllUser",
                pageIndex,pageSize,key
        };
        return Utils.toArray(objects);
    }

    /**
     * key, then paging.
     */
    public static Object[] searchAllGroups(String key,int pageIndex,int pageSize) {
        Object[] objects = {
                "Group.SearchGroups",
                key,pageIndex,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * The ids string comes before groupId, the reverse of most group calls here, which lead with
     * the group id.
     */
    public static Object[] delGroupUsers(String ids,int groupId) {
        Object[] objects = {
                "Group.DelGroupUser",
                ids,groupId
        };
        return Utils.toArray(objects);
    }

    /**
     * id, groupName, head and notice are always sent together.
     */
    public static Object[] updateGroupName(int id,String groupName,String head,String notice) {
        Object[] objects = {
                "Group.UpdateGroupInfo",
                id,groupName,head,notice
        };
        return Utils.toArray(objects);
    }


    /**
     * Same shape as ListMessage, under the V2 name.
     */
    public static Object[] ListMessageV2(int currentPage,int pageSize) {
        Object[] objects = {
                "SysMessage.ListMessageV2",
                currentPage,
                pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * One id to SysMessage.SetIsReaded.
     */
    public static Object[] postNoticeRead(int id) {
        Object[] objects = {
                "SysMessage.SetIsReaded",id
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] postNoticeAllRead() {
        Object[] objects = {
                "SysMessage.SetIsReadedAll",
        };
        return Utils.toArray(objects);
    }

    /**
     * One id to Wish.DelCard.
     */
    public static Object[] deleteWish(int id) {
        Object[] objects = {
                "Wish.DelCard",id
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then status.
     */
    public static Object[] updateCardStatus(int id, int status) {
        Object[] objects = {
                "Wish.UpdateCardStatus",id,status
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets MyPray.SetMyPrayHall_V2 with six values, is_public last.
     */
    public static Object[] setMyPrayHall(String name, String content, String image, String music, int type, int is_public) {
        Object[] objects = {
                "MyPray.SetMyPrayHall_V2",name,content,image,music,type,is_public
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getMyPrayHall() {
        Object[] objects = {
                "MyPray.GetMyPrayHall",
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then mobile.
     */
    public static Object[] bindMobile(int type, String mobile) {
        Object[] objects = {
                "User.MobileBind",
                type,mobile,
        };
        return Utils.toArray(objects);
    }

    /**
     * key, then paging.
     */
    public static Object[] searchNews(String key,int currentPage,int pageSize){
        Object[] objects = {
                "News.Search",key,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getNewsSearchHot(){
        Object[] objects = {
                "News.ListHotKeyWords",
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] deleteMyBuddha(int id) {
        Object[] objects = {
                "MyBuddha.Del",
                id,
        };
        return Utils.toArray(objects);
    }

    /**
     * order alone.
     */
    public static Object[] setMyPrayHallOrders(int order) {
        Object[] objects = {
                "MyPray.SetMyPrayHallOrders",order,
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getBuddhaList() {
        Object[] objects = {
                "MyBuddha.List",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] postUserSign() {
        Object[] objects = {
                "User.SignInEveryday",
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getUserCapitalDetail(int currentPage, int pageSize) {
        Object[] objects = {
                "UserCapital.ListMyConsume",
                currentPage, pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * index comes before the paging pair.
     */
    public static Object[] GetGiveMoney(int index, int currentPage, int pageSize) {
        Object[] objects = {
                "UserCapital.ListMyGiveMoneyLog",
                index,currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Seven values in declaration order. money is an int, so fractional amounts cannot be sent
     * unless the caller scales them.
     */
    public static Object[] postPayCapital(int itemType, int count, int money,
                                          String time, int payWay, int state, String txt) {
        Object[] objects = {
                "UserCapital.PostUserConsumeV2",itemType,count,money,time,payWay,state,txt
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getMyCapital() {
        Object[] objects = {
                "UserCapital.GetMyCapital",
        };
        return Utils.toArray(objects);
    }


    /**
     * No arguments.
     */
    public static Object[] getDonateList() {
        Object[] objects = {
                "PayItemInfo.ListPayItemInfo",
        };
        return Utils.toArray(objects);
    }


    /**
     * All of info goes as one String.
     */
    public static Object[] commitUserMeritOwnerInfo(String info) {
        Object[] objects = {
                "UserCapital.SetUserMeritOwnerInfo",
                info,
        };
        return Utils.toArray(objects);
    }

    /**
     * prizeId, address, phone.
     */
    public static Object[] UpdateWinPrizeAddress(int prizeId, String address,String phone) {
        Object[] objects = {
                "Prize.UpdateWinPrizeAddress",
                prizeId,address,phone
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getUserMeritOwnerInfo() {
        Object[] objects = {
                "UserCapital.GetUserMeritOwnerInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * One String.
     */
    public static Object[] commitUserBankInfo(String info) {
        Object[] objects = {
                "UserCapital.SetUserBankInfo",
                info,
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getUserBankInfo() {
        Object[] objects = {
                "UserCapital.GetUserBankInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets UserCapital.ApplyDistill with index and price as ints.
     */
    public static Object[] commitWithdrawApply(int index, int price) {
        Object[] objects = {
                "UserCapital.ApplyDistill",index,price
        };
        return Utils.toArray(objects);
    }


    /**
     * No arguments.
     */
    public static Object[] getUserPaySet() {
        Object[] objects = {
                "System.GetPaySetInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * The same System.GetSetting request as GetPayWay.
     */
    public static Object[] getUserSwitchSet() {
        Object[] objects = {
                "System.GetSetting",
        };
        return Utils.toArray(objects);
    }

    /**
     * version is the only argument.
     */
    public static Object[] getUserSwitchSetV2(String version) {
        Object[] objects = {
                "System.GetSettingV2",version
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] getUserDonateDetail(int currentPage, int pageSize) {
        Object[] objects = {
                "UserCapital.ListMyShanyuan",currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * itemId, payWayId, an int version, then the adId string.
     */
    public static Object[] createOrderRequest(int itemId, int payWayId,int version,String adId) {
        Object[] objects = {
                "UserAppCharge.ToCharge",itemId,payWayId,version,adId
        };
        return Utils.toArray(objects);
    }

    /**
     * The same request as GetLightHouseList.
     */
    public static Object[] getLightItemList(int currentPage, int pageSize) {
        Object[] objects = {
                "Light.ListLightHouse",currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * itemId and payWay, then extra1 and extra.
     */
    public static Object[] createLightOrderRequest(int itemId, int payWay, String extra1, String extra) {
        Object[] objects = {
                "UserAppCharge.OfferLight",itemId,payWay,extra1,extra
        };
        return Utils.toArray(objects);
    }

    /**
     * Light.MyLightOffer with the paging pair.
     */
    public static Object[] getLightRecordList(int currentPage, int pageSize) {
        Object[] objects = {
                "Light.MyLightOffer",currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] getLightCouponList(int type, int currentPage, int pageSize) {
        Object[] objects = {
                "Light.MyLightCouponByStatus",type,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets User.RealNameBind with type and name.
     */
    public static Object[] postCelebrity(int type, String name) {
        Object[] objects = {
                "User.RealNameBind",
                type,name
        };
        return Utils.toArray(objects);
    }

    /**
     * id, isAgree, userId.
     */
    public static Object[] dealInvited(int id, int isAgree, String userId) {
        Object[] objects = {
                "UserRelation.InviteFollowOp",
                id,isAgree,userId
        };
        return Utils.toArray(objects);
    }

    /**
     * userId, then content.
     */
    public static Object[] postInvitedRequest(String userId, String content) {
        Object[] objects = {
                "UserRelation.InviteFollow",
                userId,content
        };
        return Utils.toArray(objects);
    }

    /**
     * txt, then extra.
     */
    public static Object[] PostReleaseV2(String txt,String extra) {
        Object[] objects = {
                "ReleasePool.PostV2",
                txt,extra
        };
        return Utils.toArray(objects);
    }

    /**
     * userName, facebook_id, gender, age, avatar, bio, token; the order differs from twitterLogin.
     */
    public static Object[] facebookLogin(String userName,String facebook_id,int gender,int age,String avatar,String bio,String token) {
        Object[] objects = {
                "User.FbLogin",
                userName,facebook_id,gender,age,avatar,bio,token
        };
        return Utils.toArray(objects);
    }

    /**
     * bio and avatar lead, facebook_id sits sixth and code is last.
     */
    public static Object[] twitterLogin(String bio,String avatar,int gender,int age,String userName,String facebook_id,String code) {
        Object[] objects = {
                "User.TtLogin",
                bio, avatar, gender,age,userName,facebook_id,code
        };
        return Utils.toArray(objects);
    }

    /**
     * email, psw, deviceToken, placed as given.
     */
    public static Object[] loginEmail(String email,String psw,String deviceToken) {
        Object[] objects = {
                "User.EmailLogin",
                email,psw,deviceToken
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets User.AccountLogin with six values.
     */
    public static Object[] touristLogin(String account,String psw,String deviceToken,int regCenter,String deviceModel,String appVersion) {
        Object[] objects = {
                "User.AccountLogin",
                account,psw,deviceToken,regCenter,deviceModel,appVersion
        };
        return Utils.toArray(objects);
    }

    /**
     * email, then level.
     */
    public static Object[] sendEmailCheckCode(String email, int level) {
        Object[] objects = {
                "User.SendEmailCheckCode",
                email,level
        };
        return Utils.toArray(objects);
    }

    /**
     * code sits between email and level.
     */
    public static Object[] emailCheckCode(String email, String code, int level) {
        Object[] objects = {
                "User.EmailCheckCode",
                email,code,level
        };
        return Utils.toArray(objects);
    }

    /**
     * Six values: email, code, psw, deviceToken, boundCode, regCenter.
     */
    public static Object[] emailRegistNew(String email, String code, String psw, String deviceToken, String boundCode,
                                          int regCenter) {
        Object[] objects = {
                "User.EmailReg",
                email,code,psw,deviceToken,boundCode,regCenter
        };
        return Utils.toArray(objects);
    }

    /**
     * Page, then percount.
     */
    public static Object[] getExcessList(int currentPage, int percount) {
        Object[] objects = {
                "ExcessLog.GetExcessLog",
                currentPage,percount
        };
        return Utils.toArray(objects);
    }

    /**
     * One int id.
     */
    public static Object[] deleteExcess(int id) {
        Object[] objects = {
                "ExcessLog.DelExcessLogLog",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * exid is a String, while deleteExcess takes an int id.
     */
    public static Object[] updateExcess(String exid) {
        Object[] objects = {
                "ExcessLog.UpdateExcessLog",
                exid
        };
        return Utils.toArray(objects);
    }

    /**
     * content alone.
     */
    public static Object[] createExcess(String content) {
        Object[] objects = {
                "ExcessLog.AddExcessLog",
                content
        };
        return Utils.toArray(objects);
    }

    /**
     * content alone.
     */
    public static Object[] createBathBuddha(String content) {
        Object[] objects = {
                "BathBuddhaLog.AddBathBuddhaLog",
                content
        };
        return Utils.toArray(objects);
    }

    /**
     * key, then an index; no page size is sent.
     */
    public static Object[] getExperienceList(String key, int index) {
        Object[] objects = {
                "Calendar.GetExperienceLog",
                key,index
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] deleteExperience(int id) {
        Object[] objects = {
                "Calendar.DelExperienceLog",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * id, content, top.
     */
    public static Object[] updateExperience(int id, String content, int top) {
        Object[] objects = {
                "Calendar.UpdateExperienceLog",
                id,content,top
        };
        return Utils.toArray(objects);
    }

    /**
     * content, top, then the time string.
     */
    public static Object[] createExperience(String content, int top, String time) {
        Object[] objects = {
                "Calendar.AddExperienceLog",
                content,top,time
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getPracticeItemList() {
        Object[] objects = {
                "PracticeItemInfo.ListPracticeItemInfo"
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getPracticeDataList() {
        Object[] objects = {
                "PracticeItemInfo.ListPracticeItemData"
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] getBathBuddhaList(int currentPage, int pageSize) {
        Object[] objects = {
                "BathBuddhaLog.GetBathBuddhaLog",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * content alone.
     */
    public static Object[] postUserEnterInfo(String content) {
        Object[] objects = {
                "User.UserEnterLog",
                content
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets Prize.PrizeDraw with no arguments.
     */
    public static Object[] GetPrizeInfo() {
        Object[] objects = {
                "Prize.PrizeDraw",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] GetMyTicketNums() {
        Object[] objects = {
                "Prize.GetMyTicketNums",
        };
        return Utils.toArray(objects);
    }

    /**
     * type, then paging.
     */
    public static Object[] GetListMyTicket(int type, int currentPage, int pageSize) {
        Object[] objects = {
                "Prize.ListMyTicket",
                type,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] GetListMyPrizeLog(int currentPage, int pageSize) {
        Object[] objects = {
                "Prize.ListMyPrizeLog",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }


    /**
     * Targets Prize.ListPrizeInfo with no arguments.
     */
    public static Object[] GetGiftList() {
        Object[] objects = {
                "Prize.ListPrizeInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets News.ListUserNews with the paging pair.
     */
    public static Object[] ListContributeArticles(int index, int pageSize) {
        Object[] objects = {
                "News.ListUserNews",index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * msg alone.
     */
    public static Object[] commitArticle(String msg) {
        Object[] objects = {
                "News.UserPostNews",msg
        };
        return Utils.toArray(objects);
    }


    /**
     * latitude, then longitude, both Strings.
     */
    public static Object[] requestTempleList(String latitude, String longitude) {
        Object[] objects = {
                "Temple.ListTempleNearby",latitude,longitude
        };
        return Utils.toArray(objects);
    }

    /**
     * keyWord, then paging.
     */
    public static Object[] searchTempleList(String keyWord, int index, int pageSize) {
        Object[] objects = {
                "Temple.SearchByName",keyWord,index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets Chat.DelAllMsg with one id.
     */
    public static Object[] postChatMsgDelete(int id) {
        Object[] objects = {
                "Chat.DelAllMsg",id
        };
        return Utils.toArray(objects);
    }

    /**
     * One int.
     */
    public static Object[] postTempleClick(int meditationId) {
        Object[] objects = {
                "Temple.TempleClick",meditationId
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getBuddhaOrderList() {
        Object[] objects = {
                "Buddha.List",
        };
        return Utils.toArray(objects);
    }

    /**
     * sign, token, phoneNum.
     */
    public static Object[] postShanYanData(String sign,String token,String phoneNum) {
        Object[] objects = {
                "User.MobileFlashLogin",
                sign,token,phoneNum
        };
        return Utils.toArray(objects);
    }

    /**
     * Same three values as postShanYanData, under the V2 name.
     */
    public static Object[] postShanYanDataV2(String sign,String token,String phoneNum) {
        Object[] objects = {
                "User.MobileFlashLoginV2",
                sign,token,phoneNum
        };
        return Utils.toArray(objects);
    }

    /**
     * brightUserId, accessType, extra.
     */
    public static Object[] AddVisitLog(String brightUserId, int accessType, String extra) {
        Object[] objects = {
            "User.AddVisitLog",
            brightUserId,accessType,extra
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] MyPracticeList() {
        Object[] objects = {
                "PracticeItemInfo.ListMyPracticeItemInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then isUse.
     */
    public static Object[] UpdateMyPraticeItem(int id, int isUse) {
        Object[] objects = {
                "PracticeItemInfo.UpdateMyPraticeItem",id,isUse
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListPracticeItemInfoExcludeMy() {
        Object[] objects = {
                "PracticeItemInfo.ListPracticeItemInfoExcludeMy",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListPracticeItemDataByWeek() {
        Object[] objects = {
                "PracticeItemInfo.ListPracticeItemDataByWeek",
        };
        return Utils.toArray(objects);
    }

    /**
     * userId, itemId, vipNums.
     */
    public static Object[] ApplyMember(String userId, int itemId, int vipNums) {
        Object[] objects = {
                "Member.ApplyMember",
                userId,itemId,vipNums
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] ListPeifuTop(int currentPage, int pageSize) {
        Object[] objects = {
                "Peifu.ListPeifuTop",currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListPeifuBroadCast() {
        Object[] objects = {
                "Peifu.ListPeifuBroadCast",
        };
        return Utils.toArray(objects);
    }

    /**
     * Peifu.ClickFuBag; ClickFuBagForQujing targets Qujing.ClickFuBag.
     */
    public static Object[] ClickFuBag() {
        Object[] objects = {
                "Peifu.ClickFuBag",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] GetPeifuInfo() {
        Object[] objects = {
                "Peifu.GetPeifuInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] AddPeifuLog() {
        Object[] objects = {
                "Peifu.AddPeifuLog",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] GetQujingInfo() {
        Object[] objects = {
                "Qujing.GetQujingInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * Same empty request as ClickFuBag, under Qujing.
     */
    public static Object[] ClickFuBagForQujing() {
        Object[] objects = {
                "Qujing.ClickFuBag",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListQujingBroadCast() {
        Object[] objects = {
                "Qujing.ListQujingBroadCast",
        };
        return Utils.toArray(objects);
    }

    /**
     * areaId, then paging.
     */
    public static Object[] ListQujingByAreaId(int areaId, int currentPage, int pageSize) {
        Object[] objects = {
                "Qujing.ListQujingByAreaId",
                areaId,currentPage,pageSize

        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] AddQujingLog(int id) {
        Object[] objects = {
                "Qujing.AddQujingLog",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyPeifuLog(int currentPage, int pageSize) {
        Object[] objects = {
                "Peifu.ListMyPeifuLog",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyQujingLog(int currentPage, int pageSize) {
        Object[] objects = {
                "Qujing.ListMyQujingLog",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListUserAddress() {
        Object[] objects = {
                "User.ListUserAddress",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] GetModuleSet() {
        Object[] objects = {
                "ModuleSet.GetModuleSet",
        };
        return Utils.toArray(objects);
    }

    /**
     * msg alone.
     */
    public static Object[] UpdateModuleSet(String msg) {
        Object[] objects = {
                "ModuleSet.UpdateModuleSet",msg
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMessageVip(int currentPage, int pageSize) {
        Object[] objects = {
                "SysMessage.ListMessageVip",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * newsId, then userId.
     */
    public static Object[] AddNewsClickLog(int newsId, String userId) {
        Object[] objects = {
                "News.AddNewsClickLog",
                newsId,userId
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then paging.
     */
    public static Object[] ListOnlineUser(int id, int currentPage, int pageSize) {
        Object[] objects = {
                "Meditation.ListOnlineUser",
                id,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Same layout as ListOnlineUser.
     */
    public static Object[] ListUserTop(int id, int currentPage, int pageSize) {
        Object[] objects = {
                "Meditation.ListUserTop",
                id,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * key alone.
     */
    public static Object[] getSearchAll(String key) {
        Object[] objects = {
                "Search.SearchAll",key
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] getListHotKeyWords() {
        Object[] objects = {
                "Search.ListHotKeyWords",
        };
        return Utils.toArray(objects);
    }

    /**
     * index, then paging.
     */
    public static Object[] ListAllConsume(int index,int currentPage, int pageSize) {
        Object[] objects = {
                "UserCapital.ListAllConsume",
                index,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets UserGood.DelLog with one id.
     */
    public static Object[] DelLog(int id) {
        Object[] objects = {
                "UserGood.DelLog",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * All of params goes as one String.
     */
    public static Object[] AddAncestorWorship(String params) {
        Object[] objects = {
                "AncestorWorship.AddAncestorWorship",
                params
        };
        return Utils.toArray(objects);
    }

    /**
     * One String, as in AddAncestorWorship.
     */
    public static Object[] UpdateAncestorWorship(String params) {
        Object[] objects = {
                "AncestorWorship.UpdateAncestorWorship",
                params
        };
        return Utils.toArray(objects);
    }


    /**
     * Paging pair only.
     */
    public static Object[] GetAncestorWorship(int currentPage, int pageSize) {
        Object[] objects = {
                "AncestorWorship.GetAncestorWorship",
                currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] DelAncestorWorshipLog(int id) {
        Object[] objects = {
                "AncestorWorship.DelAncestorWorshipLog",
                id
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] GetMemberInfo() {
        Object[] objects = {
                "Member.GetMemberInfo",
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] MemberRenew() {
        Object[] objects = {
                "Member.MemberRenew",
        };
        return Utils.toArray(objects);
    }

    /**
     * Index, then size.
     */
    public static Object[] MemberNenewListLog(int index, int pageSize) {
        Object[] objects = {
                "Member.MemberNenewListLog",
                index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Seven values with isDefault as an int last.
     */
    public static Object[] AddUserAddress(String name, String phone, String Province, String City, String Area,
                                          String content, int isDefault) {
        Object[] objects = {
                "User.AddUserAddress",
                name,phone,Province,City,Area,content,isDefault
        };
        return Utils.toArray(objects);
    }

    /**
     * id put first, then the AddUserAddress layout.
     */
    public static Object[] UpdateUserAddress(int id, String name, String phone, String Province, String City,
                                             String Area, String content, int isDefault) {
        Object[] objects = {
                "User.UpdateUserAddress",
                id,name,phone,Province,City,Area,content,isDefault
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] DelUserAddress(int id) {
        Object[] objects = {
                "User.DelUserAddress",
                id
        };
        return Utils.toArray(objects);
    }


    /**
     * Index, then size.
     */
    public static Object[] GetMyBathBuddhaLog(int index, int pageSize) {
        Object[] objects = {
                "BathBuddhaLog.GetMyBathBuddhaLog",
                index,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Twelve values, thirteen elements in all; lan and offer are the only ints.
     */
    public static Object[] PostForMaster(String pic,String userId,int lan, String venomous, String sex,
                                         String year_month, String month, String day,
                                         String time, String dialect, String origin,
                                         int offer) {
        Object[] objects = {
                "Master.PostForMaster",
                pic,userId,lan,venomous,sex,year_month,month,day,time,dialect,origin,
                offer

        };
        return Utils.toArray(objects);
    }

    /**
     * type leads and there is no userId; the trailing comma adds no element.
     */
    public static Object[] PostForJushi(int type,String pic, int lan, String youtubu,String sex,
                                         String year_month, String month, String day,
                                         String time, String dialect, String origin,
                                         int offer) {
        Object[] objects = {
                "Master.PostForJushi",
                type,pic,lan,youtubu,sex,year_month,month,day,time,dialect,origin,
                offer,
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets Master.Get with no arguments.
     */
    public static Object[] GetMyselfMasterInfo() {
        Object[] objects = {
                "Master.Get",
        };
        return Utils.toArray(objects);
    }


    /**
     * Same twelve-value layout as PostForMaster.
     */
    public static Object[] ModifyMaster(String pic, String userId, int lan, String venomous, String sex,
                                        String year_month, String month, String day,
                                        String time, String dialect, String origin,
                                        int offer) {
        Object[] objects = {
                "Master.ModifyMaster",
                pic,userId,lan,venomous,sex,year_month,month,day,time,dialect,origin,
                offer
        };
        return Utils.toArray(objects);
    }

    /**
     * masterId takes userId's place and moves to the front.
     */
    public static Object[] Modify(int masterId, String pic, int lan, String video,String sex,
                                        String year_month, String month, String day,
                                        String time, String dialect, String origin,
                                        int offer) {
        Object[] objects = {
                "Master.Modify",
                masterId,pic,lan,video,sex,year_month,month,day,time,dialect,origin,
                offer
        };
        return Utils.toArray(objects);
    }

    /**
     * userId, then paging.
     */
    public static Object[] ListMasterAnswerLog(String userId, int currentPage, int pageSize) {
        Object[] objects = {
                "Master.ListMasterAnswerLog",
                userId,currentPage,pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * userId, then masterId.
     */
    public static Object[] AddAnswerLog(String userId, int masterId) {
        Object[] objects = {
                "Master.AddAnswerLog",
                userId,masterId
        };
        return Utils.toArray(objects);
    }

    /**
     * Same two values as AddAnswerLog.
     */
    public static Object[] GetAnswerLog(String userId, int masterId) {
        Object[] objects = {
                "Master.GetAnswerLog",
                userId,masterId
        };
        return Utils.toArray(objects);
    }

    /**
     * masterId, score, content.
     */
    public static Object[] Scoring(int masterId, int score, String content) {
        Object[] objects = {
                "Master.Scoring",
                masterId,score,content
        };
        return Utils.toArray(objects);
    }

    /**
     * userId alone.
     */
    public static Object[] UserCancel(String userId) {
        Object[] objects = {
                "User.UserCancel",
                userId
        };
        return Utils.toArray(objects);
    }

    /**
     * No arguments.
     */
    public static Object[] ListDevice() {
        Object[] objects = {
                "Device.ListDevice",
        };
        return Utils.toArray(objects);
    }

    /**
     * name, model, version, type, token.
     */
    public static Object[] AddDevice(String name, String model, String version, int type, String token) {
        Object[] objects = {
                "Device.AddDevice",
                name,model,version,type,token
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then state.
     */
    public static Object[] UpdateDeviceStatus(int id, int state) {
        Object[] objects = {
                "Device.UpdateDeviceStatus",
                id,state
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] ListCbLession(int lessionId) {
        Object[] objects = {
                "CbLession.ListCbLession",
                lessionId
        };
        return Utils.toArray(objects);
    }

    /**
     * Four ints in declaration order, is_look last.
     */
    public static Object[] PostChantTimes(int monthNums, int dayNums, int lessionNums, int is_look) {
        Object[] objects = {
                "CbLession.PostChantTimes",
                monthNums, dayNums, lessionNums, is_look
        };
        return Utils.toArray(objects);
    }

    /**
     * nums, then paging.
     */
    public static Object[] ListCbLessionLogByDay(int nums, int currentPage, int pageSize) {
        Object[] objects = {
                "CbLession.ListCbLessionLogByDay",
                nums, currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * nums, then the data string.
     */
    public static Object[] ListCbLessionLog(int nums, String data) {
        Object[] objects = {
                "CbLession.ListCbLessionLog",
                nums, data
        };
        return Utils.toArray(objects);
    }

    /**
     * id, title, imgUrl, size.
     */
    public static Object[] UpdateCbLession(int id, String title, String imgUrl, int size) {
        Object[] objects = {
                "CbLession.UpdateCbLession",
                id, title, imgUrl, size
        };
        return Utils.toArray(objects);
    }

    /**
     * hall_log_id, then paging.
     */
    public static Object[] ListMemorialLog(int hall_log_id, int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListMemorialLog",
                hall_log_id, currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * huizhi, then paging.
     */
    public static Object[] ListHall(int huizhi, int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListHall",
                huizhi, currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyHall(int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListMyHall",
                currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * hallLogId and isSimple, then paging.
     */
    public static Object[] ListMemorialNote(int hallLogId, int isSimple, int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListMemorialNote",
                hallLogId, isSimple, currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * name alone.
     */
    public static Object[] CreateHall(String name) {
        Object[] objects = {
                "MemorialHall.CreateHall",
                name
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] ClickHall(int hallLogId) {
        Object[] objects = {
                "MemorialHall.ClickHall",
                hallLogId
        };
        return Utils.toArray(objects);
    }

    /**
     * Paging pair only.
     */
    public static Object[] ListMyMemorialNote(int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListMyMemorialNote",
                currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * type, content, huizhi.
     */
    public static Object[] PostNote(int type, String content, int huizhi) {
        Object[] objects = {
                "MemorialHall.PostNote",
                type, content, huizhi
        };
        return Utils.toArray(objects);
    }

    /**
     * hallLogId, addres, num.
     */
    public static Object[] ApplyMemorialGroup(int hallLogId, String addres, int num) {
        Object[] objects = {
                "MemorialHall.ApplyMemorialGroup",
                hallLogId, addres, num
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] GetHall(int hallLogId) {
        Object[] objects = {
                "MemorialHall.GetHall",
                hallLogId
        };
        return Utils.toArray(objects);
    }

    /**
     * id, then paging.
     */
    public static Object[] ListHallUser(int id, int currentPage, int pageSize) {
        Object[] objects = {
                "MemorialHall.ListHallUser",
                id, currentPage, pageSize
        };
        return Utils.toArray(objects);
    }

    /**
     * ApplyMemorialGroup's three values plus name and huizhi.
     */
    public static Object[] MemorialGroupMod(int hallLogId, String addres, int num, String name, int huizhi) {
        Object[] objects = {
                "MemorialHall.MemorialGroupMod",
                hallLogId, addres, num, name, huizhi
        };
        return Utils.toArray(objects);
    }

    /**
     * One id.
     */
    public static Object[] DelHall(int hallLogId) {
        Object[] objects = {
                "MemorialHall.DelHall",
                hallLogId
        };
        return Utils.toArray(objects);
    }

    /**
     * hallLogId, then content.
     */
    public static Object[] UpdateHall(int hallLogId, String content) {
        Object[] objects = {
                "MemorialHall.UpdateHall",
                hallLogId, content
        };
        return Utils.toArray(objects);
    }

    /**
     * hallLogId, type, huihzhi.
     */
    public static Object[] AddMemorialLog(int hallLogId, int type, int huihzhi) {
        Object[] objects = {
                "MemorialHall.AddMemorialLog",
                hallLogId, type, huihzhi
        };
        return Utils.toArray(objects);
    }

    /**
     * lastId alone.
     */
    public static Object[] ListHallMarquee(int lastId) {
        Object[] objects = {
                "MemorialHall.ListHallMarquee",
                lastId
        };
        return Utils.toArray(objects);
    }

    /**
     * Targets Temple.ListMyMeditation with the paging pair.
     */
    public static Object[] ListMyMeditation(int currentPage, int pageSize) {
        Object[] objects = {
                "Temple.ListMyMeditation",
                currentPage, pageSize
        };
        return Utils.toArray(objects);
    }
}
