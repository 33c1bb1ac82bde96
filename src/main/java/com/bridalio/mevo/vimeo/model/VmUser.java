/*
 * Models an account. Jackson fills the name, URI, pictures, live and upload quotas and membership,
 * and every account-type check reads the membership type through getAccount. getId takes the last
 * path segment of the URI, and getPictureUrl takes the last entry of the picture sizes. Equality
 * and hashing use only name, URI and account type, so selection and quotas never affect them.
 * clone is shallow, so a copy shares membership, pictures and quotas with its source.
 */
package com.bridalio.mevo.vimeo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class VmUser implements Serializable, Cloneable {

    public static final String PRIVATE_MODE = "private_mode";
    public static final String ACCOUNT_TYPE_BASIC = "basic";
    public static final String ACCOUNT_TYPE_PLUS = "plus";
    public static final String ACCOUNT_TYPE_PRO = "pro";
    public static final String ACCOUNT_TYPE_PRO_UNLIMITED = "pro_unlimited";
    public static final String ACCOUNT_TYPE_BUSINESS = "business";
    public static final String ACCOUNT_TYPE_LIVE_PREMIUM = "live_premium";
    public static final String ACCOUNT_TYPE_LIVE_BUSINESS = "live_business";
    public static final String ACCOUNT_TYPE_LIVE_PRO = "live_pro";
    public static final String ACCOUNT_TYPE_PRODUCER = "producer";
    public static final String ACCOUNT_TYPE_ENTERPRISE = "enterprise";
    /**
     * Any account type starting with this prefix counts as a live account.
     */
    private static final String LIVE_PREFIX = "live";
    private String name;
    private String uri;

    private VmPictures pictures;

    @JsonProperty("live_quota")
    private LiveQuota liveQuota;

    @JsonProperty("membership")
    private Membership membership;

    @JsonProperty("upload_quota")
    private UploadQuota uploadQuota;

    /**
     * Selection state kept out of JSON; it takes no part in equals or hashCode.
     */
    @JsonIgnore
    private boolean selected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a VmUser.
        if (o == null || getClass() != o.getClass()) return false;
        VmUser userOther = (VmUser) o;
        return Objects.equals(name, userOther.name) &&
                Objects.equals(uri, userOther.uri) &&
                Objects.equals(getAccount(), userOther.getAccount());
    }

    /**
     * Requires membership to be set, or this throws NullPointerException. equals, hashCode and
     * every account-type check go through here, and setAccount creates a membership if one is
     * missing.
     */
    public String getAccount() {

        return membership.type;
    }


    public String getId() {
        // uri must not be null. For example, "/users/123" splits to ["", "users", "123"] and gives
        // "123". A trailing slash changes nothing, because split drops trailing empty strings.
        if (uri.isEmpty()) {
            return "";
        }

        String[] uriArray = uri.split("/");

        return uriArray[uriArray.length - 1];
    }

    public LiveQuota getLiveQuota() {
        return liveQuota;
    }


    public Membership getMembership() {
        return membership;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        if (pictures == null) {
            return null;
        }

        ArrayList<VmPictureSizes> sizes = pictures.getSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }

        // Returns the last entry in deserialized order; nothing here sorts the sizes.
        return sizes.get(sizes.size() - 1).getLink();
    }

    public VmPictures getPictures() {
        return pictures;
    }

    public UploadQuota getUploadQuota() {
        return uploadQuota;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal users hash alike.
        return Objects.hash(name, uri, getAccount());
    }

    public boolean isBasic() {

        return ACCOUNT_TYPE_BASIC.equals(getAccount());
    }

    public boolean isLiveAccount() {
        // True for live_premium, live_business, live_pro and any other type starting with "live",
        // and also for enterprise; "pro" gives false. The membership type must not be null.
        return getAccount().startsWith(LIVE_PREFIX) || ACCOUNT_TYPE_ENTERPRISE.equals(getAccount());
    }

    public boolean isLiveBusiness() {
        return ACCOUNT_TYPE_LIVE_BUSINESS.equals(getAccount());
    }

    public boolean isLiveOrProducer() {
        // A producer account passes without being a live account; either check alone is enough.
        return isProducer() || isLiveAccount();
    }

    public boolean isLivePro() {
        return ACCOUNT_TYPE_LIVE_PRO.equals(getAccount());
    }

    public boolean isPlus() {
        return ACCOUNT_TYPE_PLUS.equals(getAccount());
    }

    public boolean isPremium() {
        // Checks live_premium, the only premium type declared here.
        return ACCOUNT_TYPE_LIVE_PREMIUM.equals(getAccount());
    }

    public boolean isPrivate() {
        if (liveQuota == null) {
            return false;
        }

        return PRIVATE_MODE.equals(liveQuota.getStatus());
    }

    public boolean isProducer() {
        return ACCOUNT_TYPE_PRODUCER.equals(getAccount());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccount(String account) {
        // Creates membership lazily. The Membership constructor also gives it a fresh
        // VmSubscription, so getAccount works afterwards.
        if (membership == null) {
            membership = new Membership();
        }

        // On a clone that shares membership, this also changes the account type of the source
        // user.
        membership.type = account;
    }

    public void setLiveQuota(LiveQuota liveQuota) {
        this.liveQuota = liveQuota;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(VmPictures pictures) {
        this.pictures = pictures;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUploadQuota(UploadQuota uploadQuota) {
        this.uploadQuota = uploadQuota;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public VmUser clone() {
        VmUser clone = null;
        try {
            // Object.clone copies field references, so the copy shares its nested objects; because
            // this class implements Cloneable, the catch never runs in practice.
            clone = (VmUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return clone;
    }

    public static class Membership implements Serializable {

        @JsonProperty("subscription")
        private VmSubscription subscription;

        @JsonProperty("type")
        private String type;

        /**
         * Starts with an empty VmSubscription, so getSubscription is non-null until a setter or
         * JSON replaces it.
         */
        public Membership() {
            this.subscription = new VmSubscription();
        }

        public VmSubscription getSubscription() {
            return subscription;
        }

        public String getType() {
            return type;
        }

        public void setSubscription(VmSubscription subscription) {
            this.subscription = subscription;
        }

        public void setType(String type) {
            this.type = type;
        }


    }

    /**
     * The live streaming allowance: a status string, stream counts and time limits, each nested
     * type filled by Jackson.
     */
    public static class LiveQuota implements Serializable {

        private String status;
        private Streams streams;
        private Time time;

        public String getStatus() {
            return status;
        }

        public Streams getStreams() {
            return streams;
        }

        public Time getTime() {
            return time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStreams(Streams streams) {
            this.streams = streams;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        public static class Streams implements Serializable {

            /**
             * Primitive ints, so absent values read as 0.
             */
            private int maximum;
            private int remaining;

            public int getMaximum() {
                return maximum;
            }

            public int getRemaining() {
                return remaining;
            }

            public void setMaximum(int maximum) {
                this.maximum = maximum;
            }

            public void setRemaining(int remaining) {
                this.remaining = remaining;
            }
        }

        public static class Time implements Serializable {

            /**
             * Snake-case JSON keys are mapped onto the camel-case fields; absent values stay 0.
             */
            @JsonProperty("event_maximum")
            private long eventMaximum;

            @JsonProperty("monthly_maximum")
            private long monthlyMaximum;

            @JsonProperty("monthly_remaining")
            private long monthlyRemaining;

            public long getEventMaximum() {
                return eventMaximum;
            }

            public long getMonthlyMaximum() {
                return monthlyMaximum;
            }

            public long getMonthlyRemaining() {
                return monthlyRemaining;
            }

            public void setEventMaximum(long eventMaximum) {
                this.eventMaximum = eventMaximum;
            }

            public void setMonthlyMaximum(long monthlyMaximum) {
                this.monthlyMaximum = monthlyMaximum;
            }

            public void setMonthlyRemaining(long monthlyRemaining) {
                this.monthlyRemaining = monthlyRemaining;
            }

        }
    }

    /**
     * Upload limits given as two Space records, each holding free, max and used amounts.
     */
    public static class UploadQuota implements Serializable {

        private Space periodic;

        private Space space;

        public Space getPeriodic() {
            return periodic;
        }

        public Space getSpace() {
            return space;
        }

        public static class Space implements Serializable {
            @JsonProperty("free")
            private long free;

            @JsonProperty("max")
            private long max;

            @JsonProperty("used")
            private long used;

            public long getFree() {
                return free;
            }

            public long getMax() {
                return max;
            }

            public long getUsed() {
                return used;
            }
        }
    }
}
