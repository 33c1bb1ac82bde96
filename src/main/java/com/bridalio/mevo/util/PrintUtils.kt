/*
 * Formats an array or a collection as a multi-line string for logging, and both functions produce
 * the same layout.
 */
package com.bridalio.mevo.util

class PrintUtils {
    companion object {
        /**
         * A null or empty input gives "[Size:0]". Otherwise the result is a size line, then each
         * element's toString separated by ",\n", then "\n]", so arrayOf(1, 2) yields
         * "Size:2\n1,\n2\n]".
         */
        fun printFromArray(someArray: Array<Any>?): String {
            val stringBuilder = StringBuilder()
            if (someArray == null || someArray.isEmpty()) {
                stringBuilder.append("[Size:0]")
            } else {
                stringBuilder.append("Size:${someArray.size}\n")
                val it = someArray.iterator()
                while (it.hasNext()) {
                    stringBuilder.append(it.next().toString())
                    if (it.hasNext()) {
                        stringBuilder.append(",\n")
                    }
                }
                stringBuilder.append("\n]")
            }
            return stringBuilder.toString()
        }

        /**
         * Same layout as printFromArray, iterating the collection in its own order.
         */
        fun printFromCollection(someCollection: Collection<Any>?): String {
            val stringBuilder = StringBuilder()
            if (someCollection == null || someCollection.isEmpty()) {
                stringBuilder.append("[Size:0]")
            } else {
                stringBuilder.append("Size:${someCollection.size}\n")
                val it = someCollection.iterator()
                while (it.hasNext()) {
                    stringBuilder.append(it.next().toString())
                    if (it.hasNext()) {
                        stringBuilder.append(",\n")
                    }
                }
                stringBuilder.append("\n]")
            }
            return stringBuilder.toString()
        }
    }

}
