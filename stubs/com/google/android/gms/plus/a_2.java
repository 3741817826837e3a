package com.google.android.gms.plus;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * Stand-in for the Google+ client, which no registry serves. There is no sign-in service here, so
 * every connection attempt fails and the client never counts as connected.
 */
public class a_2 {

    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    a_2(GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    /** Connects. */
    public void a() {
        failedListener.onConnectionFailed();
    }

    /** Whether connected. */
    public boolean b() {
        return false;
    }

    /** Disconnects. */
    public void c() {
    }
}
