/* Stand-in for Play services' Status: W is the status code (0 or below is success). */
package com.google.android.gms.common.api;

public class Status {
    public int W;
}
