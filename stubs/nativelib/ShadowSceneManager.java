// Stand-in for the native side of com.ralvalix.ce.ui.SceneManager (native-lib): the scene
// textures. It renders no camera video: each registered scene's texture is filled with one plain
// solid colour (grey for the program and FFOV feeds, a colour per camera scene) through the
// texture's own upload, and each draw reports a drawn frame through SceneManager.onUpdated, as
// the engine does after drawing the scenes. The mixer's stand-in asks for a draw when the program
// scene changes.
package nativelib;

import com.bridalio.mevo.opengl.Texture;
import com.ralvalix.ce.data.Scene;
import com.ralvalix.ce.ui.SceneManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.FeedScene;

@Implements(SceneManager.class)
public class ShadowSceneManager {

    private static final Map<Long, ShadowSceneManager> INSTANCES = new ConcurrentHashMap<>();
    private static final int FEED_COLOR = 0xFF404040;
    private static final int[] SCENE_COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1};

    @RealObject
    private SceneManager realObject;

    private final Map<Integer, Texture> textures = new LinkedHashMap<>();
    private long instance;

    @Implementation
    protected long nativeCreateInstance(long context, int width, int height) {
        instance = ShadowJniCropController.handles.incrementAndGet();
        INSTANCES.put(instance, this);
        return instance;
    }

    @Implementation
    protected void nativeDestroyInstance(long nativeInstance) {
        INSTANCES.remove(nativeInstance);
        synchronized (textures) {
            textures.clear();
        }
    }

    @Implementation
    protected void nativeAddScene(long nativeInstance, Scene scene, int textureId, int width, int height) {
        Texture texture = scene.getTexture();
        if (texture == null || texture.getHandle() != textureId) {
            return;
        }
        int color = scene instanceof FeedScene ? FEED_COLOR : SCENE_COLORS[Math.floorMod(scene.getId(), SCENE_COLORS.length)];
        texture.updateBuffer(solid(width, height, color));
        synchronized (textures) {
            textures.put(scene.getId(), texture);
        }
        realObject.onUpdated();
    }

    /** Whether the scene manager of this native instance holds a scene of this id (the engine's mixer draws its scenes). */
    static boolean hasScene(long nativeInstance, int sceneId) {
        ShadowSceneManager manager = INSTANCES.get(nativeInstance);
        if (manager == null) {
            return false;
        }
        synchronized (manager.textures) {
            return manager.textures.containsKey(sceneId);
        }
    }

    @Implementation
    protected void nativeRemoveScene(long nativeInstance, int sceneId) {
        synchronized (textures) {
            textures.remove(sceneId);
        }
    }

    /** RGBA pixels of one colour (given as ARGB). */
    private static ByteBuffer solid(int width, int height, int argb) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        byte r = (byte) (argb >> 16);
        byte g = (byte) (argb >> 8);
        byte b = (byte) argb;
        byte a = (byte) (argb >>> 24);
        for (int i = 0; i < width * height; i++) {
            pixels.put(r).put(g).put(b).put(a);
        }
        pixels.flip();
        return pixels;
    }

    /** Draws the registered scenes again (nothing changes in them) and reports the frame. */
    static void drawFrame(long nativeInstance) {
        ShadowSceneManager sceneManager = INSTANCES.get(nativeInstance);
        if (sceneManager != null) {
            sceneManager.realObject.onUpdated();
        }
    }
}
