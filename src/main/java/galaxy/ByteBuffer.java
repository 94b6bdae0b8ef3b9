package galaxy;

/**
 * \~chinese
 * 字节数据缓冲类，用于LUT与Buffer属性
 * \~english
 * Byte data buffer, used for LUTs and buffer features
 */
public class ByteBuffer {
    private final byte[] m_data;

    /**
     * An empty buffer, length 0.
     */
    public ByteBuffer() {
        this(new byte[0]);
    }

    public ByteBuffer(byte[] data) {
        m_data = data;
    }

    public byte[] getData() {
        return m_data;
    }

    public int getLength() {
        return m_data.length;
    }
}
