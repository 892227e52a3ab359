/*
 * Saves one screen frame as a PNG: it takes the latest image from the reader, copies plane 0 into
 * an ARGB_8888 bitmap, writes it to the output folder under a timestamped name, then detaches this
 * listener, stops the media projection, shows a notification and returns to the home fragment.
 * Whatever happens, the finally block clears the activity's recording flag and releases the
 * stream, bitmap and image when they were created.
 */
package com.Selrilia.NoRoot;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.Selrilia.NoRoot.d.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class ScreenshotListener implements ImageReader.OnImageAvailableListener {

    final MainActivity activity;

    ScreenshotListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onImageAvailable(final ImageReader imageReader) {

        FileOutputStream fos = null;
        Bitmap bmp = null;
        Image image = null;

        Log.v("Record", "in OnImageAvailable");

        try {
            // Get the image
            image = imageReader.acquireLatestImage();

            // acquireLatestImage returns null when no frame is ready, and then nothing is saved.
            if (image != null) {

                Image.Plane[] planes = image.getPlanes();

                if (planes[0].getBuffer() != null) {

                    // rowPadding is the count of extra bytes at the end of each row: width 1080
                    // with pixelStride 4 and rowStride 4352 gives 4352 - 4320 = 32.
                    int width = image.getWidth(),
                            height = image.getHeight(),
                            pixelStride = planes[0].getPixelStride(),
                            rowStride = planes[0].getRowStride(),
                            rowPadding = rowStride - pixelStride * width;

                    ByteBuffer buffer = planes[0].getBuffer();

                    // The bitmap is widened by rowPadding / pixelStride pixels so its byte size
                    // matches the buffer for copyPixelsFromBuffer; 32 bytes at 4 bytes per pixel
                    // turns 1080 into 1088, and those padding columns sit at the right edge of the
                    // saved image.
                    bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);

                    bmp.copyPixelsFromBuffer(buffer);

                    String fileName = "screenshot_" + activity.dateFormat.format(new Date(System.currentTimeMillis())) + ".png";

                    File file = new File(MainActivity.outputFolder, fileName);
                    activity.outputPath = MainActivity.outputFolder + fileName;

                    fos = new FileOutputStream(file);//saving the captured image
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    Log.v("Record", "image saved in "+MainActivity.outputFolder + fileName);

                    image.close();
                    // Removing the listener and stopping the projection keeps later frames from
                    // producing more files.
                    activity.imageReader.setOnImageAvailableListener(null, null);
                    activity.mediaProjection.stop();

                    activity.showScreenshotNotification();
                    activity.showFragment(HomeFragment.newInstance(), true);
                }
            }
        } catch (Exception e) {

            // Any error is only printed; the finally block still runs.
            e.printStackTrace();
        } finally {
            // Cleared whether or not the frame was saved.
            activity.recording = false;

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

            if (bmp != null) {
                bmp.recycle();
            }

            if (image != null) {
                image.close();
            }
        }
    }
}
