package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * Stand-in for the Google+ client builder, which no registry serves (sign-in is not rebuilt).
 */
public class b {

    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public b(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
             GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    /** Clears the requested scopes. */
    public b a() {
        return this;
    }

    /** Builds the client. */
    public a_2 b() {
        return new a_2(failedListener);
    }
}
