/*
 * Exercises the wallet and giving screens against the test server. Tests set a user's balance
 * directly with server.setBalance and read it back with server.balance to see what the app
 * charged. Most tests start MainActivity and sign in their own number; the wallet tests reach
 * TicketHomeActivity through openWallet. The two top-up tests end with the server refusing the
 * order, while the paid good deed follows the flow through to the thanks screen, the certificate
 * and the share sheet. Two tests build PayCertificateWebActivity or TicketHomeActivity directly
 * with Robolectric to check what happens around new intents and destruction.
 */
package britenex.buddha.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.activity.AddBankCardActivity;
import britenex.buddha.center.activity.DonateEditActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.activity.DonatePaysSuccessActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.activity.WithdrawCashActivity;
import britenex.buddha.donate.GoodDeedsActivity;
import britenex.buddha.donate.MyGoodDeedsActivity;
import britenex.buddha.entity.BankCardBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.ticket.FlowerTickerActivity;

/** L1 to L4: my wallet, topping up, withdrawing to a bank card, the daily good deed. */
public class WalletTest extends StandInTest {

    @Test
    public void theWalletShowsTheBalanceAndTheLampCoupons() throws Exception {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550301");
        // A balance of 5000 shows as "50", a hundredth of the stored value.
        server.setBalance(user.getCode(), 5000);
        // The server's reward page is opened directly for this user; the lamp voucher checked
        // below is expected to result from this call.
        new java.net.URL(server.url() + "/temple/getRewardNew.html?id=" + user.getCode()).openStream().close();
        TicketHomeActivity wallet = openWallet(main);
        waitFor("the balance", () -> shows(wallet, "50"), 10000);
        waitFor("the lamp coupon", () -> shows(wallet, "Lamp voucher: 3 days"), 10000);
        // the history of the flower tickets given with top-ups
        click(wallet, "give_detail");
        follow(wallet, FlowerTickerActivity.class);
        // The history screen is checked only through the server having been asked for the
        // give-money log, not through what it displays.
        waitFor("the ticket history", () -> server.calls().contains("UserCapital.ListMyGiveMoneyLog"), 10000);
    }

    @Test
    public void toppingUpGoesToPaymentWhichIsRefused() {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550302");
        TicketHomeActivity wallet = openWallet(main);
        waitFor("the wallet", () -> shows(wallet, "Top up"), 10000);
        clickText(wallet, "Top up");
        RechargeHomeActivity recharge = follow(wallet, RechargeHomeActivity.class);
        click(recharge, "recharge_btn_50");
        // The pay button is shown only after an amount is picked, hence the wait after the 50
        // button.
        waitFor("the pay button", () -> view(recharge, "recharge_pay_btn").isShown(), 10000);
        click(recharge, "recharge_pay_btn");
        clickText(recharge, "WeChat");
        waitFor("the refusal", () -> "Could not create the order".equals(toast()), 10000);
        assertTrue(server.calls().contains("UserAppCharge.ToCharge"));
        // The refused order leaves the balance at zero, since no balance was set for this user.
        assertEquals(0, server.balance(user.getCode()));
    }

    @Test
    public void toppingUpAnOtherAmountGoesToPaymentWhichIsRefused() {
        MainActivity main = start(MainActivity.class);
        signIn("5550306");
        TicketHomeActivity wallet = openWallet(main);
        waitFor("the wallet", () -> shows(wallet, "Top up"), 10000);
        clickText(wallet, "Top up");
        RechargeHomeActivity recharge = follow(wallet, RechargeHomeActivity.class);
        clickText(recharge, "Other amount");
        // Choosing Other amount reveals the entry field, and typing 20 into it is what brings up
        // the pay button.
        assertTrue(view(recharge, "recharge_ed").isShown());
        ((EditText) view(recharge, "recharge_ed")).setText("20");
        waitFor("the pay button", () -> view(recharge, "recharge_pay_btn").isShown(), 10000);
        click(recharge, "recharge_pay_btn");
        clickText(recharge, "Alipay");
        waitFor("the refusal", () -> "Could not create the order".equals(toast()), 10000);
        assertTrue(server.calls().contains("UserAppCharge.ToCharge"));
    }

    @Test
    public void withdrawingNeedsABankCardAndAWithdrawableAmount() {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550303");
        server.setBalance(user.getCode(), 5000);
        TicketHomeActivity wallet = openWallet(main);
        waitFor("the withdraw entry", () -> shows(wallet, "Withdraw") && shows(wallet, "50"), 10000);
        clickText(wallet, "Withdraw");
        WithdrawCashActivity withdraw = follow(wallet, WithdrawCashActivity.class);
        // A balance of 5000 shows as 50 with 0 withdrawable, so the later attempt to take out 10
        // is refused even with a card saved.
        assertTrue(shows(withdraw, "Balance 50, can withdraw 0"));
        // Without a card the button sends the user to the add-card screen, with the toast below.
        click(withdraw, "withdraw_cash_btn");
        assertEquals("Please add a bank card", toast());
        AddBankCardActivity card = follow(withdraw, AddBankCardActivity.class);
        ((EditText) view(card, "bank_card_user_name_et")).setText("Ann Lee");
        ((EditText) view(card, "bank_card_bank_name_et")).setText("River Bank");
        ((EditText) view(card, "bank_card_branch_et")).setText("Main Street");
        ((EditText) view(card, "bank_card_number_et")).setText("6200001111");
        // The city field opens a dialog, and gcdialog_btn2 is clicked to leave it before the card
        // is saved.
        click(card, "bank_card_city_tv");
        click(card, "gcdialog_btn2");
        click(card, "bank_card_save_btn");
        waitFor("the card saved", () -> "Bank card saved".equals(toast()), 10000);
        // The withdraw screen, still open behind the add-card screen, picks up the new card.
        waitFor("the card on the withdraw screen", () -> shows(withdraw, "River Bank"), 10000);
        ((EditText) view(withdraw, "wallet_withdraw_et")).setText("10");
        click(withdraw, "withdraw_cash_btn");
        assertEquals("Not enough to withdraw", toast());
        // The saved card is read straight from the server, to check that the number typed is the
        // one that was kept.
        BankCardBean saved = new DataHandle<BankCardBean>(null).appCallPost(AppCallPost.getUserBankInfo(), BankCardBean.class).getResult();
        assertNotNull(saved);
        assertEquals("6200001111", saved.getBankAccount());
    }

    @Test
    public void aDailyGoodDeedIsPaidFromTheBalance() throws Exception {
        MainActivity main = start(MainActivity.class);
        UserInfo user = signIn("5550304");
        // 2500 in and 1500 after the deed means the deed costs 1000, shown as 10.
        server.setBalance(user.getCode(), 2500);
        click(main, "home_xingshan_iv");
        DonateHomeWebActivity home = follow(main, DonateHomeWebActivity.class);
        click(home, "donate_home_btn");
        waitFor("the causes", () -> shows(home, "Support the hall"), 10000);
        click(home, "next_btn");
        waitFor("the donation form", () -> nextStarted(home) != null, 10000);
        DonateEditActivity edit = follow(home, DonateEditActivity.class);
        ((EditText) view(edit, "donation_eidt_donater")).setText("Grandmother");
        click(edit, "donate_edit_confirm");
        waitFor("the thanks", () -> nextStarted(edit) != null, 10000);
        DonatePaysSuccessActivity thanks = follow(edit, DonatePaysSuccessActivity.class);
        assertEquals(1500, server.balance(user.getCode()));
        // the certificate page asks for the share sheet from the web view's bridge thread
        click(thanks, "donate_success_certificate");
        PayCertificateWebActivity certificate = follow(thanks, PayCertificateWebActivity.class);
        PayCertificateWebActivity.JSObject page = (PayCertificateWebActivity.JSObject)
                shadowOf((WebView) view(certificate, "web_about")).getJavascriptInterface("JSObject");
        // The bridge method is called on a separate thread, as the web view would call it, and
        // joined first, so the call has returned before the wait looks for the sheet it asked for.
        Thread bridge = new Thread(page::GetDonateToUrl);
        bridge.start();
        bridge.join();
        waitFor("the share sheet", () -> dialog() != null, 5000);
    }

    @Test
    public void aNewIntentShowsTheCertificatePageItNames() {
        // The screen is built directly from an intent with its title and URL extras, without going
        // through another screen.
        ActivityController<PayCertificateWebActivity> controller = Robolectric.buildActivity(PayCertificateWebActivity.class,
                new Intent(app, PayCertificateWebActivity.class).putExtra("web_title_name", "First certificate")
                        .putExtra("web_load_url", server.url() + "/h5/zs.html?id=1")).setup();
        PayCertificateWebActivity certificate = controller.get();
        WebView web = view(certificate, "web_about");
        assertEquals(server.url() + "/h5/zs.html?id=1", shadowOf(web).getLastLoadedUrl());
        // the screen is handed another certificate while it is open
        PayCertificateWebActivity.launch(certificate, "Second certificate", server.url() + "/h5/zs.html?id=2", "", false, true);
        controller.newIntent(shadowOf(certificate).getNextStartedActivity());
        idle(100);
        assertEquals(server.url() + "/h5/zs.html?id=2", shadowOf(web).getLastLoadedUrl());
        assertEquals("Second certificate", text(certificate, "title_name"));
        // Ends the lifecycle so nothing started by the screen is left running after the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aGoodDeedWithTooLittleBalanceGoesToTopUp() {
        MainActivity main = start(MainActivity.class);
        // No balance is set here, so the deed below finds too little and is not paid.
        signIn("5550305");
        click(main, "home_xingshan_iv");
        DonateHomeWebActivity home = follow(main, DonateHomeWebActivity.class);
        click(home, "donate_home_btn");
        waitFor("the causes", () -> shows(home, "Support the hall"), 10000);
        click(home, "next_btn");
        waitFor("the top-up screen", () -> nextStarted(home) != null, 10000);
        assertEquals("Not enough balance", toast());
        follow(home, RechargeHomeActivity.class);
    }

    @Test
    public void theGoodDeedsScreenOpensTheGoodDeedsAndMyGiving() {
        MainActivity main = start(MainActivity.class);
        signIn("5550307");
        click(main, "home_xingshan_iv");
        DonateHomeWebActivity home = follow(main, DonateHomeWebActivity.class);
        waitFor("the good deeds entry", () -> shows(home, "Books for the village school") && shows(home, "More good deeds"), 10000);
        clickText(home, "More good deeds");
        GoodDeedsActivity deeds = follow(home, GoodDeedsActivity.class);
        waitFor("the good deeds", () -> shows(deeds, "Warm meals for the winter shelter"), 10000);
        // My giving, from the ⋯ pop-up
        click(home, "title_img2");
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "My giving");
        MyGoodDeedsActivity giving = follow(home, MyGoodDeedsActivity.class);
        assertTrue(shows(giving, "My giving"));
    }

    @Test
    public void leavingTheWalletAtOnceLeavesNoWorkBehind() {
        signIn("5550308");
        // The wallet is created and torn down in one go, before any of its queued work has had a
        // chance to run.
        Robolectric.buildActivity(TicketHomeActivity.class).setup().pause().stop().destroy();
        // the coupon pages' deferred set-up, were it still due, would run on their destroyed views here
        idle(300);
    }

    /**
     * Opens the wallet from the Me tab by clicking the wallet row inside the fragment tagged
     * mFragment5, then idles so the started activity is recorded before follow looks for it.
     */
    private static TicketHomeActivity openWallet(MainActivity main) {
        click(main, "bottom_layout5");
        main.getSupportFragmentManager().findFragmentByTag("mFragment5").getView()
                .findViewById(id("land_wallet_layout")).performClick();
        idle(100);
        return follow(main, TicketHomeActivity.class);
    }
}
