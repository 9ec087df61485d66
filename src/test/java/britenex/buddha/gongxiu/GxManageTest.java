package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.activity.GxManageUserActivity;

/** I6: the host of a session manages its members: makes one an admin, then puts them out. */
public class GxManageTest extends GxTestBase {

    @Test
    public void theHostMakesAMemberAdminThenPutsThemOut() {
        signIn("5550110");
        int id = startSession("Host Hall");
        UserInfo member = signIn("5550111");
        call(AppCallPost.EnterMeditation(id, ""));
        call(AppCallPost.FollowMeditation(id));
        signIn("5550110");

        GxListActivity list = openList();
        GxActivity room = enter(list, "Host Hall");
        click(room, "title_img2");
        waitFor("the host's menu", () -> dialog() != null, 5000);
        click(room, "gcdialog_btn1");
        GongXiuManageActivity manage = follow(room, GongXiuManageActivity.class);
        waitFor("the member", () -> shows(manage, member.getName()), 10000);
        clickInRow(manage, member.getName(), "gx_manager_icon");
        GxManageUserActivity user = follow(manage, GxManageUserActivity.class);
        waitFor("the host's controls", () -> view(user, "gxmanageuser_manage").isShown(), 10000);

        click(user, "gxmanageuser_manage");
        clickText(user, "OK");
        waitFor("admin", () -> view(user, "gxmanageuser_manage").isSelected(), 10000);
        assertEquals("an admin now", 2, classOf("5550111", id));

        click(user, "gxmanageuser_delete");
        waitFor("put out", user::isFinishing, 10000);
        assertEquals("no longer a member", -1, classOf("5550111", id));
        assertTrue(server.calls().contains("Meditation.KickUser"));
    }

    /** A user's class in the session, as the room reads it for them. */
    private int classOf(String phone, int id) {
        signIn(phone);
        Object refresh = ((java.util.Map<?, ?>) call(AppCallPost.GetMeditationV2(id, ""))).get("RefreshData");
        signIn("5550110");
        return ((Number) ((java.util.Map<?, ?>) refresh).get("UserClassId")).intValue();
    }
}
