/*
 * Saves a copy of the app settings with isWelcomeOnboardingShowed set to true and returns the
 * save's Completable.
 */
package unnamed

import io.reactivex.Completable

class StateMapper(private val owner: WelcomeStepsSettingsHolder) : Mapper<AppSettings, Completable> {

	override fun apply(appSettings: AppSettings) = appSettings
			.copy(isWelcomeOnboardingShowed = true)
			.let(owner.appSettingsRepository::save)
}
