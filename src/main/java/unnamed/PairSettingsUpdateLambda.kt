/*
 * Reducer that copies a ProductionViewState, taking the quadruple's parts in order as the audio
 * state, mute state, mute busy-sound flag and unmute busy-sound flag; every other field is kept.
 */
package unnamed

@Suppress("FunctionName")
class PairSettingsUpdateLambda(val pair: Quadruple<CaptureState2, CaptureState2, Boolean, Boolean>) : (ProductionViewState) -> ProductionViewState {
    override fun invoke(update: ProductionViewState): ProductionViewState =
        update.copy(
            audioState = pair.first,
            muteState = pair.second,
            playMuteBusySound = pair.third,
            playUnMuteBusySound = pair.fourth
        )
}
