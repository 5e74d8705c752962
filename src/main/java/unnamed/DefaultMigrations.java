/*
 * The migrations a data store runs by default: none.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class DefaultMigrations {
    public static final List migrations = Collections.emptyList();
}
