package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;

/**
 * The calls of the stand-in backend (runs and tests on this machine only) whose logic is more than
 * a record-store rule: accounts and sessions, check codes, follows, merit, chanting and practice
 * counts, group-practice sessions, lessons, the two path games, search, spending a balance.
 * Records live in {@link Store} tables, with the entity classes' field names.
 */
final class Handlers {

    private final StandInServer server;
    private final Store st;

    Handlers(StandInServer server) {
        this.server = server;
        this.st = server.store;
    }

    JsonElement handle(Call c) {
        switch (c.method) {
            case "User.Logined": return userInfo(c.user() == null ? fail("Not signed in") : c.user(), c.userCode());
            case "User.LogOut": c.session.user = null; return TRUE;
            case "User.PostDown": return postDown(c);
            case "User.AccountLogin": case "User.EmailLogin": return login(c, c.str(0), c.str(1));
            case "User.EmailReg": return register(c);
            case "User.SendEmailCheckCode": return sendCode(c, true);
            case "User.SendMobileCheckCode": case "User.SendMobileCheckCodeNew": return sendCode(c, false);
            case "User.EmailCheckCode": case "User.MobileCheckCode": return checkCode(c);
            case "User.ResetPasswordNew": return resetPassword(c, "Mobile");
            case "User.ResetPasswordEmail": return resetPassword(c, "Email");
            case "User.MobileBind": return mobileBind(c);
            case "User.RealNameBind": me(c).addProperty("RealName", c.str(1)); return TRUE;
            case "User.GetUserInfo": return userInfo(userOr404(c.str(0)), c.userCode());
            case "User.GetUserInfoAll": return userDetail(c);
            case "User.UserCancel": return cancel(c);
            case "User.SignInEveryday": return signIn(c);
            case "UserRelation.PostFollow": return follow(c, c.str(0), c.num(1) != 0);
            case "UserRelation.GetMyFollowList": return page(c, 0, users(follows(c.code(), true), c.userCode()));
            case "UserRelation.GetMyFansList": return page(c, 0, users(follows(c.code(), false), c.userCode()));
            case "UserRelation.GetUserFollowList": return page(c, 1, users(follows(c.str(0), true), c.userCode()));
            case "UserRelation.GetUserFansList": return page(c, 1, users(follows(c.str(0), false), c.userCode()));
            case "UserRelation.GetUserFollowTotal": return num(follows(c.str(0), true).size());
            case "UserRelation.GetUserFansTotal": return num(follows(c.str(0), false).size());
            case "UserRelation.ListMyFriend": return page(c, 0, users(friends(c.code()), c.userCode()));
            case "UserRelation.ListUserFriend": return page(c, 1, users(friends(c.str(0)), c.userCode()));
            case "UserRelation.SearchAllUser": return searchUsers(c);
            case "UserRelation.InviteFollow": return message(c, c.str(0), 5, null, c.str(1));
            case "UserRelation.InviteFollowOp": return inviteAnswer(c);
            case "MeritDetail.ListAll": return meritList(c, 0, null);
            case "MeritDetail.ListUserFollow": return meritList(c, 1, c.str(0));
            case "MeritDetail.GetMyMeritTotal": return num(meritOf(c.code()));
            case "Wish.Post": case "Wish.PostV2": return wish(c);
            case "Wish.ListLast": return wishes(c);
            case "Wish.PostWishBless": return blessWish(c);
            case "ChantBuddha.PostChantBuddha": return chant(c);
            case "ChantBuddha.GetChantBuddhaDataByDate": return chantDay(c);
            case "ChantBuddha.GetChantBuddhaTop": return page(c, 0, totals("Chant", "Times", "TotalTimes", null));
            case "CbLession.PostChantTimes": return deviceChant(c);
            case "CbLession.ListCbLessionLog": return deviceChantMonths(c);
            case "Device.AddDevice": return addDevice(c);
            case "Share.ShareToQQ": case "Share.ShareToFriend": case "Share.ShareToFriendsCircle": case "Share.ShareToZone":
                return share(c, "Share", c.num(0), c.num(1));
            case "Dynamics.ShareDynamic": bump("Dynamic", c.num(0), "TotalShares", 1); return share(c, "Dynamic", c.num(0), c.num(1));
            case "Dynamics.PostDynamicV2": return dynamic(c, false);
            case "Dynamics.PostDynamicByShareV2": return dynamic(c, true);
            case "Dynamics.ListFollowDynamics": return followDynamics(c);
            case "Dynamics.GetDynamic": return dynamicSeenBy(c);
            case "Dynamics.PostComment": return comment(c, false);
            case "Dynamics.PostReply": return comment(c, true);
            case "Dynamics.PostThumbForDynamic": return thumb(c, "Dynamic");
            case "Dynamics.PostThumbForComment": return thumb(c, "Comment");
            case "Dynamics.GetNotReadInfo": return notRead(c);
            case "Dynamics.ListNotReadComments": return unread(c, "Comment");
            case "Dynamics.ListNotReadThumbs": return unread(c, "Thumb");
            case "Dynamics.ListNotReadShare": return unread(c, "Shared");
            case "Meditation.GetMeditation": case "Meditation.GetMeditationV2": return meditation(c);
            case "Meditation.GetMeditationRefreshData": return refresh(meditationOr404(c.num(0)), c.userCode());
            case "Meditation.GetFinishMeditationData": return finishData(c);
            case "Meditation.EnterMeditation": return enter(c);
            case "Meditation.LeaveMeditation": return leave(c);
            case "Meditation.TakePartInMeditation": member(c, true).addProperty("Joined", 1); return TRUE;
            case "Meditation.FollowMeditation": return followMeditation(c, 1);
            case "Meditation.NotFollowMeditation": return followMeditation(c, 0);
            case "Group.GetGroupClassId": return groupClass(c);
            case "Meditation.SetAdmin": return setAdmin(c);
            case "Temple.OrderActivity": return orderActivity(c);
            case "Chat.GetLiveMsg": return liveSince(c, "msg");
            case "Chat.GetLiveChat": return liveSince(c, "chat");
            case "Chat.GetNewMsg": return newChat(c);
            case "Meditation.PostChantBuddha": return meditationCount(c, "TodayTimes", "TotalTimes", "HdTotalNums");
            case "Meditation.PostSitInMeditationData": return meditationCount(c, "TodaySit", "TotalSitDuration", "HdTotalNums");
            case "Meditation.ListMyMeditationLog": return myMeditations(c, m -> true);
            case "Meditation.ListMyFollowMeditation": return myMeditations(c, m -> Store.num(m.get("Follow")) == 1);
            case "Meditation.DelMeditationLogList": return leaveLogs(c);
            case "Meditation.InviteUsersFollow": case "Meditation.InviteUserTakePartIn": case "Meditation.InviteGuestFollow":
                return invite(c);
            case "Lessons.ListMyLessons": return page(c, 0, lessonRows(c.code(), false));
            case "Lessons.ListUserLessons": return page(c, 1, lessonRows(c.str(0), true));
            case "Lessons.GetMyLessons": return lesson(c);
            case "Lessons.GetMyLessonsByDate": return lessonDay(c);
            case "Lessons.SaveLessonsItem": return saveLesson(c);
            case "Lessons.AddLessonsItem": addItems(myLesson(c, c.num(0)), works(c.str(1))); return TRUE;
            case "Lessons.ReplaceLessonsItem": return replaceItem(c);
            case "Lessons.FinishLessonItem": return finishItems(c, itemsWhere(c, x -> Store.num(x.get("Id")) == c.num(0)), 1);
            case "Lessons.FinishLesson": return claimLesson(c, myLesson(c, c.num(0)));
            case "Lessons.CopyLessonsToMe": return copyLesson(c);
            case "Lessons.CopyItemToLessons": return copyItem(c);
            case "LifeRecord.GetDayPush": return dayPush();
            case "MemorialHall.ListMemorialLog": return memorialLogs(c);
            case "MemorialHall.CreateHall": return num(Store.num(add("Hall", hallFields(c.object(0), obj("Status", 1)), c).get("Id")));
            case "MemorialHall.UpdateHall": return updateHall(c);
            case "MemorialHall.GetHall": return hallView(hallOr404(c.num(0)), c.userCode());
            case "MemorialHall.ListMyHall": return myHalls(c);
            case "MemorialHall.AddMemorialLog": return offerInHall(c);
            case "MemorialHall.ListHallUser": return page(c, 1, hallUsers(c.num(0), c.userCode()));
            case "MemorialHall.ApplyMemorialGroup": return joinHall(c);
            case "MemorialHall.MemorialGroupMod": return editHallGroup(c);
            case "MyCollection.CollectNews": return collect(c, "News", 3);
            // DepthWebActivity sends an in-depth article, a News row here: kept as a news one, which Favourites opens
            case "MyCollection.CollectLifeRecord": return collect(c, "News", 3);
            case "Dynamics.CollectionDynamic": return collect(c, "Dynamic", 23);
            case "MyPray.PostTribute": return tribute(c, c.num(0), c.num(1), c.str(2), c.str(3), "OpId", c.num(4));
            case "MyPray.PostExcessTribute": return tribute(c, c.num(0), c.num(1), c.str(2), c.str(3), "ExcessId", c.num(4));
            case "MyPray.PostTributeList": return tributeList(c);
            case "Peifu.GetPeifuInfo": return game(c, "Peifu").deepCopy();
            case "Peifu.AddPeifuLog": return peifuDay(c);
            case "Peifu.ClickFuBag": case "Qujing.ClickFuBag": return luckyBag(c, c.method.startsWith("Peifu") ? "Peifu" : "Qujing");
            case "Qujing.GetQujingInfo": return game(c, "Qujing").deepCopy();
            case "Qujing.AddQujingLog": return walk(c);
            case "PracticeItemInfo.ListMyPracticeItemInfo": return Store.page(myPractice(c), 1, 0);
            case "PracticeItemInfo.ListPracticeItemData": case "PracticeItemInfo.ListPracticeItemDataByWeek":
                return Store.page(practiceFigures(c), 1, 0);
            case "PracticeItemInfo.ListPracticeItemInfoExcludeMy": return Store.page(practice(c, false), 1, 0);
            case "ReleasePool.IsCanPost": return c.userCode() == null || freeReleaseToday(c.userCode()) == null ? TRUE : fail(ONE_FREE_RELEASE);
            case "ReleasePool.PostNew": case "ReleasePool.PostV2": return release(c);
            case "Search.SearchAll": return searchAll(c);
            case "SitInMeditation.List": return sitDays(c);
            case "SitInMeditation.PostList": return sitList(c);
            case "Sound.RndSoundList": return randomSounds(c);
            case "Sound.SoundListInSheet": return sheetSounds(c);
            case "Sound.AddSoundToSheet": case "Sound.AddSoundListToSheet": return editSheet(c, true);
            case "Sound.DelSoundFromSheet": case "Sound.DelSoundListFromSheet": return editSheet(c, false);
            case "Sound.SoundSheetCollectionList": return collectedSheets(c);
            case "Sound.GetSoundMyInfo": return soundInfo(c);
            case "Sound.GetUnlockInfo": return soundUnlock(c);
            case "Sound.PostForAuditionV2": return soundAction(c, "SoundAudition", "TotalAudition");
            case "Sound.PostForDownV2": return soundAction(c, "SoundDown", "TotalDown");
            case "Book.ListDown": case "MyScriptureBook.ListDown": return shelf(c);
            case "SysMessage.SetIsReadedAll": st.all("SysMessage", owned(c.code())).forEach(m -> m.addProperty("IsRead", 1)); return TRUE;
            case "System.GetDataMd5": return new JsonPrimitive(StandInServer.md5(server.seedText()));
            case "System.GetChatService": return chatService();
            case "Gift.SendGift": return sendGift(c);
            case "User.SendBless": return bless(c);
            case "Master.ListByTypeV2": return masters(c);
            case "Group.GetGroupInfo": return seenBy(groupOr404(c.num(0)), c.userCode());
            case "Group.SearchGroups": case "Group.RecommandGroups": case "Group.ListGroupByType": return groups(c);
            case "Master.AddAnswerLog": return answerLog(c);
            case "Gift.ListMyGiftsTop": return page(c, 0, giftTop(c.code()));
            case "Gift.ListUserGiftsTop": return page(c, 1, giftTop(c.str(0)));
            case "Group.CreateNormalGroup": return createGroup(c);
            case "Group.UserAddGroup": return joinGroup(c);
            case "Group.GetUserGroups": case "Group.ListUserAddGroups": return userGroups(c);
            case "Group.DelGroupUser": return removeGroupUsers(c);
            case "UserCapital.GetMyCapital": return capital(c);
            case "UserCapital.PostUserConsumeV2": return consume(c);
            case "Light.MyLightCouponByStatus": return lampCoupons(c);
            case "UserAppCharge.OfferLight": return offerLight(c);
            case "Prize.PrizeDraw": return prizeDraw(c);
            case "Member.ApplyMember": return applyMember(c);
            case "Member.GetMemberInfo": return memberInfo(c);
            case "Member.MemberRenew": return renewMember(c);
            default: throw new Fail("Unknown method: " + c.method);
        }
    }

    private static final JsonPrimitive TRUE = new JsonPrimitive(true);

    private static <T> T fail(String text) {
        throw new Fail(text);
    }

    private static JsonPrimitive num(int n) {
        return new JsonPrimitive(n);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** The answer of merit-giving writes: DtoMeritResult and the *ResultBean classes. */
    static JsonObject meritResult(int id, int merit) {
        return obj("Id", id, "OpId", id, "MeritValue", merit, "Status", true, "ResultCode", 0, "ResultMsg", "Success");
    }

    private static Predicate<JsonObject> owned(String code) {
        return x -> Store.str(x.get("UserCode")).equals(code);
    }

    private static Predicate<JsonObject> mineToday(String code) {
        return x -> Store.str(x.get("UserCode")).equals(code) && Store.str(x.get("CreateTime")).startsWith(Store.today());
    }

    private static JsonObject page(Call c, int at, List<JsonObject> rows) {
        return Store.page(rows, c.num(at), c.num(at + 1));
    }

    private JsonObject me(Call c) {
        c.code();
        return c.user();
    }

    private JsonObject add(String table, JsonObject rec, Call c) {
        JsonObject u = c == null ? null : c.user();
        if (u != null) {
            rec.addProperty("UserCode", Store.str(u.get("Code")));
            Rules.author(rec, "", u);
        }
        return st.insert(table, rec);
    }

    private void bump(String table, int id, String field, int delta) {
        JsonObject r = st.byId(table, id);
        if (r != null) {
            Store.add(r, field, delta);
        }
    }

    private static int sum(List<JsonObject> rows, String field) {
        return rows.stream().mapToInt(x -> Store.num(x.get(field))).sum();
    }

    // ---- accounts and sessions ----

    JsonObject account(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        return st.first("User", u -> account.equalsIgnoreCase(Store.str(u.get("Email")))
                || account.equals(Store.str(u.get("Mobile"))) || account.equals(Store.str(u.get("Code"))));
    }

    private JsonObject userOr404(String code) {
        JsonObject u = st.first("User", x -> Store.str(x.get("Code")).equals(code));
        return u == null ? fail("User not found") : u;
    }

    /** UserInfo as the app reads it, with the counts kept elsewhere filled in. */
    JsonObject userInfo(JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        String code = Store.str(u.get("Code"));
        o.remove("Email");
        o.addProperty("Merit", meritOf(code));
        o.addProperty("FansCount", follows(code, false).size());
        o.addProperty("StarsCount", follows(code, true).size());
        o.addProperty("DynamicCount", st.all("Dynamic", owned(code)).size());
        o.addProperty("BlessCount", st.all("RecBless", x -> Store.str(x.get("ToCode")).equals(code)).size());
        o.addProperty("GiftsCount", st.all("GiftLog", x -> Store.str(x.get("ToCode")).equals(code)).size());
        boolean rel = viewer != null && follows(viewer, true).contains(code);
        o.addProperty("IsRelation", rel);
        boolean fan = viewer != null && follows(viewer, false).contains(code);
        o.addProperty("FollowStatus", rel ? (fan ? 3 : 1) : (fan ? 2 : 0));
        o.addProperty("IsVip", server.isPaid(code) || Store.num(u.get("ClassId")) != 0 ? 1 : 0);
        List<JsonObject> ranking = totals("Merit", "MeritValue", "MeritValue", null);
        for (int i = 0; i < ranking.size(); i++) {
            if (Store.str(ranking.get(i).get("Code")).equals(code)) {
                o.addProperty("MeritOrder", i + 1);
            }
        }
        return o;
    }

    private JsonElement login(Call c, String account, String password) {
        JsonObject u = account(account);
        if (u == null && account.trim().equals(c.session.verified.get("Mobile")) && !password.isEmpty()) {
            // the first login of a phone number verified by its check code opens its account
            u = newUser(c, "", account.trim(), password);
        }
        if (u == null) {
            throw new Fail("Account not found");
        }
        if (!password.equals(server.passwords.get(Store.str(u.get("Code"))))) {
            throw new Fail("Wrong password");
        }
        c.session.user = Store.str(u.get("Code"));
        return userInfo(u, c.session.user);
    }

    private JsonElement register(Call c) {
        String email = c.str(0).trim();
        if (!email.equals(c.session.verified.get("Email")) && !c.str(1).equals(server.checkCode(email))) {
            throw new Fail("Wrong check code");
        }
        if (c.str(2).isEmpty()) {
            throw new Fail("Please enter a password");
        }
        if (account(email) != null) {
            throw new Fail("This email address is already registered");
        }
        JsonObject u = newUser(c, email, "", c.str(2));
        return userInfo(u, Store.str(u.get("Code")));
    }

    /** A new account with an email address or a phone number, signed in on the calling session. */
    private JsonObject newUser(Call c, String email, String mobile, String password) {
        String code = server.hex(6);
        String name = email.isEmpty() ? mobile : email.substring(0, Math.max(email.indexOf('@'), 1));
        JsonObject u = obj("Code", code, "Name", name, "Email", email,
                "UserType", 1, "FaceImageCode", "", "SignFaith", "", "Sex", false, "CityId", 0, "Birthday", "",
                "Mobile", mobile, "RealName", "", "OpenTypeId", 0, "UserTypeValue", 0, "ClassId", 0);
        st.insert("User", u);
        server.passwords.put(code, password);
        c.session.user = code;
        return u;
    }

    private JsonElement sendCode(Call c, boolean email) {
        String target = c.str(0).trim();
        if (email ? !target.matches("[^@\\s]+@[^@\\s]+") : !target.matches("\\+?\\d{5,15}")) {
            throw new Fail(email ? "Please enter a valid email address" : "Please enter a valid phone number");
        }
        server.newCode(target);
        return TRUE;
    }

    private JsonElement checkCode(Call c) {
        String target = c.str(0).trim();
        String code = server.checkCode(target);
        if (code == null || !code.equals(c.str(1).trim())) {
            throw new Fail("Wrong check code");
        }
        c.session.verified.put(c.method.equals("User.EmailCheckCode") ? "Email" : "Mobile", target);
        return TRUE;
    }

    private JsonElement resetPassword(Call c, String kind) {
        String target = c.session.verified.get(kind);
        if (target == null) {
            throw new Fail("Please verify the check code first");
        }
        JsonObject u = account(target);
        if (u == null) {
            throw new Fail(kind.equals("Email") ? "No account uses this email address" : "No account uses this phone number");
        }
        server.passwords.put(Store.str(u.get("Code")), c.str(0));
        return TRUE;
    }

    private JsonElement mobileBind(Call c) {
        JsonObject u = me(c);
        String phone = c.str(1);
        if (!phone.equals(c.session.verified.get("Mobile"))) {
            throw new Fail("Please verify the phone number first");
        }
        JsonObject other = account(phone);
        if (other != null && other != u) {
            throw new Fail("This phone number is bound to another account");
        }
        u.addProperty("Mobile", phone);
        return TRUE;
    }

    private JsonElement userDetail(Call c) {
        JsonObject u = userOr404(c.str(0));
        String code = Store.str(u.get("Code"));
        JsonObject info = userInfo(u, c.userCode());
        return obj("UserInfo", info, "BlessNums", info.get("BlessCount"), "DynamicCount", info.get("DynamicCount"),
                "GiftNums", info.get("GiftsCount"),
                "Dynamics", Store.array(st.all("Dynamic", x -> owned(code).test(x) && Store.num(x.get("IsPublic")) == 0)),
                "Lessons", Store.array(lessonRows(code, true)),
                "Meditations", Store.array(st.all("Meditation", owned(code))),
                "Groups", Store.array(st.all("Group", owned(code))));
    }

    private JsonElement cancel(Call c) {
        String code = c.code();
        st.remove("User", x -> Store.str(x.get("Code")).equals(code));
        st.remove("Follow", x -> code.equals(Store.str(x.get("UserCode"))) || code.equals(Store.str(x.get("ToCode"))));
        server.passwords.remove(code);
        server.dropSessions(code);
        return TRUE;
    }

    private JsonElement postDown(Call c) {
        String device = c.str(0);
        if (st.first("Install", x -> Store.str(x.get("DeviceId")).equals(device)) == null) {
            st.insert("Install", obj("DeviceId", device, "Version", c.str(1), "AppType", c.str(2)));
        }
        return TRUE;
    }

    private JsonElement signIn(Call c) {
        String code = c.code();
        if (st.first("SignIn", mineToday(code)) != null) {
            throw new Fail("You have already signed in today");
        }
        JsonObject rec = add("SignIn", new JsonObject(), c);
        merit(code, 5, c.method);
        // OpId: the days signed in a row, today included (the app shows it and fills its week of seven)
        Set<String> days = new HashSet<>();
        st.all("SignIn", owned(code)).forEach(x -> days.add(Store.str(x.get("CreateTime")).substring(0, 10)));
        int run = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d.toString()); d = d.minusDays(1)) {
            run++;
        }
        JsonObject r = meritResult(run, 5);
        r.addProperty("Id", Store.num(rec.get("Id")));
        return r;
    }

    // ---- follows ----

    /** The codes a user follows (following) or the codes following the user. */
    private List<String> follows(String code, boolean following) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : st.table("Follow")) {
            if (Store.str(f.get(following ? "UserCode" : "ToCode")).equals(code)) {
                out.add(Store.str(f.get(following ? "ToCode" : "UserCode")));
            }
        }
        return out;
    }

    private List<String> friends(String code) {
        List<String> fans = follows(code, false);
        List<String> out = new ArrayList<>(follows(code, true));
        out.retainAll(fans);
        return out;
    }

    /** Rows of the Fans shape for user codes. */
    private List<JsonObject> users(List<String> codes, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes) {
            JsonObject u = st.first("User", x -> Store.str(x.get("Code")).equals(code));
            if (u != null) {
                JsonObject row = userRow(u);
                row.addProperty("IsTwoWay", follows(code, true).contains(viewer) && follows(code, false).contains(viewer) ? 1 : 0);
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject userRow(JsonObject u) {
        JsonObject row = obj("Code", u.get("Code"), "Name", u.get("Name"), "FaceImageCode", u.get("FaceImageCode"),
                "SignFaith", u.get("SignFaith"));
        row.addProperty("Sex", u.has("Sex") && u.get("Sex").getAsBoolean() ? 1 : 0);
        return row;
    }

    private JsonElement follow(Call c, String target, boolean on) {
        String code = c.code();
        if (target.equals(code)) {
            throw new Fail("You cannot follow yourself");
        }
        userOr404(target);
        st.remove("Follow", x -> Store.str(x.get("UserCode")).equals(code) && Store.str(x.get("ToCode")).equals(target));
        if (on) {
            st.insert("Follow", obj("UserCode", code, "ToCode", target));
        }
        return TRUE;
    }

    private JsonElement searchUsers(Call c) {
        String key = c.str(2).toLowerCase();
        List<String> codes = new ArrayList<>();
        st.all("User", u -> Store.str(u.get("Name")).toLowerCase().contains(key)).forEach(u -> codes.add(Store.str(u.get("Code"))));
        return page(c, 0, users(codes, c.userCode()));
    }

    /**
     * A system message to a user (MsgTypeId 1), e.g. an invitation, from the caller (Code). A follow invitation
     * (rid null) is kept as an Invite record whose id is the message's RId, and waits for an answer (IsOperation 1).
     */
    private JsonElement message(Call c, String to, int type, String rid, String text) {
        JsonObject from = me(c);
        userOr404(to);
        boolean invitation = rid == null;
        if (invitation) {
            rid = Store.str(st.insert("Invite", obj("UserCode", to, "FromCode", from.get("Code"))).get("Id"));
        }
        JsonObject m = obj("UserCode", to, "MsgTypeId", 1, "TypeId", type, "RId", rid, "IsRead", 0, "IsOperation", invitation ? 1 : 0,
                "Title", from.get("Name").getAsString() + " sent you an invitation", "Contents", text);
        Rules.author(m, "", from);
        st.insert("SysMessage", m);
        return TRUE;
    }

    /** The answer to a follow invitation [invitation id, 1 agree | other refuse]: agreeing makes both follow each other. */
    private JsonElement inviteAnswer(Call c) {
        String code = c.code();
        JsonObject inv = st.first("Invite", x -> Store.num(x.get("Id")) == c.num(0) && owned(code).test(x));
        if (inv == null) {
            throw new Fail("Not found");
        }
        int answer = c.num(1) == 1 ? 2 : 3;
        inv.addProperty("Answer", answer);
        st.all("SysMessage", x -> owned(code).test(x) && Store.num(x.get("TypeId")) == 5
                && Store.str(x.get("RId")).equals(Store.str(inv.get("Id")))).forEach(x -> x.addProperty("IsOperation", answer));
        if (answer == 2) {
            String other = Store.str(inv.get("FromCode"));
            follow(c, other, true);
            st.remove("Follow", x -> Store.str(x.get("UserCode")).equals(other) && Store.str(x.get("ToCode")).equals(code));
            st.insert("Follow", obj("UserCode", other, "ToCode", code));
        }
        return TRUE;
    }

    // ---- merit ----

    void merit(String code, int value, String source) {
        st.insert("Merit", obj("UserCode", code, "MeritValue", value, "Source", source));
        practiceDone(code, source);
    }

    private int meritOf(String code) {
        return sum(st.all("Merit", owned(code)), "MeritValue");
    }

    /**
     * Users ranked by the sum of a field over their records of a table, as rows {Code, Name,
     * FaceImageCode, Sex, <as>}; only the given codes when codes is not null.
     */
    private List<JsonObject> totals(String table, String field, String as, List<String> codes) {
        Map<String, Integer> by = new LinkedHashMap<>();
        for (JsonObject r : st.table(table)) {
            String code = Store.str(r.get("UserCode"));
            if (!code.isEmpty() && (codes == null || codes.contains(code))) {
                by.merge(code, Store.num(r.get(field)), Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        by.forEach((code, total) -> {
            JsonObject u = st.first("User", x -> Store.str(x.get("Code")).equals(code));
            if (u != null) {
                JsonObject row = userRow(u);
                row.addProperty(as, total);
                out.add(row);
            }
        });
        out.sort(Comparator.comparingInt((JsonObject x) -> Store.num(x.get(as))).reversed());
        return out;
    }

    private JsonElement meritList(Call c, int at, String followerOf) {
        List<String> codes = null;
        if (followerOf != null) {
            codes = follows(followerOf, true);
            codes.add(followerOf);
        }
        return page(c, at, totals("Merit", "MeritValue", "MeritValue", codes));
    }

    // ---- wishes ----

    private JsonElement wish(Call c) {
        String text = c.str(0).trim();
        if (text.isEmpty()) {
            throw new Fail("Please write your wish");
        }
        String code = c.code();
        JsonObject rec = add("Wish", obj("Contents", text, "Status", 1, "BlessNum", 0, "BlessNums", 0), c);
        merit(code, 1, c.method);
        return num(Store.num(rec.get("Id")));
    }

    private JsonElement wishes(Call c) {
        String viewer = c.userCode();
        List<JsonObject> rows = new ArrayList<>(st.table("Wish"));
        Collections.reverse(rows);
        JsonArray data = new JsonArray();
        for (JsonObject w : rows.subList(0, Math.min(rows.size(), c.num(0) > 0 ? c.num(0) : 20))) {
            JsonObject o = obj("Id", w.get("Id"), "CreateTime", w.get("CreateTime"), "Contents", w.get("Contents"),
                    "Name", w.get("Name"), "BlessNum", w.get("BlessNum"), "Status", w.get("Status"));
            int id = Store.num(w.get("Id"));
            o.addProperty("IsBless", viewer != null && st.first("WishBless",
                    x -> Store.num(x.get("WishId")) == id && owned(viewer).test(x)) != null ? 1 : 0);
            data.add(o);
        }
        return obj("Data", data);
    }

    private JsonElement blessWish(Call c) {
        JsonObject w = st.byId("Wish", c.num(0));
        if (w == null) {
            throw new Fail("Not found");
        }
        String who = c.userCode() != null ? c.userCode() : "device:" + c.str(1);
        if (st.first("WishBless", x -> Store.num(x.get("WishId")) == c.num(0) && owned(who).test(x)) != null) {
            throw new Fail("You have already blessed this wish");
        }
        st.insert("WishBless", obj("WishId", c.num(0), "UserCode", who, "Contents", c.str(2)));
        Store.add(w, "BlessNum", 1);
        Store.add(w, "BlessNums", 1);
        return w.get("BlessNum");
    }

    // ---- chanting ----

    private JsonElement chant(Call c) {
        String code = c.code();
        int times = c.num(3);
        String day = c.str(1).length() >= 10 ? c.str(1).substring(0, 10) : Store.today();
        add("Chant", obj("Times", times, "BeginTime", c.str(1), "EndTime", c.str(2), "Day", day), c);
        int m = times > 0 ? Math.max(1, times / 108) : 0;
        if (m > 0) {
            merit(code, m, c.method);
        }
        return meritResult(0, m);
    }

    private JsonElement chantDay(Call c) {
        String code = c.code();
        String day = c.str(0).length() >= 10 ? c.str(0).substring(0, 10) : Store.today();
        List<JsonObject> mine = st.all("Chant", owned(code));
        Set<String> days = new HashSet<>();
        mine.forEach(x -> days.add(Store.str(x.get("Day"))));
        int order = 0;
        List<JsonObject> top = totals("Chant", "Times", "TotalTimes", null);
        for (int i = 0; i < top.size(); i++) {
            if (Store.str(top.get(i).get("Code")).equals(code)) {
                order = i + 1;
            }
        }
        return obj("CurDateTime", day, "CurDayTimes", sum(st.all("Chant", x -> owned(code).test(x) && Store.str(x.get("Day")).equals(day)), "Times"),
                "TotalTimes", sum(mine, "Times"), "ContinueDays", streak(days, LocalDate.parse(day)), "Orders", order);
    }

    /** Days in a row with an entry, up to the given day (or the day before when it has none yet). */
    private static int streak(Set<String> days, LocalDate day) {
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** Counts from a chanting device: [0, deviceId, lessonId, count]. */
    private JsonElement deviceChant(Call c) {
        String code = c.code();
        int lesson = c.num(2), times = c.num(3);
        String day = Store.today();
        JsonObject log = st.first("CbLessionLog", x -> owned(code).test(x) && Store.num(x.get("CbLessionId")) == lesson
                && Store.str(x.get("CountDate")).equals(day));
        if (log == null) {
            log = add("CbLessionLog", obj("CbLessionId", lesson, "CountDate", day, "Times", 0, "DeviceId", c.num(1)), c);
        }
        Store.add(log, "Times", times);
        JsonObject l = st.byId("CbLession", lesson);
        if (l != null) {
            Store.add(l, "TotalTimes", times);
            l.addProperty("TodayTimes", Store.num(log.get("Times")));
        }
        int m = times > 0 ? Math.max(1, times / 108) : 0;
        if (m > 0) {
            merit(code, m, c.method);
        }
        return meritResult(Store.num(log.get("Id")), m);
    }

    /** A counter registered: [name, number, version, battery, address]; it comes with the operator's lessons, one a channel. */
    private JsonElement addDevice(Call c) {
        JsonObject d = add("Device", obj("DeviceName", c.str(0), "DeviceNo", c.str(1), "Version", c.str(2), "Equantity", c.num(3),
                "DeviceAddress", c.str(4), "Status", 0), c);
        for (JsonObject lesson : st.table("DeviceLesson")) {
            add("CbLession", obj("DeviceId", d.get("Id"), "Title", lesson.get("Title"), "Status", 0, "TodayTimes", 0, "TotalTimes", 0), c);
        }
        return d.get("Id");
    }

    /** The month rows of a device lesson, each with its days as a JSON text in "data". */
    private JsonElement deviceChantMonths(Call c) {
        String code = c.code();
        Map<String, List<JsonObject>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject x : st.all("CbLessionLog", x -> owned(code).test(x) && Store.num(x.get("CbLessionId")) == c.num(0))) {
            String month = Store.str(x.get("CountDate")).substring(0, 7);
            if (month.startsWith(c.str(1).length() >= 7 ? c.str(1).substring(0, 7) : "")) {
                months.computeIfAbsent(month, k -> new ArrayList<>()).add(x);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        months.forEach((month, days) -> {
            JsonArray data = new JsonArray();
            days.forEach(d -> data.add(obj("CountDate", d.get("CountDate"), "Times", d.get("Times"))));
            rows.add(obj("CbLessionId", c.num(0), "CountDate", month, "Times", sum(days, "Times"), "data", data.toString()));
        });
        return Store.page(rows, 1, 0);
    }

    // ---- shares, dynamics, comments, thumbs ----

    private JsonElement share(Call c, String kind, int id, int type) {
        String code = c.code();
        add("ShareLog", obj("Kind", kind, "ItemId", id, "ItemType", type), c);
        merit(code, 1, c.method);
        return meritResult(id, 1);
    }

    private JsonElement dynamic(Call c, boolean byShare) {
        String code = c.code();
        int first = byShare ? 4 : 6;
        JsonArray medias = new JsonArray();
        for (int i = first; i < first + 9; i++) {
            if (!c.str(i).isEmpty()) {
                medias.add(obj("FileUrl", c.str(i), "TypeId", 1, "ThumbnailUrl", c.str(i)));
            }
        }
        JsonObject d;
        if (byShare) {
            // a shared book carries the book itself: its card shows the title and opens it
            JsonObject book = c.num(13) == 11 ? st.byId("Book", c.num(14)) : null;
            JsonObject shared = book == null ? new JsonObject() : book.deepCopy();
            shared.addProperty("Type", c.num(13));
            shared.addProperty("Id", c.num(14));
            d = obj("Contents", c.str(0), "Lon", c.str(1), "Lat", c.str(2), "Address", c.str(3), "IsPublic", 0, "IsCanComment", c.num(15),
                    "ShareObject", obj("Obj", shared));
        } else {
            d = obj("TopicId", c.num(0), "TopicContents", c.str(1), "Contents", c.str(2), "Lon", c.str(3), "Lat", c.str(4),
                    "Address", c.str(5), "IsPublic", 0, "IsCanComment", c.num(18));
            if (!c.str(15).isEmpty()) {
                medias.add(obj("FileUrl", c.str(15), "TypeId", 2, "ThumbnailUrl", c.str(17)));
            }
            bump("Topic", c.num(0), "TotalParticipants", 1);
        }
        d.add("Medias", medias);
        for (String f : new String[]{"TotalThumbs", "TotalComments", "TotalShares", "TotalGifts", "IsThumb", "IsDel"}) {
            d.addProperty(f, 0);
        }
        d.addProperty("TypeId", byShare ? c.num(13) : 0);
        JsonObject rec = add("Dynamic", d, c);
        merit(code, 1, c.method);
        return meritResult(Store.num(rec.get("Id")), 1);
    }

    /** One dynamic as the signed-in viewer sees it: whether they liked it and follow its author. */
    private JsonElement dynamicSeenBy(Call c) {
        JsonObject d = st.byId("Dynamic", c.num(0));
        if (d == null) {
            throw new Fail("Not found");
        }
        JsonObject o = d.deepCopy();
        String viewer = c.userCode();
        o.addProperty("IsThumb", viewer != null && st.first("Thumb", x -> owned(viewer).test(x)
                && Store.num(x.get("TargetId")) == c.num(0) && "Dynamic".equals(Store.str(x.get("Kind")))) != null ? 1 : 0);
        o.addProperty("IsFollow", viewer != null && follows(viewer, true).contains(Store.str(d.get("UserCode"))) ? 1 : 0);
        return o;
    }

    private JsonElement followDynamics(Call c) {
        String who = c.str(0).isEmpty() ? c.code() : c.str(0);
        List<String> codes = follows(who, true);
        List<JsonObject> rows = st.all("Dynamic", x -> codes.contains(Store.str(x.get("UserCode"))) && Store.num(x.get("IsPublic")) == 0);
        Collections.reverse(rows);
        return page(c, 1, rows);
    }

    private JsonElement comment(Call c, boolean reply) {
        c.code();
        JsonObject parent = st.byId(reply ? "Comment" : "Dynamic", c.num(0));
        if (parent == null) {
            throw new Fail("Not found");
        }
        int dynamicId = reply ? Store.num(parent.get("DynamicId")) : c.num(0);
        JsonObject rec = add("Comment", obj("DynamicId", dynamicId, "ParentCommentId", reply ? c.num(0) : 0,
                "Contents", c.str(1), "ToCode", parent.get("UserCode"), "IsRead", 0, "TotalThumbs", 0, "IsThumb", 0,
                "Replys", new JsonArray()), c);
        rec.addProperty("UserName", Store.str(rec.get("Name")));
        JsonObject top = parent;
        while (reply && Store.num(top.get("ParentCommentId")) != 0) {
            top = st.byId("Comment", Store.num(top.get("ParentCommentId")));
        }
        if (reply) {
            top.getAsJsonArray("Replys").add(rec.deepCopy());
        }
        bump("Dynamic", dynamicId, "TotalComments", 1);
        JsonObject answer = meritResult(Store.num(rec.get("Id")), 0);
        answer.add("RObject", rec.deepCopy());
        answer.getAsJsonObject("RObject").addProperty("IsMy", 1);
        return answer;
    }

    private JsonElement thumb(Call c, String table) {
        String code = c.code();
        JsonObject target = st.byId(table, c.num(0));
        if (target == null) {
            throw new Fail("Not found");
        }
        Predicate<JsonObject> mine = x -> owned(code).test(x) && Store.num(x.get("TargetId")) == c.num(0)
                && Store.str(x.get("Kind")).equals(table);
        st.remove("Thumb", mine);
        if (c.num(1) != 0) {
            JsonObject rec = add("Thumb", obj("TargetId", c.num(0), "Kind", table, "ToCode", target.get("UserCode"), "IsRead", 0,
                    "DynamicId", table.equals("Dynamic") ? c.num(0) : Store.num(target.get("DynamicId"))), c);
            rec.addProperty("UserName", Store.str(rec.get("Name")));
        }
        target.addProperty("TotalThumbs", st.all("Thumb", x -> Store.num(x.get("TargetId")) == c.num(0)
                && Store.str(x.get("Kind")).equals(table)).size());
        return TRUE;
    }

    private JsonElement notRead(Call c) {
        String code = c.code();
        Predicate<JsonObject> toMe = x -> Store.str(x.get("ToCode")).equals(code) && Store.num(x.get("IsRead")) == 0;
        return obj("DynamicNotReadNums", st.all("Comment", toMe).size(), "DynamicThumbLogNotNums", st.all("Thumb", toMe).size());
    }

    /** Comments, thumbs or shares that reached the user's dynamics; they count as read once listed. */
    private JsonElement unread(Call c, String kind) {
        String code = c.code();
        List<JsonObject> rows;
        if (kind.equals("Shared")) {
            rows = st.all("ShareLog", x -> Store.str(x.get("Kind")).equals("Dynamic")
                    && code.equals(Store.str(ownerOf("Dynamic", Store.num(x.get("ItemId"))))));
        } else {
            rows = st.all(kind, x -> Store.str(x.get("ToCode")).equals(code));
        }
        Collections.reverse(rows);
        rows.forEach(x -> x.addProperty("IsRead", 1));
        return page(c, 0, rows);
    }

    private JsonElement ownerOf(String table, int id) {
        JsonObject r = st.byId(table, id);
        return r == null ? null : r.get("UserCode");
    }

    // ---- group practice sessions (Meditation) ----

    private JsonObject meditationOr404(int id) {
        JsonObject m = st.byId("Meditation", id);
        return m == null ? fail("This practice session does not exist") : m;
    }

    private List<JsonObject> members(int id) {
        return st.all("MedUser", x -> Store.num(x.get("MeditationId")) == id);
    }

    private JsonObject memberOf(int id, String code) {
        return code == null ? null : st.first("MedUser", x -> Store.num(x.get("MeditationId")) == id && owned(code).test(x));
    }

    private JsonObject refresh(JsonObject m, String viewer) {
        int id = Store.num(m.get("Id"));
        List<JsonObject> all = members(id);
        List<JsonObject> top = new ArrayList<>(all);
        top.sort(Comparator.comparingInt((JsonObject x) -> Store.num(x.get("TodayTimes"))).reversed());
        return obj("UserClassId", userClass(m, viewer), "SadhanaStatus", Store.num(m.get("SadhanaStatus")),
                "HdTotalNums", Store.num(m.get("HdTotalNums")),
                "OnlineUsers", all.stream().filter(x -> Store.num(x.get("Online")) == 1).count(),
                "FollowUsers", all.stream().filter(x -> Store.num(x.get("Follow")) == 1).count(),
                "ListTopUser", Store.array(top.subList(0, Math.min(3, top.size()))));
    }

    /** The app's class of a user in a session: 1 its maker, 2 an admin, 0 a follower, -1 anyone else, -4 muted. */
    private int userClass(JsonObject m, String code) {
        JsonObject me = memberOf(Store.num(m.get("Id")), code);
        return code != null && code.equals(Store.str(m.get("Code"))) ? 1 : me == null ? -1
                : Store.str(me.get("ForbidTime")).compareTo(Store.now()) > 0 ? -4
                : Store.num(me.get("ManagerType")) == 1 ? 2 : Store.num(me.get("Follow")) == 1 ? 0 : -1;
    }

    private JsonElement meditation(Call c) {
        JsonObject m = meditationOr404(c.num(0)).deepCopy();
        for (String f : new String[]{"TypeId", "PersonsLimit", "TargetNums", "TotalTargetNums", "UserLimitType", "UserLimitNums", "Status"}) {
            m.addProperty(f, Store.num(m.get(f)));
        }
        for (String f : new String[]{"Title", "BgUrl", "StartTime", "BuddhaMantra", "Code", "Name", "FaceImageCode"}) {
            m.addProperty(f, Store.str(m.get(f)));
        }
        m.addProperty("SysCurrentTime", Store.now());
        m.add("RefreshData", refresh(m, c.userCode()));
        return m;
    }

    private JsonElement finishData(Call c) {
        JsonObject m = meditationOr404(c.num(0));
        JsonObject me = memberOf(c.num(0), c.userCode());
        return obj("CurTotalNums", Store.num(m.get("HdTotalNums")), "MyTimes", me == null ? 0 : Store.num(me.get("TotalTimes")),
                "TargetNums", Store.num(m.get("TargetNums")), "TotalTargetNums", Store.num(m.get("TotalTargetNums")));
    }

    /** The signed-in user's membership row of a session (made when asked to). */
    private JsonObject member(Call c, boolean make) {
        JsonObject m = meditationOr404(c.num(0));
        String code = c.code();
        JsonObject row = memberOf(c.num(0), code);
        if (row == null && make) {
            if (Store.num(m.get("Status")) == 2) {
                throw new Fail("This practice session has ended");
            }
            boolean maker = code.equals(Store.str(m.get("UserCode")));
            row = add("MedUser", obj("MeditationId", c.num(0), "ManagerType", maker ? 2 : 0, "GroupClassId", maker ? 100 : 900,
                    "GroupId", c.num(0), "Online", 0, "Follow", 0, "TodayTimes", 0, "TotalTimes", 0, "Day", Store.today()), c);
        }
        return row;
    }

    private JsonElement leave(Call c) {
        meditationOr404(c.num(0));
        JsonObject row = memberOf(c.num(0), c.userCode());
        if (row != null) {
            row.addProperty("Online", 0);
        }
        return TRUE;
    }

    private JsonElement enter(Call c) {
        JsonObject m = meditationOr404(c.num(0));
        if (c.userCode() == null) {
            return TRUE;
        }
        long online = members(c.num(0)).stream().filter(x -> Store.num(x.get("Online")) == 1).count();
        int limit = Store.num(m.get("PersonsLimit"));
        JsonObject row = member(c, true);
        if (Store.num(row.get("Online")) == 0 && limit > 0 && online >= limit) {
            throw new Fail("This practice session is full");
        }
        row.addProperty("Online", 1);
        online = members(c.num(0)).stream().filter(x -> Store.num(x.get("Online")) == 1).count();
        m.addProperty("OnlineUsers", online);
        m.addProperty("MaxUsers", Math.max(Store.num(m.get("MaxUsers")), (int) online));
        return TRUE;
    }

    /**
     * A sign-up for a temple activity (the form's JSON), also a booking made for someone (WriteInformation): kept
     * for the user's list of sign-ups and counted on the activity; the activity's price (fen) is paid from the
     * balance ("Your balance is not enough" else). ResultMsg "Success" is what WriteInformation reads as booked.
     */
    private JsonElement orderActivity(Call c) {
        c.code();
        JsonObject form = JsonParser.parseString(c.str(0)).getAsJsonObject();
        JsonObject active = st.byId("TempleActive", Store.num(form.get("ActivetyId")));
        if (active == null) {
            throw new Fail("This activity does not exist");
        }
        int limit = Store.num(active.get("PersonLimit"));
        if (limit > 0 && Store.num(active.get("SignUpNums")) >= limit) {
            throw new Fail("This activity is full");
        }
        int price = Math.max(0, Store.num(active.get("Price")));
        if (price > 0) {
            server.spend(c.code(), price);
        }
        JsonObject order = form.deepCopy();
        order.addProperty("ActiveId", Store.num(active.get("Id")));
        for (String f : new String[]{"Title", "PicUrl", "BeginTime", "EndTime"}) {
            order.add(f, Store.orNull(active.get(f)));
        }
        order.addProperty("OrderTime", Store.now());
        order.addProperty("ConsumeMoney", price);
        add("ActiveOrder", order, c);
        Store.add(active, "SignUpNums", 1);
        return obj("ResultCode", 0, "ResultMsg", "Success", "ConsumeId", Store.num(order.get("Id")), "ConsumeMoney", price, "MeritValue", 0);
    }

    /** The id of the last live message of each kind, session and device that the device has had. */
    private final Map<String, Integer> liveSeen = new TreeMap<>();

    /** A session's live messages (compere's or chat) that this device has not had yet, oldest first. */
    private JsonElement liveSince(Call c, String kind) {
        int group = c.num(0);
        String key = kind + ":" + group + ":" + c.str(1);
        int seen = liveSeen.getOrDefault(key, 0);
        List<JsonObject> rows = st.all("LiveMsg", x -> Store.num(x.get("GroupId")) == group
                && kind.equals(Store.str(x.get("Kind"))) && Store.num(x.get("Id")) > seen);
        rows.sort(Comparator.comparingInt(x -> Store.num(x.get("Id"))));
        JsonObject m = st.byId("Meditation", group);
        for (JsonObject row : rows) {
            if (m != null && !row.has("UserClassId")) {
                row.addProperty("UserClassId", userClass(m, Store.str(row.get("SendCode"))));
            }
        }
        if (!rows.isEmpty()) {
            liveSeen.put(key, Store.num(rows.get(rows.size() - 1).get("Id")));
        }
        return Store.array(rows);
    }

    /** The private chat messages (Chat.SendMsg) to the signed-in user not yet fetched, oldest first; each goes once. */
    private JsonElement newChat(Call c) {
        String code = c.code();
        List<JsonObject> rows = st.all("ChatMsg", x -> Store.str(x.get("ToCode")).equals(code) && !x.has("Fetched"));
        rows.sort(Comparator.comparingInt(x -> Store.num(x.get("Id"))));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("Fetched", 1);
            JsonObject m = row.deepCopy();
            m.add("SendTime", row.get("CreateTime"));
            out.add(m);
        }
        return out;
    }

    /** The signed-in user's role in a chat group, or in a session (its GroupId): 100 owner, 200 admin, 900 member. */
    private JsonElement groupClass(Call c) {
        String code = c.code();
        JsonObject g = st.first("GroupUser", x -> Store.num(x.get("GroupId")) == c.num(0) && owned(code).test(x));
        JsonObject m = g != null ? g : st.first("MedUser", x -> Store.num(x.get("GroupId")) == c.num(0) && owned(code).test(x));
        return m == null ? JsonNull.INSTANCE : m.get("GroupClassId");
    }

    /** The session's maker makes a member an admin (1) or takes it back (0). */
    private JsonElement setAdmin(Call c) {
        JsonObject m = meditationOr404(c.num(1));
        if (!c.code().equals(Store.str(m.get("UserCode")))) {
            throw new Fail("Only the session's host can choose admins");
        }
        JsonObject row = memberOf(c.num(1), c.str(0));
        if (row == null) {
            throw new Fail("Not found");
        }
        row.addProperty("ManagerType", c.num(2) == 0 ? 0 : 1);
        row.addProperty("GroupClassId", c.num(2) == 0 ? 900 : 200);
        return TRUE;
    }

    private JsonElement followMeditation(Call c, int on) {
        member(c, true).addProperty("Follow", on);
        return num((int) members(c.num(0)).stream().filter(x -> Store.num(x.get("Follow")) == 1).count());
    }

    private JsonElement meditationCount(Call c, String today, String total, String sessionTotal) {
        JsonObject row = member(c, true);
        int n = c.num(1);
        if (!Store.str(row.get("Day")).equals(Store.today())) {
            row.addProperty("Day", Store.today());
            row.addProperty("TodayTimes", 0);
            row.addProperty("TodaySit", 0);
        }
        Store.add(row, today, n);
        Store.add(row, total, n);
        Store.add(meditationOr404(c.num(0)), sessionTotal, n);
        return TRUE;
    }

    private JsonElement myMeditations(Call c, Predicate<JsonObject> which) {
        String code = c.code();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.all("MedUser", x -> owned(code).test(x) && which.test(x))) {
            JsonObject med = st.byId("Meditation", Store.num(m.get("MeditationId")));
            if (med != null) {
                rows.add(med);
            }
        }
        Collections.reverse(rows);
        return page(c, 0, rows);
    }

    private JsonElement leaveLogs(Call c) {
        String code = c.code();
        List<String> ids = List.of(c.str(0).split("\\s*,\\s*"));
        st.remove("MedUser", x -> owned(code).test(x) && ids.contains(Store.str(x.get("MeditationId"))));
        return new JsonArray();
    }

    private JsonElement invite(Call c) {
        JsonObject m = meditationOr404(c.num(0));
        int sent = 0;
        for (String to : c.str(1).split("\\s*,\\s*")) {
            // the lists send user codes; a guest typed by hand is found by phone number or by name
            JsonObject u = account(to);
            if (u == null) {
                u = st.first("User", x -> !to.isEmpty() && Store.str(x.get("Name")).equalsIgnoreCase(to));
            }
            if (u != null) {
                message(c, Store.str(u.get("Code")), 2, Store.str(m.get("Id")), "Join the practice session \"" + Store.str(m.get("Title")) + "\"");
                sent++;
            }
        }
        if (sent == 0) {
            throw new Fail("No user with that id");
        }
        return TRUE;
    }

    // ---- lessons (personal practice plans) ----

    private JsonObject myLesson(Call c, int id) {
        String code = c.code();
        List<JsonObject> mine = st.all("Lesson", owned(code));
        JsonObject l = id > 0 ? st.first("Lesson", x -> owned(code).test(x) && Store.num(x.get("Id")) == id)
                : mine.isEmpty() ? null : mine.get(mine.size() - 1);
        return l == null ? fail("Not found") : l;
    }

    private List<JsonObject> items(JsonObject lesson) {
        int id = Store.num(lesson.get("Id"));
        return st.all("LessonItem", x -> Store.num(x.get("LessonId")) == id);
    }

    private List<JsonObject> itemsWhere(Call c, Predicate<JsonObject> p) {
        String code = c.code();
        return st.all("LessonItem", x -> owned(code).test(x) && p.test(x));
    }

    private boolean done(JsonObject item, String day) {
        int id = Store.num(item.get("Id"));
        return st.first("LessonDone", x -> Store.num(x.get("ItemId")) == id && Store.str(x.get("Day")).equals(day)) != null;
    }

    /** MyWork rows of a user's lessons (only the public ones for other users). */
    private List<JsonObject> lessonRows(String code, boolean publicOnly) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : st.all("Lesson", x -> owned(code).test(x) && (!publicOnly || Store.num(x.get("IsPublic")) == 1))) {
            List<JsonObject> items = items(l);
            List<String> names = new ArrayList<>();
            items.forEach(i -> names.add(Store.str(i.get("ItemName"))));
            rows.add(obj("Id", l.get("Id"), "LessonName", l.get("LessonName"), "ItemTotal", items.size(),
                    "FinishItemTotal", items.stream().filter(i -> done(i, Store.today())).count(),
                    "ItemNameList", String.join(",", names), "Code", l.get("Code"), "Name", l.get("Name")));
        }
        Collections.reverse(rows);
        return rows;
    }

    private JsonObject logs(JsonObject lesson, String day) {
        List<JsonObject> items = items(lesson);
        JsonArray logs = new JsonArray();
        int finished = 0;
        for (JsonObject i : items) {
            boolean d = done(i, day);
            finished += d ? 1 : 0;
            logs.add(obj("ItemName", i.get("ItemName"), "IsFinish", d ? 1 : 0, "TypeId", Store.num(i.get("TypeId")),
                    "RId", Store.num(i.get("RId")), "ItemId", i.get("Id"), "RObj", Store.str(i.get("RObj"))));
        }
        return obj("ItemTotal", items.size(), "FinishItemTotal", finished, "Logs", logs);
    }

    private JsonElement lesson(Call c) {
        JsonObject l;
        try {
            l = myLesson(c, c.num(0));
        } catch (Fail f) {
            if (c.num(0) > 0) {
                throw f;
            }
            return JsonNull.INSTANCE;
        }
        int id = Store.num(l.get("Id"));
        Set<String> days = new HashSet<>();
        st.all("LessonDone", x -> Store.num(x.get("LessonId")) == id).forEach(x -> days.add(Store.str(x.get("Day"))));
        JsonObject o = logs(l, Store.today());
        o.add("Id", l.get("Id"));
        o.addProperty("LessonName", Store.str(l.get("LessonName")));
        o.addProperty("StartTime", Store.str(l.get("CreateTime")));
        o.addProperty("ContinueDays", streak(days, LocalDate.now()));
        o.addProperty("IsGetReward", st.first("LessonReward", x -> Store.num(x.get("LessonId")) == id
                && Store.str(x.get("Day")).equals(Store.today())) != null ? 1 : 0);
        return o;
    }

    private JsonElement lessonDay(Call c) {
        String day = c.str(1).length() >= 10 ? c.str(1).substring(0, 10) : Store.today();
        JsonObject l = myLesson(c, c.num(0));
        // no day before the lesson was made
        return day.compareTo(Store.str(l.get("CreateTime"))) < 0 && !Store.str(l.get("CreateTime")).startsWith(day)
                ? obj("ItemTotal", 0, "FinishItemTotal", 0, "Logs", new JsonArray()) : logs(l, day);
    }

    /** The works a lesson call sends: a JSON array of {ItemName, IsFinish, RId, TypeId, ItemId}. */
    private static List<JsonObject> works(String json) {
        List<JsonObject> out = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(json);
            for (JsonElement w : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
                out.add(w.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            throw new Fail("Bad lesson items");
        }
        return out;
    }

    private void addItems(JsonObject lesson, List<JsonObject> works) {
        for (JsonObject w : works) {
            st.insert("LessonItem", obj("LessonId", lesson.get("Id"), "UserCode", lesson.get("UserCode"), "ItemName", w.get("ItemName"),
                    "TypeId", Store.num(w.get("TypeId")), "RId", Store.num(w.get("RId")), "RObj", w.has("RObj") ? w.get("RObj") : null));
        }
    }

    /** The day's reward of a lesson (merit 2), claimed once all its items are done that day; once a day. */
    private JsonElement claimLesson(Call c, JsonObject lesson) {
        String code = c.code(), day = Store.today();
        int id = Store.num(lesson.get("Id"));
        if (!items(lesson).stream().allMatch(i -> done(i, day))) {
            throw new Fail("Finish every item of the lesson first");
        }
        if (st.first("LessonReward", x -> Store.num(x.get("LessonId")) == id && Store.str(x.get("Day")).equals(day)) != null) {
            return meritResult(id, 0);
        }
        st.insert("LessonReward", obj("LessonId", id, "Day", day, "UserCode", code));
        merit(code, 2, c.method);
        return meritResult(id, 2);
    }

    /** Practices that tick the items of that kind in the user's lessons (item TypeId as WorkDetailsAdapter opens them). */
    private static final Map<String, Integer> LESSON_PRACTICE = Map.of("MyPray.PostTribute", 1, "MyPray.PostTributeList", 1,
            "ChantBuddha.PostChantBuddha", 2, "SitInMeditation.Post", 3, "ReleasePool.PostNew", 4, "ReleasePool.PostV2", 4,
            "Dynamics.PostDynamicV2", 7, "Dynamics.PostDynamicByShareV2", 7);

    private void practiceDone(String code, String method) {
        Integer type = LESSON_PRACTICE.get(method);
        String day = Store.today();
        if (type != null) {
            st.all("LessonItem", x -> owned(code).test(x) && Store.num(x.get("TypeId")) == type && !done(x, day)).forEach(i ->
                    st.insert("LessonDone", obj("UserCode", code, "ItemId", i.get("Id"), "LessonId", i.get("LessonId"), "Day", day)));
        }
    }

    private JsonElement saveLesson(Call c) {
        String code = c.code();
        List<JsonObject> works = works(c.str(3));
        int wanted = c.num(1) > 0 ? c.num(1) : c.num(0);
        JsonObject l = st.first("Lesson", x -> owned(code).test(x) && Store.num(x.get("Id")) == wanted);
        if (l == null) {
            l = add("Lesson", obj("LessonName", "Lesson " + (st.all("Lesson", owned(code)).size() + 1), "IsPublic", 0), c);
        } else {
            int id = Store.num(l.get("Id"));
            st.remove("LessonItem", x -> Store.num(x.get("LessonId")) == id);
        }
        addItems(l, works);
        return meritResult(Store.num(l.get("Id")), 0);
    }

    private JsonElement replaceItem(Call c) {
        List<JsonObject> item = itemsWhere(c, x -> Store.num(x.get("Id")) == c.num(0));
        List<JsonObject> works = works(c.str(1));
        if (item.isEmpty() || works.isEmpty()) {
            throw new Fail("Not found");
        }
        JsonObject w = works.get(0);
        item.get(0).add("ItemName", w.get("ItemName"));
        item.get(0).addProperty("TypeId", Store.num(w.get("TypeId")));
        item.get(0).addProperty("RId", Store.num(w.get("RId")));
        return TRUE;
    }

    private JsonElement finishItems(Call c, List<JsonObject> items, int merit) {
        String code = c.code();
        if (items.isEmpty()) {
            throw new Fail("Not found");
        }
        String day = Store.today();
        int added = 0;
        for (JsonObject i : items) {
            if (!done(i, day)) {
                st.insert("LessonDone", obj("UserCode", code, "ItemId", i.get("Id"), "LessonId", i.get("LessonId"), "Day", day));
                added++;
            }
        }
        int m = added > 0 ? merit : 0;
        if (m > 0) {
            merit(code, m, c.method);
        }
        return meritResult(Store.num(items.get(0).get("LessonId")), m);
    }

    private JsonElement copyLesson(Call c) {
        c.code();
        JsonObject src = st.byId("Lesson", c.num(0));
        if (src == null || Store.num(src.get("IsPublic")) != 1) {
            throw new Fail("Not found");
        }
        JsonObject l = add("Lesson", obj("LessonName", src.get("LessonName"), "IsPublic", 0), c);
        List<JsonObject> works = new ArrayList<>();
        items(src).forEach(i -> works.add(i.deepCopy()));
        addItems(l, works);
        return meritResult(Store.num(l.get("Id")), 0);
    }

    private JsonElement copyItem(Call c) {
        JsonObject item = st.byId("LessonItem", c.num(0));
        if (item == null) {
            throw new Fail("Not found");
        }
        addItems(myLesson(c, c.num(1)), List.of(item.deepCopy()));
        return TRUE;
    }

    // ---- reading lists, collections, offerings ----

    private JsonElement dayPush() {
        List<JsonObject> all = st.table("DayPush");
        return all.isEmpty() ? JsonNull.INSTANCE : all.get(LocalDate.now().getDayOfYear() % all.size()).deepCopy();
    }

    private JsonElement shelf(Call c) {
        String code = c.code();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : st.all("Shelf", owned(code))) {
            JsonObject b = st.byId("Book", Store.num(s.get("BookId")));
            if (b != null) {
                rows.add(b);
            }
        }
        Collections.reverse(rows);
        return page(c, 0, rows);
    }

    private JsonElement collect(Call c, String table, int type) {
        String code = c.code();
        JsonObject item = st.byId(table, c.num(0));
        if (item == null) {
            throw new Fail("Not found");
        }
        st.remove("Collection", x -> owned(code).test(x) && Store.num(x.get("OtherId")) == c.num(0) && Store.num(x.get("TypeId")) == type);
        add("Collection", obj("OtherId", c.num(0), "TypeId", type, "Title", item.get("Title"), "Contents", item.get("Contents")), c);
        return TRUE;
    }

    private JsonElement tribute(Call c, int buddha, int tributeId, String begin, String end, String extraField, int extra) {
        String code = c.code();
        JsonObject t = st.byId("Tribute", tributeId);
        int m = t == null ? 1 : Math.max(1, Store.num(t.get("MeritValue")));
        add("TributeLog", obj("BuddhaId", buddha, "TributeId", tributeId, "BeginTime", begin, "EndTime", end, extraField, extra), c);
        if (buddha > 0 && st.first("MyBuddha", x -> owned(code).test(x) && Store.num(x.get("BuddhaId")) == buddha) == null) {
            add("MyBuddha", obj("BuddhaId", buddha, "Order", st.all("MyBuddha", owned(code)).size() + 1), c);
        }
        merit(code, m, c.method);
        JsonObject r = meritResult(extra, m);
        r.addProperty(extraField, extra);
        return r;
    }

    private JsonElement tributeList(Call c) {
        JsonElement list;
        try {
            list = JsonParser.parseString(c.str(0));
        } catch (RuntimeException e) {
            throw new Fail("Bad offering list");
        }
        for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            tribute(c, Store.num(t.get("BuddhaId")), Store.num(t.get("TributeId")), Store.str(t.get("BeginTime")),
                    Store.str(t.get("EndTime")), "OpId", 0);
        }
        return TRUE;
    }

    // ---- memorial halls: the keeper (family group class 100), members who joined (900), offerings ----

    private JsonObject hallOr404(int id) {
        JsonObject h = st.byId("Hall", id);
        return h == null ? fail("Not found") : h;
    }

    /** The viewer's place in a hall's family group: 100 keeper, 900 member, 0 none. */
    private int hallRole(JsonObject h, String code) {
        int id = Store.num(h.get("Id"));
        return code == null ? 0 : code.equals(Store.str(h.get("UserCode"))) ? 100
                : st.first("HallUser", x -> Store.num(x.get("HallId")) == id && owned(code).test(x)) != null ? 900 : 0;
    }

    private JsonObject hallView(JsonObject h, String code) {
        JsonObject v = h.deepCopy();
        v.addProperty("GroupClassId", hallRole(h, code));
        v.addProperty("UserNums", hallUsers(Store.num(h.get("Id")), code).size());
        return v;
    }

    /** The halls the user keeps or joined, newest first. */
    private JsonElement myHalls(Call c) {
        String code = c.code();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : st.all("Hall", h -> hallRole(h, code) > 0)) {
            rows.add(0, hallView(h, code));
        }
        return page(c, 0, rows);
    }

    /** A hall's family group: the keeper first, then the members in the order they joined. */
    private List<JsonObject> hallUsers(int hall, String viewer) {
        JsonObject h = st.byId("Hall", hall);
        List<JsonObject> rows = new ArrayList<>();
        if (h == null) {
            return rows;
        }
        int me = hallRole(h, viewer);
        if (h.has("UserCode")) {
            rows.add(obj("Id", 0, "HallId", hall, "Code", h.get("UserCode"), "Name", h.get("Name"), "FaceImageCode", h.get("FaceImageCode"),
                    "RelationMemo", h.get("RelationMemo"), "GroupClassId", 100, "CreateTime", h.get("CreateTime"), "Status", 1));
        }
        for (JsonObject u : st.all("HallUser", x -> Store.num(x.get("HallId")) == hall)) {
            JsonObject row = u.deepCopy();
            row.add("Code", u.get("UserCode"));
            rows.add(row);
        }
        rows.forEach(r -> r.addProperty("MeGroupClassId", me));
        return rows;
    }

    /** Joining a hall's family group ([hall, relationship, 0]); -2 as the third value leaves it. */
    private JsonElement joinHall(Call c) {
        String code = c.code();
        JsonObject h = hallOr404(c.num(0));
        int role = hallRole(h, code);
        if (c.num(2) == -2) {
            if (role != 900) {
                throw new Fail("You are not in this family group");
            }
            return num(st.remove("HallUser", x -> Store.num(x.get("HallId")) == c.num(0) && owned(code).test(x)));
        }
        if (role != 0) {
            throw new Fail(role == 100 ? "This is your own hall" : "You are already in this family group");
        }
        JsonObject row = add("HallUser", obj("HallId", c.num(0), "HallName", hallName(h), "RelationMemo", c.str(1), "GroupClassId", 900,
                "Status", 1), c);
        return num(Store.num(row.get("Id")));
    }

    /** The keeper's changes ([hall, member code, class, relationship, op]): -3 removes a member, -5 dissolves the group. */
    private JsonElement editHallGroup(Call c) {
        JsonObject h = hallOr404(c.num(0));
        if (hallRole(h, c.code()) != 100) {
            throw new Fail("Only the hall's keeper can change its family group");
        }
        int op = c.num(4);
        if (op != -3 && op != -5) {
            throw new Fail("Unknown change");
        }
        int n = st.remove("HallUser", x -> Store.num(x.get("HallId")) == c.num(0)
                && (op == -5 || Store.str(x.get("UserCode")).equals(c.str(1))));
        if (op == -3 && n == 0) {
            throw new Fail("Not found");
        }
        return num(1);
    }

    /** What the app writes of a hall (a JSON text): not the counts, keeper, state or times the server keeps. */
    private static JsonObject hallFields(JsonObject from, JsonObject to) {
        if (from == null) {
            throw new Fail("Bad hall");
        }
        Set<String> kept = Set.of("Id", "CreateTime", "UpdateTime", "WorshipNums", "UserNums", "GroupClassId", "Status", "TotalClick",
                "UserCode", "Code", "Name", "FaceImageCode", "Sex");
        from.entrySet().forEach(e -> {
            if (!kept.contains(e.getKey())) {
                to.add(e.getKey(), e.getValue());
            }
        });
        return to;
    }

    /** The keeper's edit ([hall, JSON text]). */
    private JsonElement updateHall(Call c) {
        JsonObject h = hallOr404(c.num(0));
        if (hallRole(h, c.code()) != 100) {
            throw new Fail("Only the hall's keeper can change it");
        }
        hallFields(c.object(1), h).addProperty("UpdateTime", Store.now());
        return num(c.num(0));
    }

    private static String hallName(JsonObject h) {
        String name = Store.str(h.get("HallName"));
        JsonElement dead = h.get("Dead1");
        return name.isEmpty() && dead != null && dead.isJsonObject() ? Store.str(dead.getAsJsonObject().get("UserName")) : name;
    }

    /**
     * An offering in a hall ([hall, tribute, count or lamp days]), paid in coupons (100 fen each) from the balance: a
     * tribute at its price per piece, a lamp by the day with the discounts the app shows for 30, 49 and 365 days.
     * It stays in the hall for the tribute's Duration in minutes, a lamp for its days.
     */
    private JsonElement offerInHall(Call c) {
        String code = c.code();
        JsonObject h = hallOr404(c.num(0));
        JsonObject t = st.byId("Tribute", c.num(1));
        if (t == null) {
            throw new Fail("Not found");
        }
        int type = Store.num(t.get("TributeTypeId")), price = Store.num(t.get("Price")), n = Math.max(1, c.num(2));
        double off = n >= 365 ? 0.597 : n >= 49 ? 0.8 : n >= 30 ? 0.9 : 1;
        int coupons = type != 14 ? price / 100 * n : off == 1 ? price * n / 100 : (int) Math.ceil(price * n * off / 100);
        if (server.balance(code) < coupons * 100) {
            throw new Fail("用户余额不足: your balance is not enough");
        }
        server.spend(code, coupons * 100);
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        String end = (type == 14 ? now.plusDays(n) : now.plusMinutes(Math.max(1, Store.num(t.get("Duration"))))).format(Store.TIME);
        if (coupons > 0) {
            add("Consume", obj("ConsumeTypeId", t.get("ConsumeTypeId"), "ConsumeMoney", coupons * 100, "ConsumeNums", n,
                    "ConsumeItemInfo", t.get("Name")), c);
        }
        JsonObject log = add("HallLog", obj("HallId", h.get("Id"), "HallName", hallName(h), "TributeId", t.get("Id"), "TributeTypeId", type,
                "TributeName", t.get("Name"), "ConsumeNums", n, "CostMoney", coupons * 100, "EndTime", end,
                "Memo", " offered " + Store.str(t.get("Name")) + " for " + hallName(h)), c);
        Store.add(h, "WorshipNums", 1);
        merit(code, Math.max(1, Store.num(t.get("MeritValue"))), c.method);
        return num(Store.num(log.get("Id")));
    }

    /**
     * A hall's offerings ([hall, page, size]; hall 0 = all): the records newest first, and per tribute type the
     * offerings still in place (their count, and the latest one's tribute), all of them and the viewer's own.
     */
    private JsonElement memorialLogs(Call c) {
        int hall = c.num(0);
        String code = c.userCode();
        List<JsonObject> logs = st.all("HallLog", x -> hall <= 0 || Store.num(x.get("HallId")) == hall);
        Collections.reverse(logs);
        String now = Store.now();
        List<JsonObject> shown = new ArrayList<>(logs);
        shown.removeIf(l -> Store.str(l.get("EndTime")).compareTo(now) < 0);
        List<JsonObject> mine = new ArrayList<>(shown);
        mine.removeIf(l -> code == null || !owned(code).test(l));
        return obj("ListMemorialLog", Store.page(logs, c.num(1), c.num(2)).get("Rows"),
                "ListMemorialLogCount", counts(shown, "TributeTypeId"),
                "ListMemorialLogMy", counts(mine, "TributeTypeId"),
                "ListMemorialLogByTributeType", counts(shown, "TributeTypeId"));
    }

    /** Per value of a field (newest first in logs): the number of logs and the newest one's tribute. */
    private static JsonArray counts(List<JsonObject> logs, String by) {
        Map<Integer, Integer> n = new TreeMap<>();
        Map<Integer, JsonElement> latest = new TreeMap<>();
        logs.forEach(l -> {
            n.merge(Store.num(l.get(by)), 1, Integer::sum);
            latest.putIfAbsent(Store.num(l.get(by)), l.get("TributeId"));
        });
        JsonArray out = new JsonArray();
        n.forEach((k, v) -> out.add(obj(by, k, "TributeId", latest.get(k), "TributeNums", v)));
        return out;
    }

    // ---- the two path games: Peifu (a tree grows by daily care) and Qujing (a journey by steps) ----

    private JsonObject game(Call c, String table) {
        String code = c.code();
        JsonObject g = st.first(table, owned(code));
        if (g == null) {
            g = add(table, obj("CurrentStageId", 1, "CurrentAreaId", 1, "ContinueDays", 0, "TotalDays", 0,
                    "CurrentStageDays", 0, "CurrentAreaDays", 0, "FinishTotalTimes", 0, "IsHaveBag", 0, "TotalSteps", 0,
                    "TotalRealSteps", 0, "CurrentAreaTotalSteps", 0, "UpdateTime", ""), c);
        }
        return g;
    }

    /** One day of care: the tree grows a stage after the stage's days; the last stage starts over. */
    private JsonElement peifuDay(Call c) {
        JsonObject g = game(c, "Peifu");
        JsonObject stage = stage("PeifuStage", Store.num(g.get("CurrentStageId")));
        if (Store.str(g.get("UpdateTime")).startsWith(Store.today())) {
            stage.addProperty("MeritValue", 0);
            return obj("ErrMsg", "You have already cared for the tree today", "Data", stage);
        }
        int merit = Math.max(1, Store.num(stage.get("MeritValue")));
        boolean yesterday = Store.str(g.get("UpdateTime")).startsWith(LocalDate.now().minusDays(1).toString());
        g.addProperty("ContinueDays", yesterday ? Store.num(g.get("ContinueDays")) + 1 : 1);
        Store.add(g, "TotalDays", 1);
        Store.add(g, "CurrentStageDays", 1);
        g.addProperty("UpdateTime", Store.now());
        if (Store.num(g.get("CurrentStageDays")) >= Store.num(stage.get("ToNextStageIdDays"))) {
            int next = Store.num(g.get("CurrentStageId")) + 1;
            if (st.first("PeifuStage", x -> Store.num(x.get("StageId")) == next) == null) {
                Store.add(g, "FinishTotalTimes", 1);
                g.addProperty("CurrentStageId", 1);
            } else {
                g.addProperty("CurrentStageId", next);
            }
            g.addProperty("CurrentStageDays", 0);
            g.addProperty("CurrentStageBeginTime", Store.now());
            g.addProperty("IsHaveBag", 1);
            stage = stage("PeifuStage", Store.num(g.get("CurrentStageId")));
        }
        add("PeifuLog", obj("StageId", g.get("CurrentStageId"), "AreaName", stage.get("Contents"), "Steps", 1,
                "Contents", Store.str(me(c).get("Name")) + " cared for the tree of blessings", "CurrentStageId", g.get("CurrentStageId")), c);
        merit(c.code(), merit, c.method);
        stage.addProperty("MeritValue", merit);
        return obj("ErrMsg", "", "Data", stage);
    }

    private JsonObject stage(String table, int id) {
        JsonObject s = st.first(table, x -> Store.num(x.get("StageId")) == id);
        return s == null ? new JsonObject() : s.deepCopy();
    }

    private JsonElement luckyBag(Call c, String table) {
        JsonObject g = game(c, table);
        if (Store.num(g.get("IsHaveBag")) != 1) {
            return new JsonPrimitive("");
        }
        g.addProperty("IsHaveBag", 0);
        merit(c.code(), 3, c.method);
        return new JsonPrimitive("The lucky bag holds 3 merit");
    }

    /** Steps walked: the journey passes to the next area when the area's steps are done. */
    private JsonElement walk(Call c) {
        JsonObject g = game(c, "Qujing");
        // the app reports today's step count each time: only what was walked since the last report counts
        boolean today = Store.str(g.get("UpdateTime")).startsWith(Store.today());
        int before = today ? Store.num(g.get("TodaySteps")) : 0;
        int steps = Math.max(0, c.num(0) - before);
        g.addProperty("TodaySteps", Math.max(before, c.num(0)));
        Store.add(g, "TotalSteps", steps);
        Store.add(g, "TotalRealSteps", steps);
        Store.add(g, "CurrentAreaTotalSteps", steps);
        if (!today) {
            Store.add(g, "TotalDays", 1);
            Store.add(g, "CurrentAreaDays", 1);
        }
        g.addProperty("UpdateTime", Store.now());
        JsonObject area = stage("QujingArea", Store.num(g.get("CurrentAreaId")));
        int merit = 0;
        while (!area.entrySet().isEmpty() && Store.num(g.get("CurrentAreaTotalSteps")) >= Store.num(area.get("Steps"))) {
            Store.add(g, "CurrentAreaTotalSteps", -Store.num(area.get("Steps")));
            merit += Store.num(area.get("MeritValue"));
            int next = Store.num(g.get("CurrentAreaId")) + 1;
            if (st.first("QujingArea", x -> Store.num(x.get("StageId")) == next) == null) {
                Store.add(g, "FinishTotalTimes", 1);
                g.addProperty("CurrentAreaId", 1);
            } else {
                g.addProperty("CurrentAreaId", next);
            }
            g.addProperty("CurrentAreaDays", 0);
            g.addProperty("IsHaveBag", 1);
            area = stage("QujingArea", Store.num(g.get("CurrentAreaId")));
            add("QujingLog", obj("StageId", g.get("CurrentAreaId"), "AreaName", area.get("Contents"), "Steps", steps,
                    "Contents", "reached " + Store.str(area.get("Contents")), "CurrentAreaId", g.get("CurrentAreaId")), c);
        }
        if (merit > 0) {
            merit(c.code(), merit, c.method);
        }
        int need = Store.num(area.get("Steps"));
        return obj("AreaId", g.get("CurrentAreaId"), "Contents", area.get("Contents"), "TotalSteps", g.get("TotalSteps"),
                "CurrentAreaSteps", g.get("CurrentAreaTotalSteps"), "CurrentAreaTotalSteps", g.get("CurrentAreaTotalSteps"),
                "ToNextAreaSteps", Math.max(0, need - Store.num(g.get("CurrentAreaTotalSteps"))),
                "CurrentAreaDays", g.get("CurrentAreaDays"), "CurrentAreaBaseSteps", need, "JiasuSteps", 0, "MeritValue", merit);
    }

    // ---- practice items, release, search, meditation days, sounds ----

    /** The practice items the user keeps (mine) or the others; a user without choices keeps the defaults. */
    private List<JsonObject> practice(Call c, boolean mine) {
        String code = c.userCode();
        List<JsonObject> choices = code == null ? List.of() : st.all("MyPractice", owned(code));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : st.table("PracticeItem")) {
            int type = Store.num(item.get("OperTypeId"));
            JsonObject choice = choices.stream().filter(x -> Store.num(x.get("ItemId")) == type).findFirst().orElse(null);
            boolean kept = choice == null ? Store.num(item.get("Default")) == 1 : Store.num(choice.get("IsUse")) == 1;
            if (kept == mine) {
                JsonObject row = item.deepCopy();
                row.addProperty("MyId", choice == null ? 0 : Store.num(choice.get("Id")));
                out.add(row);
            }
        }
        return out;
    }

    /** The user's chosen practice items, after the month's rank row (OperTypeId 3001) that the figures fill in. */
    private List<JsonObject> myPractice(Call c) {
        List<JsonObject> out = practice(c, true);
        if (c.userCode() != null) {
            out.add(0, obj("Id", 3001, "OperTypeId", 3001, "Title", "This month's rank"));
        }
        return out;
    }

    /** The calls whose merit counts for each practice item (OperTypeId), by method name prefix. */
    private static final Map<Integer, List<String>> PRACTICE_SOURCES = Map.ofEntries(
            Map.entry(1003, List.of("MyPray.PostTribute", "MyPray.PostExcessTribute")),
            Map.entry(1006, List.of("SitInMeditation.", "Meditation.PostSitInMeditationData")),
            Map.entry(1011, List.of("ReleasePool.")), Map.entry(1012, List.of("MyScriptureBook.", "Book.")),
            Map.entry(1014, List.of("ChantBuddha.", "CbLession.", "Meditation.PostChantBuddha")),
            Map.entry(1040, List.of("Light.")), Map.entry(1052, List.of("ExcessLog.")), Map.entry(1054, List.of("BathBuddhaLog.")),
            Map.entry(1056, List.of("UserCapital.PostUserConsume")), Map.entry(1058, List.of("Calendar.")),
            Map.entry(1201, List.of("Lessons.")), Map.entry(1240, List.of("Peifu.")), Map.entry(1250, List.of("Qujing.")),
            Map.entry(1260, List.of("MemorialHall.", "AncestorWorship.")));

    /**
     * The signed-in user's practice figures: per chosen item the merit of the last seven days ("+N" in Contents),
     * the days it was done in them, its total, the last time and the days since; then the month's rank
     * (OperTypeId 3001: Orders = place among all users by this month's merit, TotalMeritValue = that merit).
     */
    private List<JsonObject> practiceFigures(Call c) {
        String code = c.userCode();
        List<JsonObject> out = new ArrayList<>();
        if (code == null) {
            return out;
        }
        String weekStart = LocalDate.now().minusDays(6).toString();
        List<JsonObject> mine = st.all("Merit", owned(code));
        for (JsonObject item : practice(c, true)) {
            int type = Store.num(item.get("OperTypeId"));
            List<String> sources = PRACTICE_SOURCES.getOrDefault(type, List.of());
            List<JsonObject> done = new ArrayList<>(), week = new ArrayList<>();
            Set<String> days = new HashSet<>();
            String last = "";
            for (JsonObject m : mine) {
                String time = Store.str(m.get("CreateTime"));
                if (sources.stream().anyMatch(Store.str(m.get("Source"))::startsWith)) {
                    done.add(m);
                    last = time.compareTo(last) > 0 ? time : last;
                    if (time.compareTo(weekStart) >= 0) {
                        week.add(m);
                        days.add(time.substring(0, 10));
                    }
                }
            }
            JsonObject row = obj("OperTypeId", type, "Orders", Store.num(item.get("Orders")), "Contents", "+" + sum(week, "MeritValue"),
                    "DayNums", days.size(), "TotalMeritValue", sum(done, "MeritValue"), "LastNotDoDays", last.isEmpty() ? 0
                    : (int) java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), LocalDate.now()));
            if (!last.isEmpty()) {
                row.addProperty("LastTime", last);
            }
            out.add(row);
        }
        String monthStart = LocalDate.now().withDayOfMonth(1).toString();
        Map<String, Integer> month = new LinkedHashMap<>();
        for (JsonObject m : st.table("Merit")) {
            if (Store.str(m.get("CreateTime")).compareTo(monthStart) >= 0) {
                month.merge(Store.str(m.get("UserCode")), Store.num(m.get("MeritValue")), Integer::sum);
            }
        }
        int merit = month.getOrDefault(code, 0);
        out.add(obj("OperTypeId", 3001, "Orders", 1 + month.values().stream().filter(v -> v > merit).count(), "TotalMeritValue", merit));
        return out;
    }

    private static final String ONE_FREE_RELEASE = "You have released today: one free release a day";

    private JsonObject freeReleaseToday(String code) {
        return st.first("Release", x -> mineToday(code).test(x) && Store.num(x.get("Price")) <= 0);
    }

    /**
     * Animals set free: "id:count,id:count" with a remark (the merit owner's name); ReleasePoolActivity sends the
     * count the user chose as the second number. Free animals: one release a day (IsCanPost's answer); priced
     * animals are paid from the balance.
     */
    private JsonElement release(Call c) {
        String code = c.code();
        List<String> names = new ArrayList<>();
        int merit = 0, price = 0, n = 0;
        for (String pair : c.str(0).split(",")) {
            String[] p = pair.trim().split(":");
            JsonObject a = p[0].matches("\\d+") ? st.byId("Animal", Integer.parseInt(p[0])) : null;
            int count = p.length > 1 ? Store.num(new JsonPrimitive(p[1])) : 1;
            if (a != null && count > 0) {
                names.add(Store.str(a.get("Name")));
                merit += Store.num(a.get("MeritValue")) * count;
                price += Store.num(a.get("Price")) * count;
                n += count;
            }
        }
        if (n == 0) {
            throw new Fail("Please choose the animals to release");
        }
        if (price <= 0 && freeReleaseToday(code) != null) {
            throw new Fail(ONE_FREE_RELEASE);
        }
        if (price > 0) {
            server.spend(code, price);
        }
        JsonObject rec = add("Release", obj("AnimalName", String.join(", ", names), "Nums", n, "Price", price / n, "Type", 1,
                "Memo", c.str(1), "FeedBackList", new JsonArray()), c);
        merit(code, merit, c.method);
        return meritResult(Store.num(rec.get("Id")), merit);
    }

    private JsonElement searchAll(Call c) {
        String key = c.str(0).trim().toLowerCase();
        JsonObject out = new JsonObject();
        if (key.isEmpty()) {
            return out;
        }
        String[][] groups = {{"2", "Meditation", "Title"}, {"3", "News", "Title"}, {"7", "Temple", "Title"}, {"10", "Sound", "Title"},
                {"11", "Book", "Title"}, {"23", "Dynamic", "Contents"}, {"31", "TempleActive", "Title"}};
        for (String[] g : groups) {
            List<JsonObject> hits = st.all(g[1], x -> Store.str(x.get(g[2])).toLowerCase().contains(key)
                    && (!g[1].equals("Dynamic") || Store.num(x.get("IsPublic")) == 0)
                    && (!g[1].equals("News") || !Store.str(x.get("Status")).equals("0")));
            if (!hits.isEmpty()) {
                out.add(g[0], Store.array(hits.subList(0, Math.min(hits.size(), 10))));
            }
        }
        String code = c.userCode();
        if (code != null) {
            st.insert("SearchLog", obj("UserCode", code, "Scope", "All", "KeyWords", c.str(0).trim()));
        }
        return out;
    }

    /** Seated meditation by day: {CreateTime (the day), Times, TotalDuration, TotalMinutes}. */
    private JsonElement sitDays(Call c) {
        String code = c.code();
        Map<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject s : st.all("SitIn", owned(code))) {
            String t = Store.str(s.get("Time")).length() >= 10 ? Store.str(s.get("Time")) : Store.str(s.get("CreateTime"));
            days.computeIfAbsent(t.substring(0, 10), k -> new ArrayList<>()).add(s);
        }
        // the days of the pages asked for, up to today, have their row too (0 on a day without sittings)
        for (int i = 0; i < Math.max(c.num(0), 1) * c.num(1); i++) {
            days.putIfAbsent(LocalDate.now().minusDays(i).toString(), new ArrayList<>());
        }
        List<JsonObject> rows = new ArrayList<>();
        days.forEach((day, list) -> {
            int seconds = sum(list, "Duration");
            rows.add(obj("CreateTime", day, "Date", day, "Times", list.size(), "TotalDuration", Integer.toString(seconds),
                    "TotalMinutes", Integer.toString(seconds / 60)));
        });
        return page(c, 0, rows);
    }

    private JsonElement sitList(Call c) {
        c.code();
        JsonElement list;
        try {
            list = JsonParser.parseString(c.str(0));
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            add("SitIn", obj("Time", s.get("Time"), "Duration", Store.num(s.get("Duration"))), c);
        }
        return TRUE;
    }

    private JsonElement randomSounds(Call c) {
        List<JsonObject> all = new ArrayList<>(st.table("Sound"));
        Collections.shuffle(all);
        return c.params.size() >= 3 ? page(c, 1, all) : page(c, 0, all);
    }

    private JsonObject sheet(Call c, boolean mine) {
        JsonObject s = st.byId("SoundSheet", c.num(0));
        if (s == null || (mine && !Store.str(s.get("UserCode")).equals(c.code()))) {
            throw new Fail("Not found");
        }
        if (!s.has("SoundIds")) {
            s.add("SoundIds", new JsonArray());
        }
        return s;
    }

    private JsonElement sheetSounds(Call c) {
        JsonArray ids = sheet(c, false).getAsJsonArray("SoundIds");
        List<JsonObject> rows = new ArrayList<>();
        ids.forEach(id -> {
            JsonObject s = st.byId("Sound", Store.num(id));
            if (s != null) {
                rows.add(s);
            }
        });
        return page(c, 1, rows);
    }

    private JsonElement editSheet(Call c, boolean add) {
        JsonObject s = sheet(c, true);
        JsonArray ids = s.getAsJsonArray("SoundIds");
        for (JsonElement id : Rules.ids(c.str(1))) {
            ids.remove(new JsonPrimitive(Store.num(id)));
            if (add && st.byId("Sound", Store.num(id)) != null) {
                ids.add(Store.num(id));
            }
        }
        s.addProperty("TotalSongs", ids.size());
        return TRUE;
    }

    private JsonElement collectedSheets(Call c) {
        String code = c.code();
        List<JsonObject> rows = new ArrayList<>();
        st.all("SheetCollect", owned(code)).forEach(x -> {
            JsonObject s = st.byId("SoundSheet", Store.num(x.get("SheetId")));
            if (s != null) {
                rows.add(s);
            }
        });
        return page(c, 0, rows);
    }

    private JsonElement soundInfo(Call c) {
        String code = c.code();
        return obj("TotalSheets", st.all("SoundSheet", owned(code)).size(), "TotalCollections", st.all("SheetCollect", owned(code)).size());
    }

    /** Auditions and downloads are counted per device (arg 2); the unlock stays off unless paid. */
    private JsonElement soundAction(Call c, String table, String field) {
        bump("Sound", c.num(1), field, 1);
        st.insert(table, obj("SoundId", c.num(1), "DeviceId", c.str(2)));
        return obj("MeritValue", 0, "Status", true);
    }

    private JsonElement soundUnlock(Call c) {
        String device = c.str(0);
        String code = c.userCode();
        int nums = st.all("SoundAudition", x -> Store.str(x.get("DeviceId")).equals(device)).size();
        int today = st.all("SoundDown", x -> Store.str(x.get("DeviceId")).equals(device)
                && Store.str(x.get("CreateTime")).startsWith(Store.today())).size();
        return obj("UnLockStatus", code != null && server.isPaid(code) ? 1 : 0, "Nums", nums, "TotayDownNums", today);
    }

    private JsonElement chatService() {
        String host = "127.0.0.1:" + server.port();
        // the client calls the chat host over https; by this name Config.url points it at the base address, as any named host
        return obj("Http", "localhost:" + server.port(), "Udp", host, "HttpSec", 30, "AliveSec", 60);
    }

    // ---- groups ----

    private JsonElement createGroup(Call c) {
        c.code();
        if (c.str(0).trim().isEmpty()) {
            throw new Fail("Please name the group");
        }
        JsonObject g = add("Group", obj("GroupName", c.str(0).trim(), "Descriptions", c.str(1), "GroupTypeId", 1, "UserNum", 1), c);
        g.add("GroupId", g.get("Id"));
        add("GroupUser", obj("GroupId", g.get("Id"), "GroupClassId", 2, "ManagerType", 2), c);
        return g.deepCopy();
    }

    private JsonElement joinGroup(Call c) {
        String code = c.code();
        JsonObject g = st.byId("Group", c.num(0));
        if (g == null) {
            throw new Fail("This group does not exist");
        }
        if (st.first("GroupUser", x -> owned(code).test(x) && Store.num(x.get("GroupId")) == c.num(0)) == null) {
            add("GroupUser", obj("GroupId", c.num(0), "GroupClassId", 0, "ManagerType", 0), c);
            Store.add(g, "UserNum", 1);
        }
        return TRUE;
    }

    private JsonObject groupOr404(int id) {
        JsonObject g = st.byId("Group", id);
        return g == null ? fail("This group does not exist") : g;
    }

    /** A group as a viewer sees it: IsGroupUser 1 when the viewer is one of its members. */
    private JsonObject seenBy(JsonObject g, String viewer) {
        JsonObject o = g.deepCopy();
        int id = Store.num(g.get("Id"));
        o.addProperty("IsGroupUser", viewer != null && st.first("GroupUser", x -> owned(viewer).test(x)
                && Store.num(x.get("GroupId")) == id) != null ? 1 : 0);
        return o;
    }

    /** Search [key, page, size], the recommended [page, size] or one type's [type, page, size] groups, largest first. */
    private JsonElement groups(Call c) {
        boolean search = c.method.endsWith("SearchGroups");
        boolean byType = c.method.endsWith("ListGroupByType");
        String key = search ? c.str(0).toLowerCase() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : st.table("Group")) {
            if (Store.str(g.get("GroupName")).toLowerCase().contains(key) && (!byType || Store.num(g.get("GroupTypeId")) == c.num(0))) {
                rows.add(seenBy(g, c.userCode()));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject x) -> Store.num(x.get("UserNum"))).reversed());
        return page(c, search || byType ? 1 : 0, rows);
    }

    private JsonElement userGroups(Call c) {
        String code = c.str(0).isEmpty() ? c.code() : c.str(0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.all("GroupUser", owned(code))) {
            JsonObject g = st.byId("Group", Store.num(m.get("GroupId")));
            if (g != null) {
                JsonObject row = g.deepCopy();
                row.addProperty("IsGroupUser", 1);
                rows.add(row);
            }
        }
        return page(c, 1, rows);
    }

    private JsonElement removeGroupUsers(Call c) {
        String code = c.code();
        JsonObject g = st.byId("Group", c.num(1));
        if (g == null || !Store.str(g.get("UserCode")).equals(code)) {
            throw new Fail("Only the group's owner can remove members");
        }
        List<String> codes = List.of(c.str(0).split("\\s*,\\s*"));
        int n = st.remove("GroupUser", x -> Store.num(x.get("GroupId")) == c.num(1) && codes.contains(Store.str(x.get("UserCode")))
                && !Store.str(x.get("UserCode")).equals(code));
        Store.add(g, "UserNum", -n);
        return TRUE;
    }

    // ---- gifts and the balance (only a test's setBalance puts money there) ----

    private JsonElement sendGift(Call c) {
        String code = c.code();
        JsonObject gift = st.byId("Gift", c.num(1));
        if (gift == null) {
            throw new Fail("Not found");
        }
        userOr404(c.str(0));
        int count = Math.max(1, c.num(2));
        int price = Store.num(gift.get("Moneys")) * count;
        server.spend(code, price);
        add("Consume", obj("ConsumeTypeId", 5, "ConsumeMoney", price, "ConsumeNums", count, "ConsumeItemInfo", gift.get("Name")), c);
        JsonObject log = add("GiftLog", obj("ToCode", c.str(0), "GiftId", gift.get("Id"), "GiftName", gift.get("Name"), "Nums", count), c);
        notice(c, c.str(0), 50, " sent you a gift: " + Store.str(gift.get("Name")));
        return num(Store.num(log.get("Id")));
    }

    /** A blessing to a user (listed by User.ListMyRecBless), with a system message that leads to it. */
    private JsonElement bless(Call c) {
        String code = c.code();
        userOr404(c.str(0));
        JsonObject rec = add("RecBless", obj("ToCode", c.str(0), "Contents", c.str(1)), c);
        merit(code, 1, c.method);
        notice(c, c.str(0), 40, " sent you a blessing");
        return num(Store.num(rec.get("Id")));
    }

    /** The teachers who answer questions: list type 5 is all of them, else those of one type id (1001, 1002). */
    private JsonElement masters(Call c) {
        List<JsonObject> rows = st.all("Master", x -> Store.num(x.get("Status")) == 1
                && (c.num(0) == 5 || Store.num(x.get("TypeId")) == c.num(0)));
        return page(c, 1, rows);
    }

    /** The answer log of a paid consultation ([teacher code, consume id]): 0 unless that consume is the user's payment. */
    private JsonElement answerLog(Call c) {
        String code = c.code();
        JsonObject paid = st.first("Consume", x -> owned(code).test(x) && Store.num(x.get("Id")) == c.num(1)
                && Store.num(x.get("ConsumeTypeId")) == 160);
        if (paid == null) {
            return num(0);
        }
        JsonObject log = st.first("AnswerLog", x -> owned(code).test(x) && Store.num(x.get("ConsumeId")) == c.num(1));
        if (log == null) {
            JsonObject from = me(c);
            JsonObject teacher = st.first("Master", x -> Store.str(x.get("Code")).equals(c.str(0)));
            log = add("AnswerLog", obj("ConsumeId", c.num(1), "FromUserCode", code, "FromUserName", from.get("Name"),
                    "FromUserFaceImageCode", from.get("FaceImageCode"), "ToUserCode", c.str(0),
                    "ToUserName", teacher == null ? "" : teacher.get("Name"), "IsReply", 0, "Durations", 0, "Scores", 0,
                    "ScoreDesc", "", "EndTime", java.time.LocalDateTime.now().plusMinutes(30).format(Store.TIME)), c);
        }
        return num(Store.num(log.get("Id")));
    }

    /** A system message (MsgTypeId 1) telling a user what another did; its TypeId says which list it opens. */
    private void notice(Call c, String to, int type, String what) {
        JsonObject from = me(c);
        JsonObject m = obj("UserCode", to, "MsgTypeId", 1, "TypeId", type, "RId", from.get("Code"), "IsRead", 0, "IsOperation", 0,
                "Title", Store.str(from.get("Name")) + what, "Contents", "");
        Rules.author(m, "", from);
        st.insert("SysMessage", m);
    }

    private List<JsonObject> giftTop(String code) {
        List<JsonObject> logs = st.all("GiftLog", x -> Store.str(x.get("ToCode")).equals(code));
        Map<String, Integer> by = new LinkedHashMap<>();
        logs.forEach(l -> by.merge(Store.str(l.get("UserCode")), Store.num(l.get("Nums")), Integer::sum));
        List<JsonObject> out = new ArrayList<>();
        by.forEach((from, n) -> {
            JsonObject u = st.first("User", x -> Store.str(x.get("Code")).equals(from));
            if (u != null) {
                JsonObject row = userRow(u);
                row.addProperty("Nums", n);
                out.add(row);
            }
        });
        out.sort(Comparator.comparingInt((JsonObject x) -> Store.num(x.get("Nums"))).reversed());
        return out;
    }

    private JsonElement capital(Call c) {
        String code = c.code();
        int money = server.balance(code);
        return obj("UserId", 0, "AvailableMoney", money, "TotalMoney", money, "AvailableGiveMoney", 0, "CanDistillMoney", 0,
                "ChargeTotalMoney", 0, "GiveTotalMoney", 0, "LastRechargeLogId", 0, "UpdateTime", Store.now());
    }

    /**
     * Paying from the balance: [consumeTypeId, money, anonymous, wish, count, public, name] (as CapitalPayPresenter.pay
     * and PrizeActivity send them; money in fen).
     */
    private JsonElement consume(Call c) {
        String code = c.code();
        int money = c.num(1);
        if (money <= 0) {
            throw new Fail("Please enter an amount");
        }
        server.spend(code, money);
        JsonObject item = st.first("PayItem", x -> Store.num(x.get("ConsumeTypeId")) == c.num(0));
        JsonObject rec = add("Consume", obj("ConsumeTypeId", c.num(0), "ConsumeTypeName", item == null ? "Payment" : item.get("Title"),
                "ConsumeNums", Math.max(1, c.num(4)), "ConsumeMoney", money, "IsAnonymous", c.num(2), "Memo", c.str(3),
                "WishContent", c.str(3), "IsShowWish", c.num(5), "MeritOwner", c.str(6)), c);
        merit(code, money, c.method);
        return obj("ConsumeId", rec.get("Id"), "ConsumeMoney", money, "ConsumeTypeId", c.num(0), "MeritValue", money,
                "ResultCode", 0, "ResultMsg", "Success");
    }

    /** The user's lamp coupons of one status ([status, page, size]; -1 all, 0 unused, 1 used, 2 expired). */
    private JsonElement lampCoupons(Call c) {
        int status = c.num(0);
        List<JsonObject> rows = st.all("LightCoupon", owned(c.code()));
        for (JsonObject x : rows) {
            if (Store.num(x.get("Status")) == 0 && Store.str(x.get("ExpireTime")).compareTo(Store.now()) < 0) {
                x.addProperty("Status", 2);
            }
        }
        rows.removeIf(x -> status >= 0 && Store.num(x.get("Status")) != status);
        Collections.reverse(rows);
        return page(c, 1, rows);
    }

    /**
     * A lamp order: [payWay, templeId, order JSON, device]. An unused coupon of the user's pays for it and the lamp
     * is lit for the coupon's days; WeChat and Alipay orders (no coupon, renewals) are refused: nothing is paid here.
     * A refusal is an answer with PayResultCode -1, which the app reads as an order that was not made.
     */
    private JsonElement offerLight(Call c) {
        String code = c.code();
        JsonObject order = c.object(2);
        String no = order == null ? "" : Store.str(order.get("CouponNo"));
        JsonObject coupon = no.isEmpty() ? null : st.first("LightCoupon", x -> owned(code).test(x) && Store.str(x.get("CouponNo")).equals(no));
        JsonObject house = order == null ? null : st.byId("LightHouse", Store.num(order.get("LightHouseId")));
        if (coupon == null || house == null || Store.num(coupon.get("Status")) != 0
                || Store.str(coupon.get("ExpireTime")).compareTo(Store.now()) < 0) {
            return obj("PayResultCode", -1, "PayResultMsg", no.isEmpty() ? Rules.PAY_ERROR : "This lamp coupon cannot be used");
        }
        coupon.addProperty("Status", 1);
        coupon.addProperty("UseTime", Store.now());
        java.time.LocalDateTime start = java.time.LocalDateTime.now();
        int days = Store.num(coupon.get("Days"));
        JsonObject rec = add("LightOffer", obj("LightHouseId", house.get("Id"), "BlessTypeId", house.get("Id"), "Buddha", house.get("Title"),
                "PicUrl1", house.get("PicUrl1"), "TempleId", c.num(1), "BlessContents", order.get("BlessContents"),
                "ToUserName", order.get("ToUserName"), "LightCouponNo", no, "CostMoney", 0, "Status", 1,
                "StartTime", start.format(Store.TIME), "EndTime", start.plusDays(days).format(Store.TIME)), c);
        Store.add(house, "UsedLightNums", 1);
        return obj("PayResultCode", 0, "PayResultMsg", "Success", "OtherId", Store.str(rec.get("Id")), "TempleId", c.num(1));
    }

    /**
     * A lucky draw: each draw paid from the balance (PostUserConsumeV2 of consume type 600, what PrizeActivity pays
     * when no ticket is left) gives one draw of a random prize, kept in PrizeLog; with none unused the answer is null.
     */
    private JsonElement prizeDraw(Call c) {
        String code = c.code();
        JsonObject paid = st.first("Consume", x -> owned(code).test(x) && Store.num(x.get("ConsumeTypeId")) == 600 && !x.has("DrawnPrizeId"));
        List<JsonObject> prizes = st.all("Prize", x -> true);
        if (paid == null || prizes.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject p = prizes.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(prizes.size()));
        paid.add("DrawnPrizeId", p.get("Id"));
        add("PrizeLog", obj("PrizeId", p.get("Id"), "Title", p.get("Title"), "LotteryTicketId", 0, "ConsumeId", paid.get("Id")), c);
        return obj("Data", obj("PrizeInfo", obj("Id", p.get("Id"), "Title", p.get("Title"), "PicUrl", p.get("PicUrl"),
                "RequireAddress", Store.num(p.get("RequireAddress")))));
    }

    /** The membership price (fen): the operator's Settings.MemberClassId100. */
    private int memberPrice() {
        return Store.num(server.seed("Settings").getAsJsonObject().get("MemberClassId100"));
    }

    /** Joining: [mobile, classId, public flag]; a year of membership paid from the balance at the member price. */
    private JsonElement applyMember(Call c) {
        JsonObject u = me(c);
        String code = c.code();
        int price = memberPrice();
        if (st.first("Member", owned(code)) != null) {
            return obj("ResultCode", -1, "ResultMsg", "You are already a member");
        }
        if (price <= 0 || server.balance(code) < price) {
            return obj("ResultCode", -1, "ResultMsg", "Your balance is not enough");
        }
        server.spend(code, price);
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        st.insert("Member", obj("UserCode", code, "ClassId", c.num(1), "Mobile", c.str(0), "IsRev", c.num(2),
                "BeginTime", now.format(Store.TIME), "EndTime", now.plusYears(1).format(Store.TIME)));
        u.addProperty("ClassId", c.num(1));
        return obj("ResultCode", 0, "ResultMsg", "Success", "ConsumeMoney", price, "ReduceAvailableMoney", price);
    }

    private JsonElement memberInfo(Call c) {
        String code = c.code();
        JsonObject m = st.first("Member", owned(code));
        return m != null ? m.deepCopy() : server.isPaid(code) ? obj("ClassId", 100, "IsRev", 1) : obj("ClassId", 0, "IsRev", 0);
    }

    /** Renewing adds a year (from the end of the current one) paid from the balance, and keeps a renewal record. */
    private JsonElement renewMember(Call c) {
        String code = c.code();
        JsonObject m = st.first("Member", owned(code));
        int price = memberPrice();
        if (m == null) {
            return obj("ResultCode", -1, "ResultMsg", "You are not a member yet");
        }
        if (server.balance(code) < price) {
            return obj("ResultCode", -1, "ResultMsg", "Your balance is not enough");
        }
        server.spend(code, price);
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        java.time.LocalDateTime end = java.time.LocalDateTime.parse(Store.str(m.get("EndTime")), Store.TIME);
        String until = (end.isAfter(now) ? end : now).plusYears(1).format(Store.TIME);
        m.addProperty("EndTime", until);
        st.insert("MemberRenew", obj("UserCode", code, "BeginTime", now.format(Store.TIME), "EndTime", until, "ConsumeMoney", price,
                "Memo", "One year"));
        return obj("ResultCode", 0, "ResultMsg", "Success", "ConsumeMoney", price, "ReduceAvailableMoney", price);
    }

    /** The daily lamp reward page (…/getRewardNew.html?id=USERCODE): the first visit of a day gives a lamp coupon. */
    String lampRewardPage(String userCode) {
        JsonObject u = account(userCode);
        String text;
        if (u == null) {
            text = "Please sign in first.";
        } else if (st.first("LightCoupon", mineToday(Store.str(u.get("Code")))) != null) {
            text = "You have collected today's lamp coupon. Come back tomorrow.";
        } else {
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            st.insert("LightCoupon", obj("UserCode", u.get("Code"), "CouponNo", "LC" + server.hex(6), "Days", 3,
                    "FromTypeId", 1, "Status", 0, "GetTime", now.format(Store.TIME), "ExpireTime", now.plusDays(7).format(Store.TIME)));
            text = "A lamp coupon for 3 days is yours: light a lamp with it within 7 days.";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Daily lamp reward</title></head><body><p>" + text
                + "</p><button onclick=\"JSObject.jumpToApp()\">My lamp coupons</button></body></html>";
    }
}
