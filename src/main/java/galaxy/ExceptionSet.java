package galaxy;

/**
 * \~chinese
 * 异常类，接口返回的错误状态转为异常抛出
 * \~english
 * Exception class: an error status returned by an interface is thrown as an exception
 */
public class ExceptionSet extends Exception {

    public ExceptionSet(String errInfo) {
        super(errInfo);
    }

    /** \~chinese 无效参数 \~english Invalid parameter */
    public static class InvalidParameter extends ExceptionSet {
        public InvalidParameter(String errInfo) {
            super(errInfo);
        }
    }

    /** \~chinese 参数越界 \~english Parameter out of range */
    public static class OutOfRange extends ExceptionSet {
        public OutOfRange(String errInfo) {
            super(errInfo);
        }
    }

    /** \~chinese 不支持的像素格式 \~english Pixel format not supported */
    public static class PixelFormatNotSupport extends ExceptionSet {
        public PixelFormatNotSupport(String errInfo) {
            super(errInfo);
        }
    }

    /**
     * Returns on 0. Any other status is looked up in GXStatus, DxStatus and JNIStatus, whose codes
     * do not overlap, and thrown with the class, the method and the status constant's name.
     */
    static void statusProcess(int status, String className, String methodName) throws ExceptionSet {
        if (status == 0) {
            return;
        }
        String errInfo = className + "." + methodName + ": " + __statusName(status) + "(" + status + ")";
        if (status == GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER.getValue()
                || status == GxIJNI.DxStatus.PARAMETER_INVALID.getValue()) {
            throw new InvalidParameter(errInfo);
        }
        if (status == GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE.getValue()
                || status == GxIJNI.DxStatus.PARAMETER_OUT_OF_BOUND.getValue()) {
            throw new OutOfRange(errInfo);
        }
        if (status == GxIJNI.JNIStatus.JNI_STATUS_PIXEL_FORMAT_NOT_SUPPORT.getValue()) {
            throw new PixelFormatNotSupport(errInfo);
        }
        throw new ExceptionSet(errInfo);
    }

    private static String __statusName(int status) {
        for (GxIJNI.GXStatus value : GxIJNI.GXStatus.values()) {
            if (value.getValue() == status) {
                return value.name();
            }
        }
        for (GxIJNI.DxStatus value : GxIJNI.DxStatus.values()) {
            if (value.getValue() == status) {
                return value.name();
            }
        }
        for (GxIJNI.JNIStatus value : GxIJNI.JNIStatus.values()) {
            if (value.getValue() == status) {
                return value.name();
            }
        }
        return "UNKNOWN_STATUS";
    }
}
