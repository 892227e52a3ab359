/*
 * Surface callback for the overlay preview: each size change asks the service to apply orientation
 * and preview size, then to start the preview.
 */
package com.Selrilia.NoRoot;

import android.view.SurfaceHolder;

/**
 * Callback listener for the camera preview surface.
 */
class SurfaceCallback implements SurfaceHolder.Callback {
    final OverlayService service;

    SurfaceCallback(OverlayService service) {
        this.service = service;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // no-op
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The order is needed: startPreviewIfReady starts only after applyPreviewSize has set a
        // size.
        service.applyPreviewSize(width, height);
        service.startPreviewIfReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // no-op
    }
}
