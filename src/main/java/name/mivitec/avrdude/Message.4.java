/*
 * Defines protocol buffer message types inside one outer holder class, together with the static
 * descriptors and accessor tables they share. libusb_interface_descriptor_msg carries six uint32
 * fields, a repeated list of libusb_endpoint_descriptor_msg and a string name, with presence
 * tracked in a bit mask. Its builder collects values and presence bits, and buildPartial turns
 * them into the message's own bit layout. The finished message then answers size, equality and
 * hashing from those bits. Parsing always runs through the shared PARSER and lands in the builder
 * through mergeInterfaceDescriptor. Endpoint lists can be shared between a builder and the
 * messages it built or merged, and an ownership bit decides when such a list must be copied before
 * it is changed.
 */
package name.mivitec.avrdude;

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
 * A container only: its static descriptor and accessor-table fields are read by every nested
 * message and builder. For example, the interface builder's getDescriptorForType returns
 * libusbInterfaceDescriptorMsgDescriptor, and its internalGetFieldAccessorTable binds
 * libusbInterfaceDescriptorMsgFieldAccessorTable.
 */
public final class Message {
    /**
     * These fields are static final, so each is assigned exactly once while Message is
     * initialized. Every nested type then reads the same objects.
     */
    private static final    Descriptors.Descriptor                      libusbDeviceMsgDescriptor;
    private static final    Descriptors.Descriptor                      libusbEndpointDescriptorMsgDescriptor;
    private static final    GeneratedMessageV3.FieldAccessorTable       libusbEndpointDescriptorMsgFieldAccessorTable;
    /**
     * Returned by the interface builder's getDescriptorForType, so reflective callers see this
     * descriptor for both the message and its builder.
     */
    private static final Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;
    /**
     * Bound lazily by internalGetFieldAccessorTable. Generic setField and clearField calls on the
     * interface builder depend on it.
     */
    private static final GeneratedMessageV3.FieldAccessorTable libusbInterfaceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;

    /**
     * Declares no members of its own, so an implementer needs only the read methods inherited from
     * MessageOrBuilder.
     */
    public interface AvrdudeDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Used as the third type argument of the endpoints RepeatedFieldBuilderV3. It is the read-only
     * view type that field builder hands out for each endpoint.
     */
    public interface LibusbEndpointDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Message with six uint32 fields (numbers 1 to 6), repeated endpoints as field 7 and a string
     * name as field 8. Presence of the scalar fields and the name is tracked in bitField0_.
     */
    public static final class libusb_interface_descriptor_msg extends GeneratedMessageV3 implements LibusbInterfaceDescriptorMsgOrBuilder {

        /**
         * Created once per class load. newBuilder, toBuilder and mergeInterfaceDescriptor compare
         * against it by identity (==), not by equals.
         */
        private static final libusb_interface_descriptor_msg DEFAULT_INSTANCE = new libusb_interface_descriptor_msg();

        /**
         * uint32 fields are held in Java int, so values above 2147483647 read as negative here.
         * For example, 0xFFFFFFFF is stored as -1 but still encodes as an unsigned varint.
         */
        private int bInterfaceNumber_;
        private int bAlternateSetting_;
        private int bInterfaceClass_;
        private int bInterfaceSubClass_;
        private int bInterfaceProtocol_;
        private int iInterface_;
        /**
         * May be the very list object the builder froze in buildPartial, or one adopted by
         * reference during a merge. Code here must never add to it.
         */
        private List<libusb_endpoint_descriptor_msg> endpoints_ = Collections.emptyList();
        /**
         * Kept as Object, and whatever object the builder or a merge stored is used as is.
         * computeStringSize accepts it in that form.
         */
        private volatile Object name_;
        /**
         * Presence bits for the message. 0x01 to 0x20 cover the six integer fields in declaration
         * order and 0x40 covers name. Endpoints have no bit, so an empty list is the only way to
         * say there are none.
         */
        private int bitField0_;

        /**
         * Sums a tag-plus-value cost for every present field. For example, a message with only
         * bInterfaceNumber = 5 and name "ab" has size 2 + (1 tag + 1 length + 2 bytes) = 6, plus
         * any unknown fields.
         */
        @Override
        public int getSerializedSize() {
            // -1 means the size is not computed yet. The result is cached in memoizedSize, so the
            // message must not change after the first call.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Only fields whose presence bit is set are counted. A field explicitly set to 0 still
            // costs bytes. For example, bInterfaceNumber = 5 takes 1 tag byte plus 1 varint byte,
            // which is 2 bytes, and 300 takes 1 + 2 = 3 bytes.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                // Field numbers 1 to 15 take one tag byte. A negative int, for example -1 for
                // 0xFFFFFFFF, costs 1 + 5 = 6 bytes, because computeUInt32Size treats it as
                // unsigned.
                size += CodedOutputStream
                        .computeUInt32Size(1, bInterfaceNumber_);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream
                        .computeUInt32Size(2, bAlternateSetting_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream
                        .computeUInt32Size(3, bInterfaceClass_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream
                        .computeUInt32Size(4, bInterfaceSubClass_);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream
                        .computeUInt32Size(5, bInterfaceProtocol_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream
                        .computeUInt32Size(6, iInterface_);
            }
            // Each endpoint is written as its own length-delimited field 7 entry, so the cost
            // grows with the list length.
            for (int i = 0; i < endpoints_.size(); i++) {
                // Each entry costs a tag byte, a length varint and the nested message's own size.
                // An endpoint of 4 bytes therefore adds 1 + 1 + 4 = 6.
                size += CodedOutputStream
                        .computeMessageSize(7, endpoints_.get(i));
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                // Field 8 costs one tag byte, a length varint and the UTF-8 bytes of the name. For
                // example, "é" costs 1 + 1 + 2 = 4 bytes.
                size += GeneratedMessageV3.computeStringSize(8, name_);
            }
            // Unknown fields kept from parsing are counted too, so re-encoding writes them back
            // out unchanged.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * The result && chain short-circuits, so once one comparison fails, the remaining getters
         * are still called but their results no longer matter.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof libusb_interface_descriptor_msg)) {
                // Objects of another type fall through to the generic comparison instead of
                // returning false.
                return super.equals(obj);
            }
            libusb_interface_descriptor_msg other = (libusb_interface_descriptor_msg) obj;

            boolean result = true;
            // Presence must match first. A stored value is compared only when it is present, so
            // values left behind in unset fields never affect equality.
            result = result && (hasBInterfaceNumber() == other.hasBInterfaceNumber());
            if (hasBInterfaceNumber()) {
                result = result && (getBInterfaceNumber() == other.getBInterfaceNumber());
            }
            result = result && (hasBAlternateSetting() == other.hasBAlternateSetting());
            if (hasBAlternateSetting()) {
                result = result && (getBAlternateSetting() == other.getBAlternateSetting());
            }
            result = result && (hasBInterfaceClass() == other.hasBInterfaceClass());
            if (hasBInterfaceClass()) {
                result = result && (getBInterfaceClass() == other.getBInterfaceClass());
            }
            result = result && (hasBInterfaceSubClass() == other.hasBInterfaceSubClass());
            if (hasBInterfaceSubClass()) {
                result = result && (getBInterfaceSubClass() == other.getBInterfaceSubClass());
            }
            result = result && (hasBInterfaceProtocol() == other.hasBInterfaceProtocol());
            if (hasBInterfaceProtocol()) {
                result = result && (getBInterfaceProtocol() == other.getBInterfaceProtocol());
            }
            result = result && (hasIInterface() == other.hasIInterface());
            if (hasIInterface()) {
                result = result && (getIInterface() == other.getIInterface());
            }
            // List equality compares elements pairwise in order. The same endpoints in a different
            // order make the messages unequal, and since endpoints have no presence bit, only
            // contents count.
            result = result && getEndpointsList()
                    .equals(other.getEndpointsList());
            result = result && (hasName() == other.hasName());
            if (hasName()) {
                result = result && getName()
                        .equals(other.getName());
            }
            // Unknown fields take part too, so two messages with the same known fields but
            // different unknown data are not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * Mixes in exactly what equals compares (descriptor, present fields, non-empty endpoints,
         * name, unknown fields), so equal messages always produce equal hashes.
         */
        @Override
        public int hashCode() {
            // 0 means not cached. A hash that really comes out as 0 is recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // With no field set, the result is 29 * (19 * 41 + descriptor hash) + unknownFields
            // hash. int overflow wraps silently throughout.
            int hash = 41;
            // Mixing in the descriptor's hash makes two different message types with identical
            // field values unlikely to collide.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasBInterfaceNumber()) {
                // Mixing in the field number makes the same value in different fields hash
                // differently. For example, bInterfaceNumber = 3 and bAlternateSetting = 3 give
                // different hashes.
                hash = (37 * hash) + BINTERFACENUMBER_FIELD_NUMBER;
                hash = (53 * hash) + getBInterfaceNumber();
            }
            if (hasBAlternateSetting()) {
                hash = (37 * hash) + BALTERNATESETTING_FIELD_NUMBER;
                hash = (53 * hash) + getBAlternateSetting();
            }
            if (hasBInterfaceClass()) {
                hash = (37 * hash) + BINTERFACECLASS_FIELD_NUMBER;
                hash = (53 * hash) + getBInterfaceClass();
            }
            if (hasBInterfaceSubClass()) {
                hash = (37 * hash) + BINTERFACESUBCLASS_FIELD_NUMBER;
                hash = (53 * hash) + getBInterfaceSubClass();
            }
            if (hasBInterfaceProtocol()) {
                hash = (37 * hash) + BINTERFACEPROTOCOL_FIELD_NUMBER;
                hash = (53 * hash) + getBInterfaceProtocol();
            }
            if (hasIInterface()) {
                hash = (37 * hash) + IINTERFACE_FIELD_NUMBER;
                hash = (53 * hash) + getIInterface();
            }
            // An empty endpoint list adds nothing, matching equals, where an empty list and an
            // unset one are the same.
            if (getEndpointsCount() > 0) {
                hash = (37 * hash) + ENDPOINTS_FIELD_NUMBER;
                hash = (53 * hash) + getEndpointsList()
                        .hashCode();
            }
            if (hasName()) {
                hash = (37 * hash) + NAME_FIELD_NUMBER;
                hash = (53 * hash) + getName()
                        .hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            // Like memoizedSize, this cache is written once and never reset, so the message must
            // not change after the first hashCode call.
            memoizedHashCode = hash;
            return hash;
        }

        public static libusb_interface_descriptor_msg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Every parse entry point goes through the shared PARSER. Malformed input surfaces as
            // InvalidProtocolBufferException or IOException.
            return PARSER.parseFrom(data);
        }

        /**
         * The registry lets the parser recognize extension fields. Anything it cannot resolve is
         * kept in unknownFields.
         */
        public static libusb_interface_descriptor_msg parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static libusb_interface_descriptor_msg parseFrom(
                byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static libusb_interface_descriptor_msg parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads to the end of the stream and treats all of it as one message. parseWithIOException
         * passes I/O failures through as IOException instead of wrapping them.
         */
        public static libusb_interface_descriptor_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static libusb_interface_descriptor_msg parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first, then exactly that many bytes as one message. This
         * allows several messages to follow each other on one stream.
         */
        public static libusb_interface_descriptor_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            // If the stream is already at its end before the length prefix, the result is null
            // rather than an exception. Callers reading a sequence of messages use that null as
            // the stop condition.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static libusb_interface_descriptor_msg parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static libusb_interface_descriptor_msg parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static libusb_interface_descriptor_msg parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Goes through newBuilder, and DEFAULT_INSTANCE.toBuilder takes its no-merge branch, so
         * the builder always starts empty.
         */
        @Override
        public LibusbInterfaceDescriptorMsgBuilder newBuilderForType() {
            return newBuilder();
        }

        public static LibusbInterfaceDescriptorMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LibusbInterfaceDescriptorMsgBuilder newBuilder(libusb_interface_descriptor_msg prototype) {
            // Starts empty and copies every present field of prototype, including its endpoints
            // and unknown fields.
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeInterfaceDescriptor(prototype);
        }

        @Override
        public LibusbInterfaceDescriptorMsgBuilder toBuilder() {
            // The default instance has nothing to merge, so it gets a fresh builder directly.
            return this == DEFAULT_INSTANCE
                    ? new LibusbInterfaceDescriptorMsgBuilder() : new LibusbInterfaceDescriptorMsgBuilder()
                    .mergeInterfaceDescriptor(this);
        }

        /**
         * Used when this message is edited inside an enclosing builder. Passing parent to the
         * builder lets its onChanged calls mark the enclosing builder as changed.
         */
        @Override
        protected LibusbInterfaceDescriptorMsgBuilder newBuilderForType(
                BuilderParent parent) {
            return new LibusbInterfaceDescriptorMsgBuilder(parent);
        }

        public static libusb_interface_descriptor_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<libusb_interface_descriptor_msg> parser() {
            return PARSER;
        }

        @Override
        public Parser<libusb_interface_descriptor_msg> getParserForType() {
            return PARSER;
        }

        @Override
        public libusb_interface_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of libusb_interface_descriptor_msg. Endpoints are held either as a
         * plain list or as a field builder, never both at once.
         */
        public static final class LibusbInterfaceDescriptorMsgBuilder extends GeneratedMessageV3.Builder<LibusbInterfaceDescriptorMsgBuilder>
                implements LibusbInterfaceDescriptorMsgOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Binds the reflective accessor table to these two classes on first use. setField,
                // clearField and the other generic calls go through it.
                return libusbInterfaceDescriptorMsgFieldAccessorTable.ensureFieldAccessorsInitialized(libusb_interface_descriptor_msg.class, LibusbInterfaceDescriptorMsgBuilder.class);
            }

            /**
             * Presence and ownership bits for the builder. 0x01 to 0x20 mark the six integer
             * fields as set, 0x40 means endpointsList is a private mutable copy this builder may
             * change in place, and 0x80 marks name as set. These differ from the message's
             * bitField0_, where 0x40 means name.
             */
            private int builderBits;
            /**
             * These values are read into the message only through buildPartial. clear resets each
             * one to 0 together with its presence bit.
             */
            private int bInterfaceNumber;
            private int bAlternateSetting;
            private int bInterfaceClass;
            private int bInterfaceSubClass;
            private int bInterfaceProtocol;
            private int iInterface;
            /**
             * Starts as the shared immutable empty list with bit 0x40 clear. The first add
             * therefore goes through ensureEndpointsMutable and replaces it with an ArrayList.
             */
            private List<libusb_endpoint_descriptor_msg> endpointsList = Collections.emptyList();
            /**
             * Stays null unless getEndpointsFieldBuilder runs. While it is non-null, it replaces
             * endpointsList as the only holder of the endpoints.
             */
            private RepeatedFieldBuilderV3<libusb_endpoint_descriptor_msg, libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder, LibusbEndpointDescriptorMsgOrBuilder> endpointsFieldBuilder;
            /**
             * Starts as "" with bit 0x80 clear, so an untouched name is neither serialized nor
             * compared.
             */
            private Object name = "";

            private LibusbInterfaceDescriptorMsgBuilder() {
                maybeForceBuilderInitialization();
            }

            private LibusbInterfaceDescriptorMsgBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When alwaysUseFieldBuilders is true, the field builder is created up front, so
                // endpointsList is null for the whole life of this builder.
                if (libusb_interface_descriptor_msg.alwaysUseFieldBuilders) {
                    getEndpointsFieldBuilder();
                }
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder clear() {
                // The base clear discards unknown fields. The resets below then leave no field
                // present, so buildPartial right after clear yields a message with bitField0_ = 0
                // and no endpoints.
                super.clear();
                bInterfaceNumber = 0;
                builderBits = (builderBits & ~0x00000001);
                bAlternateSetting = 0;
                builderBits = (builderBits & ~0x00000002);
                bInterfaceClass = 0;
                builderBits = (builderBits & ~0x00000004);
                bInterfaceSubClass = 0;
                builderBits = (builderBits & ~0x00000008);
                bInterfaceProtocol = 0;
                builderBits = (builderBits & ~0x00000010);
                iInterface = 0;
                builderBits = (builderBits & ~0x00000020);
                // Depending on which representation is active, either the plain list is reset and
                // its ownership bit cleared, or the field builder is emptied in place.
                if (endpointsFieldBuilder == null) {
                    endpointsList = Collections.emptyList();
                    builderBits = (builderBits & ~0x00000040);
                } else {
                    endpointsFieldBuilder.clear();
                }
                // Reset to "" rather than null, which keeps the rule that name is never null.
                name = "";
                builderBits = (builderBits & ~0x00000080);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return libusbInterfaceDescriptorMsgDescriptor;
            }

            @Override
            public libusb_interface_descriptor_msg getDefaultInstanceForType() {
                return libusb_interface_descriptor_msg.getDefaultInstance();
            }

            /**
             * buildPartial runs first, so onBuilt has already fired even if the initialization
             * check then throws.
             */
            @Override
            public libusb_interface_descriptor_msg build() {
            libusb_interface_descriptor_msg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public libusb_interface_descriptor_msg buildPartial() {
            libusb_interface_descriptor_msg result = new libusb_interface_descriptor_msg(this);
                // Values are always copied, even for unset fields. Presence travels only through
                // to_bitField0_.
                int from_bitField0_ = builderBits;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) == 0x00000001) {
                    to_bitField0_ |= 0x00000001;
                }
                result.bInterfaceNumber_ = bInterfaceNumber;
                if ((from_bitField0_ & 0x00000002) == 0x00000002) {
                    to_bitField0_ |= 0x00000002;
                }
                result.bAlternateSetting_ = bAlternateSetting;
                if ((from_bitField0_ & 0x00000004) == 0x00000004) {
                    to_bitField0_ |= 0x00000004;
                }
                result.bInterfaceClass_ = bInterfaceClass;
                if ((from_bitField0_ & 0x00000008) == 0x00000008) {
                    to_bitField0_ |= 0x00000008;
                }
                result.bInterfaceSubClass_ = bInterfaceSubClass;
                if ((from_bitField0_ & 0x00000010) == 0x00000010) {
                    to_bitField0_ |= 0x00000010;
                }
                result.bInterfaceProtocol_ = bInterfaceProtocol;
                if ((from_bitField0_ & 0x00000020) == 0x00000020) {
                    to_bitField0_ |= 0x00000020;
                }
                result.iInterface_ = iInterface;
                // Exactly one of the two representations is active. The branch picks whichever one
                // holds the endpoints, so the message never sees both.
                if (endpointsFieldBuilder == null) {
                    if ((builderBits & 0x00000040) == 0x00000040) {
                        // The built message gets this same list object, so it is frozen and the
                        // mutable bit is cleared. A later add on this builder then copies the list
                        // first instead of changing the message it already returned.
                        endpointsList = Collections.unmodifiableList(endpointsList);
                        builderBits = (builderBits & ~0x00000040);
                    }
                    result.endpoints_ = endpointsList;
                } else {
                    // With a field builder, the message gets the list that builder produces from
                    // its current elements instead of the builder's own storage.
                    result.endpoints_ = endpointsFieldBuilder.build();
                }
                // builder bit 0x80 (name) maps to message bit 0x40
                if ((from_bitField0_ & 0x00000080) == 0x00000080) {
                    to_bitField0_ |= 0x00000040;
                }
                result.name_ = name;
                // Presence is assigned last, after every value, so all of the builder's bits have
                // been translated before the message receives them.
                result.bitField0_ = to_bitField0_;
                // Informs the base builder that its current state has been built. A later change
                // then notifies the parent again.
                onBuilt();
                return result;
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder clone() {
                return super.clone();
            }

            /**
             * These reflective overrides only delegate to the base class. They narrow the return
             * type to this builder so generic calls can still be chained.
             */
            @Override
            public LibusbInterfaceDescriptorMsgBuilder setField(
                    Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A foreign message type takes the base class's generic merge, which works field by
             * field through descriptors. Only this exact type takes the typed path.
             */
            @Override
            public LibusbInterfaceDescriptorMsgBuilder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof libusb_interface_descriptor_msg) {
                    return mergeInterfaceDescriptor((libusb_interface_descriptor_msg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public LibusbInterfaceDescriptorMsgBuilder mergeInterfaceDescriptor(libusb_interface_descriptor_msg other) {
                // Merging the default instance changes nothing, so it returns before onChanged.
                if (other == libusb_interface_descriptor_msg.getDefaultInstance()) return this;
                // Only fields present in other overwrite this builder. Fields unset there keep
                // their current values here.
                if (other.hasBInterfaceNumber()) {
                    setBInterfaceNumber(other.getBInterfaceNumber());
                }
                if (other.hasBAlternateSetting()) {
                    setBAlternateSetting(other.getBAlternateSetting());
                }
                if (other.hasBInterfaceClass()) {
                    setBInterfaceClass(other.getBInterfaceClass());
                }
                if (other.hasBInterfaceSubClass()) {
                    setBInterfaceSubClass(other.getBInterfaceSubClass());
                }
                if (other.hasBInterfaceProtocol()) {
                    setBInterfaceProtocol(other.getBInterfaceProtocol());
                }
                if (other.hasIInterface()) {
                    setIInterface(other.getIInterface());
                }
                // Endpoints are appended, never replaced. Merging a message with endpoints [a]
                // into a builder holding [b] leaves [b, a].
                if (endpointsFieldBuilder == null) {
                    if (!other.endpoints_.isEmpty()) {
                        if (endpointsList.isEmpty()) {
                            // Adopts the other message's list by reference instead of copying it.
                            // Clearing 0x40 makes sure a later add calls ensureEndpointsMutable
                            // and copies first, so the other message's list is never changed.
                            endpointsList = other.endpoints_;
                            builderBits = (builderBits & ~0x00000040);
                        } else {
                            // The builder already holds entries, so it must own a mutable copy
                            // before appending the other message's list.
                            ensureEndpointsMutable();
                            endpointsList.addAll(other.endpoints_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.endpoints_.isEmpty()) {
                        if (endpointsFieldBuilder.isEmpty()) {
                            // If the field builder holds nothing, it is dropped and the other list
                            // is shared as above. A field builder is recreated only when
                            // alwaysUseFieldBuilders demands one. Otherwise the plain-list path
                            // takes over from here on.
                            endpointsFieldBuilder.dispose();
                            endpointsFieldBuilder = null;
                            endpointsList = other.endpoints_;
                            builderBits = (builderBits & ~0x00000040);
                            endpointsFieldBuilder = libusb_interface_descriptor_msg.alwaysUseFieldBuilders  ? getEndpointsFieldBuilder() : null;
                        } else {
                            // With a non-empty field builder, the other message's endpoints are
                            // appended after the existing ones, in the same order as the
                            // plain-list path.
                            endpointsFieldBuilder.addAllMessages(other.endpoints_);
                        }
                    }
                }
                // The stored name object is copied as is, without conversion to a String.
                if (other.hasName()) {
                    builderBits |= 0x00000080;
                    name = other.name_;
                    onChanged();
                }
                // Unknown fields from other are merged into this builder's set. Those parsed
                // earlier are kept alongside them.
                this.mergeUnknownFields(other.unknownFields);
                // This runs even when other only has unknown fields, so the builder is marked
                // changed whenever a non-default message is merged.
                onChanged();
                return this;
            }

            /**
             * Always true for the builder, so generic code that checks the builder before building
             * never rejects it.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public LibusbInterfaceDescriptorMsgBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
            libusb_interface_descriptor_msg parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check, so only malformed bytes
                    // fail here. Merging then happens in the finally block.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure the fields read before the error are still merged by the
                    // finally block, and then the I/O error is rethrown. A caller that catches it
                    // holds a builder with partial content.
                    parsedMessage = (libusb_interface_descriptor_msg) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the stream itself
                    // failed. Otherwise it returns the InvalidProtocolBufferException itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeInterfaceDescriptor(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final LibusbInterfaceDescriptorMsgBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                // Both unknown-field overrides only delegate to the base class and narrow the
                // return type so calls can be chained.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final LibusbInterfaceDescriptorMsgBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public LibusbInterfaceDescriptorMsgBuilder setBInterfaceNumber(int value) {
                // Setting any value, 0 included, marks the field present. It is then serialized,
                // compared and hashed.
                builderBits |= 0x00000001;
                bInterfaceNumber = value;
                onChanged();
                return this;
            }

            /**
             * Same pattern with bit 0x02. Each setter's mask has to match the mask that clear and
             * buildPartial use for the same field.
             */
            public LibusbInterfaceDescriptorMsgBuilder setBAlternateSetting(int value) {
                builderBits |= 0x00000002;
                bAlternateSetting = value;
                onChanged();
                return this;
            }

            public LibusbInterfaceDescriptorMsgBuilder setBInterfaceClass(int value) {
                builderBits |= 0x00000004;
                bInterfaceClass = value;
                onChanged();
                return this;
            }

            public LibusbInterfaceDescriptorMsgBuilder setBInterfaceSubClass(int value) {
                builderBits |= 0x00000008;
                bInterfaceSubClass = value;
                onChanged();
                return this;
            }

            public LibusbInterfaceDescriptorMsgBuilder setBInterfaceProtocol(int value) {
                builderBits |= 0x00000010;
                bInterfaceProtocol = value;
                onChanged();
                return this;
            }

            /**
             * 0x20 is the last integer presence bit. In the builder, 0x40 is taken by
             * endpoint-list ownership, which is why name moves up to 0x80.
             */
            public LibusbInterfaceDescriptorMsgBuilder setIInterface(int value) {
                builderBits |= 0x00000020;
                iInterface = value;
                onChanged();
                return this;
            }

            private void ensureEndpointsMutable() {
                // Copies at most once per ownership period. Without the copy, adding to a list
                // shared with a built or merged message would change that message.
                if ((builderBits & 0x00000040) != 0x00000040) {
                    // Copies only the element references, so the endpoint messages themselves stay
                    // shared with the old list.
                    endpointsList = new ArrayList<>(endpointsList);
                    builderBits |= 0x00000040;
                }
            }

            public LibusbInterfaceDescriptorMsgBuilder addEndpoints(libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder builderForValue) {
                // In the field-builder branch there is no onChanged call here. The field builder
                // was created with getParentForChildren and reports changes through that parent.
                if (endpointsFieldBuilder == null) {
                    ensureEndpointsMutable();
                    // build() is called here, at the time of the add. Later changes to
                    // builderForValue are not read by this builder.
                    endpointsList.add(builderForValue.build());
                    onChanged();
                } else {
                    endpointsFieldBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            private RepeatedFieldBuilderV3<libusb_endpoint_descriptor_msg, libusb_endpoint_descriptor_msg.LibusbEndpointDescriptorMsgBuilder, LibusbEndpointDescriptorMsgOrBuilder> getEndpointsFieldBuilder() {
                if (endpointsFieldBuilder == null) {
                    // The second argument tells the field builder whether it may change the passed
                    // list in place or must copy it first.
                    endpointsFieldBuilder = new RepeatedFieldBuilderV3<>(endpointsList, (builderBits & 0x00000040) == 0x00000040, getParentForChildren(), isClean());
                    // From here on the field builder owns the elements and endpointsList is null.
                    // Every endpoints access must check endpointsFieldBuilder == null first, or it
                    // will hit the null list.
                    endpointsList = null;
                }
                return endpointsFieldBuilder;
            }

            public LibusbInterfaceDescriptorMsgBuilder setName(
                    String value) {
                // Null is rejected here, so name never holds null.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Even "" marks the name present. An empty name is then serialized as a tag and a
                // zero length, which is 2 bytes.
                builderBits |= 0x00000080;
                name = value;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Implemented by both the message and its builder, so code that only reads fields can accept
     * either one.
     */
    public interface LibusbInterfaceDescriptorMsgOrBuilder extends MessageOrBuilder {
    }

    /**
     * Element type of the interface message's endpoints list. Each element is encoded as a nested,
     * length-delimited entry under field 7 there.
     */
    public static final class libusb_endpoint_descriptor_msg extends GeneratedMessageV3 implements LibusbEndpointDescriptorMsgOrBuilder {
        /**
         * Wire field numbers do not follow the order of the constant names. Address is 1,
         * attributes 2, max packet size 3, interval 4, refresh 5 and sync address 6. Changing any
         * of them breaks compatibility with data already encoded.
         */
        public static final int BENDPOINTADDRESS_FIELD_NUMBER = 1;
        public static final int BINTERVAL_FIELD_NUMBER = 4;
        public static final int BMATTRIBUTES_FIELD_NUMBER = 2;
        public static final int BREFRESH_FIELD_NUMBER = 5;
        public static final int BSYNCHADDRESS_FIELD_NUMBER = 6;
        public static final int WMAXPACKETSIZE_FIELD_NUMBER = 3;
        /**
         * Fixed at 0, so the Java serialization identity of this class does not depend on a
         * computed class hash.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Created once per class load. Like the interface message's default instance, it acts as
         * the shared empty value of this type.
         */
        private static final libusb_endpoint_descriptor_msg DEFAULT_INSTANCE = new libusb_endpoint_descriptor_msg();
    }
}
