package composition

/**
 * A lambda of a composition, called with the composer and the changed flags.
 */
interface ComposableLambda {
  operator fun invoke(composer: SlotComposer, changed: Int): Any?
}

/**
 * Keeps its identity while update swaps the block it runs.
 */
class ComposableLambdaImpl(val key: Int, val tracked: Boolean) : ComposableLambda {
  private var block: Any? = null

  fun update(block: Any) {
    this.block = block
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: SlotComposer, changed: Int): Any? =
    (block as (SlotComposer, Int) -> Any?)(composer, changed)
}
