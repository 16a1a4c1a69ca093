/*
 * Keeps a single Dependency, fixed when constructed, in a public field.
 */
package core;

public final class DependencyHandler {
    public final Dependency dependency;

    public DependencyHandler(Dependency dependency) {
        this.dependency = dependency;
    }
}
