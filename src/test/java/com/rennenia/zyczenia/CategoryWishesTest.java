/*
 * Drives the name-day category list, reached from the start screen under Robolectric, and checks
 * its paging, its read and unread filters and the extras it hands to the wish pager. Each test
 * enters through openNameDayList, which clicks the start screen's name-day button and takes the
 * CategoryElementsActivity that click started. Rows are always read from the pager's primary
 * fragment, which shownPage picks by its user-visible hint rather than by screen position. The
 * filter test has to open and page through wishes first, because that visit is what puts ids 61
 * and 62 in the read list before the filter buttons are clicked.
 */
package com.rennenia.zyczenia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rennenia.zyczenia.elements.CategoryElementsActivity;
import com.rennenia.zyczenia.settings.AppStates;
import com.rennenia.zyczenia.switcher.Part;
import com.rennenia.zyczenia.switcher.PartsSwitcherActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wishes of category 18, "Imieniny" (data ids 60 to 119 in wishes_pl.sql), from the start screen. */
public class CategoryWishesTest extends AppTest {

    @Test
    public void nameDayButtonListsTheCategoryAndARowOpensItsWish() {
        CategoryElementsActivity list = openNameDayList();
        assertEquals("Imieniny", ((TextView) list.findViewById(R.id.category_elements_title)).getText().toString());
        assertEquals("1/2", pageNumber(list));
        assertTrue(((RadioButton) list.findViewById(R.id.category_elements_all)).isChecked());
        ListView rows = shownRows(list);
        // The category's 60 wishes split into pages of 50, so the first page shows 50 rows and the
        // second the remaining 10, which gives "1/2".
        assertEquals(50, rows.getCount());
        shadowOf(rows).performItemClick(2);
        Bundle extras = shadowOf(list).peekNextStartedActivity().getExtras();
        assertEquals(AppStates.CATEGORY_LIST, extras.getInt(AppStates.PART_SWITCHER_COLLECTION_ID));
        assertEquals(AppStates.CATEGORY_ALL_LIST, extras.getInt(AppStates.CATEGORY_COLLECTION_ID));
        // Ids follow row order from 60, so row 2 is id 62. COUNT is the whole collection's 60, not
        // the 50 rows on the page.
        assertEquals(62, extras.getInt("DATA_ID"));
        assertEquals(60, extras.getInt("COUNT"));
        assertEquals(2, extras.getInt("POSITION"));
        assertEquals(18, extras.getInt("CATEGORY_ID"));
        assertEquals("Imieniny", extras.getString("CATEGORY_NAME"));
        PartsSwitcherActivity pager = next(list, PartsSwitcherActivity.class);
        // The pager shows POSITION plus one over COUNT: position 2 of 60 reads "3/60".
        assertEquals("3/60", ((TextView) pager.findViewById(R.id.page_number_switcher_pager)).getText().toString());
        assertEquals("Wszystkiego najlepszego z okazji imienin! Życzę Ci zdrowia, szczęścia i pomyślności.",
                ((TextView) shownPage(pager).findViewById(R.id.fragment_textview)).getText().toString());
    }

    @Test
    public void secondPageHoldsTheLastTenWishesAtTheirOwnPositions() {
        CategoryElementsActivity list = openNameDayList();
        ((ViewPager) list.findViewById(R.id.category_elements_pager)).setCurrentItem(1);
        idle();
        assertEquals("2/2", pageNumber(list));
        assertEquals(Arrays.asList(110, 111, 112, 113, 114, 115, 116, 117, 118, 119), dataIds(shownRows(list)));
        shadowOf(shownRows(list)).performItemClick(3);
        Bundle extras = shadowOf(list).getNextStartedActivity().getExtras();
        // POSITION counts across pages: row 3 of page two is 50 + 3 = 53, and its id is 60 + 53 =
        // 113.
        assertEquals(53, extras.getInt("POSITION"));
        assertEquals(113, extras.getInt("DATA_ID"));
        assertEquals(18, extras.getInt("CATEGORY_ID"));
    }

    @Test
    public void readFilterShowsTheReadWishesAndUnreadTheRest() {
        CategoryElementsActivity list = openNameDayList();
        // Opening row 1 (id 61) and paging once to id 62 is what leaves exactly those two wishes
        // read for the filter checks below.
        shadowOf(shownRows(list)).performItemClick(1);
        PartsSwitcherActivity pager = next(list, PartsSwitcherActivity.class);
        pager.findViewById(R.id.next_wish_button).performClick();
        idle();
        pager.findViewById(R.id.switcher_back_button).performClick();

        list.findViewById(R.id.category_elements_read).performClick();
        idle();
        // categoryCollection is static, so it still shows the chosen filter after the click.
        assertEquals(AppStates.CATEGORY_READ_LIST, CategoryElementsActivity.categoryCollection);
        assertEquals("1/1", pageNumber(list));
        // Two read wishes fit on one page, so the count is "1/1".
        assertEquals(Arrays.asList(61, 62), dataIds(shownRows(list)));

        list.findViewById(R.id.category_elements_unread).performClick();
        idle();
        assertEquals(AppStates.CATEGORY_UNREAD_LIST, CategoryElementsActivity.categoryCollection);
        assertEquals("1/2", pageNumber(list));
        List<Integer> unread = dataIds(shownRows(list));
        // 60 - 2 = 58 wishes stay unread, which is again more than one page of 50. Ids 61 and 62
        // drop out, so the list starts 60, 63.
        assertEquals(50, unread.size());
        assertEquals(Arrays.asList(60, 63), unread.subList(0, 2));
        shadowOf(shownRows(list)).performItemClick(1);
        Bundle extras = shadowOf(list).getNextStartedActivity().getExtras();
        assertEquals(AppStates.CATEGORY_UNREAD_LIST, extras.getInt(AppStates.CATEGORY_COLLECTION_ID));
        assertEquals(63, extras.getInt("DATA_ID"));
        // COUNT is now the filtered collection's size, 58, so the pager pages over unread wishes
        // only.
        assertEquals(58, extras.getInt("COUNT"));
    }

    private CategoryElementsActivity openNameDayList() {
        MainActivity main = startApp();
        main.findViewById(R.id.name_day_button).performClick();
        return next(main, CategoryElementsActivity.class);
    }

    /**
     * The view of the page the activity's pager shows: its primary page. (Under Robolectric the
     * pager's smooth scroll never runs, so the page positions on screen don't follow it.)
     */
    static View shownPage(FragmentActivity activity) {
        // The fragment manager also holds pages kept off screen. Only the page with the visible
        // hint and an inflated view counts as shown.
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page.getUserVisibleHint() && page.getView() != null)
                return page.getView();
        // No visible page means the activity never showed its list, so the test fails here instead
        // of with a null pointer later.
        throw new AssertionError("no page shown");
    }

    private static ListView shownRows(CategoryElementsActivity list) {
        return (ListView) shownPage(list);
    }

    private static String pageNumber(CategoryElementsActivity list) {
        return ((TextView) list.findViewById(R.id.category_elements_page_number)).getText().toString();
    }

    private static List<Integer> dataIds(ListView rows) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++)
            ids.add(((Part) rows.getItemAtPosition(i)).getData_id());
        return ids;
    }
}
