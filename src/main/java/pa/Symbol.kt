package pa

/**
 * A marker value, compared by identity.
 */
class Symbol(@JvmField val symbol: String) {
    /**
     * A symbol named x prints as <x>.
     */
    override fun toString() = "<$symbol>"
}
