package galaxy;

/**
 * \~chinese
 * 枚举定义类
 * \~english
 * Enumeration definitions
 */
public class EnumDefineSet {

    /**
     * \~chinese 像素格式，取值为GenICam PFNC定义，16到23位为每像素位数
     * \~english Pixel format, GenICam PFNC values; bits 16 to 23 hold the bits per pixel
     */
    public enum PixelFormatEntry {
        UNDEFINED(0),
        MONO8(0x01080001),
        MONO10(0x01100003),
        MONO12(0x01100005),
        MONO14(0x01100025),
        MONO16(0x01100007),
        BAYER_GR8(0x01080008),
        BAYER_RG8(0x01080009),
        BAYER_GB8(0x0108000A),
        BAYER_BG8(0x0108000B),
        BAYER_GR10(0x0110000C),
        BAYER_RG10(0x0110000D),
        BAYER_GB10(0x0110000E),
        BAYER_BG10(0x0110000F),
        BAYER_GR12(0x01100010),
        BAYER_RG12(0x01100011),
        BAYER_GB12(0x01100012),
        BAYER_BG12(0x01100013),
        BAYER_GR16(0x0110002E),
        BAYER_RG16(0x0110002F),
        BAYER_GB16(0x01100030),
        BAYER_BG16(0x01100031),
        RGB8(0x02180014),
        BGR8(0x02180015),
        RGBA8(0x02200016),
        BGRA8(0x02200017);

        private final int m_value;

        PixelFormatEntry(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }

        /**
         * An unknown number returns UNDEFINED, as UpdateDeviceListType.valueOf returns UPDATE_NULL.
         */
        public static PixelFormatEntry valueOf(int value) {
            for (PixelFormatEntry select : PixelFormatEntry.values()) {
                if (select.getValue() == value) {
                    return select;
                }
            }
            return UNDEFINED;
        }
    }

    /** \~chinese 每像素位数 \~english Bits per pixel */
    public enum PixelSizeEntry {
        BPP8(8),
        BPP10(10),
        BPP12(12),
        BPP14(14),
        BPP16(16),
        BPP24(24),
        BPP48(48);

        private final int m_value;

        PixelSizeEntry(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese Bayer格式 \~english Bayer colour filter */
    public enum PixelColorFilter {
        NONE(0),
        RG(1),
        GB(2),
        GR(3),
        BG(4);

        private final int m_value;

        PixelColorFilter(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /**
     * \~chinese 有效位，值为像素右移的位数
     * \~english Valid bits; the value is how far each sample is shifted right
     */
    public enum ValidBit {
        BIT0_7(0),
        BIT1_8(1),
        BIT2_9(2),
        BIT3_10(3),
        BIT4_11(4);

        private final int m_value;

        ValidBit(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese Bayer插值算法 \~english Bayer interpolation algorithm */
    public enum BayerConvertType {
        NEIGHBOUR(0);

        private final int m_value;

        BayerConvertType(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese 镜像方式 \~english Mirror mode */
    public enum ImageMirrorMode {
        HORIZONTAL_MIRROR(0),
        VERTICAL_MIRROR(1);

        private final int m_value;

        ImageMirrorMode(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese 帧状态 \~english Frame status */
    public enum FrameStatus {
        SUCCESS(0),
        INCOMPLETE(-1);

        private final int m_value;

        FrameStatus(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese 设备访问状态 \~english Device access status */
    public enum AccessStatus {
        UNKNOWN(0);

        private final int m_value;

        AccessStatus(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }

    /** \~chinese 设备类型 \~english Device class */
    public enum DeviceClass {
        UNKNOWN(0);

        private final int m_value;

        DeviceClass(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
    }
}
