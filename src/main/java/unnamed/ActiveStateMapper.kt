/*
 * For ACTIVE, runs the owner's record-settings use case and chains m and r with
 * SettingsToStateMapper; any other state gives Single.just(false) at once.
 */
package unnamed

import io.reactivex.Single

class ActiveStateMapper(val owner: ConnectMevoHelper, val sessionId: String) : Mapper<CaptureState2, Single<Boolean>> {
				
				override fun apply(capState: CaptureState2): Single<Boolean> {
					return if (capState == CaptureState2.ACTIVE) owner.getRecordSettingsUseCase.execute().m(SettingsToStateMapper(this)).r(true) else Single.just(false)
				}
}
