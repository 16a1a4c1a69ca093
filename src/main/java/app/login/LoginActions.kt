/*
 * Sealed with the single case Login, which LoginSuspendAction takes as its action.
 */
package app.login

/**
 * The actions of the login screen.
 */
sealed class LoginActions {
    object Login : LoginActions()
}
