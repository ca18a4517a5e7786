/*
 * Maps card statuses to one-letter codes. fromLiteral parses a code and toString prints it back,
 * so the two round-trip. Any other character, lowercase included, throws.
 */
package payment

enum class CardStatus(private val symbol: Char) {
    ACTIVE('A'),
    INACTIVE('I'),
    DELETED('D');

    companion object {
        fun fromLiteral(c: Char): CardStatus {
            return when (c) {
                'A' -> ACTIVE
                'I' -> INACTIVE
                'D' -> DELETED
                else -> throw IllegalArgumentException("Unknown literal '$c'. Cannot construct CardStatus")
            }
        }
    }

    override fun toString() = symbol.toString()
}
