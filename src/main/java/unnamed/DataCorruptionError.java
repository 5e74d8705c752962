/*
 * Raised by a data store whose file cannot be read as valid data.
 */
package unnamed;

import java.io.IOException;

public final class DataCorruptionError extends IOException {

    public DataCorruptionError(String message) {
        super(message);
    }
}
