/*
 * Holds the name of the file a data store keeps its data in.
 */
package unnamed;

public final class DataStoreHolder {
    public final String fileName;

    public DataStoreHolder(String fileName) {
        this.fileName = fileName;
    }
}
