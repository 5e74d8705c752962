/*
 * What a data store read hands back in place of data it could not use, keeping the flag it was
 * built with.
 */
package unnamed;

public final class ReadResult {
    public final boolean fresh;

    public ReadResult(boolean fresh) {
        this.fresh = fresh;
    }
}
