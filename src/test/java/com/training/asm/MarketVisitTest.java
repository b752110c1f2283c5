package com.training.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.training.asm.ui.Preview;
import com.training.asm.ui.SalesAsmDetailListScreen;
import com.training.asm.utils.AppController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import host.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MarketVisitTest {

    @BeforeClass
    public static void backend() {
        AppStart.startBackend();
    }

    @Test
    public void areaUserVisitsAShopAndClosesTheDay() throws Exception {
        Activity grid = AppStart.login(AppStart.launch(), "ASM211");
        Activity programs = cell(grid, 1);
        Activity shops = row(programs, 0);
        assertEquals("Name:Karachi-1", text(shops, R.id.dsf_name));
        Activity options = row(shops, position(shops, "Sea View Mart-ICE AUDIT"));
        assertEquals("Sea View Mart", text(options, R.id.shop_name));
        for (int i = 0; i < 4; i++) {
            Activity remarks = row(options, i);
            ((EditText) remarks.findViewById(R.id.remark)).setText("Insight " + i);
            if (i == 0) {
                photo(remarks);
            }
            click(remarks, "Submit");
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            assertTrue(AppStart.idleUntil(remarks::isFinishing));
        }
        ListView list = options.findViewById(android.R.id.list);
        View save = list.getAdapter().getView(4, null, list);
        save.performClick();
        assertEquals("Please select POS assessment.", message());
        assertFalse(options.isFinishing());
        Spinner pos = options.findViewById(R.id.spinner);
        pos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pos.setSelection(1);
        AppStart.idleUntil(() -> true);
        save.performClick();
        assertTrue(options.isFinishing());
        ListView shopList = shops.findViewById(android.R.id.list);
        TextView shop = (TextView) shopList.getAdapter().getView(position(shops, "Sea View Mart-ICE AUDIT"), null, shopList);
        assertEquals(shops.getColor(R.color.visited_list_color), shop.getCurrentTextColor());

        cell(grid, 9);
        assertTrue(AppStart.idleUntil(() -> "Data sync successfully".equals(message())));
        List<?> visits = ReflectionHelpers.getField(ReflectionHelpers.getField(AppStart.backend(), "world"), "visits");
        Object visit = visits.get(visits.size() - 1);
        assertTrue(ReflectionHelpers.getField(visit, "raw").toString().contains("\"posAssessment\":\"Standard\""));
        assertTrue(((Map<?, ?>) ReflectionHelpers.getField(visit, "images")).containsKey("1"));
        assertTrue(AppStart.texts(cell(grid, 6)).contains(AppController.getInstance().getCurrentDate()));
    }

    @Test
    public void nationalUserDrillsDownToTheAreaShopsAndSearches() throws Exception {
        Activity screen = cell(AppStart.login(AppStart.launch(), "NAT100"), 1);
        for (String place : new String[]{"South", "Karachi", "Karachi-1"}) {
            screen = row(screen, position(screen, place));
        }
        assertTrue(screen instanceof SalesAsmDetailListScreen);
        ListView list = screen.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        click(screen, "Search");
        ((EditText) screen.findViewById(R.id.search_edit)).setText("sea");
        assertEquals(1, list.getCount());
        assertEquals("Sea View Mart-ICE AUDIT", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    private static Activity cell(Activity grid, int position) throws Exception {
        GridView cells = (GridView) AppStart.find(grid.getWindow().getDecorView(), GridView.class);
        cells.performItemClick(null, position, position);
        return AppStart.next(grid);
    }

    private static Activity row(Activity screen, int position) throws Exception {
        ListView list = screen.findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
        return AppStart.next(screen);
    }

    private static int position(Activity screen, String title) {
        ListView list = screen.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), title) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the photo with the host's camera, which hands back no data: the test gives the JPEG a device would. */
    private static void photo(Activity remarks) throws Exception {
        Camera host = Camera.open(0);
        shadowOf(host.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED);
        host.release();
        remarks.findViewById(R.id.first_take_picture).performClick();
        Activity camera = AppStart.next(remarks);
        camera.findViewById(R.id.take_photo_button).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Camera.PictureCallback device = ReflectionHelpers.getField(camera, "jpegCallback");
        device.onPictureTaken(jpeg.toByteArray(), ((Preview) ReflectionHelpers.getField(camera, "preview")).camera);
        camera.findViewById(R.id.done_photo_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(remarks).receiveResult(camera.getIntent(), Activity.RESULT_OK, null);
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, String text) {
        find(screen.getWindow().getDecorView(), text).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
