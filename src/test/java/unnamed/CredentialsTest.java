/*
 * The credential-creation response and its Parcel form, the provider callback
 * actions, the credential data encodings and their switch table.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests that a CredentialPendingResponse keeps its fields through a Parcel and that its reader
 * skips unknown properties. It also tests that ProviderCallbackTask reports exactly one error per
 * run, and that the encodings carry fixed codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {

    /**
     * Writes the response, rewinds, and reads it back through CREATOR; the parcel is recycled in
     * finally, so a failed read still returns it to the pool.
     */
    private static CredentialPendingResponse roundTrip(CredentialPendingResponse response) {
        Parcel parcel = Parcel.obtain();
        try {
            response.writeToParcel(parcel, 0);
            // Without the rewind, the read would start at the end of the written data.
            parcel.setDataPosition(0);
            return CredentialPendingResponse.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static PendingIntent pendingIntent() {
        // Each call uses the same request code and intent, so two calls give equal PendingIntents,
        // which the one-field test relies on; Android 12 and later require FLAG_IMMUTABLE or
        // FLAG_MUTABLE when creating one.
        return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 7, new Intent("unnamed.CREATE"), PendingIntent.FLAG_IMMUTABLE);
    }

    private static CredentialCreationResult creationResult() {
        Bundle data = new Bundle();
        data.putString("id", "user-1");
        return new CredentialCreationResult("password", data);
    }

    @Test
    public void responseSurvivesAParcelRoundTrip() {
        PendingIntent pendingIntent = pendingIntent();
        CredentialPendingResponse copy = roundTrip(new CredentialPendingResponse(pendingIntent, creationResult()));
        assertEquals(pendingIntent, copy.pendingIntent);
        assertEquals("password", copy.createCredentialResponse.type);
        assertEquals("user-1", copy.createCredentialResponse.data.getString("id"));
    }

    @Test
    public void responseWithOneFieldKeepsTheOtherNullAndNeitherIsRefused() {
        // A null field writes no property, so the reader leaves it null; only the case where both
        // are null is refused, and the constructor refuses it with the message checked below.
        CredentialPendingResponse onlyIntent = roundTrip(new CredentialPendingResponse(pendingIntent(), null));
        assertEquals(pendingIntent(), onlyIntent.pendingIntent);
        assertNull(onlyIntent.createCredentialResponse);
        CredentialPendingResponse onlyResult = roundTrip(new CredentialPendingResponse(null, creationResult()));
        assertNull(onlyResult.pendingIntent);
        assertEquals("user-1", onlyResult.createCredentialResponse.data.getString("id"));
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> new CredentialPendingResponse(null, null));
        assertEquals("pendingIntent or createCredentialResponse must be specified.", refused.getMessage());
    }

    @Test
    public void responseReaderSkipsAnUnknownPropertyAndStopsAtTheObjectEnd() {
        Parcel parcel = Parcel.obtain();
        // Builds the parcel by hand: an unknown property 9 holding a Bundle ahead of property 2,
        // then an int 42 after the object's end.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 9, new Bundle(), 0);
        ParcelWriter.writeParcelable(parcel, 2, creationResult(), 0);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        CredentialPendingResponse response = CredentialPendingResponse.CREATOR.createFromParcel(parcel);
        assertEquals("password", response.createCredentialResponse.type);
        // Reading 42 next shows that the reader moved to the object's end, past everything inside
        // the object, and no further.
        assertEquals(42, parcel.readInt());
        parcel.recycle();
    }

    /**
     * Runs the task synchronously with errors::add as the callback, requires exactly one reported
     * error, and returns its message.
     */
    private static String runTask(int callbackId) {
        List<ProviderError> errors = new ArrayList<>();
        new ProviderCallbackTask(errors::add, callbackId).run();
        assertEquals(1, errors.size());
        return errors.get(0).getMessage();
    }

    @Test
    public void providerCallbackTaskRunsTheProviderAction() {
        assertTrue(runTask(3).contains("action 3"));
    }

    @Test
    public void providerCallbackTaskReportsSelectorAndMissingDataErrors() {
        assertEquals("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", runTask(7));
        assertEquals("No provider data returned.", runTask(-1));
    }

    @Test
    public void encodingsCarryTheirCodes() {
        assertEquals(0, CredentialDataEncoding.PLATFORM_ENCODED.code);
        assertEquals(1, CredentialDataEncoding.JSON_ENCODED.code);
        assertEquals(2, CredentialDataEncoding.UNEXPECTED_STRING.code);
    }

    @Test
    public void switchMapHasOneEntryForEachEncoding() {
        // The table has three slots, one for each encoding, and only the first is set, to 1.
        assertArrayEquals(new int[]{1, 0, 0}, SwitchMapHolder.switchMap);
    }
}
