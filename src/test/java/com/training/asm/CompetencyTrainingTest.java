package com.training.asm;

import static android.os.Looper.getMainLooper;
import static host.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.training.asm.ui.*;
import com.training.asm.utils.BroadcastService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** Issue 13: competency training, the training visit at a shop, close the day, view rating. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompetencyTrainingTest.DeviceCamera.class)
public class CompetencyTrainingTest {

    @BeforeClass
    public static void up() {
        startBackend();
    }

    @Test
    public void nationalUserDrillsDownToAShopList() throws Exception {
        Activity s = cell(login(launch(), "NAT100"), 0);
        for (int level = 0; level < 3; level++) {
            assertTrue(s instanceof LocationListScreen);
            s = row(s, 0); // Center → Lahore → Lahore-1
        }
        assertTrue(s instanceof SalesCategoryListScreen);
        Activity p = row(row(s, 0), 0); // Juice → BILAL AHMED
        assertTrue(texts(p), texts(p).contains("Last Ranking: ") && texts(p).contains("Last Trained On: 20"));
        Activity shops = row(p, 0);
        ListView list = list(shops);
        assertEquals(2, list.getAdapter().getCount());
        click(shops, "Search");
        ((EditText) shops.findViewById(R.id.search_edit)).setText("madina");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Madina Mart", ((ShopScore) list.getAdapter().getItem(0)).getShop().getShop_name());
    }

    @Test
    public void areaUserRefreshesCategories() throws Exception {
        Activity s = cell(login(launch(), "ASM111"), 0);
        assertTrue(s instanceof SalesCategoryListScreen);
        click(s, "Refresh");
        assertTrue(idleUntil(() -> "Data refreshed successfully".equals(message())));
    }

    @Test
    public void addsAndRenamesADsfAndAddsAShop() throws Exception {
        Activity dsfs = row(cell(login(launch(), "ASM111"), 0), 0);
        click(dsfs, "Add DSF");
        save(next(dsfs), R.id.shop_title, "Nadeem Khan", "Save DSF");
        resume(dsfs);
        ListView list = list(dsfs);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        save(next(dsfs), R.id.shop_title, "Nadeem Akhtar", "Edit DSF");
        resume(dsfs);
        assertTrue(texts(dsfs), texts(dsfs).contains("NADEEM AKHTAR") && !texts(dsfs).contains("NADEEM KHAN"));
        Activity shops = row(dsfs, 0);
        click(shops, "Add Shop");
        Activity add = next(shops);
        Spinner channel = add.findViewById(R.id.spinner);
        channel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        channel.setSelection(1);
        save(add, R.id.shop_title, "Nadeem Corner", "Save Shop");
        resume(shops);
        assertTrue(texts(shops), texts(shops).contains("Nadeem Corner"));
    }

    @Test
    public void recordsATrainingVisit() throws Exception {
        Activity shops = row(row(row(cell(login(launch(), "ASM111"), 0), 0), 0), 0);
        Activity rating = train(shops);
        assertTrue(rating instanceof DSFRatingActivity);
        String summary = texts(rating);
        assertTrue(summary, summary.contains("Bismillah Store\n  Need Improvement\n  Route Management"));
        assertTrue(summary, summary.contains("Merchandising\n  Need Improvement"));
        ListView list = list(shops);
        TextView shop = list.getAdapter().getView(0, null, list).findViewById(R.id.shop_text);
        assertEquals(shops.getColor(R.color.visited_list_color), shop.getCurrentTextColor());
    }

    @Test
    public void closingTheDaySyncsTheVisitAndShowsTheNewRating() throws Exception {
        Activity grid = login(launch(), "ASM111");
        train(row(row(row(cell(grid, 0), 0), 0), 0));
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
        cell(grid, 9);
        assertEquals("Data not available for sync", message());
    }

    @Test
    public void viewsTheDsfRatings() throws Exception {
        Activity summary = cell(login(launch(), "ASM111"), 8);
        assertTrue(summary instanceof DSFSummeryListActivity);
        assertTrue(texts(summary), texts(summary).contains("Usman Tariq\n  -\n  Developed\n  1"));
    }

    @Test
    public void closingTheDaySendsAMarketVisit() throws Exception {
        Activity grid = login(launch(), "ASM111");
        Activity visit = row(row(cell(grid, 1), 0), 0);
        Spinner pos = visit.findViewById(R.id.spinner);
        pos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView options = list(visit);
        options.getAdapter().getView(options.getAdapter().getCount() - 1, null, options).performClick(); // Save
        assertTrue(visit.isFinishing());
        Activity sync = cell(grid, 9);
        assertTrue(idleUntil(() -> "Data sync successfully".equals(message())));
        TextView row = list(sync).getAdapter().getView(0, null, list(sync)).findViewById(R.id.shop_text);
        assertEquals(sync.getColor(R.color.visited_list_color), row.getCurrentTextColor());
    }

    /** Records a visit at the first shop of the list and returns the rating summary that follows. */
    private static Activity train(Activity shops) throws Exception {
        Activity shop = row(shops, 0);
        click(shop, "Back");
        assertEquals(shop.getString(R.string.action_incomplete_alert_text), message());
        shop.findViewById(R.id.onTakePicture).performClick();
        snap(shop);
        assertEquals(BroadcastService.class.getName(), shadowOf(shop).getNextStartedService().getComponent().getClassName());
        shop.findViewById(R.id.next_click_bar).performClick();
        Activity steps = next(shop);
        ListView options = list(steps);
        options.getAdapter().getView(5, null, options).performClick(); // Save
        assertEquals("Please visit all options", message());

        Activity ice = row(steps, 0);
        ExpandableListView groups = (ExpandableListView) find(ice.getWindow().getDecorView(), ExpandableListView.class);
        ExpandableListAdapter rows = groups.getExpandableListAdapter();
        for (int g = 0; g < 4; g++) {
            View child = rows.getChildView(g, 0, true, null, groups);
            child.findViewById(R.id.key).performClick();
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

        Activity success = row(steps, 2);
        GridView assets = (GridView) find(success.getWindow().getDecorView(), GridView.class);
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

        options.getAdapter().getView(5, null, options).performClick();
        assertTrue(steps.isFinishing());
        shadowOf(shop).receiveResult(steps.getIntent(), shadowOf(steps).getResultCode(), null);
        return next(shop);
    }

    /** Takes a picture on the camera screen that the activity opened, and hands the result back. */
    private static void snap(Activity from) throws Exception {
        Activity camera = next(from);
        camera.findViewById(R.id.take_photo_button).performClick();
        Preview preview = (Preview) find(camera.getWindow().getDecorView(), Preview.class);
        if (shadowOf(preview.camera).hasRequestedAutoFocus()) {
            shadowOf(preview.camera).invokeAutoFocusCallback(true, preview.camera);
        }
        camera.findViewById(R.id.done_photo_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(from).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
    }

    /** The host's camera hands the picture callback no data; this one hands it a JPEG as a device does. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    private static void save(Activity form, int field, String text, String button) {
        ((EditText) form.findViewById(field)).setText(text);
        click(form, button);
        ok();
        assertTrue(form.isFinishing());
    }

    private static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(getMainLooper()).idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static ListView list(Activity a) {
        return (ListView) find(a.getWindow().getDecorView(), ListView.class);
    }

    private static Activity cell(Activity grid, int n) throws Exception {
        ((GridView) find(grid.getWindow().getDecorView(), GridView.class)).performItemClick(null, n, n);
        return next(grid);
    }

    private static Activity row(Activity a, int n) throws Exception {
        list(a).performItemClick(null, n, n);
        return next(a);
    }

    private static void click(Activity a, String text) {
        view(a.getWindow().getDecorView(), text).performClick();
    }

    private static View view(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
