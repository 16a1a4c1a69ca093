package app.talvator.nav;

// Extra constructor parameter type of NumberSelectToHomeAction.
public class DefaultArgsMarker {
}
