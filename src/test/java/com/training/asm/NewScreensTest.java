/*
 * Tests the planogram, trade price, POS ranking and profile screens under Robolectric, each
 * starting from a login and moving by grid cells, list rows and drawer items through the shared
 * helpers. Screen contents are checked with shows(), which wants the given lines in order in the
 * screen's text dump. Work that finishes later is awaited with idleUntil on an alert message or a
 * view's state. The profile test also reads back saved preferences and the served photo, then
 * signs in again to see that the new details persist.
 */
package com.training.asm;

import static com.training.asm.Screens.*;
import static host.AppStart.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.training.asm.preferences.SurveyorPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    @BeforeClass
    public static void up() {
        startBackend();
    }

    @Test
    public void viewPlanogramPagesTheChosenChannel() throws Exception {
        Activity home = home("ASM111");
        // Login brings an alert reporting the planogram update; the test waits for it before
        // opening cell 3.
        assertTrue(idleUntil(() -> "Planograms updated".equals(message())));
        Activity screen = cell(home, 3);
        Spinner channels = (Spinner) find(screen, Spinner.class);
        ViewPager pager = (ViewPager) find(screen, ViewPager.class);
        // Channel 0 is Retail with two pages; choosing channel 1 must rebuild the pager down to
        // one Wholesale page.
        shows(screen, "Retail");
        assertEquals(2, channels.getCount());
        assertEquals(2, pager.getAdapter().getCount());
        channels.setSelection(1);
        assertTrue(idleUntil(() -> pager.getAdapter().getCount() == 1));
        shows(screen, "Wholesale");
        // The first ImageView in the pager is taken now and polled until its drawable is a
        // PicassoDrawable, the type Picasso sets when it delivers an image.
        ImageView page = (ImageView) find(pager, ImageView.class);
        assertTrue(idleUntil(() -> page.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void tradePriceListByCategory() throws Exception {
        // Home cell 4, then cell 1 of that screen, then list row 0 opens the price list.
        Activity prices = row(cell(cell(home("ASM111"), 4), 1), 0);
        // The two "Mango" lines match separate rows, because the numbers checked between them move
        // the search past the first one.
        shows(prices, "Juices", "Fruita", "Mango", "250", "540", "22.5", "Mango", "1000", "1900", "158");
        ((Spinner) find(prices, Spinner.class)).setSelection(1);
        // Choosing the second category reloads the list; the test waits for a Dairy product before
        // checking lines.
        assertTrue(idleUntil(() -> texts(prices).contains("Milko")));
        shows(prices, "Dairy", "Milko UHT", "Full Cream", "2520", "210", "Milko Powder", "Tin", "7800", "650");
        // The juice lines must be gone, so the list is replaced rather than extended.
        assertFalse(texts(prices).contains("Fruita"));
    }

    @Test
    public void posRankingOfAProgramDownToDistributions() throws Exception {
        // Home cell 4, then cell 0 lists the programs; each row tapped below opens the next level
        // of the ranking with its scores.
        Activity programs = cell(cell(home("NAT100"), 4), 0);
        shows(programs, "ICE AUDIT", "MT AUDIT");
        Activity zones = row(programs, 0);
        shows(zones, "Zonal RANKING", "South", "100", "Center", "76", "North", "63");
        Activity regions = row(zones, 1);
        shows(regions, "Lahore", "76");
        Activity areas = row(regions, 0);
        // In the order shown, row 1 of the areas list is Lahore-1, whose distributions are checked
        // next.
        shows(areas, "Lahore-2", "82", "Lahore-1", "71");
        shows(row(areas, 1), "Lahore-1 Distribution", "86");
    }

    @Test
    public void updateProfileWithPhoto() throws Exception {
        Activity home = home("ASM112");
        // Drawer item 1 opens the profile screen.
        drawer(home, 1);
        Activity profile = next(home);
        shows(profile, "Sana Malik", "03003330000", "sana.malik@example.com");
        ((EditText) profile.findViewById(R.id.phone)).setText("03009998877");
        ((EditText) profile.findViewById(R.id.email)).setText("sana.new@example.com");
        // click() returns the profile screen, so snap() takes the photo on the camera screen it
        // opened and hands the result back to it.
        snap(click(profile, "Take Photo"));
        click(profile, "Submit");
        assertTrue(idleUntil(() -> "Profile updated successfully".equals(message())));
        SurveyorPreferences prefs = SurveyorPreferences.getPreferences();
        assertEquals("03009998877", prefs.getPhone(profile));
        assertEquals("sana.new@example.com", prefs.getEmail(profile));
        // The profile image URL must now serve bytes other than the file profile.png in
        // stubs/backend/images, so the new photo was uploaded.
        assertFalse(Arrays.equals(Files.readAllBytes(Paths.get("stubs/backend/images/profile.png")),
                new URL(prefs.getProfileUrl(profile)).openStream().readAllBytes()));
        Activity grid = next(home);
        // Drawer item 3 of the next screen leads to a login where the same user signs in again;
        // the new phone and email must survive it.
        drawer(grid, 3);
        Activity again = login(next(grid), "ASM112");
        assertEquals("03009998877", prefs.getPhone(again));
        assertEquals("sana.new@example.com", prefs.getEmail(again));
    }

    /** Asserts the screen shows these texts as whole lines, in this order. */
    private static void shows(Activity screen, String... lines) {
        // The added newline lets the last text match. Each wanted line must be preceded by a
        // newline and two spaces and followed by a newline, so only whole lines match.
        String all = texts(screen) + "\n";
        int at = 0;
        for (String line : lines) {
            // Each search starts at the previous match's start, which enforces order; a line equal
            // to the one just before it can match that same occurrence.
            at = all.indexOf("\n  " + line + "\n", at);
            assertTrue(line + " in " + all, at >= 0);
        }
    }
}
