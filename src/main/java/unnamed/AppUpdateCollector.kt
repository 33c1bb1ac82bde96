package unnamed

suspend fun collectAppUpdates(
        scope:  CoroutineScopeLike,
        updates: ValueFlow<Resource<*>>,
        isMandatory: Boolean
) = updates.collect(object : ValueCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        AppLog.tag("launchInAppUpdate")
        AppLog.message(value.toString())
        // Mandatory updates keep the scope running; only optional ones reach the cancel below.
        if(isMandatory)
            return
        // Optional updates stop the surrounding scope once an update result arrives
        cancelScope(scope)
    }
})
