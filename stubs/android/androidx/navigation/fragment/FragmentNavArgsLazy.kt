/*
 * Stand-in for FragmentNavArgsLazy.kt of androidx.navigation:navigation-fragment-ktx, which no
 * registry reachable here serves (NavArgsLazy itself is in navigation-common-ktx). Same package and
 * file facade, so `import androidx.navigation.fragment.navArgs` links as with the real artifact.
 */
@file:JvmName("FragmentNavArgsLazyKt")

package androidx.navigation.fragment

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

/** The fragment's arguments as [Args], read from [Fragment.getArguments] on first use. */
@MainThread
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
