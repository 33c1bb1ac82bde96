package unnamed

/**
 * Camera model family, read from the model code in characters 2 to 4 of the serial number
 * ("002" plus, "004" start; any other code is the first model).
 */
enum class Generation {
    ONE,
    PLUS,
    START;

    companion object {
        fun of(serialNumber: String): Generation = when (serialNumber.substring(2, 5)) {
            "002" -> PLUS
            "004" -> START
            else -> ONE
        }
    }
}
