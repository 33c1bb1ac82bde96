/*
 * Serializable text layer settings: text, font name, size, color, background color, alignment,
 * vertical position and a disabled flag. Alignment and position defaults come from the JniGfxItem
 * constants. Using those constants initializes that class, which loads the native library unless
 * it is disabled. The four-argument constructor takes its font name from the static GfxProcessor
 * title or subtitle name, so creating one initializes GfxProcessor too. The copy constructor
 * duplicates all eight fields.
 */
package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import com.bridalio.utils.StringUtils;

import java.io.Serializable;

@Keep
public class JniTextResource implements Serializable {
    private int bgColor;
    private boolean disabled = false;
    private int fontColor;
    private String fontName;
    private int fontSize;
    private String text;
    /**
     * These defaults are read from JniGfxItem at construction time. With native code disabled both
     * are 0.
     */
    private int textAlign = JniGfxItem.TEXT_ALIGN_LEFT;
    private int textPosition = JniGfxItem.TEXT_POSITION_MIDDLE;

    public JniTextResource() {
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public String getFontName() {
        return this.fontName;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public String getText() {
        return this.text;
    }

    public int getTextAlign() {
        return this.textAlign;
    }

    public int getTextPosition() {
        return this.textPosition;
    }

    /**
     * Only the text is checked. An empty or null string makes the resource incorrect whatever the
     * font settings are.
     */
    public boolean isCorrect() {
        return !StringUtils.isEmpty(this.text);
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean z) {
        this.disabled = z;
    }

    public void setFontColor(int i) {
        this.fontColor = i;
    }

    public void setFontName(String str) {
        this.fontName = str;
    }

    public void setFontSize(int i) {
        this.fontSize = i;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setTextAlign(int i) {
        this.textAlign = i;
    }

    public void setTextPosition(int i) {
        this.textPosition = i;
    }

    /**
     * z selects GfxProcessor.fontNameTitle when true and fontNameSubtitle when false. The chosen
     * name is "" if native code is disabled. bgColor stays 0, and alignment and position keep
     * their defaults.
     */
    public JniTextResource(String str, int i, int i2, boolean z) {
        this.text = str;
        this.fontColor = i;
        this.fontSize = i2;
        if (z) {
            this.fontName = GfxProcessor.fontNameTitle;
        } else {
            this.fontName = GfxProcessor.fontNameSubtitle;
        }
    }

    /**
     * A null source keeps the field defaults, so text and fontName stay null.
     */
    public JniTextResource(JniTextResource jniTextResource) {
        if (jniTextResource != null) {
            this.text = jniTextResource.text;
            this.textAlign = jniTextResource.textAlign;
            this.textPosition = jniTextResource.textPosition;
            this.fontName = jniTextResource.fontName;
            this.fontColor = jniTextResource.fontColor;
            this.fontSize = jniTextResource.fontSize;
            this.disabled = jniTextResource.disabled;
            this.bgColor = jniTextResource.bgColor;
        }
    }
}
