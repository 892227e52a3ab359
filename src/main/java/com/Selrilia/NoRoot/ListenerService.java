/*
 * Wear data-layer listener that turns each incoming message into a local broadcast with action
 * "wearable-message". The broadcast carries the message path under "message" and the sender node
 * id under "nodeId", so in-app LocalBroadcastManager receivers can react. Data change events are
 * only passed to the superclass.
 */
package com.Selrilia.NoRoot;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

public class ListenerService extends WearableListenerService {

    public static final String TAG = ListenerService.class.getSimpleName();

    private String sourceNodeId;

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        // Holds the most recent sender; each new message overwrites it.
        sourceNodeId = messageEvent.getSourceNodeId();
        Intent intent = new Intent("wearable-message");
        intent.putExtra("message", messageEvent.getPath());
        intent.putExtra("nodeId", messageEvent.getSourceNodeId());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Log.v("WearMessage", "Message received on service");
    }
}
