/*
 * Defines Protocol Buffers message types for a two-level record: a configuration message with four
 * int fields and a repeated list of interface messages, and an interface message with six uint32
 * fields, a repeated list of endpoint messages and a string name. Bytes are turned into messages
 * by a static PARSER, which in the interface type runs a tag-by-tag parsing constructor. Messages
 * are also built field by field through a builder whose buildPartial hands its list to the new
 * immutable message. writeTo serializes set fields back out in field-number order. The nested
 * types share the outer class's static descriptors and field accessor tables, which drive
 * reflective access and are bound to the concrete classes on first use.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class: the nested message types read their descriptors and accessor tables from its
 * static fields and cannot be used on their own.
 */
public final class Message {

    /**
     * Each Descriptor pairs with the FieldAccessorTable declared after it; the config and
     * interface pairs are returned by getDescriptorForType, getDescriptor and
     * internalGetFieldAccessorTable below.
     */
    private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbEndpointDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbEndpointDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbInterfaceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;

    /**
     * Declares nothing beyond MessageOrBuilder, so only the inherited read-only contract applies
     * to implementers.
     */
    public interface LibusbDeviceMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Immutable config message: four int scalars whose presence is tracked in bitField0_, plus a
     * list of interface messages that has no presence bit. Instances come from DEFAULT_INSTANCE or
     * from the builder's buildPartial. Every parseFrom overload delegates to the single static
     * PARSER.
     */
    public static final class libusb_config_descriptor_msg extends
            GeneratedMessageV3 implements
            LibusbConfigDescriptorMsgOrBuilder {

        /**
         * In the other case the fresh builder is filled by mergeFrom, which copies only set
         * scalars and shares this message's immutable interfaces list instead of copying it.
         */
        @Override
        public LibusbConfigDescriptorMsgBuilder toBuilder() {
            // The default instance has nothing to merge, so a plain new builder is enough.
            return this == DEFAULT_INSTANCE
                    ? new LibusbConfigDescriptorMsgBuilder() : new LibusbConfigDescriptorMsgBuilder().mergeFrom(this);
        }

        /**
         * The byte-array and ByteString overloads differ only in input type and in whether an
         * extension registry is passed. Malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        public static libusb_config_descriptor_msg parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static libusb_config_descriptor_msg parseFrom(ByteString data,
                                                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static libusb_config_descriptor_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static libusb_config_descriptor_msg parseFrom(byte[] data,
                                                             ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException unwraps I/O failures from the stream, so callers see a plain
         * IOException instead of a wrapped protocol exception.
         */
        public static libusb_config_descriptor_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static libusb_config_descriptor_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix before the message, so several messages can follow one
         * another on one stream. parseFrom(InputStream) instead reads the stream to its end.
         */
        public static libusb_config_descriptor_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static libusb_config_descriptor_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Takes a CodedInputStream the caller already holds, so the caller keeps control of its
         * limits and position.
         */
        public static libusb_config_descriptor_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static libusb_config_descriptor_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reflective entry point: defers to the static newBuilder, so both paths give the same
         * empty builder.
         */
        @Override
        public LibusbConfigDescriptorMsgBuilder newBuilderForType() { return newBuilder(); }
        /**
         * DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder and returns a plain
         * new builder with nothing merged.
         */
        public static LibusbConfigDescriptorMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from an empty builder and merges the prototype, so only the prototype's set
         * scalars and its non-empty interfaces list are carried over.
         */
        public static LibusbConfigDescriptorMsgBuilder newBuilder(libusb_config_descriptor_msg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The parent is given to the builder's constructor so that onChanged reports later edits
         * back to an enclosing builder.
         */
        @Override
        protected LibusbConfigDescriptorMsgBuilder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new LibusbConfigDescriptorMsgBuilder(parent);
        }
        public static libusb_config_descriptor_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The one shared default; toBuilder and the builder's mergeFrom compare against it by
         * identity, so getDefaultInstance must keep returning this same object.
         */
        private static final libusb_config_descriptor_msg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new libusb_config_descriptor_msg();
        }

        /**
         * parser() and getParserForType both expose the same PARSER instance that the parseFrom
         * overloads use.
         */
        public static Parser<libusb_config_descriptor_msg> parser() {
            return PARSER;
        }

        @Override
        public Parser<libusb_config_descriptor_msg> getParserForType() {
            return PARSER;
        }

        @Override
        public libusb_config_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable builder. Each scalar setter records a presence bit, and the interfaces list
         * lives either in interfaces_ as a copy-on-write list or in interfacesBuilder_, never in
         * both at once. buildPartial turns this state into an immutable message.
         */
        public static final class LibusbConfigDescriptorMsgBuilder extends
                GeneratedMessageV3.Builder<LibusbConfigDescriptorMsgBuilder> implements
                LibusbConfigDescriptorMsgOrBuilder {

            /**
             * The shared static table is bound to this message class and builder class on first
             * call; reflective setField, clearField and the repeated-field methods go through it.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return libusbConfigDescriptorMsgFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                libusb_config_descriptor_msg.class, LibusbConfigDescriptorMsgBuilder.class);
            }

            // Construct using libusb_config_descriptor_msg.newBuilder()
            private LibusbConfigDescriptorMsgBuilder() {
                // Called in both constructors so the alwaysUseFieldBuilders mode gets its field
                // builder before any field is touched.
                maybeForceBuilderInitialization();
            }


            /**
             * Used by newBuilderForType(parent); the parent receives change notifications from
             * onChanged.
             */
            private LibusbConfigDescriptorMsgBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * When alwaysUseFieldBuilders is set, the interfaces field builder is created up front
             * instead of on first need.
             */
            private void maybeForceBuilderInitialization() {
                // alwaysUseFieldBuilders is a static flag inherited from GeneratedMessageV3; when
                // it is false, the field builder stays null until getInterfacesFieldBuilder is
                // first called.
                if (libusb_config_descriptor_msg.alwaysUseFieldBuilders) {
                    getInterfacesFieldBuilder();
                }
            }
            /**
             * Resets every field to its default and clears its bit. When a field builder is
             * active, its contents are cleared instead of replacing the list.
             */
            @Override
            public LibusbConfigDescriptorMsgBuilder clear() {
                // super.clear() drops the unknown fields and notifies the change; the lines below
                // reset this builder's own values and presence bits.
                super.clear();
                bConfigurationValue_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                iConfiguration_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                bmAttributes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                maxPower_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                // Without a field builder, the shared empty list is installed and 0x10 cleared, so
                // the next add copies the list before writing to it.
                if (interfacesBuilder_ == null) {
                    interfaces_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    interfacesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                // Returns the same static descriptor as the config message, so the message and its
                // builder describe identical fields.
                return libusbConfigDescriptorMsgDescriptor;
            }

            @Override
            public libusb_config_descriptor_msg getDefaultInstanceForType() {
                return libusb_config_descriptor_msg.getDefaultInstance();
            }

            @Override
            public libusb_config_descriptor_msg build() {
                // Differs from buildPartial only in throwing when the result reports itself
                // uninitialized.
                libusb_config_descriptor_msg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public libusb_config_descriptor_msg buildPartial() {
                libusb_config_descriptor_msg result = new libusb_config_descriptor_msg(this);
                // Only the four scalar presence bits are carried over. Builder bit 0x10 marks
                // ownership of the interfaces list, not presence, so it is never copied into the
                // result.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Each value is copied whether or not its bit is set; only the bit decides what
                // has* reports on the result. For example, a builder with only setMaxPower(100)
                // called yields to_bitField0_ = 0x08.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.bConfigurationValue_ = bConfigurationValue_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.iConfiguration_ = iConfiguration_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bmAttributes_ = bmAttributes_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.maxPower_ = maxPower_;
                // The built message takes the builder's own list. Wrapping it unmodifiable and
                // clearing 0x10 makes the next change copy it first, so later edits to this
                // builder never reach the built message.
                if (interfacesBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        interfaces_ = Collections.unmodifiableList(interfaces_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.interfaces_ = interfaces_;
                } else {
                    // With a field builder in use, its build() supplies the immutable list of
                    // built interface messages.
                    result.interfaces_ = interfacesBuilder_.build();
                }
                // The result's presence bits are set last, after all values have been copied.
                result.bitField0_ = to_bitField0_;
                // onBuilt marks the builder clean, so the next change notifies the parent again.
                onBuilt();
                return result;
            }

            /**
             * This and the reflective overrides below only narrow the return type to this builder
             * class; each defers to GeneratedMessageV3.Builder.
             */
            @Override
            public LibusbConfigDescriptorMsgBuilder clone() {
                return super.clone();
            }
            @Override
            public LibusbConfigDescriptorMsgBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public LibusbConfigDescriptorMsgBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public LibusbConfigDescriptorMsgBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public LibusbConfigDescriptorMsgBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public LibusbConfigDescriptorMsgBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * The same message type takes the typed merge below; any other message is merged field
             * by field through the descriptor in super.mergeFrom.
             */
            @Override
            public LibusbConfigDescriptorMsgBuilder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof libusb_config_descriptor_msg) {
                    return mergeFrom((libusb_config_descriptor_msg)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public LibusbConfigDescriptorMsgBuilder mergeFrom(libusb_config_descriptor_msg other) {
                // Merging the default instance changes nothing, so it returns early. Scalars are
                // copied only when set on other, so unset fields never overwrite values already
                // held here.
                if (other == libusb_config_descriptor_msg.getDefaultInstance()) return this;
                if (other.hasBConfigurationValue()) {
                    setBConfigurationValue(other.getBConfigurationValue());
                }
                if (other.hasIConfiguration()) {
                    setIConfiguration(other.getIConfiguration());
                }
                if (other.hasBmAttributes()) {
                    setBmAttributes(other.getBmAttributes());
                }
                if (other.hasMaxPower()) {
                    setMaxPower(other.getMaxPower());
                }
                // If this builder's list is empty, the other message's list is shared rather than
                // copied, and clearing 0x10 forces a copy before any later add. Otherwise the
                // other message's elements are appended after the existing ones.
                if (interfacesBuilder_ == null) {
                    if (!other.interfaces_.isEmpty()) {
                        if (interfaces_.isEmpty()) {
                            // The shared list is immutable, either built unmodifiable or the empty
                            // list, so sharing it cannot let this builder alter the other message.
                            interfaces_ = other.interfaces_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureInterfacesIsMutable();
                            interfaces_.addAll(other.interfaces_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.interfaces_.isEmpty()) {
                        // An empty field builder is discarded so the list can be shared in the
                        // same way. It is recreated at once only when alwaysUseFieldBuilders is
                        // set.
                        if (interfacesBuilder_.isEmpty()) {
                            interfacesBuilder_.dispose();
                            interfacesBuilder_ = null;
                            interfaces_ = other.interfaces_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            interfacesBuilder_ =
                                    libusb_config_descriptor_msg.alwaysUseFieldBuilders
                                            ? getInterfacesFieldBuilder() : null;
                        } else {
                            // Appends after the elements already held by the field builder, which
                            // notifies the change itself.
                            interfacesBuilder_.addAllMessages(other.interfaces_);
                        }
                    }
                }
                // Unknown fields are combined with those already held, and onChanged runs even
                // when other contributed nothing but unknown fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is checked, so this builder always reports itself initialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public LibusbConfigDescriptorMsgBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                libusb_config_descriptor_msg parsedMessage = null;
                try {
                    // If parsing fails, the fields read so far are still merged into this builder
                    // before the exception propagates.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (libusb_config_descriptor_msg) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the protocol
                    // error wrapped one, and otherwise the same exception; the finally block still
                    // runs first.
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null when the parse failed without attaching an
                    // unfinished message, and then nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x01 to 0x08 mark which scalar fields were set. Bit 0x10 means interfaces_ is a
             * private ArrayList that this builder may change in place.
             */
            private int bitField0_;

            /**
             * Scalars default to 0 and are set only through the setters below, which also record
             * presence.
             */
            private int bConfigurationValue_ ;

            /**
             * Each setter sets its bit before storing the value, then calls onChanged so a parent
             * builder sees the edit, and returns this for chaining.
             */
            public LibusbConfigDescriptorMsgBuilder setBConfigurationValue(int value) {
                bitField0_ |= 0x00000001;
                bConfigurationValue_ = value;
                onChanged();
                return this;
            }
            private int iConfiguration_ ;

            public LibusbConfigDescriptorMsgBuilder setIConfiguration(int value) {
                bitField0_ |= 0x00000002;
                iConfiguration_ = value;
                onChanged();
                return this;
            }
            private int bmAttributes_ ;

            public LibusbConfigDescriptorMsgBuilder setBmAttributes(int value) {
                bitField0_ |= 0x00000004;
                bmAttributes_ = value;
                onChanged();
                return this;
            }
            private int maxPower_ ;

            public LibusbConfigDescriptorMsgBuilder setMaxPower(int value) {
                bitField0_ |= 0x00000008;
                maxPower_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list with bit 0x10 clear, so the first add goes
             * through ensureInterfacesIsMutable and copies it.
             */
            private List<libusb_interface_descriptor_msg> interfaces_ =
                    Collections.emptyList();
            /**
             * Copy-on-write: a list shared with a message, or the empty list, is copied into a new
             * ArrayList before the first change.
             */
            private void ensureInterfacesIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    interfaces_ = new ArrayList<libusb_interface_descriptor_msg>(interfaces_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Null until getInterfacesFieldBuilder runs; once it is set, interfaces_ is null and
             * every list operation must use this builder.
             */
            private RepeatedFieldBuilderV3<
                    libusb_interface_descriptor_msg, libusb_interface_descriptor_msg
                    .LibusbInterfaceDescriptorMsgBuilder, LibusbInterfaceDescriptorMsgOrBuilder> interfacesBuilder_;


            /**
             * The value is built at once and the given builder is not kept, so later changes to
             * that builder are not seen here.
             */
            public LibusbConfigDescriptorMsgBuilder addInterfaces(
                    libusb_interface_descriptor_msg.LibusbInterfaceDescriptorMsgBuilder builderForValue) {
                // Both branches store a built message, never the builder itself, so the stored
                // element cannot change afterwards.
                if (interfacesBuilder_ == null) {
                    ensureInterfacesIsMutable();
                    interfaces_.add(builderForValue.build());
                    onChanged();
                } else {
                    // addMessage calls onChanged itself, so unlike the list branch no explicit
                    // call is needed here.
                    interfacesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * The unknown-field overrides are final and only narrow the return type; the
             * superclass keeps the actual unknown field set.
             */
            @Override
            public final LibusbConfigDescriptorMsgBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final LibusbConfigDescriptorMsgBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Creates the field builder on first use and hands it the current list with its
             * ownership flag. interfaces_ is then null, so every later access must go through
             * interfacesBuilder_.
             */
            private RepeatedFieldBuilderV3<
                    libusb_interface_descriptor_msg, libusb_interface_descriptor_msg
                    .LibusbInterfaceDescriptorMsgBuilder, LibusbInterfaceDescriptorMsgOrBuilder>
            getInterfacesFieldBuilder() {
                if (interfacesBuilder_ == null) {
                    // The field builder takes over the current list; the 0x10 flag tells it
                    // whether it may change that list in place or must copy it first. isClean
                    // tells it whether the first change must notify the parent.
                    interfacesBuilder_ = new RepeatedFieldBuilderV3<
                            libusb_interface_descriptor_msg,
                            libusb_interface_descriptor_msg.LibusbInterfaceDescriptorMsgBuilder,
                            LibusbInterfaceDescriptorMsgOrBuilder>(
                            interfaces_,
                            ((bitField0_ & 0x00000010) == 0x00000010),
                            getParentForChildren(),
                            isClean());
                    interfaces_ = null;
                }
                return interfacesBuilder_;
            }

        }

        /**
         * Bits 0x01 to 0x08 of bitField0_ mark which of the four scalars were set; buildPartial
         * fills these fields directly.
         */
        private int bitField0_;
        private int bConfigurationValue_;
        private int iConfiguration_;
        private int bmAttributes_;
        private int maxPower_;
        /**
         * Set by buildPartial to an unmodifiable list or to the field builder's built list, so
         * callers of the message cannot change it.
         */
        private List<libusb_interface_descriptor_msg> interfaces_;

    }

    public interface LibusbConfigDescriptorMsgOrBuilder extends
            MessageOrBuilder {

    }

    public interface LibusbInterfaceDescriptorMsgOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * These OrBuilder interfaces add nothing to MessageOrBuilder; getEndpointsOrBuilderList below
     * exposes endpoints through the endpoint interface type.
     */
    public interface LibusbEndpointDescriptorMsgOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Immutable interface message. PARSER creates it through the parsing constructor, which fills
     * the fields and presence bits tag by tag. writeTo emits the set fields in field-number order,
     * then any unknown fields. The name is stored as either a String or a ByteString and converted
     * lazily in either direction.
     */
    public static final class libusb_interface_descriptor_msg extends
            GeneratedMessageV3 implements
            LibusbInterfaceDescriptorMsgOrBuilder {
        // Use libusb_interface_descriptor_msg.newBuilder() to construct.
        private libusb_interface_descriptor_msg(
                GeneratedMessageV3.Builder<?> builder) {
            // super(builder) takes the unknown fields from the builder; the remaining field values
            // are left for the builder to assign.
            super(builder);
        }

        /**
         * Defaults are zeros, an empty endpoint list and an empty name. Every has* method still
         * returns false until a value is parsed, because bitField0_ starts at 0.
         */
        private libusb_interface_descriptor_msg() {
            bInterfaceNumber_ = 0;
            bAlternateSetting_ = 0;
            bInterfaceClass_ = 0;
            bInterfaceSubClass_ = 0;
            bInterfaceProtocol_ = 0;
            iInterface_ = 0;
            endpoints_ = Collections.emptyList();
            name_ = "";
        }

        /**
         * Returns the set built at the end of the parsing constructor, or the one taken from the
         * builder.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor. Each tag is (field number << 3) | wire type. So 8 is field 1 read
         * as a varint, and 58 is (7 << 3) | 2, which is field 7 read as a length-delimited
         * message. On any failure, the partly filled object is attached to the thrown exception.
         */
        private libusb_interface_descriptor_msg(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Local to this parse: it records only whether the endpoints list has been allocated,
            // and it is never copied into the message's bitField0_.
            int mutable_bitField0_ = 0;
            // Collects unrecognized fields during the loop; it is built in the finally block, so
            // even a failed parse keeps what was read.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // Each pass reads one tag and its value; a field that appears twice is simply read
                // again, so for scalars the last occurrence wins.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Fields with unrecognized tags are kept in unknownFields and written back
                        // by writeTo. A false return stops parsing at an end-group tag. Placing
                        // default first does not change which case matches.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The bit is set before the read, so if a truncated varint makes
                            // readUInt32 throw, the unfinished message reports hasBInterfaceNumber
                            // true but keeps 0 or an earlier value.
                            bitField0_ |= 0x00000001;
                            // A uint32 is read into a Java int, so values above 2147483647 come
                            // out negative. For example, 4294967295 reads as -1.
                            bInterfaceNumber_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            bAlternateSetting_ = input.readUInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            bInterfaceClass_ = input.readUInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            bInterfaceSubClass_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            bInterfaceProtocol_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            iInterface_ = input.readUInt32();
                            break;
                        }
                        // Repeated field 7 allocates its list only when the first element arrives,
                        // and mutable_bitField0_ records that. Bit 0x40 here is unrelated to bit
                        // 0x40 of bitField0_, which marks that name is present.
                        case 58: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                endpoints_ = new ArrayList<libusb_endpoint_descriptor_msg>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            // readMessage reads a length prefix and then parses exactly that many
                            // bytes with the endpoint parser; a failure inside the nested message
                            // aborts this whole parse.
                            endpoints_.add(
                                    input.readMessage(libusb_endpoint_descriptor_msg.PARSER, extensionRegistry));
                            break;
                        }
                        // The raw bytes are stored without any UTF-8 check. getName decodes them
                        // only when asked.
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            name_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage attaches this partly filled object, which the builder's
                // mergeFrom then merges before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped, so this constructor throws only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // The list is wrapped only if this parse allocated it. Otherwise endpoints_ keeps
                // the shared empty list set by the no-argument constructor.
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    endpoints_ = Collections.unmodifiableList(endpoints_);
                }
                // Runs on success and on failure alike, so both the unknown fields and the wrapped
                // endpoints list are fixed before the object escapes.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Static counterpart of the reflective getDescriptorForType; both give the shared
         * interface descriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return libusbInterfaceDescriptorMsgDescriptor;
        }

        /**
         * Binds the shared table to this message class and its builder class on the first call;
         * later calls reuse the bound accessors.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return libusbInterfaceDescriptorMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            libusb_interface_descriptor_msg.class,
                            LibusbInterfaceDescriptorMsgBuilder.class);
        }

        /**
         * Bits 0x01 to 0x20 mark fields 1 to 6 and bit 0x40 marks name; the endpoints list has no
         * bit.
         */
        private int bitField0_;
        /**
         * Field numbers 1 to 8 must agree with the tags in the parsing constructor and with
         * writeTo. For example, name is field 8 and length-delimited, giving tag (8 << 3) | 2 =
         * 66.
         */
        public static final int BINTERFACENUMBER_FIELD_NUMBER = 1;
        private int bInterfaceNumber_;

        /**
         * Presence is separate from value: a parsed message containing tag 8 with value 0 reports
         * true here, while getBInterfaceNumber returns 0 just as it would for an unset field.
         */
        public boolean hasBInterfaceNumber() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when the field was never set; use hasBInterfaceNumber to tell that apart from
         * an explicit 0.
         */
        public int getBInterfaceNumber() {
            return bInterfaceNumber_;
        }

        public static final int BALTERNATESETTING_FIELD_NUMBER = 2;
        private int bAlternateSetting_;

        public boolean hasBAlternateSetting() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getBAlternateSetting() {
            return bAlternateSetting_;
        }

        public static final int BINTERFACECLASS_FIELD_NUMBER = 3;
        private int bInterfaceClass_;

        public boolean hasBInterfaceClass() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getBInterfaceClass() {
            return bInterfaceClass_;
        }

        public static final int BINTERFACESUBCLASS_FIELD_NUMBER = 4;
        private int bInterfaceSubClass_;

        public boolean hasBInterfaceSubClass() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getBInterfaceSubClass() {
            return bInterfaceSubClass_;
        }

        public static final int BINTERFACEPROTOCOL_FIELD_NUMBER = 5;
        private int bInterfaceProtocol_;

        public boolean hasBInterfaceProtocol() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getBInterfaceProtocol() {
            return bInterfaceProtocol_;
        }

        public static final int IINTERFACE_FIELD_NUMBER = 6;
        private int iInterface_;

        public boolean hasIInterface() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getIInterface() {
            return iInterface_;
        }

        public static final int ENDPOINTS_FIELD_NUMBER = 7;
        private List<libusb_endpoint_descriptor_msg> endpoints_;

        /**
         * For a parsed message this is either the list wrapped unmodifiable in the finally block
         * or the shared empty list, so callers cannot add to it.
         */
        public List<libusb_endpoint_descriptor_msg> getEndpointsList() {
            return endpoints_;
        }

        /**
         * Returns the same list object, viewed through the read-only interface type.
         */
        public List<? extends LibusbEndpointDescriptorMsgOrBuilder>
        getEndpointsOrBuilderList() {
            return endpoints_;
        }

        public int getEndpointsCount() {
            return endpoints_.size();
        }

        /**
         * Relies on List.get, so an index outside 0 to count minus 1 throws
         * IndexOutOfBoundsException.
         */
        public libusb_endpoint_descriptor_msg getEndpoints(int index) {
            return endpoints_.get(index);
        }

        public LibusbEndpointDescriptorMsgOrBuilder getEndpointsOrBuilder(
                int index) {
            return endpoints_.get(index);
        }

        public static final int NAME_FIELD_NUMBER = 8;
        /**
         * Holds either a String or a ByteString for the same value. The field is volatile so a
         * cached conversion made by one thread is published to others, and a reader sees one form
         * or the other.
         */
        private volatile Object name_;

        /**
         * Bit 0x40 is set only when tag 66 was parsed; an empty string read from input still
         * counts as present.
         */
        public boolean hasName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * The first call converts stored bytes to a String. The String is cached only if the bytes
         * are valid UTF-8, so invalid bytes stay stored as they are, and getNameBytes and writeTo
         * still emit them unchanged.
         */
        public String getName() {
            final Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * Replaces a stored String with its UTF-8 encoding so that repeated calls and writeTo
         * reuse the bytes.
         */
        public ByteString
        getNameBytes() {
            final Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No field is checked here, so the first call stores 1 and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            // The memo is read into a local once, so each call checks a single consistent value.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Fields are written in field-number order, and only those whose presence bit is set.
         * Endpoints have no presence bit; each element is written as its own field 7 entry, so an
         * empty list writes nothing. Unknown fields go last, so data that is parsed and then
         * written keeps them.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // writeUInt32 treats the int as unsigned, so a value of -1 is written as 4294967295 in
            // a five-byte varint, matching how readUInt32 produced it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, bInterfaceNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, bAlternateSetting_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, bInterfaceClass_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, bInterfaceSubClass_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, bInterfaceProtocol_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, iInterface_);
            }
            // writeMessage writes each endpoint's serialized size before its bytes, which is the
            // length prefix that readMessage expects when parsing.
            for (int i = 0; i < endpoints_.size(); i++) {
                output.writeMessage(7, endpoints_.get(i));
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                // writeString accepts either stored form of name_: a String is encoded as UTF-8,
                // and a ByteString is written as it stands.
                GeneratedMessageV3.writeString(output, 8, name_);
            }
            // Written last, after every known field, so bytes that the parse did not recognize are
            // reproduced after the known fields.
            unknownFields.writeTo(output);
        }

        private static final long serialVersionUID = 0L;
        private static final libusb_interface_descriptor_msg
                DEFAULT_INSTANCE;

        static {
            // Built with the no-argument constructor, so every field holds its default and every
            // has* method returns false.
            DEFAULT_INSTANCE = new libusb_interface_descriptor_msg();
        }

        /**
         * Every call builds a new message through the parsing constructor. parsePartialFrom
         * performs no initialization check of its own, and on failure the exception carries the
         * unfinished message.
         */
        @Deprecated
        public static final Parser<libusb_interface_descriptor_msg>
                PARSER = new AbstractParser<libusb_interface_descriptor_msg>() {
            // Keeps no state between calls. Every call builds a new message through the parsing
            // constructor, so one parser instance serves all callers.
            @Override
            public libusb_interface_descriptor_msg parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each parse constructs a fresh object, so no message is ever shared between two
                // parse calls.
                return new libusb_interface_descriptor_msg(input, extensionRegistry);
            }
        };

    }

}
