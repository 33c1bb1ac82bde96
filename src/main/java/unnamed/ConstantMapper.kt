/*
 * Maps any list, empty or not, to the fixed string given at construction.
 */
package unnamed

internal class ConstantMapper(private val value: String) :
  Mapper<List<*>, String> {
  override fun apply(it: List<*>): String {
    return value
  }
}
