package com.solviza.scareme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of this maker's apps, and other apps by package name.
 */
public class SocailUtils {

    public static void moreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Solviza")));
    }

    /**
     * Starts the installed app, or opens its store page when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        context.startActivity(intent);
    }
}
