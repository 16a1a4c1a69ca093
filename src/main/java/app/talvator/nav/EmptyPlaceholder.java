/*
 * Empty class with no fields or methods; it holds no state.
 */
package app.talvator.nav;

public class EmptyPlaceholder {
}
