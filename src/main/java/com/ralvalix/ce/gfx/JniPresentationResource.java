package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A presentation graphic's document (JniGfxPresentation.presentationRes): its id, page count and
 * the page shown (1-based). Kept by name because native code reads these fields.
 */
@Keep
public class JniPresentationResource implements Serializable {
    private String id;
    private int pagesCount;
    private int activePageNumber;

    public JniPresentationResource() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public int getPagesCount() {
        return this.pagesCount;
    }

    public void setPagesCount(int i) {
        this.pagesCount = i;
    }

    public int getActivePageNumber() {
        return this.activePageNumber;
    }

    public void setActivePageNumber(int i) {
        this.activePageNumber = i;
    }
}
