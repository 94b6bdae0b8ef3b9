package galaxy;

/**
 * \~chinese
 * 设备管理类：初始化库，枚举并打开设备
 * \~english
 * Device management class: initialises the library, lists and opens devices
 */
public class DeviceManager {
    /**
     * \~chinese
     * 初始化库
     * \~english
     * Initialise the library
     */
    public DeviceManager() throws ExceptionSet {
        int status = GxIJNI.GXInitLib();

        ExceptionSet.statusProcess(status, "DeviceManager", "DeviceManager");
    }

    /**
     * \~chinese
     * 更新设备列表
     *
     * @param timeout 枚举超时时间(毫秒)
     * @return 设备数量
     *
     * \~english
     * Update the device list
     *
     * @param timeout timeout in milliseconds
     * @return number of devices
     */
    public int updateDeviceList(int timeout) throws ExceptionSet {
        int[] deviceNum = new int[1];
        int status = GxIJNI.GXUpdateDeviceList(deviceNum, timeout);

        ExceptionSet.statusProcess(status, "DeviceManager", "updateDeviceList");

        return deviceNum[0];
    }

    /**
     * \~chinese
     * 通过序号打开设备
     *
     * @param index 设备序号，从1开始
     *
     * \~english
     * Open a device by its index
     *
     * @param index device index, starting at 1
     */
    public Device openDeviceByIndex(int index) throws ExceptionSet {
        long[] hDevice = new long[1];
        int status = GxIJNI.GXOpenDeviceByIndex(index, hDevice);

        ExceptionSet.statusProcess(status, "DeviceManager", "openDeviceByIndex");

        return new Device(new GxIJNI.DeviceHandle(hDevice[0]));
    }
}
