/*
 * Host, port and itf; toEndpoint yields "address:port", for example ":-1" with the defaults.
 */
package unnamed

data class MevoAddress(
        val address: String = "",
        val port: Int = -1,
        val itf: String = ""
) {
    fun toEndpoint(): String = "$address:$port"
}
