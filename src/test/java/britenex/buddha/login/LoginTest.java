/*
 * Walks through sign-in flows against the test server: registering by phone or e-mail with a check
 * code, resetting a forgotten password, binding a real name, and the refusals for bad input. Check
 * codes are read from the server by account, so they are typed exactly as issued. Success is
 * judged by the form finishing and the signed-in user's code matching the one the server holds for
 * the account. Clearing MainApplication.userInfo signs the user out in memory before a fresh login
 * screen is started.
 */
package britenex.buddha.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.login.activity.SetNewPwdActivity;
import britenex.buddha.utils.SpUtil;

/** B1 to B3: registering and logging in, resetting the password, verifying the real name. */
public class LoginTest extends StandInTest {

    @Test
    public void registeringAPhoneFromTheMeTabSignsTheUserIn() {
        // Stores the privacy preference as true before the home screen starts.
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        clickOnMe(main, "Log in or register");
        LoginActivity login = follow(main, LoginActivity.class);
        // Switches the form to code mode before the code is sent and typed below.
        click(login, "login_switch_mode");
        type(login, "login_phone", "5550301");
        click(login, "login_send_code");
        waitFor("the code", () -> "The code has been sent".equals(toast()), 10000);
        // The code is read back from the server for this account, so the one typed is correct.
        type(login, "login_code", server.checkCode("5550301"));
        type(login, "login_password", "lotus1");
        click(login, "login_submit");
        waitFor("the login", login::isFinishing, 10000);
        assertTrue(UserInfo.isLogin());
        // The signed-in user's code must be the one the server gave this phone.
        assertEquals(server.userCode("5550301"), MainApplication.userInfo.getCode());
    }

    @Test
    public void anEmailAddressIsRegisteredResetAndLoggedIn() {
        SpUtil.putBoolean(app, "privacy", true);
        MainActivity main = start(MainActivity.class);
        clickOnMe(main, "Log in or register");
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, "login_switch_mode");
        // An e-mail address goes into the same field as a phone; the call recorded below must be
        // the e-mail registration.
        type(login, "login_phone", "mei@example.org");
        click(login, "login_send_code");
        waitFor("the code", () -> "The code has been sent".equals(toast()), 10000);
        type(login, "login_code", server.checkCode("mei@example.org"));
        type(login, "login_password", "lotus1");
        click(login, "login_submit");
        waitFor("the registration", login::isFinishing, 10000);
        assertTrue(server.calls().contains("User.EmailReg"));
        assertEquals(server.userCode("mei@example.org"), MainApplication.userInfo.getCode());
        // signed out, the password is reset by e-mail, and the new one logs the account in
        MainApplication.userInfo = null;
        LoginActivity again = start(LoginActivity.class);
        // A fresh login screen is started after the sign-out, and its forget link opens the reset
        // screen.
        click(again, "login_forget");
        SetNewPwdActivity reset = follow(again, SetNewPwdActivity.class);
        click(reset, "text_send_code");
        waitFor("the code", () -> "Code sent".equals(toast()), 10000);
        // No account is typed on the reset screen; the code typed is the one the server holds for
        // the e-mail address.
        type(reset, "edit_code", server.checkCode("mei@example.org"));
        type(reset, "edit_new_password1", "newlotus");
        type(reset, "edit_new_password2", "newlotus");
        // title_text1 submits the reset; the reset screen finishing returns to the login form
        // behind it.
        click(reset, "title_text1");
        waitFor("the new password", reset::isFinishing, 10000);
        // The login form is submitted without retyping, so it must already hold the address and
        // the new password.
        click(again, "login_submit");
        waitFor("the login", again::isFinishing, 10000);
        assertEquals(server.userCode("mei@example.org"), MainApplication.userInfo.getCode());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        // The account signs in once first, then the static user is cleared so the login screen
        // opens signed out.
        signIn("13800000401");
        MainApplication.userInfo = null;
        LoginActivity login = start(LoginActivity.class);
        click(login, "login_forget");
        SetNewPwdActivity reset = follow(login, SetNewPwdActivity.class);
        type(reset, "edit_input_regPhone", "13800000401");
        click(reset, "text_send_code");
        waitFor("the code", () -> "Code sent".equals(toast()), 10000);
        type(reset, "edit_code", server.checkCode("13800000401"));
        type(reset, "edit_new_password1", "newlotus");
        type(reset, "edit_new_password2", "newlotus");
        click(reset, "title_text1");
        waitFor("the new password", reset::isFinishing, 10000);
        // the login form now holds the account and the new password
        click(login, "login_submit");
        waitFor("the login", login::isFinishing, 10000);
        assertEquals(server.userCode("13800000401"), MainApplication.userInfo.getCode());
    }

    @Test
    public void theRealNameIsVerifiedFromTheSafetySettings() {
        SpUtil.putBoolean(app, "privacy", true);
        signIn("13800000402");
        MainActivity main = start(MainActivity.class);
        clickOnMe(main, "Account and safety");
        SafetySettingAcitvity safety = follow(main, SafetySettingAcitvity.class);
        assertTrue(shows(safety, "Not verified"));
        clickText(safety, "Real name");
        CelebrityActivity celebrity = follow(safety, CelebrityActivity.class);
        type(celebrity, "celebrity_name", "Ananda Lee");
        // the account has its phone already: the name alone enables the button
        assertTrue(view(celebrity, "celebrited_commit_btn").isEnabled());
        click(celebrity, "celebrited_commit_btn");
        waitFor("the verification", celebrity::isFinishing, 10000);
        // The safety screen is checked again after the verification screen finishes, so it must
        // have refreshed its status.
        assertTrue(shows(safety, "Verified"));
        assertTrue(server.calls().contains("User.RealNameBind"));
    }

    @Test
    public void badInputWrongCodesAndWrongPasswordsSignNobodyIn() {
        LoginActivity login = start(LoginActivity.class);
        type(login, "login_phone", "5550311");
        type(login, "login_password", "lotus");
        click(login, "login_submit");
        // The length check runs before any request, so the toast is read at once without waiting.
        assertEquals("The password is too short", toast());

        type(login, "login_password", "lotus1");
        click(login, "login_submit");
        // A password of valid length for an unknown account is refused by the server, hence the
        // wait.
        waitFor("the refusal", () -> "Account not found".equals(toast()), 10000);

        click(login, "login_switch_mode");
        click(login, "login_send_code");
        waitFor("the code", () -> "The code has been sent".equals(toast()), 10000);
        // A wrong code must not create the account, so the server still has no user code for the
        // phone afterwards.
        type(login, "login_code", "12345x");
        click(login, "login_submit");
        waitFor("the wrong code refused", () -> "Wrong check code".equals(toast()), 10000);
        assertNull(server.userCode("5550311"));

        type(login, "login_code", server.checkCode("5550311"));
        click(login, "login_submit");
        // The real code then registers the account with the password typed earlier.
        waitFor("the registration", login::isFinishing, 10000);

        MainApplication.userInfo = null;
        LoginActivity again = start(LoginActivity.class);
        assertEquals("the account is kept for the next login", "5550311", ((EditText) view(again, "login_phone")).getText().toString());
        type(again, "login_password", "lotus2");
        click(again, "login_submit");
        // The kept account with a different password is refused by the server.
        waitFor("the wrong password refused", () -> "Wrong password".equals(toast()), 10000);
        // a third-party sign-in hands out no account
        click(again, "login_wechat");
        assertFalse(UserInfo.isLogin());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aResetForAPhoneWithoutAccountShowsWhy() {
        // Starts the reset screen directly with nobody signed in.
        SetNewPwdActivity reset = start(SetNewPwdActivity.class);
        type(reset, "edit_input_regPhone", "13800000499");
        click(reset, "text_send_code");
        waitFor("the code", () -> "Code sent".equals(toast()), 10000);
        type(reset, "edit_code", server.checkCode("13800000499"));
        type(reset, "edit_new_password1", "newlotus");
        type(reset, "edit_new_password2", "otherlotus");
        click(reset, "title_text1");
        // Mismatched passwords are caught before any request, so the toast is checked without
        // waiting.
        assertEquals("The passwords do not match", toast());
        type(reset, "edit_new_password2", "newlotus");
        click(reset, "title_text1");
        // Matching passwords reach the server, which refuses a phone with no account, and the
        // screen stays open.
        waitFor("the refusal", () -> "No account uses this phone number".equals(toast()), 10000);
        assertFalse(reset.isFinishing());
        // the form's own button submits as the title button does
        type(reset, "edit_new_password2", "otherlotus");
        click(reset, "text_set_newPwd");
        assertEquals("The passwords do not match", toast());
        // with the network down the user is told so
        type(reset, "edit_new_password2", "newlotus");
        // The fields are valid by now, so the failure shown is the request's, read as the app's
        // net_work_error string.
        networkDown();
        click(reset, "text_set_newPwd");
        waitFor("the network error", () -> app.getString(R.string.net_work_error).equals(toast()), 10000);
    }

    /** Opens the Me tab and taps the entry that shows the label. */
    static void clickOnMe(MainActivity main, String label) {
        // Taps the Me tab by id, then the entry by its visible text.
        click(main, "bottom_layout5");
        clickText(main, label);
    }

    static void type(Activity activity, String idName, String text) {
        ((EditText) view(activity, idName)).setText(text);
    }
}
