/*
 * The library's version, as pom.xml gives it.
 */
package unnamed;

public abstract class VersionInfo {
    public static final String version = "1.0.0";
}
