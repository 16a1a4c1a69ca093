package marker

import node.ChainNode

/**
 * A node that marks a place in a chain.
 */
class MarkerNode(next: ChainNode?) : ChainNode(next)
