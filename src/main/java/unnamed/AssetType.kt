package unnamed

/**
 * The add-asset screen's rows, one per value in declaration order (AddAssetFragment).
 */
enum class AssetType {
    VIEW_GALLERY,
    ADD_CAMERA
}
