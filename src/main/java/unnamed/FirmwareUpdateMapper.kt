package unnamed

/**
 * Maps an emitted id to a firmware update confirmation for the held task.
 */
class FirmwareUpdateMapper<T, R>(val owner: MevoFwUpdater, val state: UpdateTask, val forceUpdate: Boolean) : rm5<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        val mevoId = t as String
        // Throws if the task has no firmware info; the id itself is unused.
        return owner.confirmUpdatingFwUseCase(state.apiController, state.fwInfo!!.sha512, forceUpdate)
    }

}
