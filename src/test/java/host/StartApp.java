/*
 * Runs the app's first screen and saves it: start() checks that the app class is in the build,
 * then runs the nested Screen test under Robolectric and fails only if that run fails. Screen
 * turns the start property into an intent and shows it with launch. It then follows each activity
 * that screen starts, through awaitNext, and finally hands the last one shown to save. save draws
 * the decor view twice, one second apart, then writes the picture and every visible text.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (Robolectric is the host here): Robolectric creates the Application and the launcher activity
 * as the manifest declares them, follows the activities it starts, and writes what the screen shows to
 * target/screen.png and target/screen.txt. Run with {@code mvn test -Dtest=StartApp [-Dstart=<activity class or URI>]}.
 */
public class StartApp {

    @Test
    public void start() {
        // Probing by name lets the command run before the app is built: without the class it
        // prints why and returns, so the test passes with nothing shown.
        try {
            Class.forName("com.free.vpn.app.App");
        } catch (ClassNotFoundException e) {
            System.out.println("com.free.vpn.app.App is not in the build yet (left-out.txt): nothing to start");
            return;
        }
        // StartApp itself runs under the plain JUnit runner, so the Robolectric test is run from
        // here. Its failures are printed with their stack traces and then turned into this test's
        // failure, with the failure list as the message.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        assertTrue(result.getFailures().toString(), result.wasSuccessful());
    }

    /** Robolectric creates App as the manifest declares it before this runs. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            // The property picks the intent. Empty asks the manifest for the app's launcher
            // activity. Text with a colon, such as scheme:path, is viewed as a URI. Anything else
            // is read as a class name in the app's package.
            String start = System.getProperty("start", "");
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent intent;
            if (start.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            } else if (start.contains(":")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(start));
            } else {
                intent = new Intent().setClassName(context, start);
            }
            Activity activity = launch(context, intent);
            // At most five further screens are followed. The loop stops early when none is started
            // within awaitNext's wait, or when the next one cannot be launched; activity then
            // still holds the last screen that did show.
            for (int hop = 0; hop < 5 && activity != null; hop++) {
                Intent next = awaitNext(activity);
                if (next == null) break;
                System.out.println("started: " + next);
                Activity nextActivity = launch(context, next);
                if (nextActivity == null) break;
                activity = nextActivity;
            }
            // Only a first launch that failed leaves null here, and then nothing is saved.
            if (activity == null) return;
            idle(2);
            save(activity);
        }
    }

    /**
     * An intent without a component goes to the first manifest activity that answers it. setup
     * takes the activity through its creation and resume as a device would. Null means no activity
     * answered or its class is not in the build.
     */
    private static Activity launch(android.content.Context context, Intent intent) {
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("no activity of the manifest answers " + intent);
                return null;
            }
            intent.setClassName(context, found.get(0).activityInfo.name);
        }
        System.out.println("showing: " + intent.getComponent().getClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            System.out.println(intent.getComponent().getClassName() + " is not in the build yet (left-out.txt)");
            return null;
        }
    }

    /** Screens wait on background work as well as on their timers, so real time passes too (30 s at most). */
    private static Intent awaitNext(Activity activity) throws InterruptedException {
        // Each step moves the main looper 500 ms and sleeps 250 ms of real time, so 120 steps
        // allow 60 s of looper time and 30 s of real time.
        for (int step = 0; step < 120; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Reading the next started intent also takes it off the shadow's record, so each start
            // is followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(250);
        }
        return null;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has size 0, so a 480 by 800 picture is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Robolectric draws no frames: a first one starts what animates in on its first frame (a layout animation's
        // fade-in), and the picture is the frame a second later, as a device shows it.
        drawFrame(root, bitmap);
        idle(1);
        // Clearing to transparent keeps the first frame from showing through where the second
        // draws nothing.
        bitmap.eraseColor(0);
        drawFrame(root, bitmap);
        File dir = new File("target");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            texts.println(activity.getClass().getName());
            collectTexts(root, texts);
        }
        System.out.println("screen saved to target/screen.png and target/screen.txt");
    }

    /** A frame drawn now: a device's frame sets the drawing time that animations read. */
    private static void drawFrame(View root, Bitmap bitmap) {
        // The drawing time is a hidden field of the view's attach info. It is set to the uptime
        // clock, which idle moves forward, so animations read the time that has passed.
        Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo");
        org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
    }

    private static void collectTexts(View view, PrintWriter texts) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees add no text. The rest is written depth first, in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
