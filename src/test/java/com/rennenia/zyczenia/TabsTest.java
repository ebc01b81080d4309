/*
 * Tests the tabbed screen reached through the start screen's play button: the categories and
 * favourites tabs, the date-ordered category list, favourites marked through the wish pager, the
 * toolbar's search box and the side drawer. The view pagers keep off-screen pages in the view
 * hierarchy, so shown returns only a visible view with the wanted id. List rows are built straight
 * from the adapter, and clicks go through the ListView with that fresh row. markFavourites walks
 * from the category list to a name-day wish and back, leaving the favourites the later assertions
 * read. idle and settle advance the main looper so that posted updates and the drawer's slide
 * finish before checks.
 */
package com.rennenia.zyczenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quinny898.library.persistentsearch.SearchBox;
import com.rennenia.zyczenia.categories.TabCategoryElements;
import com.rennenia.zyczenia.elements.CategoryElementsActivity;
import com.rennenia.zyczenia.gui.dialog.SettingsActivity;
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class TabsTest extends AppTest {

    private TabCategoryElements openTabs() {
        MainActivity main = startApp();
        main.findViewById(R.id.play_button).performClick();
        return next(main, TabCategoryElements.class);
    }

    /** The shown view of the given id below root (the pagers keep hidden pages too). */
    private static <T extends View> T shown(View root, int id) {
        // The search is depth-first, and the first visible view with the id wins, so a hidden
        // page's copy is never returned.
        if (root.getId() == id && root.isShown())
            return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static TextView row(ListView list, int position) {
        // The row view is built fresh from the adapter, with no recycled view. Its first child
        // holds the row text.
        return (TextView) ((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(0);
    }

    static void click(ListView list, int position) {
        // The click passes the position as the item id too, and idle() lets any activity start or
        // list change it posts take effect.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static ListView categories(TabCategoryElements tabs) {
        return shown(tabs.findViewById(R.id.main_pager), android.R.id.list);
    }

    private static ViewGroup tabStrip(TabCategoryElements tabs) {
        // The tab strip is the first child of the tab layout, holding one TextView per tab in tab
        // order.
        return (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.toolbar_tabs)).getChildAt(0);
    }

    @Test
    public void tabsSwitchByClickAndSwipeWithTheIndicatorFollowing() throws Exception {
        TabCategoryElements tabs = openTabs();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.main_pager);
        ViewGroup strip = tabStrip(tabs);
        assertEquals("Kategorie", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Ulubione", ((TextView) strip.getChildAt(1)).getText().toString());
        // The indicator's tab index is only held in the strip's private "position" field, so it is
        // read by reflection.
        java.lang.reflect.Field indicator = strip.getClass().getDeclaredField("position");
        indicator.setAccessible(true);

        strip.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getInt(strip));
        // Moving the pager without smooth scrolling stands for a swipe, and the indicator must
        // follow it back to 0.
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(0, indicator.getInt(strip));
        assertNotNull(categories(tabs));
    }

    @Test
    public void categoriesListUpcomingOccasionsFirstAndOpenTheirWishes() {
        fixDate(2026, 12, 17);
        TabCategoryElements tabs = openTabs();
        ListView list = categories(tabs);
        assertEquals(19, list.getCount());
        // On 17 December the first three rows are the upcoming occasions, in bold. The fixed
        // Urodziny, Imieniny and Ślub rows follow from index 3, then the next occasions.
        String[] first = {"Boże Narodzenie", "Drugi dzień świąt", "Nowy Rok", "Urodziny", "Imieniny", "Ślub", "Sylwester", "Dzień Babci"};
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], row(list, i).getText().toString());
            // Only indexes 0 to 2 are bold.
            assertEquals(i < 3, row(list, i).getTypeface() == Typeface.DEFAULT_BOLD);
        }
        assertEquals("Mikołajki", row(list, 18).getText().toString());

        // Row 4 is Imieniny for this date, so the click opens the name-day list.
        click(list, 4);
        CategoryElementsActivity wishes = next(tabs, CategoryElementsActivity.class);
        assertEquals("Imieniny", ((TextView) wishes.findViewById(R.id.category_elements_title)).getText().toString());
        assertEquals("1/2", CategoryElementsActivity.currentPageNumber.getText().toString());
    }

    @Test
    public void categoryOrderFillsEverySlotOnTheYearsTurns() {
        // Each row gives a date, then the expected first seven category names: three upcoming
        // occasions, the three fixed ones, then the next occasion. For 2041 the Easter slot is
        // filled by the following occasions.
        String[][] orders = {
                {"2026-12-28", "Sylwester", "Nowy Rok", "Dzień Babci", "Urodziny", "Imieniny", "Ślub", "Dzień Dziadka"},
                {"2026-03-01", "Dzień Kobiet", "Wielkanoc", "Dzień Matki", "Urodziny", "Imieniny", "Ślub", "Dzień Dziecka"},
                {"2027-01-01", "Nowy Rok", "Dzień Babci", "Dzień Dziadka", "Urodziny", "Imieniny", "Ślub", "Walentynki"},
                {"2041-03-01", "Dzień Kobiet", "Dzień Matki", "Dzień Dziecka", "Urodziny", "Imieniny", "Ślub", "Dzień Ojca"}}; // no Easter row
        for (String[] order : orders) {
            String[] day = order[0].split("-");
            fixDate(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
            ListView list = categories(openTabs());
            assertEquals(19, list.getCount());
            for (int i = 1; i < order.length; i++)
                assertEquals(order[0], order[i], row(list, i - 1).getText().toString());
            for (int i = 0; i < list.getCount(); i++)
                assertNotNull(order[0], list.getAdapter().getItem(i));
        }
    }

    /** Marks count name-day wishes from the given row on as favourites, through the category's
     * pager, and gives the first one's share text. */
    private String markFavourites(TabCategoryElements tabs, int position, int count) {
        ListView list = categories(tabs);
        int imieniny = 0;
        // The Imieniny row moves with the date, so its index is searched for instead of fixed.
        while (!row(list, imieniny).getText().toString().equals("Imieniny"))
            imieniny++;
        click(list, imieniny);
        CategoryElementsActivity wishes = next(tabs, CategoryElementsActivity.class);
        ListView wishList = shown(wishes.findViewById(R.id.category_elements_pager), R.id.category_elements_fragment_list_view);
        click(wishList, position);
        PartsSwitcherActivity wish = next(wishes, PartsSwitcherActivity.class);
        // shareText is static and holds the opened wish's text, so it is read before paging moves
        // it on.
        String first = PartsSwitcherActivity.shareText;
        // Each pass marks the current wish, then pages to the next one. The count wishes marked
        // are consecutive, starting at the given row.
        for (int i = 0; i < count; i++) {
            wish.findViewById(R.id.add_to_fav_button).performClick();
            wish.findViewById(R.id.next_wish_button).performClick();
            idle();
        }
        // Both activities are finished and the tabs resumed, so the favourites tab reloads with
        // the new marks.
        wish.finish();
        wishes.finish();
        returnTo(tabs);
        return first;
    }

    @Test
    public void favouritesShowTheMarkedWishesAndOpenThePagerOverThem() {
        TabCategoryElements tabs = openTabs();
        String favourite = markFavourites(tabs, 1, 1);

        // The second tab in the strip is the favourites tab.
        tabStrip(tabs).getChildAt(1).performClick();
        idle();
        ListView favourites = shown(tabs.findViewById(R.id.main_pager), R.id.favourities_items_list);
        assertEquals(1, favourites.getCount());
        click(favourites, 0);
        Intent intent = shadowOf(tabs).peekNextStartedActivity();
        // The favourites row opens the pager over the favourites collection, not the wish's
        // category.
        assertEquals(AppStates.FAVOURITE_LIST, intent.getIntExtra(AppStates.PART_SWITCHER_COLLECTION_ID, 0));
        PartsSwitcherActivity favouriteWish = next(tabs, PartsSwitcherActivity.class);
        assertEquals(favourite, PartsSwitcherActivity.shareText);
        assertEquals("1/1", ((TextView) favouriteWish.findViewById(R.id.page_number_switcher_pager)).getText().toString());

        // Clicking the favourite button again removes the mark. After returning, the same list
        // shows no rows, so the tab refreshes on resume.
        favouriteWish.findViewById(R.id.add_to_fav_button).performClick();
        favouriteWish.finish();
        returnTo(tabs);
        assertEquals(0, favourites.getCount());
    }

    @Test
    public void aFavouritesPageLeftBehindByRemovalsShowsNothing() {
        TabCategoryElements tabs = openTabs();
        // 51 marks fill one favourites page of 50 and put one wish on the second page.
        markFavourites(tabs, 0, 51);
        tabStrip(tabs).getChildAt(1).performClick();
        ((ViewPager) tabs.findViewById(R.id.favourities_pager)).setCurrentItem(1, false);
        idle();
        // The tags follow the fragment pager's "android:switcher:<pager id>:<position>" form, so
        // the second page is reached inside the favourites tab's child fragments.
        Fragment favouritesTab = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":1");
        ListView secondPage = favouritesTab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.favourities_pager + ":1").getView().findViewById(R.id.favourities_items_list);
        assertEquals(1, secondPage.getCount());
        click(secondPage, 0);
        PartsSwitcherActivity wish = next(tabs, PartsSwitcherActivity.class);
        // Removing the opened wish, then paging back and removing the one before it, shrinks the
        // favourites below 50. The second page still exists but must show nothing.
        wish.findViewById(R.id.add_to_fav_button).performClick();
        wish.findViewById(R.id.prev_wish_button).performClick();
        idle();
        wish.findViewById(R.id.add_to_fav_button).performClick();
        wish.finish();
        returnTo(tabs);
        assertEquals(0, secondPage.getCount());
    }

    @Test
    public void searchListsTheMatchingWishesAndBackRestoresTheTabs() {
        TabCategoryElements tabs = openTabs();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.main_pager);
        Toolbar toolbar = (Toolbar) tabs.findViewById(R.id.toolbar);
        // Running the search menu item swaps the tab strip for the search box.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        idle();
        SearchBox box = (SearchBox) tabs.findViewById(R.id.searchbox);
        assertTrue(box.isShown());
        assertFalse(tabs.findViewById(R.id.toolbar_tabs).isShown());

        EditText field = null;
        // The search field is found among the SearchBox children by type. A null field here would
        // mean the box has no EditText child.
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) instanceof EditText)
                field = (EditText) box.getChildAt(i);
        field.setText("zdrowia");
        // The IME search action submits the query, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView found = shown(pager, R.id.found_items_list);
        // "zdrowia" matches 22 wishes, and the category list is hidden while the results show.
        assertEquals(22, found.getCount());
        assertNull(categories(tabs));
        String third = row(found, 2).getText().toString();
        click(found, 2);
        Intent intent = shadowOf(tabs).peekNextStartedActivity();
        // The opened pager receives the query, and row 2 becomes position 3 of 22.
        assertEquals("zdrowia", intent.getStringExtra("SEARCH_STRING"));
        PartsSwitcherActivity wish = next(tabs, PartsSwitcherActivity.class);
        assertEquals("3/22", ((TextView) wish.findViewById(R.id.page_number_switcher_pager)).getText().toString());
        // A row text may be cut short with "...", so only the part before the cut is compared with
        // the start of the wish text.
        assertTrue(PartsSwitcherActivity.shareText.startsWith(third.replace("...", "")));

        // Back closes the search instead of leaving the screen, bringing back the tabs and the 19
        // categories.
        tabs.onBackPressed();
        idle();
        assertFalse(tabs.isFinishing());
        assertTrue(tabs.findViewById(R.id.toolbar_tabs).isShown());
        assertEquals(19, categories(tabs).getCount());

        // the first search after a closed one lists its own results, and a row opens its wish
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        field.setText("Wesołych");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        found = shown(pager, R.id.found_items_list);
        // The new query lists only its own 2 results, with none left over from the first search.
        assertEquals(2, found.getCount());
        String second = row(found, 1).getText().toString();
        click(found, 1);
        wish = next(tabs, PartsSwitcherActivity.class);
        assertEquals("2/2", ((TextView) wish.findViewById(R.id.page_number_switcher_pager)).getText().toString());
        assertTrue(PartsSwitcherActivity.shareText.startsWith(second.replace("...", "")));

        field.setText("xyzzy");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // A query with no match leaves no results list on screen.
        assertNull(shown(pager, R.id.found_items_list));
    }

    @Test
    public void closingTheSearchFromTheBoxRestoresTheTabsButNotRightAfterTheMenuClick() throws InterruptedException {
        TabCategoryElements tabs = openTabs();
        Toolbar toolbar = (Toolbar) tabs.findViewById(R.id.toolbar);
        SearchBox box = (SearchBox) tabs.findViewById(R.id.searchbox);
        // The box's children are used by index: 1 is the logo, 2 the text field, 3 the close
        // button.
        TextView logo = (TextView) box.getChildAt(1);
        EditText field = (EditText) box.getChildAt(2);
        View close = box.getChildAt(3);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        // A close right after the menu click is ignored, so the field stays shown and the tabs
        // stay hidden.
        close.performClick();
        idle();
        assertTrue(field.isShown());
        assertFalse(tabs.findViewById(R.id.toolbar_tabs).isShown());

        Thread.sleep(2100); // the app reads the wall clock, which the looper's clock does not move
        field.setText("zdrowia");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // After the search the box collapses to its logo, with 22 results listed below.
        assertTrue(logo.isShown());
        assertEquals(22, ((ListView) shown(tabs.findViewById(R.id.main_pager), R.id.found_items_list)).getCount());

        // Clicking the logo shows the close button again, and closing now hides the box and brings
        // back the tabs.
        logo.performClick();
        assertTrue(close.isShown());
        close.performClick();
        idle();
        assertFalse(box.isShown());
        assertTrue(tabs.findViewById(R.id.toolbar_tabs).isShown());
        assertEquals(19, categories(tabs).getCount());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        field.setText("urodzin"); // the next search lists its own results
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(3, ((ListView) shown(tabs.findViewById(R.id.main_pager), R.id.found_items_list)).getCount());
    }

    /** Runs the drawer's slide, which only moves when the screen is drawn. */
    private static void settle(DrawerLayout drawer) {
        // 30 frames of 20 ms give 600 ms of looper time. computeScroll steps the drawer's slide
        // once per frame, because no drawing pass moves it.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void sideMenuOpensSettingsAndAboutUs() {
        TabCategoryElements tabs = openTabs();
        DrawerLayout drawer = tabs.getSideMenuDrawer();
        // The toolbar's navigation button is its ImageButton child, which opens the side drawer.
        for (int i = 0; i < ((Toolbar) tabs.findViewById(R.id.toolbar)).getChildCount(); i++) {
            View child = ((Toolbar) tabs.findViewById(R.id.toolbar)).getChildAt(i);
            if (child instanceof ImageButton)
                child.performClick();
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer's second child is the menu list. Position 0 is a header with the app name on
        // the primary colour.
        ListView menu = (ListView) drawer.getChildAt(1);
        TextView header = (TextView) menu.getAdapter().getView(0, null, menu);
        assertEquals(tabs.getString(R.string.app_name), header.getText().toString());
        assertEquals(tabs.getResources().getColor(R.color.ColorPrimary), ((android.graphics.drawable.ColorDrawable) header.getBackground()).getColor());

        View settings = menu.getAdapter().getView(1, null, menu).findViewById(R.id.menu_elem_tv);
        assertEquals(tabs.getString(R.string.applib_menu_settings), ((TextView) settings).getText().toString());
        // The settings entry closes the drawer and starts SettingsActivity.
        settings.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        next(tabs, SettingsActivity.class);

        // Position 2 opens the about-us dialog instead of an activity.
        menu.getAdapter().getView(2, null, menu).findViewById(R.id.menu_elem_tv).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Wersja 1.0.1", ((TextView) about.findViewById(R.id.about_us_ver)).getText().toString());
        about.findViewById(R.id.about_us_main_mail).performClick();
        // The mail click goes through a chooser. The wrapped intent's text carries the app name
        // and version and a device model line.
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String mail = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(mail.contains("App: Życzenia v.1.0") && mail.contains("Model: "));
        about.findViewById(R.id.about_us_close).performClick();
        assertFalse(about.isShowing());
    }
}
