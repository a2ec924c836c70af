/*
 * Robolectric tests of page turning, Resume and bookmarks in the reader. shownPage reads the
 * 1-based page from the shown bitmap's width, since page n is n pixels wide. With the images from
 * setUp, the next button reaches page 4 and stops there.
 */
package com.elravia.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elravia.R;
import com.elravia.Screens;
import com.elravia.Utils.Actions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Before
    public void setUp() throws Exception {
        Actions.listHistoryStack = null;
        Screens.makePages(4);
    }

    /** The page shown, from 1: page n's image is n pixels wide. */
    private static int shownPage(Activity reader) {
        ImageView page = reader.findViewById(R.id.quran_iv_page);
        // setImageBitmap leaves a BitmapDrawable, whose bitmap width is the page number.
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void surahRowOpensRightPageAndButtonsTurnPagesUpToTheEnds() {
        SorahListActivity surahs = Screens.fromMenu(R.id.fragmentMainIndex_b_sorahList, SorahListActivity.class);
        ListView list = surahs.findViewById(R.id.list_lv);
        // Row 1 opens zero-based page 1, which shownPage reports as 2.
        list.getAdapter().getView(1, null, list).performClick();
        QuranActivity reader = Screens.follow(surahs, QuranActivity.class);
        assertEquals(2, shownPage(reader));

        // Next stops at page 4 because pageIndex does not go below 0. Previous stops at page 1
        // because pageIndex does not go above TOTAL_IMAGES.
        for (int expected : new int[] {3, 4, 4}) {
            reader.findViewById(R.id.quran_b_next).performClick();
            assertEquals(expected, shownPage(reader));
        }
        for (int expected : new int[] {3, 2, 1, 1}) {
            reader.findViewById(R.id.quran_b_previous).performClick();
            assertEquals(expected, shownPage(reader));
        }
    }

    @Test
    public void resumeOpensFirstPageThenThePageLastShown() {
        // Resume passes no page, and with no saved index the default TOTAL_IMAGES shows page 1.
        QuranActivity reader = Screens.fromMenu(R.id.fragmentMainIndex_b_resume, QuranActivity.class);
        assertEquals(1, shownPage(reader));
        reader.findViewById(R.id.quran_b_next).performClick();
        reader.findViewById(R.id.quran_b_next).performClick();
        // Each showPage saves the index, so a fresh Resume opens page 3.
        assertEquals(3, shownPage(Screens.fromMenu(R.id.fragmentMainIndex_b_resume, QuranActivity.class)));
    }

    @Test
    public void bookmarkMadeInReaderOpensThatPageFromBookmarks() {
        BookmarkActivity bookmarks = Screens.fromMenu(R.id.fragmentMainIndex_b_bookmarks, BookmarkActivity.class);
        // With an empty preference there are no rows.
        assertEquals(0, ((ListView) bookmarks.findViewById(R.id.list_lv)).getAdapter().getCount());

        QuranActivity reader = Screens.fromMenu(R.id.fragmentMainIndex_b_resume, QuranActivity.class);
        reader.findViewById(R.id.quran_b_next).performClick();
        reader.findViewById(R.id.quran_b_next).performClick();
        // The bookmark is saved on page 3, stored as zero-based 2; the previous turn after it must
        // not change the stored value.
        reader.findViewById(R.id.quran_b_bookmark).performClick();
        reader.findViewById(R.id.quran_b_previous).performClick();

        bookmarks = Screens.fromMenu(R.id.fragmentMainIndex_b_bookmarks, BookmarkActivity.class);
        ListView list = bookmarks.findViewById(R.id.list_lv);
        assertEquals(1, list.getAdapter().getCount());
        // The row text adds one to the stored 2.
        assertEquals("Page 3", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        shadowOf(list).performItemClick(0);
        assertEquals(3, shownPage(Screens.follow(bookmarks, QuranActivity.class)));
        // Opening the reader from bookmarks leaves the bookmark screen last in the history, so
        // back from the reader returns there.
        assertEquals(Actions.bookmarkActivity, Actions.listHistoryStack.get(Actions.listHistoryStack.size() - 1));
    }
}
