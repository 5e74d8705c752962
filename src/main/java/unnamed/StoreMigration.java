/*
 * Migration of one data store file: the Context and file it runs on, the migrations to run, and
 * the store and migration settings.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class StoreMigration {
    public final Context context;
    public final String fileName;
    public final List migrations;
    public final DataStoreConfig storeConfig;
    public final MigrationConfig migrationConfig;

    public StoreMigration(Context context, String fileName, List migrations, DataStoreConfig storeConfig, MigrationConfig migrationConfig) {
        this.context = context;
        this.fileName = fileName;
        this.migrations = migrations;
        this.storeConfig = storeConfig;
        this.migrationConfig = migrationConfig;
    }
}
