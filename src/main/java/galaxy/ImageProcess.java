package galaxy;

/**
 * \~chinese
 * 图像处理类
 * \~english
 * Image processing class
 */
public class ImageProcess {

    /**
     * \~chinese
     * 对采集到的图像进行坏点矫正
     *
     * @param pInputBuffer          原图数据存放地址
     *
     * @param pOutputBuffer         输出图像数据存放地址
     *
     * @param static_defect_correct 图像信息，包含宽度，高度，图像格式
     *
     * @param defectListBuffer      瑕疵点列表
     *
     * @param nBufferSize           瑕疵点地址坐标大小
     *
     * \~english
     * Correct the defect for the captured image
     *
     * @param pInputBuffer          Original image data storage address
     *
     * @param pOutputBuffer         Output image data storage address
     *
     * @param static_defect_correct Image information, including width, height, and image format
     *
     * @param defectListBuffer      Defect list
     *
     * @param nBufferSize           Defect address coordinate size
     */
    public static void staticDefectCorrection(byte[] pInputBuffer,
                                              byte[] pOutputBuffer,
                                              GxIJNI.StaticDefectCorrection static_defect_correct,
                                              byte[] defectListBuffer,
                                              int nBufferSize) throws ExceptionSet {
        // Only the two image buffers are checked. A null static_defect_correct is not checked and
        // surfaces as a NullPointerException at its first getter, and defectListBuffer is passed
        // on as given.
        if (pInputBuffer == null) {
            String errInfo = "ImageProcess.staticDefectCorrection: " + "inputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (pOutputBuffer == null) {
            String errInfo = "ImageProcess.staticDefectCorrection: " + "outputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // Both enums are reduced to their native integer values via getValue().
        EnumDefineSet.PixelColorFilter bayerType = static_defect_correct.getBayerType();
        EnumDefineSet.PixelSizeEntry actualBits = static_defect_correct.getValidBit();
        // The geometry goes to native code in the order width, height, offsetX, offsetY, widthMax,
        // followed by the Bayer type and bit size.
        int status = GxIJNI.DxStaticDefectCorrection(pInputBuffer, pOutputBuffer, static_defect_correct.getWidth(),
                static_defect_correct.getHeight(), static_defect_correct.getOffsetX(), static_defect_correct.getOffsetY(),
                static_defect_correct.getWidthMax(), bayerType.getValue(), actualBits.getValue(),
                defectListBuffer, nBufferSize);

        ExceptionSet.statusProcess(status, "ImageProcess", "staticDefectCorrection");
    }

    /**
     * \~chinese
     * 自动进行动态坏点矫正
     *
     * @param pInputBuffer      原图数据存放地址
     *
     * @param radio             坏点矫正模式
     *
     * @param width             图像宽度
     *
     * @param height            图像高度
     *
     * @param nBand             数据位数
     *
     * \~english
     * Automatically performs dynamic defect correction
     *
     * @param pInputBuffer      Original image data storage address
     *
     * @param radio             Defect correction mode
     *
     * @param width             Image width
     *
     * @param height            Image height
     *
     * @param nBand             Digits of data
     */
    public static void autoRawDefectivePixelCorrect(byte[] pInputBuffer,
                                                    int width,
                                                    int height,
                                                    int nBand,
                                                    int radio) throws ExceptionSet {
        // Only one image buffer is passed to the native call. The argument order follows the
        // method signature (width, height, nBand, radio), not the order listed in the doc comment.
        if (pInputBuffer == null) {
            String errInfo = "ImageProcess.autoRawDefectivePixelCorrect: " + "inputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        int status = GxIJNI.DxAutoRawDefectivePixelCorrect(pInputBuffer, width, height, nBand, radio);

        ExceptionSet.statusProcess(status, "ImageProcess", "autoRawDefectivePixelCorrect");
    }
    /**
     * \~chinese
     * 对图像进行锐化处理
     *
     * @param pInputBuffer      原图数据存放地址
     *
     * @param pOutputBuffer     输出图像数据存放地址
     *
     * @param nWidth            图像宽度
     *
     * @param nHeight           图像高度
     *
     * @param rtFactor          锐化处理比例值
     *
     * \~english
     * Sharpening the image
     *
     * @param pInputBuffer      Original image data storage address
     *
     * @param pOutputBuffer     Output image data storage address
     *
     * @param nWidth            Image width
     *
     * @param nHeight           Image Height
     *
     * @param rtFactor          Sharpening ratio value
     */
    public static void sharpen24B(byte[] pInputBuffer, byte[] pOutputBuffer,
                                  int nWidth, int nHeight, float rtFactor)
            throws ExceptionSet {
        // Only null is checked. The sizes and rtFactor are passed unvalidated, and any rejection
        // comes back as a native status.
        if (pInputBuffer == null) {
            String errInfo = "ImageProcess.sharpen24B: " + "inputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (pOutputBuffer == null) {
            String errInfo = "ImageProcess.sharpen24B: " + "outputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        int status = GxIJNI.DxSharpen24B(pInputBuffer, pOutputBuffer, nWidth, nHeight, rtFactor);
        ExceptionSet.statusProcess(status, "ImageProcess", "sharpen24B");
    }

    /**
     * \~chinese
     * 调节图像的饱和度
     *
     * @param pImageBuffer      原图数据存放地址
     *
     *@param pOutputBuffer      输出图像数据存放地址
     *
     *@param nBufferSize        图像大小
     *
     *@param changeSaturation   图像饱和度减小系数
     *
     *\~english
     * Adjusting image saturation
     *
     *@param pImageBuffer       Original image data storage address
     *
     *@param pOutputBuffer      Output image data storage address
     *
     *@param nBufferSize        Image size
     *
     *@param changeSaturation   Image saturation reduction coefficient
     */
    public static void saturation(byte[] pImageBuffer, byte[] pOutputBuffer,
                                  int nBufferSize, int changeSaturation) throws ExceptionSet {
        if (pImageBuffer == null) {
            String errInfo = "ImageProcess.saturation: " + "inputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (pOutputBuffer == null) {
            String errInfo = "ImageProcess.saturation: " + "outputBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        int status = GxIJNI.DxSaturation(pImageBuffer, pOutputBuffer, nBufferSize, changeSaturation);
        ExceptionSet.statusProcess(status, "ImageProcess", "saturation");
    }

    /**
     * \~chinese
     * 获取LUT缓存
     *
     * @param nContrastParam    对比度参数
     *
     * @param dGammaParam       gamma参数
     *
     * @param nBright           亮度参数
     *
     * @param pBuffer          生成的LutBuffer缓存区
     *
     * @param pBufferLength     LutBuffer长度
     *
     * \~english
     * Get LUT cache
     *
     * @param nContrastParam    Contrast parameter
     *
     * @param dGammaParam       Gamma parameter
     *
     * @param nBright           Lightness parameter
     *
     * @param pBuffer           The generated LutBuffer buffer
     *
     * @param pBufferLength     Lut Buffer length
     */
    public static void calcCameraLutBuffer(int nContrastParam, double dGammaParam, int nBright,
                                           byte[] pBuffer, int[] pBufferLength) throws ExceptionSet {
        // pBufferLength is a one-element array that the native call uses as the LUT length. Both
        // it and pBuffer must be non-null.
        if (pBuffer == null) {
            String errInfo = "ImageProcess.calcCameraLutBuffer: " + "lutBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (pBufferLength == null) {
            String errInfo = "ImageProcess.calcCameraLutBuffer: " + "outputBuffer lutLength not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        int status = GxIJNI.DxCalcCameraLutBuffer(nContrastParam, dGammaParam, nBright, pBuffer, pBufferLength);
        ExceptionSet.statusProcess(status, "ImageProcess", "calcCameraLutBuffer");
    }

    /**
     * \~chinese
     * 设置系统参数
     *
     * @param nSystemParam      系统参数
     *
     * @param nValue            参数值
     *
     * \~english
     * Set a system parameter
     *
     * @param nSystemParam      System parameter
     *
     * @param nValue            Parameter value
     */
    public static void setSystem(int nSystemParam, int nValue) throws ExceptionSet {
        // Passed straight through without validation. An unknown parameter is reported only
        // through the native status.
        int status = GxIJNI.DxSetSystem(nSystemParam, nValue);
        ExceptionSet.statusProcess(status, "ImageProcess", "setSystem");
    }

    /**
     * \~chinese
     * 获取系统参数的值
     * \~english
     * Get the value of a system parameter
     */
    public static int getSystem(int nSystemParam) throws ExceptionSet {
        // One-element out-parameter that receives the parameter value.
        int[] nTargetBuffer = new int[1];
        int status = GxIJNI.DxGetSystem(nSystemParam, nTargetBuffer);
        ExceptionSet.statusProcess(status, "ImageProcess", "getSystem");
        return nTargetBuffer[0];
    }

    /**
     * \~chinese
     * 读取LUT文件
     *
     * @param pszFile              文件路径
     *
     * @param pBuffer              生成的LutBuffer存储指针
     *
     * @param pBufferLength        LutBuffer长度
     *
     * \~english
     * Read a LUT file
     *
     * @param pszFile              File path
     *
     * @param pBuffer              LutBuffer storage pointer
     *
     * @param pBufferLength        LutBuffer length
     */
    public static void readLutFile(byte[] pszFile, byte[] pBuffer, int[] pBufferLength) throws ExceptionSet {
        // Unlike the other methods here, nothing is checked on the Java side. pszFile is raw
        // bytes, so the caller chooses the path encoding.
        int status = GxIJNI.DxReadLutFile(pszFile, pBuffer, pBufferLength);
        ExceptionSet.statusProcess(status, "ImageProcess", "readLutFile");
    }

    /**
     * \~chinese
     * 对图像数据进行LUT处理
     *
     * @param pBufferin             原图数据存放
     *
     * @param width                 图像宽度
     *
     * @param height                图像高度
     *
     * @param pLutBuffer            LUT数据
     *
     * @param nLutBufferLength      LUT数据长度
     *
     * \~english
     * Apply a LUT to image data
     *
     * @param pBufferin             Original image data storage address
     *
     * @param width                 Image width
     *
     * @param height                Image Height
     *
     * @param pLutBuffer            LUT data
     *
     * @param nLutBufferLength      LUT data length
     */
    public static void imageLutProcess(byte[] pBufferin, int width,
                                       int height, byte[] pLutBuffer, int nLutBufferLength) throws ExceptionSet {
        if (pBufferin == null) {
            String errInfo = "ImageProcess.imageLutProcess: " + "imageBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (pLutBuffer == null) {
            String errInfo = "ImageProcess.imageLutProcess: " + "lutBuffer should not be null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        // Only the LUT pair is supplied. The arguments between height and pLutBuffer are fixed at
        // 0L, null and 0. pBufferin is the only image buffer passed.
        int status = GxIJNI.DxImageImprovment(pBufferin, width, height, 0L, null, 0, pLutBuffer, nLutBufferLength);
        ExceptionSet.statusProcess(status, "ImageProcess", "imageLutProcess");
    }
}
