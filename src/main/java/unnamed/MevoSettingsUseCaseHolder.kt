package unnamed

/**
 * Holds the Mevo settings finder so it can be injected as one dependency.
 */
class MevoSettingsUseCaseHolder (
    val getMevoSettingsUseCase: MevoSettingsFinder
)
