package pa

/**
 * A marker value, compared by identity.
 */
class s_2(@JvmField val a: String) {
    override fun toString() = "<$a>"
}
