// Stand-in for the native side of com.ralvalix.ce.gfx.GfxProcessor (native-lib), class-level part:
// graphics sizes and font names for the 1080 and 4K layouts, and text previews rendered as a
// plain PNG of the item's size, filled with its background colour.
package nativelib;

import com.ralvalix.ce.gfx.JniBackgroundResource;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

@Implements(className = "com.ralvalix.ce.gfx.GfxProcessor")
public class ShadowGfxProcessor {

    private static final String TEXT_RESOURCE = "com.ralvalix.ce.gfx.JniTextResource";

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

    @Implementation
    protected static byte[] nativeCreateLowerThirdTextPreview(
            @ClassName(TEXT_RESOURCE) Object title, @ClassName(TEXT_RESOURCE) Object subtitle,
            JniBackgroundResource background, String cacheDir, boolean withImage, boolean scaleToFit, boolean isPreview) {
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
}
