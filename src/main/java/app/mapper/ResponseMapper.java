package app.mapper;

/**
 * Maps server responses to the app's data classes.
 */
public interface ResponseMapper {
}
