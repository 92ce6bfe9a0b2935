/*
 * Reports connectivity to a single listener: connected() or disconnected() on each broadcast,
 * decided by the active network at that moment. The static check is also used on its own, before
 * network actions.
 */
package com.velnetix.makeme.android.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnetix.makeme.android.model.listeners.InternetConnectionListener;

/**
 * Tells its listener, on each connectivity broadcast, whether the device is online.
 */
public class InternetConnectionReceiver extends BroadcastReceiver {

    private final InternetConnectionListener listener;

    /**
     * The listener must not be null, because onReceive calls it on every broadcast.
     */
    public InternetConnectionReceiver(InternetConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Decides from the current network state, not from the intent's extras, so the intent's
        // contents do not matter here.
        if (isConnected(context)) {
            listener.connected();
        } else {
            listener.disconnected();
        }
    }

    /**
     * False for a null context or when no network is connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService can return null; the next line treats that case as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which also counts as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
