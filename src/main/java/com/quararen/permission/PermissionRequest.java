/*
 * Checks runtime permissions and asks the system only for those not yet granted. Asking goes
 * through a RequestFragment with no UI, added to the caller's fragment manager; for a fragment
 * caller that is its child manager. request calls onGranted at once when nothing is missing.
 * Otherwise the helper fragment asks in onCreate, removes itself when the answer comes, and
 * reports onGranted or onDenied for one permission.
 */
package com.quararen.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for runtime permissions from an activity or a fragment: answers at once when all are granted,
 * else asks the system through a headless fragment and reports the answer.
 */
public class PermissionRequest {
    private static final String TAG = "permission_request";

    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequest(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequest(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public void request(Iterator<String> permissions, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        // The iterator is used up here, so the same iterator cannot serve a second request.
        while (permissions.hasNext()) {
            String permission = permissions.next();
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty iterator also ends here, with onGranted called at once.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the add go through even after the host saved its state; the
        // added fragment is then lost if the host is restored.
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** the same as request, under the name the room screen calls */
    public void requestPermissions(Iterator<String> permissions, PermissionCallback callback) {
        request(permissions, callback);
    }

    /** Asks the system once it is added, reports the result and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x7e;
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the framework after recreation has none of these fields set,
            // so it removes itself without asking or calling back.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) return;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                // A name with no matching result counts as denied.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) denied.add(names[i]);
            }
            if (callback == null) return;
            // An empty answer, which the system gives when the request is interrupted, is reported
            // as a denial of the first permission asked for. For example, asking for CAMERA and
            // RECORD_AUDIO with only the second refused reports RECORD_AUDIO.
            if (names.length == 0 || !denied.isEmpty()) {
                String permission = denied.isEmpty() ? permissions[0] : denied.get(0);
                callback.onDenied(permission, "需要权限：" + permission);
            } else {
                callback.onGranted();
            }
        }
    }
}
