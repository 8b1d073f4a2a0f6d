/* Stand-in for CameraX's operating-mode configuration holder (app.helpers.ConfigHolder): four observable values. */
package app.helpers;

import t9.w_2;

public final class ConfigHolder {
    public w_2 enabled;
    public w_2 active;
    public w_2 modes;
    public w_2 extras;
}
