/*
 * The launcher activity is resolved through the package manager rather than named, so the output
 * follows whatever the manifest declares. The main looper is flushed before printing so that
 * posted fragment work has landed. The view tree is printed depth-first, two spaces deeper per
 * level. Then the decor view is drawn into a bitmap of its laid-out size and written as a PNG.
 */
package com.obnorio.robot.darling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here, Robolectric, as the launcher does: the host creates DarlingApp,
 * this starts the activity that the manifest's launcher intent names and prints the screen that
 * shows (its fragments and the texts of its views); target/screen.png is that screen drawn.
 * Run by `mvn -Pstart test` (README); it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and getComponent() on the
        // next line would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is measured and drawn below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what onCreate posted to the main thread, such as committed fragment transactions,
        // so getFragments() sees the screen that is actually showing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        // The launcher is AppActivity (StartTest), which has a support fragment manager, so the
        // cast holds. Only top-level fragments are listed here, not those nested in child
        // managers.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            System.out.println("Screen: " + fragment.getClass().getName());
        }
        View content = activity.findViewById(android.R.id.content);
        print(content, "  ");

        View screen = activity.getWindow().getDecorView();
        // The width and height are non-zero only because setup() made the window visible and laid
        // it out. createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder if it is absent.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn: target/screen.png");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id have View.NO_ID (-1), so only views with a real id get their
        // resource entry name printed.
        if (view.getId() > 0) line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        // EditText extends TextView, so an input field prints both its current text and its hint.
        if (view instanceof EditText) line.append(" hint \"").append(((EditText) view).getHint()).append('"');
        if (view instanceof EnterNumsView) {
            // getNums() joins the slots and writes an empty one as "null". Replacing it makes
            // "7nullnullnull" print as 7___.
            line.append(" slots [").append(((EnterNumsView) view).getNums().replace("null", "_")).append("]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion prints each child right under its parent, two spaces deeper than it.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
