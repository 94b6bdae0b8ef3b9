package galaxy;

/**
 * \~chinese
 * 设备类：设备属性、码流与开停采
 * \~english
 * Device class: device features, the data stream, stream on and off
 */
public class Device {
    /**
     * \~chinese
     * 由打开的设备句柄构造
     * \~english
     * Built on the handle of an opened device
     */
    Device(GxIJNI.DeviceHandle deviceHandle) {
        m_deviceHandle = deviceHandle;
        m_dataStream = new DataStream(m_deviceHandle);

        DeviceModelName = new FeatureSet.StringFeature(m_deviceHandle, GxIJNI.FeatureID.STRING_DEVICE_MODEL_NAME);
        DeviceSerialNumber = new FeatureSet.StringFeature(m_deviceHandle, GxIJNI.FeatureID.STRING_DEVICE_SERIAL_NUMBER);
        DeviceUserID = new FeatureSet.StringFeature(m_deviceHandle, GxIJNI.FeatureID.STRING_DEVICE_USER_ID);
        Width = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_WIDTH);
        Height = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_HEIGHT);
        PayloadSize = new FeatureSet.IntFeature(m_deviceHandle, GxIJNI.FeatureID.INT_PAYLOAD_SIZE);
        PixelFormat = new FeatureSet.EnumFeature(m_deviceHandle, GxIJNI.FeatureID.ENUM_PIXEL_FORMAT);
        ExposureTime = new FeatureSet.FloatFeature(m_deviceHandle, GxIJNI.FeatureID.FLOAT_EXPOSURE_TIME);
        ReverseX = new FeatureSet.BoolFeature(m_deviceHandle, GxIJNI.FeatureID.BOOL_REVERSE_X);
        UserData = new FeatureSet.BufferFeature(m_deviceHandle, GxIJNI.FeatureID.BUFFER_USER_DATA);
        AcquisitionStart = new FeatureSet.CommandFeature(m_deviceHandle, GxIJNI.FeatureID.COMMAND_ACQUISITION_START);
        AcquisitionStop = new FeatureSet.CommandFeature(m_deviceHandle, GxIJNI.FeatureID.COMMAND_ACQUISITION_STOP);
    }

    /**
     * \~chinese
     * 获取设备的码流对象
     * \~english
     * Get the data stream of the device
     */
    public DataStream getDataStream() {
        return m_dataStream;
    }

    /**
     * \~chinese
     * 开采：按设备当前的负载大小准备图像缓冲，然后开始采集
     * \~english
     * Stream on: frame buffers are sized to the device's current payload, then acquisition starts
     */
    public void streamOn() throws ExceptionSet {
        m_dataStream.__setUpCaptureParam(PayloadSize.get());

        int status = GxIJNI.GXStreamOn(m_deviceHandle.realHandle);

        ExceptionSet.statusProcess(status, "Device", "streamOn");
    }

    /**
     * \~chinese
     * 停采
     * \~english
     * Stream off
     */
    public void streamOff() throws ExceptionSet {
        int status = GxIJNI.GXStreamOff(m_deviceHandle.realHandle);

        ExceptionSet.statusProcess(status, "Device", "streamOff");
    }

    /**
     * \~chinese
     * 关闭设备
     * \~english
     * Close the device
     */
    public void closeDevice() throws ExceptionSet {
        int status = GxIJNI.GXCloseDevice(m_deviceHandle.realHandle);

        ExceptionSet.statusProcess(status, "Device", "closeDevice");
    }

    /** \~chinese 通过名称获取int属性 \~english Get an int feature by its name */
    public FeatureSet.IntFeature getIntFeature(String featureName) {
        return new FeatureSet.IntFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取float属性 \~english Get a float feature by its name */
    public FeatureSet.FloatFeature getFloatFeature(String featureName) {
        return new FeatureSet.FloatFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取枚举属性 \~english Get an enum feature by its name */
    public FeatureSet.EnumFeature getEnumFeature(String featureName) {
        return new FeatureSet.EnumFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取bool属性 \~english Get a bool feature by its name */
    public FeatureSet.BoolFeature getBoolFeature(String featureName) {
        return new FeatureSet.BoolFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取string属性 \~english Get a string feature by its name */
    public FeatureSet.StringFeature getStringFeature(String featureName) {
        return new FeatureSet.StringFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取buffer属性 \~english Get a buffer feature by its name */
    public FeatureSet.BufferFeature getBufferFeature(String featureName) {
        return new FeatureSet.BufferFeature(m_deviceHandle, featureName);
    }

    /** \~chinese 通过名称获取command属性 \~english Get a command feature by its name */
    public FeatureSet.CommandFeature getCommandFeature(String featureName) {
        return new FeatureSet.CommandFeature(m_deviceHandle, featureName);
    }

    private GxIJNI.DeviceHandle m_deviceHandle;
    private DataStream m_dataStream;

    /** \~chinese @defgroup deviceparam 设备属性 @{ */
    /** \~english @defgroup deviceparam device features @{   */

    /** \~chinese 【读属性】设备型号 */
    /** \~english 【Read attribute】 Device model name */
    public FeatureSet.StringFeature DeviceModelName;
    /** \~chinese 【读属性】设备序列号 */
    /** \~english 【Read attribute】 Device serial number */
    public FeatureSet.StringFeature DeviceSerialNumber;
    /** \~chinese 【读写属性】用户自定义名称 */
    /** \~english 【Read-write attribute】 User defined name */
    public FeatureSet.StringFeature DeviceUserID;
    /** \~chinese 【读写属性】图像宽度，开采后只读 */
    /** \~english 【Read-write attribute】 Image width, read only while streaming */
    public FeatureSet.IntFeature Width;
    /** \~chinese 【读写属性】图像高度，开采后只读 */
    /** \~english 【Read-write attribute】 Image height, read only while streaming */
    public FeatureSet.IntFeature Height;
    /** \~chinese 【读属性】一帧图像的数据大小(Byte) */
    /** \~english 【Read attribute】 Data size of one frame (Byte) */
    public FeatureSet.IntFeature PayloadSize;
    /** \~chinese 【读写属性】像素格式，开采后只读 */
    /** \~english 【Read-write attribute】 Pixel format, read only while streaming */
    public FeatureSet.EnumFeature PixelFormat;
    /** \~chinese 【读写属性】曝光时间 */
    /** \~english 【Read-write attribute】 Exposure time */
    public FeatureSet.FloatFeature ExposureTime;
    /** \~chinese 【读写属性】水平翻转 */
    /** \~english 【Read-write attribute】 Horizontal reverse */
    public FeatureSet.BoolFeature ReverseX;
    /** \~chinese 【读写属性】用户数据区 */
    /** \~english 【Read-write attribute】 User data area */
    public FeatureSet.BufferFeature UserData;
    /** \~chinese 【命令】开始采集 */
    /** \~english 【Command】 Start acquisition */
    public FeatureSet.CommandFeature AcquisitionStart;
    /** \~chinese 【命令】停止采集 */
    /** \~english 【Command】 Stop acquisition */
    public FeatureSet.CommandFeature AcquisitionStop;

    /** @} */ // @defgroup deviceparam 设备属性
}
