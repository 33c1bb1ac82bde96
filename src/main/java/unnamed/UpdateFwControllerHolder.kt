/*
 * Holds one SettingsFetcher as updateFwController and adds no behaviour.
 */
package unnamed

class UpdateFwControllerHolder(val updateFwController: SettingsFetcher)
