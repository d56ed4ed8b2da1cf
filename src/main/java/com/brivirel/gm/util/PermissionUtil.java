/*
 * Answers permission questions: whether a permission is granted, whether a rationale should be
 * shown, and whether a request result was a grant. Instance methods use the context given to the
 * constructor, while static ones take a context per call. Every check funnels into hasPermission
 * or shouldShowRationale. Audio access depends on the Android version.
 */
package com.brivirel.gm.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    private Context context;

    public PermissionUtil(Context context) {
        this.context = context;
    }

    public boolean canAccessAudioFiles() {
        // On Android 13 (TIRAMISU) and later only READ_MEDIA_AUDIO counts; on older releases
        // either storage permission is enough.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasAudioPermission();
        } else {
            return hasWriteExternalStorage() || hasReadExternalStorage();
        }
    }

    // === Location ===

    public static boolean hasAnyLocation(Context context) {
        // True when either location level is granted, so coarse-only access still passes.
        return hasFineLocation(context) || hasCoarseLocation(context);
    }
    public boolean hasAnyLocation() {
        return hasAnyLocation(context);
    }

    public boolean shouldShowAnyLocationRationale(Activity activity) {
        // True if the system suggests a rationale for either location permission.
        return shouldShowRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                shouldShowRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasCoarseLocation(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // === Permissions ===

    public static boolean hasFineLocation(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean hasRecordAudio() {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public boolean hasWriteExternalStorage() {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean hasReadExternalStorage() {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public boolean hasAudioPermission() {
        return hasPermission(context, Manifest.permission.READ_MEDIA_AUDIO);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static boolean hasNotifications(Context context) {
        return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean hasPermission(Context context, String name) {
        // Compares against PERMISSION_GRANTED, so a denial or any other result gives false.
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    // === Rationale ===

    public boolean shouldShowRecordAudioRationale(Activity activity) {
        return shouldShowRationale(activity, Manifest.permission.RECORD_AUDIO);
    }

    public boolean shouldShowWriteStorageRationale(Activity activity) {
        return shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean shouldShowRationale(Activity activity, String name) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
    }

    // === other ===

    public boolean isGranted(int[] grantResults) {
        // Only the first result is checked, which fits single-permission requests; an empty array,
        // as delivered when a request is cancelled, gives false.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
