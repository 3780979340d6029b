/*
 * A single static helper that builds an explicit intent for a screen, adds any extras, and can
 * start that screen as the only one in a fresh task.
 */
package com.callato.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LauncherUtil {

    /**
     * Starts launchClass with the given extras, if any. With clearStack the new screen replaces
     * the whole back stack, so Back leaves the app instead of returning to the screen before.
     */
    public static void LaunchClass(Context context, Class<?> launchClass, Bundle extras, boolean clearStack) {
        Intent intent = new Intent(context, launchClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearStack) {
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so
            // both are set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
}
