/*
 * IOException subclass that carries only a message string.
 */
package app.torneno;

import java.io.IOException;

public final class ApiException extends IOException {
    public ApiException(String str) {
        super(str);
    }
}
