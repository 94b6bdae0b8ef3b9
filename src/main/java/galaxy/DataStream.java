package galaxy;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * \~chinese
 * 码流控制类
 * \~english
 * Stream control class
 */
public class DataStream {
    /**
     * Holds the payload size that getRawImage uses to size its frame buffer. It stays 0 until
     * __setUpCaptureParam is called.
     */
    private class CaptureParam {
        long m_payloadSize = 0;
    }

    /**
     * \~chinese
     * 用于流层的构造
     *
     * @param deviceHandle 设备Handle,用于关联数据流与设备
     *
     * \~english
     * used for the Stream layer
     *
     * @param deviceHandle Device Handle, used to associate data streams and devices
     */
    DataStream(GxIJNI.DeviceHandle deviceHandle) {
        // Every capture call and every feature below is addressed through this one handle, so they
        // all refer to the same device.
        m_deviceHandle = deviceHandle;

        m_CaptureParam = new CaptureParam();

        // Each public feature object is built once here, bound to this stream's handle and a fixed
        // feature id.
        StreamAnnouncedBufferCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_ANNOUNCED_BUFFER_COUNT);
        StreamDeliveredFrameCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_DELIVERED_FRAME_COUNT);
        StreamLostFrameCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_LOST_FRAME_COUNT);
        StreamIncompleteFrameCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_INCOMPLETE_FRAME_COUNT);
        StreamDeliveredPacketCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_DELIVERED_PACKET_COUNT);
        StreamTransferSize = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_STREAM_TRANSFER_SIZE);
        StreamTransferNumberUrb = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_STREAM_TRANSFER_NUMBER_URB);
        StreamResendPacketCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_RESEND_PACKET_COUNT);
        StreamRescuedPacketCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_RESCUED_PACKED_COUNT);
        StreamResendCommandCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_RESEND_COMMAND_COUNT);
        StreamUnexpectedPacketCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_UNEXPECTED_PACKED_COUNT);
        MaxPacketCountInOneBlock = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_MAX_PACKET_COUNT_IN_ONE_BLOCK);
        MaxPacketCountInOneCommand = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_MAX_PACKET_COUNT_IN_ONE_COMMAND);

        ResendTimeout = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_RESEND_TIMEOUT);
        MaxWaitPacketCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_MAX_WAIT_PACKET_COUNT);
        // The id is an ENUM_ one, but it is wrapped as an IntFeature, so the mode is read and
        // written as a plain integer.
        ResendMode = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.ENUM_RESEND_MODE);

        StreamMissingBlockIDCount = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_MISSING_BLOCK_ID_COUNT);
        BlockTimeout = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_BLOCK_TIMEOUT);
        MaxNumQueueBuffer = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_MAX_NUM_QUEUE_BUFFER);
        PacketTimeout = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_PACKET_TIMEOUT);
    }

    /**
     * \~chinese
     * 设置图像缓冲区的数量，在开采前调用
     *
     * @param nBufferNum 新的图像缓冲区数量,最小值1(BUFFER_NUM_MIN)
     *
     * \~english
     * Set the number of image buffers, call before starting acquisition
     *
     * @param nBufferNum New number of image buffers, minimum 1 (BUFFER_NUM_MIN)
     */
    public void setAcquisitionBufferNumber(int nBufferNum) throws ExceptionSet {
        // Only the lower bound of 1 is checked here. Any upper limit is left to the native call,
        // whose status statusProcess turns into an exception.
        if (nBufferNum < GxIJNI.BUFFER_NUM_MIN) {
            String errInfo = "DataStream.setAcquisitionBufferNumber: "  
                    + "IBuffer number must be greater than or equal to BUFFER_NUM_MIN[=1].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        int status = GxIJNI.GXSetAcquisitionBufferNumber(m_deviceHandle.realHandle, nBufferNum);

        ExceptionSet.statusProcess(status, "DataStream", "setAcquisitionBufferNumber");
    }

    /**
     * \~chinese
     * 获取当前图像缓冲区的数量
     *
     * \~english
     * Get the current number of image buffers
     */
    public int getAcquisitionBufferNumber() throws ExceptionSet {
        // One-element out-parameter that the native call fills with the buffer count.
        long[] nBufferNum = new long[1];
        int status = GxIJNI.GXGetAcquisitionBufferNumber(m_deviceHandle.realHandle, nBufferNum);

        ExceptionSet.statusProcess(status, "DataStream", "getAcquisitionBufferNumber");

        // The native value is a long and is narrowed to int, so a count above Integer.MAX_VALUE
        // would wrap.
        return (int)nBufferNum[0];
    }

    /**
     * \~chinese
     * 清除缓冲区数据队列
     *
     * \~english
     * Clear buffer data queue
     */
    public void flushQueue() throws ExceptionSet {
        int status = GxIJNI.GXFlushQueue(m_deviceHandle.realHandle);

        ExceptionSet.statusProcess(status, "DataStream", "flushQueue");
    }

    /**
     * \~chinese
     * 获取一帧图像的RawImage对象
     *
     * @param timeout 获取超时时间(毫秒)
     *
     * \~english
     * Get RawImage object of a frame of image
     *
     * @param timeout timeout in milliseconds
     */
    public RawImage getRawImage(int timeout) throws ExceptionSet {
        // A timeout of 0 is accepted, and only negative values are rejected, matching the range
        // [0, Integer.MAX_VALUE] in the message.
        if (timeout < 0) {
            String errInfo = "DataStream.getRawImage: Input timeout out of range [0, " +Integer.MAX_VALUE + "].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        // The buffer is sized from m_payloadSize, which is only set by __setUpCaptureParam. Before
        // that call the buffer has capacity 0. The long is cast to int, so the payload must fit in
        // an int, and a negative result makes allocateDirect throw IllegalArgumentException.
        ByteBuffer rawImageBuffer = ByteBuffer.allocateDirect((int)m_CaptureParam.m_payloadSize);

        // Filled by the native call with the frame's description and handed to RawImage together
        // with the buffer.
        GxIJNI.RawImageInfo rawImageInfo = new GxIJNI.RawImageInfo();
        // A new direct buffer is allocated on every call, so each returned RawImage gets its own
        // buffer rather than sharing one with later frames.
        int status = GxIJNI.GXGetImage(m_deviceHandle.realHandle, rawImageBuffer, rawImageInfo, timeout);

        ExceptionSet.statusProcess(status, "DataStream", "getImage");

        return new RawImage(rawImageBuffer, rawImageInfo);
    }

    /**
     * \~chinese
     * 获取Bitmap图像对象
     *
     * @param processParam  用于图像颜色的一些处理设置，参考 @ref ProcessParam类
     *
     * @param frameInfo     图像帧信息，为输出，其中包含: @ref frameinfo
     *                      表示成功获取图像，接口会自动将图像信息填充到该参数中
     *
     * @param timeout       获取超时时间(毫秒)
     *
     * \~english
     * Get the Bitmap image object
     *
     * @param processParam  Used for some processing settings of image colors, refer to @ref ProcessParam class
     *
     * @param frameInfo     Image frame information for output, which contains: @ref frameinfo
     * 						If the image is successfully acquired, the interface will automatically populate the image information into the parameter
     *
     * @param timeout       get time out in milliseconds
     */
    public @Nullable Bitmap getBitmap(GxIJNI.ProcessParam processParam,
                                      GxIJNI.FrameInfo frameInfo,
                                      int timeout)
            throws ExceptionSet {
        // processParam is dereferenced many times in the native call, so it is rejected up front
        // instead of failing partway through.
        if (processParam == null) {
            String errInfo = "DataStream.getBitmap: " + "processParam should not null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        // A null frameInfo is replaced by a local instance so the native side always has an object
        // to fill. The caller then gets no frame information back.
        if (frameInfo == null) {
            frameInfo = new GxIJNI.FrameInfo();
        }

        if (timeout < 0) {
            String errInfo = "DataStream.getBitmap: Input timeout out of range [0, " +Integer.MAX_VALUE + "].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }
        // The status comes back through this one-element array because the native return value
        // carries the Bitmap.
        int[] status = new int[1];
        // Each ProcessParam setting is flattened to primitives: enums via getValue(), and each LUT
        // as its data plus its length.
        Bitmap bitmap = (Bitmap) GxIJNI.GXGetBitmap(m_deviceHandle.realHandle,
                status,
                frameInfo,
                timeout,
                processParam.getValidBit().getValue(),
                processParam.getBayerConvertType().getValue(),
                processParam.getFlip(),
                processParam.getMirror(),
                processParam.getMirrorMode().getValue(),
                processParam.getColorCorrectionParam(),
                processParam.getContrastLut().getData(),
                processParam.getContrastLut().getLength(),
                processParam.getGammaLut().getData(),
                processParam.getGammaLut().getLength(),
                processParam.getAlpha());

        // Checked only after the call returns. If statusProcess throws, the bitmap from this call
        // is not returned.
        ExceptionSet.statusProcess(status[0], "DataStream", "getBitmap");

        // May still be null when the status passes, as the @Nullable annotation allows.
        return bitmap;
    }

    /**
     * \~chinese
     * 将采集到的图像直接显示在SurfaceView上
     *
     * @param surface  Surface对象，可以通过SurfaceView对象自行获取。
     *                 例如：<tt>surfaceHolder.getSurface()</tt>、<tt>surfaceView.getHolder().getSurface()</tt>。
     *
     * @param processParam 图像处理的参数，分辨率更改等操作会默认开启
     *
     * @param info         图像帧信息，为输出，具体描述参见: @ref frameinfo
     *                     表示成功获取图像，接口会自动将图像信息填充到该参数中
     *
     * @param filePath     保存图片的路径，为空不保存
     *                     文件的后缀名必须为bmp, jpg或者jpeg, 不支持其他文件格式
     *
     * @param timeout      获取超时时间(毫秒)
     *
     * \~english
     * Display captured image directly on SurfaceView
     *
     * @param surface   The Surface object can be obtained by itself through the SurfaceView object.
     *                  For example, <tt>surfaceHolder.getSurface()</tt>,
     *                  <tt>surfaceView.getHolder().getSurface()</tt>
     *
     * @param processParam Parameters for image processing, resolution change and other operations are enabled by default
     *
     * @param info      Image frame information for output, for specific description, see @ref frameinfo
     * 					If the image is successfully acquired, the interface will automatically populate the image information into the parameter
     *
     * @param filePath  Path where pictures are saved, and empty is not saved
     * 					The suffix of the file must be bmp, jpg or jpeg, and other file formats are not supported
     *
     * @param timeout   get time out in milliseconds
     */
    public void getImageBySurface(Surface surface,
                                  GxIJNI.ProcessParam processParam,
                                  GxIJNI.FrameInfo info,
                                  String filePath,
                                  int timeout) throws ExceptionSet {
        // Defaults to an empty array so that pathByteArray.length is 0 when no file is saved.
        byte[] pathByteArray = new byte[0];
        boolean save = false;
        // Both processParam and surface are checked before any native work. info is not required
        // and is replaced if null.
        if (processParam == null) {
            String errInfo = "DataStream.getImageBySurface: " + "processParam should not null.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }

        if (surface == null) {
            String errInfo = "DataStream.getImageBySurface: " + "surface should not null. SurfaceView may not created.";
            throw new ExceptionSet.InvalidParameter(errInfo);
        }
        if (info == null) {
            info = new GxIJNI.FrameInfo();
        }

        // A null path and an empty path both mean "do not save". The path is encoded with the
        // platform default charset (UTF-8 on Android) and passed with an explicit length.
        if (filePath != null && filePath.length() != 0) {
            save = true;
            pathByteArray = filePath.getBytes();
        }

        if (timeout < 0) {
            String errInfo = "DataStream.getImageBySurface: Input timeout out of range [0, " +Integer.MAX_VALUE + "].";
            throw new ExceptionSet.OutOfRange(errInfo);
        }

        // Returns its status directly, unlike GXGetBitmap, because no Java object is produced
        // here. The frame goes to the surface and, if save is true, to the file.
        int status = GxIJNI.GXCaptureBySurface(m_deviceHandle.realHandle,
                surface, info, timeout,
                save, pathByteArray, pathByteArray.length,
                processParam.getValidBit().getValue(),
                processParam.getBayerConvertType().getValue(),
                processParam.getFlip(),
                processParam.getMirror(),
                processParam.getMirrorMode().getValue(),
                processParam.getColorCorrectionParam(),
                processParam.getContrastLut().getData(),
                processParam.getContrastLut().getLength(),
                processParam.getGammaLut().getData(),
                processParam.getGammaLut().getLength(),
                processParam.getAlpha());

        ExceptionSet.statusProcess(status, "DataStream", "getImageBySurface");
    }

    /**
     * Must run before the first getRawImage so that frames get a buffer of the right size. The
     * value is stored as given, without validation.
     */
    void __setUpCaptureParam(long payloadSize) {
        m_CaptureParam.m_payloadSize = payloadSize;
    }

    private GxIJNI.DeviceHandle m_deviceHandle;
    private CaptureParam m_CaptureParam;

    /** \~chinese @defgroup streamparam 码流配置类 @{ */
    /** \~english @defgroup streamparam stream config class @{   */

    /** \~chinese 【读属性】零拷贝时申请的用户缓冲区数量 */
    /** \~english 【Read attribute】 Number of user buffers requested when zero copying */
    public FeatureSet.IntFeature StreamAnnouncedBufferCount;
    /** \~chinese 【读属性】采集流中已成功采集到的帧数 */
    /** \~english 【Read attribute】 Number of frames that have been successfully captured in the capture stream */
    public FeatureSet.IntFeature StreamDeliveredFrameCount;
    /** \~chinese 【读属性】采集流中丢失的帧数 */
    /** \~english 【Read attribute】 Number of dropped frames in the acquisition stream */
    public FeatureSet.IntFeature StreamLostFrameCount;
    /** \~chinese 【读属性】采集流中不完整的帧数 */
    /** \~english 【Read attribute】 Number of incomplete frames in the capture stream */
    public FeatureSet.IntFeature StreamIncompleteFrameCount;
    /** \~chinese 【读属性】采集流中已成功采集到的包数量 */
    /** \~english 【Read attribute】 Number of packages that have been successfully collected in the acquisition stream */
    public FeatureSet.IntFeature StreamDeliveredPacketCount;
    /** \~chinese 【读属性】采集流的传输大小(Byte) */
    /** \~english 【Read attribute】 Transmission size of acquisition stream(Byte) */
    public FeatureSet.IntFeature StreamTransferSize;
    /** \~chinese 【读属性】采集流同时传输的数据块数量 */
    /** \~english 【Read attribute】 Number of data blocks transmitted by the acquisition stream at the same time */
    public FeatureSet.IntFeature StreamTransferNumberUrb;
    /** \~chinese 【读属性】总共补发的包数量 */
    /** \~english 【Read attribute】 Total number of packets sent out */
    public FeatureSet.IntFeature StreamResendPacketCount;
    /** \~chinese 【读属性】总共抢救回的包数量 */
    /** \~english 【Read attribute】 Total number of packages retrieved */
    public FeatureSet.IntFeature StreamRescuedPacketCount;
    /** \~chinese 【读属性】总共补发命令的次数 */
    /** \~english 【Read attribute】 Total number of reissued commands */
    public FeatureSet.IntFeature StreamResendCommandCount;
    /** \~chinese 【读属性】图像中错误包ID */
    /** \~english 【Read attribute】 Package ID error in image */
    public FeatureSet.IntFeature StreamUnexpectedPacketCount;

    /** \~chinese 【读属性】一个数据块中最大的包数量(为提高SDK性能，设置好后不建议再调节) */
    /** \~english 【Read attribute】 Maximum number of packages in a data block (to improve SDK performance, it is recommended not to adjust after setting) */
    public FeatureSet.IntFeature MaxPacketCountInOneBlock;
    /** \~chinese 【读属性】最大命令包的数量 */
    /** \~english 【Read attribute】 Maximum number of command packages */
    public FeatureSet.IntFeature MaxPacketCountInOneCommand;
    /** \~chinese 【读写属性】补发超时时间 */
    /** \~english 【Read-write attribute】 Reissue timeout */
    public FeatureSet.IntFeature ResendTimeout;
    /** \~chinese 【读属性】同时等待的最大包数量 */
    /** \~english 【Read attribute】 Maximum number of packets to wait at the same time */
    public FeatureSet.IntFeature MaxWaitPacketCount;
    /** \~chinese 【读写属性】数据重传模式 */
    /** \~english 【Read-write attribute】 Data retransmission mode */
    public FeatureSet.IntFeature ResendMode;
    /** \~chinese 【读属性】Block ID 丢失 */
    /** \~english 【Read attribute】 Block ID is lost */
    public FeatureSet.IntFeature StreamMissingBlockIDCount;
    /** \~chinese 【读写属性】接收一个图像超时时间(0为不限制时间) */
    /** \~english 【Read-write attribute】 Receive timeout for an image (0 is unlimited time) */
    public FeatureSet.IntFeature BlockTimeout;
    /** \~chinese 【读写属性】采集流中队列可使用buffer的容量(0为无限制) */
    /** \~english 【Read-write attribute】 The capacity of the buffer in the queue in the acquisition stream (0 is unlimited) */
    public FeatureSet.IntFeature MaxNumQueueBuffer;
    /** \~chinese 【读写属性】接收一个包超时时间 */
    /** \~english 【Read-write attribute】 Receive a packet timeout */
    public FeatureSet.IntFeature PacketTimeout;

    /** @} */ // @defgroup streamparam 码流配置类
}
