/*
 * Finds the activity that the app's own launcher intent names, then builds it and runs it through
 * its full start-up under Robolectric. It drains the main looper and then walks the window's view
 * tree depth first. For each view it prints the class, the resource entry name and, for text
 * views, the text.
 */
package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric as the launcher does and prints the screen's views. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity for this package, and then
        // the next line throws and the run fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, so
        // the build call below gets a properly typed class.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start, post-create, resume and visible, as
        // a real launch would.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work that start-up posted to the main looper, such as ad and database answers,
        // so the tree is printed after those callbacks have changed it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getLocalClassName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views without an id (View.NO_ID is -1, and 0 is also excluded) print "-" instead of a
        // resource entry name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        // Buttons and edit fields are TextView subclasses, so their text is printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces. A child of the decor view prints with "  " and its own
            // children with four spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
