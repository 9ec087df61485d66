/*
 * Drives the membership screens under Robolectric against a test server: each test starts
 * MainActivity, signs in a fresh number, sets that user's balance on the server and walks from the
 * Me tab to the join or status screen. Outcomes are checked on screen and also by asking the
 * server again through memberInfo, which sends GetMemberInfo on every call instead of keeping a
 * copy. clickOnMe is how each test reaches the Me tab's entries, and it needs MainActivity started
 * first so the fragment tagged mFragment5 exists.
 */
package britenex.buddha.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.DtoConsumeResult;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.entity.UserInfo;

/** M1, M2: joining the membership, its status, renewal and renewal records. */
public class MemberTest extends StandInTest {

    @Test
    public void joiningPaysTheMembershipFromTheBalance() {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550401");
        // A balance of 10000 that ends at 200 after joining means one payment of 9800 was taken.
        server.setBalance(user.getCode(), 10000);
        clickOnMe(main, "join_vip");
        MemberActivity join = follow(main, MemberActivity.class);
        waitFor("the price", () -> shows(join, "98券"), 10000);
        // Submit is tapped twice, yet the asserted balance of 200 still matches a single payment
        // of 9800.
        click(join, "submit");
        click(join, "submit");
        waitFor("the answer", () -> "提交成功".equals(toast()), 10000);
        assertTrue(join.isFinishing());
        assertEquals(200, server.balance(user.getCode()));
        // The class id is read back from the server, so this checks the stored membership and not
        // only the screen.
        assertEquals(100, memberInfo().getClassId());
    }

    @Test
    public void joiningWithTooLittleBalanceGoesToTopUp() {
        MainActivity main = start(MainActivity.class);
        signIn("5550402");
        clickOnMe(main, "join_vip");
        MemberActivity join = follow(main, MemberActivity.class);
        waitFor("the price", () -> shows(join, "98券"), 10000);
        click(join, "submit");
        click(join, "submit");
        // With no balance set the refusal is immediate, so the toast is read without waiting, and
        // the class id stays 0.
        assertEquals("Not enough balance", toast());
        follow(join, RechargeHomeActivity.class);
        assertEquals(0, memberInfo().getClassId());
    }

    @Test
    public void aMemberRenewsAndSeesTheRenewalRecord() {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550403");
        server.setBalance(user.getCode(), 20000);
        // Makes the user a member by calling the server directly, which takes the first 9800 of
        // the 20000.
        new DataHandle<DtoConsumeResult>(null).appCallPost(AppCallPost.ApplyMember(user.getMobile(), 100, 1), DtoConsumeResult.class);
        clickOnMe(main, "is_vip");
        MemberRulesActivity status = follow(main, MemberRulesActivity.class);
        // The first four characters of the end time are its year, kept to compare after renewal.
        String until = memberInfo().getEndTime().substring(0, 4);
        waitFor("the end of the membership", () -> vipTime(status).startsWith("Member until  " + until), 10000);
        click(status, "renewal");
        waitFor("the confirmation", () -> dialog() != null, 10000);
        clickText(status, "OK");
        waitFor("the renewal", () -> "续费成功".equals(toast()), 10000);
        // 20000 less two payments of 9800 leaves 400.
        assertEquals(400, server.balance(user.getCode()));
        // Renewal moves the end year forward by exactly one.
        assertEquals(Integer.parseInt(until) + 1, Integer.parseInt(memberInfo().getEndTime().substring(0, 4)));
        click(status, "renewal_record");
        MemberRecordActivity records = follow(status, MemberRecordActivity.class);
        waitFor("the record", () -> shows(records, "有效期至:  " + memberInfo().getEndTime()), 10000);
    }

    private static String vipTime(MemberRulesActivity status) {
        return ((TextView) view(status, "vip_time")).getText().toString();
    }

    private DtoMemberBean memberInfo() {
        return new DataHandle<DtoMemberBean>(null).appCallPost(AppCallPost.GetMemberInfo(), DtoMemberBean.class).getResult();
    }

    private static void clickOnMe(MainActivity main, String idName) {
        click(main, "bottom_layout5");
        // The Me tab's views are inside the fragment tagged mFragment5, so the entry is looked up
        // there and clicked directly; the idle lets the activity start it posts run before follow.
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView().findViewById(id(idName)).performClick();
        idle(100);
    }
}
