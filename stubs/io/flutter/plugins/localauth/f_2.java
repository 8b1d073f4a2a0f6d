/* Stand-in for local_auth's AuthResult. */
package io.flutter.plugins.localauth;

public enum f_2 {
    SUCCESS, FAILURE
}
