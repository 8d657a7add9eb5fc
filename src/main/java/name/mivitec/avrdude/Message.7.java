/*
 * Defines protocol buffer message types for USB device data: a twelve-field device descriptor
 * message with its builder, and a device message holding a bus number, an address, a speed and
 * four strings. The outer class keeps static Descriptor and FieldAccessorTable fields that the
 * nested messages and builders share for reflective field access. Values go into a builder, which
 * records presence bits, and buildPartial copies values and bits into a new message. Parsing runs
 * from a CodedInputStream through PARSER into a private constructor, and the builder's stream
 * mergeFrom keeps any partial result when parsing fails. Serialization writes only present fields,
 * so writeTo and getSerializedSize must count exactly the same fields.
 */
package name.mivitec.avrdude;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Message {
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Returned by libusb_device_msg.getDescriptor. It is paired with the accessor table on the
     * next line, which internalGetFieldAccessorTable binds to the message and builder classes on
     * first use.
     */
    private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceMsgFieldAccessorTable;
    /**
     * Returned by the builder's getDescriptorForType. The base class uses it to resolve fields for
     * the reflective setField and clearField paths.
     */
    private static final Descriptors.Descriptor libusbDeviceDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbEndpointDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbEndpointDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbInterfaceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;

    public interface AvrdudeDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    public interface MsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Implemented by libusb_device_msg. It declares no accessors of its own, so callers read
     * fields through the concrete class.
     */
    public interface LibusbDeviceMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Message with twelve int fields. Presence is tracked by one bit per field in bitField0_,
     * assigned in declaration order from bcdUSB (0x1) to bNumConfigurations (0x800).
     */
    public static final class libusb_device_descriptor_msg extends
            com.google.protobuf.GeneratedMessageV3 implements
            LibusbDeviceDescriptorMsgOrBuilder {

        /**
         * Holds no presence bits and all-zero values. getDefaultInstanceForType returns it, and
         * the builder's typed mergeFrom compares against it by identity to skip the whole merge.
         */
        private static final libusb_device_descriptor_msg DEFAULT_INSTANCE = new libusb_device_descriptor_msg();

        /**
         * Getters read these values directly. Whether a field counts as present depends only on
         * bitField0_, never on whether its value is nonzero, so a stored 0 can still be present.
         */
        private int bcdUSB_;
        private int bDeviceClass_;
        private int bDeviceSubClass_;
        private int bDeviceProtocol_;
        private int bMaxPacketSize0_;
        private int idVendor_;
        private int idProduct_;
        private int bcdDevice_;
        private int iManufacturer_;
        private int iProduct_;
        private int iSerialNumber_;
        private int bNumConfigurations_;
        /**
         * Bit layout: bcdUSB 0x1, bDeviceClass 0x2, bDeviceSubClass 0x4, bDeviceProtocol 0x8,
         * bMaxPacketSize0 0x10, idVendor 0x20, idProduct 0x40, bcdDevice 0x80, iManufacturer
         * 0x100, iProduct 0x200, iSerialNumber 0x400, bNumConfigurations 0x800. For example, 0x21
         * means only bcdUSB and idVendor are present.
         */
        private int bitField0_;

        /**
         * The builder's stream mergeFrom calls parsePartialFrom on this same PARSER, so both parse
         * routes share one decoding path.
         */
        @java.lang.Override
        public com.google.protobuf.Parser<libusb_device_descriptor_msg> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public libusb_device_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * A mutable collector for the twelve values. Setters and the typed mergeFrom set presence
         * bits, and buildPartial copies values and bits into a new message, so one builder can be
         * built more than once and keep changing between builds.
         */
        public static final class LibusbDeviceDescriptorMsgBuilder
                extends com.google.protobuf.GeneratedMessageV3.Builder<LibusbDeviceDescriptorMsgBuilder> implements
                LibusbDeviceDescriptorMsgOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0_. buildPartial copies these bits
             * across, so the two layouts must stay in step.
             */
            private int bitField0;

            /**
             * Values waiting for the next build. Each stays 0 until a setter, a merge or clear
             * writes it, and buildPartial copies it whether or not its bit is set.
             */
            private int bcdUSB;
            private int bDeviceClass;
            private int bDeviceSubClass;
            private int bDeviceProtocol;
            private int bMaxPacketSize0;
            private int idVendor;
            private int idProduct;
            private int bcdDevice;
            private int iManufacturer;
            private int iProduct;
            private int iSerialNumber;
            private int bNumConfigurations;

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Binds reflective field access to this message and builder class on first use,
                // and returns the shared table afterwards.
                return Message.libusbDeviceDescriptorMsgFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                libusb_device_descriptor_msg.class, LibusbDeviceDescriptorMsgBuilder.class);
            }

            private LibusbDeviceDescriptorMsgBuilder() {
                // This message has no nested message fields, so the alwaysUseFieldBuilders branch
                // has nothing to create.
                maybeForceBuilderInitialization();
            }

            /**
             * The parent passed to super is notified through onChanged, which every setter and the
             * typed mergeFrom call. Both constructors run maybeForceBuilderInitialization, so the
             * two creation paths behave the same.
             */
            private LibusbDeviceDescriptorMsgBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder clear() {
                // Each value is reset together with its presence bit. After clearing, has* reports
                // false and getters return 0, the same as the default instance.
                super.clear();
                // Values are zeroed along with their bits. buildPartial copies values regardless
                // of bits, so without this a rebuilt message could carry old numbers in absent
                // fields.
                bcdUSB = 0;
                bitField0 &= ~1;
                bDeviceClass = 0;
                bitField0 &= ~2;
                bDeviceSubClass = 0;
                bitField0 &= ~4;
                bDeviceProtocol = 0;
                bitField0 &= ~8;
                bMaxPacketSize0 = 0;
                bitField0 &= ~0x10;
                idVendor = 0;
                bitField0 &= ~0x20;
                idProduct = 0;
                bitField0 &= ~0x40;
                bcdDevice = 0;
                bitField0 &= ~0x80;
                iManufacturer = 0;
                bitField0 &= ~0x100;
                iProduct = 0;
                bitField0 &= ~0x200;
                iSerialNumber = 0;
                bitField0 &= ~0x400;
                bNumConfigurations = 0;
                bitField0 &= ~0x800;
                return this;
            }

            /**
             * The reflective methods in the base class look fields up through this descriptor. For
             * those methods to reach the right setters, it must match the accessor table bound in
             * internalGetFieldAccessorTable.
             */
            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                return Message.libusbDeviceDescriptorMsgDescriptor;
            }

            @java.lang.Override
            public libusb_device_descriptor_msg getDefaultInstanceForType() {
                return libusb_device_descriptor_msg.getDefaultInstance();
            }

            @java.lang.Override
            public libusb_device_descriptor_msg build() {
                libusb_device_descriptor_msg result = buildPartial();
                // Throws only if the built message reports itself uninitialized. buildPartial
                // skips this check.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public libusb_device_descriptor_msg buildPartial() {
                // Starts at 1 and drops to 0 when bcdUSB's bit is absent, which copies bit 0x1.
                // Every later bit is copied one by one.
                int toBitField = 1;
                // Passing the builder lets the base message constructor take the builder's unknown
                // fields. The typed values and bits are filled in by the steps below.
                libusb_device_descriptor_msg result = new libusb_device_descriptor_msg(this);
                // For example, bitField0 0x821 (bcdUSB, idVendor and bNumConfigurations) keeps bit
                // 0x1 from the starting value, gains 0x20 in its if, and gains 0x800 in the final
                // expression. The result is 0x821, the same bits as the builder.
                int fromBitField = bitField0;
                if ((fromBitField & 1) != 1) {
                    toBitField = 0;
                }
                // Values are copied whether or not their bit is set. Presence comes only from the
                // bits, so an unset field carries 0 or a value from before clear().
                result.bcdUSB_ = bcdUSB;
                if ((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }
                result.bDeviceClass_ = bDeviceClass;
                if ((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }
                result.bDeviceSubClass_ = bDeviceSubClass;
                if ((fromBitField & 8) == 8) {
                    toBitField |= 8;
                }
                result.bDeviceProtocol_ = bDeviceProtocol;
                if ((fromBitField & 0x10) == 16) {
                    toBitField |= 0x10;
                }
                result.bMaxPacketSize0_ = bMaxPacketSize0;
                if ((fromBitField & 0x20) == 32) {
                    toBitField |= 0x20;
                }
                result.idVendor_ = idVendor;
                if ((fromBitField & 0x40) == 64) {
                    toBitField |= 0x40;
                }
                result.idProduct_ = idProduct;
                if ((fromBitField & 0x80) == 128) {
                    toBitField |= 0x80;
                }
                result.bcdDevice_ = bcdDevice;
                if ((fromBitField & 0x100) == 256) {
                    toBitField |= 0x100;
                }
                result.iManufacturer_ = iManufacturer;
                if ((fromBitField & 0x200) == 512) {
                    toBitField |= 0x200;
                }
                result.iProduct_ = iProduct;
                if ((fromBitField & 0x400) == 1024) {
                    toBitField |= 0x400;
                }
                result.iSerialNumber_ = iSerialNumber;
                // The last bit is folded into the final value instead of using another if.
                int finalBitField = (fromBitField & 0x800) == 2048 ? toBitField | 0x800 : toBitField;
                result.bNumConfigurations_ = bNumConfigurations;
                // Presence bits are stored once, after all values are in place.
                result.bitField0_ = finalBitField;
                // Marks the builder clean, so the next setter's onChanged notifies a parent again
                // instead of treating the change as already reported.
                onBuilt();
                return result;
            }

            /**
             * This and the overrides that follow only narrow the return type, so chained calls
             * keep the builder type. All the behaviour comes from the base class.
             */
            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder clone() {
                return super.clone();
            }

            /**
             * A reflective setter. The value goes through the field accessor table from
             * internalGetFieldAccessorTable, not straight to the typed field.
             */
            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                                                                     Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder mergeFrom(com.google.protobuf.Message other) {
                // The typed path merges field by field. Any other message type goes through the
                // descriptor-based merge in the base class.
                LibusbDeviceDescriptorMsgBuilder builder = this;
                if (other instanceof libusb_device_descriptor_msg) {
                    builder = mergeFrom((libusb_device_descriptor_msg) other);
                } else {
                    super.mergeFrom(other);
                }
                return builder;
            }

            public LibusbDeviceDescriptorMsgBuilder mergeFrom(libusb_device_descriptor_msg other) {
                // Compared by identity. Merging the shared default instance changes nothing and
                // does not fire onChanged. Only fields present in other overwrite this builder.
                // For example, a builder with idVendor 5, merged with a message holding only
                // idProduct 7, ends with both fields set.
                if (other != libusb_device_descriptor_msg.getDefaultInstance()) {
                    if (other.hasBcdUSB()) {
                        setBcdUSB(other.getBcdUSB());
                    }
                    if (other.hasBDeviceClass()) {
                        setBDeviceClass(other.getBDeviceClass());
                    }
                    if (other.hasBDeviceSubClass()) {
                        setBDeviceSubClass(other.getBDeviceSubClass());
                    }
                    if (other.hasBDeviceProtocol()) {
                        setBDeviceProtocol(other.getBDeviceProtocol());
                    }
                    if (other.hasBMaxPacketSize0()) {
                        setBMaxPacketSize0(other.getBMaxPacketSize0());
                    }
                    if (other.hasIdVendor()) {
                        setIdVendor(other.getIdVendor());
                    }
                    if (other.hasIdProduct()) {
                        setIdProduct(other.getIdProduct());
                    }
                    if (other.hasBcdDevice()) {
                        setBcdDevice(other.getBcdDevice());
                    }
                    if (other.hasIManufacturer()) {
                        setIManufacturer(other.getIManufacturer());
                    }
                    if (other.hasIProduct()) {
                        setIProduct(other.getIProduct());
                    }
                    if (other.hasISerialNumber()) {
                        setISerialNumber(other.getISerialNumber());
                    }
                    if (other.hasBNumConfigurations()) {
                        setBNumConfigurations(other.getBNumConfigurations());
                    }
                    // Merges other's unknown fields so fields outside this schema survive a merge.
                    mergeUnknownFields(other.unknownFields);
                    // Fires once after all fields and unknown fields are merged. Each typed setter
                    // above has already called onChanged for its own field.
                    onChanged();
                }
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                // This builder imposes no required fields.
                return true;
            }

            @java.lang.Override
            public LibusbDeviceDescriptorMsgBuilder mergeFrom(CodedInputStream input,
                                                              ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Parses with parsePartialFrom, then merges the result. If parsing fails, the part
                // already read is merged before the exception is rethrown. The builder then holds
                // every field decoded up to the failure.
                libusb_device_descriptor_msg unfinished = null;
                // Assigned only when parsePartialFrom returns normally. On every exception path
                // the method rethrows before parsed is read.
                libusb_device_descriptor_msg parsed;
                try {
                    try {
                        parsed = libusb_device_descriptor_msg.PARSER.parsePartialFrom(input,
                                extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        unfinished = (libusb_device_descriptor_msg) e.getUnfinishedMessage();
                        // If the parse failure wraps an IOException, that IOException is thrown
                        // instead, so callers see the underlying I/O error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // keep what was read before the failure
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                // When the parser returns null, the builder is left unchanged and the method still
                // returns this.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setBcdUSB(int value) {
                // The presence bit is set even for 0. An explicit 0 is therefore written out,
                // unlike a cleared field.
                bitField0 |= 1;
                bcdUSB = value;
                onChanged();
                return this;
            }

            /**
             * Follows the same pattern as setBcdUSB with bit 0x2: mark presence, store the value,
             * then notify. The setters below repeat this with 0x4 through 0x800 in field order.
             */
            public LibusbDeviceDescriptorMsgBuilder setBDeviceClass(int value) {
                bitField0 |= 2;
                bDeviceClass = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setBDeviceSubClass(int value) {
                bitField0 |= 4;
                bDeviceSubClass = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setBDeviceProtocol(int value) {
                bitField0 |= 8;
                bDeviceProtocol = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setBMaxPacketSize0(int value) {
                bitField0 |= 0x10;
                bMaxPacketSize0 = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setIdVendor(int value) {
                bitField0 |= 0x20;
                idVendor = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setIdProduct(int value) {
                bitField0 |= 0x40;
                idProduct = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setBcdDevice(int value) {
                bitField0 |= 0x80;
                bcdDevice = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setIManufacturer(int value) {
                bitField0 |= 0x100;
                iManufacturer = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setIProduct(int value) {
                bitField0 |= 0x200;
                iProduct = value;
                onChanged();
                return this;
            }

            public LibusbDeviceDescriptorMsgBuilder setISerialNumber(int value) {
                bitField0 |= 0x400;
                iSerialNumber = value;
                onChanged();
                return this;
            }

            /**
             * Uses the highest bit, 0x800, which buildPartial handles in its final ternary. Adding
             * a thirteenth field needs a new bit plus matching steps in clear, buildPartial, the
             * typed mergeFrom and a new setter.
             */
            public LibusbDeviceDescriptorMsgBuilder setBNumConfigurations(int value) {
                bitField0 |= 0x800;
                bNumConfigurations = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the builder's unknown fields as a whole. mergeUnknownFields below combines
             * them instead, and the typed mergeFrom uses that.
             */
            @java.lang.Override
            public final LibusbDeviceDescriptorMsgBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final LibusbDeviceDescriptorMsgBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Implemented by both the message and its builder, so code can accept either through one type.
     * It adds no accessors of its own.
     */
    public interface LibusbDeviceDescriptorMsgOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
    }

    /**
     * Message with seven optional fields. Presence bits 0x1 to 0x40 follow field numbers 1 to 7.
     */
    public static final class libusb_device_msg extends
            com.google.protobuf.GeneratedMessageV3 implements
            LibusbDeviceMsgOrBuilder {

        /**
         * Fixed at 0 so Java serialization of this class keeps a stable identifier.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Built with the no-argument constructor, so it holds the defaults set there, with no
         * presence bits and no parsed unknown fields.
         */
        private static final libusb_device_msg DEFAULT_INSTANCE = new libusb_device_msg();
        /**
         * Both parse methods end in the private stream constructor. A failure arrives as
         * InvalidProtocolBufferException carrying whatever was decoded before it.
         */
        @Deprecated
        public static final Parser<libusb_device_msg> PARSER = new AbstractParser() {
            @java.lang.Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseMessage(input, extensionRegistry);
            }

            public libusb_device_msg parseMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new libusb_device_msg(input, extensionRegistry);
            }
        };
        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The base constructor takes the builder's unknown fields. Typed values and presence bits
         * have to be assigned by whoever calls this constructor.
         */
        private libusb_device_msg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private libusb_device_msg() {
            // Defaults returned while a field is absent. speed_ starts at the raw value 1 and the
            // strings start empty, while every has* stays false.
            busNumber_ = 0;
            deviceAddress_ = 0;
            speed_ = libusb_speed.LOW_VALUE;
            manufacturerName_ = "";
            productName_ = "";
            serialNumber_ = "";
            version_ = "";
        }

        /**
         * Returns the set finished at the end of parsing. It includes any speed number that had no
         * libusb_speed constant, and any field number this schema does not declare.
         */
        @java.lang.Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        // Reads fields up to the end tag; an unrecognised speed value is kept with the unknown fields.
        private libusb_device_msg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the default constructor first so absent fields keep their defaults.
            this();
            // Collects unrecognised fields during the loop. It is built into unknownFields exactly
            // once, on whichever exit path the loop takes.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // A loop flag: setting it to 1 ends the loop after the current tag is handled, and
            // each case then continues to re-check it.
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        // A tag is (field number << 3) | wire type. For example, 8 = 1<<3|0 is
                        // field 1 as a varint, and 34 = 4<<3|2 is field 4 length-delimited. Tag 0
                        // means the end of the input. A field that appears more than once keeps
                        // its last value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = 1;
                                continue;
                            case 8:
                                bitField0_ |= 1;
                                // A uint32 read into a signed int. Values above 2147483647 come
                                // back negative from getBusNumber, for example 4294967295 reads as
                                // -1.
                                busNumber_ = input.readUInt32();
                                continue;
                            case 16:
                                bitField0_ |= 2;
                                // Same as bus_number: tag 16 is field 2 as a varint. A repeated
                                // occurrence overwrites the earlier value while the presence bit
                                // stays set.
                                deviceAddress_ = input.readUInt32();
                                continue;
                            case 24:
                                {
                                    int rawValue = input.readEnum();
                                    // An enum number with no libusb_speed constant is stored under
                                    // field 3 in the unknown fields. writeTo emits it again from
                                    // there. speed_ and its presence bit are left as they were.
                                    if (libusb_speed.valueOf(rawValue) == null) {
                                        unknownFieldsBuilder.mergeVarintField(3, rawValue);
                                        continue;
                                    }
                                    bitField0_ |= 4;
                                    speed_ = rawValue;
                                    continue;
                                }
                            case 34:
                                {
                                    // String fields keep the raw bytes. Text is decoded only when
                                    // a getter asks for it, so invalid UTF-8 does not fail the
                                    // parse.
                                    ByteString bytes = input.readBytes();
                                    bitField0_ |= 8;
                                    manufacturerName_ = bytes;
                                    continue;
                                }
                            case 42:
                                {
                                    ByteString bytes = input.readBytes();
                                    bitField0_ |= 0x10;
                                    productName_ = bytes;
                                    continue;
                                }
                            case 50:
                                {
                                    ByteString bytes = input.readBytes();
                                    // Tag 50 is field 6, length-delimited. Tag 58 below is field
                                    // 7, so these cases follow the field order used in writeTo.
                                    bitField0_ |= 0x20;
                                    serialNumber_ = bytes;
                                    continue;
                                }
                            case 58:
                                {
                                    ByteString bytes = input.readBytes();
                                    bitField0_ |= 0x40;
                                    version_ = bytes;
                                    continue;
                                }
                            default:
                                // Returns false on an end-group tag, which ends this message the
                                // same way tag 0 does.
                                if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = 1;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches what was parsed so far. The builder's mergeFrom can then keep
                        // it before rethrowing.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Any other I/O failure is wrapped so callers handle a single exception
                        // type, which still carries the partial message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Unknown fields are finalised on the failure path too, so the unfinished
                    // message includes those read before the error.
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Normal exit after tag 0 or an end-group tag. It does the same finalisation as the
            // failure path, so both paths leave the message in one shape.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return Message.libusbDeviceMsgDescriptor;
        }

        /**
         * Binds reflective access to this message class and its builder class on the first call,
         * and reuses the bound table after that.
         */
        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Message.libusbDeviceMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            libusb_device_msg.class, LibusbDeviceMsgBuilder.class);
        }

        /**
         * <code>optional .avrdude.libusb_speed speed = 3 [default = LOW];</code>
         */
        public boolean hasSpeed() {
            // True only when a speed number with a libusb_speed constant was read. An unknown
            // number never sets this bit, so hasSpeed can be false while writeTo still emits field
            // 3 from the unknown fields.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string manufacturer_name = 4;</code>
         */
        public String getManufacturerName() {
            // The decoded String replaces the stored bytes only when they are valid UTF-8.
            // Otherwise every call decodes again, replacing bad sequences, and the original bytes
            // are kept for serialization. Because the field is volatile, other threads see the
            // swap. A race only repeats the conversion.
            java.lang.Object ref = manufacturerName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    manufacturerName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string manufacturer_name = 4;</code>
         */
        public com.google.protobuf.ByteString
        getManufacturerNameBytes() {
            java.lang.Object ref = manufacturerName_;
            if (ref instanceof String) {
                // Caches the UTF-8 bytes in place of the String. A later getManufacturerName
                // decodes again and swaps the String back in.
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                manufacturerName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>optional string product_name = 5;</code>
         */
        public boolean hasProductName() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }/**
         * <code>optional string product_name = 5;</code>
         */
        public String getProductName() {
            // Decodes field 5 lazily in the same way as getManufacturerName. For example, the
            // bytes 0x41 0x42 are valid UTF-8, decode to "AB" and replace productName_. A lone
            // 0xFF byte is invalid, so each call returns a replacement character and the bytes
            // stay stored.
            java.lang.Object ref = productName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    productName_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string product_name = 5;</code>
         */
        public com.google.protobuf.ByteString
        getProductNameBytes() {
            // Returns the stored bytes unchanged when they came from parsing. A String is encoded
            // once and cached as bytes until the next getProductName.
            java.lang.Object ref = productName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                productName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>optional string serial_number = 6;</code>
         */
        public boolean hasSerialNumber() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional string serial_number = 6;</code>
         */
        public String getSerialNumber() {
            // Same lazy decoding for field 6. After one call with valid UTF-8, later calls return
            // the cached String without decoding.
            java.lang.Object ref = serialNumber_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    serialNumber_ = s;
                }
                return s;
            }
        }
        /**
         * <code>optional string serial_number = 6;</code>
         */
        public com.google.protobuf.ByteString
        getSerialNumberBytes() {
            // Same String-to-bytes caching for field 6. writeTo and getSerializedSize accept
            // whichever form is currently stored.
            java.lang.Object ref = serialNumber_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                serialNumber_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>optional string version = 7;</code>
         */
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string version = 7;</code>
         */
        public String getVersion() {
            // Same lazy decoding for field 7. Invalid UTF-8 stays stored as bytes, so the exact
            // original bytes are written back out.
            java.lang.Object ref = version_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    version_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string version = 7;</code>
         */
        public com.google.protobuf.ByteString
        getVersionBytes() {
            // Same String-to-bytes caching for field 7. Repeated calls after the first return the
            // cached ByteString.
            java.lang.Object ref = version_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                version_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @java.lang.Override
        public final boolean isInitialized() {
            boolean initialized = true;
            // The first call stores 1. This method never stores 0, so it returns true unless 0 is
            // set from elsewhere.
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized != 1) {
                if (memoizedIsInitialized == 0) {
                    initialized = false;
                } else {
                    this.memoizedIsInitialized = 1;
                }
            }
            return initialized;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes only fields whose presence bit is set, in ascending field number, then the
            // unknown fields. An unrecognised speed value is therefore written after field 7. This
            // must match getSerializedSize byte for byte.
            if ((bitField0_ & 1) == 1) {
                output.writeUInt32(1, busNumber_);
            }
            if ((bitField0_ & 2) == 2) {
                output.writeUInt32(2, deviceAddress_);
            }
            if ((bitField0_ & 4) == 4) {
                // Writes the raw stored number. Parsing stores a number here only after
                // libusb_speed.valueOf accepts it.
                output.writeEnum(3, speed_);
            }
            if ((bitField0_ & 8) == 8) {
                // writeString accepts either a String or a ByteString, so this works whichever
                // getter last swapped the field's form.
                GeneratedMessageV3.writeString(output, 4, manufacturerName_);
            }
            if ((bitField0_ & 0x10) == 16) {
                GeneratedMessageV3.writeString(output, 5, productName_);
            }
            if ((bitField0_ & 0x20) == 32) {
                GeneratedMessageV3.writeString(output, 6, serialNumber_);
            }
            if ((bitField0_ & 0x40) == 64) {
                GeneratedMessageV3.writeString(output, 7, version_);
            }
            // Unknown fields come last and are written exactly as read, including field numbers
            // this schema does not declare.
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // memoizedSize is -1 until computed. After that the cached size is reused, because the
            // message does not change once built.
            int size = this.memoizedSize;
            if (size == -1) {
                int fieldsSize = 0;
                if ((bitField0_ & 1) == 1) {
                    // Each uint32 field costs a one-byte tag plus its varint length. For example,
                    // bus number 1 costs 2 bytes and 300 costs 3, because 300 needs two varint
                    // bytes.
                    fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, busNumber_);
                }
                if ((bitField0_ & 2) == 2) {
                    fieldsSize += CodedOutputStream.computeUInt32Size(2, deviceAddress_);
                }
                if ((bitField0_ & 4) == 4) {
                    fieldsSize += CodedOutputStream.computeEnumSize(3, speed_);
                }
                if ((bitField0_ & 8) == 8) {
                    // A string field costs its tag, a length prefix and its UTF-8 bytes. For
                    // example, "abc" under field 4 costs 1 + 1 + 3 = 5 bytes.
                    fieldsSize += GeneratedMessageV3.computeStringSize(4, manufacturerName_);
                }
                if ((bitField0_ & 0x10) == 16) {
                    fieldsSize += GeneratedMessageV3.computeStringSize(5, productName_);
                }
                if ((bitField0_ & 0x20) == 32) {
                    fieldsSize += GeneratedMessageV3.computeStringSize(6, serialNumber_);
                }
                // Field 7 is folded into the final sum together with the unknown fields' size.
                size = ((bitField0_ & 0x40) == 64
                        ? fieldsSize + GeneratedMessageV3.computeStringSize(7, version_) : fieldsSize)
                        + unknownFields.getSerializedSize();
                // The cached size stays correct after getters swap a String for a ByteString or
                // back. Either form encodes to the same bytes, because only valid UTF-8 is ever
                // swapped to a String.
                this.memoizedSize = size;
            }
            return size;
        }

        /**
         * Presence bits 0x1 through 0x40, one per field number 1 to 7. The parse constructor sets
         * them, and every has* method, writeTo and getSerializedSize read them.
         */
        private int bitField0_;
        /**
         * The number used in writeTo and getSerializedSize, and the source of tag 8 in the parse
         * switch.
         */
        public static final int BUS_NUMBER_FIELD_NUMBER = 1;
        private int busNumber_;
        /**
         * <code>optional uint32 bus_number = 1;</code>
         */
        public boolean hasBusNumber() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional uint32 bus_number = 1;</code>
         */
        public int getBusNumber() {
            // Returns 0 when the field is absent. Use hasBusNumber to tell an explicit 0 apart
            // from absence.
            return busNumber_;
        }
        public static final int DEVICE_ADDRESS_FIELD_NUMBER = 2;
        private int deviceAddress_;
        /**
         * <code>optional uint32 device_address = 2;</code>
         */
        public boolean hasDeviceAddress() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional uint32 device_address = 2;</code>
         */
        public int getDeviceAddress() {
            // Returns 0 when the field is absent. Use hasDeviceAddress to tell an explicit 0 apart
            // from absence.
            return deviceAddress_;
        }
        public static final int SPEED_FIELD_NUMBER = 3;
        /**
         * Holds the raw enum number, not the constant. getSpeed maps it to a constant on each
         * call.
         */
        private int speed_;

        /**
         * <code>optional .avrdude.libusb_speed speed = 3 [default = LOW];</code>
         */
        public libusb_speed getSpeed() {
            @SuppressWarnings("deprecation")
            libusb_speed result = libusb_speed.valueOf(speed_);
            // Any raw value with no constant reads as LOW.
            return result == null ? libusb_speed.LOW : result;
        }


        public static final int MANUFACTURER_NAME_FIELD_NUMBER = 4;
        /**
         * Holds either a String or a ByteString, depending on which getter ran last. Reads must
         * check the type before casting.
         */
        private volatile java.lang.Object manufacturerName_;

        /**
         * <code>optional string manufacturer_name = 4;</code>
         */
        public boolean hasManufacturerName() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Like manufacturerName_, these hold a String or a ByteString. Each starts as "" from the
         * default constructor and becomes a ByteString when parsed, and the getters swap the form
         * as described above.
         */
        public static final int PRODUCT_NAME_FIELD_NUMBER = 5;
        private volatile java.lang.Object productName_;
        public static final int SERIAL_NUMBER_FIELD_NUMBER = 6;
        private volatile java.lang.Object serialNumber_;
        public static final int VERSION_FIELD_NUMBER = 7;
        private volatile java.lang.Object version_;

    }

}
