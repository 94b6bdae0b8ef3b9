package galaxy;

/**
 * \~chinese
 * 工具类
 * \~english
 * Utility class
 */
class Utility {
    /**
     * The text of a C string: the bytes before the first 0, or the whole array when it holds none.
     */
    static String trimEnd(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length);
    }
}
