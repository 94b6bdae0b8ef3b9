/*
 * Holds a frame's info and its RGB24 bytes (three per pixel), as stored by the package-private
 * constructor and returned by the getters.
 */
package galaxy;

/**
 * <p>RGB图像类，由RawImage.convertToRGB产生，数据为每像素R、G、B三字节</p>
 */
public class RGBImage {
	private GxIJNI.FrameInfo m_frameInfo;
	private byte[] m_data;

	RGBImage(GxIJNI.FrameInfo frameInfo, byte[] data) {
		this.m_frameInfo = frameInfo;
		this.m_data = data;
	}

	/**
	 * 获取图像帧信息
	 * @return 图像帧信息
	 */
	public GxIJNI.FrameInfo getFrameInfo() {
		return this.m_frameInfo;
	}

	/**
	 * 获取RGB24图像数据
	 * @return 图像数据
	 */
	public byte[] getData() {
		return this.m_data;
	}
}
