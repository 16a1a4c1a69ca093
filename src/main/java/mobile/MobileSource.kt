package mobile

/**
 * Where the version check asks: the app's own server.
 */
sealed class MobileSource {
    object Scope : MobileSource()
}
