package tmpres6;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import com.training.asm.R;
import com.training.asm.ui.*;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpRes6Test {
    @Test public void inflateAll() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        a.setTheme(R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(a);
        StringBuilder bad = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            try { inf.inflate(f.getInt(null), null); } catch (Throwable t) { bad.append(f.getName()).append(": ").append(t).append('\n'); }
        }
        for (Field f : R.drawable.class.getFields()) {
            try { if (a.getResources().getDrawable(f.getInt(null)) == null) bad.append(f.getName()); } catch (Throwable t) { bad.append(f.getName()).append(": ").append(t).append('\n'); }
        }
        System.out.println("BAD:\n" + bad);
    }

    void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(320 * 2, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470 * 2, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/res6/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test public void screens() throws Exception {
        Class<?>[] cs = {SplashScreen.class, LoginScreen.class, MainScreen.class, MainScreenGridActivity.class, CCSDScreenGridActivity.class,
            TrainingUpdateGridActivity.class, TrainingUpdateActivity.class, EBookDashBoardActivity.class, ChampionActivity.class,
            AsmTseSelectionActivity.class, CloseOfDay.class, CameraActivity.class, LiveFeedBackScreen.class, OOSShopProductScreen.class,
            SyncShopListScreen.class, ZonalScoreActivity.class, AutoEmailScreen.class, CycleActivity.class, ZoneListScreen.class};
        for (Class<?> c : cs) {
            try {
                Activity a = (Activity) Robolectric.buildActivity((Class) c).setup().get();
                shadowOf(getMainLooper()).idle();
                shot(a, c.getSimpleName());
                System.out.println("OK " + c.getSimpleName());
            } catch (Throwable t) { System.out.println("FAIL " + c.getSimpleName() + " " + t); }
        }
    }
}
