/*
 * Media scanner callback that stores the content Uri returned by the scan in the activity's
 * shareUri field.
 */
package com.Selrilia.NoRoot;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final MainActivity activity;

    MediaScanListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        Log.d("MediaPath", "onScanCompleted uri " + uri);
        // The Uri is null when the scan failed, and that null still overwrites any earlier value.
        activity.shareUri = uri;
    }

}
