package unnamed

/** The Facebook permissions the app asks for (FacebookLoginManager's), under the name the data source uses. */
typealias FacebookPermissions = FacebookLoginManager
