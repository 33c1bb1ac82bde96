/*
 * Message with two string values and one default instance, created and registered through f11.q
 * when the class loads. r dispatches on methodToInvoke minus one to make a new message, a builder,
 * an n21 or the default instance.
 */
package unnamed;

/**
 * Generic message holding two strings.
 */
public final class StringPairMessage
        extends f11<StringPairMessage,
        StringPairMessageBuilder> implements
        f21 {

    private static final StringPairMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringPairMessage();
        f11
                .q(StringPairMessage.class,
                        DEFAULT_INSTANCE);
    }

    // These fields are accessed reflectively by name.
    private int zza;
    /**
     * Both values start empty, so the getters return an empty string until something sets them.
     */
    private String zze = "";
    private String zzf = "";

    public static
    StringPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getFirstValue() {
        return zze;
    }

    public final String getSecondValue() {
        return zzf;
    }

    @Override
    public final Object r(int methodToInvoke,
            Object arg0, Object arg1) {
        // For example methodToInvoke 1 gives byte 1, 3 an n21 over the default instance, 4 a new
        // message, 5 a new StringPairMessageBuilder, 6 the default instance, and any other value
        // null.
        switch (methodToInvoke - 1) {
            case 2 :
                Object[] objects = {"",
                    "",
                    ""};
                StringPairMessage defaultInstance =
                        StringPairMessage.DEFAULT_INSTANCE;
                return new n21(defaultInstance,
                        "",
                        objects);
            case 0 :
                return (byte) 1;
            case 5 :
                return StringPairMessage.DEFAULT_INSTANCE;
            case 4 :
                return new StringPairMessageBuilder();
            case 3 :
                return new StringPairMessage();
            default :
                return null;
        }
    }
}
