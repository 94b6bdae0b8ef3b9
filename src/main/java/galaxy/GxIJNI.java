package galaxy;

/**
 * @brief Including definitions of class as parameter and interface of calling JNI
 */
public class GxIJNI {

    /**
     *@brief Constants definition
     */
    static final int BUFFER_NUM_MIN = 1;       ///< Default Buffer minimum quantity
    static final int TIMEOUT_DEFAULT = 200;    ///< Default accquire image timeout
    /**
     * The version calls take a byte array and its length as two separate arguments, and nothing
     * ties the length to the array's real size.
     */
    static final int JNI_LIB_VERSION_LEN = 64; ///< JNI library version length
    static final int GXIAPI_LIB_VERSION_LEN = 64;///< GXIAPI library version length
    static final int DEVICE_INDEX_NUM_MIN = 1; ///< Minimum number of devices indexes
    /**
     * These lengths size the byte arrays in the classes below. Changing one resizes every buffer
     * built from it, including the +4 variants; for example, raising the 64 value moves the
     * 68-byte fields by the same amount.
     */
    static final int GX_INFO_LENGTH_8_BYTE = 8;
    static final int GX_INFO_LENGTH_32_BYTE = 32;
    static final int GX_INFO_LENGTH_64_BYTE = 64;
    static final int GX_INFO_LENGTH_128_BYTE = 128;

    /*
    * @ brief Status code returned by the Galaxy GenCamera SDK interface
    */
    enum GXStatus {
        /**
         *   Success
         */
        GX_STATUS_SUCCESS(0),
        /**
         *   Error
         */
        GX_STATUS_ERROR(-1),
        /**
         *   Not find mathch tl
         */
        GX_STATUS_NOT_FOUND_TL(-2),
        /**
         *   The device is not found
         */
        GX_STATUS_NOT_FOUND_DEVICE(-3),
        /**
         *   The device is offline
         */
        GX_STATUS_OFFLINE(-4),
        /**
         *   Invalid parameter
         */
        GX_STATUS_INVALID_PARAMETER(-5),
        /**
         *   Invalid handle
         */
        GX_STATUS_INVALID_HANDLE(-6),
        /**
         *   Invalid call
         */
        GX_STATUS_INVALID_CALL(-7),
        /**
         *   Invalid access
         */
        GX_STATUS_INVALID_ACCESS(-8),
        /**
         *   The input buffer size is not satisfied
         */
        GX_STATUS_NEED_MORE_BUFFER(-9),
        /**
         *   Value type mismatch
         */
        GX_STATUS_ERROR_TYPE(-10),
        /**
         *   Parameter out of bounds
         */
        GX_STATUS_OUT_OF_RANGE(-11),
        /**
         *   The funciton is not implemented
         */
        GX_STATUS_NOT_IMPLEMENTED(-12),
        /**
         *   Init API failed
         */
        GX_STATUS_NOT_INIT_API(-13),
        /**
         *   Time out
         */
        GX_STATUS_TIMEOUT(-14),
        /**
         *   Repeat open,call close function first please
         */
        GX_STATUS_REPEAT_OPENED(-1004);

        /**
         * A native call returns a plain int, and callers match it against getValue(). None of the
         * status enums here converts an int back to a constant.
         */
        private final int m_status;

        /*
         *   Status code constructor
         */
        GXStatus(int status) {
            m_status = status;
        }

        /*
         *   Get status code
         */
        public int getValue() {
            return m_status;
        }
    }

    /**
     * The three code sets do not overlap: GXStatus uses 0 to -14 and -1004, DxStatus uses -101 to
     * -106, and JNIStatus uses -100001 to -100009. An int result can therefore be checked against
     * all three; only the success value 0 is shared.
     */
    enum JNIStatus {
        JNI_STATUS_SUCCESS(0), ///< Success status values
        JNI_STATUS_UNKNOWN_ERROR(-100001), ///< Unknown Error
        JNI_STATUS_OUT_OF_MEMORY(-100002), ///< Our of memory.
        JNI_STATUS_NATIVE_WINDOW_ERROR(-100003), ///< NativeWindow error.Needs to be created when calling the function "GXCaptureBySurface" or "GXCaptureBySurface".
        JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT(-100004),///<Not support the type of pixel format
        JNI_STATUS_BITMAP_ERROR(-100005),///<draw bitmap type error.
        JNI_STATUS_ONLY_SUPPORT_ANDROID(-100006),///<gxiapi library only support android platform
        JNI_STATUS_JNI_EXCEPTION_OCCURRED(-100007),///<an exception occurred.
        JNI_STATUS_SAVE_IMAGE_FAILED(-100008),///<save image failed.
        JNI_STATUS_SAVE_IMAGE_NO_PERMISSION(-100009);///<save image failed.No permission.please enable SD card permissions.

        private final int m_status;

        /*
        * @Constant Constructor
        */
        JNIStatus(int status) {
            m_status = status;
        }

        /*
         *   Get status code
         */
        public int getValue() {
            return m_status;
        }
    }

    /**
     * *@brief Enumeration definition of access mode from node
     */
    enum GxNodeAccessMode {
        /**
         * The values run from 0 to 5. GXGetNodeAccessMode reports its result as an int in
         * pAccessMode, which is compared with getValue(), since this enum has no reverse lookup.
         */
        GX_NODE_ACCESS_MODE_NI(0x00),    ///< Non-existent
        GX_NODE_ACCESS_MODE_NA(0x01),    ///< Not-available
        GX_NODE_ACCESS_MODE_WO(0x02),    ///< Write Only
        GX_NODE_ACCESS_MODE_RO(0x03),    ///< Read Only
        GX_NODE_ACCESS_MODE_RW(0x04),    ///< Read and Write
        GX_NODE_ACCESS_MODE_UNDEF(0x05); ///< Object is not yet initialized

        private final int m_status;

        /**
         * *@brief Constants constructors
         */
        GxNodeAccessMode(int status) {
            m_status = status;
        }

        /**
         * *@brief Get the value of constant
         */
        public int getValue() {
            return m_status;
        }
    }

    /**
     * *@brief Enumeration definitions for USBDevice list update type
     */
    enum UpdateDeviceListType {
        UPDATE_NULL(0x00), ///< Null
        UPDATE_LOCAL(0x01), ///< Update device
        UPDATE_ALL(0x02);  ///< Update device and USBDevice

        private int m_value; ///< Value of definition

        /**
         * *@brief Constructor of UpdateDeviceListType
         */
        UpdateDeviceListType(int v) {
            m_value = v;
        }

        /**
         * *@brief Get the value of enum
         */
        public int getValue() {
            return m_value;
        }

        /**
         * *@brief Take value as parameter,and return an enumeration type
         */
        public static UpdateDeviceListType valueOf(int i) {
            // This is a linear scan over values(). The int overload sits beside the enum's
            // built-in valueOf(String) and does not replace it.
            for (UpdateDeviceListType select : UpdateDeviceListType.values()) {
                if (select.getValue() == i) {
                    return select;
                }
            }
            // An unknown number returns UPDATE_NULL instead of throwing, so from the result alone
            // a caller cannot tell an unknown input from a real 0x00.
            return UPDATE_NULL;
        }
    }

    /**
     * pathLen is a separate field from path.length, and nothing here keeps the two equal.
     */
    static class UsbDeviceParam {
        /**
         * *@brief Android USB Device File Descriptor
         * 用来从安卓上层获取到usb权限的fd号
         */
        public int fd;  ///< Android usb device file descriptor

        /**
         * *@brief Android USB Device Path
         */
        public byte[] path;  ///< Android usb device path

        /**
         * *@brief Android USB Device File Description Length
         */
        public int pathLen;
    }

    /**
     * *@brief Device Network Card IP Information
     */
    static class DeviceIPInfo {
        /**
         * Sizes: deviceID is 64 + 4 = 68 bytes, nicDescription is 128 + 4 = 132 bytes, and every
         * other field is 32 bytes. The arrays are allocated in Java with fixed lengths, so a
         * longer value cannot make them grow.
         */
        byte[] deviceID = new byte[GxIJNI.GX_INFO_LENGTH_64_BYTE + 4]; ///< Device identification(It means serialNumber when camera support 1394 protocol)
        byte[] mac = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                         ///< Mac address of the corresponding network card
        byte[] ip = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                          ///< IP address of the corresponding network card
        byte[] subnetMask = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                  ///< Subnet mask of the corresponding network card
        byte[] gateway = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                     ///< Gateway address of the corresponding network card
        byte[] nicMac = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                      ///< Network card MAC address
        byte[] nicIP = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                       ///< Network card IP address
        byte[] nicSubnetMask = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                               ///< Nic subnet mask
        byte[] nicGateway = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                  ///< Nic gateway
        byte[] nicDescription = new byte[GxIJNI.GX_INFO_LENGTH_128_BYTE + 4]; ///< Nic description
    }

    /**
     * *@brief Basic device information
     */
    static class DeviceBaseInfo {
        byte[] vendorName = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                                                ///< Store device vendor name
        byte[] modelName = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                                                 ///< Store model name
        byte[] sn = new byte[GxIJNI.GX_INFO_LENGTH_32_BYTE];                                                                        ///< Store sn code
        /**
         * displayName is 132 bytes, deviceID and userID are 68 bytes each, and vendorName,
         * modelName and sn are 32 bytes each.
         */
        byte[] displayName = new byte[GxIJNI.GX_INFO_LENGTH_128_BYTE + 4];                                             ///< Store display name
        byte[] deviceID = new byte[GxIJNI.GX_INFO_LENGTH_64_BYTE + 4];                                                 ///< Device ID: USB localhost and gige deviceID|1394 serialNumber
        byte[] userID = new byte[GxIJNI.GX_INFO_LENGTH_64_BYTE + 4];                                                  ///< User defined name
        /**
         * Both ints start at their UNKNOWN values, so an element that no native call has filled
         * reads as UNKNOWN.
         */
        int accessStatus = EnumDefineSet.AccessStatus.UNKNOWN.getValue();                                                   ///< Devices access status
        int deviceClass = EnumDefineSet.DeviceClass.UNKNOWN.getValue();                                                     ///< Device class
    }

    /*
     * @brief Raw image information
     */
    static class RawImageInfo {
        /**
         * Unlike FrameInfo, this also carries pixelFormat, imageSize and bufferID. GXGetImage
         * takes it next to the image buffer.
         */
        int status;      ///< State of the frame acquired by the SDK
        int width;       ///< Traverse active pixels
        int height;      ///< Vertical active pixels
        int pixelFormat; ///< Pixel format
        int imageSize;   ///< Image buffer size
        long frameID;    ///< Frame ID of the acquired frame
        long timestamp;  ///< Timestamp of the acquired frame
        long bufferID;   ///< Cache ID of the acquired frame
        int offsetX;     ///< Transverse offset
        int offsetY;     ///< Vertical offset
    }

    /**
     * @brief Image Information struct For Get Bitmap
     */
    public static class FrameInfo {
        /**
         * The fields are package-private and only the getters are public, so code outside galaxy
         * can read but not change them. GXCaptureBySurface and GXGetBitmap take this as their
         * frame-information argument.
         */
        int status;       ///< State of the frame acquired by the SDK
        int width;        ///< Traverse active pixels
        int height;       ///< Vertical active pixels
        long frameID;     ///< Frame ID of the acquired frame
        long timestamp;   ///< Timestamp of the acquired frame
        int offsetX;      ///< Transverse offset
        int offsetY;      ///< Vertical offset

        /**
         * @brief Get image state information
         */
        public int getStatus() {
            return status;
        }

        /**
         * @brief Get the image width
         */
        public int getWidth() {
            return width;
        }

        /**
         * @brief Get the image height
         */
        public int getHeight() {
            return height;
        }

        /**
         * @brief Get the ID of the current image
         */
        public long getFrameID() {
            return frameID;
        }

        /**
         * @brief Get the timestamp of the current image
         */
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * @brief Get the horizontal offset of the image
         */
        public int getOffsetX() {
            return offsetX;
        }

        /**
         * @brief Get the vertical offset of the image
         */
        public int getOffsetY() {
            return offsetY;
        }
    }

    /**
     * @brief Device handle
     */
    static class DeviceHandle {

        /**
         * Holds the native device handle as a Java long. The open calls hand it back through a
         * long[], and the other GX calls take it as hDevice.
         */
        long realHandle; ///< JNI Device Handle

        /**
         * @brief Device Handle constructors
         */
        DeviceHandle(long handle) {
            this.realHandle = handle;
        }
    }

    /**
     * @brief Structure definition of device open parameters
     */
    static class OpenParam {
        /**
         * The length of content goes to GXOpenDevice and GXOpenDeviceByUsbDeviceParam as a
         * separate openParamLen argument, not taken from the array.
         */
        byte[] content;     ///< Open information
        int openMode;       ///< Open mode
        int accessMode;     ///< Access mode
    }

    /**
     * @brief Definition and description of numeric properties
     */
    static class IntRange {
        long min; ///< Min value
        long max; ///< Max vaule
        long inc; ///< Inc value
    }

    /**
     * @brief Definition and description of floating property
     */
    static class FloatRange {
        double min;    ///< Min value
        double max;    ///< Max vaule
        double inc;    ///< Inc value
        /**
         * unit is a fixed 8-byte array, the same size FloatValue uses.
         */
        byte[] unit = new byte[GX_INFO_LENGTH_8_BYTE];  ///< unit string
        boolean incIsValid; ///< Is inc value effective
    }

    /**
     * @brief Properties of floating point type
     */
    static class FloatValue {
        double curValue; ///< Current Value
        double min;      ///< Min value
        double max;      ///< Max value
        double inc;      ///< Inc value
        byte[] unit = new byte[GX_INFO_LENGTH_8_BYTE]; ///< Unit string
        boolean incIsValid; ///< Is inc value effective
    }

    /**
     * @brief Properties of integer type
     */
    static class IntValue {
        long curValue; ///< Current Value
        long min;     ///< Min value
        long max;     ///< Max vaule
        long inc;     ///< Inc value
    }

    /**
     * @brief A Property of the String Format
     */
    static class StringValue {
        /**
         * curValue is a fixed 256-byte buffer, sized independently of the maxLength reported
         * alongside it.
         */
        byte[] curValue = new byte[256]; ///< Current value
        long maxLength; ///< Max length
    }

    /**
     * EnumValue is a non-static inner class, so each instance holds a reference to an enclosing
     * GxIJNI object and can only be built through one. Its constructor is package-private.
     * EnumValueDes is in turn an inner class of EnumValue.
     */
    public class EnumValue {
        /**
         * * @brief nSupportedNum The current number of properties of enumeration type
         */
        public long nSupportedNum;
        /**
         * * @brief  stCurValue Current property value of enumeration type
         */
        public EnumValueDes stCurValue;
        /**
         * * @brief arrySupportedValue
         */
        public EnumValueDes[] arrySupportedValue = new EnumValueDes[GX_INFO_LENGTH_128_BYTE];

        /**
         * Every slot of arrySupportedValue is filled up front, so none of the 128 entries is null
         * when a caller passes the object to GXGetEnumValue. Each entry has a 128-byte symbolic
         * array, so one EnumValue allocates 128 × 128 = 16384 bytes of symbol buffers. stCurValue
         * adds another 128.
         */
        EnumValue() {
            /**
             * * @brief  stCurValue Current property value of enumeration type
             */
            stCurValue = new EnumValueDes();
            /**
             * * @brief arrySupportedValue
             */
            for (int i = 0; i < GX_INFO_LENGTH_128_BYTE; i++) {
                arrySupportedValue[i] = new EnumValueDes();
            }
        }

        /**
         * symbolic here is 128 bytes, twice the 64 bytes of EnumDescription.symbolic, so the two
         * kinds of entry are not interchangeable byte for byte.
         */
        class EnumValueDes {
            /**
             * * @brief Enumeration property value
             */
            public long value;
            /**
             * * @brief Enumeration property symbolic
             */
            public byte[] symbolic = new byte[GX_INFO_LENGTH_128_BYTE];
        }
    }

    /**
     * *@brief  Enumeration property value
     */
    static class EnumDescription {
        /**
         * GXGetEnumDescription takes an array of these together with nEntryNum. The count is a
         * separate argument, and nothing ties it to the array's length.
         */
        long value;  ///< Enumeration property value
        byte[] symbolic = new byte[GX_INFO_LENGTH_64_BYTE]; ///< Enumeration property symbolic
    }

    /**
     * @brief The static defect pixel correction information
     */
    public static class StaticDefectCorrection {

        private int width; ///< Corrected Image Width
        private int height; ///< Corrected Image Height
        private int offsetX; ///< Corrected Image Horizontal Offset
        private int offsetY; ///< Corrected Image Vertical Offset
        private int widthMax; ///< The Maximum Width of the Corrected Image
        private EnumDefineSet.PixelColorFilter bayerType; ///< The Color Filtering Algorithm to be Used for Correction
        private EnumDefineSet.PixelSizeEntry actualBits; ///< Quantify the Number of Bits Used


        /**
         * @brief The static defect pixel correction information
         * @param nWidth Corrected Image Width
         * @param nHeight Corrected Image Height
         * @param nOffSetX Corrected Image Horizontal Offset
         * @param nOffSetY Corrected Image Vertical Offset
         * @param nWidthMax The Maximum Width of the Corrected Image
         * @param emBayerType The Color Filtering Algorithm to be Used for Correction
         * @param emActualBits Quantify the Number of Bits Used
         */
        public StaticDefectCorrection(int nWidth, int nHeight, int nOffSetX, int nOffSetY, int nWidthMax, EnumDefineSet.PixelColorFilter emBayerType, EnumDefineSet.PixelSizeEntry emActualBits) {
            // Nothing is checked: sizes and offsets are stored as given, and either enum may be
            // null.
            this.width = nWidth;
            this.height = nHeight;
            this.offsetX = nOffSetX;
            this.offsetY = nOffSetY;
            this.widthMax = nWidthMax;
            this.bayerType = emBayerType;
            this.actualBits = emActualBits;
        }

        /**
         * @brief Sets the Corrected Image Width
         */
        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * @brief Obtain the Corrected Image Width
         */
        public int getWidth() {
            return this.width;
        }

        /**
         * @brief Sets the Corrected Image Height
         */
        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * @brief Obtaining the Corrected Image Height
         */
        public int getHeight() {
            return this.height;
        }

        /**
         * @brief Sets the Horizontal Offset of the Corrected Image
         */
        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        /**
         * @brief Obtains the Horizontal Offset of the Corrected Image
         */
        public int getOffsetX() {
            return this.offsetX;
        }

        /**
         * @brief Sets the Vertical Offset of the Corrected Image
         */
        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        /**
         * @brief Obtains the Vertical Offset of the Corrected Image
         */
        public int getOffsetY() {
            return this.offsetY;
        }

        /**
         * @brief Sets the Maximum Width of the Image to be Corrected
         */
        public void setWidthMax(int widthMax) {
            this.widthMax = widthMax;
        }

        /**
         * @brief Obtain the Maximum Width of the Corrected Image
         */
        public int getWidthMax() {
            return this.widthMax;
        }

        /**
         * @brief Sets the Color Filtering Algorithm Used for Correction
         */
        public void setBayerType(EnumDefineSet.PixelColorFilter bayerType) {
            this.bayerType = bayerType;
        }

        /**
         * @brief Obtains the Color Filtering Algorithm Used for Correction
         */
        public EnumDefineSet.PixelColorFilter getBayerType() {
            return this.bayerType;
        }

        /**
         * @brief Sets the Number of Bits Used for Quantization
         */
        public void setValidBit(EnumDefineSet.PixelSizeEntry actualBits) {
            // The setter and getter for bit depth write and read the actualBits field. They take
            // PixelSizeEntry, not the ValidBit enum that ProcessParam.setValidBit uses.
            this.actualBits = actualBits;
        }

        /**
         * @brief Gets the Number of Bits Used for Quantization
         */
        public EnumDefineSet.PixelSizeEntry getValidBit() {
            return this.actualBits;
        }
    }

    /**
     * Holds image-processing settings on the Java side; nothing in this class calls native code.
     * Every object-typed field has a non-null default, and each setter maps null back to that
     * default, so readers need no null checks.
     */
    public static class ProcessParam {
        /**
         * Stored as a long to match the long nColorCorrectionParam taken by DxImageImprovment,
         * DxARGBImageImprovment, GXCaptureBySurface and GXGetBitmap. Its initial value is 0, and
         * setColorCorrectionParam stores any value unchecked.
         */
        private long colorCorrectionParam = 0;                                    ///< Color correction parameters.
        /**
         * This file has no imports, so ByteBuffer here resolves inside package galaxy and is not
         * java.nio.ByteBuffer, which GXGetImage names in full. Each LUT field starts as its own
         * new instance, and the setters keep it non-null.
         */
        private ByteBuffer contrastLut = new ByteBuffer();                       ///< Brightness contrast GrayLut.
        private ByteBuffer gammaLut = new ByteBuffer();                           ///< Gamma GrayLut.
        private boolean flip = false;                                           ///< Whether to flip image upside down
        private boolean mirror = false;                                          ///< Whether to mirror image
        private EnumDefineSet.ValidBit validBit = EnumDefineSet.ValidBit.BIT0_7;///< The valid bit of the image.
        private EnumDefineSet.BayerConvertType bayerConvertType = EnumDefineSet.BayerConvertType.NEIGHBOUR; ///< Bayer interpolation algorithm for converting bayer data to rgb data.
        private EnumDefineSet.ImageMirrorMode imageMirrorMode = EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR; ///< Mirror mode used to determine vertical and horizontal mirrors.
        /**
         * A Java byte is signed, so the cast stores 0xFF as -1 while native code receives the bit
         * pattern 255. Any alpha from 128 to 255 needs the same cast; for example (byte) 200 holds
         * -56.
         */
        private byte alpha = (byte) 0xFF;                                           ///< The transparency of output argb image is between 0 and 255.

        public void setColorCorrectionParam(long value) {
            colorCorrectionParam = value;
        }

        public void setContrastLut(ByteBuffer byteBuffer) {

            // Null is replaced by a new default ByteBuffer instead of being stored, so
            // getContrastLut never returns null.
            if (byteBuffer == null)
            {
                contrastLut = new ByteBuffer();
            }else
            {
                contrastLut = byteBuffer;
            }

        }

        public void setGammaLut(ByteBuffer byteBuffer) {

            // Same rule as setContrastLut: null becomes a new default ByteBuffer, so getGammaLut
            // never returns null.
            if (byteBuffer == null)
            {
                gammaLut = new ByteBuffer();
            }else
            {
                gammaLut = byteBuffer;
            }
        }

        public void setFlip(boolean bool) {
            flip = bool;
        }

        public void setMirror(boolean bool) {
            mirror = bool;
        }

        public void setValidBit(EnumDefineSet.ValidBit validBit) {
            // Null falls back to BIT0_7, the value the field starts with, so getValidBit never
            // returns null.
            if (validBit == null)
            {
                this.validBit = EnumDefineSet.ValidBit.BIT0_7;
            }else
            {
                this.validBit = validBit;
            }

        }

        public void setBayerConvertType(EnumDefineSet.BayerConvertType convertType) {
            // Null restores NEIGHBOUR, the initial value, so getBayerConvertType never returns
            // null.
            if (convertType == null)
            {
                bayerConvertType = EnumDefineSet.BayerConvertType.NEIGHBOUR;
            }else
            {
                bayerConvertType = convertType;
            }
        }

        public void setMirrorMode(EnumDefineSet.ImageMirrorMode mirrorMode) {

            // Null restores HORIZONTAL_MIRROR, the initial value, so getMirrorMode never returns
            // null.
            if (mirrorMode == null)
            {
                imageMirrorMode = EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR;
            }else
            {
                imageMirrorMode = mirrorMode;
            }
        }

        /**
         * There is no range check: every byte value is accepted and stored as given. Read it with
         * the signed-byte rule on the alpha field.
         */
        public void setAlpha(byte alphaIn) {
            alpha = alphaIn;
        }

        public long getColorCorrectionParam() {
            return colorCorrectionParam;
        }

        public ByteBuffer getContrastLut() {
            return contrastLut;
        }

        public ByteBuffer getGammaLut() {
            return gammaLut;
        }

        public boolean getFlip() {
            return flip;
        }

        public boolean getMirror() {
            return mirror;
        }

        public EnumDefineSet.ValidBit getValidBit() {
            return validBit;
        }

        public EnumDefineSet.BayerConvertType getBayerConvertType() {
            return bayerConvertType;
        }

        public EnumDefineSet.ImageMirrorMode getMirrorMode() {
            return imageMirrorMode;
        }

        public byte getAlpha() {
            return alpha;
        }
    }

    /**
     *@brief GX property information
     */
    enum FeatureID {
        /**
         * Values are sparse (0x50000005 does not appear) and the list is not in value order, so
         * native calls must get getValue(), never ordinal(). In every entry the leading hex digit
         * pairs with the name prefix: 1 INT, 2 FLOAT, 3 ENUM, 4 BOOL, 5 STRING, 6 BUFFER, 7
         * COMMAND.
         */
        FEATURE_INVALID(0),
        STRING_DEVICE_VENDOR_NAME(0x50000000),                     ///< VendorName
        STRING_DEVICE_MODEL_NAME(0x50000001),                      ///< ModelName
        STRING_DEVICE_FIRMWARE_VERSION(0x50000002),                ///< DeviceFirmwareVersion
        STRING_DEVICE_VERSION(0x50000003),                         ///< DeviceVersion
        STRING_DEVICE_SERIAL_NUMBER(0x50000004),                   ///< DeviceSn
        STRING_FACTORY_SETTING_VERSION(0x50000006),                ///< FactorySettingVersion
        STRING_DEVICE_USER_ID(0x50000007),                         ///< DeviceUserID

        INT_DEVICE_LINK_SELECTOR(0x10000008),                      ///< DeviceLinkSelector
        ENUM_DEVICE_LINK_THROUGHPUT_LIMIT_MODE(0x30000009),        ///< DeviceLinkThroughputLimitMode
        INT_DEVICE_LINK_THROUGHPUT_LIMIT(0x1000000A),              ///< DeviceLinkThroughputLimit
        INT_DEVICE_LINK_CURRENT_THROUGHPUT(0x1000000B),            ///< DeviceLinkCurrentThroughput
        COMMAND_DEVICE_RESET(0x7000000C),                          ///< DeviceReset
        INT_TIMESTAMP_TICK_FREQUENCY(0x1000000D),                  ///< GevTimestampTickFrequency
        COMMAND_TIMESTAMP_LATCH(0x7000000E),                       ///< GevTimestampControlLatch
        COMMAND_TIMESTAMP_RESET(0x7000000F),                       ///< GevTimestampControlReset
        COMMAND_TIMESTAMP_LATCH_RESET(0x70000010),                 ///< GevTimestampControlLatchReset
        INT_TIMESTAMP_LATCH_VALUE(0x10000011),                     ///< GevTimestampValue

        INT_SENSOR_WIDTH(0x100003E8),                              ///< SensorWidth
        INT_SENSOR_HEIGHT(0x100003E9),                             ///< SensorHeight
        INT_WIDTH_MAX(0x100003EA),                                 ///< WidthMax
        INT_HEIGHT_MAX(0x100003EB),                                ///< HeightMax
        INT_OFFSET_X(0x100003EC),                                  ///< OffsetX
        INT_OFFSET_Y(0x100003ED),                                  ///< OffsetY
        INT_WIDTH(0x100003EE),                                     ///< Width
        INT_HEIGHT(0x100003EF),                                    ///< Height
        INT_BINNING_HORIZONTAL(0x100003F0),                        ///< BinningHorizontal
        INT_BINNING_VERTICAL(0x100003F1),                          ///< BinningVertical
        INT_DECIMATION_HORIZONTAL(0x100003F2),                     ///< DecimationHorizontal
        INT_DECIMATION_VERTICAL(0x100003F3),                       ///< DecimationVertical
        ENUM_PIXEL_SIZE(0x300003F4),                               ///< PixelSize
        ENUM_PIXEL_COLOR_FILTER(0x300003F5),                       ///< PixelColorFilter
        ENUM_PIXEL_FORMAT(0x300003F6),                             ///< PixelFormat
        BOOL_REVERSE_X(0x400003F7),                                ///< ReverseX
        BOOL_REVERSE_Y(0x400003F8),                                ///< ReverseY
        ENUM_TEST_PATTERN(0x300003F9),                             ///< TestPattern
        ENUM_TEST_PATTERN_GENERATOR_SELECTOR(0x300003FA),          ///< TestPatternGeneratorSelector
        ENUM_REGION_SEND_MODE(0x300003FB),                         ///< RegionSendMode
        ENUM_REGION_MODE(0x300003FC),                              ///< RegionMode
        ENUM_REGION_SELECTOR(0x300003FD),                          ///< RegionSelector
        INT_CENTER_WIDTH(0x100003FE),                              ///< CenterWidth
        INT_CENTER_HEIGHT(0x100003FF),                             ///< CenterHeight
        ENUM_BINNING_HORIZONTAL_MODE(0x30000400),                  ///< BinningHorizontalMode
        ENUM_BINNING_VERTICAL_MODE(0x30000401),                    ///< BinningVerticalMode
        ENUM_SENSOR_SHUTTER_MODE(0x30000402),                      ///< SensorShutterMode

        INT_PAYLOAD_SIZE(0x100007D0),                              ///< Payload Payload size

        BOOL_GEV_CURRENT_IP_CONFIGURATION_LLA(0x400007D1),         ///< Gev CurrentIPConfigurationLLA
        BOOL_GEV_CURRENT_IP_CONFIGURATION_DHCP(0x400007D2),        ///< Gev CurrentIPConfigurationDHCP
        BOOL_GEV_CURRENT_IP_CONFIGURATION_PERSISTENT_IP(0x400007D3),///<Gev CurrentIPConfigurationPersistentIP
        INT_ESTIMATED_BANDWIDTH(0x100007D4),                       ///< EstimatedBandwidth

        INT_GEV_HEARTBEAT_TIMEOUT(0x100007D5),                     ///< GevHeartbeatTimeout
        INT_GEV_PACKET_SIZE(0x100007D6),                           ///< GevSCPSPacketSize
        INT_GEV_PACKET_DELAY(0x100007D7),                          ///< GevSCPD
        INT_GEV_LINK_SPEED(0x100007D8),                            ///< GevLinkSpeed

        ENUM_ACQUISITION_MODE(0x30000BB8),                         ///< AcquisitionMode
        COMMAND_ACQUISITION_START(0x70000BB9),                     ///< AcquisitionStart
        COMMAND_ACQUISITION_STOP(0x70000BBA),                      ///< AcquisitionStop
        INT_ACQUISITION_SPEED_LEVEL(0x10000BBB),                   ///< AcquisitionSpeedLevel
        INT_ACQUISITION_FRAME_COUNT(0x10000BBC),                   ///< AcquisitionFrameCount

        ENUM_TRIGGER_MODE(0x30000BBD),                             ///< TriggerMode
        COMMAND_TRIGGER_SOFTWARE(0x70000BBE),                      ///< TriggerSoftware
        ENUM_TRIGGER_ACTIVATION(0x30000BBF),                       ///< TriggerActivation
        ENUM_TRIGGER_SWITCH(0x30000BC0),                           ///< TriggerSwitch
        FLOAT_EXPOSURE_TIME(0x20000BC1),                           ///< ExposureTime
        ENUM_EXPOSURE_AUTO(0x30000BC2),                            ///< ExposureAuto
        FLOAT_TRIGGER_FILTER_RAISING(0x20000BC3),                  ///< TriggerFilterRaising
        FLOAT_TRIGGER_FILTER_FALLING(0x20000BC4),                  ///< TriggerFilterFalling
        ENUM_TRIGGER_SOURCE(0x30000BC5),                           ///< TriggerSource
        ENUM_EXPOSURE_MODE(0x30000BC6),                            ///< ExposureMode
        ENUM_TRIGGER_SELECTOR(0x30000BC7),                         ///< TriggerSelector
        FLOAT_TRIGGER_DELAY(0x20000BC8),                           ///< TriggerDalay
        ENUM_TRANSFER_CONTROL_MODE(0x30000BC9),                    ///< TransferControlMode
        ENUM_TRANSFER_OPERATION_MODE(0x30000BCA),                  ///< TransferOperationMode
        COMMAND_TRANSFER_START(0x70000BCB),                        ///< TransferStart
        INT_TRANSFER_BLOCK_COUNT(0x10000BCC),                      ///< TransferBlockCount
        BOOL_FRAME_STORE_COVER_ACTIVE(0x40000BCD),                 ///< FrameStoreCoverActive
        ENUM_ACQUISITION_FRAME_RATE_MODE(0x30000BCE),              ///< AcquisitionFrameRateMode
        FLOAT_ACQUISITION_FRAME_RATE(0x20000BCF),                  ///< AcquisitionFrameRate
        FLOAT_CURRENT_ACQUISITION_FRAME_RATE(0x20000BD0),          ///< CurrentAcquisitionFrameRate
        ENUM_FIXED_PATTERN_NOISE_CORRECT_MODE(0x30000BD1),         ///< FixedPatternNoiseCorrectMode
        INT_ACQUISITION_BURST_FRAME_COUNT(0x10000BD6),             ///< AcquisitionBurstFrameCount
        ENUM_ACQUISITION_STATUS_SELECTOR(0x30000BD7),              ///< AcquisitionStatusSelector
        BOOL_ACQUISITION_STATUS(0x40000BD8),                       ///< AcquisitionStatus
        /**
         * This entry is listed with the acquisition group, but its value 0x2000765C lies outside
         * the 0x0BB8 to 0x0BD8 run around it. An entry's position in the list carries no meaning.
         */
        FLOAT_EXPOSURE_DELAY(0x2000765C),                          ///< ExposureDelay

        ENUM_USER_OUTPUT_SELECTOR(0x30000FA0),                     ///< UserOutputSelector
        BOOL_USER_OUTPUT_VALUE(0x40000FA1),                        ///< UserOutputValue
        ENUM_USER_OUTPUT_MODE(0x30000FA2),                         ///< UserOutputMode
        ENUM_STROBE_SWITCH(0x30000FA3),                            ///< StrobeSwitch
        ENUM_LINE_SELECTOR(0x30000FA4),                            ///< LineSelector
        ENUM_LINE_MODE(0x30000FA5),                                ///< LineMode
        BOOL_LINE_INVERTER(0x40000FA6),                            ///< LineInverter
        ENUM_LINE_SOURCE(0x30000FA7),                              ///< LineSource
        BOOL_LINE_STATUS(0x40000FA8),                              ///< LineStatus
        INT_LINE_STATUS_ALL(0x10000FA9),                           ///< LineStatusAll
        FLOAT_PULSE_WIDTH(0x20000FAA),                             ///< PulseWidth

        ENUM_GAIN_AUTO(0x30001388),                                ///< GainAuto
        ENUM_GAIN_SELECTOR(0x30001389),                            ///< GainSelector
        ENUM_BLACK_LEVEL_AUTO(0x3000138B),                         ///< BlackLevelAuto
        ENUM_BLACK_LEVEL_SELECTOR(0x3000138C),                     ///< BlackLevelSelector
        ENUM_BALANCE_WHITE_AUTO(0x3000138E),                       ///< BalanceWhiteAuto
        ENUM_BALANCE_RATIO_SELECTOR(0x3000138F),                   ///< BalanceRatioSelector
        FLOAT_BALANCE_RATIO(0x20001390),                           ///< BalanceRatio
        ENUM_COLOR_CORRECT(0x30001391),                            ///< ColorCorrect
        ENUM_DEAD_PIXEL_CORRECT(0x30001392),                       ///< DeadPixelCorrect
        FLOAT_GAIN(0x20001393),                                    ///< Gain
        FLOAT_BLACK_LEVEL(0x20001394),                             ///< BlackLevel
        BOOL_GAMMA_ENABLE(0x40001395),                             ///< GammaEnable
        ENUM_GAMMA_MODE(0x30001396),                               ///< GammaMode
        FLOAT_GAMMA(0x20001397),                                   ///< Gamma
        INT_DIGITAL_SHIFT(0x10001398),                             ///< DigitalShift

        INT_ADC_LEVEL(0x10001770),                                 ///< AdcLevel
        INT_H_BLANKING(0x10001771),                                ///< HBlanking
        INT_V_BLANKING(0x10001772),                                ///< VBlanking

        STRING_USER_PASSWORD(0x50001773),                          ///< UserPassword
        STRING_VERIFY_PASSWORD(0x50001774),                        ///< VerifyPassword
        BUFFER_USER_DATA(0x60001775),                              ///< UserData

        INT_GRAY_VALUE(0x10001776),                                ///< GrayValue

        ENUM_AA_LIGHT_ENVIRONMENT(0x30001777),                     ///< AaLightEnvironment
        INT_AAROI_OFFSETX(0x10001778),                             ///< AAROIOffsetX
        INT_AAROI_OFFSETY(0x10001779),                             ///< AAROIOffsetY
        INT_AAROI_WIDTH(0x1000177A),                               ///< AAROIWidth
        INT_AAROI_HEIGHT(0x1000177B),                              ///< AAROIHeight
        FLOAT_AUTO_GAIN_MIN(0x2000177C),                           ///< AutoGainMin
        FLOAT_AUTO_GAIN_MAX(0x2000177D),                           ///< AutoGainMax
        FLOAT_AUTO_EXPOSURE_TIME_MIN(0x2000177E),                  ///< AutoExposureTimeMin
        FLOAT_AUTO_EXPOSURE_TIME_MAX(0x2000177F),                  ///< AutoExposureTimeMax
        BUFFER_FRAME_INFORMATION(0x60001780),                      ///< FrameInformation
        INT_CONTRAST_PARAM(0x10001781),                            ///< ContrastParam
        FLOAT_GAMMA_PARAM(0x20001782),                             ///< GammaParam
        INT_COLOR_CORRECTION_PARAM(0x10001783),                    ///< ColorCorrectionParam

        ENUM_IMAGE_GRAY_RAISE_SWITCH(0x30001784),                  ///< ImageGrayRaiseSwitch
        ENUM_AWB_LAMP_HOUSE(0x30001785),                           ///< AwbLampHouse
        INT_AWBROI_OFFSETX(0x10001786),                            ///< AWBROIOffsetX
        INT_AWBROI_OFFSETY(0x10001787),                            ///< AWBROIOffsetY
        INT_AWBROI_WIDTH(0x10001788),                              ///< AWBROIWidth
        INT_AWBROI_HEIGHT(0x10001789),                             ///< AWBROIHeight
        ENUM_SHARPNESS_MODE(0x3000178A),                           ///< SharpnessMode

        FLOAT_SHARPNESS(0x2000178B),                               ///< Sharpness
        ENUM_USER_SET_SELECTOR(0x30001B58),                        ///< UserSetSelector
        COMMAND_USER_SET_LOAD(0x70001B59),                         ///< UserSetLoad
        COMMAND_USER_SET_SAVE(0x70001B5A),                         ///< UserSetSave
        ENUM_USER_SET_DEFAULT(0x30001B5B),                         ///< UserSetDefault
        ENUM_EVENT_SELECTOR(0x30001F40),                           ///< EventSelector
        ENUM_EVENT_NOTIFICATION(0x30001F41),                       ///< EventNotification
        INT_EVENT_EXPOSURE_END(0x10001F42),                        ///< EventExposureEnd
        INT_EVENT_EXPOSURE_END_TIMESTAMP(0x10001F43),              ///< EventExposureEndTimestamp
        INT_EVENT_EXPOSURE_END_FRAME_ID(0x10001F44),               ///< EventExposureEndFrameID
        INT_EVENT_BLOCK_DISCARD(0x10001F45),                       ///< EventBlockDiscard
        INT_EVENT_BLOCK_DISCARD_TIMESTAMP(0x10001F46),             ///< EventBlockDiscardTimestamp
        INT_EVENT_OVERRUN(0x10001F47),                             ///< EventOverrun
        INT_EVENT_OVERRUN_TIMESTAMP(0x10001F48),                   ///< EventOverrunTimestamp
        INT_EVENT_FRAME_START_OVER_TRIGGER(0x10001F49),            ///< EventFrameStartOverTrigger
        INT_EVENT_FRAME_START_OVER_TRIGGER_TIMESTAMP(0x10001F4A),  ///< EventFrameStartOverTriggerTimestamp
        INT_EVENT_BLOCK_NOT_EMPTY(0x10001F4B),                     ///< EventBlockNotEmpty
        INT_EVENT_BLOCK_NOT_EMPTY_TIMESTAMP(0x10001F4C),           ///< EventBlockNotEmptyTimestamp
        INT_EVENT_INTERNAL_ERROR(0x10001F4D),                      ///< EventInternalError
        INT_EVENT_INTERNAL_ERROR_TIMESTAMP(0x10001F4E),            ///< EventInternalErrorTimestamp
        ENUM_LUT_SELECTOR(0x30002328),                             ///< LUTSelector
        BUFFER_LUT_VALUE_ALL(0x60002329),                          ///< LUTValueAll
        BOOL_LUT_ENABLE(0x4000232A),                               ///< LutEnable
        INT_LUT_INDEX(0x1000232B),                                 ///< LutIndex
        INT_LUT_VALUE(0x1000232C),                                 ///< LutValue
        BOOL_CHUNK_MODE_ACTIVE(0x40002711),                        ///< ChunkModeActive
        ENUM_CHUNK_SELECTOR(0x30002712),                           ///< ChunkSelector
        BOOL_CHUNK_ENABLE(0x40002713),                             ///< ChunkEnable
        ENUM_COLOR_TRANSFORMATION_MODE(0x30002AF8),                ///< ColorTransformationMode
        BOOL_COLOR_TRANSFORMATION_ENABLE(0x40002AF9),              ///< ColorTransformationEnable
        ENUM_COLOR_TRANSFORMATION_VALUE_SELECTOR(0x30002AFA),      ///< ColorTransformationValueSelector

        FLOAT_COLOR_TRANSFORMATION_VALUE(0x20002AFB),              ///< ColorTransformationValue
        ENUM_TIMER_SELECTOR(0x30002EE0),                           ///< TimerSelector
        FLOAT_TIMER_DURATION(0x20002EE1),                          ///< TimerDuration
        FLOAT_TIMER_DELAY(0x20002EE2),                             ///< TimerDelay
        ENUM_TIMER_TRIGGER_SOURCE(0x30002EE3),                     ///< TimerTriggerSource
        ENUM_COUNTER_SELECTOR(0x30002EE4),                         ///< CounterSelector
        ENUM_COUNTER_EVENT_SOURCE(0x30002EE5),                     ///< CounterEventSource
        ENUM_COUNTER_RESET_SOURCE(0x30002EE6),                     ///< CounterResetSource
        ENUM_COUNTER_RESET_ACTIVATION(0x30002EE7),                 ///< CounterResetActivation
        COMMAND_COUNTER_RESET(0x70002EE8),                         ///< CounterReset

        /**
         * From here the leading byte is 0x13 or 0x14 (0x34 for ENUM_RESEND_MODE) rather than 0x10
         * to 0x70. The prefix-to-digit pairing above still holds.
         */
        INT_COMMAND_TIMEOUT(0x13000000),                           ///< CommandTimeOut
        INT_COMMAND_RETRY_COUNT(0x13000001),                       ///< CommandRetryCount
        INT_ANNOUNCED_BUFFER_COUNT(0x14000000),                    ///< AnnouncedBufferCount
        INT_DELIVERED_FRAME_COUNT(0x14000001),                     ///< DeliveredFrameCount
        INT_LOST_FRAME_COUNT(0x14000002),                          ///< LostFrameCount
        INT_INCOMPLETE_FRAME_COUNT(0x14000003),                    ///< IncompleteFrameCount
        INT_DELIVERED_PACKET_COUNT(0x14000004),                    ///< DeliveredPacketCount
        INT_RESEND_PACKET_COUNT(0x14000005),                       ///< ResendPacketCount
        INT_RESCUED_PACKED_COUNT(0x14000006),                      ///< RescuedPackedCount
        INT_RESEND_COMMAND_COUNT(0x14000007),                      ///< ResendCommandCount
        INT_UNEXPECTED_PACKED_COUNT(0x14000008),                   ///< UnexpectedPackedCount
        INT_MAX_PACKET_COUNT_IN_ONE_BLOCK(0x14000009),             ///< MaxPacketCountInOneBlock
        INT_MAX_PACKET_COUNT_IN_ONE_COMMAND(0x1400000A),           ///< MaxPacketCountInOneCommand
        INT_RESEND_TIMEOUT(0x1400000B),                            ///< ResendTimeout
        INT_MAX_WAIT_PACKET_COUNT(0x1400000C),                     ///< MaxWaitPacketCount
        ENUM_RESEND_MODE(0x3400000D),                              ///< ResendMode
        INT_MISSING_BLOCK_ID_COUNT(0x1400000E),                    ///< MissingBlockIDCount
        INT_BLOCK_TIMEOUT(0x1400000F),                             ///< BlockTimeout
        INT_STREAM_TRANSFER_SIZE(0x14000010),                      ///< StreamTransferSize
        INT_STREAM_TRANSFER_NUMBER_URB(0x14000011),                ///< StreamTransferNumberUrb
        INT_MAX_NUM_QUEUE_BUFFER(0x14000012),                      ///< MaxNumQueueBuffer
        INT_PACKET_TIMEOUT(0x14000013);                            ///< PacketTimeout


        private final int m_feature;

        /**
         * *@brief Constructor Gets the Property Number.
         */
        FeatureID(int value){
            m_feature = value;
        }

        public int getValue() {
            return m_feature;
        }
    }

    enum DxStatus {
        OK(0),
        PARAMETER_INVALID(-101),
        PARAMETER_OUT_OF_BOUND(-102),
        NOT_ENOUGH_SYSTEM_MEMORY(-103),
        NOT_FIND_DEVICE(-104),
        STATUS_NOT_SUPPORTED(-105),
        CPU_NOT_SUPPORT_ACCELERATE(-106);

        private final int m_dxStatus;

        /*
         *@brief Constructor Gets the Return Value
         */
        DxStatus(int dxStatus) {
            m_dxStatus = dxStatus;
        }

        public int getValue() {
            return m_dxStatus;
        }
    }

    /**
     * @brief Device Load Function
     */
    static {
        // The library is loaded once, when the JVM first initialises GxIJNI, so it is in place
        // before any native method below can run. System.loadLibrary maps "gxijni" to the platform
        // file name, libgxijni.so on Android. If loading fails it throws UnsatisfiedLinkError and
        // class initialisation fails. Every later use of GxIJNI in the same process then fails
        // with NoClassDefFoundError instead of trying the load again.
        System.loadLibrary("gxijni");
    }

    /*
     * @brief Method listing in JNI
     */
    static native void GXGetLibVersion(byte[] pLibVersion, int nVersionLength);   // Get library version

    static native void GXGetJNIVersion(byte[] pJNIVersion, int nVersionLength);   // Get JNI version

    /**
     * Java passes primitives by value. Calls that return more than a status therefore write into a
     * caller-allocated array such as int[], long[], boolean[] or double[], and the caller reads
     * the result from the array after the call.
     */
    static native int GXInitLib();                                                // Initialize class library

    static native int GXCloseLib();                                               // Close Class Library

    static native int GXGetLastError(byte[] pErrorInfo, int nSize);               // Get error information

    static native int GXGetFeatureName(long hDevice, int nFeatureID, byte[] szFeature, int nSize);

    /**
     * pnDeviceNum is an array so native code can write the device count back. The NoRoot variants
     * also take a UsbDeviceParam array, with nSize passed as its own argument.
     */
    static native int GXUpdateDeviceList(int[] pnDeviceNum, int nTimeout);
    static native int GXUpdateDeviceListNoRoot(int[] pnDeviceNum, int nTimeout, UsbDeviceParam[] usbDeviceParams,  int nSize);

    static native int GXUpdateAllDeviceList(int[] pnDeviceNum, int nTimeout);
    static native int GXUpdateAllDeviceListNoRoot(int[] pnDeviceNum, int nTimeout,  UsbDeviceParam[] usbDeviceParams,  int nSize);

    static native int GXGetAllDeviceBaseInfo(int nInfoNum, DeviceBaseInfo[] MyDeviceBaseInfo);

    static native int GXGetDeviceIPInfo(int nIndex, DeviceIPInfo baseInfo);

    /**
     * hDevice is an array so the new handle can be written back to the caller; DeviceHandle wraps
     * that long.
     */
    static native int GXOpenDeviceByIndex(int nIndex, long[] hDevice);

    static native int GXOpenDevice(OpenParam openParam,int openParamLen, long[] hDevice);

    static native int GXOpenDeviceByUsbDeviceParam(OpenParam openParam, UsbDeviceParam usbDeviceParams, int openParamLen, long[] hDevice);

    static native int GXCloseDevice(long hDevice);

    /**
     * The boolean[] argument carries the answer back; the int return is only the status.
     */
    static native int GXIsImplemented(long hDevice, int nFeatureID, boolean[] pbIsImplemented);

    static native int GXIsReadable(long hDevice, int nFeatureID, boolean[] pbIsReadable);

    static native int GXIsWritable(long hDevice, int nFeatureID, boolean[] pbIsWritable);

    static native int GXSetInt(long hDevice, int nFeatureID, long nValue);

    static native int GXGetInt(long hDevice, int nFeatureID, long[] pnValue);

    static native int GXGetIntRange(long hDevice, int nFeatureID, IntRange IntInfo);

    static native int GXSetFloat(long hDevice, int nFeatureID, double dValue);

    static native int GXGetFloat(long hDevice, int nFeatureID, double[] dValue);

    static native int GXGetFloatRange(long hDevice, int nFeatureID, FloatRange FloatRange);

    /**
     * The name-based accessors take the feature name as a byte array. GXGetInt, GXSetEnum and the
     * others in that family take an int feature ID from FeatureID.getValue().
     */
    static native int GXSetFloatValue(long hDevice, byte[] szFeatureName, double dValue);

    static native int GXGetFloatValue(long hDevice, byte[] szFeatureName, FloatValue pdValue);

    static native int GXSetIntValue(long hDevice, byte[] szFeatureName, long nValue);

    static native int GXGetIntValue(long hDevice, byte[] szFeatureName, IntValue IntValue);

    static native int GXSetEnumValue(long hDevice, byte[] szFeatureName, long nValue);

    static native int GXSetEnumValueByString(long hDevice, byte[] szFeatureName, byte[] sValue);

    static native int GXGetEnumValue(long hDevice, byte[] szFeatureName, EnumValue enumValue);

    static native int GXSetBoolValue(long hDevice, byte[] szFeatureName, boolean bValue);

    static native int GXGetBoolValue(long hDevice, byte[] szFeatureName, boolean[] pbValue);

    static native int GXSetStringValue(long hDevice, byte[] szFeatureName, byte[] sValue);

    static native int GXGetStringValue(long hDevice, byte[] szFeatureName, StringValue pszValue);

    static native int GXSetCommandValue(long hDevice, byte[] szFeatureName);

    static native int GXSetRegisterValue(long hDevice, byte[] szFeatureName, byte[] pBuffer, int nSize);

    static native int GXGetRegisterValue(long hDevice, byte[] szFeatureName, byte[] pBuffer, int nSize);

    static native int GXGetRegisterLength(long hDevice, byte[] szFeatureName, long[] nLength);

    static native int GXGetNodeAccessMode(long hDevice, byte[] szFeatureName, int[] pAccessMode);

    static native int GXSetEnum(long hDevice, int nFeatureID, long nValue);

    static native int GXGetEnum(long hDevice, int nFeatureID, long[] pnValue);

    static native int GXGetEnumEntryNum(long hDevice, int nFeatureID, int[] pnEntryNum);

    static native int GXGetEnumDescription(long hDevice, int nFeatureID, EnumDescription[] pEnumDescription, int nEntryNum);

    static native int GXGetBool(long hDevice, int nFeatureID, boolean[] pbValue);

    static native int GXSetBool(long hDevice, int nFeatureID, boolean bValue);

    static native int GXGetStringMaxLength(long hDevice, int nFeatureID, long[] pnValue);

    static native int GXGetStringLength(long hDevice, int nFeatureID, long[] pnValue);

    static native int GXGetString(long hDevice, int nFeatureID, byte[] pBuffer, int nSize);

    static native int GXSetString(long hDevice, int nFeatureID, byte[] pBuffer, int nSize);

    static native int GXGetBufferLength(long hDevice, int nFeatureID, long[] pnValue);

    static native int GXGetBuffer(long hDevice, int nFeatureID, byte[] pBuffer, int nSize);

    static native int GXSetBuffer(long hDevice, int nFeatureID, byte[] pBuffer, int nSize);

    static native int GXSendCommand(long hDevice, int nFeatureID);

    /**
     * pSize is an int[] so native code can report a byte count different from the one passed in.
     * The same applies to GXWriteRemoteDevicePort.
     */
    static native int GXReadRemoteDevicePort(long hDevice, long ulAddress, byte[] pBuffer, int[] pSize);

    static native int GXWriteRemoteDevicePort(long hDevice, long ulAddress, byte[] pBuffer, int[] pSize);

    static native int GXStreamOn(long hDevice);

    static native int GXStreamOff(long hDevice);

    static native int GXSetAcquisitionBufferNumber(long hDevice, long nBufferNum);

    static native int GXGetAcquisitionBufferNumber(long hDevice, long[] pBufferNum);

    static native int GXFlushQueue(long hDevice);

    static native int GXExportConfigFile(long hDevice, byte[] pszFilePath, int nPathLength);

    static native int GXImportConfigFile(long hDevice, byte[] pszFilePath, int length, boolean bVerify);

    static native int DxRaw8toRGB24(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight, int emBayerConvertType,
                                    int emPixelColorFilter, boolean bIsFlip);

    static native int RGB24ToARGB32(byte[] pInputBuffer, Object objBitmap, int nImageWidth, int nImageHeight, byte alpha);

    static native int DxRaw8toARGB32(byte[] pInputBuffer, Object objBitmap, int nImageWidth, int nImageHeight, int nStride,
                                     int emBayerConvertType, int emPixelColorFilter, boolean bIsFlip, byte alpha);

    static native int DxRaw16toRaw8(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight, int nValidBits);

    /**
     * lutSize is an int[] so the LUT length can come back with the filled bytes. DxGetGammaLut and
     * DxCalcCameraLutBuffer use the same pattern.
     */
    static native int DxGetContrastLut(int nContrastParam, byte[] contrastLut, int[] lutSize, boolean bGrayRaise);

    static native int DxGetGammaLut(double dGammaParam, byte[] gammaLut, int[] lutSize, boolean bGammaRaise);

    static native int DxImageImprovment(byte[] pInputBuffer, int nImageWidth, int nImageHeight, long nColorCorrectionParam,
                                        byte[] contrastLut, int lutSize, byte[] gammaLut, int lutSizeGamma);

    static native int DxARGBImageImprovment(Object objInOut, int nImageWidth, int nImageHeight, long nColorCorrectionParam,
                                            byte[] contrastLut, int lutSize, byte[] gammaLut, int lutSizeGamma);

    static native int DxImageMirror(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight, int emMirrorMode);

    static native int DxImageFormatConvert(long hDecoder, byte[] pInputBuffer, int inputBufferSize, Object outputBuffer, int outputBufferSize, int pixelFormat, int width, int height, boolean bFlip);

    static native int DxImageFormatConvertEx(long hDecoder, byte[] pInputBuffer, int inputBufferSize, byte[] outputBuffer, int outputBufferSize, int pixelFormat, int width, int height, boolean bFlip);

    /**
     * The decoder handle comes back through the array. The same long then goes to the Set, Get and
     * Convert calls and finally to DxImageFormatConvertDestroy.
     */
    static native int DxImageFormatConvertCreate(long[] hDecoder);

    static native int DxImageFormatConvertDestroy(long hDecoder);

    static native int DxImageFormatConvertSetOutputPixelFormat(long hDecoder, int outputPixelFormat);

    static native int DxImageFormatConvertGetOutputPixelFormat(long hDecoder, int[] pixelFormat);

    static native int DxImageFormatConvertSetAlphaValue(long hDecoder, int nAlphaValue);

    static native int DxImageFormatConvertSetValidBits(long hDecoder, int nValidBits);

    static native int DxImageFormatConvertSetInterpolationType(long hDecoder, int emInterpolationType);

    static native int DxImageFormatConvertGetBufferSizeForConversion(long hDecoder, int inputPixelFormat, int width, int height, int[] nBufferSize);

    static native int DxStaticDefectCorrection(byte[] pInputBuffer, byte[] pOutputBuffer, int nWidth, int nHeight, int nOffsetX, int nOffsetY,
                                               int nWidthMax, int emBayerType, int emActualBits, byte[] pCoordinateBuffer, int nCoordinateBufferSize);

    static native int DxAutoRawDefectivePixelCorrect(byte[] pInputBuffer, int width, int height, int nBand, int radio);

    static native int DxCalcCameraLutBuffer(int nContrastPara, double dGammaParam, int nBright, byte[] pLutBuffer, int[] nBufferSize);

    static native int DxSharpen24B(byte[] pInputBuffer, byte[] pOutputBuffer, int width, int height, float Sharpness_factor);

    static native int DxSaturation(byte[] pInputBuffer, byte[] pOutputBuffer, int nBufferSize, int changeSaturation);

    static native int DxSetSystem(int mode, int value);

    static native int DxGetSystem(int mode, int[] value);

    static native int DxReadLutFile(byte[] pFilePath, byte[] pBuffer, int[] nBufferSize);

    /**
     * ImageBuffer is a java.nio.ByteBuffer, a different type from the package-local ByteBuffer
     * used in ProcessParam.
     */
    static native int GXGetImage(long hDevice, java.nio.ByteBuffer ImageBuffer,  RawImageInfo rawImageInfo, int nTimeOut);

    /**
     * Each LUT is passed with its own length argument (lutSize, lutSizeGamma), separate from the
     * array's length, in the same way as in DxImageImprovment.
     */
    static native int GXCaptureBySurface(long hDevice, Object surface, FrameInfo frameInfo, int nTimeOut, boolean bSave, byte[] filePath, int filePathLength, int emValidBit, int emBayerConvertType, boolean bFlip, boolean mirror, int mirrorMode,
                                         long nColorCorrectionParam, byte[] contrastLut, int lutSize, byte[] gammaLut, int lutSizeGamma, byte alpha);
    /**
     * The result is returned as Object, so callers must cast it. pStatus is an array so native
     * code can write the status back to the caller.
     */
    static native Object GXGetBitmap(long hDevice, int[] pStatus, FrameInfo frameInfo, int nTimeOut, int emValidBit, int emBayerConvertType, boolean bFlip, boolean mirror, int mirrorMode, long nColorCorrectionParam,
                                     byte[] rgbContrastlut, int contrastlutSize, byte[] rgbGammaLut, int gammaLutSize, byte alpha);

}
