/* Stand-in for local_auth's LocalAuthPlugin: whether an authentication is in progress. */
package io.flutter.plugins.localauth;

import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
    public final AtomicBoolean authInProgress = new AtomicBoolean();
}
