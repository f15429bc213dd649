// Stand-in for the maker SDK's cm.lib.utils.UtilsPermissions: asks for runtime permissions through a
// headless fragment and reports the granted and denied ones.
package cm.lib.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class UtilsPermissions {
    private static final int REQUEST_CODE = 0x6d3;

    public interface PermissionListener {
        void onRequestPermissionResult(boolean granted, List<String> grantedPermissions, List<String> deniedPermissions);
    }

    public static void requestPermission(Activity activity, String[] permissions, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        }
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onRequestPermissionResult(true, granted, new ArrayList<>());
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.granted = granted;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "cm_permission").commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        String[] permissions;
        List<String> granted;
        PermissionListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (results.length > i && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onRequestPermissionResult(denied.isEmpty(), granted, denied);
            }
        }
    }
}
