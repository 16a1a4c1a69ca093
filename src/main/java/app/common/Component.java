package app.common;

/**
 * A part of the app's object graph.
 */
public interface Component {
}
