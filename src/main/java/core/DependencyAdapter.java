/*
 * Holds one Dependency in a final field set once at construction.
 */
package core;

public final class DependencyAdapter {
    public final Dependency dependency;

    public DependencyAdapter(Dependency dependency) {
        this.dependency = dependency;
    }
}
