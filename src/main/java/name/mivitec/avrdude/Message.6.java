/*
 * Defines a protocol buffer message that carries the twelve numeric fields of a USB device
 * descriptor, nested in an outer holder that also declares its read interfaces and the static
 * descriptors they share. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods. These all pass through PARSER to the private streaming constructor, which fills the
 * fields and sets one presence bit per field in bitField0_. Output goes through writeTo, and
 * getSerializedSize must count exactly the bytes writeTo emits. That same presence mask drives the
 * has methods, equals and hashCode, and the cached size, hash and initialized flag are safe to
 * keep because an instance never changes after construction. Builders always start from
 * DEFAULT_INSTANCE, which has no field present.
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
 * Final holder class for the message type and the per-type descriptor objects it shares.
 */
public final class Message {
    /**
     * One descriptor serves all instances; it is returned by getDescriptor and also mixed into
     * every hashCode, so it must be the same object for the whole run.
     */
    private static final Descriptors.Descriptor libusbDeviceDescriptorMsgDescriptor;
    /**
     * Backs internalGetFieldAccessorTable, which lets generic reflection code reach the twelve
     * fields by descriptor.
     */
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
    /**
     * Declares no methods of its own, so anything typed by this interface offers only the generic
     * MessageOrBuilder reads.
     */
    public interface LibusbDeviceMsgOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Implemented by libusb_device_descriptor_msg below, but it adds no typed getters, so code
     * holding this interface must use hasX and getX on the concrete class or go through
     * reflection.
     */
    public interface LibusbDeviceDescriptorMsgOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Message mirroring a USB device descriptor: twelve optional unsigned 32-bit fields, each with
     * its own presence flag. It has no setters; values come from parsing or a builder.
     */
    public static final class libusb_device_descriptor_msg extends
            GeneratedMessageV3 implements
            LibusbDeviceDescriptorMsgOrBuilder {
        /**
         * Fixed at 0 so Java serialization uses this value instead of deriving one from the class
         * shape.
         */
        private static final long serialVersionUID = 0L;
        // Use libusb_device_descriptor_msg.newBuilder() to construct.
        private libusb_device_descriptor_msg(GeneratedMessageV3.Builder<?> builder) {
            // Nothing here assigns the twelve values or bitField0_, and every other method reads
            // those fields directly, so whatever calls this constructor is responsible for them.
            super(builder);
        }
        /**
         * All fields start at 0 with no presence bit set. This is the state of the default
         * instance and the starting point for parsing.
         */
        private libusb_device_descriptor_msg() {
            // Java already zeroes int fields, so these assignments only restate the default; they
            // matter because getX returns this 0 whenever hasX is false.
            bcdUSB_ = 0;
            bDeviceClass_ = 0;
            bDeviceSubClass_ = 0;
            bDeviceProtocol_ = 0;
            bMaxPacketSize0_ = 0;
            idVendor_ = 0;
            idProduct_ = 0;
            bcdDevice_ = 0;
            iManufacturer_ = 0;
            iProduct_ = 0;
            iSerialNumber_ = 0;
            bNumConfigurations_ = 0;
        }

        /**
         * Returns the fields kept during parsing that this type does not recognise.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // For a parsed message this is the set built in the streaming constructor's finally
            // block; on the default instance it is whatever the superclass set.
            return this.unknownFields;
        }
        /**
         * Reads fields until the input ends. A field that appears twice keeps the last value read,
         * and its presence bit stays set. Empty input yields a message with no field present.
         */
        private libusb_device_descriptor_msg(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the zeroing constructor first, so any field missing from the input keeps value
            // 0 with its presence bit clear.
            this();
            // Unknown fields are gathered in a local builder and stored on the message only once,
            // in the finally block, whether parsing ends normally or not.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag packs the field number shifted left by three with the wire type. All
                    // twelve fields are varints (wire type 0), so field 1 arrives as tag 1 << 3 =
                    // 8 and field 12 as 12 << 3 = 96.
                    int tag = input.readTag();
                    // The default branch is written first, but Java matches the explicit case
                    // labels regardless of their order. Only tags other than 0 and 8 through 96 in
                    // steps of 8 reach it. For example, field 1 sent with wire type 2 arrives as
                    // tag (1 << 3) | 2 = 10, so it is stored as an unknown field and hasBcdUSB
                    // stays false.
                    switch (tag) {
                        // A zero tag means the input is exhausted, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields so they survive
                            // re-serialization. A false return means an end-group tag, which also
                            // ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                // Stopping here leaves the rest of the stream to the caller, which
                                // is how a group's end is handed back to an enclosing parser.
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // Each field owns one presence bit, field n at bit n - 1, so field 12
                            // uses 0x800. The bit decides hasX(), writeTo and equals, so a field
                            // sent as 0 stays distinct from one never sent.
                            bitField0_ |= 0x00000001;
                            // A varint that runs past ten bytes, or is cut off by the end of
                            // input, makes readUInt32 throw, and control goes to the catch blocks
                            // below.
                            bcdUSB_ = input.readUInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            bDeviceClass_ = input.readUInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            bDeviceSubClass_ = input.readUInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            bDeviceProtocol_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            // Field 5 shows the pairing every case uses: tag 5 << 3 = 40 and
                            // presence bit 1 << 4 = 0x10. Adding a field means adding a new tag
                            // case and assigning it the next free bit.
                            bMaxPacketSize0_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            idVendor_ = input.readUInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            idProduct_ = input.readUInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            bcdDevice_ = input.readUInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            iManufacturer_ = input.readUInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            iProduct_ = input.readUInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            iSerialNumber_ = input.readUInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            // The highest bit in use is 0x800, so twelve of the int's 32 bits are
                            // taken.
                            bNumConfigurations_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-built message lets a caller get at the fields read before
                // the failure through getUnfinishedMessage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are rewrapped so callers only catch the protobuf exception,
                // with the partly read message attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so the unfinished message attached to the exception still
                // carries the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Every instance returns the same static descriptor, and hashCode mixes it in at its
            // second step.
            return libusbDeviceDescriptorMsgDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The accessor table binds its reflective accessors lazily on first use. The two
            // classes named here must be this message and its builder.
            return libusbDeviceDescriptorMsgFieldAccessorTable.ensureFieldAccessorsInitialized(
                    libusb_device_descriptor_msg.class, LibusbDeviceDescriptorMsgBuilder.class);
        }

        /**
         * Presence mask read by every hasX method and by writeTo, getSerializedSize, equals and
         * hashCode. The bits are what separate "sent as 0" from "never sent", since both leave the
         * value at 0.
         */
        private int bitField0_;
        /**
         * The field-number constants match the parser's tags by tag = number << 3, and hashCode
         * mixes them in. Changing one without the matching case label would make parse and hash
         * disagree.
         */
        public static final int BCDUSB_FIELD_NUMBER = 1;
        private int bcdUSB_;
        /**
         * Reports presence, not a nonzero value. A bcdUSB sent as 0 gives true here and 0 from
         * getBcdUSB.
         */
        public boolean hasBcdUSB() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * readUInt32 yields a Java int, so wire values above 2147483647 come back negative;
         * 0xFFFFFFFF reads as -1. Use Integer.toUnsignedLong where the full unsigned range
         * matters.
         */
        public int getBcdUSB() {
            return bcdUSB_;
        }

        public static final int BDEVICECLASS_FIELD_NUMBER = 2;
        private int bDeviceClass_;
        public boolean hasBDeviceClass() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns 0 when the field is absent, so check hasBDeviceClass first if absent and zero
         * must be told apart.
         */
        public int getBDeviceClass() {
            return bDeviceClass_;
        }

        public static final int BDEVICESUBCLASS_FIELD_NUMBER = 3;
        private int bDeviceSubClass_;
        public boolean hasBDeviceSubClass() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getBDeviceSubClass() {
            return bDeviceSubClass_;
        }

        public static final int BDEVICEPROTOCOL_FIELD_NUMBER = 4;
        private int bDeviceProtocol_;
        public boolean hasBDeviceProtocol() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getBDeviceProtocol() {
            return bDeviceProtocol_;
        }

        public static final int BMAXPACKETSIZE0_FIELD_NUMBER = 5;
        private int bMaxPacketSize0_;
        public boolean hasBMaxPacketSize0() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getBMaxPacketSize0() {
            // Stays 0 when field 5 was never read; a value sent as 0 also reads back as 0, and
            // only hasBMaxPacketSize0 tells the two cases apart.
            return bMaxPacketSize0_;
        }

        public static final int IDVENDOR_FIELD_NUMBER = 6;
        private int idVendor_;
        public boolean hasIdVendor() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getIdVendor() {
            // Holds the full 32-bit value as read; nothing here narrows it to 16 bits, so a wire
            // value of 70000 comes back as 70000.
            return idVendor_;
        }

        public static final int IDPRODUCT_FIELD_NUMBER = 7;
        private int idProduct_;
        public boolean hasIdProduct() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getIdProduct() {
            return idProduct_;
        }

        public static final int BCDDEVICE_FIELD_NUMBER = 8;
        private int bcdDevice_;
        public boolean hasBcdDevice() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getBcdDevice() {
            return bcdDevice_;
        }

        public static final int IMANUFACTURER_FIELD_NUMBER = 9;
        private int iManufacturer_;
        public boolean hasIManufacturer() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getIManufacturer() {
            return iManufacturer_;
        }

        public static final int IPRODUCT_FIELD_NUMBER = 10;
        private int iProduct_;
        public boolean hasIProduct() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getIProduct() {
            return iProduct_;
        }

        public static final int ISERIALNUMBER_FIELD_NUMBER = 11;
        private int iSerialNumber_;
        public boolean hasISerialNumber() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public int getISerialNumber() {
            return iSerialNumber_;
        }

        public static final int BNUMCONFIGURATIONS_FIELD_NUMBER = 12;
        private int bNumConfigurations_;
        public boolean hasBNumConfigurations() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getBNumConfigurations() {
            return bNumConfigurations_;
        }

        /**
         * Cached per instance; -1 forces the first isInitialized call to run the check.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            // The cached byte is -1 when not yet checked, 1 for true and 0 for false. With no
            // required fields the check always ends true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // After this store every later call returns at the first test. Nothing in this class
            // stores 0, so the second test is never true here.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only fields whose presence bit is set are written, in ascending field-number order,
            // with unknown fields last. getSerializedSize must add up exactly these same pieces.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeUInt32 treats the int as unsigned, so a negative value such as -1 takes a
                // 5-byte varint plus its 1-byte tag, 6 bytes in all.
                output.writeUInt32(1, bcdUSB_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, bDeviceClass_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, bDeviceSubClass_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, bDeviceProtocol_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeUInt32(5, bMaxPacketSize0_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeUInt32(6, idVendor_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeUInt32(7, idProduct_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeUInt32(8, bcdDevice_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(9, iManufacturer_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeUInt32(10, iProduct_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeUInt32(11, iSerialNumber_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeUInt32(12, bNumConfigurations_);
            }
            // Unknown fields are written after all known ones. A message whose unknown field sat
            // between known fields in the input therefore re-serializes with the same contents but
            // a different byte order.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize holds -1 until the first computation. Caching is sound because nothing
            // in this class changes a field after construction.
            int size = memoizedSize;
            // A cached size is returned as is; if a field could change after this point, writeTo
            // would emit bytes that no longer match this count.
            if (size != -1) return size;

            // Each present field costs its tag byte plus its varint length. For example, a bcdUSB
            // of 0x0200 (512) needs 1 tag byte and 2 varint bytes, 3 in all.
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Field numbers 1 to 12 are all below 16, so each tag fits in one byte. Each
                // present field therefore costs 2 to 6 bytes, for at most 72 bytes before unknown
                // fields.
                size += CodedOutputStream
                        .computeUInt32Size(1, bcdUSB_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, bDeviceClass_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeUInt32Size(3, bDeviceSubClass_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeUInt32Size(4, bDeviceProtocol_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeUInt32Size(5, bMaxPacketSize0_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeUInt32Size(6, idVendor_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeUInt32Size(7, idProduct_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeUInt32Size(8, bcdDevice_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeUInt32Size(9, iManufacturer_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeUInt32Size(10, iProduct_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeUInt32Size(11, iSerialNumber_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeUInt32Size(12, bNumConfigurations_);
            }
            // Unknown fields are counted here because writeTo emits them too; leaving them out
            // would undercount any message that kept some.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The identity shortcut skips all twelve comparisons when a message is compared with
            // itself.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof libusb_device_descriptor_msg)) {
                // Objects of another type fall back to the superclass comparison rather than
                // returning false outright.
                return super.equals(obj);
            }
            // This cast cannot fail, because the instanceof test above already returned for every
            // other type.
            libusb_device_descriptor_msg other = (libusb_device_descriptor_msg) obj;

            // Each step is chained with &&, so once one comparison fails the remaining getter
            // comparisons are skipped and the result stays false.
            boolean result = true;
            // Presence is compared before value, so an unset field and one set to 0 are unequal
            // even though both getters return 0.
            result = result && (hasBcdUSB() == other.hasBcdUSB());
            if (hasBcdUSB()) {
                result = result && (getBcdUSB()
                        == other.getBcdUSB());
            }
            result = result && (hasBDeviceClass() == other.hasBDeviceClass());
            if (hasBDeviceClass()) {
                result = result && (getBDeviceClass()
                        == other.getBDeviceClass());
            }
            result = result && (hasBDeviceSubClass() == other.hasBDeviceSubClass());
            if (hasBDeviceSubClass()) {
                result = result && (getBDeviceSubClass()
                        == other.getBDeviceSubClass());
            }
            result = result && (hasBDeviceProtocol() == other.hasBDeviceProtocol());
            if (hasBDeviceProtocol()) {
                result = result && (getBDeviceProtocol()
                        == other.getBDeviceProtocol());
            }
            result = result && (hasBMaxPacketSize0() == other.hasBMaxPacketSize0());
            if (hasBMaxPacketSize0()) {
                result = result && (getBMaxPacketSize0()
                        == other.getBMaxPacketSize0());
            }
            result = result && (hasIdVendor() == other.hasIdVendor());
            if (hasIdVendor()) {
                result = result && (getIdVendor()
                        == other.getIdVendor());
            }
            result = result && (hasIdProduct() == other.hasIdProduct());
            if (hasIdProduct()) {
                result = result && (getIdProduct()
                        == other.getIdProduct());
            }
            result = result && (hasBcdDevice() == other.hasBcdDevice());
            if (hasBcdDevice()) {
                result = result && (getBcdDevice()
                        == other.getBcdDevice());
            }
            result = result && (hasIManufacturer() == other.hasIManufacturer());
            if (hasIManufacturer()) {
                result = result && (getIManufacturer()
                        == other.getIManufacturer());
            }
            result = result && (hasIProduct() == other.hasIProduct());
            if (hasIProduct()) {
                result = result && (getIProduct()
                        == other.getIProduct());
            }
            result = result && (hasISerialNumber() == other.hasISerialNumber());
            if (hasISerialNumber()) {
                result = result && (getISerialNumber()
                        == other.getISerialNumber());
            }
            result = result && (hasBNumConfigurations() == other.hasBNumConfigurations());
            if (hasBNumConfigurations()) {
                result = result && (getBNumConfigurations()
                        == other.getBNumConfigurations());
            }
            // Messages that differ only in unknown fields are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            // Presence, values and unknown fields must all match for true.
            return result;
        }

        @Override
        public int hashCode() {
            // Zero stands for a hash not yet computed, so a hash that really comes out 0 is
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seed 41 is first multiplied by 19 and added to the descriptor's hash, so two message
            // types with identical field values still hash apart.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasBcdUSB()) {
                // Mixing in the field number keeps equal values in different fields from hashing
                // alike. Only present fields take part, which matches equals.
                hash = (37 * hash) + BCDUSB_FIELD_NUMBER;
                // Values enter as signed ints and the products may overflow. Java wraps them
                // silently, which is harmless for a hash; for example, -1 just adds -1 after the
                // multiply.
                hash = (53 * hash) + getBcdUSB();
            }
            if (hasBDeviceClass()) {
                hash = (37 * hash) + BDEVICECLASS_FIELD_NUMBER;
                hash = (53 * hash) + getBDeviceClass();
            }
            if (hasBDeviceSubClass()) {
                hash = (37 * hash) + BDEVICESUBCLASS_FIELD_NUMBER;
                hash = (53 * hash) + getBDeviceSubClass();
            }
            if (hasBDeviceProtocol()) {
                hash = (37 * hash) + BDEVICEPROTOCOL_FIELD_NUMBER;
                hash = (53 * hash) + getBDeviceProtocol();
            }
            if (hasBMaxPacketSize0()) {
                hash = (37 * hash) + BMAXPACKETSIZE0_FIELD_NUMBER;
                hash = (53 * hash) + getBMaxPacketSize0();
            }
            if (hasIdVendor()) {
                hash = (37 * hash) + IDVENDOR_FIELD_NUMBER;
                hash = (53 * hash) + getIdVendor();
            }
            if (hasIdProduct()) {
                hash = (37 * hash) + IDPRODUCT_FIELD_NUMBER;
                hash = (53 * hash) + getIdProduct();
            }
            if (hasBcdDevice()) {
                hash = (37 * hash) + BCDDEVICE_FIELD_NUMBER;
                hash = (53 * hash) + getBcdDevice();
            }
            if (hasIManufacturer()) {
                hash = (37 * hash) + IMANUFACTURER_FIELD_NUMBER;
                hash = (53 * hash) + getIManufacturer();
            }
            if (hasIProduct()) {
                hash = (37 * hash) + IPRODUCT_FIELD_NUMBER;
                hash = (53 * hash) + getIProduct();
            }
            if (hasISerialNumber()) {
                hash = (37 * hash) + ISERIALNUMBER_FIELD_NUMBER;
                hash = (53 * hash) + getISerialNumber();
            }
            if (hasBNumConfigurations()) {
                hash = (37 * hash) + BNUMCONFIGURATIONS_FIELD_NUMBER;
                hash = (53 * hash) + getBNumConfigurations();
            }
            // Unknown fields feed the hash, consistent with their part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored only after every field has been mixed in; the next call returns it from the
            // first test.
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All the parseFrom and parseDelimitedFrom overloads reach the streaming constructor
         * through PARSER, so they keep its rules for duplicates, unknown tags and end of input.
         */
        public static libusb_device_descriptor_msg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Malformed bytes raise InvalidProtocolBufferException.
            return PARSER.parseFrom(data);
        }
        public static libusb_device_descriptor_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The whole array is taken as one message. Trailing bytes that form valid fields are read
         * as more fields, not ignored.
         */
        public static libusb_device_descriptor_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static libusb_device_descriptor_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static libusb_device_descriptor_msg parseFrom(InputStream input)
                throws IOException {
            // Unlike the byte-array forms, stream read errors surface as IOException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        /**
         * The registry is handed through to parseUnknownField in the constructor; no field of this
         * message uses it directly.
         */
        public static libusb_device_descriptor_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, so several messages can share
         * one stream.
         */
        public static libusb_device_descriptor_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            // The protobuf library returns null from the delimited read when the stream is already
            // at its end before the length prefix, so a loop over several messages can stop on
            // null.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static libusb_device_descriptor_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads until the stream yields tag 0, so a caller sharing one CodedInputStream among
         * several messages must set a limit first, or this message will take in everything after
         * it.
         */
        public static libusb_device_descriptor_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static libusb_device_descriptor_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Gives reflection code a fresh builder of this same type.
         */
        @Override
        public LibusbDeviceDescriptorMsgBuilder newBuilderForType() { return newBuilder(); }
        /**
         * Always takes the branch of toBuilder that skips merging, since it is called on
         * DEFAULT_INSTANCE itself.
         */
        public static LibusbDeviceDescriptorMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * A null prototype is not checked here; what happens then depends on the builder's
         * mergeFrom.
         */
        public static LibusbDeviceDescriptorMsgBuilder newBuilder(libusb_device_descriptor_msg prototype) {
            // Starts from an empty builder, then copies only the fields present in the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public LibusbDeviceDescriptorMsgBuilder toBuilder() {
            // The default instance has no present fields, so a fresh builder already matches it
            // and needs no merge.
            return this == DEFAULT_INSTANCE
                    ? new LibusbDeviceDescriptorMsgBuilder() : new LibusbDeviceDescriptorMsgBuilder().mergeFrom(this);
        }

        /**
         * Lets the builder be nested inside a parent message's builder, which the protobuf library
         * uses to tell the parent when this part changes.
         */
        @Override
        protected LibusbDeviceDescriptorMsgBuilder newBuilderForType(
                BuilderParent parent) {
            return new LibusbDeviceDescriptorMsgBuilder(parent);
        }
        /**
         * Created in the static block just below, before PARSER's initializer runs, so both are
         * ready by the time any parse method can be called.
         */
        private static final libusb_device_descriptor_msg DEFAULT_INSTANCE;
        static {
            // Every hasX() on the default instance returns false, since its constructor sets no
            // presence bit.
            DEFAULT_INSTANCE = new libusb_device_descriptor_msg();
        }

        /**
         * Every call returns the same object, and toBuilder relies on that identity when it
         * compares against DEFAULT_INSTANCE with ==.
         */
        public static libusb_device_descriptor_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Prefer parser(), which returns this same instance.
         */
        @Deprecated
        public static final Parser<libusb_device_descriptor_msg>
                PARSER = new AbstractParser<libusb_device_descriptor_msg>() {
            @Override
            public libusb_device_descriptor_msg parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Parses without the initialization check, which the parseFrom wrappers apply.
                // With no required fields, that check never rejects a message.
                return new libusb_device_descriptor_msg(input, extensionRegistry);
            }
        };

        /**
         * Code that needs a parser for this type should call this method rather than reading the
         * deprecated PARSER field directly.
         */
        public static Parser<libusb_device_descriptor_msg> parser() {
            return PARSER;
        }

        /**
         * Instance form of parser(), used by generic code that holds only a Message reference.
         */
        @Override
        public Parser<libusb_device_descriptor_msg> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the shared empty instance, not a copy, matching getDefaultInstance.
         */
        @Override
        public libusb_device_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Adds no methods beyond the generic MessageOrBuilder reads; no class in this holder
     * implements it.
     */
    public interface LibusbConfigDescriptorMsgOrBuilder extends
            MessageOrBuilder {
    }
}
