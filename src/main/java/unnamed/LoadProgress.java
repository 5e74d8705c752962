/*
 * What a LoadableStream read fills in; it is passed on untouched.
 */
package unnamed;

public interface LoadProgress {
}
