/*
 * The serializers a data store uses by default: none.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class DefaultSerializers {
    public static final LinkedHashSet serializers = new LinkedHashSet();
}
