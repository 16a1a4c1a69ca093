/*
 * isKeyed depends only on key being non-null, so any non-null key, even 0, counts as keyed.
 */
package composition

/**
 * A change recorded by a composition pass.
 */
interface Change

/**
 * A change that may carry a key; changes with the same key stand for the same thing.
 */
class KeyedChange(@JvmField val key: Any?) : Change {
  fun isKeyed(): Boolean = key != null
}
