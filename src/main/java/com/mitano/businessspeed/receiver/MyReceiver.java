/*
 * Declares a broadcast receiver whose onReceive and both processCustomMessage overloads have empty
 * bodies, so broadcasts it receives have no effect.
 */
package com.mitano.businessspeed.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    private void processCustomMessage(Context context, Bundle bundle, int notifactionId) {
    }
}
