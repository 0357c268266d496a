/*
 * onCreate runs a fixed sequence: requestPermissionBefore, then a check of every permission the
 * manifest requests. Next it either calls permissionResult(true) at once or asks for the missing
 * permissions with request code 1. Both paths end in permissionResult, which calls
 * requestPermissionResultCallback and then requestPermissionAfter. Subclasses therefore always get
 * the outcome before the after step.
 */
package com.ym.sdk.splash;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A splash that asks for the manifest's missing permissions between its two steps.
 */
public abstract class BaseSplashActivity extends Activity {
    private static final String TAG = "BaseSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissionBefore();
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests none, and that case goes to
            // the granted path.
            if (requested != null) {
                for (String permission : requested) {
                    // Activity.checkSelfPermission exists from API 23.
                    if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // A failed lookup leaves missing empty, so this case is also reported as all granted.
            LogUtil.e(TAG, "no package info: " + ex.getMessage());
        }
        if (missing.isEmpty()) {
            permissionResult(true);
        } else {
            // The answer arrives in onRequestPermissionsResult.
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true and ANDs each result, so a single denial gives false; for example, granted
        // plus denied gives false. An empty grantResults leaves it true, and requestCode is never
        // checked.
        boolean allGranted = true;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionResult(allGranted);
    }

    private void permissionResult(boolean allGranted) {
        // The result comes first and the after step second; swapping them would run
        // requestPermissionAfter before the subclass knows the outcome.
        requestPermissionResultCallback(allGranted);
        requestPermissionAfter();
    }

    public abstract void requestPermissionBefore();

    public abstract void requestPermissionResultCallback(boolean allGranted);

    public abstract void requestPermissionAfter();
}
