/*
 * A plain bean for privacy settings with no Jackson annotations, so properties bind under the
 * field names through the getters and setters.
 */
package com.bridalio.mevo.vimeo.model;

import java.io.Serializable;

public class VmPrivacy implements Serializable {

    /**
     * String values declared for privacy settings; nothing in this class checks any field against
     * them.
     */
    public static final String VALUE_DISABLE = "disable";
    public static final String VALUE_ANYBODY = "anybody";
    public static final String VALUE_NOBODY = "nobody";
    public static final String VALUE_USERS = "users";
    public static final String VALUE_CONTACTS = "contacts";
    public static final String VALUE_UNLISTED = "unlisted";
    public static final String VALUE_PASSWORD = "password";

    /**
     * Boolean wrappers rather than primitives, so add and download stay null when unset, which is
     * distinct from false.
     */
    private Boolean add;
    private String comments;
    private Boolean download;
    /**
     * Raw strings, stored exactly as given.
     */
    private String embed;
    private String view;

    public Boolean getAdd() {
        return add;
    }

    public String getComments() {
        return comments;
    }

    public Boolean getDownload() {
        return download;
    }

    public String getEmbed() {
        return embed;
    }

    public String getView() {
        return view;
    }

    public void setAdd(Boolean add) {
        this.add = add;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDownload(Boolean download) {
        this.download = download;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }

    public void setView(String view) {
        this.view = view;
    }
}
