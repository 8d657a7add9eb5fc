/*
 * Defines protocol buffer message types for a USB device record holding a bus number, a device
 * address, a speed and four strings, plus a speed enum numbered 1 to 4. A libusb_device_msg is
 * filled through its LibusbDeviceMsgBuilder, whose setters store each value together with a
 * presence bit. buildPartial copies the values and bits into a new message, and equals, hashCode
 * and merging all consult those bits. Bytes and streams become messages through the static
 * parseFrom overloads, which hand off to PARSER. The outer class's static descriptors and accessor
 * tables describe the schema, and the builder binds its accessor table on first reflective use.
 */
package name.mivitec.avrdude;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder whose static descriptor fields and nested types make up the schema; the nested enum
 * finds its own descriptor through Message.getDescriptor().
 */
public final class Message {

  /**
   * Returned by the builder's getDescriptorForType, so it must describe exactly the fields that
   * libusb_device_msg stores.
   */
  private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
  /**
   * Shared by every builder of libusb_device_msg and bound to the message and builder classes only
   * when internalGetFieldAccessorTable first runs.
   */
  private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceMsgFieldAccessorTable;
  /**
   * Declares no methods of its own, so anything written against it sees only the generic
   * MessageOrBuilder operations.
   */
  public interface AvrdudeDescriptorMsgOrBuilder extends MessageOrBuilder {

  }
  /**
   * These descriptor and accessor-table pairs follow the same one-pair-per-message-type pattern as
   * the device message fields above.
   */
  private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceDescriptorMsgFieldAccessorTable;
  private static final Descriptors.Descriptor libusbDeviceDescriptorMsgDescriptor;
  private static final GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;
  private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
  public interface LibusbConfigDescriptorMsgOrBuilder extends MessageOrBuilder {

  }

  /**
   * Maps the speed numbers 1 to 4 to constants. Each constant keeps its number in value, which is
   * independent of its ordinal.
   */
  public enum libusb_speed
      implements com.google.protobuf.ProtocolMessageEnum {
    LOW(1),
    FULL(2),
    HIGH(3),
    SUPER(4),
    ;

    /**
     * Integer forms of the numbers, usable where an int is needed; the builder's speed default is
     * taken from LOW_VALUE.
     */
    public static final int LOW_VALUE = 1;
    public static final int FULL_VALUE = 2;
    public static final int HIGH_VALUE = 3;
    public static final int SUPER_VALUE = 4;


    @Override
    public final int getNumber() {
      // Returns the stored number, not the ordinal: LOW has ordinal 0 but number 1, and SUPER has
      // ordinal 3 but number 4.
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static libusb_speed valueOf(int value) {
      // Plain delegation, so this older entry point also yields null for any number outside 1 to
      // 4.
      return forNumber(value);
    }

    /**
     * Any number outside 1..4, including 0, yields null rather than throwing, so callers must
     * handle null for unrecognised speeds.
     */
    public static libusb_speed forNumber(int value) {
      switch (value) {
        case 1: return LOW;
        case 2: return FULL;
        case 3: return HIGH;
        case 4: return SUPER;
        default: return null;
      }
    }

    /**
     * Hands out the same single map object on every call, giving a number-to-constant lookup that
     * needs no reference to the enum class itself.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<libusb_speed>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        libusb_speed> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<libusb_speed>() {
            @Override
            public libusb_speed findValueByNumber(int number) {
              // Delegates to forNumber, so unknown numbers map to null here as well.
              return libusb_speed.forNumber(number);
            }
          };

    @Override
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Relies on the constants being declared in the same order as the values in the enum
      // descriptor; reordering them would return the wrong value descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Static so that both valueOf(EnumValueDescriptor) and the instance method getValueDescriptor
     * can reach the descriptor.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is taken as the first enum type declared in the file descriptor.
      return Message.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array copy on each call; valueOf(desc) indexes
     * into this cached array instead.
     */
    private static final libusb_speed[] VALUES = values();

    /**
     * Converts a value descriptor back to a constant by position; for example, the descriptor at
     * index 2 yields VALUES[2], which is HIGH with number 3.
     */
    public static libusb_speed valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // A value descriptor from any other enum type is rejected here rather than being mapped by
      // index to an unrelated constant.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // The descriptor's index is used directly as an ordinal into VALUES, so declaration order
      // must match the descriptor's value order.
      return VALUES[desc.getIndex()];
    }

    /**
     * The number written on the wire and returned by getNumber; it is set once per constant in the
     * constructor.
     */
    private final int value;

    private libusb_speed(int value) {
      this.value = value;
    }

  }

  /**
   * Holds one device record as a message whose fields are written only in the builder's
   * buildPartial; readers use the presence bits in bitField0_ to tell a field that is set from one
   * that merely holds its default.
   */
  public static final class libusb_device_msg extends GeneratedMessageV3 implements LibusbDeviceMsgOrBuilder {
    /**
     * All fields unset. getDefaultInstance returns it, newBuilder starts from it, and both
     * toBuilder and mergeDeviceMsg compare against it by identity to skip needless copying.
     */
    private static final libusb_device_msg DEFAULT_INSTANCE = new libusb_device_msg();

    /**
     * Presence bits with the same layout as the builder's bitField0_; buildPartial assigns them in
     * one step.
     */
    private int bitField0_;
    private int busNumber_;
    private int deviceAddress_;
    /**
     * Stores the raw speed number rather than the enum, which is why equals and hashCode compare
     * and mix speed_ directly.
     */
    private int speed_;
    /**
     * Declared Object rather than String because mergeDeviceMsg copies this stored object
     * unchanged between a message and a builder.
     */
    private volatile Object manufacturerName_;
    private volatile Object productName_;
    private volatile Object serialNumber_;
    private volatile Object version_;

    @Override
    public boolean equals(final Object obj) {
      // Presence is compared before value, so a field explicitly set to its default is not equal
      // to the same field left unset.
      if (obj == this) {
       return true;
      }
      // An object of any other class is passed to the superclass comparison rather than being
      // rejected here.
      if (!(obj instanceof libusb_device_msg)) {
        return super.equals(obj);
      }
      libusb_device_msg other = (libusb_device_msg) obj;

      // Because the checks are joined with &&, every comparison after the first mismatch is
      // skipped while result stays false.
      boolean result = true;
      result = result && (hasBusNumber() == other.hasBusNumber());
      if (hasBusNumber()) {
        result = result && (getBusNumber()
            == other.getBusNumber());
      }
      result = result && (hasDeviceAddress() == other.hasDeviceAddress());
      if (hasDeviceAddress()) {
        result = result && (getDeviceAddress()
            == other.getDeviceAddress());
      }
      result = result && (hasSpeed() == other.hasSpeed());
      if (hasSpeed()) {
        // Speed is compared by its raw number, so two messages with the same unrecognised speed
        // number still compare equal.
        result = result && speed_ == other.speed_;
      }
      result = result && (hasManufacturerName() == other.hasManufacturerName());
      if (hasManufacturerName()) {
        result = result && getManufacturerName()
            .equals(other.getManufacturerName());
      }
      result = result && (hasProductName() == other.hasProductName());
      if (hasProductName()) {
        result = result && getProductName()
            .equals(other.getProductName());
      }
      result = result && (hasSerialNumber() == other.hasSerialNumber());
      if (hasSerialNumber()) {
        result = result && getSerialNumber()
            .equals(other.getSerialNumber());
      }
      result = result && (hasVersion() == other.hasVersion());
      if (hasVersion()) {
        result = result && getVersion()
            .equals(other.getVersion());
      }
      // Unknown fields count too, so two messages with identical known fields but different
      // unrecognised data are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // The hash is cached; 0 means "not yet computed", so a message whose hash happens to be 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Seeds with 41 and then mixes in the descriptor's hash, 19 * 41 = 779 plus that hash, so
      // messages of different types that have the same field values still hash apart.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasBusNumber()) {
        // Each present field mixes in its field number before its value, so the same value in a
        // different field gives a different hash. For example, bus number 5 alone contributes 37*h
        // + 1, then 53*(that) + 5.
        hash = (37 * hash) + BUS_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getBusNumber();
      }
      if (hasDeviceAddress()) {
        hash = (37 * hash) + DEVICE_ADDRESS_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceAddress();
      }
      if (hasSpeed()) {
        hash = (37 * hash) + SPEED_FIELD_NUMBER;
        hash = (53 * hash) + speed_;
      }
      if (hasManufacturerName()) {
        hash = (37 * hash) + MANUFACTURER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getManufacturerName().hashCode();
      }
      if (hasProductName()) {
        hash = (37 * hash) + PRODUCT_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getProductName().hashCode();
      }
      if (hasSerialNumber()) {
        hash = (37 * hash) + SERIAL_NUMBER_FIELD_NUMBER;
        hash = (53 * hash) + getSerialNumber().hashCode();
      }
      if (hasVersion()) {
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion().hashCode();
      }
      // Unknown fields go in last with their own multiplier of 29, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      // The shown code writes a message's fields only in buildPartial, before the message is
      // returned, so the cached value remains valid afterwards.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The ByteString and byte[] forms report malformed input as InvalidProtocolBufferException,
     * while the stream forms below go through parseWithIOException and report IOException.
     */
    public static libusb_device_msg parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static libusb_device_msg parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static libusb_device_msg parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static libusb_device_msg parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the whole stream as a single message, so the stream must contain nothing after it.
     */
    public static libusb_device_msg parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static libusb_device_msg parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static libusb_device_msg parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static libusb_device_msg parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses straight from a CodedInputStream the caller already holds, so the caller keeps
     * control of its limits and position.
     */
    public static libusb_device_msg parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static libusb_device_msg parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Always a fresh, empty builder; fields already set on this message are not carried over.
     */
    @Override
    public LibusbDeviceMsgBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which takes its branch for the default instance and
     * returns a new builder with nothing merged.
     */
    public static LibusbDeviceMsgBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The result holds every field that the prototype has set, along with its unknown fields, and
     * nothing else.
     */
    public static LibusbDeviceMsgBuilder newBuilder(libusb_device_msg prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeDeviceMsg(prototype);
    }
    @Override
    public LibusbDeviceMsgBuilder toBuilder() {
      // The default instance has nothing to merge, so a plain new builder is returned; any other
      // message is copied field by field through mergeDeviceMsg.
      return this == DEFAULT_INSTANCE
          ? new LibusbDeviceMsgBuilder() : new LibusbDeviceMsgBuilder().mergeDeviceMsg(this);
    }

    /**
     * Used when this message is nested in another builder; passing the parent lets this builder's
     * onChanged calls reach that parent.
     */
    @Override
    protected LibusbDeviceMsgBuilder newBuilderForType(
        BuilderParent parent) {
      return new LibusbDeviceMsgBuilder(parent);
    }

    /**
     * Callers can compare against this one shared instance by identity, as toBuilder and
     * mergeDeviceMsg do.
     */
    public static libusb_device_msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The same PARSER that every parseFrom overload and the builder's stream merge use.
     */
    public static Parser<libusb_device_msg> parser() {
      return PARSER;
    }

    @Override
    public Parser<libusb_device_msg> getParserForType() {
      return PARSER;
    }

    /**
     * Mutable counterpart of libusb_device_msg. Every setter sets a presence bit, stores the value
     * and calls onChanged, and build or buildPartial copies the current state into a new message.
     */
    public static final class LibusbDeviceMsgBuilder extends
        GeneratedMessageV3.Builder<LibusbDeviceMsgBuilder> implements LibusbDeviceMsgOrBuilder {

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Accessors are bound to the message and builder classes on first use; both classes must
        // match the descriptor's fields for reflection-based access to work.
        return Message.libusbDeviceMsgFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                libusb_device_msg.class, LibusbDeviceMsgBuilder.class);
      }

      /**
       * Both constructors call maybeForceBuilderInitialization after the superclass constructor
       * has run.
       */
      private LibusbDeviceMsgBuilder() {
        maybeForceBuilderInitialization();
      }
      private LibusbDeviceMsgBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      /**
       * super.clear() runs first, and then every field is reset to the same default its
       * declaration gives it, so a cleared builder matches a new one.
       */
      @Override
      public LibusbDeviceMsgBuilder clear() {
        super.clear();
        busNumber_ = 0;
        // Each field has one presence bit in bitField0_: 0x01 bus number, 0x02 device address,
        // 0x04 speed, 0x08 manufacturer, 0x10 product, 0x20 serial, 0x40 version. Clearing the
        // value and its bit together keeps has*() false after clear().
        bitField0_ = (bitField0_ & ~0x00000001);
        deviceAddress_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        // The speed default is 1 (LOW), not 0, because 0 is not a valid libusb_speed number and
        // forNumber(0) returns null.
        speed_ = libusb_speed.LOW_VALUE;
        bitField0_ = (bitField0_ & ~0x00000004);
        manufacturerName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        productName_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        serialNumber_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      /**
       * Returns the same descriptor the accessor table was created for, which keeps reflective
       * access and this builder in agreement.
       */
      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Message.libusbDeviceMsgDescriptor;
      }

      @Override
      public libusb_device_msg getDefaultInstanceForType() {
        return libusb_device_msg.getDefaultInstance();
      }

      /**
       * isInitialized() always returns true because there are no required fields, so build() never
       * throws here and behaves like buildPartial().
       */
      @Override
      public libusb_device_msg build() {
        libusb_device_msg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builds without checking isInitialized; build wraps this method and adds that check.
       */
      @Override
      public libusb_device_msg buildPartial() {
        // The builder is handed to the message constructor before the field values are copied
        // across below.
        libusb_device_msg result = new libusb_device_msg(this);
        // Values are copied whether or not their bit is set, so an unset field carries its
        // default; only the presence bits decide what has*() reports on the result.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.busNumber_ = busNumber_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.deviceAddress_ = deviceAddress_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.speed_ = speed_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.manufacturerName_ = manufacturerName_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.productName_ = productName_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.serialNumber_ = serialNumber_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.version_ = version_;
        // The result gets a fresh bit mask holding only the bits that were set here, so later
        // changes to the builder do not affect the built message.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * This and the following overrides only narrow the return type to LibusbDeviceMsgBuilder, so
       * chained calls keep the concrete builder type.
       */
      @Override
      public LibusbDeviceMsgBuilder clone() {
        return super.clone();
      }
      @Override
      public LibusbDeviceMsgBuilder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public LibusbDeviceMsgBuilder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public LibusbDeviceMsgBuilder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public LibusbDeviceMsgBuilder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public LibusbDeviceMsgBuilder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Accepts any Message, so a message whose type differs from this one's goes through the
       * superclass merge below.
       */
      @Override
      public LibusbDeviceMsgBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof libusb_device_msg) {
          // A message of the same type takes the typed field-by-field merge; any other message
          // goes through the generic reflective merge.
          return mergeDeviceMsg((libusb_device_msg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields that other marks as present, so a field in this builder that is
       * absent from other keeps its current value and presence bit.
       */
      public LibusbDeviceMsgBuilder mergeDeviceMsg(libusb_device_msg other) {
        // The default instance has no fields set, so merging it would change nothing and is
        // skipped.
        if (other == libusb_device_msg.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder; absent fields leave the current
        // values untouched.
        if (other.hasBusNumber()) {
          // Going through the setter sets the presence bit, so a bus number of 0 that other marks
          // as present also counts as present here.
          setBusNumber(other.getBusNumber());
        }
        if (other.hasDeviceAddress()) {
          setDeviceAddress(other.getDeviceAddress());
        }
        if (other.hasSpeed()) {
          setSpeed(other.getSpeed());
        }
        if (other.hasManufacturerName()) {
          // The string fields are copied as stored objects and not through setters, so no null
          // check or conversion happens on this path.
          bitField0_ |= 0x00000008;
          manufacturerName_ = other.manufacturerName_;
          onChanged();
        }
        if (other.hasProductName()) {
          bitField0_ |= 0x00000010;
          productName_ = other.productName_;
          onChanged();
        }
        if (other.hasSerialNumber()) {
          bitField0_ |= 0x00000020;
          serialNumber_ = other.serialNumber_;
          onChanged();
        }
        if (other.hasVersion()) {
          bitField0_ |= 0x00000040;
          version_ = other.version_;
          onChanged();
        }
        // Unknown fields from other are merged in, not replaced, so both sets are kept.
        this.mergeUnknownFields(other.unknownFields);
        // Called once more after all fields are merged, so listeners are notified even when only
        // unknown fields changed.
        onChanged();
        return this;
      }

      /**
       * Always true because no field is required; build therefore never throws an
       * uninitialized-message error for this type.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a message read from the stream into this builder rather than replacing the
       * builder's contents.
       */
      @Override
      public LibusbDeviceMsgBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        libusb_device_msg parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, which changes nothing for this type
          // since it has no required fields.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read before the failure are kept in parsedMessage, and the
          // finally block merges them into this builder before the exception propagates.
          parsedMessage = (libusb_device_msg) e.getUnfinishedMessage();
          // If the parse error wraps an IOException from the underlying stream, that IOException
          // is thrown instead of the protobuf wrapper.
          throw e.unwrapIOException();
        } finally {
          // parsedMessage stays null only if parsing threw something other than
          // InvalidProtocolBufferException, in which case nothing is merged.
          if (parsedMessage != null) {
            mergeDeviceMsg(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Holds the builder's presence bits, using the same masks that buildPartial copies into the
       * message.
       */
      private int bitField0_;

      /**
       * Starts at 0 with its presence bit clear, so has*() reports false until a setter or merge
       * runs.
       */
      private int busNumber_ ;
      /**
       * Accepts any int, including 0 and negative values, and always marks the field present.
       */
      public LibusbDeviceMsgBuilder setBusNumber(int value) {
        bitField0_ |= 0x00000001;
        busNumber_ = value;
        onChanged();
        return this;
      }
      private int deviceAddress_ ;
      public LibusbDeviceMsgBuilder setDeviceAddress(int value) {
        bitField0_ |= 0x00000002;
        deviceAddress_ = value;
        onChanged();
        return this;
      }
      /**
       * Starts at LOW's number to match the value clear() restores, so a new builder and a cleared
       * one agree.
       */
      private int speed_ = libusb_speed.LOW_VALUE;
      /**
       * Null is rejected because only a real constant has a number to store; the builder holds the
       * number, not the enum.
       */
      public LibusbDeviceMsgBuilder setSpeed(libusb_speed value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        speed_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Starts as an empty string with its bit clear. The setter stores a String, while a merge
       * may store whatever object the source held.
       */
      private Object manufacturerName_ = "";
      /**
       * A non-null empty string is accepted and still marks the field present, which is distinct
       * from never setting it.
       */
      public LibusbDeviceMsgBuilder setManufacturerName(
          String value) {
        // Null strings are rejected up front so that has*() can never be true for a null value.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        manufacturerName_ = value;
        onChanged();
        return this;
      }

      /**
       * Same rules as the manufacturer name, using presence bit 0x10.
       */
      private Object productName_ = "";
      public LibusbDeviceMsgBuilder setProductName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        productName_ = value;
        onChanged();
        return this;
      }

      /**
       * Same rules as the manufacturer name, using presence bit 0x20.
       */
      private Object serialNumber_ = "";
      public LibusbDeviceMsgBuilder setSerialNumber(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        serialNumber_ = value;
        onChanged();
        return this;
      }

      /**
       * Same rules as the manufacturer name, using presence bit 0x40.
       */
      private Object version_ = "";
      public LibusbDeviceMsgBuilder setVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        version_ = value;
        onChanged();
        return this;
      }

      /**
       * Replaces the whole unknown-field set, unlike mergeUnknownFields, which combines the two.
       */
      @Override
      public final LibusbDeviceMsgBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Used by mergeDeviceMsg, so unknown fields from a merged message are added to those already
       * held here rather than replacing them.
       */
      @Override
      public final LibusbDeviceMsgBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }
    /**
     * Returns the shared empty instance whichever message it is called on.
     */
    @Override
    public libusb_device_msg getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by both the message and its builder, so code that only reads fields can accept
   * either one.
   */
  public interface LibusbDeviceMsgOrBuilder extends
      MessageOrBuilder {

  }
}
