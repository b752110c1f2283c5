/*
 * Checks the home grid's other jobs under Robolectric: training update statistics and zonal
 * champions, the CCSD book with cycle images and TVCs, live feedback, auto email, and the
 * out-of-stock shop list. Content loaded over the network is awaited by polling with idleUntil,
 * not by fixed waits. Images are told apart by the colour of one pixel, matched against the
 * colours of two known images. This shows which picture was loaded without comparing whole
 * bitmaps.
 */
package com.training.asm;

import static com.training.asm.Screens.*;
import static host.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.training.asm.adaptor.CycleDataAdapter;
import com.training.asm.adaptor.OOSShopProductAdaptor;
import com.training.asm.bo.BrandScope;
import com.training.asm.bo.CapabilityChampions;
import com.training.asm.bo.OOSShopProduct;
import com.training.asm.bo.ProductBrand;
import com.training.asm.ui.CycleAcitvites;
import com.training.asm.utils.DataHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeGridJobsTest {

    /** Colours of the stand-in's cycle.png and shop.png. */
    private static final int CYCLE = 0xfff8e1, SHOP = 0xfce4ec;

    @BeforeClass
    public static void up() {
        startBackend();
    }

    @Test
    public void trainingUpdateShowsStatsAndZonalChampionsBestFirst() throws Exception {
        // Grid cell 2 opens the training update grid, whose cell 0 holds the statistics.
        Activity grid = cell(home("ASM111"), 2);
        Activity stats = cell(grid, 0);
        // The figures are matched as one block of text, so a change in any label, value or order
        // fails the check.
        assertTrue(texts(stats).contains("Total No of Dsf \n  4\n  DSF Trained \n  3\n  DSF Trained Achievement %\n  38.0"
                + "\n  Planned Trainings\n  8\n  Captured Trainings\n  3\n  Evaluated Trainings\n  3.0\n  Compliant Trainings\n  2.0"
                + "\n  Target Training Achievement %\n  19.0\n  Capability Champion Score\n  57.0"));
        List<String> drawn = new ArrayList<>();
        // A Canvas subclass records every drawText call, which captures the pie chart's labels
        // without reading pixels.
        stats.findViewById(R.id.piechart).draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals("[0.0 %, 25.0 %, 50.0 %, DSF COMPETENCY]", drawn.toString());
        GridView cells = stats.findViewById(R.id.grid);
        // Row 0 is built by reusing row 2's view, which checks that the adapter resets the title
        // colour to the unselected one instead of keeping row 2's.
        View recycled = cells.getAdapter().getView(0, cells.getAdapter().getView(2, null, cells), cells);
        assertEquals(stats.getColor(R.color.list_item_unselected_color), ((TextView) recycled.findViewById(R.id.title)).getCurrentTextColor());
        // Keeping the previous latest dialog lets the check prove that Key opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(stats, "Key");
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        Activity zones = next(click(cell(grid, 1), "Zonal Champions"));
        ListView champions = list(next(click(row(zones, 0), "ASM")));
        // Waits until at least one champion row exists and every visible row has its picture
        // loaded.
        assertTrue(idleUntil(() -> {
            for (int i = 0; i < champions.getChildCount(); i++) {
                if (((ImageView) champions.getChildAt(i).findViewById(R.id.asm_pic)).getDrawable() == null) {
                    return false;
                }
            }
            return champions.getChildCount() > 0;
        }));
        // Starting from Double.MAX_VALUE, each row's total must be at most the one above it, so
        // totals never rise down the list.
        double last = Double.MAX_VALUE;
        String rows = "";
        for (int i = 0; i < champions.getChildCount(); i++) {
            View row = champions.getChildAt(i);
            double total = Double.parseDouble(text(row, R.id.audicted_score));
            assertTrue(total <= last);
            last = total;
            // Each row is flattened to its name, two scores and total, so a single contains check
            // covers a whole row.
            rows += text(row, R.id.asm_name2) + " " + text(row, R.id.planogram_score) + " " + text(row, R.id.must_have_score) + " " + total + ";";
        }
        assertTrue(rows, rows.contains("Ali Raza 38.0 19.0 57.0;") && rows.contains("Sana Malik "));
        CapabilityChampions champion = DataHolder.getDataHolder().getCapabilityChampions();
        // A champion compared with itself must give 0, as Comparable requires.
        assertEquals(0, champion.compareTo(champion));
    }

    @Test
    public void ccsdBookShowsCycleImagesAndPlaysTvc() throws Exception {
        Activity book = cell(home("NAT100"), 4);
        Activity cycle = cell(book, 2);
        ImageView image = cycle.findViewById(R.id.viewPager);
        // Each star switches the cycle category, and the entry at the same index in firstImages is
        // the colour its first image must show.
        int[] stars = {R.id.gold_star, R.id.silver_star, R.id.bronze_star, R.id.merchandiser_star, R.id.coprate_star};
        int[] firstImages = {CYCLE, CYCLE, CYCLE, SHOP, CYCLE};
        for (int i = 0; i < stars.length; i++) {
            cycle.findViewById(stars[i]).performClick();
            int expected = firstImages[i];
            // The loop value is copied into an effectively final local so the lambda can capture
            // it.
            assertTrue(idleUntil(() -> colour(image) == expected));
        }
        image.performClick();
        // Tapping the image opens a pager holding that category's two images.
        ViewPager pager = next(cycle).findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // After moving to page 1, child 0 must show the first image's colour and child 1 the
        // second's.
        assertTrue(idleUntil(() -> colour((ImageView) pager.getChildAt(0)) == CYCLE && colour((ImageView) pager.getChildAt(1)) == SHOP));

        CycleDataAdapter pages = new CycleDataAdapter(cycle);
        ProductBrand brand = new ProductBrand();
        brand.setId(7); // a brand without its own image
        BrandScope scope = new BrandScope();
        scope.setProductBrand(brand);
        pages.setImageList(new ArrayList<>(Collections.singletonList(scope)));
        // A brand with no image of its own must still produce a page.
        assertNotNull(pages.instantiateItem(new ViewPager(cycle), 0));
        // With category 4 removed, a fresh CycleAcitvites has no images, and a tap on its image
        // must start no activity.
        DataHolder.getDataHolder().getCycleCategoryHashMap().remove(4);
        Activity empty = Robolectric.buildActivity(CycleAcitvites.class).setup().get();
        empty.findViewById(R.id.viewPager).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        Activity tvcs = cell(book, 3);
        assertEquals("Summer Juice TVC", text(list(tvcs).getChildAt(0), R.id.shop_text));
        // The player screen's videoView text holds the video id given for the first TVC.
        assertEquals("M7lc1UVf-VE", text(row(tvcs, 0).getWindow().getDecorView(), R.id.videoView));
    }

    @Test
    public void liveFeedbackSendsOnlyARemark() throws Exception {
        Activity feedback = cell(home("ASM111"), 5);
        // An empty remark is refused with a message.
        click(feedback, "Submit");
        assertEquals("Please enter remark first", message());
        ((EditText) feedback.findViewById(R.id.remark)).setText("Chillers at Bismillah Store need service");
        click(feedback, "Submit");
        // The feedback number in the reply varies, so the message is matched with a pattern.
        assertTrue(idleUntil(() -> String.valueOf(message()).matches("Feedback #\\d+ from Ali Raza received")));
    }

    @Test
    public void autoEmailSendsTheCheckedDates() throws Exception {
        Activity email = cell(home("ASM111"), 6);
        // With no date checked, Generate Email is refused.
        click(email, "Generate Email");
        assertEquals("Please select at least one date.", message());
        ListView dates = email.findViewById(R.id.date_list);
        ((CheckBox) dates.getChildAt(0).findViewById(R.id.date_checkbox)).performClick();
        click(email, "Generate Email");
        assertTrue(idleUntil(() -> "Report of 2 trainings and 0 market visits on 2025-05-12 emailed to ali.raza@example.com".equals(message())));
        ok();
        // The screen may finish asynchronously after the confirmation, so it is polled.
        assertTrue(idleUntil(email::isFinishing));
    }

    @Test
    public void oosShopProductsListRefreshAndOptions() throws Exception {
        Activity oos = cell(home("ASM111"), 7);
        ListView list = list(oos);
        SwipeRefreshLayout swipe = oos.findViewById(R.id.swipe_refresh);
        // onRefresh is called directly with the spinner already on; the wait ends once the screen
        // turns it off, shows two rows and has loaded the first row's image.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) oos).onRefresh();
        assertTrue(idleUntil(() -> !swipe.isRefreshing() && list.getChildCount() == 2
                && ((ImageView) list.getChildAt(0).findViewById(R.id.shop_image)).getDrawable() != null));
        assertTrue(texts(oos).contains("Bismillah Store\n  Bilal Ahmed\n  Time :2025-05-05 Program:ICE AUDIT\n  2 of 8 SKUs out of stock"
                + "\n  Al-Noor Traders\n  Usman Tariq\n  Time :2025-05-12 Program:ICE AUDIT\n  Chiller switched off"));
        // An adapter built with a null list and then refilled through refreshAdapter must count
        // the new items.
        OOSShopProductAdaptor fresh = new OOSShopProductAdaptor(oos, null);
        fresh.refreshAdapter(new ArrayList<>(Collections.singletonList((OOSShopProduct) list.getAdapter().getItem(0))));
        assertEquals(1, fresh.getCount());
        option(list, 0);
        // The first option launches navigation to the shop's coordinates.
        assertEquals("google.navigation:q=31.5204,74.3587", shadowOf(oos).getNextStartedActivity().getData().toString());
        option(list, 1);
        // Options 1 and 2 both lead to the phone dialog, whose first entry holds the DSF's name
        // and number.
        assertEquals("Bilal Ahmed\n03011000501", phone());
        option(list, 2);
        assertEquals("Bilal Ahmed\n03011000501", phone());
    }

    /** Taps the first shop and the option at this place in its dialog. */
    private static void option(ListView list, int option) {
        // Both clicks go through performItemClick: the row's click opens the options dialog, and
        // the option's click picks the entry.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.option_list);
        options.performItemClick(options.getChildAt(option), option, option);
    }

    /** The first entry of the phone dialog, once it shows. */
    private static String phone() throws InterruptedException {
        // The latest dialog is taken to be the phone dialog only once its header reads Phone No.
        assertTrue(idleUntil(() -> {
            TextView header = ShadowDialog.getLatestDialog().findViewById(R.id.header);
            return header != null && "Phone No".contentEquals(header.getText());
        }));
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.option_list);
        return text(phones.getAdapter().getView(0, null, phones), R.id.shop_text);
    }

    private static int colour(ImageView image) {
        // Reads pixel (1,1) with the alpha byte masked off, to match the 24-bit colour constants;
        // a missing view or a drawable that is not a bitmap gives 0.
        return image != null && image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) & 0xffffff : 0;
    }
}
