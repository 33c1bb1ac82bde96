/*
 * Increments the stored launch count and saves it; for example, a counter of 4 logs "App launched
 * 5 time" and saves 5.
 */
package unnamed

import io.reactivex.Completable

class LaunchCountMapper(private val owner: ProfileSettingsHolder) : Mapper<AppSettings, Completable> {

	override fun apply(settings: AppSettings): Completable {
		val count = settings.appLaunchCounter + 1
		Logger.log("App launched $count time")
		return owner.appSettingsRepository.saveAppLaunchCounter(count)
	}
}
