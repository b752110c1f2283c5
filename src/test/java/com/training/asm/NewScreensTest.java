package com.training.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.ui.Preview;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import host.AppStart;

@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    @BeforeClass
    public static void backend() {
        AppStart.startBackend();
    }

    @Test
    public void viewPlanogramPagesTheChosenChannel() throws Exception {
        Activity home = AppStart.login(AppStart.launch(), "ASM111");
        assertTrue(AppStart.idleUntil(() -> "Planograms updated".equals(alert())));
        Activity screen = cell(home, 3);
        Spinner channels = (Spinner) AppStart.find(screen.getWindow().getDecorView(), Spinner.class);
        ViewPager pager = (ViewPager) AppStart.find(screen.getWindow().getDecorView(), ViewPager.class);
        shows(screen, "Retail");
        assertEquals(2, channels.getCount());
        assertEquals(2, pager.getAdapter().getCount());
        channels.setSelection(1);
        assertTrue(AppStart.idleUntil(() -> pager.getAdapter().getCount() == 1));
        shows(screen, "Wholesale");
        ImageView page = (ImageView) AppStart.find(pager, ImageView.class);
        assertTrue(AppStart.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return page.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        }));
    }

    @Test
    public void tradePriceListByCategory() throws Exception {
        Activity prices = row(cell(cell(AppStart.login(AppStart.launch(), "ASM111"), 4), 1), 0);
        shows(prices, "Juices", "Fruita", "Mango", "250", "540", "22.5", "Mango", "1000", "1900", "158");
        ((Spinner) AppStart.find(prices.getWindow().getDecorView(), Spinner.class)).setSelection(1);
        assertTrue(AppStart.idleUntil(() -> AppStart.texts(prices).contains("Milko")));
        shows(prices, "Dairy", "Milko UHT", "Full Cream", "2520", "210", "Milko Powder", "Tin", "7800", "650");
        assertFalse(AppStart.texts(prices).contains("Fruita"));
    }

    @Test
    public void posRankingOfAProgramDownToDistributions() throws Exception {
        Activity programs = cell(cell(AppStart.login(AppStart.launch(), "NAT100"), 4), 0);
        shows(programs, "ICE AUDIT", "MT AUDIT");
        Activity zones = row(programs, 0);
        shows(zones, "Zonal RANKING", "South", "100", "Center", "76", "North", "63");
        Activity regions = row(zones, 1);
        shows(regions, "Lahore", "76");
        Activity areas = row(regions, 0);
        shows(areas, "Lahore-2", "82", "Lahore-1", "71");
        shows(row(areas, 1), "Lahore-1 Distribution", "86");
    }

    @Test
    public void updateProfileWithPhoto() throws Exception {
        Activity home = AppStart.login(AppStart.launch(), "ASM112");
        drawer(home, 1);
        Activity profile = AppStart.next(home);
        shows(profile, "Sana Malik", "03003330000", "sana.malik@example.com");
        ((EditText) profile.findViewById(R.id.phone)).setText("03009998877");
        ((EditText) profile.findViewById(R.id.email)).setText("sana.new@example.com");
        Camera host = Camera.open(0);
        shadowOf(host.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED);
        host.release();
        click(profile, "Take Photo");
        Activity camera = AppStart.next(profile);
        camera.findViewById(R.id.take_photo_button).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Camera.PictureCallback device = ReflectionHelpers.getField(camera, "jpegCallback");
        device.onPictureTaken(jpeg.toByteArray(), ((Preview) ReflectionHelpers.getField(camera, "preview")).camera);
        camera.findViewById(R.id.done_photo_button).performClick();
        shadowOf(profile).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), null);
        click(profile, "Submit");
        assertTrue(AppStart.idleUntil(() -> "Profile updated successfully".equals(alert())));
        SurveyorPreferences prefs = SurveyorPreferences.getPreferences();
        assertEquals("03009998877", prefs.getPhone(profile));
        assertEquals("sana.new@example.com", prefs.getEmail(profile));
        assertFalse(Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/images/profile.png")),
                new URL(prefs.getProfileUrl(profile)).openStream().readAllBytes()));
        Activity grid = AppStart.next(home);
        drawer(grid, 3);
        Activity again = AppStart.login(AppStart.next(grid), "ASM112");
        assertEquals("03009998877", prefs.getPhone(again));
        assertEquals("sana.new@example.com", prefs.getEmail(again));
    }

    private static Activity cell(Activity grid, int position) throws Exception {
        ((GridView) AppStart.find(grid.getWindow().getDecorView(), GridView.class)).performItemClick(null, position, position);
        return AppStart.next(grid);
    }

    private static Activity row(Activity screen, int position) throws Exception {
        ((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, position, position);
        return AppStart.next(screen);
    }

    private static void drawer(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.RecyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void click(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Asserts the screen shows these texts as whole lines, in this order. */
    private static void shows(Activity screen, String... lines) {
        String all = AppStart.texts(screen) + "\n";
        int at = 0;
        for (String line : lines) {
            at = all.indexOf("\n  " + line + "\n", at);
            assertTrue(line + " in " + all, at >= 0);
        }
    }
}
