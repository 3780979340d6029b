/*
 * Opens the app's launcher activity under Robolectric, then opens the activity that launcher
 * started, waits, and prints that screen's visible text by walking its view tree depth-first.
 */
package com.callato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * README's start, not a test (run it with -Dtest=StartApp): opens the launcher that the manifest
 * names, against the running backend, and prints the screen that it reaches.
 */
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.callato");
        // The screen printed is the one the launcher activity starts, not the launcher itself.
        Intent next = nextStarted(open(launcher));
        Activity screen = open(next);
        // The sleep gives other threads real time; idleFor then runs main-looper tasks due within
        // three virtual seconds.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("The app reached " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
    }

    static Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void print(View view) {
        // Buttons and edit fields count as TextViews; hidden views are skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets.
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
