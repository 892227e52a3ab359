/*
 * Handles the record button: a running recording is stopped, otherwise a fixed set of Android
 * permissions is checked on the activity. Each check passes the shared permList to
 * MainActivity.checkPermissions, and a readable label for each failed check goes into a second
 * list. Recording then starts, or a dialog names the missing permissions and its
 * PermissionRequestListener requests exactly permList. Clicks do nothing until
 * activity.readyToRecord is true.
 */
package com.Selrilia.NoRoot;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PermissionCheckListener implements View.OnClickListener {
    final MainActivity activity;

    PermissionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before the activity reports itself ready are dropped without any
        // feedback.
        if (activity.readyToRecord) {
            if (activity.recording) {
                activity.stopRecording();
            } else {
                // list holds human-readable labels for the dialog text, while permList is what the
                // activity fills and what finally gets requested, so the two are kept apart.
                List<String> list = new ArrayList();
                List<String> permList = new ArrayList();
                if (!activity.checkPermissions(permList, "android.permission.RECORD_AUDIO")) {
                    list.add("Record Audio");
                }
                if (!activity.checkPermissions(permList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    list.add("Write on storage");
                }
                if (!activity.checkPermissions(permList, "android.permission.CAMERA")) {
                    list.add("Camera");
                }
                if (!activity.checkPermissions(permList, "android.permission.READ_PHONE_STATE")) {
                    list.add("Phone state");
                }
                if (!activity.checkPermissions(permList, "android.permission.INTERNET")) {
                    list.add("Internet");
                }
                if (!activity.checkPermissions(permList, "android.permission.BLUETOOTH")) {
                    list.add("Bluetooth");
                }
                if (!activity.checkPermissions(permList, "android.permission.ACCESS_NETWORK_STATE")) {
                    list.add("Network state");
                }
                if (!activity.checkPermissions(permList, "android.permission.ACCESS_WIFI_STATE")) {
                    list.add("Wifi state");
                }
                if (!activity.checkPermissions(permList, "android.permission.ACCESS_NETWORK_STATE")) {
                    list.add("Network state");
                }
                if (!activity.checkPermissions(permList, "android.permission.READ_EXTERNAL_STORAGE")) {
                    list.add("Read storage");
                }
                if (!activity.checkPermissions(permList, "android.permission.WAKE_LOCK")) {
                    list.add("Wake lock");
                }
                // The dialog needs both lists non-empty; if either is empty, recording starts
                // right away.
                if (permList.size() > 0 && list.size() > 0) {
                    // Labels are joined in check order, so with Camera and Internet missing the
                    // text is "You need to grant access to Camera, Internet".
                    String perms = "You need to grant access to " + list.get(0);
                    for (int i = 1; i < list.size(); i++) {
                        perms = ((perms + ", ") + list.get(i));
                    }

                    activity.showDialog(perms, new PermissionRequestListener(this, permList));
                } else {
                    Log.e("start_", "permission start");
                    activity.beginRecording();
                }

            }
        }
    }

}
