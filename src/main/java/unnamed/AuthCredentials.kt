/*
 * Models the possible sign-in credentials as a sealed Parcelable hierarchy, so that any instance
 * can be written to an Android Parcel and restored from it. Key-based credentials are stateless
 * singletons plus one numeric id, and token-based credentials hold per-service token strings plus
 * an empty marker class. Each concrete type writes its own fields in writeToParcel, and its
 * CREATOR reads them back in the same order. Singletons write only a marker int 1. None of the
 * writers records which subtype it is, so the CREATOR that reads the data decides the type.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * Sealed root: every credential kind is one of the nested types below, so a when over
 * AuthCredentials can be exhaustive without an else branch.
 */
public sealed class AuthCredentials() : Parcelable {
    /**
     * Singleton for the state without credentials; as an object it has exactly one instance, so
     * callers can test it with == or is.
     */
    public object NoCredentials : AuthCredentials() {
        @JvmField
        public final val CREATOR: Creator<AuthCredentials.NoCredentials> = ParcelCreator()

        /**
         * Zero means the parcel holds no special contents such as a file descriptor; every type in
         * this hierarchy returns 0.
         */
        public override fun describeContents(): Int {
            return 0;
        }

        /**
         * Writes only the marker int 1 and ignores the flags argument; the singleton has no state,
         * and the marker lets createFromParcel tell written data from a 0.
         */
        public override fun writeToParcel(parcel1: Parcel, i1: Int) {
            parcel1.writeInt(1);
        }

        /**
         * A named creator class, while the other singletons use anonymous creators; the behaviour
         * is the same.
         */
        public class ParcelCreator : Creator<AuthCredentials.NoCredentials> {
            public override fun createFromParcel(parcel1: Parcel): NoCredentials? {
                // Any nonzero int restores the one shared instance, so identity survives a round
                // trip: reading 1 gives NoCredentials, and reading 0 gives null.
                val object1 = if (parcel1.readInt() != 0) AuthCredentials.NoCredentials else null
                return object1;
            }

            /**
             * Allocates an array of nulls of the requested size, which Parcelable.Creator needs
             * when typed arrays are read from a parcel.
             */
            public override fun newArray(i1: Int): Array<NoCredentials?> {
                return arrayOfNulls<NoCredentials>(i1);
            }
        }
    }

    /**
     * Branch for key-based credentials: four sealed families of stateless singletons, plus
     * KeyIdCredentials, the only member here that carries data.
     */
    public sealed class KeyCredentials() : AuthCredentials() {
        /**
         * Sealed pair of singletons; both use the same marker-int parcel format as NoCredentials.
         */
        public sealed class FifthKeyCredentials() : AuthCredentials.KeyCredentials() {
            public object FifthKeyFirstCredentials : FifthKeyCredentials() {
                /**
                 * Anonymous creator kept in a static field; a nonzero int returns this object
                 * itself rather than a copy, so reference equality holds after unparcelling.
                 */
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials> = object : Creator<AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): FifthKeyFirstCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<FifthKeyFirstCredentials?> {
                        return arrayOfNulls<FifthKeyFirstCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                /**
                 * Only the marker is written, so the parcel bytes do not tell this singleton from
                 * its siblings; the CREATOR the reader picks decides the type.
                 */
                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }

            /**
             * Second member of this family; it is written and read exactly like
             * FifthKeyFirstCredentials.
             */
            public object FifthKeyNoCredentials : FifthKeyCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyNoCredentials> = object : Creator<AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyNoCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): FifthKeyNoCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyNoCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<FifthKeyNoCredentials?> {
                        return arrayOfNulls<FifthKeyNoCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }
        }

        /**
         * Same two-singleton shape as the Fifth family, under its own sealed parent, so a when on
         * FourthKeyCredentials only has to cover these two objects.
         */
        public sealed class FourthKeyCredentials() : AuthCredentials.KeyCredentials() {
            public object FourthKeyFirstCredentials : FourthKeyCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials> = object : Creator<AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): FourthKeyFirstCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyFirstCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<FourthKeyFirstCredentials?> {
                        return arrayOfNulls<FourthKeyFirstCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }

            public object FourthKeyNoCredentials : FourthKeyCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyNoCredentials> = object : Creator<AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyNoCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): FourthKeyNoCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.FourthKeyCredentials.FourthKeyNoCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<FourthKeyNoCredentials?> {
                        return arrayOfNulls<FourthKeyNoCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }
        }

        /**
         * Third family, again two stateless singletons with the marker-int format; adding a member
         * here stops every exhaustive when over ThirdKeyCredentials from compiling until it
         * handles the new case.
         */
        public sealed class ThirdKeyCredentials() : AuthCredentials.KeyCredentials() {
            public object ThirdKeyFirstCredentials : ThirdKeyCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyFirstCredentials> = object : Creator<AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyFirstCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): ThirdKeyFirstCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyFirstCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<ThirdKeyFirstCredentials?> {
                        return arrayOfNulls<ThirdKeyFirstCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }

            public object ThirdKeyNoCredentials : ThirdKeyCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyNoCredentials> = object : Creator<AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyNoCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): ThirdKeyNoCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.ThirdKeyCredentials.ThirdKeyNoCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<ThirdKeyNoCredentials?> {
                        return arrayOfNulls<ThirdKeyNoCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }
        }

        /**
         * The only key family with three singletons; an exhaustive when over SecretCredentials
         * must cover SecretEmptyCredentials, SecretNoCredentials and SecretSubCredentials.
         */
        public sealed class SecretCredentials() : AuthCredentials.KeyCredentials() {
            public object SecretEmptyCredentials : SecretCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretEmptyCredentials> = object : Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretEmptyCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): SecretEmptyCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.SecretCredentials.SecretEmptyCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<SecretEmptyCredentials?> {
                        return arrayOfNulls<SecretEmptyCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }

            public object SecretNoCredentials : SecretCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretNoCredentials> = object : Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretNoCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): SecretNoCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.SecretCredentials.SecretNoCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<SecretNoCredentials?> {
                        return arrayOfNulls<SecretNoCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }

            public object SecretSubCredentials : SecretCredentials() {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretSubCredentials> = object : Creator<AuthCredentials.KeyCredentials.SecretCredentials.SecretSubCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): SecretSubCredentials? {
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.KeyCredentials.SecretCredentials.SecretSubCredentials else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<SecretSubCredentials?> {
                        return arrayOfNulls<SecretSubCredentials>(i1);
                    }
                }

                public override fun describeContents(): Int {
                    return 0;
                }

                public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                    parcel1.writeInt(1);
                }
            }
        }

        /**
         * Key credential that carries a single Int, which defaults to 0 when omitted. equals is
         * not overridden, so two instances with the same value are distinct objects and compare
         * unequal.
         */
        public class KeyIdCredentials public constructor(
            public final val value: Int = 0
        ) : AuthCredentials.KeyCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.KeyCredentials.KeyIdCredentials> = ParcelCreator()
            }

            public override fun describeContents(): Int {
                return 0;
            }

            /**
             * Writes only the value: value 7 becomes the int 7, and ParcelCreator reads it back as
             * KeyIdCredentials(7). No marker is written, so unlike in the singletons a 0 here is a
             * valid value.
             */
            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeInt(this.value);
            }

            public class ParcelCreator : Creator<AuthCredentials.KeyCredentials.KeyIdCredentials> {
                /**
                 * Builds a new instance from the next int and never returns null.
                 */
                public override fun createFromParcel(parcel1: Parcel): KeyIdCredentials {
                    return AuthCredentials.KeyCredentials.KeyIdCredentials(parcel1.readInt());
                }

                public override fun newArray(i1: Int): Array<KeyIdCredentials?> {
                    return arrayOfNulls<KeyIdCredentials>(i1);
                }
            }
        }
    }

    /**
     * Branch for token-based credentials: an empty marker class, and one class per streaming
     * service that holds its token strings.
     */
    public sealed class TokenCredentials() : AuthCredentials() {
        /**
         * A class rather than an object, so each construction or unparcelling makes a new
         * instance; equals is not overridden, so two instances are equal only when they are the
         * same reference.
         */
        public class EmptyTokenCredentials : TokenCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.TokenCredentials.EmptyTokenCredentials> = object : Creator<AuthCredentials.TokenCredentials.EmptyTokenCredentials> {
                    public override fun createFromParcel(parcel1: Parcel): EmptyTokenCredentials? {
                        // Uses the singletons' marker convention, but builds a fresh instance for
                        // a nonzero int; a 0 gives null.
                        val object1 = if (parcel1.readInt() != 0) AuthCredentials.TokenCredentials.EmptyTokenCredentials() else null
                        return object1;
                    }

                    public override fun newArray(i1: Int): Array<EmptyTokenCredentials?> {
                        return arrayOfNulls<EmptyTokenCredentials>(i1);
                    }
                }
            }

            public override fun describeContents(): Int {
                return 0;
            }

            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeInt(1);
            }
        }

        /**
         * Periscope access and refresh tokens; both must be non-null, and the parcel stores them
         * as two strings in that order.
         */
        public class PeriscopeCredentials public constructor(
            public final val accessToken: String,
            public final val refreshToken: String
        ) : AuthCredentials.TokenCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.TokenCredentials.PeriscopeCredentials> = ParcelCreator()
            }

            public override fun describeContents(): Int {
                return 0;
            }

            /**
             * Equal when both tokens match by string content; the === check handles comparison
             * with itself before any field is read.
             */
            public override fun equals(any1: Any?): Boolean {
                if (this === any1) {
                    return true;
                } else {
                    if (any1 is PeriscopeCredentials) {
                        if (this.accessToken == any1.accessToken && this.refreshToken == any1.refreshToken) {
                            return true;
                        }

                    }

                    return false;
                }
            }

            /**
             * Combines the two token hashes with the usual multiplier 31, consistent with equals:
             * tokens "a" (97) and "b" (98) give 97*31+98 = 3105. For long strings the Int
             * arithmetic overflows and wraps silently.
             */
            public override fun hashCode(): Int {
                return this.accessToken.hashCode() * 31 + this.refreshToken.hashCode();
            }

            public override fun toString(): String {
                return "Periscope(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ')';
            }

            /**
             * The order, access then refresh, must match ParcelCreator, which reads the two
             * strings by position; changing only one side would swap the tokens on restore.
             */
            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeString(this.accessToken);
                parcel1.writeString(this.refreshToken);
            }

            public class ParcelCreator : Creator<AuthCredentials.TokenCredentials.PeriscopeCredentials> {
                public override fun createFromParcel(parcel1: Parcel): PeriscopeCredentials {
                    // Kotlin evaluates arguments left to right, so the first string read becomes
                    // accessToken; !! throws NullPointerException if the parcel holds a null where
                    // a token is expected.
                    return AuthCredentials.TokenCredentials.PeriscopeCredentials(parcel1.readString()!!, parcel1.readString()!!);
                }

                public override fun newArray(i1: Int): Array<PeriscopeCredentials?> {
                    return arrayOfNulls<PeriscopeCredentials>(i1);
                }
            }
        }

        /**
         * Twitch tokens, with the same two-string layout, equality and hash rules as
         * PeriscopeCredentials; only the prefix in toString differs.
         */
        public class TwitchCredentials public constructor(
            public final val accessToken: String,
            public final val refreshToken: String
        ) : AuthCredentials.TokenCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.TokenCredentials.TwitchCredentials> = ParcelCreator()
            }

            public override fun describeContents(): Int {
                return 0;
            }

            public override fun equals(any1: Any?): Boolean {
                if (this === any1) {
                    return true;
                } else {
                    if (any1 is TwitchCredentials) {
                        if (this.accessToken == any1.accessToken && this.refreshToken == any1.refreshToken) {
                            return true;
                        }

                    }

                    return false;
                }
            }

            public override fun hashCode(): Int {
                return this.accessToken.hashCode() * 31 + this.refreshToken.hashCode();
            }

            public override fun toString(): String {
                return "Twitch(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ')';
            }

            /**
             * Writes the access token and then the refresh token; the ParcelCreator below reads
             * them in that order.
             */
            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeString(this.accessToken);
                parcel1.writeString(this.refreshToken);
            }

            public class ParcelCreator : Creator<AuthCredentials.TokenCredentials.TwitchCredentials> {
                public override fun createFromParcel(parcel1: Parcel): TwitchCredentials {
                    // Reads both strings by position and checks no type tag, so it accepts any
                    // parcel whose next two entries are non-null strings.
                    return AuthCredentials.TokenCredentials.TwitchCredentials(parcel1.readString()!!, parcel1.readString()!!);
                }

                public override fun newArray(i1: Int): Array<TwitchCredentials?> {
                    return arrayOfNulls<TwitchCredentials>(i1);
                }
            }
        }

        /**
         * Vimeo credentials hold only an access token, so the parcel carries a single string.
         */
        public class VimeoCredentials public constructor(
            public final val accessToken: String
        ) : AuthCredentials.TokenCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.TokenCredentials.VimeoCredentials> = ParcelCreator()
            }

            public override fun describeContents(): Int {
                return 0;
            }

            public override fun equals(any1: Any?): Boolean {
                if (this === any1) {
                    return true;
                } else {
                    // The type check and the token comparison are combined, so any other type,
                    // including other TokenCredentials, is unequal.
                    if (any1 is VimeoCredentials && this.accessToken == any1.accessToken) {
                        return true;
                    } else {
                        return false;
                    }

                }
            }

            /**
             * The hash is the token's own hash, which matches equals on this single field.
             */
            public override fun hashCode(): Int {
                return this.accessToken.hashCode();
            }

            public override fun toString(): String {
                return "Vimeo(accessToken=" + this.accessToken + ')';
            }

            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeString(this.accessToken);
            }

            public class ParcelCreator : Creator<AuthCredentials.TokenCredentials.VimeoCredentials> {
                public override fun createFromParcel(parcel1: Parcel): VimeoCredentials {
                    // Reads exactly one string; a null string in the parcel throws
                    // NullPointerException through !!.
                    return AuthCredentials.TokenCredentials.VimeoCredentials(parcel1.readString()!!);
                }

                public override fun newArray(i1: Int): Array<VimeoCredentials?> {
                    return arrayOfNulls<VimeoCredentials>(i1);
                }
            }
        }

        /**
         * YouTube credentials add an idToken to the access and refresh pair; all three are
         * required non-null strings.
         */
        public class YoutubeCredentials public constructor(
            public final val accessToken: String,
            public final val refreshToken: String,
            public final val idToken: String
        ) : AuthCredentials.TokenCredentials() {
            public companion object {
                @JvmField
                public final val CREATOR: Creator<AuthCredentials.TokenCredentials.YoutubeCredentials> = ParcelCreator()
            }

            public override fun describeContents(): Int {
                return 0;
            }

            public override fun equals(any1: Any?): Boolean {
                if (this === any1) {
                    return true;
                } else {
                    if (any1 is YoutubeCredentials) {
                        if (this.accessToken == any1.accessToken && this.refreshToken == any1.refreshToken && this.idToken == any1.idToken) {
                            return true;
                        }

                    }

                    return false;
                }
            }

            /**
             * Folds the three hashes with 31: "a", "b" and "c" give (97*31+98)*31+99 = 96354.
             */
            public override fun hashCode(): Int {
                return (this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31 + this.idToken.hashCode();
            }

            public override fun toString(): String {
                return "Youtube(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", idToken=" + this.idToken + ')';
            }

            /**
             * Writes three strings in the order access, refresh, id; the creator reads them back
             * in the same order.
             */
            public override fun writeToParcel(parcel1: Parcel, i1: Int) {
                parcel1.writeString(this.accessToken);
                parcel1.writeString(this.refreshToken);
                parcel1.writeString(this.idToken);
            }

            public class ParcelCreator : Creator<AuthCredentials.TokenCredentials.YoutubeCredentials> {
                public override fun createFromParcel(parcel1: Parcel): YoutubeCredentials {
                    // Arguments are evaluated left to right, so each readString goes to the
                    // matching constructor parameter.
                    return AuthCredentials.TokenCredentials.YoutubeCredentials(parcel1.readString()!!, parcel1.readString()!!, parcel1.readString()!!);
                }

                public override fun newArray(i1: Int): Array<YoutubeCredentials?> {
                    return arrayOfNulls<YoutubeCredentials>(i1);
                }
            }
        }
    }
}
