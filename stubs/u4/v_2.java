/* Stand-in for Play services' status-to-exception helper (u4.v_2). */
package u4;

import com.google.android.gms.common.api.Status;

public final class v_2 {
    public static Exception l(Status status) {
        return new Exception("Status code " + status.W);
    }
}
