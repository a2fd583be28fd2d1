/*
 * A runnable probe rather than a check: it asserts nothing and only prints. It resolves the
 * launcher intent or an explicit class and builds that activity through its full lifecycle. It
 * then advances the main looper by two seconds so delayed starts fire, and opens whatever activity
 * was started next. Finally it prints the calls logged under Unity and the front activity's view
 * tree.
 */
package com.qk.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game the way Android would, with Robolectric as the host: the SDK backend stand-in
 * comes up (GameHost), the manifest's application is created, the launcher activity (or the one
 * named by -Dactivity=CLASS) is started, 2 s pass, and the activity that it started is opened.
 * Prints what reached Unity, the activity in front and its views.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart extends GameHost {

    @Test
    public void start() throws Exception {
        // An empty property, which is the default, selects the launcher activity.
        String name = System.getProperty("activity", "");
        // getLaunchIntentForPackage gives the intent of the activity marked MAIN and LAUNCHER in
        // the manifest.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Activity front = open(intent);
        // Two seconds covers the splash delay that GameStartupTest measures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null when the front activity started nothing; in that case it stays in front.
        Intent next = shadowOf(front).getNextStartedActivity();
        if (next != null) {
            System.out.println("The splash is finished: " + front.isFinishing());
            front = open(next);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity got " + item.msg);
        }
        System.out.println("In front: " + front.getClass().getName());
        print(front.findViewById(android.R.id.content), "  ");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opening " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // Ids print as their resource entry names; a view without an id prints none.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // Text views print their text in quotes and, when one is set, their hint.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof TextView && ((TextView) view).getHint() != null) {
            text += " hint \"" + ((TextView) view).getHint() + "\"";
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Children print two spaces deeper, so the output follows the view hierarchy.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
