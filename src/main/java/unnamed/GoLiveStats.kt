/*
 * Pairs a stat kind with a value of type Any, so a reader must cast the value according to its
 * type. StatType.toString gives the short label for each kind, for example STREAM and RECORD for
 * the two duration-bitrate kinds.
 */
package unnamed

data class GoLiveStats(
    val type: StatType,
    val value : Any,
) {
    enum class StatType {
        DURATION_OUTPUT_BITRATE_STREAM,
        DURATION_OUTPUT_BITRATE_RECORD,
        INPUT_BITRATE,
        FREE_SPACE,
        CPU_ACTIVE_CORES,
        CPU_LOAD_PERCENTAGE;
        /**
         * This when covers every constant without an else branch, so adding a constant without a
         * label will not compile.
         */
        override fun toString(): String {
            return when (this) {
                DURATION_OUTPUT_BITRATE_STREAM -> "STREAM"
                DURATION_OUTPUT_BITRATE_RECORD -> "RECORD"
                INPUT_BITRATE -> "INPUT BITRATE"
                FREE_SPACE -> "FREE SPACE"
                CPU_ACTIVE_CORES -> "CPU CORES"
                CPU_LOAD_PERCENTAGE -> "CPU LOAD"
            }
        }
    }
}
