/*
 * Groups nest on a stack, and slot calls act on the innermost open one. Each startGroup needs a
 * matching endGroup, and updateSlot needs an earlier nextSlot in the same group, because it writes
 * at cursor minus one.
 */
package composition

/**
 * A keyed slot table. Each group key owns a list of slots that stays from one pass to the next, so
 * a value stored in a slot is read back by the next pass through the same group.
 */
class SlotComposer {
  private class Group(val slots: MutableList<Any?>) {
    var cursor = 0
  }

  private val groups = HashMap<Int, MutableList<Any?>>()
  private val open = ArrayList<Group>()

  // Opens the group of this key and starts reading its slots from the first one.
  fun startGroup(key: Int) {
    open.add(Group(groups.getOrPut(key) { ArrayList() }))
  }

  // Returns the next slot of the open group, or EMPTY when that slot was never written.
  fun nextSlot(): Any? {
    val group = open.last()
    val index = group.cursor++
    return if (index < group.slots.size) group.slots[index] else EMPTY
  }

  // Writes the slot returned by the last nextSlot.
  fun updateSlot(value: Any?) {
    val group = open.last()
    val index = group.cursor - 1
    // For example, the first write to a new group pads the list to size 1, then overwrites that
    // slot.
    while (group.slots.size <= index) group.slots.add(EMPTY)
    group.slots[index] = value
  }

  fun endGroup() {
    open.removeAt(open.size - 1)
  }

  companion object {
    @JvmField
    val EMPTY = Any()
  }
}
