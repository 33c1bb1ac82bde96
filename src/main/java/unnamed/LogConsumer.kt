/*
 * Rx consumer of zip file paths that logs one of two messages chosen by its kind, exposed only as
 * two shared instances.
 */
package unnamed

class LogConsumer private constructor(private val kind: Int) : RxConsumer<String> {
  override fun accept(zippedFile: String) {
    when (kind) {
      0 -> Logger.log("try zipFile: $zippedFile")
      1 -> Logger.log("zippedFile: $zippedFile")
    }
  }

  companion object {
    val START_LISTENER = LogConsumer(0)
    val ZIP_DONE_LISTENER = LogConsumer(1)
  }
}
