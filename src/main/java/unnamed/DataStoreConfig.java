/*
 * Settings of a data store: its serializers, an optional extra setting and its flags.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class DataStoreConfig {
    public final LinkedHashSet serializers;
    public final Object extra;
    public final int flags;

    public DataStoreConfig(LinkedHashSet serializers, Object extra, int flags) {
        this.serializers = serializers;
        this.extra = extra;
        this.flags = flags;
    }
}
