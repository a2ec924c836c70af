/*
 * Robolectric tests of moving between screens: each home menu button, the exit dialog on the menu,
 * grid, list and search taps that open the reader, and back from each screen. Before each test the
 * static history is cleared and page images are set up through Screens.makePages.
 * assertReaderOpenedAt checks three things in the started intent and history: the target class,
 * the counting-down page index and the history that Utils.openReader leaves.
 */
package com.elravia.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.elravia.R;
import com.elravia.Screens;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() throws Exception {
        // The history is static, so clearing it keeps one test's navigation out of the next.
        Actions.listHistoryStack = null;
        Screens.makePages(3);
    }

    private void assertReaderOpenedAt(Activity list, String listAction, int page) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(QuranActivity.class.getName(), intent.getComponent().getClassName());
        // The expected index is TOTAL_IMAGES minus the zero-based page; the -100 default turns a
        // missing extra into a mismatch.
        assertEquals(Utils.TOTAL_IMAGES - page, intent.getIntExtra("key_page_index", -100));
        // The menu entry sits below the list screen, so back from the reader reaches the list
        // first and then the menu.
        assertEquals(Arrays.asList(Actions.mainIndexActivity, listAction), Actions.listHistoryStack);
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        Screens.fromMenu(R.id.fragmentMainIndex_b_resume, QuranActivity.class);
        Screens.fromMenu(R.id.fragmentMainIndex_b_paraList, ParahListActivity.class);
        Screens.fromMenu(R.id.fragmentMainIndex_b_sorahList, SorahListActivity.class);
        Screens.fromMenu(R.id.fragmentMainIndex_b_index, IndexActivity.class);
        Screens.fromMenu(R.id.fragmentMainIndex_b_bookmarks, BookmarkActivity.class);
        Screens.fromMenu(R.id.fragmentMainIndex_b_help, HelpActivity.class);
        // After all six screens are opened from the menu, the history holds a single entry.
        assertEquals(1, Actions.listHistoryStack.size());
    }

    @Test
    public void backOnMenuAsksBeforeExiting() {
        // First back shows a dialog, and "not now" closes it with the process still alive. Second
        // back with "ok" ends the process and finishes the menu.
        MainIndexActivity menu = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogRateThisApp_b_notNow).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogRateThisApp_b_ok).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void parahCellOpensReaderAtItsPage() {
        ParahListActivity parahs = Screens.fromMenu(R.id.fragmentMainIndex_b_paraList, ParahListActivity.class);
        GridView grid = parahs.findViewById(R.id.para_gridView);
        // Calling getView and clicking the returned cell runs the adapter's own click listener;
        // cell 1 is expected to open page 21.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertReaderOpenedAt(parahs, Actions.parahListActivity, 21);
    }

    @Test
    public void indexSearchNarrowsTheListAndOpensReader() {
        IndexActivity index = Screens.fromMenu(R.id.fragmentMainIndex_b_index, IndexActivity.class);
        ListView list = index.findViewById(R.id.fragmentSorahListWithGoToTab_lv);
        // The unfiltered list has 114 rows; typing Yusuf leaves one, whose page is expected to be
        // 234.
        assertEquals(114, list.getAdapter().getCount());
        ((EditText) index.findViewById(R.id.fragmentSorahListWithGoToTab_et_search)).setText("Yusuf");
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertReaderOpenedAt(index, Actions.indexActivity, 234);
    }

    @Test
    public void surahRowOpensReaderAtItsPage() {
        SorahListActivity surahs = Screens.fromMenu(R.id.fragmentMainIndex_b_sorahList, SorahListActivity.class);
        ListView list = surahs.findViewById(R.id.list_lv);
        list.getAdapter().getView(1, null, list).performClick();
        // Row 1's surah is expected on zero-based page 1.
        assertReaderOpenedAt(surahs, Actions.sorahListActivity, 1);
    }

    @Test
    public void backFromEachScreenReturnsToMenu() {
        // Each screen starts with only the menu in history. Back must finish it and start the
        // menu, and leave the history empty, because goBack pops the last entry.
        for (Class<? extends Activity> screen : Arrays.asList(ParahListActivity.class, SorahListActivity.class,
                IndexActivity.class, HelpActivity.class, BookmarkActivity.class, QuranActivity.class)) {
            Actions.listHistoryStack = new ArrayList<String>(Arrays.asList(Actions.mainIndexActivity));
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            Screens.follow(activity, MainIndexActivity.class);
            assertTrue(Actions.listHistoryStack.isEmpty());
        }
    }

    @Test
    public void backWithNoHistoryReturnsToMenu() {
        // With no history at all, goBack adds the menu entry itself, so back still reaches the
        // menu.
        for (Class<? extends Activity> screen : Arrays.asList(ParahListActivity.class, SorahListActivity.class)) {
            Actions.listHistoryStack = null;
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            Screens.follow(activity, MainIndexActivity.class);
        }
    }
}
