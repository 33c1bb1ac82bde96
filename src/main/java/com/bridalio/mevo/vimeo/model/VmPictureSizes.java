package com.bridalio.mevo.vimeo.model;

import java.io.Serializable;

/**
 * One size entry of Vimeo picture data; the link of the last entry is used as the picture URL.
 */
public class VmPictureSizes implements Serializable {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
