package unnamed

/** What a long press on the crop view is on; the arc menu offers its entries by it. */
enum class ShotType { GENERAL, STATIC_TRACKER, FACE_TRACKER, WIDE }
