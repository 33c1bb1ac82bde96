/*
 * Serializable reference to an image file, with a flag to disable it. It offers a path check and a
 * null-tolerant copy constructor.
 */
package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import com.bridalio.utils.StringUtils;

import java.io.Serializable;

@Keep
public class JniImageResource implements Serializable {
    private String filePath;
    private boolean disabled = false;
    public JniImageResource() {
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * True only when filePath is non-empty by StringUtils.isEmpty. The disabled flag is not
     * considered.
     */
    public boolean isCorrect() {
        return !StringUtils.isEmpty(this.filePath);
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean z) {
        this.disabled = z;
    }

    public void setFilePath(String str) {
        this.filePath = str;
    }

    public JniImageResource(String str) {
        this.filePath = str;
    }

    /**
     * Copies both fields. A null source leaves filePath null and disabled false.
     */
    public JniImageResource(JniImageResource jniImageResource) {

        if (jniImageResource != null) {
            this.filePath = jniImageResource.filePath;
            this.disabled = jniImageResource.disabled;
        }
    }
}
