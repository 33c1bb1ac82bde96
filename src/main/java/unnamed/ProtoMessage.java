/*
 * Message type with a single default instance that is built and registered with BaseMessage when
 * the class loads. invokeMethod answers numbered requests for a status byte, message info, a new
 * message, a builder or the default instance. New messages start with the shared empty list, empty
 * strings, false and zero.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage<ProtoMessage, ProtoMessageBuilder> implements MessageLike
{
	private static final ProtoMessage defaultInstance;
	private int bitField0;
	private ProtoList<ProtoMessage> children;
	private boolean enabled;
	private int version;
	private String name;
	private double ratio;
	private String description;


	@Override
	public final Object invokeMethod(int methodToInvoke, Object arg1, Object arg2)
	{
		// Request numbers are shifted down by one: 1 returns the byte 1, 3 the message info, 4 a
		// new message, 5 a builder, 6 the default instance; 2 and any other number return null.
		switch(methodToInvoke - 1)
		{
			case 0:
				return (byte) 1;
			case 2:
				Object[] info = {"", "", ProtoEnumVerifier.INSTANCE, "", ProtoMessage.class, "", "", "", ""};
				ProtoMessage defaultInstance = ProtoMessage.defaultInstance;
				return new RawMessageInfo(defaultInstance,
						"",
						info);
			case 3:
				return new ProtoMessage();
			case 4:
				return new ProtoMessageBuilder();
			case 5:
				return ProtoMessage.defaultInstance;
			default:
				return null;
		}
	}

	public ProtoMessage()
	{
		// Starts from the shared empty list rather than allocating one per message.
		children = (ProtoList<ProtoMessage>) (ProtoList) ProtoArrayList.EMPTY;
		name = "";
		description = "";
	}

	static
	{
		ProtoMessage instance = new ProtoMessage();

		// Registration runs before the field is set; both use the same instance.
		BaseMessage.registerDefaultInstance(ProtoMessage.class, instance);
		defaultInstance = instance;
	}

	public static ProtoMessage getDefaultInstance() {
		return ProtoMessage.defaultInstance;
	}
}
