/* Stand-in for FirebaseMessagingService: a finished intent's task stops the service. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

public abstract class FirebaseMessagingService extends Service {
    public void a(Intent intent) {
        stopSelf();
    }
}
