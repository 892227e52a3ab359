/*
 * Background task that sends one message to a watch node through the Wearable message API. It
 * builds its own GoogleApiClient, connects with a timeout, sends and waits, then disconnects; the
 * LatLng parameters are not used.
 */
package com.Selrilia.NoRoot;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

class WearMessageTask extends AsyncTask<LatLng, Void, Void> {

	final MainActivity activity;
	final String node;
	final String message;

	WearMessageTask(MainActivity activity, String node, String message){
		super();

		this.activity = activity;
		this.node = node;
		this.message = message;
	}

	protected Void sendMessage(LatLng... locations) {

		Log.v("Record", "sendWatchMessage node:" + node + "  message:" + message);

		// A new client is built on each run, on the task's background thread.
		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext()).addApi(Wearable.API).build();

		// blockingConnect waits up to 5 seconds; if it fails, no message is sent.
		if (googleApiClient.blockingConnect(5000, TimeUnit.MILLISECONDS).isSuccess()) {
			// message is passed as the path with null data, and await blocks until the send
			// completes.
			Wearable.MessageApi.sendMessage(googleApiClient, node, message, null).await();
		}
		// Disconnects whether or not the connection succeeded.
		googleApiClient.disconnect();

		return null;
	}

	@Override
	protected Void doInBackground(LatLng... locations) {
		return sendMessage(locations);
	}
}
