/*
 * Holds a comparison type, a negation flag, two string operands and a label, and records which
 * fields are present as bit flags in presenceBits. One default instance is created and registered
 * with the base class when the class loads. dynamicMethod answers the base class's requests for
 * new instances, builders, schema info and that default.
 */
package unnamed;

public final class ComparisonMessage
		extends GeneratedMessageBase<ComparisonMessage, ComparisonMessageBuilder>
		implements ProtoMessageOrBuilder {

	private static final ComparisonMessage DEFAULT_INSTANCE = new ComparisonMessage();
	/**
	 * Bit 0x1 marks leftValue, 0x2 and 0x8 are read by the two right-value checks, 0x4 marks
	 * negated and 0x10 marks label.
	 */
	private int presenceBits;
	private boolean negated;
	private int comparisonType_;
	private String leftValue_ = "";
	private String rightValue_ = "";
	private String label_ = "";

	public ComparisonMessage() {
	}

	@Override
	public final Object dynamicMethod(int method, Object arg0, Object arg1) {
		// Dispatch is on method minus one: 1 returns the byte 1, 3 schema info, 4 a new message, 5
		// a new builder and 6 the default instance; 2 and any other code return null.
		switch (method - 1) {
			default:
				return null;
			case 0:
				return (byte) 1;
			case 2:
				Object[] objects = new Object[] { "", "", ComparisonTypeVerifier.INSTANCE, "", "", "", "" };
				String sb = "";
				return new MessageSchemaInfo(DEFAULT_INSTANCE, sb, objects);
			case 3:
				return new ComparisonMessage();
			case 4:
				return new ComparisonMessageBuilder();
			case 5:
				return DEFAULT_INSTANCE;
		}
	}

	public final boolean hasLeftValue() {
		return (0x1 & presenceBits) != 0;
	}

	public final boolean hasNegated() {
		return (0x4 & presenceBits) != 0;
	}

	public final boolean hasLabel() {
		return (0x10 & presenceBits) != 0;
	}

	public final String getLabel() {
		return label_;
	}

	public final boolean isNegated() {
		return negated;
	}

	public final ComparisonType getComparisonType() {
		// A stored number that forNumber does not recognise maps to UNKNOWN_COMPARISON_TYPE
		// instead of null.
		ComparisonType result = ComparisonType.forNumber(comparisonType_);
		return result == null ? ComparisonType.UNKNOWN_COMPARISON_TYPE : result;
	}

	public final boolean hasRightValue() {
		return (0x2 & presenceBits) != 0;
	}

	public final String getLeftValue() {
		return leftValue_;
	}

	public static ComparisonMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final boolean hasRightValueSet() {
		return (0x8 & presenceBits) != 0;
	}

	public final String getRightValue() {
		return rightValue_;
	}

	public static ComparisonMessage defaultInstance() {
		return DEFAULT_INSTANCE;
	}

	static {
		GeneratedMessageBase.registerDefaultInstance(ComparisonMessage.class, DEFAULT_INSTANCE);
	}

}
