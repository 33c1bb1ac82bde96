/*
 * Message type with name, enabled, visible and priority fields, backed by one shared default
 * instance registered when the class loads. dynamicMethod dispatches on an operation number to
 * create instances and builders or return the default; setName writes a presence bit.
 */
package unnamed;

public final class GraphicSettings extends LiteMessageBase<GraphicSettings, GraphicSettingsBuilder> implements LiteMessageOrBuilder {
    private static final GraphicSettings DEFAULT_INSTANCE = new GraphicSettings();
    /**
     * Presence bits: setName sets 1, hasPriority tests 8.
     */
    private int bitField0;
    private boolean enabled;
    private String name = "";
    private int priority;
    private boolean visible;

    static {
        LiteMessageBase.registerDefaultInstance(GraphicSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Operations are numbered from 1, so operation 1 reaches case 0 and 6 returns the default
        // instance; numbers outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new GraphicSettings();
            case 4:
                return new GraphicSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static GraphicSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(GraphicSettings graphicSettings, String str) {
        // Throws NullPointerException for a null name before any field changes.
        str.getClass();
        graphicSettings.bitField0 |= 1;
        graphicSettings.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 8) != 0;
    }

    public final int getPriority() {
        return this.priority;
    }
}
