/*
 * Receives broadcast messages relayed from a watch and starts or stops recording, keeping the
 * sending node so replies go back to it.
 */
package com.Selrilia.NoRoot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WearMessageReceiver extends BroadcastReceiver {

	final MainActivity activity;

	WearMessageReceiver(MainActivity activity){
		super();

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String message = intent.getStringExtra("message");
		String node = intent.getStringExtra("nodeId");
		// Stored before dispatch, so it changes even when the message is neither command.
		activity.watchNodeId = node;

		// startRecord is ignored while recording; stopRecord is ignored unless recording, and only
		// then is "stopped" posted back to the node.
		if(message.equals("startRecord")){

			if(!activity.recording) {
				activity.beginRecording();
			}

		}else if(message.equals("stopRecord")){

			if(activity.recording) {
				activity.stopRecording();
				activity.postData(node, "stopped");
			}
		}

		Log.v("WearMessage", "Got message: "+message);
	}
}
