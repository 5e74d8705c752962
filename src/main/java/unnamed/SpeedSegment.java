/*
 * Immutable time range from startTimeMs to endTimeMs that carries a speed divisor. Equality and
 * hashing use all three fields, so segments can serve as set members or map keys.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

public final class SpeedSegment {
    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public SpeedSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Start must be strictly below end, so a segment can never be empty or reversed. For
        // example, (2, 100, 100) fails this check.
        ArgumentChecks.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SpeedSegment that = (SpeedSegment) obj;
        // Equal only when start, end and divisor all match, which agrees with hashCode.
        return startTimeMs == that.startTimeMs && endTimeMs == that.endTimeMs && speedDivisor == that.speedDivisor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d", startTimeMs, endTimeMs, speedDivisor);
    }
}
