/*
 * Picks one of two behaviours for a DataStoreHolder by kind, fixed at construction. Kind 0 treats
 * the input as a corruption error, logs a warning naming the holder's fileName and the current
 * process id, and returns a ReadResult built with true. Any other kind treats the input as a
 * Context and returns a one-element list holding a StoreMigration for the same file, using
 * DefaultMigrations and DefaultSerializers.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class DataStoreHandler implements ValueMapper {
    public final DataStoreHolder holder;
    public final int kind;

    public DataStoreHandler(DataStoreHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object migrate(Object obj) {
        switch (kind) {
            case 0:
                DataCorruptionError corruptionError = (DataCorruptionError) obj;
                // getClass() makes a null input throw before anything is logged.
                corruptionError.getClass();
                String tag = ClassNames.of(DataStoreHolder.class).name();
                int processId = android.os.Process.myPid();
                StringBuilder sb = new StringBuilder();
                sb.append("CorruptionException in ");
                sb.append(holder.fileName);
                sb.append(" DataStore running in process ");
                sb.append(processId);
                Log.w(tag, sb.toString(), corruptionError);
                // The error is only logged and not rethrown; the caller gets a ReadResult instead.
                return new ReadResult(true);
            default:
                Context context = (Context) obj;
                context.getClass();
                return ListUtils.singletonList(new StoreMigration(context, holder.fileName, DefaultMigrations.migrations, new DataStoreConfig(DefaultSerializers.serializers, null, 3), new MigrationConfig(3, null)));
        }
    }
}
