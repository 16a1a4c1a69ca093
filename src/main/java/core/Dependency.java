package core;

/**
 * Something that DependencyAdapter and DependencyHandler wrap.
 */
public interface Dependency {
}
