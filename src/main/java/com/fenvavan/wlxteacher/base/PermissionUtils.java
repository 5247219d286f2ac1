package com.fenvavan.wlxteacher.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.fenvavan.wlxteacher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: what is still denied, asking for it, handing the answer to the callback,
 * and sending the user to the app's settings page once the system no longer asks.
 */
public class PermissionUtils {
    /**
     * Request code of the settings page; its result comes back to the activity's onActivityResult.
     */
    private static final int SETTINGS_REQ_CODE = 16061;

    public interface PermissionCallback {

        /** Called with the permissions granted in one answer, even when others were denied. */
        void onPermissionsGranted(int requestCode, List<String> perms);

        /** Called with the permissions denied in one answer. */
        void onPermissionsDenied(int requestCode, List<String> perms);

        /** Called when every permission asked for was granted. */
        void onAllGranted();
    }

    private PermissionUtils() {
    }

    public static List<String> getDeniedPermissions(Context context, String... perms) {
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        return denied;
    }

    /**
     * Asks the system for perms. When the user has turned one of them down before, the rationale
     * is shown first; going on asks, cancelling reports them all denied.
     */
    public static <T extends Activity & PermissionCallback> void requestPermissions(final T activity, String rationale,
                                                                                  final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showRationale = true;
            }
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    public static <T extends Activity & PermissionCallback> void requestPermissions3(T activity, String rationale,
                                                                                   int requestCode, String... perms) {
        requestPermissions(activity, rationale, requestCode, perms);
    }

    public static void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                      PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callback.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callback.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            callback.onAllGranted();
        }
    }

    /**
     * When the system will no longer ask for one of deniedPerms, shows the rationale with a button
     * that opens the app's settings page (its result arrives under request code 16061) and returns
     * true. Otherwise shows nothing and returns false.
     */
    public static boolean showSettingsDialog(final Activity activity, String rationale, int positiveButton,
                                             int negativeButton, DialogInterface.OnClickListener negativeListener,
                                             List<String> deniedPerms) {
        boolean neverAskAgain = false;
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                neverAskAgain = true;
            }
        }
        if (!neverAskAgain) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
        return true;
    }
}
