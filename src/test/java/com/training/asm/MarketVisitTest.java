/*
 * Drives the app under Robolectric through a signed-in user's screens, using the shared tap
 * helpers, against a backend started once for the class. One test walks an area user through a
 * market visit with four remarks and a POS assessment, then syncs and reads the stored visit out
 * of the backend object by reflection. Another drills a national user down the location tree to a
 * shop list and filters it by search. The last stores TSE and distribution shop lists through the
 * DAO and reads them back.
 */
package com.training.asm;

import static com.training.asm.Screens.*;
import static host.AppStart.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.training.asm.bo.score.NonCompetencyDistributionShops;
import com.training.asm.database.LoadDataDao;
import com.training.asm.ui.NonCompetencyTseShops;
import com.training.asm.ui.SalesAsmDetailListScreen;
import com.training.asm.utils.AppController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MarketVisitTest {

    /**
     * Runs once before the first test, so every test of the class talks to the same backend.
     */
    @BeforeClass
    public static void up() {
        startBackend();
    }

    @Test
    public void areaUserVisitsAShopAndClosesTheDay() throws Exception {
        Activity grid = home("ASM211");
        Activity programs = cell(grid, 1);
        Activity shops = row(programs, 0);
        assertEquals("Name:Karachi-1", text(shops.getWindow().getDecorView(), R.id.dsf_name));
        // position() finds the shop by its row's full title, so the test does not depend on the
        // order of the shop list.
        Activity options = row(shops, position(shops, "Sea View Mart-ICE AUDIT"));
        assertEquals("Sea View Mart", text(options.getWindow().getDecorView(), R.id.shop_name));
        // Rows 0 to 3 of the options list each open a remarks screen; only the first also takes a
        // picture before submitting.
        for (int i = 0; i < 4; i++) {
            Activity remarks = row(options, i);
            ((EditText) remarks.findViewById(R.id.remark)).setText("Insight " + i);
            if (i == 0) {
                remarks.findViewById(R.id.first_take_picture).performClick();
                snap(remarks);
            }
            click(remarks, "Submit");
            // ok() presses the alert's neutral button and drains the main looper; the remarks
            // screen must then be finishing, which shows the submit was accepted.
            ok();
            assertTrue(idleUntil(remarks::isFinishing));
        }
        ListView list = list(options);
        // Row 4 is the save row; it is built fresh from the adapter rather than read from the
        // screen, and this same view is clicked again below.
        View save = list.getAdapter().getView(4, null, list);
        save.performClick();
        // Saving before a POS assessment is chosen is refused with this alert, and the options
        // screen stays open.
        assertEquals("Please select POS assessment.", message());
        assertFalse(options.isFinishing());
        Spinner pos = options.findViewById(R.id.spinner);
        pos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Index 1 is the choice that the backend check below expects to arrive as "Standard".
        pos.setSelection(1);
        idleUntil(() -> true);
        save.performClick();
        // With an assessment chosen, the same save row now finishes the options screen.
        assertTrue(options.isFinishing());
        ListView shopList = list(shops);
        TextView shop = (TextView) shopList.getAdapter().getView(position(shops, "Sea View Mart-ICE AUDIT"), null, shopList);
        // The visited shop's row is now drawn in the visited colour.
        assertEquals(shops.getColor(R.color.visited_list_color), shop.getCurrentTextColor());

        // Cell 9 of the home grid starts the sync; the test then waits for its success alert.
        cell(grid, 9);
        assertTrue(idleUntil(() -> "Data sync successfully".equals(message())));
        // The last stored visit is the newest one, because the backend's sync appends each visit
        // to this list.
        List<?> visits = ReflectionHelpers.getField(ReflectionHelpers.getField(backend(), "world"), "visits");
        Object visit = visits.get(visits.size() - 1);
        assertTrue(ReflectionHelpers.getField(visit, "raw").toString().contains("\"posAssessment\":\"Standard\""));
        // The one picture taken on the first remark must arrive as an image part named "1".
        assertTrue(((Map<?, ?>) ReflectionHelpers.getField(visit, "images")).containsKey("1"));
        // Cell 6 opens a screen whose texts must include today's date as the app formats it.
        assertTrue(texts(cell(grid, 6)).contains(AppController.getInstance().getCurrentDate()));
    }

    @Test
    public void nationalUserDrillsDownToTheAreaShopsAndSearches() throws Exception {
        Activity screen = cell(home("NAT100"), 1);
        // Each pass replaces screen with the screen just opened, so every lookup reads the newest
        // list: South, then Karachi, then Karachi-1.
        for (String place : new String[]{"South", "Karachi", "Karachi-1"}) {
            screen = row(screen, position(screen, place));
        }
        assertTrue(screen instanceof SalesAsmDetailListScreen);
        ListView list = list(screen);
        assertEquals(2, list.getCount());
        click(screen, "Search");
        ((EditText) screen.findViewById(R.id.search_edit)).setText("sea");
        // Typing "sea" into the search box narrows the two shops to the single row checked next.
        assertEquals(1, list.getCount());
        assertEquals("Sea View Mart-ICE AUDIT", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void tseAndDistributionShopsAreStoredForTheShopList() {
        // The DAO works on the Robolectric application's context; before any parse, the "TSE"
        // lookup gives null.
        LoadDataDao dao = new LoadDataDao(RuntimeEnvironment.getApplication());
        assertNull(dao.getNonCompetencyAreaShops("TSE")); // nothing stored yet
        // Gson.fromJson on a string reads leniently, so the unquoted keys and single-quoted
        // strings here parse.
        dao.parsNonCompetencyShopDataTSE(new Gson().fromJson("{tse:{id:11111,title:'TSE'},scoreSummary:{},"
                + "shopScoreList:[{shop:{id:9008,shop_name:'Corner'},score:{}}]}", NonCompetencyTseShops.class), RuntimeEnvironment.getApplication());
        // The third argument matches the title given in each JSON, "TSE" here and "Dist" below.
        assertEquals("Corner", dao.getSalesTeamShopScoreList(-1, null, "TSE").get(0).getShop().getShop_name());
        dao.parsNonCompetencyShopDataDistribution(new Gson().fromJson("{distribution:{id:77,title:'Dist'},scoreSummary:{},"
                + "shopScoreList:[{shop:{id:9009,shop_name:'Kiosk'},score:{}}]}", NonCompetencyDistributionShops.class), RuntimeEnvironment.getApplication());
        assertEquals("Kiosk", dao.getSalesTeamShopScoreList(-1, null, "Dist").get(0).getShop().getShop_name());
    }

    /**
     * Returns the first adapter index whose freshly built row holds a TextView with exactly this
     * text, or -1 when no row matches; each row is built with a null convertView, so each index
     * gets its own view.
     */
    private static int position(Activity screen, String title) {
        ListView list = list(screen);
        for (int i = 0; i < list.getCount(); i++) {
            if (view(list.getAdapter().getView(i, null, list), title) != null) {
                return i;
            }
        }
        return -1;
    }
}
