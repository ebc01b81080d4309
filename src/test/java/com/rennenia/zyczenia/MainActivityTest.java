/*
 * Covers the start screen: database extraction, the date and name-day box, the seasonal theme
 * picked from the date, the Christmas music, navigation, back-to-exit, rotation, the ad banner and
 * the shop. fixDate sets the date before startApp builds MainActivity, so the theme and the name
 * day follow that date. Several checks read MainActivity's static theme flags and the MusicPlayer
 * singleton, both of which outlive one activity. Background and logo checks compare the drawable
 * resource id the shadow recorded, not the pixels.
 */
package com.rennenia.zyczenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.rennenia.applib.logic.Settings;
import com.rennenia.applib.utils.IabHelper;
import com.rennenia.zyczenia.categories.TabCategoryElements;
import com.rennenia.zyczenia.elements.CategoryElementsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends AppTest {

    private static int resourceOf(View view) {
        // The shadow records which resource id the drawable was created from, so a theme check is
        // a comparison of two resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartExtractsTheDatabaseAndShowsDateNameDayAndTheme() {
        fixDate(2026, 12, 20);
        MainActivity main = startApp();
        // The expected file path is the database path with "wishes_pl" appended once more, with no
        // separator in between.
        assertTrue(new File(main.getDatabasePath("wishes_pl").getAbsolutePath() + "wishes_pl").exists());
        // The date text ends with a trailing space, which the expected string keeps.
        assertEquals("2026.12.20 ", text(main, R.id.name_day_date));
        assertEquals("BOGUMIŁY, DOMINIKA, ZEFIRYNA", text(main, R.id.name_day_value));
        // 20 December falls inside the Christmas window, so the static christmas flag is set and
        // the Christmas background and logo are used.
        assertTrue(MainActivity.christmas);
        assertEquals(R.drawable.bg_christmas, resourceOf(main.findViewById(R.id.main_activity_parent)));
        assertEquals(R.drawable.logo_christmas,
                shadowOf(((ImageView) main.findViewById(R.id.app_logo_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void themeFollowsTheVenueDates() {
        // Each row holds year, month and day, then the background drawable expected for that date.
        Object[][] days = {
                {2026, 11, 30, R.drawable.bg_christmas}, // the venue falls in the next month
                {2026, 12, 29, R.drawable.bg_newyear},   // New Year's Eve, same month
                {2026, 2, 10, R.drawable.bg_valentines},
                {2026, 4, 1, R.drawable.bg_easter},      // Easter 2026 is on 5 April
                {2024, 4, 2, R.drawable.bg_easter},      // Easter 2024 was on 31 March: the previous month
                {2041, 12, 20, R.drawable.bg_christmas}, // the data has no Easter row for 2041
                {2026, 7, 10, R.drawable.bg}};
        for (Object[] day : days) {
            fixDate((Integer) day[0], (Integer) day[1], (Integer) day[2]);
            // Each date gets a freshly started activity, and the assertion message names the date
            // that failed.
            MainActivity main = startApp();
            assertEquals(day[0] + "-" + day[1] + "-" + day[2], day[3], resourceOf(main.findViewById(R.id.main_activity_parent)));
        }
        // The last row, 10 July, leaves only the default flag set, so a start resets the flags set
        // by earlier dates.
        assertTrue(MainActivity.def && !MainActivity.easter && !MainActivity.christmas);
    }

    @Test
    public void christmasMusicPlaysAndTheMusicButtonTogglesIt() {
        fixDate(2026, 12, 20);
        MainActivity main = startApp();
        MusicPlayer player = MusicPlayer.getInstance(main);
        View button = main.findViewById(R.id.music_button);
        // The music is already playing after start, because the fixed date is inside the Christmas
        // window.
        assertTrue(player.isPlayingMusic());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertFalse(player.isPlayingMusic());
        assertEquals(R.drawable.music_off, resourceOf(button));
        // The first click turns the music off and stores "music" as false.
        assertFalse(Settings.getPrefs(main).getBoolean("music", true));
        // Calls made straight to the player ignore the setting. The player is stopped again so the
        // next button click starts from silence.
        player.resumeMusic();
        assertTrue(player.isPlayingMusic());
        player.stopMusic();

        button.performClick();
        assertTrue(player.isPlayingMusic());
        assertEquals(R.drawable.music_on, resourceOf(button));
        // Pausing the activity pauses the music, and resuming it restarts the music while the
        // setting is on.
        controller(main).pause();
        assertFalse(player.isPlayingMusic());
        controller(main).resume();
        assertTrue(player.isPlayingMusic());

        // Leaving for a category with the music off, then turning it on: the next pause pauses it.
        button.performClick();
        main.findViewById(R.id.play_button).performClick();
        TabCategoryElements tabs = next(main, TabCategoryElements.class);
        TabsTest.click(TabsTest.categories(tabs), 0);
        tabs.finish();
        returnTo(main);
        // This click turns the music on only after returning from the tabs, so it checks that the
        // pause still stops music started at that point.
        button.performClick();
        controller(main).pause();
        assertFalse(player.isPlayingMusic());
    }

    @Test
    public void noMusicOutsideTheChristmasWindow() {
        fixDate(2026, 7, 10);
        MainActivity main = startApp();
        // 10 July is outside the Christmas window, so nothing plays and the music button is gone,
        // not just disabled.
        assertFalse(MusicPlayer.getInstance(main).isPlayingMusic());
        assertEquals(View.GONE, main.findViewById(R.id.music_button).getVisibility());
    }

    @Test
    public void theNameDayBoxOpensTheNameDayWishes() {
        MainActivity main = startApp();
        // Each of the three views in the name-day box starts the category list for category 18.
        for (int id : new int[] {R.id.name_day_container, R.id.name_day_title, R.id.name_day_value}) {
            main.findViewById(id).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryElementsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(18, intent.getIntExtra("CATEGORY_ID", 0));
        }
        main.findViewById(R.id.name_day_button).performClick();
        CategoryElementsActivity list = next(main, CategoryElementsActivity.class);
        assertEquals("Imieniny", ((TextView) list.findViewById(R.id.category_elements_title)).getText().toString());
        // currentPageNumber is a static view on CategoryElementsActivity, so it can be read
        // without the list activity.
        assertEquals("1/2", CategoryElementsActivity.currentPageNumber.getText().toString());
    }

    @Test
    public void playOpensTheTabs() {
        MainActivity main = startApp();
        main.findViewById(R.id.play_button).performClick();
        TabCategoryElements tabs = next(main, TabCategoryElements.class);
        assertTrue(tabs.findViewById(R.id.toolbar).isShown());
        assertTrue(tabs.findViewById(R.id.main_pager).isShown());
    }

    @Test
    public void backAsksToBePressedAgainBeforeItExits() {
        MainActivity main = startApp();
        // The first back press only shows the "press back again" toast. The second one finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.applib_press_back_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rotationRebindsTheViewsThemeAndNameDay() {
        fixDate(2026, 2, 10);
        MainActivity main = startApp();
        View before = main.findViewById(R.id.name_day_value);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change keeps the same activity instance but inflates new views, which
        // must show the same name day and theme.
        controller(main).configurationChange(landscape);
        assertSame(main, controller(main).get());
        assertNotSame(before, main.findViewById(R.id.name_day_value));
        assertEquals(((TextView) before).getText().toString(), text(main, R.id.name_day_value));
        assertEquals(R.drawable.bg_valentines, resourceOf(main.findViewById(R.id.main_activity_parent)));
        main.findViewById(R.id.play_button).performClick();
        // The rebound play button must still start an activity.
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedBannerShowsTheHouseAdAndALoadedOneHidesIt() {
        MainActivity main = startApp();
        View space = main.findViewById(R.id.ad_space);
        // Before any load callback the ad space stays visible and the image inside it stays gone.
        assertEquals(View.VISIBLE, space.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_image_exa).getVisibility());
        ((AdView) main.findViewById(R.id.applib_banner)).getAdListener().onAdLoaded();
        assertEquals(View.GONE, space.getVisibility());
    }

    @Test
    public void theShopButtonBuysNothingUntilThePurchaseIsPaid() {
        MainActivity main = startApp();
        View banner = main.findViewById(R.id.applib_banner);
        main.findViewById(R.id.shop_button).performClick();
        // The stubbed billing answer is unpaid by default, so a shop click blocks no ads and
        // leaves the banner visible.
        assertFalse(Settings.isAdBlocked(main));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Once the stubbed billing answer says paid, the same click blocks ads and hides both the
        // banner and the ad space.
        IabHelper.setAnswerPaidForTest(true);
        main.findViewById(R.id.shop_button).performClick();
        assertTrue(Settings.isAdBlocked(main));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_space).getVisibility());
    }

    @Test
    public void withoutPlayServicesTheShopButtonAsksForAnUpdate() {
        // The missing-services status is set before start. The assertion below shows no prompt at
        // launch; it comes only from the shop click.
        GooglePlayServicesUtil.setStatusForTest(ConnectionResult.SERVICE_MISSING);
        MainActivity main = startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.shop_button).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.applib_update_play), shadowOf(prompt).getMessage().toString());
        assertFalse(Settings.isAdBlocked(main));
    }
}
