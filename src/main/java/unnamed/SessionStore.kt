/*
 * Draws GL scene textures into one or more output surfaces once per display frame. addOutput wraps
 * a SurfaceTexture in an EGL window surface. The first target starts both the scene subscription
 * and the Choreographer loop. removeSurfaceHolder destroys a target's surface and stops both when
 * the last target goes. doFrame draws each target's scene texture as a full-viewport plane using
 * the shared EGL context, then reposts itself. renderTargets, sceneTextures and running link these
 * methods. Choreographer.getInstance is per-thread, so adding, removing and frame callbacks belong
 * to the looper thread that calls them.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.util.Size
import android.view.Choreographer
import android.view.Surface
import android.view.WindowManager
import com.bridalio.mevo.opengl.Plane
import com.bridalio.mevo.opengl.Shader
import io.reactivex.disposables.CompositeDisposable
import java.nio.IntBuffer
import java.util.concurrent.TimeUnit

class SessionStore(
    private val context: Context,
    private val glBaseWrapper: EglDisplayHolder,
    private val observeAllGlScenesUseCase: SceneRepositoryHolder4
) : Choreographer.FrameCallback {

    /**
     * Pairs a scene id with the EGL surface it is drawn into. SurfaceRenderTarget also keeps the
     * Surface built over the SurfaceTexture, so removal can release it.
     */
    sealed class RenderTarget(
        open val sceneId: Int,
        open val eglSurface: EGLSurface
    ) {

        class SurfaceRenderTarget(
            override val sceneId: Int,
            override val eglSurface: EGLSurface,
            val surface: Surface
        ) : RenderTarget(sceneId, eglSurface) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SurfaceRenderTarget) return false
                return sceneId == other.sceneId &&
                        eglSurface == other.eglSurface &&
                        surface == other.surface
            }

            override fun hashCode(): Int {
                var result = sceneId.hashCode()
                result = 31 * result + eglSurface.hashCode()
                result = 31 * result + surface.hashCode()
                return result
            }

            override fun toString(): String {
                return "Texture(sceneId=$sceneId, eglSurface=$eglSurface, surface=$surface)"
            }
        }
    }

    /**
     * totalDrawNanos and frameCount form a running draw-time average that is logged and restarted
     * every 256 frames.
     */
    private var totalDrawNanos = 0L
    private var frameCount = 0L
    /**
     * Nanoseconds per display refresh. At 60 Hz this is round(1e9 / 60) = 16,666,667.
     */
    private val frameIntervalNanos =
        Math.round(1_000_000_000.0 / (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate)
    private var running = false
    private val disposables = CompositeDisposable()
    private var sceneTextures: List<GlScene> = emptyList()
    /**
     * Keyed by the SurfaceTexture given to addOutput. Insertion order decides the order in which
     * targets are drawn each frame.
     */
    private val renderTargets = LinkedHashMap<Any, RenderTarget>()

    private val waterMarkArray = IntArray(25)
    private val waterMarkBuffer = IntBuffer.wrap(waterMarkArray)
    private val idMap = mutableMapOf<Int, Int>()

    /**
     * Kotlin runs initializers in textual order, so this runs before sceneShader and plane below.
     * The shared context is therefore current, with no surface, while they are built.
     */
    init {
        EGL14.eglMakeCurrent(
            glBaseWrapper.getEglDisplay(),
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_SURFACE,
            glBaseWrapper.glBase.eglContext
        )
    }

    /**
     * The vertex stage passes texture coordinates through and transforms positions by u_MVPMatrix.
     * The fragment stage outputs the sampled texel unchanged.
     */
    private val sceneShader: Shader = Shader(
        "SceneRenderShader",
        /*
         *   u_MVPMatrix        - matrix to translate from model coordinate space to render coordinate space
         *   a_Postion          - vertex coordinate (in model coordinates)
         *   a_TexCoordinate    - texture coordinate
         *   v_TexCoordinate    - texture coordinate to be passed to fragment shader
         */
        "" +

                "uniform mat4 u_MVPMatrix;" +
                "attribute vec2 a_TexCoordinate;" +
                "attribute vec4 a_Postion;" +
                "varying vec2 v_TexCoordinate;" +
                "void main() {" +
                "     v_TexCoordinate = a_TexCoordinate;" +
                "     gl_Position = u_MVPMatrix * a_Postion;" +
                "}",
        ""
                + "precision mediump float;" +
                "uniform sampler2D s_texture;" +
                "varying mediump vec2 v_TexCoordinate;" +
                "void main() {" +
                "     gl_FragColor = texture2D(s_texture, v_TexCoordinate);" +
                "}",
        Shader.shader_attributes

    )
    /**
     * Top corners take v = 1 and bottom corners v = 0, in the vertex order given.
     */
    private val plane: Plane = Plane("SceneRenderPlane").setTextureCoordinates(
        0f, 1f, // top-left
        1f, 1f, // top-right
        0f, 0f, // bottom-left
        1f, 0f // bottom-right
    )

    /**
     * Draws scene [sceneId] into [surfaceTexture] from the next frame on (written: the body was
     * lost; SceneTextureView calls it once its surface is ready).
     */
    fun addOutput(surfaceTexture: SurfaceTexture?, sceneId: Int) {
        // A null texture adds nothing and does not start the loop.
        if (surfaceTexture == null) return
        val display = glBaseWrapper.getEglDisplay()
        val configs = arrayOfNulls<EGLConfig>(1)
        val attributes = intArrayOf(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE)
        // Requests one config that supports ES2 rendering into windows. The matched count is
        // written to a throwaway array.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, IntArray(1), 0)
        val surface = Surface(surfaceTexture)
        val eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
        // The SurfaceTexture itself is the key that removeSurfaceHolder later looks up.
        renderTargets[surfaceTexture] = RenderTarget.SurfaceRenderTarget(sceneId, eglSurface, surface)
        // Only the first target starts the scene subscription and frame loop. Later targets just
        // join renderTargets.
        if (!running) {
            running = true
            // The scenes' textures are followed while the frame loop runs.
            disposables.add(observeAllGlScenesUseCase.sceneRepository.getAll().map(SceneListMapper).toMain()
                .subscribe({ sceneTextures = it }, Logger::e))
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    /**
     * Stops drawing into [surfaceTexture] and frees its EGL surface; the frame loop ends with the
     * last target.
     */
    fun removeSurfaceHolder(surfaceTexture: SurfaceTexture) {
        // A texture that was never added is ignored.
        val target = renderTargets.remove(surfaceTexture) ?: return
        EGL14.eglDestroySurface(glBaseWrapper.getEglDisplay(), target.eglSurface)
        (target as? RenderTarget.SurfaceRenderTarget)?.surface?.release()
        // Clearing disposables stops scene updates. running = false makes doFrame return without
        // reposting.
        if (renderTargets.isEmpty()) {
            running = false
            disposables.clear()
            Choreographer.getInstance().removeFrameCallback(this)
        }
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Returning here without reposting is what ends the loop.
        if (!running) return
        // draw only while enough of the frame interval is left
        if (System.nanoTime() - frameTimeNanos <= frameIntervalNanos - 2_000_000) {
            val s1 = System.nanoTime()


            renderTargets.forEach { (_, surfaceForID) ->

                val cm = sceneTextures.firstOrNull { it.sceneId == surfaceForID.sceneId }
                if (cm != null) {

                    // Each target's surface is made current with the shared context before
                    // anything is drawn into it.
                    EGL14.eglMakeCurrent(
                        glBaseWrapper.getEglDisplay(),
                        surfaceForID.eglSurface,
                        surfaceForID.eglSurface,
                        glBaseWrapper.glBase.eglContext
                    )
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    val eglSurface = surfaceForID.eglSurface
                    val widthAndHeight = IntArray(2)
                    // Width lands in index 0 and height in index 1, so the viewport follows the
                    // surface's current size.
                    EGL14.eglQuerySurface(
                        glBaseWrapper.getEglDisplay(),
                        eglSurface,
                        EGL14.EGL_WIDTH,
                        widthAndHeight,
                        0
                    )
                    EGL14.eglQuerySurface(
                        glBaseWrapper.getEglDisplay(),
                        eglSurface,
                        EGL14.EGL_HEIGHT,
                        widthAndHeight,
                        1
                    )
                    with(Size(widthAndHeight[0], widthAndHeight[1])) {

                        GLES20.glViewport(0, 0, width, height)

                        sceneShader.enable()


                        cm.texture!!.enable()
                        plane.draw(sceneShader)
                        cm.texture!!.disable()
                        sceneShader.disable()
                    }
                    EGL14.eglSwapBuffers(glBaseWrapper.getEglDisplay(), surfaceForID.eglSurface)

                    var error: Int
                    // Drains every pending GL error, logging each code in hex.
                    while (GLES20.glGetError().also { error = it } != GLES20.GL_NO_ERROR) {
                        Logger.error(String.format("(\"%s\") %s error: %2x", "name", "drawPortrait:eglSwapBuffers", error))
                    }
                }
            }

            val elapsedNanos = System.nanoTime() - s1
            totalDrawNanos += elapsedNanos
            // The first frame's time is dropped. Each logged figure is therefore the time of 255
            // draws divided by 256.
            if (0L == frameCount) totalDrawNanos = 0L
            frameCount += 1
            // log the average draw time every 256 frames
            if (frameCount == 256L) {
                Logger.debug("draw: " + TimeUnit.NANOSECONDS.toMillis(totalDrawNanos / frameCount) + "ms per drawing")
                frameCount = 0L

            }
        }

        // Reposted on every running frame, skipped ones included, until running is cleared.
        Choreographer.getInstance().postFrameCallback(this)
    }

}
