/*
 * Tests the app's dialog-style activities, each built straight through Robolectric instead of
 * being reached from a screen. Helpers open an activity through its full lifecycle, click a view
 * and drain the looper, read the "PrefFile" preferences the dialogs write, and check the VIEW
 * intents they start. The rate and other-apps dialogs start a store page for a result.
 * returnFromStore feeds a result back, and the tests show an OK answer leaving the dialog open
 * while a cancelled one finishes it with result code 2. The shop tests cover the purchase entry:
 * with no network, or before the inventory query has finished, buying only shows the unreachable
 * toast.
 */
package com.rennenia.zyczenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.rennenia.zyczenia.billing.BillingHelper;
import com.rennenia.zyczenia.gui.dialog.AboutUsActivity;
import com.rennenia.zyczenia.gui.dialog.HelpActivity;
import com.rennenia.zyczenia.gui.dialog.OtherAppsActivity;
import com.rennenia.zyczenia.gui.dialog.RateAppActivity;
import com.rennenia.zyczenia.gui.dialog.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The dialogs started by intent only: shop, rate, other apps, help and about us. */
public class DialogsTest extends AppTest {

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs the whole lifecycle to a resumed, visible activity. The shop tests rely on
        // this finishing the billing inventory query, which create().start() alone does not.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the looper lets posted work from the click run before the caller asserts.
        idle();
    }

    private static SharedPreferences prefFile(Context context) {
        return context.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
    }

    private static void assertStarted(Activity from, String uri) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // intent in the order the clicks started them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** Answers the store intent started last with the given result code. */
    private static void returnFromStore(Activity activity, int resultCode) {
        // Peeking leaves the intent queued, so a later assertStarted can still take and check the
        // same intent.
        Intent store = shadowOf(activity).peekNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(store, resultCode, null);
    }

    private static void assertUnreachableToast(Activity shop) {
        assertEquals(shop.getString(R.string.google_play_unreachable), ShadowToast.getTextOfLatestToast());
    }

    // ShopActivity

    @Test
    public void buyAfterInventoryQueryLaunchesPurchaseAndUnpaidAnswerSavesNothing() {
        ShopActivity shop = open(ShopActivity.class);
        // The inventory query has finished, so the buy click goes on to the purchase instead of
        // showing a toast.
        assertTrue(BillingHelper.isQueryInventoryFinished);
        click(shop, R.id.buy_dialog_buy);
        assertNull(ShadowToast.getLatestToast());
        SharedPreferences file = prefFile(shop);
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(shop);
        // An unpaid answer must leave every purchase flag false, in both the "PrefFile" store and
        // the default preferences.
        for (String key : new String[] {"app_purchased", "ad_block_purchased", "isAdblockPurchased"}) {
            assertFalse(key, file.getBoolean(key, false));
            assertFalse(key, defaults.getBoolean(key, false));
        }
    }

    @Test
    public void buyOfflineShowsUnreachableToast() {
        ShopActivity shop = open(ShopActivity.class);
        ConnectivityManager cm = (ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity check report the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(shop, R.id.buy_dialog_buy);
        assertUnreachableToast(shop);
    }

    @Test
    public void buyBeforeInventoryQueryFinishedShowsUnreachableToast() {
        // Stopping the lifecycle at start() leaves the inventory query unfinished, which the buy
        // click treats like an unreachable store.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).create().start().get();
        click(shop, R.id.buy_dialog_buy);
        assertUnreachableToast(shop);
    }

    @Test
    public void shopCloseFinishesButBackIsIgnored() {
        ShopActivity shop = open(ShopActivity.class);
        shop.onBackPressed();
        // Back is swallowed, so only the close button can dismiss the shop.
        assertFalse(shop.isFinishing());
        click(shop, R.id.buy_dialog_close);
        assertTrue(shop.isFinishing());
    }

    // RateAppActivity

    @Test
    public void rateStoresRatedOpensStorePageAndCancelledReturnCloses() {
        RateAppActivity rate = open(RateAppActivity.class);
        click(rate, R.id.rate_dialog_rate);
        // The rate click stores state 3 and isRated before it starts the store page for a result.
        assertEquals(3, prefFile(rate).getInt("state", -1));
        assertTrue(prefFile(rate).getBoolean("isRated", false));
        assertFalse(rate.isFinishing());
        // An OK answer from the store keeps the dialog open. Only a cancelled answer finishes it,
        // with result code 2.
        returnFromStore(rate, Activity.RESULT_OK);
        assertFalse(rate.isFinishing());
        returnFromStore(rate, Activity.RESULT_CANCELED);
        assertTrue(rate.isFinishing());
        assertEquals(2, shadowOf(rate).getResultCode());
        // The store intent is checked only now, since returnFromStore only peeked at it.
        assertStarted(rate, "market://details?id=com.rennenia.zyczenia");
    }

    @Test
    public void laterStoresStateTwoUnlessAlreadyRated() {
        RateAppActivity rate = open(RateAppActivity.class);
        click(rate, R.id.rate_dialog_later);
        // Across these tests the stored state is 1 after "no", 2 after "later" and 3 after rating.
        assertEquals(2, prefFile(rate).getInt("state", -1));
        assertEquals(2, shadowOf(rate).getResultCode());
        assertTrue(rate.isFinishing());

        // With state already at 3 (rated), "later" keeps 3 instead of writing 2, and it still
        // finishes with result 2.
        prefFile(rate).edit().putInt("state", 3).commit();
        RateAppActivity rated = open(RateAppActivity.class);
        click(rated, R.id.rate_dialog_later);
        assertEquals(3, prefFile(rated).getInt("state", -1));
        assertEquals(2, shadowOf(rated).getResultCode());
        assertTrue(rated.isFinishing());
    }

    @Test
    public void noStoresNoClickedAndStateOneButBackIsIgnored() {
        RateAppActivity rate = open(RateAppActivity.class);
        rate.onBackPressed();
        // As in the shop, back does not close the rate dialog, so one of its buttons must be used.
        assertFalse(rate.isFinishing());
        click(rate, R.id.rate_dialog_no);
        assertTrue(prefFile(rate).getBoolean("noClicked", false));
        assertEquals(1, prefFile(rate).getInt("state", -1));
        assertEquals(2, shadowOf(rate).getResultCode());
        assertTrue(rate.isFinishing());
    }

    // OtherAppsActivity

    @Test
    public void eachAppIconAndTextOpensItsStorePage() {
        OtherAppsActivity apps = open(OtherAppsActivity.class);
        int[] jokes = {R.id.apps_dialog_jokes_icon, R.id.apps_jokes_rec, R.id.apps_jokes_rec_descr, R.id.apps_jokes_rec_exa};
        int[] tie = {R.id.apps_dialog_httat_icon, R.id.apps_tie_rec, R.id.apps_tie_rec_descr, R.id.apps_tie_rec_exa};
        // All four views of each app (icon, title, description, example) open the same store page.
        // Each click's intent is taken and checked before the next click.
        for (int id : jokes) {
            click(apps, id);
            assertStarted(apps, "market://details?id=com.rennenia.kawaly_dowcipy");
        }
        for (int id : tie) {
            click(apps, id);
            assertStarted(apps, "market://details?id=com.rennenia.howtotieatie");
        }
        assertFalse(apps.isFinishing());
    }

    @Test
    public void yesOpensPublisherSearchAndCancelledReturnCloses() {
        OtherAppsActivity apps = open(OtherAppsActivity.class);
        click(apps, R.id.apps_dialog_yes_button);
        returnFromStore(apps, Activity.RESULT_OK);
        assertFalse(apps.isFinishing());
        returnFromStore(apps, Activity.RESULT_CANCELED);
        assertTrue(apps.isFinishing());
        assertEquals(2, shadowOf(apps).getResultCode());
        // The yes button's intent is a store search by publisher, not a single app page.
        assertStarted(apps, "market://search?q=pub:Example+Publisher");
    }

    @Test
    public void noGivesResultTwoAndBackGivesFive() {
        OtherAppsActivity no = open(OtherAppsActivity.class);
        click(no, R.id.apps_dialog_no_button);
        assertTrue(no.isFinishing());
        assertEquals(2, shadowOf(no).getResultCode());

        OtherAppsActivity back = open(OtherAppsActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // Leaving by back returns result code 5, unlike the no button's 2, so the caller can tell
        // the two apart.
        assertEquals(5, shadowOf(back).getResultCode());
    }

    // HelpActivity, AboutUsActivity

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void helpImageIsScaledToSixtyPercentOfScreenWidth() {
        HelpActivity help = open(HelpActivity.class);
        // help_bg (200x120 px) is wider than 60% of 320 px, so it shrinks to 192 wide, 120 * 192 / 200 high.
        ViewGroup.LayoutParams params = help.findViewById(R.id.help_image).getLayoutParams();
        assertEquals(192, params.width);
        // 120 * 192 / 200 is 115.2, and the expected height keeps only the whole part, 115.
        assertEquals(115, params.height);
    }

    @Test
    public void helpCloseFinishes() {
        HelpActivity help = open(HelpActivity.class);
        click(help, R.id.help_close_button);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutUsOpens() {
        // The about-us activity only has to open and stay open. No clicks are checked here.
        assertFalse(open(AboutUsActivity.class).isFinishing());
    }
}
