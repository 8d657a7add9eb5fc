/*
 * Defines protobuf messages that describe a USB device: avrdude_descriptor_msg nests a device
 * message, a device descriptor and a list of libusb_config_descriptor_msg entries, and each of
 * those entries carries four unsigned numbers and a list of interface descriptors.
 * AvrdudeDescriptorMsgBuilder collects values either in plain fields or in nested field builders,
 * and buildPartial hands them to an immutable message. libusb_config_descriptor_msg is read tag by
 * tag from a CodedInputStream, and writeTo, getSerializedSize, equals and hashCode all key on the
 * same presence bits. The static descriptors and accessor tables are shared by every instance and
 * builder of a type.
 */
package name.mivitec.avrdude;

import com.google.protobuf.GeneratedMessageV3;

public final class Message {
    /**
     * Each message type has one Descriptor, returned by getDescriptor and getDescriptorForType,
     * and one FieldAccessorTable that reflective access such as setField, clearField and a merge
     * from a foreign message goes through. Being static, they are shared by all instances and
     * builders of that type.
     */
    private static final com.google.protobuf.Descriptors.Descriptor libusbDeviceMsgDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable libusbDeviceMsgFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor libusbDeviceDescriptorMsgDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable libusbDeviceDescriptorMsgFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor libusbEndpointDescriptorMsgDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable libusbEndpointDescriptorMsgFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor libusbInterfaceDescriptorMsgDescriptor;

    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable libusbInterfaceDescriptorMsgFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor libusbConfigDescriptorMsgDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable libusbConfigDescriptorMsgFieldAccessorTable;
    private static final com.google.protobuf.Descriptors.Descriptor avrdudeDescriptorMsgDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable avrdudeDescriptorMsgFieldAccessorTable;

    /**
     * These OrBuilder interfaces add no methods, so a value typed as one of them exposes only the
     * generic MessageOrBuilder view: reflective field access, the descriptor and the default
     * instance.
     */
    public  interface LibusbConfigDescriptorMsgOrBuilder extends com.google.protobuf.MessageOrBuilder {
    }

    public interface LibusbInterfaceDescriptorMsgOrBuilder
            extends com.google.protobuf.MessageOrBuilder {
    }

    public  interface LibusbEndpointDescriptorMsgOrBuilder
            extends com.google.protobuf.MessageOrBuilder {
    }

    public interface LibusbDeviceDescriptorMsgOrBuilder
            extends com.google.protobuf.MessageOrBuilder {
    }

    public interface LibusbDeviceMsgOrBuilder
            extends com.google.protobuf.MessageOrBuilder {
    }

    /**
     * Immutable top-level message. In the code here its fields are assigned by
     * AvrdudeDescriptorMsgBuilder.buildPartial, which copies two presence bits into bitField0_ and
     * hands over the builder's list of configuration descriptors.
     */
    public static final class avrdude_descriptor_msg extends
            com.google.protobuf.GeneratedMessageV3 implements
            AvrdudeDescriptorMsgOrBuilder {
        /**
         * Set by buildPartial either to an unmodifiable wrapper or to a list that the builder no
         * longer marks as its own, so the builder copies it before any further change.
         */
        private java.util.List<libusb_config_descriptor_msg> configDescriptors_;

        /**
         * Holds only presence bits 0x1 for device and 0x2 for deviceDescriptor. buildPartial never
         * copies 0x4 here.
         */
        private int bitField0_;
        /**
         * Can be null when the builder never set the field, because buildPartial copies the
         * builder's plain field as is.
         */
        private libusb_device_msg device_;
        private libusb_device_descriptor_msg deviceDescriptor_;

        // Throws any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Mutable counterpart of avrdude_descriptor_msg. Each of the three fields lives in exactly
         * one place: its plain field, or, once the matching get...FieldBuilder has run, its nested
         * field builder, after which the plain field is null and every accessor reads the builder
         * instead.
         */
        public static final class AvrdudeDescriptorMsgBuilder
                extends com.google.protobuf.GeneratedMessageV3.Builder<AvrdudeDescriptorMsgBuilder> implements
                AvrdudeDescriptorMsgOrBuilder {
            /**
             * Bits: 0x1 device set, 0x2 deviceDescriptor set, 0x4 configDescriptors_ is a private
             * mutable list.
             */
            private int bitField0_;
            /**
             * Created lazily by getDeviceFieldBuilder. While it is null, device_ holds the value.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                libusb_device_msg, libusb_device_msg.LibusbDeviceMsgBuilder, LibusbDeviceMsgOrBuilder> deviceBuilder_;
            /**
             * Null means unset, and getDevice then returns the default instance.
             */
            private libusb_device_msg device_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                libusb_device_descriptor_msg, libusb_device_descriptor_msg.LibusbDeviceDescriptorMsgBuilder, LibusbDeviceDescriptorMsgOrBuilder> deviceDescriptorBuilder_;
            private libusb_device_descriptor_msg deviceDescriptor_ = null;

            /**
             * Null until getConfigDescriptorsFieldBuilder runs. From then on all entries live here
             * and configDescriptors_ is null.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    libusb_config_descriptor_msg, libusb_config_descriptor_msg.LibusbConfigDescriptorMsgBuilder, LibusbConfigDescriptorMsgOrBuilder> configDescriptorsBuilder_;
            /**
             * Starts as the shared immutable empty list with bit 0x4 clear, so the first add
             * copies it into a fresh ArrayList instead of writing to it.
             */
            private java.util.List<libusb_config_descriptor_msg> configDescriptors_ =
                    java.util.Collections.emptyList();


            /**
             * Ties reflective access to this builder type. The super.setField, clearField and
             * related calls below work through this table.
             */
            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return avrdudeDescriptorMsgFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                avrdude_descriptor_msg.class, AvrdudeDescriptorMsgBuilder.class);
            }

            /**
             * The parent-taking constructor links this builder under an enclosing builder, so
             * edits made here can be reported to that parent.
             */
            private AvrdudeDescriptorMsgBuilder() {
                maybeForceBuilderInitialization();
            }

            private AvrdudeDescriptorMsgBuilder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * With alwaysUseFieldBuilders on, all nested builders are created up front instead of
             * on first use.
             */
            private void maybeForceBuilderInitialization() {
                if (alwaysUseFieldBuilders) {
                    getDeviceFieldBuilder();
                    getDeviceDescriptorFieldBuilder();
                    getConfigDescriptorsFieldBuilder();
                }
            }
            @Override
            public AvrdudeDescriptorMsgBuilder clear() {
                // Unknown fields and base-class state are reset first, then the three fields
                // below.
                super.clear();
                // Each field is reset through whichever holder currently owns it: the plain field,
                // or its nested builder.
                if (deviceBuilder_ == null) {
                    device_ = null;
                } else {
                    deviceBuilder_.clear();
                }
                // Presence is dropped whichever path held the value, so a later buildPartial
                // copies no presence bit for the device.
                bitField0_ = (bitField0_ & ~0x00000001);
                if (deviceDescriptorBuilder_ == null) {
                    deviceDescriptor_ = null;
                } else {
                    deviceDescriptorBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                // The ownership bit is cleared only on the plain-list path, because the repeated
                // builder tracks its own state.
                if (configDescriptorsBuilder_ == null) {
                    // Returning to the shared empty list with 0x4 cleared means the next add
                    // allocates a fresh list rather than writing into the shared one.
                    configDescriptors_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    configDescriptorsBuilder_.clear();
                }
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return avrdudeDescriptorMsgDescriptor;
            }

            @Override
            public avrdude_descriptor_msg getDefaultInstanceForType() {
                return avrdude_descriptor_msg.getDefaultInstance();
            }

            /**
             * isInitialized is always true here, so build never throws for a missing field.
             */
            @Override
            public avrdude_descriptor_msg build() {
                // build only adds the initialization check on top of buildPartial, and all field
                // copying happens there.
                avrdude_descriptor_msg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public avrdude_descriptor_msg buildPartial() {
                // The new message receives the builder's current list rather than a copy, so the
                // list is frozen and bit 0x4 is dropped before it is shared. Any later add on this
                // builder then copies the list first and leaves the built message unchanged.
                avrdude_descriptor_msg result = new avrdude_descriptor_msg(this);
                // from_bitField0_ is a snapshot taken before the list step below can clear bit
                // 0x4, although only bits 0x1 and 0x2 are read from it.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Only presence bits 0x1 and 0x2 carry over to the message. Bit 0x4 is builder
                // bookkeeping and never does.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // The value comes from whichever holder currently owns it. An unset plain device_
                // stays null in the message.
                if (deviceBuilder_ == null) {
                    result.device_ = device_;
                } else {
                    result.device_ = deviceBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (deviceDescriptorBuilder_ == null) {
                    result.deviceDescriptor_ = deviceDescriptor_;
                } else {
                    result.deviceDescriptor_ = deviceDescriptorBuilder_.build();
                }
                if (configDescriptorsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        configDescriptors_ = java.util.Collections.unmodifiableList(
                                configDescriptors_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.configDescriptors_ = configDescriptors_;
                } else {
                    result.configDescriptors_ = configDescriptorsBuilder_.build();
                }
                // For example, builder bits 0x7 (both fields set, list owned) give the message
                // 0x3, and the builder itself is left with 0x3 after the list hand-off above.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * clone and the reflective overrides below only narrow the return type to this builder
             * so calls can be chained. The work is done in the base class through the field
             * accessor table.
             */
            @Override
            public AvrdudeDescriptorMsgBuilder clone() {
                return super.clone();
            }

            @Override
            public AvrdudeDescriptorMsgBuilder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public AvrdudeDescriptorMsgBuilder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public AvrdudeDescriptorMsgBuilder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public AvrdudeDescriptorMsgBuilder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public AvrdudeDescriptorMsgBuilder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public AvrdudeDescriptorMsgBuilder mergeFrom(com.google.protobuf.Message other) {
                // Messages of another type take the generic reflective merge.
                if (other instanceof avrdude_descriptor_msg) {
                    return mergeFrom((avrdude_descriptor_msg)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Fields present in other overwrite or merge into this builder's fields, fields absent
             * in other are left alone, and config descriptors are appended rather than replaced.
             */
            public AvrdudeDescriptorMsgBuilder mergeFrom(avrdude_descriptor_msg other) {
                // Merging the default instance is a no-op, so the whole pass is skipped for it.
                if (other == avrdude_descriptor_msg.getDefaultInstance()) return this;
                // Presence decides, not value, so a device explicitly set to the default instance
                // in other is still merged and marks the field present here.
                if (other.hasDevice()) {
                    mergeDevice(other.getDevice());
                }
                if (other.hasDeviceDescriptor()) {
                    mergeDeviceDescriptor(other.getDeviceDescriptor());
                }
                // When both sides have entries, say three here and two in other, the list is made
                // private first and ends with five entries, with this builder's three first.
                if (configDescriptorsBuilder_ == null) {
                    if (!other.configDescriptors_.isEmpty()) {
                        if (configDescriptors_.isEmpty()) {
                            // When this builder holds no entries yet, it takes the other message's
                            // immutable list as is instead of copying it. Clearing bit 0x4 marks
                            // the list as borrowed, so the next add copies it before writing.
                            configDescriptors_ = other.configDescriptors_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureConfigDescriptorsIsMutable();
                            configDescriptors_.addAll(other.configDescriptors_);
                        }
                        // This call is reached only when entries actually arrived. The onChanged
                        // at the end of the method runs in every case.
                        onChanged();
                    }
                } else {
                    if (!other.configDescriptors_.isEmpty()) {
                        if (configDescriptorsBuilder_.isEmpty()) {
                            // An empty repeated builder is dropped so that the other message's
                            // list can be taken over without copying. It is recreated on the spot
                            // only when alwaysUseFieldBuilders demands eager builders.
                            configDescriptorsBuilder_.dispose();
                            configDescriptorsBuilder_ = null;
                            configDescriptors_ = other.configDescriptors_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            configDescriptorsBuilder_ =
                                    alwaysUseFieldBuilders ? getConfigDescriptorsFieldBuilder() : null;
                        } else {
                            // Existing entries are kept, and the other message's entries are
                            // appended after them in their order.
                            configDescriptorsBuilder_.addAllMessages(other.configDescriptors_);
                        }
                    }
                }
                // Unknown fields from the other message are kept, so data from newer schemas
                // survives a merge.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Constant true because no field is required, so build and the merge paths never
             * reject a builder for missing data.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public AvrdudeDescriptorMsgBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // If parsing fails partway, whatever was read before the error is still merged in
                // the finally block, and then the underlying IOException is thrown. A caller can
                // therefore see a builder holding a partial message after the exception.
                avrdude_descriptor_msg parsedMessage = null;
                try {
                    // parsePartialFrom skips the initialization check. Because isInitialized is
                    // always true, the check would not fail anyway.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // The partly read message carried by the exception is kept so that the finally
                    // block can merge it.
                    parsedMessage = (avrdude_descriptor_msg) e.getUnfinishedMessage();
                    // unwrapIOException gives back the underlying IOException when the failure
                    // came from I/O, and otherwise the parse exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Never returns null. An unset field reads as the default instance, so use the
             * has-method to test presence.
             */
            public libusb_device_msg getDevice() {
                if (deviceBuilder_ == null) {
                    return device_ == null ? libusb_device_msg.getDefaultInstance() : device_;
                } else {
                    return deviceBuilder_.getMessage();
                }
            }

            /**
             * The passed builder is built at call time, and later changes to it are not seen here.
             */
            public AvrdudeDescriptorMsgBuilder setDevice(
                    libusb_device_msg.LibusbDeviceMsgBuilder builderForValue) {
                // A null builderForValue fails with NullPointerException at build(), before any
                // state or presence bit changes.
                if (deviceBuilder_ == null) {
                    device_ = builderForValue.build();
                    onChanged();
                } else {
                    // On the nested-builder path the stored message is replaced whole, not merged.
                    deviceBuilder_.setMessage(builderForValue.build());
                }
                // Bit 0x1 is set after either path, so a device equal to the default instance
                // still counts as present and buildPartial copies it as present.
                bitField0_ |= 0x00000001;
                return this;
            }

            public AvrdudeDescriptorMsgBuilder mergeDevice(libusb_device_msg value) {
                // A field-by-field merge happens only when a non-default value is already present.
                // Otherwise the incoming value replaces the field outright. Either way the field
                // counts as set afterwards.
                if (deviceBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            device_ != null &&
                            device_ != libusb_device_msg.getDefaultInstance()) {
                        // The current device seeds a fresh builder, value is merged into it
                        // through mergeDeviceMsg, and the partially built result replaces device_.
                        device_ =
                                libusb_device_msg.newBuilder(device_).mergeDeviceMsg(value).buildPartial();
                    } else {
                        device_ = value;
                    }
                    onChanged();
                } else {
                    // With a nested builder the merge is delegated to it, and the presence bit
                    // plays no part in the choice.
                    deviceBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }


            private com.google.protobuf.SingleFieldBuilderV3<
                    libusb_device_msg, libusb_device_msg.LibusbDeviceMsgBuilder, LibusbDeviceMsgOrBuilder>
            getDeviceFieldBuilder() {
                // Once a nested builder exists it owns the current value, and device_ is nulled so
                // the two cannot disagree. Every accessor checks deviceBuilder_ first for this
                // reason.
                if (deviceBuilder_ == null) {
                    // The current value, or the default instance when unset, seeds the nested
                    // builder, and getParentForChildren links the nested builder so that its edits
                    // reach this builder.
                    deviceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            libusb_device_msg, libusb_device_msg.LibusbDeviceMsgBuilder, LibusbDeviceMsgOrBuilder>(
                            getDevice(),
                            getParentForChildren(),
                            isClean());
                    device_ = null;
                }
                return deviceBuilder_;
            }


            /**
             * Returns the default instance when unset, never null.
             */
            public libusb_device_descriptor_msg getDeviceDescriptor(){
                if (deviceDescriptorBuilder_ == null) {
                    return deviceDescriptor_ == null ? libusb_device_descriptor_msg.getDefaultInstance() : deviceDescriptor_;
                } else {
                    return deviceDescriptorBuilder_.getMessage();
                }
            }

            public AvrdudeDescriptorMsgBuilder setDeviceDescriptor(libusb_device_descriptor_msg value) {
                if (deviceDescriptorBuilder_ == null) {
                    // Null is rejected here before it can be stored as the field value.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    deviceDescriptor_ = value;
                    onChanged();
                } else {
                    // Either path ends by setting bit 0x2, so the field counts as present even
                    // when value equals the default instance.
                    deviceDescriptorBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public AvrdudeDescriptorMsgBuilder mergeDeviceDescriptor(libusb_device_descriptor_msg value) {
                // Merges only into an existing non-default descriptor. An unset or default field
                // is replaced by the incoming value, and bit 0x2 is set in both cases.
                if (deviceDescriptorBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            deviceDescriptor_ != null &&
                            deviceDescriptor_ != libusb_device_descriptor_msg.getDefaultInstance()) {
                        // Unlike mergeDevice, the combining step here uses the nested builder's
                        // generic mergeFrom.
                        deviceDescriptor_ =
                                libusb_device_descriptor_msg.newBuilder(deviceDescriptor_).mergeFrom(value).buildPartial();
                    } else {
                        deviceDescriptor_ = value;
                    }
                    onChanged();
                } else {
                    deviceDescriptorBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }


            private com.google.protobuf.SingleFieldBuilderV3<
                    libusb_device_descriptor_msg, libusb_device_descriptor_msg.LibusbDeviceDescriptorMsgBuilder, LibusbDeviceDescriptorMsgOrBuilder>
            getDeviceDescriptorFieldBuilder() {
                // Same handover as the device field. After this call deviceDescriptor_ stays null,
                // and the value lives only in deviceDescriptorBuilder_.
                if (deviceDescriptorBuilder_ == null) {
                    deviceDescriptorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            libusb_device_descriptor_msg, libusb_device_descriptor_msg.LibusbDeviceDescriptorMsgBuilder, LibusbDeviceDescriptorMsgOrBuilder>(
                            getDeviceDescriptor(),
                            getParentForChildren(),
                            isClean());
                    deviceDescriptor_ = null;
                }
                return deviceDescriptorBuilder_;
            }

            /**
             * This is copy-on-write for the repeated field. Bit 0x4 set means configDescriptors_
             * is a private ArrayList this builder may change. Clear means the list may be shared,
             * for example the initial empty list or one taken from another message, and must be
             * copied first.
             */
            private void ensureConfigDescriptorsIsMutable() {
                // For example, after a merge has shared a two-entry list, the first add copies
                // both entries into a new ArrayList and sets 0x4, and the next add finds 0x4 set
                // and writes in place.
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    configDescriptors_ = new java.util.ArrayList<libusb_config_descriptor_msg>(configDescriptors_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * The passed builder is built immediately, so later changes to it do not reach this
             * message.
             */
            public AvrdudeDescriptorMsgBuilder addConfigDescriptors(libusb_config_descriptor_msg.LibusbConfigDescriptorMsgBuilder value) {
                if (configDescriptorsBuilder_ == null) {
                    ensureConfigDescriptorsIsMutable();
                    configDescriptors_.add(value.build());
                    onChanged();
                } else {
                    // After getConfigDescriptorsFieldBuilder has run, entries go only through the
                    // repeated builder, since configDescriptors_ is null by then.
                    configDescriptorsBuilder_.addMessage(value.build());
                }
                return this;
            }



            private com.google.protobuf.RepeatedFieldBuilderV3<
                    libusb_config_descriptor_msg, libusb_config_descriptor_msg.LibusbConfigDescriptorMsgBuilder, LibusbConfigDescriptorMsgOrBuilder>
            getConfigDescriptorsFieldBuilder() {
                if (configDescriptorsBuilder_ == null) {
                    // The ownership flag tells the repeated builder whether it may change the list
                    // in place. From here on the repeated builder is the only holder of the
                    // entries, so configDescriptors_ is nulled and every accessor branches on
                    // configDescriptorsBuilder_.
                    configDescriptorsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            libusb_config_descriptor_msg, libusb_config_descriptor_msg.LibusbConfigDescriptorMsgBuilder, LibusbConfigDescriptorMsgOrBuilder>(
                            configDescriptors_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    configDescriptors_ = null;
                }
                return configDescriptorsBuilder_;
            }
            /**
             * Both unknown-field overrides only narrow the return type for chaining and leave the
             * behaviour to the base class.
             */
            @Override
            public final AvrdudeDescriptorMsgBuilder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final AvrdudeDescriptorMsgBuilder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface AvrdudeDescriptorMsgOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
    }

    /**
     * Immutable configuration descriptor with four optional unsigned 32-bit numbers and a repeated
     * list of interface descriptors. It is read from the wire through PARSER and the stream
     * constructor, and it serializes, sizes, compares and hashes only the fields whose presence
     * bit is set.
     */
    public static final class libusb_config_descriptor_msg extends
            com.google.protobuf.GeneratedMessageV3 implements
            LibusbConfigDescriptorMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Field numbers are not in declaration order: iConfiguration is 2 and bmAttributes is 3.
         */
        public static final int BCONFIGURATIONVALUE_FIELD_NUMBER = 1;
        public static final int BMATTRIBUTES_FIELD_NUMBER = 3;
        public static final int ICONFIGURATION_FIELD_NUMBER = 2;
        public static final int INTERFACES_FIELD_NUMBER = 5;
        public static final int MAXPOWER_FIELD_NUMBER = 4;
        /**
         * Shared all-default instance from the no-argument constructor, with no presence bits and
         * an empty interface list.
         */
        private static final libusb_config_descriptor_msg DEFAULT_INSTANCE = new libusb_config_descriptor_msg();
        /**
         * Every call creates a new message through the stream constructor. On a parse error the
         * exception carries the partly read message as its unfinished message.
         */
        @Deprecated
        public static final com.google.protobuf.Parser<libusb_config_descriptor_msg>
                PARSER = new com.google.protobuf.AbstractParser<libusb_config_descriptor_msg>() {
            @Override
            public libusb_config_descriptor_msg parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new libusb_config_descriptor_msg(input, extensionRegistry);
            }
        };
        /**
         * Memo states: -1 not yet computed, 0 false, 1 true. No field is required, so the result
         * is always true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each number is zero until set. Whether a zero was set on purpose or only defaulted shows
         * only through the matching has-method.
         */
        private int bConfigurationValue_;
        private int iConfiguration_;
        private int bmAttributes_;
        private int maxPower_;

        /**
         * After either of the constructors shown here it is non-null: the empty list by default,
         * or an unmodifiable ArrayList once parsing has read at least one interface.
         */
        private java.util.List<libusb_interface_descriptor_msg> interfaces_;
        /**
         * Presence bits: 0x1 bConfigurationValue, 0x2 iConfiguration, 0x4 bmAttributes, 0x8
         * maxPower.
         */
        private int bitField0_;
        private libusb_config_descriptor_msg(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private libusb_config_descriptor_msg() {
            bConfigurationValue_ = 0;
            iConfiguration_ = 0;
            bmAttributes_ = 0;
            maxPower_ = 0;
            interfaces_ = java.util.Collections.emptyList();
        }

        /**
         * The set collected during parsing is returned as stored, and writeTo and equals use the
         * same set.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private libusb_config_descriptor_msg(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Calling the default constructor first means absent fields stay 0 and the interface
            // list stays empty.
            this();
            // The list bit 0x10 is kept here rather than in bitField0_, so it never mixes with the
            // message's presence bits.
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is (field number << 3) | wire type. For example, 8 is field 1
                    // varint, 32 is field 4 varint, and 42 = (5 << 3) | 2 is field 5
                    // length-delimited. Tag 0 means end of input.
                    int tag = input.readTag();
                    // Cases match the whole tag, not the field number, so a known field sent with
                    // an unexpected wire type, such as field 1 as tag 10, falls to the default
                    // branch and is kept as unknown.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields. A false return, at an
                            // end-group tag, stops the loop.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Presence is set before the value is read, so a read that fails still
                        // leaves the bit set on the unfinished message.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // uint32 is held in a Java int, so wire values above 2147483647 read
                            // as negative. For example, 4294967295 reads as -1.
                            bConfigurationValue_ = input.readUInt32();
                            break;
                        }
                        // A repeated scalar tag simply overwrites the field, so the last value on
                        // the wire wins.
                        case 16: {
                            bitField0_ |= 0x00000002;
                            iConfiguration_ = input.readUInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            bmAttributes_ = input.readUInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            maxPower_ = input.readUInt32();
                            break;
                        }
                        case 42: {
                            // A fresh list is allocated on the first interface only, so the empty
                            // default list is never written to. Bit 0x10 records that it exists.
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                interfaces_ = new java.util.ArrayList<libusb_interface_descriptor_msg>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            // Each record is parsed as a nested message with the same registry. A
                            // malformed record ends the whole parse through the catch blocks
                            // below.
                            interfaces_.add(
                                    input.readMessage(libusb_interface_descriptor_msg.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // The exception carries this partly built object, and the builder's stream
                // mergeFrom picks it up as the unfinished message.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped so that callers see a single exception type,
                // which still carries the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // The list is wrapped as unmodifiable even when parsing fails, so the unfinished
                // message attached to the exception is immutable too.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    interfaces_ = java.util.Collections.unmodifiableList(interfaces_);
                }
                // Unknown fields gathered so far are frozen into the message whether parsing
                // succeeded or failed.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return libusbConfigDescriptorMsgDescriptor;
        }

        /**
         * Field accessors are bound lazily on first use, through the message and builder classes
         * passed here.
         */
        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return libusbConfigDescriptorMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            libusb_config_descriptor_msg.class, LibusbConfigDescriptorMsgBuilder.class);
        }

        /**
         * Each has-method tests one presence bit, and the matching getter returns the stored int,
         * which is 0 when the field is unset.
         */
        public boolean hasBConfigurationValue() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public int getBConfigurationValue() {
            return bConfigurationValue_;
        }

        public boolean hasIConfiguration() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public int getIConfiguration() {
            return iConfiguration_;
        }

        public boolean hasBmAttributes() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getBmAttributes() {
            return bmAttributes_;
        }

        public boolean hasMaxPower() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getMaxPower() {
            return maxPower_;
        }

        /**
         * The same unmodifiable list backs both list getters. It is not copied.
         */
        public java.util.List<libusb_interface_descriptor_msg> getInterfacesList() {
            return interfaces_;
        }

        public java.util.List<? extends LibusbInterfaceDescriptorMsgOrBuilder>
        getInterfacesOrBuilderList() {
            return interfaces_;
        }

        /**
         * The count and the indexed getters read the same list. An empty list gives a count of 0,
         * and any index then throws.
         */
        public int getInterfacesCount() {
            return interfaces_.size();
        }

        /**
         * An out-of-range index throws IndexOutOfBoundsException from List.get.
         */
        public libusb_interface_descriptor_msg getInterfaces(int index) {
            return interfaces_.get(index);
        }

        /**
         * Returns the element itself, since a message also serves as its own read view.
         */
        public LibusbInterfaceDescriptorMsgOrBuilder getInterfacesOrBuilder(
                int index) {
            return interfaces_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The result is stored so that the memo checks above answer every later call.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Only fields marked present are written. A present zero is still written, so a round
            // trip keeps "set to 0" apart from "unset".
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example, a bConfigurationValue of 1 is written as two bytes: tag 8, then
                // varint 1.
                output.writeUInt32(1, bConfigurationValue_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeUInt32(2, iConfiguration_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeUInt32(3, bmAttributes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeUInt32(4, maxPower_);
            }
            // Interfaces are written in list order, one field-5 record each, and unknown fields
            // follow last.
            for (int i = 0; i < interfaces_.size(); i++) {
                // writeMessage writes the tag, then a length prefix taken from that interface's
                // getSerializedSize, then its contents.
                output.writeMessage(5, interfaces_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The message is immutable, so the first result is cached
            // and must match what writeTo emits.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // For example, a value of 1 costs 2 bytes (the tag plus one varint byte) and 250
                // costs 3. A stored -1 costs 6 because it is sized as the unsigned value
                // 4294967295.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(1, bConfigurationValue_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(2, iConfiguration_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, bmAttributes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, maxPower_);
            }
            for (int i = 0; i < interfaces_.size(); i++) {
                // Each nested entry adds its tag, its length prefix and its own cached size.
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, interfaces_.get(i));
            }
            size += unknownFields.getSerializedSize();
            // The size is cached in the base-class field, so repeated calls and enclosing messages
            // that size this one reuse it.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects of any other type go to the base comparison.
            if (!(obj instanceof libusb_config_descriptor_msg)) {
                return super.equals(obj);
            }
            libusb_config_descriptor_msg other = (libusb_config_descriptor_msg) obj;

            // Presence must match before values are compared. An explicit 0 is therefore not equal
            // to an unset field.
            boolean result = true;
            // Once any check fails, result stays false and && skips the remaining getter
            // comparisons.
            result = result && (hasBConfigurationValue() == other.hasBConfigurationValue());
            if (hasBConfigurationValue()) {
                result = result && (getBConfigurationValue()
                        == other.getBConfigurationValue());
            }
            result = result && (hasIConfiguration() == other.hasIConfiguration());
            if (hasIConfiguration()) {
                result = result && (getIConfiguration()
                        == other.getIConfiguration());
            }
            result = result && (hasBmAttributes() == other.hasBmAttributes());
            if (hasBmAttributes()) {
                result = result && (getBmAttributes()
                        == other.getBmAttributes());
            }
            result = result && (hasMaxPower() == other.hasMaxPower());
            if (hasMaxPower()) {
                result = result && (getMaxPower()
                        == other.getMaxPower());
            }
            // Lists compare element by element in order, so the same interfaces in a different
            // order are not equal.
            result = result && getInterfacesList()
                    .equals(other.getInterfacesList());
            // Unknown fields count too, so two messages that differ only in unrecognised data are
            // not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 marks "not yet computed". A hash that really comes out as 0 is recomputed on every
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The seed 41 is mixed with the descriptor, and then each present field adds its field
            // number and value. For example, a set maxPower of 50 gives hash = 53 * (37 * hash +
            // 4) + 50.
            int hash = 41;
            // Mixing in the descriptor makes the hash depend on the message type as well as on the
            // field values.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasBConfigurationValue()) {
                hash = (37 * hash) + BCONFIGURATIONVALUE_FIELD_NUMBER;
                hash = (53 * hash) + getBConfigurationValue();
            }
            if (hasIConfiguration()) {
                hash = (37 * hash) + ICONFIGURATION_FIELD_NUMBER;
                hash = (53 * hash) + getIConfiguration();
            }
            if (hasBmAttributes()) {
                hash = (37 * hash) + BMATTRIBUTES_FIELD_NUMBER;
                hash = (53 * hash) + getBmAttributes();
            }
            if (hasMaxPower()) {
                hash = (37 * hash) + MAXPOWER_FIELD_NUMBER;
                hash = (53 * hash) + getMaxPower();
            }
            // An empty interface list adds nothing, which matches equals, since two empty lists
            // compare equal.
            if (getInterfacesCount() > 0) {
                hash = (37 * hash) + INTERFACES_FIELD_NUMBER;
                hash = (53 * hash) + getInterfacesList().hashCode();
            }
            // Unknown fields are hashed last, matching their part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            // The hash is cached because the message does not change after construction.
            memoizedHashCode = hash;
            return hash;
        }
    }


}
