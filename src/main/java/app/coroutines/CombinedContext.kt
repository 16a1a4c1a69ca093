/*
 * Holds coroutine context elements as a left-nested chain in which each node keeps one element
 * plus everything added before it in left. get searches from the newest element back to the
 * oldest, fold visits them oldest first, and minusKey rebuilds only as much of the chain as it
 * must.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
  val left: CoroutineContext,
  val element: Element
) : CoroutineContext, Serializable {

  override fun <E : Element> get(key: Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }

  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)

  /**
   * Returns this unchanged when no element has the key, and the bare element when removing leaves
   * nothing to its left.
   */
  override fun minusKey(key: Key<*>): CoroutineContext {
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(newLeft, element)
    }
  }

  fun size(): Int {
    var cur = this
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  private fun contains(element: Element): Boolean = get(element.key) == element

  override fun equals(other: Any?): Boolean {
    return this === other || other is CombinedContext && other.size() == size() &&
      other.containsAll(this)
  }

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return contains(next as Element)
      }
    }
  }

  /**
   * Adds up the hashes of all elements, so the result ignores order just as equals does.
   */
  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun toString(): String = "[" + fold("") { acc, element ->
    if (acc.isEmpty()) element.toString() else "$acc, $element"
  } + "]"
}
