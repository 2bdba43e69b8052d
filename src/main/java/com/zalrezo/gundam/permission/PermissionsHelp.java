/*
 * Asks for a permission through a throwaway fragment without a view, because
 * Activity.requestPermissions delivers the result to the requester. The fragment receives the
 * system's answer, removes itself, then picks one of the three callbacks.
 */
package com.zalrezo.gundam.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for one runtime permission. A permission already held is granted at once; otherwise a
 * fragment without a view asks the system and hands the answer to the callback.
 */
public class PermissionsHelp {

    public void requestPermission(Activity activity, String permission, int requestCode,
                                  PermissionCallback callback) {
        String[] permissions = {permission};
        // A permission already held skips the fragment, and the grant is reported synchronously.
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.grantPermission(permissions);
            return;
        }
        // The request travels in plain fields, not an arguments bundle. A fragment the system
        // recreates therefore has them unset, which onCreate checks.
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mRequestCode = requestCode;
        fragment.mCallback = callback;
        // commitAllowingStateLoss still adds the fragment after the activity has saved its state,
        // instead of throwing.
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionsHelp")
                .commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        int mRequestCode;
        PermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Recreated by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            // A result for another request code belongs to someone else, so it is left alone.
            if (requestCode != mRequestCode) {
                return;
            }
            // The fragment is removed before the callback runs, so a callback that asks again adds
            // a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Only the first result is read, since exactly one permission is ever requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCallback.grantPermission(permissions);
            } else if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                mCallback.denyNotRemindPermission(permissions);
            } else {
                mCallback.denyPermission(permissions);
            }
        }
    }
}
