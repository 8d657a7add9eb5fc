/*
 * Defines protocol buffer message classes built on GeneratedMessageV3, with
 * libusb_endpoint_descriptor_msg as the one type whose code is given in full: an immutable message
 * of six optional unsigned 32-bit fields plus retained unknown fields, and a mutable builder for
 * it. Bytes come in through the static parseFrom and parseDelimitedFrom overloads, all of which go
 * through PARSER into a streaming constructor that fills the values and their presence bits in one
 * pass. Builders hold values in plain int fields plus builderBits, and buildPartial copies both
 * into a new message. writeTo, getSerializedSize, equals and hashCode all test the same presence
 * bits, so a field counts only when its bit is set. Descriptors and the accessor table are static
 * fields of the outer class shared by every message and builder of a type, and DEFAULT_INSTANCE is
 * compared by identity to short-cut empty builders and merges.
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
import java.io.InputStream;

/**
 * Holder class for the message types; the nested classes read its static descriptor and
 * accessor-table fields instead of keeping their own copies.
 */
public final class Message {
    /**
     * Each descriptor field belongs to one nested type and is shared by all its instances; the
     * endpoint message and its builder both return libusbEndpointDescriptorMsgDescriptor from
     * their descriptor getters.
     */
    private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
    private static final Descriptors.Descriptor libusbEndpointDescriptorMsgDescriptor;
    /**
     * The one accessor table shown, used by the internalGetFieldAccessorTable methods of both the
     * endpoint message and its builder, so reflective get and set calls on either side go through
     * the same mapping.
     */
    private static final GeneratedMessageV3.FieldAccessorTable libusbEndpointDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;

    /**
     * Read-side interfaces declare no getters of their own, so code holding one of these types
     * reaches fields only through MessageOrBuilder's reflective methods or by using the concrete
     * class.
     */
    public interface LibusbInterfaceDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    public interface AvrdudeDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Implemented by both libusb_endpoint_descriptor_msg and its builder, letting a method accept
     * either one when it only needs to read.
     */
    public interface LibusbEndpointDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Immutable message with six optional unsigned 32-bit fields, numbered 1 to 6. Bits 0 to 5 of
     * bitField0_ record which fields were present, so has-methods can tell "set to 0" from
     * "absent".
     */
    public static final class libusb_endpoint_descriptor_msg extends GeneratedMessageV3 implements Message.LibusbEndpointDescriptorMsgOrBuilder {
        /**
         * Presence bits for this message. It is assigned only inside the streaming constructor or
         * by buildPartial before the message is returned, which is what lets the size and hash
         * caches stay valid afterwards.
         */
        private int bitField0_;
        /**
         * Value fields hold 0 when the matching presence bit is clear, so getters never report
         * absence on their own; the has-methods are the only way to tell an absent field from a
         * stored 0.
         */
        private int bEndpointAddress_;
        private int bmAttributes_;
        private int wMaxPacketSize_;
        private int bInterval_;
        private int bRefresh_;
        private int bSynchAddress_;
        private byte memoizedIsInitialized = -1;
        /**
         * Shared empty instance with no fields set. The builder and merge methods compare against
         * it by identity.
         */
        private static final Message.libusb_endpoint_descriptor_msg DEFAULT_INSTANCE = new Message.libusb_endpoint_descriptor_msg();
        /**
         * Public field kept alongside parser() and getParserForType(), which return this same
         * object; every static parseFrom overload routes through it, so changing how parsing works
         * means changing the anonymous parser here.
         */
        @Deprecated
        public static final Parser<Message.libusb_endpoint_descriptor_msg> PARSER = new AbstractParser<Message.libusb_endpoint_descriptor_msg>() {
            // Each parse goes through the streaming constructor. The partial variant returns the
            // message without checking isInitialized.
            public Message.libusb_endpoint_descriptor_msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Message.libusb_endpoint_descriptor_msg(input, extensionRegistry);
            }
        };

        /**
         * Used by buildPartial only. This constructor assigns no value fields and no presence
         * bits, so they stay at their Java default of 0 until buildPartial copies the builder's
         * state in.
         */
        private libusb_endpoint_descriptor_msg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of the streaming constructor. The
         * explicit zeros repeat the Java defaults and make the empty state visible.
         */
        private libusb_endpoint_descriptor_msg() {
            this.bEndpointAddress_ = 0;
            this.bmAttributes_ = 0;
            this.wMaxPacketSize_ = 0;
            this.bInterval_ = 0;
            this.bRefresh_ = 0;
            this.bSynchAddress_ = 0;
        }

        /**
         * Returns the set that was built at the end of parsing or taken from a builder. writeTo,
         * getSerializedSize, equals and hashCode all read this set, so unknown data affects
         * output, size, equality and hash alike.
         */
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        // Reads tags until the end of input or a tag that cannot be kept as an unknown field
        private libusb_endpoint_descriptor_msg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Sets every field to 0 before reading, so a field missing from the input reads as 0
            // and its has-bit stays clear.
            this();
            // Collects every tag the switch does not recognize. It is built in the finally block,
            // so both finished and failed parses end with an immutable set.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // Becomes true on end of input or when parseUnknownField asks to stop; apart from
            // those two cases, only an exception leaves the loop.
            boolean done = false;

            try {
                while (!done) {
                    // readTag throws InvalidProtocolBufferException for a nonzero tag whose field
                    // number is 0, and that exception reaches the first catch block below with the
                    // partly read message.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with wire type 0 (varint), since a tag is (field number
                        // << 3) | wire type. Likewise 16, 24, 32, 40 and 48 are fields 2 to 6, so
                        // 24 = (3 << 3) | 0 carries wMaxPacketSize. A field number or wire type
                        // outside these goes to the default branch.
                        case 8:
                            this.bitField0_ |= 1;
                            // readUInt32 returns a Java int, so a wire value above 2147483647
                            // shows up as a negative number here and in the getter.
                            this.bEndpointAddress_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.bmAttributes_ = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.wMaxPacketSize_ = input.readUInt32();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.bInterval_ = input.readUInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.bRefresh_ = input.readUInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.bSynchAddress_ = input.readUInt32();
                            break;
                        default:
                            // Unrecognized tags are kept in unknownFields so they are written out
                            // again unchanged. parseUnknownField returns false on an end-group
                            // tag, which also stops the loop.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller can recover what was read before
                // the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped so callers only need to handle
                // InvalidProtocolBufferException, again with the partial message attached.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on error alike, so an unfinished message attached to an
                // exception also has its unknown fields set and is never left holding null.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Static so hashCode can mix in the descriptor's hash without an instance call, and it
         * returns the same descriptor as the builder's getDescriptorForType.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return Message.libusbEndpointDescriptorMsgDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is filled in on first use. It ties the descriptor to this class
            // and its builder for reflective field access.
            return Message.libusbEndpointDescriptorMsgFieldAccessorTable.ensureFieldAccessorsInitialized(Message.libusb_endpoint_descriptor_msg.class, Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder.class);
        }

        /**
         * Tests bit 0. Example: bitField0_ = 5, binary 101, makes this method and
         * hasWMaxPacketSize return true while hasBmAttributes returns false.
         */
        public boolean hasBEndpointAddress() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns 0 both for an absent field and for a field explicitly set to 0; callers who need
         * to tell these apart must call hasBEndpointAddress first.
         */
        public int getBEndpointAddress() {
            return this.bEndpointAddress_;
        }

        public boolean hasBmAttributes() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getBmAttributes() {
            return this.bmAttributes_;
        }

        public boolean hasWMaxPacketSize() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getWMaxPacketSize() {
            return this.wMaxPacketSize_;
        }

        public boolean hasBInterval() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getBInterval() {
            return this.bInterval_;
        }

        public boolean hasBRefresh() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getBRefresh() {
            return this.bRefresh_;
        }

        /**
         * Bit 5, value 32, is the highest presence bit in use; the constructor, writeTo,
         * getSerializedSize, the builder's clear and buildPartial all use the same six masks and
         * must change together.
         */
        public boolean hasBSynchAddress() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getBSynchAddress() {
            return this.bSynchAddress_;
        }

        /**
         * Cache states: -1 means not yet checked, 1 means initialized. No field is checked here,
         * so the first call stores 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Only fields whose has-bit is set are written, in ascending field number. The set of
         * fields written here must stay the same as the set counted in getSerializedSize.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                // writeUInt32 writes the tag for field 1 and then the value as an unsigned varint.
                // A negative int is written as its 32-bit unsigned pattern and takes 5 bytes,
                // which computeUInt32Size counts the same way.
                output.writeUInt32(1, this.bEndpointAddress_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.bmAttributes_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeUInt32(3, this.wMaxPacketSize_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeUInt32(4, this.bInterval_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeUInt32(5, this.bRefresh_);
            }

            if ((this.bitField0_ & 32) == 32) {
                output.writeUInt32(6, this.bSynchAddress_);
            }

            // Unknown fields retained from parsing are written last, so data from a newer writer
            // is passed through.
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // -1 marks a size not yet computed. The cache holds because these fields are only
            // assigned while the message is being built. Example: field 3 set to 512 costs 1 tag
            // byte plus 2 varint bytes, giving 3.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                // Example: field 1 set to 129 and field 4 set to 1, no unknown fields. Field 1
                // costs 1 tag byte plus 2 varint bytes, because 129 needs two 7-bit groups, and
                // field 4 costs 1 plus 1, so the total is 5.
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt32Size(1, this.bEndpointAddress_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeUInt32Size(2, this.bmAttributes_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeUInt32Size(3, this.wMaxPacketSize_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeUInt32Size(4, this.bInterval_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeUInt32Size(5, this.bRefresh_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += CodedOutputStream.computeUInt32Size(6, this.bSynchAddress_);
                }

                // Unknown fields count toward the size because writeTo writes them after the known
                // fields.
                size += this.unknownFields.getSerializedSize();
                // Later calls return the stored value without recounting. This relies on the
                // fields and unknownFields never changing after construction.
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Message.libusb_endpoint_descriptor_msg)) {
                // A different message type is handed to the superclass comparison instead of
                // returning false outright.
                return super.equals(obj);
            } else {
                // The instanceof test above guarantees this cast succeeds, and from here on only
                // fields of the same type are compared.
                Message.libusb_endpoint_descriptor_msg other = (Message.libusb_endpoint_descriptor_msg) obj;
                boolean result = true;
                // Has-flags are compared before values. A field explicitly set to 0 is therefore
                // not equal to the same field left unset, even though both getters return 0.
                result = result && this.hasBEndpointAddress() == other.hasBEndpointAddress();
                if (this.hasBEndpointAddress()) {
                    result = result && this.getBEndpointAddress() == other.getBEndpointAddress();
                }

                result = result && this.hasBmAttributes() == other.hasBmAttributes();
                if (this.hasBmAttributes()) {
                    result = result && this.getBmAttributes() == other.getBmAttributes();
                }

                result = result && this.hasWMaxPacketSize() == other.hasWMaxPacketSize();
                if (this.hasWMaxPacketSize()) {
                    result = result && this.getWMaxPacketSize() == other.getWMaxPacketSize();
                }

                result = result && this.hasBInterval() == other.hasBInterval();
                if (this.hasBInterval()) {
                    result = result && this.getBInterval() == other.getBInterval();
                }

                result = result && this.hasBRefresh() == other.hasBRefresh();
                if (this.hasBRefresh()) {
                    result = result && this.getBRefresh() == other.getBRefresh();
                }

                result = result && this.hasBSynchAddress() == other.hasBSynchAddress();
                if (this.hasBSynchAddress()) {
                    result = result && this.getBSynchAddress() == other.getBSynchAddress();
                }

                // Two messages with equal known fields but different retained unknown tags
                // therefore compare unequal, which matches hashCode mixing unknownFields in.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            // A memoized value of 0 means not yet computed. A hash that really works out to 0 is
            // simply recomputed on every call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // Starting value for the mix. Example: a message with only field 2 set to 3 and no
                // unknown fields hashes to 29 * (53 * (37 * (19 * 41 + d) + n) + 3) + u, where d
                // is the descriptor hash, n the field-number constant and u the unknown-field
                // hash. Any int overflow wraps silently.
                int hash = 41;
                // Mixing in the descriptor keeps messages of different types apart. The field
                // number is mixed in before each value, so the same value in a different field
                // gives a different hash.
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasBEndpointAddress()) {
                    hash = 37 * hash + BENDPOINTADDRESS_FIELD_NUMBER;
                    hash = 53 * hash + this.getBEndpointAddress();
                }

                if (this.hasBmAttributes()) {
                    hash = 37 * hash + BMATTRIBUTES_FIELD_NUMBER;
                    hash = 53 * hash + this.getBmAttributes();
                }

                if (this.hasWMaxPacketSize()) {
                    hash = 37 * hash + WMAXPACKETSIZE_FIELD_NUMBER;
                    hash = 53 * hash + this.getWMaxPacketSize();
                }

                if (this.hasBInterval()) {
                    hash = 37 * hash + BINTERVAL_FIELD_NUMBER;
                    hash = 53 * hash + this.getBInterval();
                }

                if (this.hasBRefresh()) {
                    hash = 37 * hash + BREFRESH_FIELD_NUMBER;
                    hash = 53 * hash + this.getBRefresh();
                }

                if (this.hasBSynchAddress()) {
                    hash = 37 * hash + BSYNCHADDRESS_FIELD_NUMBER;
                    hash = 53 * hash + this.getBSynchAddress();
                }

                // Unknown fields take part in the hash, matching equals, which also compares them.
                hash = 29 * hash + this.unknownFields.hashCode();
                // Stored so later calls skip the computation. Because 0 is the not-computed
                // marker, the cache only holds for nonzero results.
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * The byte-array and ByteString overloads report both malformed data and uninitialized
         * results as InvalidProtocolBufferException. For this type the initialization check always
         * passes, because isInitialized only ever stores and returns true.
         */
        public static Message.libusb_endpoint_descriptor_msg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(InputStream input) throws IOException {
            // These InputStream and CodedInputStream overloads declare IOException so that stream
            // errors reach the caller directly, not as InvalidProtocolBufferException.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Message.libusb_endpoint_descriptor_msg parseDelimitedFrom(InputStream input) throws IOException {
            // Reads a varint length prefix first, then exactly that many bytes as one message.
            // This lets several messages share one stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Message.libusb_endpoint_descriptor_msg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position until readTag returns 0 at the end or at a
         * limit the caller has pushed, so embedded data must be bounded before calling.
         */
        public static Message.libusb_endpoint_descriptor_msg parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Message.libusb_endpoint_descriptor_msg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Returns a new empty builder on every call, so builders handed out are never shared
         * between callers.
         */
        public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through toBuilder on DEFAULT_INSTANCE, which takes the identity branch and skips
         * the merge.
         */
        public static Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder newBuilder(final Message.libusb_endpoint_descriptor_msg prototype) {
            // Starts from an empty builder and copies only the fields set on the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeEndpointDescriptor(prototype);
        }

        public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder toBuilder() {
            // The default instance has nothing to copy, so it gets a plain empty builder. Any
            // other instance is merged into a new builder, which copies only its set fields.
            return this == DEFAULT_INSTANCE ? new Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder() : (new Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder()).mergeEndpointDescriptor(this);
        }

        /**
         * The parent builder is notified through onChanged whenever a setter or merge changes this
         * builder.
         */
        protected Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder(parent);
        }

        /**
         * Returns the same object every time, and mergeEndpointDescriptor depends on that
         * identity. A separately built empty message is not this object, so merging it walks the
         * fields, still sets none, but does call onChanged.
         */
        public static Message.libusb_endpoint_descriptor_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Message.libusb_endpoint_descriptor_msg> parser() {
            return PARSER;
        }

        public Parser<Message.libusb_endpoint_descriptor_msg> getParserForType() {
            return PARSER;
        }

        public Message.libusb_endpoint_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of the message. builderBits uses the same bit layout as bitField0_,
         * and buildPartial copies it across unchanged.
         */
        public static final class LibusbEndpointDescriptorMsgBuilder extends GeneratedMessageV3.Builder<Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder> implements Message.LibusbEndpointDescriptorMsgOrBuilder {
            private int builderBits;
            /**
             * These values live here until buildPartial copies them. clear puts each back to 0 and
             * drops its bit, so a cleared builder builds a message equal to the default instance.
             */
            private int bEndpointAddress;
            private int bmAttributes;
            private int wMaxPacketSize;
            private int bInterval;
            private int bRefresh;
            private int bSynchAddress;

            /**
             * Returns the same table as the message's method, so reflective access from the
             * builder and from the message agree on field names and numbers.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Message.libusbEndpointDescriptorMsgFieldAccessorTable.ensureFieldAccessorsInitialized(Message.libusb_endpoint_descriptor_msg.class, Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder.class);
            }

            /**
             * A standalone builder with no parent; onChanged then has no parent to notify.
             */
            private LibusbEndpointDescriptorMsgBuilder() {
                this.maybeForceBuilderInitialization();
            }

            /**
             * Used by newBuilderForType(BuilderParent). Changes made through this builder are
             * reported to the given parent.
             */
            private LibusbEndpointDescriptorMsgBuilder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Message.libusb_endpoint_descriptor_msg.alwaysUseFieldBuilders) {
                }

            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder clear() {
                // super.clear resets the unknown fields held by the builder, and the lines after
                // it reset each value together with its bit.
                super.clear();
                this.bEndpointAddress = 0;
                // Each mask is the complement of one has-bit. -2 is ~1 and clears bit 0, -3 is ~2,
                // -5 is ~4, -9 is ~8, -17 is ~16, -33 is ~32. Bits 0 to 5 match fields 1 to 6 in
                // the same order as buildPartial and the has-methods.
                this.builderBits &= -2;
                this.bmAttributes = 0;
                this.builderBits &= -3;
                this.wMaxPacketSize = 0;
                this.builderBits &= -5;
                this.bInterval = 0;
                this.builderBits &= -9;
                this.bRefresh = 0;
                this.builderBits &= -17;
                this.bSynchAddress = 0;
                this.builderBits &= -33;
                return this;
            }

            /**
             * Same descriptor as the message's static getDescriptor, so reflection sees identical
             * field definitions on both sides.
             */
            public Descriptors.Descriptor getDescriptorForType() {
                return Message.libusbEndpointDescriptorMsgDescriptor;
            }

            public Message.libusb_endpoint_descriptor_msg getDefaultInstanceForType() {
                return Message.libusb_endpoint_descriptor_msg.getDefaultInstance();
            }

            public Message.libusb_endpoint_descriptor_msg build() {
                final Message.libusb_endpoint_descriptor_msg result = this.buildPartial();
                // Throws if the built message reports it is not initialized. buildPartial skips
                // that check.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Message.libusb_endpoint_descriptor_msg buildPartial() {
                // The builder-taking constructor picks up the builder's unknown fields, while the
                // value fields and presence bits are filled by the lines below.
                final Message.libusb_endpoint_descriptor_msg result = new Message.libusb_endpoint_descriptor_msg(this);
                // Values are copied whether or not they were set, but only set bits move across.
                // The result's has-state therefore follows the builder exactly, and an unset field
                // still reads as its 0 default.
                int from_bitField0_ = this.builderBits;
                // Starts empty and takes only bits 0 to 5 from builderBits, so the result never
                // carries any other bit.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.bEndpointAddress_ = this.bEndpointAddress;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.bmAttributes_ = this.bmAttributes;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.wMaxPacketSize_ = this.wMaxPacketSize;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.bInterval_ = this.bInterval;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.bRefresh_ = this.bRefresh;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.bSynchAddress_ = this.bSynchAddress;
                // Assigned after every value is in place and before the message is returned, so
                // nothing outside this method sees a half-filled message.
                result.bitField0_ = to_bitField0_;
                // The builder stays usable after building. Later setters do not affect the
                // returned message, because its int fields were copied by value.
                this.onBuilt();
                return result;
            }

            /**
             * Overridden only to narrow the return type to this builder class; the reflective
             * setters and clearers below are overridden for the same reason.
             */
            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder clone() {
                return super.clone();
            }

            /**
             * Reflective setter that goes through the field accessor table instead of calling a
             * typed setter directly from this class.
             */
            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A message of this exact type takes the typed merge that tests presence bits. Any
             * other message falls back to the superclass's generic, reflective merge.
             */
            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder mergeFrom(com.google.protobuf.Message other) {
                return other instanceof Message.libusb_endpoint_descriptor_msg ? this.mergeEndpointDescriptor((Message.libusb_endpoint_descriptor_msg) other) : super.mergeFrom(other);
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder mergeEndpointDescriptor(final Message.libusb_endpoint_descriptor_msg other) {
                // The default instance has no fields set, so merging it would change nothing; it
                // returns early.
                if (other == Message.libusb_endpoint_descriptor_msg.getDefaultInstance()) {
                    return this;
                } else {
                    // Only fields set on other overwrite this builder. Unset fields in other leave
                    // the builder's current values alone.
                    if (other.hasBEndpointAddress()) {
                        this.setBEndpointAddress(other.getBEndpointAddress());
                    }

                    if (other.hasBmAttributes()) {
                        this.setBmAttributes(other.getBmAttributes());
                    }

                    if (other.hasWMaxPacketSize()) {
                        this.setWMaxPacketSize(other.getWMaxPacketSize());
                    }

                    if (other.hasBInterval()) {
                        this.setBInterval(other.getBInterval());
                    }

                    if (other.hasBRefresh()) {
                        this.setBRefresh(other.getBRefresh());
                    }

                    if (other.hasBSynchAddress()) {
                        this.setBSynchAddress(other.getBSynchAddress());
                    }

                    // Unknown fields from other are added to the ones already held rather than
                    // replacing them.
                    this.mergeUnknownFields(other.unknownFields);
                    // Called even when other carried no set fields, so a parent builder is told
                    // about the merge regardless of what changed.
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Together with the message's isInitialized, which also always returns true, this
             * means build never throws an uninitialized-message exception for this type.
             */
            public final boolean isInitialized() {
                return true;
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // If the parser returned nothing and the exception carried no unfinished message,
                // this stays null and the finally block merges nothing.
                Message.libusb_endpoint_descriptor_msg parsedMessage = null;

                try {
                    parsedMessage = Message.libusb_endpoint_descriptor_msg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, whatever was read before the failure is still merged into
                    // this builder in the finally block. Only after that is the exception rethrown
                    // with its IOException unwrapped.
                    parsedMessage = (Message.libusb_endpoint_descriptor_msg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeEndpointDescriptor(parsedMessage);
                    }

                }

                // On success the whole parsed message has been merged in the finally block, and
                // only its set fields have overwritten this builder's values.
                return this;
            }

            /**
             * Each setter marks its has-bit along with the value. A value set to 0 therefore still
             * counts as present and is serialized. onChanged tells any parent builder that this
             * one was modified.
             */
            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setBEndpointAddress(final int value) {
                this.builderBits |= 1;
                this.bEndpointAddress = value;
                this.onChanged();
                return this;
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setBmAttributes(final int value) {
                this.builderBits |= 2;
                this.bmAttributes = value;
                this.onChanged();
                return this;
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setWMaxPacketSize(final int value) {
                this.builderBits |= 4;
                this.wMaxPacketSize = value;
                this.onChanged();
                return this;
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setBInterval(final int value) {
                this.builderBits |= 8;
                this.bInterval = value;
                this.onChanged();
                return this;
            }

            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setBRefresh(final int value) {
                this.builderBits |= 16;
                this.bRefresh = value;
                this.onChanged();
                return this;
            }

            /**
             * Bit 5, value 32, is the same bit that hasBSynchAddress tests and that clear removes
             * with the mask -33.
             */
            public Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setBSynchAddress(final int value) {
                this.builderBits |= 32;
                this.bSynchAddress = value;
                this.onChanged();
                return this;
            }

            /**
             * Replaces the builder's unknown fields outright, unlike mergeUnknownFields, which
             * adds to the set already held.
             */
            public final Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Used by mergeEndpointDescriptor, so unknown fields from several merged messages
             * build up in this builder's set instead of replacing one another.
             */
            public final Message.libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
