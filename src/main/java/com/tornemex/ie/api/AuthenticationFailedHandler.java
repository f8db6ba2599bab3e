/*
 * Callback that receives a Context when an authentication failure is reported.
 */
package com.tornemex.ie.api;

import android.content.Context;

public interface AuthenticationFailedHandler {
    void handleAuthenticationFailed(Context context);
}
