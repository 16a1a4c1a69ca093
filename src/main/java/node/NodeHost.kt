package node

/**
 * A node of a singly linked chain.
 */
open class ChainNode(private val next: ChainNode?) {
  fun next(): ChainNode? = next
}

/**
 * The chain of nodes, read from its head.
 */
class NodeChain(val head: ChainNode?)

/**
 * Holds a chain of nodes.
 */
class NodeHost(val chain: NodeChain)
