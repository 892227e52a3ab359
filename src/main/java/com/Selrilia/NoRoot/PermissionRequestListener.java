/*
 * Positive button of the permission dialog, which asks the system for the permissions that
 * PermissionCheckListener collected.
 */
package com.Selrilia.NoRoot;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final PermissionCheckListener listener;
    final List<String> permList;
    PermissionRequestListener(PermissionCheckListener listener, List<String> permList) {
        this.listener = listener;
        this.permList = permList;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Activity.requestPermissions exists only from API 23, so older devices skip it; 124 is
        // the request code returned with the result.
        if (Build.VERSION.SDK_INT >= 23) {
            listener.activity.requestPermissions(permList.toArray(new String[permList.size()]), 124);
        }
    }
}
