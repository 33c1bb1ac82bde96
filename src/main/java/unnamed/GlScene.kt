package unnamed

import com.bridalio.mevo.opengl.Texture

/**
 * A scene as the GL renderer draws it: the scene id and the texture its frames arrive in.
 */
class GlScene(val sceneId: Int, val texture: Texture?)
