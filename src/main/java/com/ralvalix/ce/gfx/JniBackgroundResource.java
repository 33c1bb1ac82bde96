/*
 * Serializable description of a graphics background, holding either a solid color or an image file
 * path, plus a flag that says whether the image is ignored.
 */
package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import com.bridalio.utils.StringUtils;

import java.io.Serializable;

@Keep
public class JniBackgroundResource implements Serializable {
    private int bgColor;
    private String filePath;
    private boolean isImageDisabled;

    public JniBackgroundResource() {
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * True only when filePath is non-empty by StringUtils.isEmpty. The flag does not check that
     * the file exists.
     */
    public boolean isFilePathCorrect() {
        return !StringUtils.isEmpty(this.filePath);
    }

    public boolean isImageDisabled() {
        return this.isImageDisabled;
    }

    public void setBgColor(int i) {
        this.bgColor = i;
    }

    public void setFilePath(String str) {
        this.filePath = str;
    }

    public void setImageDisabled(boolean z) {
        this.isImageDisabled = z;
    }

    /**
     * Color-only background: the image is marked disabled and filePath stays null.
     */
    public JniBackgroundResource(int i) {
        this.bgColor = i;
        this.isImageDisabled = true;
    }

    /**
     * Image background: the image is enabled and bgColor keeps its default of 0.
     */
    public JniBackgroundResource(String str) {
        this.filePath = str;
        this.isImageDisabled = false;
    }

    /**
     * A null source leaves every field at its default: color 0, null path and image enabled.
     */
    public JniBackgroundResource(JniBackgroundResource jniBackgroundResource) {
        if (jniBackgroundResource != null) {
            this.bgColor = jniBackgroundResource.bgColor;
            this.filePath = jniBackgroundResource.filePath;
            this.isImageDisabled = jniBackgroundResource.isImageDisabled;
        }
    }
}
