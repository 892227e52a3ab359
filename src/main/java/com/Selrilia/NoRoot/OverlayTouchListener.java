package com.Selrilia.NoRoot;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the overlay camera view.
 */
class OverlayTouchListener implements View.OnTouchListener {
    final OverlayService overlayService;

    OverlayTouchListener(OverlayService service) {
        this.overlayService = service;
    }

    /**
     * Drags the overlay: ACTION_DOWN records the window and finger positions, ACTION_MOVE shifts
     * the window by the raw finger delta. Example: window at x 100, finger moving from 300 to 350
     * gives x 150. Always returns true so the rest of the gesture keeps arriving.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //remember the initial position.
                overlayService.initialX = overlayService.layoutParams.x;
                overlayService.initialY = overlayService.layoutParams.y;
                //get the touch location
                overlayService.initialTouchX = event.getRawX();
                overlayService.initialTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                overlayService.updateOverlayLayout();
                break;

            case MotionEvent.ACTION_MOVE:
                //Calculate the X and Y coordinates of the view.
                overlayService.layoutParams.x = overlayService.initialX + (int) (event.getRawX() - overlayService.initialTouchX);
                overlayService.layoutParams.y = overlayService.initialY + (int) (event.getRawY() - overlayService.initialTouchY);

                //Update the layout with new X & Y coordinates
                overlayService.windowManager.updateViewLayout(overlayService.rootLayout, overlayService.layoutParams);
                break;

            default:
                break;
        }
        return true;
    }
}
