package unnamed

import com.ralvalix.ce.data.Scene

/**
 * A scene fed by a whole source rather than a camera crop: the program output (0xFFFF) or the
 * full-field-of-view input.
 */
class FeedScene(id: Int, val sourceId: Int) : Scene(id, sourceId)
