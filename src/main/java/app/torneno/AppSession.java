/*
 * Car app Session subclass that adds no behaviour of its own.
 */
package app.torneno;

import androidx.car.app.Session;

public final class AppSession extends Session {}
