/*
 * Maps one value to another.
 */
package unnamed;

public interface ValueMapper {
    Object migrate(Object obj);
}
