package app.ui.util

import android.graphics.Matrix
import composition.ComposableLambda
import composition.ComposableLambdaImpl
import composition.Change
import composition.KeyedChange
import composition.SlotComposer
import marker.MarkerNode
import node.ChainNode
import node.NodeHost

fun NodeHost.firstOfType(): MarkerNode? {
  var currentNode: ChainNode? = this.chain.head

  // Walks from the head and returns the first MarkerNode, or null if the chain has none.
  while (currentNode != null && currentNode !is MarkerNode) {
    currentNode = currentNode.next()
  }
  return currentNode as MarkerNode?
}

fun Change?.isCompatibleChange(other: Change?): Boolean {
  // A null receiver is compatible with anything; a non-null receiver with a null or non-keyed
  // other is not.
  if (this == null) return true

  if (this is KeyedChange && other is KeyedChange) {
    return !this.isKeyed() || (this == other) || (this.key == other.key)
  }

  return false
}

/**
 * The mask drops sign extension from the low half, e.g. packFloats(1f, 2f) ==
 * 0x3F80000040000000UL.
 */
fun packFloats(val1: Float, val2: Float) =
  (val1.toBits().toULong() shl 32) or (val2.toBits().toULong() and 0xffffffffUL)

// Number of trailing zero bits, or -1 when no bit is set.
fun Long.trailingZeros(): Int {
  var x = this
  var n = 32
  // Each step shifts out an all-zero low block and adds its width, e.g. 0x100L gives 8; only zero
  // yields -1.
  if ((x and 0xffffffffL) == 0L) { x = x shr 32 } else { n = 0 }
  if ((x and 0xffffL) == 0L) { n += 16; x = x shr 16 }
  if ((x and 0xffL) == 0L) { n += 8; x = x shr 8 }
  if ((x and 0xfL) == 0L) { n += 4; x = x shr 4 }
  if ((x and 1L) == 0L) {
    n = when {
      (x and 2L) != 0L -> n + 1
      (x and 4L) != 0L -> n + 2
      (x and 8L) != 0L -> n + 3
      else -> -1
    }
  }
  return n
}

fun IntArray.binarySearchIndex(key: Int): Int {
  var low = 0
  var high = size - 1
  while (low <= high) {
    // Requires ascending order. Absent keys return -(insertion point + 1), e.g. [1, 3, 5] with 4
    // gives -3.
    val mid = (low + high) ushr 1
    val value = get(mid)
    if (key > value) {
      low = mid + 1
    } else if (key < value) {
      high = mid - 1
    } else {
      return mid
    }
  }
  return -(low + 1)
}

// Reuses the lambda stored in the current slot, or stores a new one there.
fun SlotComposer.rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda {
  // Every path must reach endGroup so the group stays balanced.
  startGroup(key)
  val slot = nextSlot()
  val lambda: ComposableLambdaImpl
  // The first pass stores a new instance; later passes reuse it, keeping its identity across
  // recompositions.
  if (slot === SlotComposer.EMPTY) {
    lambda = ComposableLambdaImpl(key, tracked)
    updateSlot(lambda)
  } else {
    lambda = slot as ComposableLambdaImpl
  }
  lambda.update(block)
  endGroup()
  return lambda
}

fun composableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda =
  ComposableLambdaImpl(key, tracked).apply { update(block) }

/**
 * Copies the 3x3 values of [matrix] into this 4x4 array.
 */
fun FloatArray.setFrom(matrix: Matrix) {
  // Values from android.graphics.Matrix are stored in row major form,
  // while this array is filled in column major form, so a transpose
  // is necessary as well.
  matrix.getValues(this)

  // Source and destination share this array, so all nine values are read before any is
  // overwritten. The array needs at least 16 entries.
  val m00 = this[0]
  val m10 = this[1]
  val m20 = this[2]

  val m01 = this[3]
  val m11 = this[4]
  val m21 = this[5]

  val m02 = this[6]
  val m12 = this[7]
  val m22 = this[8]

  this[0] = m00
  this[1] = m01
  this[2] = 0.0f
  this[3] = m02

  this[4] = m10
  this[5] = m11
  this[6] = 0.0f
  this[7] = m12

  this[8] = 0.0f
  this[9] = 0.0f
  this[10] = 1.0f
  this[11] = 0.0f

  this[12] = m20
  this[13] = m21
  this[14] = 0.0f
  this[15] = m22
}

/**
 * Returns the class name and identity hash of [obj], in the style of `Object.toString()`.
 */
fun identityString(obj: Any, label: String): String =
  obj.javaClass.let { clazz -> if (clazz.isAnonymousClass) clazz.name else clazz.simpleName } +
    "@" + String.format("%07x", System.identityHashCode(obj))
