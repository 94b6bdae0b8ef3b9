/*
 * Pairs a frame's info with its ARGB_8888 Bitmap; only the package-private constructor creates
 * one, and the getters return the stored references.
 */
package galaxy;

import android.graphics.Bitmap;

/**
 * <p>ARGB图像类，由RawImage.convertToARGB产生</p>
 */
public class ARGBImage {
	private GxIJNI.FrameInfo m_frameInfo;
	private Bitmap m_bitmap;

	ARGBImage(GxIJNI.FrameInfo frameInfo, Bitmap bitmap) {
		this.m_frameInfo = frameInfo;
		this.m_bitmap = bitmap;
	}

	/**
	 * 获取图像帧信息
	 * @return 图像帧信息
	 */
	public GxIJNI.FrameInfo getFrameInfo() {
		return this.m_frameInfo;
	}

	/**
	 * 获取ARGB_8888格式的Bitmap
	 * @return Bitmap
	 */
	public Bitmap getBitmap() {
		return this.m_bitmap;
	}
}
