/*
 * Protocol-buffer lite message holding a name, boolean flags, a mode, an options message and a
 * list of ConfigItem entries. One default instance is created and registered at class load;
 * newBuilder starts builders from it, and r returns it, fresh instances, builders or the field
 * table depending on the method number asked for. Static setters write straight into a given
 * message, and bitField records which optional fields are present.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessageBuilder> implements MessageLiteOrBuilder {

    /**
     * Presence bits read here are 1 for mode, 2 for name, 8 for active and 64 for options; after
     * setName alone bitField is 2, so hasMode reports false because 2 & 1 is 0.
     */
    private int bitField;

    private String name = "";

    private boolean persistent;

    private boolean verbose;
    private l11<ConfigItem> items = (l11<ConfigItem>) (l11) m21.i;
    private ComparisonMessage options;
    private boolean active;
    private int mode;
    private boolean strict;

    private static final ConfigMessage DEFAULT_INSTANCE;

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object r(int method, Object arg, Object extra) {
        // Keyed on method - 1: 0 yields byte 1, 2 the RawMessageInfo field table, 3 a fresh empty
        // message, 4 a new builder, 5 the shared default instance; 1 and any other value yield
        // null.
        switch (method - 1) {
            default:
                return null;
            case 2:
                Object[] objets = {"", "", "", "", ConfigItem.class, "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objets);
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new ConfigMessage();
            case 0:
                return Byte.valueOf((byte) 1);
        }
    }

    public int getItemsCount() {
        return items.size();
    }

    public ConfigItem getItem(int index) {
        return items.get(index);
    }

    public ComparisonMessage getOptions() {
        // Never returns null: an unset options field falls back to ComparisonMessage's default
        // instance.
        return options == null ? ComparisonMessage.getDefaultInstance() : options;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ConfigMessage message, String name) {
        message.bitField |= 2;
        message.name = name;
    }

    public static void setItem(ConfigMessage message, int index, ConfigItem item) {
        // Throws NullPointerException for a null item before the list is touched; List.set then
        // needs index within the current size, as it does not grow the list.
        item.getClass();
        l11<ConfigItem> items = message.items;
        if (!items.a())
            message.items = mutableCopy(items);
        message.items.set(index, item);
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isStrict() {
        return strict;
    }

    public boolean hasOptions() {
        return (bitField & 64) != 0;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean hasMode() {
        return (bitField & 1) != 0;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public List<ConfigItem> getItemsList() {
        return items;
    }

    public boolean hasActive() {
        return (bitField & 8) != 0;
    }

    static {
        ConfigMessage config = new ConfigMessage();
        DEFAULT_INSTANCE = config;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, config);
    }
}
