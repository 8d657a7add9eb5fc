package name.mivitec.avrdude;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Message {

    public interface AvrdudeDescriptorMsgOrBuilder extends MessageOrBuilder {}

    public interface LibusbConfigDescriptorMsgOrBuilder extends MessageOrBuilder {}

    public interface LibusbInterfaceDescriptorMsgOrBuilder extends MessageOrBuilder {}

    public interface LibusbEndpointDescriptorMsgOrBuilder extends MessageOrBuilder {}

    public interface LibusbDeviceDescriptorMsgOrBuilder extends MessageOrBuilder {}

    public interface LibusbDeviceMsgOrBuilder extends MessageOrBuilder {}

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor libusbDeviceMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbDeviceDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbDeviceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbEndpointDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbEndpointDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbInterfaceDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;
    private static final Descriptors.Descriptor avrdudeDescriptorMsgDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable avrdudeDescriptorMsgFieldAccessorTable;

    static {
        // Serialized message.proto file descriptor
        String[] descriptorData = {"\n\rmessage.proto\"\u00b6\u0001\n\u0011libusb_device_msg\u0012\u0012\n\nbus_number\u0018\u0001 \u0001(\r\u0012\u0016\n\u000edevice_address\u0018\u0002 \u0001(\r\u0012\u001c\n\u0005speed\u0018\u0003 \u0001(\u000e2\r.libusb_speed\u0012\u0019\n\u0011manufacturer_name\u0018\u0004 \u0001(\t\u0012\u0014\n\fproduct_name\u0018\u0005 \u0001(\t\u0012\u0015\n\rserial_number\u0018\u0006 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0007 \u0001(\t\"\u00a3\u0002\n\u001clibusb_device_descriptor_msg\u0012\u000e\n\u0006bcdUSB\u0018\u0001 \u0001(\r\u0012\u0014\n\fbDeviceClass\u0018\u0002 \u0001(\r\u0012\u0017\n\u000fbDeviceSubClass\u0018\u0003 \u0001(\r\u0012\u0017\n\u000fbDeviceProtocol\u0018\u0004 \u0001(\r\u0012\u0017\n\u000fbMaxPacketSize0\u0018\u0005 \u0001(\r\u0012\u0010\n\bidVendor\u0018\u0006 \u0001(\r\u0012\u0011\n\tidProduct\u0018\u0007 \u0001(\r\u0012\u0011\n\tbcdDevice\u0018\b \u0001",
                "(\r\u0012\u0015\n\riManufacturer\u0018\t \u0001(\r\u0012\u0010\n\biProduct\u0018\n \u0001(\r\u0012\u0015\n\riSerialNumber\u0018\u000b \u0001(\r\u0012\u001a\n\u0012bNumConfigurations\u0018\f \u0001(\r\"\u00a4\u0001\n\u001elibusb_endpoint_descriptor_msg\u0012\u0018\n\u0010bEndpointAddress\u0018\u0001 \u0001(\r\u0012\u0014\n\fbmAttributes\u0018\u0002 \u0001(\r\u0012\u0016\n\u000ewMaxPacketSize\u0018\u0003 \u0001(\r\u0012\u0011\n\tbInterval\u0018\u0004 \u0001(\r\u0012\u0010\n\bbRefresh\u0018\u0005 \u0001(\r\u0012\u0015\n\rbSynchAddress\u0018\u0006 \u0001(\r\"\u00fd\u0001\n\u001flibusb_interface_descriptor_msg\u0012\u0018\n\u0010bInterfaceNumber\u0018\u0001 \u0001(\r\u0012\u0019\n\u0011bAlternateSetting\u0018\u0002 \u0001(\r\u0012\u0017\n\u000fbInterfaceClass\u0018\u0003 \u0001(\r\u0012\u001a\n\u0012bInterfaceSubClass\u0018\u0004 ",
                "\u0001(\r\u0012\u001a\n\u0012bInterfaceProtocol\u0018\u0005 \u0001(\r\u0012\u0012\n\niInterface\u0018\u0006 \u0001(\r\u00122\n\tendpoints\u0018\u0007 \u0003(\u000b2\u001f.libusb_endpoint_descriptor_msg\u0012\f\n\u0004name\u0018\b \u0001(\t\"\u00b1\u0001\n\u001clibusb_config_descriptor_msg\u0012\u001b\n\u0013bConfigurationValue\u0018\u0001 \u0001(\r\u0012\u0016\n\u000eiConfiguration\u0018\u0002 \u0001(\r\u0012\u0014\n\fbmAttributes\u0018\u0003 \u0001(\r\u0012\u0010\n\bMaxPower\u0018\u0004 \u0001(\r\u00124\n\ninterfaces\u0018\u0005 \u0003(\u000b2 .libusb_interface_descriptor_msg\"\u00b1\u0001\n\u0016avrdude_descriptor_msg\u0012\"\n\u0006device\u0018\u0001 \u0001(\u000b2\u0012.libusb_device_msg\u00128\n\u0011device_descriptor\u0018\u0002 \u0001(\u000b2\u001d.libusb_dev",
                "ice_descriptor_msg\u00129\n\u0012config_descriptors\u0018\u0003 \u0003(\u000b2\u001d.libusb_config_descriptor_msg*6\n\flibusb_speed\u0012\u0007\n\u0003LOW\u0010\u0001\u0012\b\n\u0004FULL\u0010\u0002\u0012\b\n\u0004HIGH\u0010\u0003\u0012\t\n\u0005SUPER\u0010\u0004B\u001b\n\u0019name.antonsmirnov.avrdude"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                Message.descriptor = fileDescriptor;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        libusbDeviceMsgDescriptor = getDescriptor().getMessageTypes().get(0);
        libusbDeviceMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(libusbDeviceMsgDescriptor,
                new String[]{"BusNumber", "DeviceAddress", "Speed", "ManufacturerName", "ProductName", "SerialNumber",
                "Version"});
        libusbDeviceDescriptorMsgDescriptor = getDescriptor().getMessageTypes().get(1);
        libusbDeviceDescriptorMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(libusbDeviceDescriptorMsgDescriptor,
                new String[]{"BcdUSB", "BDeviceClass", "BDeviceSubClass", "BDeviceProtocol", "BMaxPacketSize0",
                "IdVendor", "IdProduct", "BcdDevice", "IManufacturer", "IProduct", "ISerialNumber",
                "BNumConfigurations"});
        libusbEndpointDescriptorMsgDescriptor = getDescriptor().getMessageTypes().get(2);
        libusbEndpointDescriptorMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(libusbEndpointDescriptorMsgDescriptor,
                new String[]{"BEndpointAddress", "BmAttributes", "WMaxPacketSize", "BInterval", "BRefresh",
                "BSynchAddress"});
        libusbInterfaceDescriptorMsgDescriptor = getDescriptor().getMessageTypes().get(3);
        libusbInterfaceDescriptorMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(libusbInterfaceDescriptorMsgDescriptor,
                new String[]{"BInterfaceNumber", "BAlternateSetting", "BInterfaceClass", "BInterfaceSubClass",
                "BInterfaceProtocol", "IInterface", "Endpoints", "Name"});
        libusbConfigDescriptorMsgDescriptor = getDescriptor().getMessageTypes().get(4);
        libusbConfigDescriptorMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(libusbConfigDescriptorMsgDescriptor,
                new String[]{"BConfigurationValue", "IConfiguration", "BmAttributes", "MaxPower", "Interfaces"});
        avrdudeDescriptorMsgDescriptor = getDescriptor().getMessageTypes().get(5);
        avrdudeDescriptorMsgFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(avrdudeDescriptorMsgDescriptor,
                new String[]{"Device", "DeviceDescriptor", "ConfigDescriptors"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class avrdude_descriptor_msg extends GeneratedMessageV3 implements AvrdudeDescriptorMsgOrBuilder {
        public static final int CONFIG_DESCRIPTORS_FIELD_NUMBER = 3;
        public static final int DEVICE_DESCRIPTOR_FIELD_NUMBER = 2;
        public static final int DEVICE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final avrdude_descriptor_msg DEFAULT_INSTANCE = new avrdude_descriptor_msg();
        @Deprecated
        public static final Parser<avrdude_descriptor_msg> PARSER = new AbstractParser<avrdude_descriptor_msg>() {
            @Override
            public avrdude_descriptor_msg parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new avrdude_descriptor_msg(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<libusb_config_descriptor_msg> configDescriptors_;
        private libusb_device_msg device_;
        private int bitField0_;
        private libusb_device_descriptor_msg deviceDescriptor_;

        private avrdude_descriptor_msg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private avrdude_descriptor_msg() {
            configDescriptors_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private avrdude_descriptor_msg(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            libusb_device_msg.LibusbDeviceMsgBuilder subBuilder = null;
                            if ((bitField0_ & 1) == 1) {
                                subBuilder = device_.toBuilder();
                            }
                            device_ = input.readMessage(libusb_device_msg.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(device_);
                                device_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 18: {
                            libusb_device_descriptor_msg.LibusbDeviceDescriptorMsgBuilder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = deviceDescriptor_.toBuilder();
                            }
                            deviceDescriptor_ = input.readMessage(libusb_device_descriptor_msg.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(deviceDescriptor_);
                                deviceDescriptor_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            break;
                        }
                        case 26: {
                            if ((mutable_bitField0_ & 4) != 4) {
                                configDescriptors_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }
                            configDescriptors_.add(
                                    input.readMessage(libusb_config_descriptor_msg.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) == 4) {
                    configDescriptors_ = Collections.unmodifiableList(configDescriptors_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Message.avrdudeDescriptorMsgDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Message.avrdudeDescriptorMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            avrdude_descriptor_msg.class, AvrdudeDescriptorMsgBuilder.class);
        }

        public boolean hasDevice() {
            return (bitField0_ & 1) == 1;
        }

        public libusb_device_msg getDevice() {
            return device_ == null ? libusb_device_msg.getDefaultInstance() : device_;
        }

        public LibusbDeviceMsgOrBuilder getDeviceOrBuilder() {
            return device_ == null ? libusb_device_msg.getDefaultInstance() : device_;
        }

        public boolean hasDeviceDescriptor() {
            return (bitField0_ & 2) == 2;
        }

        public libusb_device_descriptor_msg getDeviceDescriptor() {
            return deviceDescriptor_ == null ? libusb_device_descriptor_msg.getDefaultInstance() : deviceDescriptor_;
        }

        public LibusbDeviceDescriptorMsgOrBuilder getDeviceDescriptorOrBuilder() {
            return deviceDescriptor_ == null ? libusb_device_descriptor_msg.getDefaultInstance() : deviceDescriptor_;
        }

        public List<libusb_config_descriptor_msg> getConfigDescriptorsList() {
            return configDescriptors_;
        }

        public List<? extends LibusbConfigDescriptorMsgOrBuilder> getConfigDescriptorsOrBuilderList() {
            return configDescriptors_;
        }

        public int getConfigDescriptorsCount() {
            return configDescriptors_.size();
        }

        public libusb_config_descriptor_msg getConfigDescriptors(int index) {
            return configDescriptors_.get(index);
        }

        public LibusbConfigDescriptorMsgOrBuilder getConfigDescriptorsOrBuilder(int index) {
            return configDescriptors_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((bitField0_ & 1) == 1) {
                output.writeMessage(1, getDevice());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeMessage(2, getDeviceDescriptor());
            }
            for (int i = 0; i < configDescriptors_.size(); i++) {
                output.writeMessage(3, configDescriptors_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream
                        .computeMessageSize(1, getDevice());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream
                        .computeMessageSize(2, getDeviceDescriptor());
            }
            for (int i = 0; i < configDescriptors_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, configDescriptors_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof avrdude_descriptor_msg)) {
                return super.equals(obj);
            }
            avrdude_descriptor_msg other = (avrdude_descriptor_msg) obj;

            boolean result = true;
            result = result && (hasDevice() == other.hasDevice());
            if (hasDevice()) {
                result = result && getDevice()
                        .equals(other.getDevice());
            }
            result = result && (hasDeviceDescriptor() == other.hasDeviceDescriptor());
            if (hasDeviceDescriptor()) {
                result = result && getDeviceDescriptor()
                        .equals(other.getDeviceDescriptor());
            }
            result = result && getConfigDescriptorsList()
                    .equals(other.getConfigDescriptorsList());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasDevice()) {
                hash = (37 * hash) + DEVICE_FIELD_NUMBER;
                hash = (53 * hash) + getDevice().hashCode();
            }
            if (hasDeviceDescriptor()) {
                hash = (37 * hash) + DEVICE_DESCRIPTOR_FIELD_NUMBER;
                hash = (53 * hash) + getDeviceDescriptor().hashCode();
            }
            if (getConfigDescriptorsCount() > 0) {
                hash = (37 * hash) + CONFIG_DESCRIPTORS_FIELD_NUMBER;
                hash = (53 * hash) + getConfigDescriptorsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static avrdude_descriptor_msg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static avrdude_descriptor_msg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static avrdude_descriptor_msg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static avrdude_descriptor_msg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static avrdude_descriptor_msg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static avrdude_descriptor_msg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static avrdude_descriptor_msg parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static avrdude_descriptor_msg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static avrdude_descriptor_msg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static avrdude_descriptor_msg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public AvrdudeDescriptorMsgBuilder newBuilderForType() {
            return newBuilder();
        }

        public static AvrdudeDescriptorMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AvrdudeDescriptorMsgBuilder newBuilder(avrdude_descriptor_msg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public AvrdudeDescriptorMsgBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new AvrdudeDescriptorMsgBuilder() : new AvrdudeDescriptorMsgBuilder().mergeFrom(this);
        }

        @Override
        protected AvrdudeDescriptorMsgBuilder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new AvrdudeDescriptorMsgBuilder(parent);
        }

        public static avrdude_descriptor_msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<avrdude_descriptor_msg> parser() {
            return PARSER;
        }

        @Override
        public Parser<avrdude_descriptor_msg> getParserForType() {
            return PARSER;
        }

        @Override
        public avrdude_descriptor_msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
