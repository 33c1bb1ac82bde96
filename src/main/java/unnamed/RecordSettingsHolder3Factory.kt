/*
 * Creates a RecordSettingsHolder3 from one dependency resolved from the scope; parameters are
 * ignored.
 */
package unnamed

class RecordSettingsHolder3Factory() : (KoinScope, ParametersHolder) -> RecordSettingsHolder3 {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): RecordSettingsHolder3 {
        return RecordSettingsHolder3(scope.get(null, null))
    }
}
