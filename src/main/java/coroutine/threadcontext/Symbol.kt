/*
 * Equality stays identity-based; toString only wraps the name in angle brackets.
 */
package coroutine.threadcontext

/**
 * A unique marker value, told apart from every other value by identity.
 */
internal class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
