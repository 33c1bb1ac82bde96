/*
 * Holds the newest stable and beta firmware descriptions and a per-camera state map, and publishes
 * that map as a stream. Each update or removal changes the concurrent map and then pushes a full
 * snapshot of id-state pairs to a BehaviorSubject. New observers therefore get the latest snapshot
 * first. Firmware choice is handed to FwController along with both latest entries.
 */
package unnamed

import com.bridalio.mevo.fw.FwController
import com.bridalio.mevo.fw.LatestFw
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class MevoFwStatusStore : MevoFwRepository {

    private val states = ConcurrentHashMap<String, CameraState>()

    /**
     * Starts with an empty list so observers get a value before any camera reports.
     */
    private val subject = BehaviorSubject.createDefault(emptyList<Pair<String, CameraState>>())

    var latestFwStable: LatestFw? = null
        set(latest) {
            field = latest
        }
    var latestFwBeta: LatestFw? = null
        set(latest) {
            field = latest
        }

    override fun updateLatestFwBeta(latestFw: LatestFw) {
        latestFwBeta = latestFw
    }

    override fun updateLatestFwStable(latestFw: LatestFw) {
        latestFwStable = latestFw
    }

    /**
     * Example: id "AB123XYZ" gives "123". An id shorter than five characters that doesn't start
     * with "ZZ001" makes substring throw.
     */
    override fun getBestFw(protocol: String, mevoId: String): LatestFw.Info {
        // three-character code from the camera id; ids starting with "ZZ001" use "001"
        val typeCode = if (mevoId.startsWith("ZZ001")) "001" else mevoId.substring(2, 5)
        return FwController.getBestFw(latestFwStable, latestFwBeta, protocol, typeCode)
    }

    override fun observeStates(): RxObservable<List<Pair<String, CameraState>>> {
        // LATEST keeps only the newest snapshot when a subscriber falls behind.
        return subject
            .toFlowable(BackpressureStrategy.LATEST)
    }

    override fun updateState(mevoId: String, status: CameraState) {
        Logger.d("updateState: mevoId[$mevoId] status[$status]")
        states[mevoId] = status
        notifyStatesChanged()
    }

    override fun removeState(mevoId: String) {
        Logger.d("removeState: mevoId[$mevoId]")
        states.remove(mevoId)
        notifyStatesChanged()
    }

    private fun notifyStatesChanged() {
        // Snapshot order follows map iteration, not the order of updates.
        subject.onNext(states.map { it.key to it.value })
    }
}
