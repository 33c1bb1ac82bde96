/*
 * Builds one MevoSettings per MevoScene in the input list, dropping non-scene entries. Each entry
 * gets the scene's serial number and a value chosen by capture state and whether it is the program
 * scene.
 */
package unnamed

class SettingsListBuilder: Combiner {

    override fun buildSettingsList(pgm: Any?, ips: Any?, state: Any?): Any? {
        // The inputs must be an Int program id, a List and a CaptureState2, or these casts throw.
        val pgmSafe = pgm as Int
        val ipsSafe = ips as List<*>
        val stateSafe = state as CaptureState2
        Logger.debug("pgm=$pgm, state=$state")
        return ipsSafe.filterIsInstance<MevoScene>().map {
            val live = pgmSafe == it.id
            // 3 for the program scene and 5 for the others while capturing, 0 otherwise
            MevoSettings(it.serialNumber, when {
                stateSafe == CaptureState2.ACTIVE && live -> 3
                stateSafe == CaptureState2.ACTIVE && !live -> 5
                else -> 0
            })
        }.apply { Logger.debug("Settings: $this") }
    }

    companion object {
        /**
         * The builder holds no state, so one shared object serves all callers.
         */
        val instance = SettingsListBuilder()
    }
}
