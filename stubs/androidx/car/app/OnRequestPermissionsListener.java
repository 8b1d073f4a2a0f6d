/* Stand-in for the Car App Library's OnRequestPermissionsListener. */
package androidx.car.app;

import java.util.List;

public interface OnRequestPermissionsListener {
    void onRequestPermissionsResult(List<String> granted, List<String> rejected);
}
