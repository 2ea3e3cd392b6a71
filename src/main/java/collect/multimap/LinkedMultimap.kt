/*
 * Maps each key to the values added for it and keeps keys in one order. put appends new keys at
 * the back, getAndMoveToFront moves a key to the front, and pollFirst scans from the back.
 * pollFirst is the only call that removes a key from both keyToNode and the list.
 */
package collect.multimap

/**
 * Keys are kept in a circular doubly linked list headed by a sentinel node;
 * each key holds the list of values added for it.
 */
class LinkedMultimap {

    /**
     * The sentinel starts linked to itself, so an empty list has header.next and header.prev both
     * equal to header, and no null checks are needed.
     */
    private val header: Node = Node(null)
    private val keyToNode: HashMap<Any?, Node> = HashMap()

    private fun linkNode(node: Node) {
        node.next.prev = node
        node.prev.next = node
    }

    private fun unlink(node: Node) {
        node.prev.next = node.next
        node.next.prev = node.prev
    }

    private fun moveToFront(node: Node) {
        // On a new node, whose prev and next are itself, unlink only rewrites its own links, so
        // new and linked nodes take the same path.
        unlink(node)
        node.prev = header
        node.next = header.next
        linkNode(node)
    }

    private fun moveToBack(node: Node) {
        unlink(node)
        node.prev = header.prev
        node.next = header
        linkNode(node)
    }

    fun put(key: Any?, value: Any?) {
        var node: Node? = keyToNode[key]
        if (node == null) {
            node = Node(key)
            moveToBack(node)
            keyToNode[key] = node
        }
        node.addValue(value)
    }

    // Walks from the tail, dropping keys that hold no value, and returns the first value found.
    fun pollFirst(): Any? {
        var node: Node = header.prev
        while (node !== header) {
            val result = node.firstValue()
            // A key whose first value is null counts as empty and is dropped. Values are only read
            // here, never removed.
            if (result != null) {
                return result
            }
            unlink(node)
            keyToNode.remove(node.key)
            // After unlink the node still holds its own prev, so the walk goes on toward the head.
            node = node.prev
        }

        return null
    }

    fun getAndMoveToFront(key: Any?): Any? {
        var node: Node? = keyToNode[key]
        // A missing key gets a node with no values. This call returns null for it, and pollFirst
        // later prunes it.
        if (node == null) {
            node = Node(key)
            keyToNode[key] = node
        }
        moveToFront(node)
        return node.firstValue()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LinkedMultimap( ")
        var node = header.next
        while (node !== header) {
            sb.append('{')
                .append(node.key)
                .append(':')
                .append(node.valueCount())
                .append('}')
            node = node.next

            if (node !== header) {
                sb.append(", ")
            }
        }
        sb.append(" )")
        return sb.toString()
    }

    private class Node(val key: Any?) {
        private var values: MutableList<Any?>? = null
        var prev: Node = this
        var next: Node = this

        fun addValue(value: Any?) {
            val values = this.values ?: ArrayList<Any?>().also { this.values = it }
            values.add(value)
        }

        fun valueCount(): Int {
            return this.values?.size ?: 0
        }

        fun firstValue(): Any? {
            return this.values?.firstOrNull()
        }
    }
}
