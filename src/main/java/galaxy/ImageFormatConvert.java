package galaxy;

import android.graphics.Bitmap;

/**
 * \~chinese
 * 图像格式转换类
 * \~english
 * Image format conversion class
 */
public class ImageFormatConvert {
    /**
     * A value of 0 means no native converter exists yet. __checkHandle creates one on first use.
     */
    private long m_convertHandle = 0;
    private EnumDefineSet.PixelFormatEntry m_pixelFormat = EnumDefineSet.PixelFormatEntry.UNDEFINED;
    /**
     * The alpha, valid-bit and interpolation fields cache the last value set successfully. Their
     * getters return the cache without asking the native converter.
     */
    private int m_alphaValue = 0;
    private EnumDefineSet.ValidBit m_validBits = EnumDefineSet.ValidBit.BIT0_7;
    private EnumDefineSet.BayerConvertType m_interpolationType = EnumDefineSet.BayerConvertType.NEIGHBOUR;

    /**
     * \~chinese
     * 创建格式转换句柄
     * \~english
     * Create format conversion handle
     */
    public void createImageFormatConvertHandle() throws ExceptionSet {
        // One-element out-parameter for the native converter handle.
        long[] hImageFormatConvert = new long[1];
        int status = GxIJNI.DxImageFormatConvertCreate(hImageFormatConvert);

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "createImageFormatConvertHandle");
        
        // Stored only after statusProcess returns, so a failed create leaves the handle at its
        // previous value.
        m_convertHandle = hImageFormatConvert[0];
    }

    /**
     * Lazy creation: every setter, getDstFormat, getBufferSizeForConversion and both convert
     * overloads create the handle on demand.
     */
    private void __checkHandle() throws ExceptionSet {
        if (m_convertHandle == 0) {
            createImageFormatConvertHandle();
        }
    }

    /**
     * \~chinese
     * 销毁格式转换句柄
     * \~english
     * Destroy format conversion handle
     */
    public void destroyImageFormatConvertHandle() throws ExceptionSet {
        // m_convertHandle goes back to 0 after a successful destroy, so the next call that needs
        // a converter makes a fresh one through __checkHandle.
        int status = GxIJNI.DxImageFormatConvertDestroy(m_convertHandle);

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "destroyImageFormatConvertHandle");

        m_convertHandle = 0;
    }

    /**
     * \~chinese
     * 设置目标图像格式
     *
     * @param nOutputPixelFormat    目标图像格式，详见: PixelFormatEntry
     *
     * \~english
     * Set target image format
     *
     * @param nOutputPixelFormat    Target image format, see Details: PixelFormatEntry
     */
    public void setDstFormat(EnumDefineSet.PixelFormatEntry nOutputPixelFormat) throws ExceptionSet {
        __checkHandle();

        int status = GxIJNI.DxImageFormatConvertSetOutputPixelFormat(m_convertHandle, nOutputPixelFormat.getValue());

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "setDstFormat");
        
        // The cache is updated only after the native setter's status has been processed.
        m_pixelFormat = nOutputPixelFormat;
    }

    /**
     * \~chinese
     * 获取目标图像格式
     * \~english
     * Get target image format
     */
    public EnumDefineSet.PixelFormatEntry getDstFormat() throws ExceptionSet {
        __checkHandle();

        int[] pOutputPixelFormat = new int[1];
        int status = GxIJNI.DxImageFormatConvertGetOutputPixelFormat(m_convertHandle, pOutputPixelFormat);

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "getDstFormat");

        // Unlike the other getters, this one queries the native converter instead of a cached
        // field.
        return EnumDefineSet.PixelFormatEntry.valueOf(pOutputPixelFormat[0]);
    }

    /**
     * \~chinese
     * 设置Alpha值
     *
     * @param alpha 目标Alpha值
     *
     * \~english
     * Set Alpha value
     *
     * @param alpha Target Alpha value
     */
    public void setAlphaValue(int alpha) throws ExceptionSet {
        __checkHandle();

        int status = GxIJNI.DxImageFormatConvertSetAlphaValue(m_convertHandle, alpha);

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "setAlphaValue");
        
        m_alphaValue = alpha;
    }

    /**
     * \~chinese
     * 获取Alpha值
     * \~english
     * Get Alpha value
     */
    public int getAlphaValue() {
        // Needs no handle. Returns 0 until setAlphaValue succeeds.
        return m_alphaValue;
    }

    /**
     * \~chinese
     * 设置有效位数
     *
     * @param validBits 原始图像的有效位数，@ref EnumDefineSet.ValidBit
     *
     * \~english
     * Set the number of valid bits
     *
     * @param validBits The valid bits of the original image, @ref EnumDefineSet.ValidBit
     */
    public void setValidBits(EnumDefineSet.ValidBit validBits) throws ExceptionSet {
        __checkHandle();

        int status = GxIJNI.DxImageFormatConvertSetValidBits(m_convertHandle, validBits.getValue());

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "setValidBits");
        
        m_validBits = validBits;
    }

    /**
     * \~chinese
     * 获取有效位数
     * \~english
     * Get the number of valid bits
     */
    public EnumDefineSet.ValidBit getValidBits() {
        // Returns BIT0_7 until setValidBits succeeds.
        return m_validBits;
    }

    /**
     * \~chinese
     * 设置插值算法
     *
     * @param interpolationType 插值类型，@ref EnumDefineSet.BayerConvertType
     *
     * \~english
     * Set up interpolation algorithm
     *
     * @param interpolationType @ref EnumDefineSet.BayerConvertType
     */
    public void setInterpolationType(EnumDefineSet.BayerConvertType interpolationType) throws ExceptionSet {
        __checkHandle();

        int status = GxIJNI.DxImageFormatConvertSetInterpolationType(m_convertHandle, interpolationType.getValue());

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "setInterpolationType");
        
        m_interpolationType = interpolationType;
    }

    /**
     * \~chinese
     * 获取当前设置的插值算法
     * \~english
     * Get the currently set interpolation algorithm
     */
    public EnumDefineSet.BayerConvertType getInterpolationType() {
        // Returns NEIGHBOUR until setInterpolationType succeeds.
        return m_interpolationType;
    }

    /**
     * \~chinese
     * 计算格式转换需要的内存大小，单位Byte
     *
     * @param nSrcImageWidth    原始图像宽度
     *
     * @param nSrcImageHeight   原始图像高度
     *
     * @param nSrcPixelFormat   原始图像格式，详见: PixelFormatEntry
     *
     * \~english
     * Calculate the memory size required for format conversion in Byte
     *
     * @param nSrcImageWidth    Source image width
     *
     * @param nSrcImageHeight   Source image height
     *
     * @param nSrcPixelFormat   Original image format, see Details: PixelFormatEntry
     */
    public int getBufferSizeForConversion(int nSrcImageWidth,
                                          int nSrcImageHeight,
                                          EnumDefineSet.PixelFormatEntry nSrcPixelFormat) throws ExceptionSet {
        __checkHandle();

        int[] pnOutputBufferSize = new int[1];
        // The native argument order is format, width, height, which differs from this method's
        // parameter order.
        int status = GxIJNI.DxImageFormatConvertGetBufferSizeForConversion(m_convertHandle,
                nSrcPixelFormat.getValue(), nSrcImageWidth, nSrcImageHeight, pnOutputBufferSize);

        ExceptionSet.statusProcess(status, "ImageFormatConvert", "getBufferSizeForConversion");
        
        // Intended as the nOutputBufferSize for convert with the same source size and format.
        return pnOutputBufferSize[0];
    }

    /**
     * \~chinese
     * 优化的转换函数
     *
     * @param pInputBuffer              原始图像数据缓冲
     *
     * @param nInputBufferSize          原始图像数据缓冲大小
     *
     * @param pOutputBuffer             目标图像数据缓冲
     *
     * @param nOutputBufferSize         目标图像数据缓冲大小
     *
     * @param nPixelFormat              原始图像格式，详见: PixelFormatEntry
     *
     * @param nWidth                    目标图像宽度
     *
     * @param nHeight                   目标图像高度
     *
     * @param bBoolTurnOver             目标图像翻转的参数
     *                                  false：不进行翻转
     *                                  true：进行翻转
     *
     * \~english
     * Optimized conversion function
     *
     * @param pInputBuffer              Original image data buffer
     *
     * @param nInputBufferSize          Original image data buffer size
     *
     * @param pOutputBuffer             Target image data buffer
     *
     * @param nOutputBufferSize         Target image data buffer size
     *
     * @param nPixelFormat              Original image format, see Details: PixelFormatEntry
     *
     * @param nWidth                    Target image width
     *
     * @param nHeight                   Target image height
     *
     * @param bBoolTurnOver             Parameters for target image flipping
     *                                  false: no flip
     *                                  true: flip
     */
    public void convert(byte[] pInputBuffer, int nInputBufferSize,
                        byte[] pOutputBuffer, int nOutputBufferSize,
                        EnumDefineSet.PixelFormatEntry nPixelFormat, int nWidth, int nHeight, boolean bBoolTurnOver)
            throws ExceptionSet {
        // No null or length checks happen on the Java side. The sizes are passed separately from
        // the arrays, so the caller must keep them consistent with the actual array lengths.
        __checkHandle();
        
        // The byte[] overload calls DxImageFormatConvertEx, while the Bitmap overload calls
        // DxImageFormatConvert.
        int status = GxIJNI.DxImageFormatConvertEx(m_convertHandle,
                pInputBuffer, nInputBufferSize, pOutputBuffer, nOutputBufferSize,
                nPixelFormat.getValue(), nWidth, nHeight, bBoolTurnOver);
        
        ExceptionSet.statusProcess(status, "ImageFormatConvert", "convert");
    }

    /**
     * \~chinese
     * 格式转换函数
     *
     * @param pInputBuffer              原始图像数据缓冲
     *
     * @param nInputBufferSize          原始图像数据缓冲大小
     *
     * @param pOutputBuffer             目标图像Bitmap缓冲
     *
     * @param nOutputBufferSize         目标图像Bitmap缓冲大小
     *
     * @param nPixelFormat              原始图像格式，详见: PixelFormatEntry
     *
     * @param nWidth                    目标图像宽度
     *
     * @param nHeight                   目标图像高度
     *
     * @param bBoolTurnOver             目标图像翻转的参数
     *                                  false：不进行翻转
     *                                  true：进行翻转
     *
     * \~english
     * Format conversion function
     *
     * @param pInputBuffer              Original image data buffer
     *
     * @param nInputBufferSize          Original image data buffer size
     *
     * @param pOutputBuffer             Target image Bitmap cache
     *
     * @param nOutputBufferSize         Target image Bitmap cache size
     *
     * @param nPixelFormat              Original image format, see Details: PixelFormatEntry
     *
     * @param nWidth                    Target image width
     *
     * @param nHeight                   Target image height
     *
     * @param bBoolTurnOver             Parameters for target image flipping
     *                                  false: no flip
     *                                  true: flip
     */
    public void convert(byte[] pInputBuffer, int nInputBufferSize,
                        Bitmap pOutputBuffer, int nOutputBufferSize,
                        EnumDefineSet.PixelFormatEntry nPixelFormat, int nWidth, int nHeight, boolean bBoolTurnOver)
            throws ExceptionSet {
        __checkHandle();
        
        // Same arguments as the byte[] overload, but the output is written into a Bitmap.
        int status = GxIJNI.DxImageFormatConvert(m_convertHandle,
                pInputBuffer, nInputBufferSize, pOutputBuffer, nOutputBufferSize,
                nPixelFormat.getValue(), nWidth, nHeight, bBoolTurnOver);
        
        ExceptionSet.statusProcess(status, "ImageFormatConvert", "convert");
    }
}
