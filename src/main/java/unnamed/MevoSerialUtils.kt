/*
 * Derives a three-character model code from a serial string and maps it to a model name.
 */
package unnamed

fun String?.parseModelCode(): String {
    return if(this?.startsWith("ZZ001") == true) {
        "001"
    } else {
        // For example, "AB002X" gives "002", and null gives "001".
        this?.substring(2, 5) ?: "001"
    }
}

fun String.modelName(): String {
    return when {
        parseModelCode() == "001" -> "Mevo"
        parseModelCode() == "002" -> "Mevo Plus"
        parseModelCode() == "004" -> "Mevo Start"
        else -> throw IllegalArgumentException("Unknown Mevo model")
    }
}
