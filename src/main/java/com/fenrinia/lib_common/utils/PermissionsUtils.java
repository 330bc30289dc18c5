package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: check, request (through a headless fragment, so any activity or fragment
 * can ask) and the app's system settings page.
 */
public class PermissionsUtils {

    private static final String FRAGMENT_TAG = "PermissionsUtils.PermissionFragment";

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(FragmentActivity activity, OnRequestPermissionsCallback callback, String... permissions) {
        request(activity, activity.getSupportFragmentManager(), callback, permissions);
    }

    public static void requestPermissions(Fragment fragment, OnRequestPermissionsCallback callback, String... permissions) {
        request(fragment.requireContext(), fragment.getChildFragmentManager(), callback, permissions);
    }

    private static void request(Context context, FragmentManager manager, OnRequestPermissionsCallback callback, String... permissions) {
        // Nothing to ask when all are already granted: the result comes at once.
        if (checkPermission(context, permissions)) {
            callback.onResult(true, new ArrayList<>(Arrays.asList(permissions)), new ArrayList<>());
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Opens the app's page in the system settings, where permissions can be granted by hand.
     */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface OnRequestPermissionsCallback {
        /**
         * Final result of a request.
         */
        void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);

        /**
         * Denied permissions the app may ask for again (after telling the user why).
         */
        default void onExplainRequestReason(List<String> deniedList) {
        }

        /**
         * Denied permissions the system won't ask for again: only the settings page can grant them.
         */
        default void onForwardToSettings(List<String> deniedList) {
        }
    }

    /**
     * Asks for the permissions once it is added, hands the answer to the callback and removes
     * itself.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5A17;

        OnRequestPermissionsCallback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                // Re-created by the system without its request: nothing to do.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> grantedList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            List<String> explainList = new ArrayList<>();
            List<String> forwardList = new ArrayList<>();
            if (permissions.length == 0) {
                permissions = this.permissions;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(permissions[i]);
                } else if (grantResults.length == 0) {
                    deniedList.add(permissions[i]);
                } else {
                    deniedList.add(permissions[i]);
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        explainList.add(permissions[i]);
                    } else {
                        forwardList.add(permissions[i]);
                    }
                }
            }
            OnRequestPermissionsCallback resultCallback = callback;
            callback = null;
            if (!explainList.isEmpty()) {
                resultCallback.onExplainRequestReason(explainList);
            }
            if (!forwardList.isEmpty()) {
                resultCallback.onForwardToSettings(forwardList);
            }
            resultCallback.onResult(deniedList.isEmpty(), grantedList, deniedList);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
