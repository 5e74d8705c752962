/*
 * DataStoreHandler handling a corrupt data store file and producing its
 * migrations, with the Robolectric application Context and log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Tests DataStoreHandler, whose second constructor argument selects what migrate does. With kind 0
 * it turns a DataCorruptionError into a fresh ReadResult and logs one warning; with kind 1 it
 * turns a Context into the file's migrations.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreHandlerTest {
    /**
     * One holder is shared by every test; its file name reappears in both the log message and the
     * migration.
     */
    private final DataStoreHolder holder = new DataStoreHolder("settings.preferences_pb");

    @Test
    public void corruptFileIsLoggedAndAFreshResultHandedBack() {
        DataCorruptionError error = new DataCorruptionError("bad protobuf");
        // The log is cleared first so that only what this migrate call writes is counted.
        ShadowLog.clear();
        Object result = new DataStoreHandler(holder, 0).migrate(error);
        assertTrue(((ReadResult) result).fresh);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DataStoreHolder");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("CorruptionException in settings.preferences_pb DataStore running in process " + android.os.Process.myPid(), logs.get(0).msg);
        assertSame(error, logs.get(0).throwable);
    }

    @Test
    public void missingErrorThrowsBeforeLogging() {
        ShadowLog.clear();
        // A null error throws before anything is logged, so the null check comes ahead of the
        // warning.
        assertThrows(NullPointerException.class, () -> new DataStoreHandler(holder, 0).migrate(null));
        assertTrue(ShadowLog.getLogsForTag("DataStoreHolder").isEmpty());
    }

    @Test
    public void migrationsAreOneStoreMigrationForTheFile() {
        Application context = RuntimeEnvironment.getApplication();
        // Kind 1 takes the Context in place of an error and returns a List of migrations.
        List migrations = (List) new DataStoreHandler(holder, 1).migrate(context);
        assertEquals(1, migrations.size());
        StoreMigration migration = (StoreMigration) migrations.get(0);
        assertSame(context, migration.context);
        assertEquals("settings.preferences_pb", migration.fileName);
        // The store settings reuse the shared DefaultSerializers set itself, not a copy.
        assertSame(DefaultSerializers.serializers, migration.storeConfig.serializers);
    }
}
