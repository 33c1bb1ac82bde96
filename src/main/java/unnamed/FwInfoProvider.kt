package unnamed

import com.bridalio.mevo.fw.LatestFw
import java.util.concurrent.Callable

/**
 * The best firmware for the task's camera, found by its serial number.
 */
class FwInfoProvider(private val owner: MevoFwUpdater, private val task: MevoFwUpdater.UpdateTask) : Callable<LatestFw.Info> {
    override fun call(): LatestFw.Info = owner.getBestFwInfoUseCase.findLatestFw(task.mevoId)
}
