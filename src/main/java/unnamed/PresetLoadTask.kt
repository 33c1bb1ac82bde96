package unnamed

/**
 * One camera's preset load: the repository whose caches it fills and the camera's id.
 */
class PresetLoadTask(val repository: MevoPresetRepository, val mevoId: String)
