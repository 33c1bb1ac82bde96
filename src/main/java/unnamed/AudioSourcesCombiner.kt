package unnamed

import com.bridalio.mevo.generated.CameraSettingsFieldNames
import io.reactivex.functions.BiFunction
import kotlin.math.roundToInt

/**
 * One audio source per input, named and gained from its camera's settings (matched by serial
 * number); an input whose settings have not arrived yet shows its serial number and gain 0.
 */
class AudioSourcesCombiner(private val getGainConfig: MevoGainConfig) :
    BiFunction<List<MevoInput>, List<MevoSettings>, List<AudioSource>> {
    override fun apply(inputs: List<MevoInput>, settings: List<MevoSettings>): List<AudioSource> = inputs.map { input ->
        val mevoSettings = settings.firstOrNull { it.id == input.mevoId }
        // gainPercent is the gain bar's position for that value.
        val gainValue = mevoSettings?.map?.getDouble(CameraSettingsFieldNames.SoundGainControl) ?: 0.0
        AudioSource(
            id = input.id,
            name = mevoSettings?.getCameraName()?.takeIf { it.isNotEmpty() } ?: input.mevoId,
            muted = input.muted,
            gainValue = gainValue,
            gainPercent = getGainConfig.gainConverter.getConverter().toY(gainValue).roundToInt()
        )
    }
}
