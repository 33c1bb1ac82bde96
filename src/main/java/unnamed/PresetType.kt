package unnamed

/**
 * The camera's image presets; MevoPresetRepository maps each to the name the camera uses.
 */
enum class PresetType {
    NORMAL,
    CUSTOM,
    STAGE,
    BACK_LIT,
    OUTDOORS,
    HIGH_CONTRAST,
    FLAT,
    BW,
    VIVID,
    SEPIA
}
