/*
 * The app's host here: starts the backend stand-in on this machine, then launches the launcher
 * activity (ui/SplashScreen) in Robolectric as a device would, grants the permissions the login
 * screen asks for, and prints each screen that shows with its visible texts. With -Dcode=<user
 * code> it types the code into the login screen and submits it. Run: mvn -B -q test -Dtest=AppStart
 * The tests start the app through the same steps.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.training.asm.ui.SplashScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static Backend backend;

    /** Starts the backend stand-in once and points the app at it. */
    public static Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("backend.url", backend.url());
        }
        return backend;
    }

    /** Starts the backend stand-in, or brings it back to its seed, before a class of tests. */
    @BeforeClass
    public static void startBackend() {
        if (backend != null) {
            backend.reset();
        }
        backend();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(texts(screen));
        String code = System.getProperty("code");
        if (code != null && screen != null) {
            System.out.println(texts(login(screen, code)));
        }
    }

    /** Launches the splash screen as the launcher does, lets it pass and returns the screen that follows. */
    public static Activity launch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_SETTINGS);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println(texts(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    /** Types the code into the login screen, submits it and returns the screen that follows. */
    public static Activity login(Activity loginScreen, String code) throws Exception {
        ((EditText) find(loginScreen.getWindow().getDecorView(), EditText.class)).setText(code);
        find(loginScreen.getWindow().getDecorView(), Button.class).performClick();
        return next(loginScreen);
    }

    /** Runs the main looper, 50 ms of its clock a round, until the condition holds, for up to 20 s while the app's requests are answered. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits for the activity that the given one starts, and brings it up; null if none comes. */
    public static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        if (!idleUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            started[0] = intent != null && intent.getComponent() != null ? intent : started[0];
            return started[0] != null;
        })) {
            return null;
        }
        return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName())
                .asSubclass(Activity.class), started[0]).setup().get();
    }

    /** The first shown view of the type under the given one. */
    public static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's name and its visible texts, a line each. */
    public static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder("Screen: " + (screen == null ? "(none followed)" : screen.getClass().getSimpleName()));
        if (screen != null) {
            collect(screen.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
