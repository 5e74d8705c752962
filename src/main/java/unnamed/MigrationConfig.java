/*
 * Settings of a data store migration: its flags and an optional extra setting.
 */
package unnamed;

public final class MigrationConfig {
    public final int flags;
    public final Object extra;

    public MigrationConfig(int flags, Object extra) {
        this.flags = flags;
        this.extra = extra;
    }
}
