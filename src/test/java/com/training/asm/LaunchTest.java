/*
 * Covers app start and login under Robolectric: the screen a launch opens, the stored user after
 * login, login errors, background token and planogram work, and the navigation drawer. A final
 * sweep opens every activity declared in the package. For that sweep, DataHolder is filled from
 * the STATE JSON and ranking data is written through LoadDataDao, so screens that read what their
 * callers leave behind can start on their own.
 */
package com.training.asm;

import static com.training.asm.Screens.*;
import static host.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.training.asm.bo.location.Region;
import com.training.asm.bo.score.LocationScore;
import com.training.asm.database.LoadDataDao;
import com.training.asm.model.AsmTseModel;
import com.training.asm.model.LocationModel;
import com.training.asm.model.NonCompetencyLocationModel;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.AsmTseListActivity;
import com.training.asm.ui.LocationListScreen;
import com.training.asm.ui.LoginScreen;
import com.training.asm.ui.MainScreenGridActivity;
import com.training.asm.utils.AppController;
import com.training.asm.utils.DataHolder;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Each getter of this accessor takes an activity as its context.
     */
    private static final SurveyorPreferences SP = SurveyorPreferences.getPreferences();

    /** What the screens' callers leave in DataHolder, shaped as the stand-in's answers. */
    private static final String STATE = "{category:{id:1,title:'Juice'},orderBookerScoreSummary:{team:{id:501,name:'Bilal Ahmed'}},"
            + "shopScore:{shop:@S},training:{asmId:111,categoryId:1,dsfId:501,dsfName:'Bilal Ahmed',shop:@S},"
            + "nonCompetencyAreaShops:{area:{id:111,title:'Lahore-1',asmName:'Asm'},scoreSummary:{},shopScoreList:[{shop:@S}]},"
            + "capabilityChampions:@C,championsArrayList:[@C],name:'NATIONAL CHAMPIONS',zone:{id:1,title:'Center'},"
            + "Region:{id:11,title:'Lahore'},asm:{id:111,title:'Lahore-1'},cycleCategoryHashMap:{4:{id:4,title:'Newsletter',"
            + "urlList:['images/cycle.png']}},cycleCategory:4,projects:[{id:1,title:'ICE AUDIT'}],autoEmailStrings:['2024-01-01']}";

    @BeforeClass
    public static void up() {
        startBackend();
    }

    @Test
    public void start() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginScreen);
        login(login, "NAT100");
        // A second launch after logging in goes straight to the home grid, so the login is kept.
        assertTrue(launch() instanceof MainScreenGridActivity);
    }

    @Test
    public void logIn() throws Exception {
        Activity grid = home("ASM111");
        assertTrue(grid instanceof MainScreenGridActivity);
        assertEquals(111, SP.getUserId(grid));
        assertEquals(4, SP.getUserType(grid));
        assertEquals("Ali Raza", SP.getUserName(grid));
        // Logging in also loads the two shop channels into the database.
        assertEquals(2, new LoadDataDao(grid).getShopChannelList().size());
    }

    @Test
    public void loginErrors() throws Exception {
        Activity login = launch();
        // A blank code brings up no dialog at all.
        type(login, " ");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Invalid user code", submit(login, "NOBODY"));
        Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName makes a valid user code fail with the update message.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        assertEquals("Please update your app", submit(login, "NAT100"));
    }

    @Test
    public void backgroundWork() throws Exception {
        Activity grid = home("NAT100");
        // Sending the token and downloading the planograms both happen in the background after
        // home is reached.
        assertTrue(idleUntil(() -> SP.isTokenSent(grid)));
        assertTrue(idleUntil(() -> "Planograms updated".equals(message())));
        for (String id : new String[]{"101", "102", "103"}) {
            // Each planogram id gets a non-empty PNG in the storage directory, and afterwards the
            // pending list in the database is empty.
            assertTrue(new File(AppController.getStorageDirectory(grid), id + ".png").length() > 0);
        }
        assertTrue(new LoadDataDao(grid).getPlanogramImages().isEmpty());
    }

    @Test
    public void aFailedPlanogramDownloadIsFetchedAgain() throws Exception {
        // With downloads pointed at a missing path, each one fails: the three planograms stay
        // pending in the database, and the progress dialog still closes.
        AppController.getInstance().planogramUrl = AppController.url + "missing";
        Activity grid = home("NAT100");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(3, new LoadDataDao(grid).getPlanogramImages().size());
    }

    @Test
    public void emptyLocationListsStillOpenTheirScreens() throws Exception {
        Activity grid = home("NAT100");
        // A location list with no entries and an empty summary must still open the next screen for
        // each of the three models.
        JSONObject empty = new JSONObject("{locationList:[],scoreSummary:{}}");
        new LocationModel(grid).onResponse(empty);
        assertTrue(next(grid) instanceof LocationListScreen);
        new AsmTseModel(grid).onResponse(empty);
        assertTrue(next(grid) instanceof AsmTseListActivity);
        new NonCompetencyLocationModel(grid).onResponse(empty);
        assertTrue(next(grid) instanceof LocationListScreen);
    }

    @Test
    public void drawer() throws Exception {
        Activity grid = home("NAT100");
        grid.findViewById(R.id.slider).performClick();
        DrawerLayout layout = grid.findViewById(R.id.DrawerLayout);
        assertTrue(idleUntil(() -> { // Robolectric does not draw by itself; drawing lets the drawer slide in
            grid.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            return layout.isDrawerOpen(Gravity.LEFT);
        }));
        // Drawer item 2 uploads a zip backup; item 3 logs out, opens the login screen and resets
        // the user id to -1.
        Screens.drawer(grid, 2);
        assertTrue(idleUntil(() -> grid.getString(R.string.upload_success).equals(message())));
        assertTrue(AppController.getInstance().getZipBackupFile(grid).length() > 0);
        Screens.drawer(grid, 3);
        assertTrue(next(grid) instanceof LoginScreen);
        assertEquals(-1, SP.getUserId(grid));
    }

    @Test
    public void everyScreenOpens() throws Exception {
        Activity grid = home("ASM111");
        Gson gson = new Gson();
        // @S and @C are replaced by one shop and one champion, so every place in STATE that refers
        // to them holds the same values.
        DataHolder.setDataHolder(gson.fromJson(STATE.replace("@S", "{id:9001,shop_name:'Bismillah Store',channelId:3,"
                + "projectName:'ICE AUDIT',isHangerAllocated:1}").replace("@C", "{asmId:111,asmName:'Asm',totalDsf:2}"), DataHolder.class));
        // Writes one zone holding one region, and that region holding one area, for screens that
        // read rankings from the database.
        new LoadDataDao(grid).parsRankingRequest(gson.fromJson("{zoneList:[{id:1,title:'Center',scoreSummary:{},"
                + "regionList:[{id:11,title:'Lahore',scoreSummary:{}}]}]}", LocationScore.class));
        new LoadDataDao(grid).parseRegionData(gson.fromJson("{id:11,areasList:[{id:111,title:'Lahore-1',scoreSummary:{}}]}", Region.class));
        List<String> failed = new ArrayList<>();
        for (ActivityInfo a : grid.getPackageManager().getPackageInfo(grid.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Intent i = new Intent().setClassName(grid, a.name);
            // These screens read extras from their intent, and the values given here stand in for
            // what their callers would pass.
            switch (a.name.substring(a.name.lastIndexOf('.') + 1)) {
                case "ProjectWiseScoreListScreen": i.putExtra("screenTyp", 2); break;
                case "SalesDsfDetailListScreen":
                case "SalesAsmDetailListScreen": i.putExtra(grid.getString(R.string.project_title), "ICE AUDIT"); break;
                case "AddShopScreen": i.putExtra("screenType", 1).putExtra("projectTitle", "ICE AUDIT"); break;
                case "RemarksNonCompetencyScreen": i.putExtra("screenType", 0); break;
                case "SalesMarketIntelligenceScreen": i.putExtra("screenType", 2); break;
                case "CameraActivity": i.putExtra("IMAGE_TYPE", 1); break;
            }
            // Each activity is built inside its own try, so a failure is recorded and the sweep
            // goes on; catching Throwable also covers errors that are not exceptions.
            try {
                Robolectric.buildActivity(Class.forName(a.name).asSubclass(Activity.class), i).setup();
            } catch (Throwable t) {
                failed.add(a.name + ": " + t);
                t.printStackTrace();
            }
        }
        // Comparing with an empty list makes a failure print the names and causes of all broken
        // screens at once.
        assertEquals(new ArrayList<>(), failed);
    }

    private static void type(Activity login, String code) {
        ((EditText) login.findViewById(R.id.usercode_text_filed)).setText(code);
        find(login, Button.class).performClick();
    }

    private static String submit(Activity login, String code) throws Exception {
        // An earlier alert is dismissed first, so the wait below ends only on the reply to this
        // code.
        if (message() != null) ShadowAlertDialog.getLatestAlertDialog().dismiss();
        type(login, code);
        // The result of the wait is not checked; if no message arrives, null is returned.
        idleUntil(() -> message() != null);
        return message();
    }
}
