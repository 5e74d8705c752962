/*
 * Names a class by its simple name.
 */
package unnamed;

public final class ClassNames {
    public final Class type;

    public ClassNames(Class type) {
        this.type = type;
    }

    public static ClassNames of(Class type) {
        return new ClassNames(type);
    }

    public String name() {
        return this.type.getSimpleName();
    }
}
