// Stand-in for the native side of com.ralvalix.ce.gfx.GfxProcessor (native-lib): graphics sizes and
// font names for the 1080 and 4K layouts, text previews rendered as a plain PNG of the item's size
// filled with its background colour (the last lower third preview's title is kept), and one instance per graphics folder that keeps the created
// items (logos, lower thirds, over-the-shoulder items: id, alignment, active state), reports
// changes until a commit, writes each item's slide on commit as a plain PNG in
// <folder>/gfx/slides/<id>/ (deleted items' slides removed), and gives its state as config text
// that a new instance restores. The graphics classes are named by class name, as they are not in
// the build yet.
package nativelib;

import com.ralvalix.ce.gfx.JniBackgroundResource;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

@Implements(className = "com.ralvalix.ce.gfx.GfxProcessor")
public class ShadowGfxProcessor {

    private static final String GFX = "com.ralvalix.ce.gfx.";
    private static final String TEXT_RESOURCE = GFX + "JniTextResource";

    private final Map<String, Object> items = new LinkedHashMap<>();
    private final Set<String> deletedSlides = new HashSet<>();
    private boolean changes;
    private String folder;

    /** Instances told to upload slowly (nativeSetSlowUpload). */
    public static final java.util.Set<Long> slowUpload = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void nativeSetSlowUpload(long instance, boolean slow) {
        if (slow) {
            slowUpload.add(instance);
        } else {
            slowUpload.remove(instance);
        }
    }

    /** The title text of the last lower third preview drawn. */
    public static volatile String lastLowerThirdPreviewTitle;

    @Implementation
    protected static byte[] nativeCreateLowerThirdTextPreview(
            @ClassName(TEXT_RESOURCE) Object title, @ClassName(TEXT_RESOURCE) Object subtitle,
            JniBackgroundResource background, String cacheDir, boolean withImage, boolean scaleToFit, boolean isPreview) {
        lastLowerThirdPreviewTitle = ((com.ralvalix.ce.gfx.JniTextResource) title).getText();
        return plainPng((int) nativeGetLowerThirdWidth1080(withImage), (int) nativeGetLowerThirdHeight1080(withImage), background);
    }

    @Implementation
    protected static byte[] nativeCreateOverShoulderTextPreview(
            @ClassName(TEXT_RESOURCE) Object text, JniBackgroundResource background, String cacheDir,
            boolean scaleToFit, boolean isPreview) {
        return plainPng((int) nativeGetOverShoulderWidth1080(false), (int) nativeGetOverShoulderHeight1080(false), background);
    }

    private static byte[] plainPng(int width, int height, JniBackgroundResource background) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int color = background != null ? background.getBgColor() : 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    @Implementation
    protected static String nativeGetFontNameTitle() {
        return "sans-serif-medium";
    }

    @Implementation
    protected static String nativeGetFontNameSubtitle() {
        return "sans-serif";
    }

    @Implementation
    protected static String nativeGetFontNameTimerDigits() {
        return "monospace";
    }

    @Implementation
    protected static double nativeGetEdgeOffset1080(boolean z) {
        return z ? 24 : 48;
    }

    @Implementation
    protected static double nativeGetFullscreenWidth1080() {
        return 1920;
    }

    @Implementation
    protected static double nativeGetFullscreenHeight1080() {
        return 1080;
    }

    @Implementation
    protected static double nativeGetLogoWidth1080(boolean z) {
        return z ? 160 : 200;
    }

    @Implementation
    protected static double nativeGetLogoHeight1080(boolean z) {
        return z ? 160 : 200;
    }

    @Implementation
    protected static double nativeGetLogoWidth4k(boolean z) {
        return 2 * nativeGetLogoWidth1080(z);
    }

    @Implementation
    protected static double nativeGetLogoHeight4k(boolean z) {
        return 2 * nativeGetLogoHeight1080(z);
    }

    @Implementation
    protected static double nativeGetLowerThirdWidth1080(boolean withImage) {
        return withImage ? 1280 : 1080;
    }

    @Implementation
    protected static double nativeGetLowerThirdHeight1080(boolean withImage) {
        return 160;
    }

    @Implementation
    protected static double nativeGetLowerThirdHeight4k(boolean withImage) {
        return 2 * nativeGetLowerThirdHeight1080(withImage);
    }

    @Implementation
    protected static double nativeGetLowerThirdFontSizeTitle1080(boolean z) {
        return 48;
    }

    @Implementation
    protected static double nativeGetLowerThirdFontSizeSubtitle1080(boolean z) {
        return 32;
    }

    @Implementation
    protected static double nativeGetOverShoulderWidth1080(boolean z) {
        return 640;
    }

    @Implementation
    protected static double nativeGetOverShoulderHeight1080(boolean z) {
        return 360;
    }

    @Implementation
    protected static double nativeGetOverShoulderWidth4k(boolean z) {
        return 2 * nativeGetOverShoulderWidth1080(z);
    }

    @Implementation
    protected static double nativeGetOverShoulderHeight4k(boolean z) {
        return 2 * nativeGetOverShoulderHeight1080(z);
    }

    @Implementation
    protected static double nativeGetOverShoulderFontSizeTitle1080(boolean z) {
        return 40;
    }

    // region Instance

    @Implementation
    protected long nativeCreateInstance(int utcOffsetSec, String fontsFolder, String gfxFolder, String config, boolean z) {
        folder = gfxFolder;
        synchronized (items) {
            items.clear();
            for (Object item : restore(config)) {
                items.put((String) get(item, "id"), item);
            }
        }
        return ShadowJniCropController.handles.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> restore(String config) {
        if (config == null || config.isEmpty()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(config.trim())))) {
            return (List<Object>) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return new ArrayList<>();
        }
    }

    @Implementation
    protected void nativeDestroyInstance(long instance) {
        synchronized (items) {
            items.clear();
        }
    }

    @Implementation
    protected void nativeInvalidate(long instance) {
    }

    @Implementation
    protected Object nativeCreateLogo(long instance, @ClassName(GFX + "JniGfxLogo") Object logo) {
        return create(logo);
    }

    @Implementation
    protected Object nativeCreateLowerThird(long instance, @ClassName(GFX + "JniGfxLowerThird") Object lowerThird) {
        return create(lowerThird);
    }

    @Implementation
    protected Object nativeCreateOverShoulder(long instance, @ClassName(GFX + "JniGfxOverShoulder") Object overShoulder) {
        return create(overShoulder);
    }

    private Object create(Object item) {
        String id = UUID.randomUUID().toString();
        set(item, "id", id);
        // The engine keeps each item's source image and thumbnail in folders of its own.
        File source = new File(folder, "gfx/sources/" + id);
        File thumbnail = new File(folder, "gfx/thumbnails/" + id);
        source.mkdirs();
        thumbnail.mkdirs();
        set(item, "sourceUrl", source.getPath());
        set(item, "thumbnailUrl", thumbnail.getPath());
        synchronized (items) {
            items.put(id, item);
            changes = true;
        }
        try {
            Object result = Class.forName(GFX + "JniGfxApiError").getDeclaredConstructor().newInstance();
            Field createdItemId = result.getClass().getDeclaredField("createdItemId");
            createdItemId.setAccessible(true);
            createdItemId.set(result, id);
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void nativeDeleteItem(long instance, String id) {
        synchronized (items) {
            if (items.remove(id) != null) {
                deletedSlides.add(id);
                changes = true;
            }
        }
    }

    @Implementation
    protected Object nativeGetLogos(long instance) {
        return itemsOf(GFX + "JniGfxLogo", GFX + "JniGfxLogo");
    }

    @Implementation
    protected Object nativeGetLowerThirds(long instance) {
        return itemsOf(GFX + "JniGfxLowerThird", GFX + "JniGfxLowerThird");
    }

    @Implementation
    protected Object nativeGetOverShoulders(long instance) {
        return itemsOf(GFX + "JniGfxOverShoulder", GFX + "JniGfxItem");
    }

    private Object itemsOf(String type, String arrayType) {
        try {
            Class<?> kind = Class.forName(type);
            List<Object> found = new ArrayList<>();
            synchronized (items) {
                for (Object item : items.values()) {
                    if (kind.isInstance(item)) {
                        found.add(item);
                    }
                }
            }
            Object array = Array.newInstance(Class.forName(arrayType), found.size());
            for (int i = 0; i < found.size(); i++) {
                Array.set(array, i, found.get(i));
            }
            return array;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item itself when it is shown full screen, else none. */
    @Implementation
    protected Object nativeGetFullscreenForOverShoulder(long instance, String id) {
        synchronized (items) {
            Object item = items.get(id);
            return item != null && (int) get(item, "align") == ShadowJniGfxItem.nativeGetAlignFullscreen() ? item : null;
        }
    }

    @Implementation
    protected void nativeSetActiveItem(long instance, String id, boolean active, long timestamp) {
        synchronized (items) {
            Object item = items.get(id);
            if (item != null) {
                set(item, "isActive", active);
                set(item, "activatedAt", active ? timestamp : 0L);
                changes = true;
            }
        }
    }

    @Implementation
    protected void nativeUpdateItemAlign(long instance, String id, int align) {
        synchronized (items) {
            Object item = items.get(id);
            if (item != null) {
                set(item, "align", align);
                changes = true;
            }
        }
    }

    @Implementation
    protected boolean nativeHasAnyChanges(long instance) {
        return changes;
    }

    @Implementation
    protected String nativeGetConfigCurrentState(long instance) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            synchronized (items) {
                out.writeObject(new ArrayList<>(items.values()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    @Implementation
    protected void nativeCommitDeleteSlides(long instance) {
        synchronized (items) {
            for (String id : deletedSlides) {
                File[] files = slideFolder(id).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    file.delete();
                }
                slideFolder(id).delete();
            }
            deletedSlides.clear();
        }
    }

    /** Each item without a slide gets one: a plain PNG of its size in its background colour. */
    @Implementation
    protected void nativeCommitCreateSlides(long instance) {
        synchronized (items) {
            for (Map.Entry<String, Object> entry : items.entrySet()) {
                File slide = new File(slideFolder(entry.getKey()), "0.png");
                if (slide.exists()) {
                    continue;
                }
                Object item = entry.getValue();
                String kind = item.getClass().getSimpleName();
                int width = (int) (kind.endsWith("Logo") ? nativeGetLogoWidth1080(false)
                        : kind.endsWith("LowerThird") ? nativeGetLowerThirdWidth1080(get(item, "imageRes") != null)
                        : nativeGetOverShoulderWidth1080(false));
                int height = (int) (kind.endsWith("Logo") ? nativeGetLogoHeight1080(false)
                        : kind.endsWith("LowerThird") ? nativeGetLowerThirdHeight1080(false)
                        : nativeGetOverShoulderHeight1080(false));
                try {
                    Files.createDirectories(slide.getParentFile().toPath());
                    Files.write(slide.toPath(), plainPng(width, height, (JniBackgroundResource) get(item, "backgroundRes")));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    @Implementation
    protected void nativeCommitActiveSlidesState(long instance) {
        changes = false;
    }

    private File slideFolder(String id) {
        return new File(folder, "gfx/slides/" + id);
    }

    private static Object get(Object item, String name) {
        try {
            return item.getClass().getField(name).get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object item, String name, Object value) {
        try {
            item.getClass().getField(name).set(item, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion
}
