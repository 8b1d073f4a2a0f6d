/*
 * The central refused the stored token (401) or there is none: the session has expired.
 */
package app.torneno;

public final class AuthException extends Exception {
}
