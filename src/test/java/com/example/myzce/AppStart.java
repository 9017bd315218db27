/*
 * Runs the app once inside Robolectric. start() takes the launcher activity from the package
 * manager and launches it. For a fixed time it then advances the paused main looper, clicks the
 * confirm button of any showing dialog and launches whatever activity the current one started.
 * When time is up it prints the visible texts of the last activity's window and draws that window
 * into a PNG. launch() and collect() serve both the loop and the final report, and agree() uses
 * collect() to log a dialog before clicking it.
 */
package com.example.myzce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app in Robolectric as a device would, from the manifest's Application
 * (started by StubBackendApplication once the stand-in back end of stubs/ is up on 127.0.0.1 and the app's fixed
 * addresses point at it)
 * through the launcher activity and every activity it starts, then prints the texts on the screen and writes
 * target/start.png. A dialog that asks for consent is printed and agreed to, as the user would. Not a test: Surefire runs it only when asked by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StubBackendApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity current = launch(launch);
        // Run length comes from the system property start.seconds, 30 by default; for example,
        // -Dstart.seconds=60 doubles it.
        long seconds = Long.getLong("start.seconds", 30);
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            // The looper is paused, so posted work runs only when the looper is advanced. Each
            // pass moves the clock 100 ms, and the real sleep gives background threads such as
            // network replies time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the same dialog, so isShowing decides whether to
            // act; a dialog without the confirm id is left showing.
            if (dialog != null && dialog.isShowing()) {
                agree(dialog);
            }
            // getNextStartedActivity consumes the intent, so each started activity is launched
            // once. Intents without an explicit component are consumed and not launched.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = launch(next);
            }
        }
        View root = current.getWindow().getDecorView();
        System.out.println("screen: " + current.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // Measures and lays out the decor view at a fixed 1080×1920, so the picture has the same
        // size as the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target/ of the working directory; if that
        // directory is missing, FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. The class is loaded by name and must be an Activity, or
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible;
        // windowFocusChanged(true) then adds the focus callback a real window delivers after
        // resume.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        System.out.println("started " + type.getName());
        return controller.get();
    }

    private static void agree(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // Looks up the confirm button by resource name at run time. If no such id exists, the
        // lookup gives 0 and the dialog is left untouched.
        int id = root.getResources().getIdentifier("es_custom_toast_dialog_tv_confirm", "id", root.getContext().getPackageName());
        View confirm = id == 0 ? null : root.findViewById(id);
        if (confirm != null) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("dialog: " + texts);
            confirm.performClick();
        }
    }

    /**
     * Depth-first walk in child order. It skips any view that is not VISIBLE, together with its
     * whole subtree, and keeps only non-blank texts, trimmed.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
