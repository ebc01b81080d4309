/*
 * Robolectric tests that walk from the main screen into the name-day wish list, open its first
 * wish in PartsSwitcherActivity, and check paging, the favourite toggle, the random jump, the back
 * button, the interstitial counter kept in shared preferences, and the share intent. Each pager
 * test gets there through openFirstWish. Every button press goes through click, which calls idle()
 * before any assert reads the screen. The share test writes its preferences through
 * SettingsActivity before the pager is opened, because the shared text must reflect them.
 */
package com.rennenia.zyczenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.rennenia.zyczenia.elements.CategoryElementsActivity;
import com.rennenia.zyczenia.gui.dialog.SettingsActivity;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The wish pager over the name-day wishes, and the settings its share uses. */
public class WishPagerTest extends AppTest {

    /**
     * The first two wishes of the list; the 1/60 and 2/60 counters below show the list holds 60.
     */
    private static final String FIRST = "Z okazji imienin życzę Ci zdrowia, szczęścia i pomyślności.";
    private static final String SECOND = "W dniu Twoich imienin życzę Ci zdrowia, szczęścia i pomyślności.";

    @Test
    public void pagerShowsWishesStepsThroughThemTogglesFavouriteAndGoesBack() {
        PartsSwitcherActivity pager = openFirstWish();
        // The page counter is 1-based, so page index 0 reads 1/60.
        assertShown(pager, FIRST, "1/60");
        click(pager, R.id.next_wish_button);
        assertShown(pager, SECOND, "2/60");
        click(pager, R.id.prev_wish_button);
        assertShown(pager, FIRST, "1/60");

        // The first press adds the wish, which shows the add toast and swaps the background to the
        // remove selector; the second press reverses both.
        click(pager, R.id.add_to_fav_button);
        assertEquals(pager.getString(R.string.add_to_fav_label), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.rem_from_fav_selector, favBackground(pager));
        click(pager, R.id.add_to_fav_button);
        assertEquals(pager.getString(R.string.rem_from_fav_label), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.add_to_fav_selector, favBackground(pager));

        ViewPager wishes = pager.findViewById(R.id.pager);
        // The random button may land on page 0 again, so it is pressed up to ten times until the
        // page changes; then any page from 1 to 59 passes if the counter is one more, e.g. page 7
        // shows 8/60.
        for (int i = 0; i < 10 && wishes.getCurrentItem() == 0; i++)
            click(pager, R.id.switcher_random_joke_button);
        int page = wishes.getCurrentItem();
        assertTrue(page > 0 && page < 60);
        assertEquals((page + 1) + "/60", text(pager, R.id.page_number_switcher_pager));

        click(pager, R.id.switcher_back_button);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void everyFifthPageChangeAsksForAnInterstitial() {
        PartsSwitcherActivity pager = openFirstWish();
        // Every InterstitialAd built inside this block is a Mockito mock, so the number
        // constructed tells whether the pager asked for an ad.
        try (MockedConstruction<InterstitialAd> ads = Mockito.mockConstruction(InterstitialAd.class)) {
            click(pager, R.id.next_wish_button);
            click(pager, R.id.next_wish_button);
            click(pager, R.id.prev_wish_button);
            click(pager, R.id.next_wish_button);
            // After four page changes no ad exists, yet the stored counter already reads 5; the
            // fifth change below builds one ad, loads it and resets the counter to 1.
            assertEquals(0, ads.constructed().size());
            assertEquals(5, pager.getSharedPreferences("PrefFile", 0).getInt("INTERSTITIAL_COUNT_PAGE_SWIPE", 0));
            click(pager, R.id.next_wish_button);
            assertEquals(1, ads.constructed().size());
            Mockito.verify(ads.constructed().get(0)).loadAd(Mockito.any());
            assertEquals(1, pager.getSharedPreferences("PrefFile", 0).getInt("INTERSTITIAL_COUNT_PAGE_SWIPE", 0));
        }
    }

    @Test
    public void shareSendsTheWishWithTheSignatureSetInSettingsWithoutPolishLetters() {
        // The preferences are set through the settings screen itself, so the pager must read the
        // same user_signature and remove_special_chars keys.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((EditTextPreference) settings.findPreference("user_signature")).setText("Życzy Łukasz");
        ((CheckBoxPreference) settings.findPreference("remove_special_chars")).setChecked(true);

        PartsSwitcherActivity pager = openFirstWish();
        click(pager, R.id.pager_share_button);
        // Share starts a chooser that wraps the ACTION_SEND intent, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The wish, a blank line, then the signature, both with Polish letters replaced, e.g. ż
        // becomes z and Ł becomes L.
        assertEquals("Z okazji imienin zycze Ci zdrowia, szczescia i pomyslnosci.\n\nZyczy Lukasz",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void replaceCharactersSwapsOnlyThePolishLetters() {
        // Each of the nine lowercase and nine uppercase Polish letters maps to its plain Latin
        // letter in the same case.
        assertEquals("acelnoszzACELNOSZZ", SettingsActivity.replaceCharacters("ąćęłńóśźżĄĆĘŁŃÓŚŹŻ"));
        // Other accented letters, ß, digits, punctuation, spaces and the newline all pass through
        // unchanged.
        assertEquals("Abc 123 !?\näöü ß é", SettingsActivity.replaceCharacters("Abc 123 !?\näöü ß é"));
    }

    /**
     * Reaches the pager the way a user does: the name-day button, then the first row of the list
     * page, then the pager that row starts.
     */
    private PartsSwitcherActivity openFirstWish() {
        MainActivity main = startApp();
        main.findViewById(R.id.name_day_button).performClick();
        CategoryElementsActivity list = next(main, CategoryElementsActivity.class);
        ListView rows = (ListView) CategoryWishesTest.shownPage(list);
        shadowOf(rows).performItemClick(0);
        return next(list, PartsSwitcherActivity.class);
    }

    private static void click(PartsSwitcherActivity pager, int id) {
        pager.findViewById(id).performClick();
        idle();
    }

    private static void assertShown(PartsSwitcherActivity pager, String wish, String number) {
        // Looked up within the shown page rather than the whole activity, because a ViewPager
        // keeps neighbouring pages whose text views share this id.
        TextView shown = CategoryWishesTest.shownPage(pager).findViewById(R.id.fragment_textview);
        assertEquals(wish, shown.getText().toString());
        assertEquals(number, text(pager, R.id.page_number_switcher_pager));
    }

    private static String text(PartsSwitcherActivity pager, int id) {
        return ((TextView) pager.findViewById(id)).getText().toString();
    }

    private static int favBackground(PartsSwitcherActivity pager) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells the add selector from the remove selector.
        return shadowOf(pager.findViewById(R.id.add_to_fav_button).getBackground()).getCreatedFromResId();
    }
}
