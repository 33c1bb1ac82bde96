package unnamed

@Suppress("FunctionName")
class PairSettingsUpdateLambda(val pair: Quadruple<CaptureState2, CaptureState2, Boolean, Boolean>) : (SettingsUpdate) -> SettingsUpdate {
    /**
     * Copies the update with all four values taken in order: audio, mute, mute sound, unmute
     * sound.
     */
    override fun invoke(update: SettingsUpdate): SettingsUpdate =
        update.copy(
            audioState = pair.first,
            muteState = pair.second,
            playMuteBusySound = pair.third,
            playUnMuteBusySound = pair.fourth
        )
}
