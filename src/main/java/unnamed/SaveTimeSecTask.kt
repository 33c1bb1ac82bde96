/*
 * When run, writes the given timeSec value to the AutoDirectorDataSource preferences under the
 * timeSec key.
 */
package unnamed

class SaveTimeSecTask(private val store: AutoDirectorDataSource, private val timeSec: Int) : RunnableAction {
    override fun run() {
        AutoDirectorDataSource.getPreferences(store).edit().apply {
            putInt("timeSec", timeSec)
            apply()
        }
    }
}
