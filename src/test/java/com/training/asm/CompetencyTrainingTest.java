/*
 * Drives the competency training screens under Robolectric against a backend started once for the
 * class. It follows a national user and an area user from the home grid down to shop lists,
 * through a full training visit, and on to closing the day and the DSF ratings. Each test starts
 * from home with a user code and reaches screens by opening grid cells and list rows. The expected
 * texts therefore depend on the data the backend serves. The private train helper holds the
 * longest path: a full visit, where the option screen refuses to save until every option is done.
 */
package com.training.asm;

import static android.os.Looper.getMainLooper;
import static com.training.asm.Screens.*;
import static host.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.training.asm.bo.ShopScore;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.*;
import com.training.asm.utils.AppController;
import com.training.asm.utils.BroadcastService;
import com.training.asm.utils.DataHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Competency training, the training visit at a shop, close the day, view rating. */
@RunWith(RobolectricTestRunner.class)
public class CompetencyTrainingTest {

    @BeforeClass
    public static void up() {
        // JUnit runs this once, before all tests of the class, so the backend is not restarted
        // between tests.
        startBackend();
    }

    @Test
    public void nationalUserDrillsDownToAShopList() throws Exception {
        Activity s = cell(home("NAT100"), 0);
        // Three nested location levels must each show a LocationListScreen, and the first row is
        // taken at each level.
        for (int level = 0; level < 3; level++) {
            assertTrue(s instanceof LocationListScreen);
            s = row(s, 0); // Center → Lahore → Lahore-1
        }
        assertTrue(s instanceof SalesCategoryListScreen);
        Activity p = row(row(s, 0), 0); // Juice → BILAL AHMED
        // The screen text is passed as the assertion message, so a failure shows what the profile
        // actually displayed.
        assertTrue(texts(p), texts(p).contains("Last Ranking: ") && texts(p).contains("Last Trained On: 20"));
        Activity shops = row(p, 0);
        ListView list = list(shops);
        assertEquals(2, list.getAdapter().getCount());
        // The list holds ShopScore items, and the first must be the higher scoring of the two
        // shops.
        assertEquals("Madina Mart", ((ShopScore) list.getAdapter().getItem(0)).getShop().getShop_name()); // highest score first
        click(shops, "Search");
        ((EditText) shops.findViewById(R.id.search_edit)).setText("madina");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Madina Mart", ((ShopScore) list.getAdapter().getItem(0)).getShop().getShop_name());
    }

    @Test
    public void areaUserRefreshesCategories() throws Exception {
        Activity s = cell(home("ASM111"), 0);
        assertTrue(s instanceof SalesCategoryListScreen);
        click(s, "Refresh");
        // The refresh reply arrives asynchronously, so the latest message is polled rather than
        // read once.
        assertTrue(idleUntil(() -> "Data refreshed successfully".equals(message())));
    }

    @Test
    public void addsAndRenamesADsfAndAddsAShop() throws Exception {
        Activity dsfs = row(cell(home("ASM111"), 0), 0);
        click(dsfs, "Add DSF");
        save(next(dsfs), R.id.shop_title, "Nadeem Khan", "Save DSF");
        // The list screen is resumed by hand after the form finishes, so the new DSF can appear
        // before the list is read.
        resume(dsfs);
        ListView list = list(dsfs);
        // The edit form is reached by a long press, made by calling the list's long-click listener
        // directly with row 0 and no view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        save(next(dsfs), R.id.shop_title, "Nadeem Akhtar", "Edit DSF");
        resume(dsfs);
        // The list shows DSF names in upper case, so the check looks for the new name in capitals
        // and for the absence of the old one.
        assertTrue(texts(dsfs), texts(dsfs).contains("NADEEM AKHTAR") && !texts(dsfs).contains("NADEEM KHAN"));
        Activity shops = row(dsfs, 0);
        click(shops, "Add Shop");
        Activity add = next(shops);
        Spinner channel = add.findViewById(R.id.spinner);
        // The channel spinner gets a touch-down before the selection is set; index 1 is the second
        // channel.
        channel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        channel.setSelection(1);
        save(add, R.id.shop_title, "Nadeem Corner", "Save Shop");
        resume(shops);
        assertTrue(texts(shops), texts(shops).contains("Nadeem Corner"));
    }

    @Test
    public void recordsATrainingVisit() throws Exception {
        Activity shops = row(row(row(cell(home("ASM111"), 0), 0), 0), 0);
        Activity rating = train(shops);
        assertTrue(rating instanceof DSFRatingActivity);
        String summary = texts(rating);
        // texts joins lines with a newline and two spaces, so this checks that the shop, its
        // rating and the weak area appear in that order.
        assertTrue(summary, summary.contains("Bismillah Store\n  Need Improvement\n  Route Management"));
        assertTrue(summary, summary.contains("Merchandising\n  Need Improvement"));
        ListView list = list(shops);
        TextView shop = list.getAdapter().getView(1, null, list).findViewById(R.id.shop_text);
        // Row 1 is the shop just trained, and its name must now be drawn in the visited colour.
        assertEquals(shops.getColor(R.color.visited_list_color), shop.getCurrentTextColor());
    }

    @Test
    public void closingTheDaySyncsTheVisitAndShowsTheNewRating() throws Exception {
        Activity grid = home("ASM111");
        train(row(row(row(cell(grid, 0), 0), 0), 0));
        // Cell 9 closes the day: it opens the sync list, which then leads on to the DSF summary.
        Activity sync = cell(grid, 9);
        assertTrue(sync instanceof SyncShopListScreen);
        Activity summary = next(sync);
        assertTrue(summary instanceof DSFSummeryListActivity);
        ListView list = list(sync);
        TextView visit = list.getAdapter().getView(0, null, list).findViewById(R.id.shop_text);
        assertEquals("Bismillah Store", visit.getText().toString());
        assertEquals(sync.getColor(R.color.visited_list_color), visit.getCurrentTextColor());
        // the seed's last training of Bilal Ahmed is Standard; the synced visit makes it Need Improvement
        assertTrue(texts(summary), texts(summary).contains("Bilal Ahmed\n  Standard\n  Need Improvement")
                || texts(summary).contains("Bilal Ahmed\n  Need Improvement\n  Need Improvement"));
        // A second close finds nothing left to send, because the first sync already sent the
        // stored visit.
        cell(grid, 9);
        assertEquals("Data not available for sync", message());
    }

    @Test
    public void viewsTheDsfRatings() throws Exception {
        Activity summary = cell(home("ASM111"), 8);
        assertTrue(summary instanceof DSFSummeryListActivity);
        assertTrue(texts(summary), texts(summary).contains("Usman Tariq\n  -\n  Developed\n  1"));
    }

    @Test
    public void closingTheDaySendsAMarketVisit() throws Exception {
        Activity grid = home("ASM111");
        // The market visit form sits two first-row steps below grid cell 1.
        Activity visit = row(row(cell(grid, 1), 0), 0);
        Spinner pos = visit.findViewById(R.id.spinner);
        pos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView options = list(visit);
        // The last entry of the option list is Save; its row view is clicked directly.
        options.getAdapter().getView(options.getAdapter().getCount() - 1, null, options).performClick(); // Save
        assertTrue(visit.isFinishing());
        Activity sync = cell(grid, 9);
        // This close of day sends the market visit instead of a training, and its success message
        // arrives asynchronously.
        assertTrue(idleUntil(() -> "Data sync successfully".equals(message())));
        TextView row = list(sync).getAdapter().getView(0, null, list(sync)).findViewById(R.id.shop_text);
        assertEquals(sync.getColor(R.color.visited_list_color), row.getCurrentTextColor());
    }

    @Test
    public void visitTimerStoresMillisecondsAndEndsOnTheWholeDuration() throws Exception {
        Activity grid = home("ASM111");
        TextView shown = new TextView(grid);
        // A 3000 ms countdown that writes its display into the given TextView.
        AppController.getInstance().getCountDownTimer(grid, 3000, shown).start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4)); // ticks at 0, 1 and 2 s, then the end
        // The stored elapsed time is 2000 ms, taken from the last tick, while the text shows the
        // full 00:03 once the timer ends.
        assertEquals(2000, SurveyorPreferences.getPreferences().getElapsedTime(grid));
        assertEquals("00:03", shown.getText().toString());
    }

    @Test
    public void dataHolderSurvivesTheSavedState() throws Exception {
        // Row 1 of the shop list is the second shop, and reaching its option screen fills
        // DataHolder with the training and the category.
        Activity steps = options(row(row(row(row(cell(home("ASM111"), 0), 0), 0), 0), 1));
        Bundle state = new Bundle();
        // The state goes through a Parcel round trip, so every value put in it must really be
        // parcelable and not merely held in memory.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(steps, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        state = parcel.readBundle(getClass().getClassLoader());
        // With an empty DataHolder in place, the asserted values can only come back from the
        // restored Bundle.
        DataHolder.setDataHolder(new DataHolder());
        // Rebuilds the same activity class with its intent and the restored state, which is what
        // happens when the activity is recreated from saved state.
        Robolectric.buildActivity(steps.getClass(), steps.getIntent()).setup(state);
        assertEquals("Bismillah Store", DataHolder.getDataHolder().getTraining().getShop().getShop_name());
        assertEquals("Juice", DataHolder.getDataHolder().getCategory().getTitle());
    }

    /** Records a visit at Bismillah Store, the list's second shop, and returns the rating summary that follows. */
    private static Activity train(Activity shops) throws Exception {
        Activity shop = row(shops, 1);
        // Leaving the shop screen before the visit is done must show the incomplete-action alert.
        click(shop, "Back");
        assertEquals(shop.getString(R.string.action_incomplete_alert_text), message());
        Activity steps = options(shop);
        // Opening the option screen also starts BroadcastService, read from the shop screen's next
        // started service.
        assertEquals(BroadcastService.class.getName(), shadowOf(shop).getNextStartedService().getComponent().getClassName());
        ListView options = list(steps);
        // Entry 5 is Save, and pressing it before every option has been visited is refused.
        options.getAdapter().getView(5, null, options).performClick(); // Save
        assertEquals("Please visit all options", message());

        Activity ice = row(steps, 0);
        ExpandableListView groups = (ExpandableListView) find(ice, ExpandableListView.class);
        ExpandableListAdapter rows = groups.getExpandableListAdapter();
        // The four checklist groups are filled in turn: each key button shows a dialog titled with
        // the group's label, and radio g % 3 is chosen, so groups 0 to 3 get choices 0, 1, 2 and
        // 0.
        for (int g = 0; g < 4; g++) {
            View child = rows.getChildView(g, 0, true, null, groups);
            child.findViewById(R.id.key).performClick();
            // The group's text holds the label before " \n", so only that first part is compared
            // with the dialog title.
            assertEquals(rows.getGroup(g).toString().split(" \n")[0],
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            ((RadioGroup) child.findViewById(R.id.child_radio)).getChildAt(g % 3).performClick();
        }
        click(ice, "Back");
        assertTrue(ice.isFinishing());

        Activity coaching = row(steps, 1);
        coaching.findViewById(R.id.first_take_picture).performClick();
        snap(coaching);
        click(coaching, "Back");
        assertTrue(coaching.isFinishing());

        // Every asset in the grid is tapped and photographed, so each one ends up with a picture.
        Activity success = row(steps, 2);
        GridView assets = (GridView) find(success, GridView.class);
        for (int i = 0; i < assets.getAdapter().getCount(); i++) {
            assets.performItemClick(null, i, i);
            snap(success);
        }
        click(success, "Back");
        assertTrue(success.isFinishing());

        Activity market = row(steps, 3);
        market.findViewById(R.id.first_take_picture).performClick();
        snap(market);
        click(market, "Back");
        assertTrue(market.isFinishing());

        Activity remarks = row(steps, 4);
        ((EditText) remarks.findViewById(R.id.remark)).setText("Keeps the chiller full");
        click(remarks, "Submit");
        ok();
        assertTrue(remarks.isFinishing());
        // Reads the app's SQLite file directly; the remark text is stored in the remark_id column
        // of training_table.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(remarks.getDatabasePath("asm.db").getPath(), null, 0);
             Cursor stored = db.rawQuery("SELECT remark_id FROM training_table", null)) {
            assertTrue(stored.moveToFirst());
            assertEquals("Keeps the chiller full", stored.getString(0));
        }

        // Save succeeds now that all five options were visited, and it finishes the option screen.
        options.getAdapter().getView(5, null, options).performClick();
        assertTrue(steps.isFinishing());
        // Robolectric does not pass activity results back on its own, so the option screen's
        // result code is handed to the shop screen by hand; the screen it then opens is returned.
        shadowOf(shop).receiveResult(steps.getIntent(), shadowOf(steps).getResultCode(), null);
        return next(shop);
    }

    /** Takes the shop's picture and returns the training's option screen. */
    private static Activity options(Activity shop) throws Exception {
        // The shop picture must be taken before the next bar opens the option screen.
        shop.findViewById(R.id.onTakePicture).performClick();
        snap(shop);
        shop.findViewById(R.id.next_click_bar).performClick();
        return next(shop);
    }

    /**
     * Fills one field, presses the named button, confirms the dialog and checks that the form
     * closed.
     */
    private static void save(Activity form, int field, String text, String button) {
        ((EditText) form.findViewById(field)).setText(text);
        click(form, button);
        ok();
        assertTrue(form.isFinishing());
    }

    private static void resume(Activity a) {
        // Calls onResume directly and then drains the main looper, so work posted during resume
        // has run before the caller reads the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(getMainLooper()).idle();
    }
}
