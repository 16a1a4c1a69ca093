/*
 * update overwrites the stored block each time; key and tracked are constructor parameters only
 * and are not stored.
 */
package composition

/**
 * A lambda of a composition.
 */
interface ComposableLambda

/**
 * Keeps its identity while update swaps its block.
 */
class ComposableLambdaImpl(key: Int, tracked: Boolean) : ComposableLambda {
  private var block: Any? = null

  fun update(block: Any) {
    this.block = block
  }
}
