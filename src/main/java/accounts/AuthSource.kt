/*
 * Sealed with the single case Scope, which AccountsLoadTask takes as its source.
 */
package accounts

/**
 * Where the account list comes from: the signed-in master's session.
 */
sealed class AuthSource {
    object Scope : AuthSource()
}
