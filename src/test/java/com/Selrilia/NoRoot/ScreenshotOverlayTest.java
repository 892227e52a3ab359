/*
 * Covers the screenshot menu action and the floating front-camera overlay. The screenshot reuses
 * RecordingTest's capture answer, then posts a frame to the activity's ImageReader surface;
 * ScreenPixels gives that image a pixel plane so it can be encoded as PNG. The overlay starts
 * OverlayService from the menu's intent, feeds a ready preview surface through its callback, and
 * checks preview size, orientation, dragging and teardown against Robolectric's camera and window
 * shadows. Two smaller tests cover which camera index opens and what happens when none can.
 */
package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.Image;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotOverlayTest extends AppTestCase {

    /** The screen's pixels in the image the reader hands out: Robolectric's image has none. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ScreenPixels extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Image image;

        @Implementation
        protected Object[] nativeCreatePlanes(int numPlanes, int format, long usage) throws Exception {
            // SurfacePlane is a hidden inner class, so its constructor is found and opened by
            // reflection.
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object[] planes = (Object[]) Array.newInstance(planeClass, 1);
            // One plane of four bytes per pixel: a 2×3 image gets row stride 8, pixel stride 4 and
            // a 24-byte buffer.
            planes[0] = plane.newInstance(image, getWidth() * 4, 4, ByteBuffer.allocate(getWidth() * getHeight() * 4));
            return planes;
        }
    }

    @Test
    @Config(shadows = ScreenPixels.class)
    public void screenshotIsSavedAsPngAndListed() throws Exception {
        MainActivity activity = startWith();
        shadowOf(activity).clickMenuItem(R.id.action_screenshot);
        // A screenshot also goes through the capture request, answered here as allowed.
        RecordingTest.answerCapture(activity, Activity.RESULT_OK);

        Surface screen = activity.imageReader.getSurface();
        Canvas canvas = screen.lockCanvas(null);
        canvas.drawColor(Color.RED);
        // Posting a frame gives the reader an image; idling lets the activity handle it and write
        // the file.
        screen.unlockCanvasAndPost(canvas);
        idle();

        File shot = new File(activity.outputPath);
        assertTrue(shot.getName().matches("screenshot_\\d{8}_\\d{6}\\.png"));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(shot)) {
            in.read(header);
        }
        // A PNG file starts with one non-letter byte followed by the letters PNG, so bytes 1 to 3
        // identify the format.
        assertEquals("PNG", new String(header, 1, 3));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(Arrays.asList(shot.getName()), texts(activity, R.id.name));
    }

    /** Starts the overlay from the menu, as the system would start the service it asks for. */
    static ServiceController<OverlayService> startOverlay(MainActivity activity) {
        // Reports drawing over other apps as allowed, so the menu starts the service instead of
        // asking.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).clickMenuItem(R.id.action_camera);
        Intent start = shadowOf(activity).getNextStartedService();
        // Only onCreate runs, with the exact intent the activity sent.
        return Robolectric.buildService(OverlayService.class, start).create();
    }

    /** A preview surface that is ready, with the size the window gives it. */
    static class ReadyHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * A SurfaceTexture-backed Surface is a real, non-null preview target the camera can be
         * given.
         */
        final Surface surface = new Surface(new SurfaceTexture(false));

        @Override
        public Surface getSurface() {
            return surface;
        }
    }

    @Test
    public void overlayShowsFrontCameraPreviewFollowsDragsAndGoes() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Camera 0 keeps default info, which faces back, so the wanted front camera is at index 1.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        // The offered sizes are set on these parameters, and the chosen size is read back from
        // them later.
        Camera.Parameters offered = Camera.open(1).getParameters();
        shadowOf(offered).initSupportedPreviewSizes();
        shadowOf(offered).addSupportedPreviewSize(320, 240);
        shadowOf(offered).addSupportedPreviewSize(480, 360);
        shadowOf(offered).addSupportedPreviewSize(352, 288);
        MainActivity activity = startWith();

        ServiceController<OverlayService> controller = startOverlay(activity);
        OverlayService service = controller.get();
        WindowManager windows = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(service.rootLayout));

        ReadyHolder holder = new ReadyHolder();
        // The service's holder is replaced with one whose surface is ready before the change is
        // sent.
        ReflectionHelpers.setField(service, "surfaceHolder", holder);
        service.surfaceCallback.surfaceChanged(holder, 0, 400, 500);
        Camera camera = ReflectionHelpers.getField(service, "camera");
        // Of the offered sizes only 320×240 and 352×288 fit in the 400×500 surface, and the larger
        // is expected.
        assertEquals(352, offered.getPreviewSize().width);
        assertEquals(288, offered.getPreviewSize().height);
        // For a front camera mounted at 270 degrees with no screen rotation, the mirrored
        // orientation is (360 − 270) % 360 = 90.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertTrue(shadowOf(camera).isPreviewing());

        int x = service.layoutParams.x;
        long now = SystemClock.uptimeMillis();
        // Child 1 of the overlay takes the drag: moving from x 300 to 350 shifts the window 50
        // pixels right.
        service.rootLayout.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        service.rootLayout.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 350, 180, 0));
        assertEquals(x + 50, service.layoutParams.x);

        // A second tap on the same menu item stops the service.
        shadowOf(activity).clickMenuItem(R.id.action_camera);
        assertEquals(OverlayService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Destroying the service must remove its view from the window manager and release the
        // camera.
        controller.destroy();
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().contains(service.rootLayout));
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void overlayOpensTheOnlyFrontCameraAtIndexZero() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        startOverlay(startWith());
        // With a single camera that faces front, index 0 is opened, not a fixed index 1.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Implements(Camera.class)
    public static class NoCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Every open fails, as when no camera can be reached.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void overlayStopsItselfWithoutCamera() {
        OverlayService service = startOverlay(startWith()).get();
        // The service stops itself instead of staying up with no camera.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
