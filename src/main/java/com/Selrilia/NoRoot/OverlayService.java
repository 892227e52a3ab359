/*
 * Shows the front camera preview in a small floating system-alert window over other apps. onCreate
 * adds a RelativeLayout window, places a SurfaceView and a full-size touch layer in it, and opens
 * the camera. When the surface gets its size, SurfaceCallback calls applyPreviewSize and then
 * startPreviewIfReady, so the preview starts only after a size has been chosen.
 * OverlayTouchListener drags the window by editing layoutParams and the initial fields directly.
 * onDestroy stops the preview, releases the camera and removes the window.
 */
package com.Selrilia.NoRoot;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Selrilia.NoRoot.util.DpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OverlayService extends Service{

	/**
	 * Window position and raw touch point saved on ACTION_DOWN by OverlayTouchListener; each move
	 * offsets the window by the finger's displacement from these.
	 */
	float initialTouchX, initialTouchY;
	int initialX, initialY;
	/**
	 * Shared with OverlayTouchListener, which changes x and y and pushes them through
	 * windowManager.
	 */
	WindowManager.LayoutParams layoutParams;
	WindowManager windowManager;
	RelativeLayout rootLayout;
	private LinearLayout controlsLayout;
	private SurfaceView surfaceView=null;
	private SurfaceHolder surfaceHolder=null;
	private Camera camera=null;
	/**
	 * Set only after startPreview succeeds, so onDestroy calls stopPreview only when a preview is
	 * running.
	 */
	private boolean previewStarted=false;
	/**
	 * Set once the first fitting size is applied, so later surface changes keep that preview size.
	 */
	private boolean previewSizeSet = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    /**
     * Combines the sensor mounting angle with the screen rotation. Example: a front camera with
     * orientation 270 at ROTATION_90 gives (270+90)%360 = 0 and then (360-0)%360 = 0; a back
     * camera with orientation 90 at ROTATION_0 gives 90.
     */
    public void setCameraOrientation(){
    	int cameraId = findFrontCameraId();
    	android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);

        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degreeScreen = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degreeScreen = 0; break;
            case Surface.ROTATION_90: degreeScreen = 90; break;
            case Surface.ROTATION_180: degreeScreen = 180; break;
            case Surface.ROTATION_270: degreeScreen = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degreeScreen) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Adding 360 keeps the value non-negative before the modulo, e.g. orientation 90 at
            // 270 degrees gives (90-270+360)%360 = 180.
            result = (info.orientation - degreeScreen + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    	
    }
    

	@Override
	public void onCreate() {
		super.onCreate();

		rootLayout = new RelativeLayout(getApplicationContext());
		
		// A 120 by 140 dp window. TYPE_SYSTEM_ALERT draws it over other apps, and the flags keep
		// it from taking focus while touches outside it still reach the windows beneath.
		layoutParams = new WindowManager.LayoutParams(
		    //Give dp, that will automatically be converted into corresponding pixels
		    (int)DpUtils.dpToPx(getApplicationContext(), 120),
		    (int)DpUtils.dpToPx(getApplicationContext(), 140),
		    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
		    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
		        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
		    PixelFormat.TRANSLUCENT);


		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(rootLayout, layoutParams);
		
		
    	this.surfaceView = new SurfaceView(getApplicationContext());
    	rootLayout.addView(surfaceView);
    	
    	controlsLayout = new LinearLayout(getApplicationContext());
    	LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	// Added after the SurfaceView and filling the root, so it lies on top and receives the
    	// touches that drag the window.
    	rootLayout.addView(controlsLayout,bParams);
    
    
    surfaceHolder=surfaceView.getHolder();
    surfaceHolder.addCallback(surfaceCallback);
    // Deprecated setting that newer platforms ignore and older ones need for camera preview
    // surfaces.
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	
        try{
        	// On a fresh service startPreviewIfReady does nothing here, because no preview size is
        	// set yet; surfaceChanged starts the preview instead. Any failure to open the camera
        	// stops the service.
        	camera=Camera.open(findFrontCameraId());
        startPreviewIfReady();
        }catch (Exception e) {
			e.printStackTrace();
			this.stopSelf();
		}

    	//Add a touch listener to the view
    	controlsLayout.setOnTouchListener(new OverlayTouchListener(this));
	}


	SurfaceHolder.Callback surfaceCallback=new SurfaceCallback(this);

    /**
     * Returns the supported size with the largest area that fits within both targets, or null if
     * none fits. Example: a 300x350 target with 176x144, 320x240 and 352x288 picks 176x144, since
     * the other two are wider than 300.
     */
    private Camera.Size chooseOptimalPreviewSize(int targetWidth, int targetHeight, Camera.Parameters parameters) {
        Camera.Size optimalSize = null;

        // Pick the largest supported preview size that fits within the target
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= targetWidth && size.height <= targetHeight &&
                    (optimalSize == null || size.width * size.height > optimalSize.width * optimalSize.height)) {
                optimalSize = size;
            }
        }

        return optimalSize;
    }

	/**
	 * Runs on every surface change and reapplies orientation and the preview display each time. It
	 * picks a size only until one fits; if none fits, previewSizeSet stays false and the preview
	 * never starts.
	 */
	final void applyPreviewSize(int width, int height) {


		if (camera!=null && surfaceHolder.getSurface() != null) {
            setCameraOrientation();

            // A failure here is shown as a toast, and the method still goes on to the size step.
            try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), t.getMessage(),
                        Toast.LENGTH_LONG)
                        .show();
			}
			if (!previewSizeSet) {
                Camera.Parameters parameters=camera.getParameters();
                Camera.Size optimalSize = chooseOptimalPreviewSize(width, height, parameters);
                if (optimalSize != null) {
                    parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                    camera.setParameters(parameters);
                    previewSizeSet = true;
                }
            }

		}
	}

	final void updateOverlayLayout() {
		// Pushes the current layoutParams to the window; OverlayTouchListener calls this on
		// ACTION_UP to commit the final drag position.
		windowManager.updateViewLayout(rootLayout, layoutParams);
	}

    /**
     * Index of the last camera reporting facing 1 (front), found by reflection. Stays 0 if none
     * matches or any reflective step fails.
     */
    private int findFrontCameraId() {
        int result = 0;
            try {
                Class cameraClass = Class.forName("android.hardware.Camera");
                Method numberOfCamerasMethod = cameraClass.getMethod("getNumberOfCameras");
                Integer numberOfCameras = 0;
                if (numberOfCamerasMethod != null) {
                    numberOfCameras = (Integer)numberOfCamerasMethod.invoke(null, (Object[])null);
                }
                Class cameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
                Object cameraInfoObject = null;
                if (cameraInfoClass != null) {
                    cameraInfoObject = cameraInfoClass.newInstance();
                }
                Field facing = null;
                if (cameraInfoObject != null) {
                    facing = cameraInfoObject.getClass().getField("facing");
                }
                Method getCameraInfoMethod = cameraClass.getMethod("getCameraInfo", Integer.TYPE, cameraInfoClass);
                if (getCameraInfoMethod != null && cameraInfoClass != null && facing != null) {
                    // Search for the front facing camera
                    for (int i = 0; i < numberOfCameras; i++) {
                        getCameraInfoMethod.invoke(null, i, cameraInfoObject);
                        int facingInt = facing.getInt(cameraInfoObject);

                        Method frontMethod = null;
                        if (facingInt == 1) {
                            try {
                                // Only checks that open(int) exists; no camera is opened here.
                                frontMethod =cameraClass.getMethod("open", int.class);
                            } catch (RuntimeException e) {
                                // Camera failed to open
                                Log.e("TestLedActivity", "Camera failed to open: " + e.getLocalizedMessage());
                                frontMethod = null;

                            }

                            if (frontMethod != null) {
                                Log.d("TestLedActivity", "Id frontale trovato: " + i);
                                result = i;
                            }


                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                Log.e("TestLedActivity", "ClassNotFoundException" + e.getLocalizedMessage());
            } catch (NoSuchMethodException e) {
                Log.e("TestLedActivity", "NoSuchMethodException" + e.getLocalizedMessage());
            } catch (NoSuchFieldException e) {
                Log.e("TestLedActivity", "NoSuchFieldException" + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Log.e("TestLedActivity", "IllegalAccessException" + e.getLocalizedMessage());
            } catch (InvocationTargetException e) {
                Log.e("TestLedActivity", "InvocationTargetException" + e.getLocalizedMessage());
        	} catch (InstantiationException e) {
        	    Log.e("TestLedActivity", "InstantiationException" + e.getLocalizedMessage());
        	} catch (SecurityException e) {
        	    Log.e("TestLedActivity", "SecurityException" + e.getLocalizedMessage());
        	}

            // The same id before the camera is open, so that onCreate opens this one
            if (camera == null) {
                Log.d("TestLedActivity", "Devo aprire la camera " + result);
            }

        return result;
    }

	
	final void startPreviewIfReady() {
        // The preview size needs to be set before starting the preview.
		if (previewSizeSet && camera != null) {
            try {
				camera.startPreview();
				previewStarted = true;
            } catch (Exception e) {
				e.printStackTrace();
				this.stopSelf();
            }
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The preview is stopped before release, and the camera is released before the window is
		// removed.
		if (camera!=null) {
			if (previewStarted) {
				camera.stopPreview();
			}

			
			camera.release();
		}

		// Cleared so that any later surface callback finds no camera and does nothing.
		camera=null;
		previewStarted = false;

		if (rootLayout != null) {
			WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
			wm.removeView(rootLayout);
		}
	}

}
