/*
 * Wraps the application remote config in one value for whoever takes it.
 */
package unnamed

class SocialAppConfig(val remoteConfig: ApplicationRemoteConfig)
