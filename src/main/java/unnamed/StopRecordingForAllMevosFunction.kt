/*
 * Builds one Single per Mevo. Mevos whose properties flag them as recording get a stop-recording
 * command. The others resolve at once to their ID paired with an empty string. All results are
 * combined and reduced to a Completable.
 */
package unnamed

import com.ralvalix.cameraman.command.CommandStopRecording
import io.reactivex.Completable
import io.reactivex.Single

class StopRecordingForAllMevosFunction(private val holder: CaptureControllerHolder) :
    Mapper<List<MevoSettings>, Completable> {
    override fun apply(mevoList: List<MevoSettings>): Completable {
        val singleList = mevoList.map { mevo ->
            if (mevo.properties.getBoolean("recording", false)) {
                holder.multiCameraController.sendCommand(mevo.id, CommandStopRecording())
                    .p(MevoIdToPair(mevo))
            } else {
                // The pair keeps non-recording Mevos in the combined list without sending them a
                // command.
                Single.just(Pair(mevo.id, ""))
            }
        }

        val flowable = Single.q(hp5(singleList)).c(CommandResultMapper)
        return xp5(flowable).i(StopRecordingResult(this)).ignoreElement()
    }
}
