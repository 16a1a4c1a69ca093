package app.di;

/**
 * The app's module object, made by TicketMapper.create().
 */
public final class AppModule {
}
