package unnamed

import com.bridalio.utils.NormalizedRect

/** Stores the static shots made, moved and removed on the crop view. */
interface StaticShotCallback {
    fun addStaticShot(rect: NormalizedRect)
    fun deleteStaticShot(id: Int)
    fun updateStaticShot(id: Int, newRect: NormalizedRect)
}
