/*
 * A key identified by a non-empty name; equality and hash use only that name.
 */
package attributes

class AttributeKey constructor(private val name: String) {
    init {
        // check throws IllegalStateException; only an empty name is rejected.
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AttributeKey
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }


}
