package com.Selrilia.NoRoot;

import android.content.Intent;
import android.util.Log;

public class ListenerService extends com.google.android.gms.wearable.w {

    public static final String TAG = ListenerService.class.getSimpleName();

    private String sourceNodeId;

    @Override
    public void a(com.google.android.gms.wearable.i dataEvents) {
        super.a(dataEvents);
    }

    /**
     * Rebroadcasts each message event inside the app as a "wearable-message" intent carrying
     * "message" and "nodeId" extras.
     */
    @Override
    public void a(com.google.android.gms.wearable.o messageEvent) {
        super.a(messageEvent);
        sourceNodeId = messageEvent.b();
        Intent intent = new Intent("wearable-message");
        intent.putExtra("message", messageEvent.a());
        intent.putExtra("nodeId", messageEvent.b());
        android.support.v4.b.o.a(this).a(intent);
        Log.v("WearMessage", "Message received on service");
    }
}
