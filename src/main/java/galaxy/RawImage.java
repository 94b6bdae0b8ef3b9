/*
 * Wraps one captured raw frame: its pixel bytes plus a GxIJNI.RawImageInfo holding status, size,
 * pixel format, frame ID, timestamp and offsets. convertToRGB, convertToARGB and mirror share one
 * path. They check their arguments and that the frame status is SUCCESS. They derive bit depth and
 * Bayer order from the pixel format through the package-private helpers, and reduce 10-, 12- and
 * 16-bit data to one byte per pixel with GxIJNI.DxRaw16toRaw8. Each then runs a native GxIJNI
 * routine, hands its status to ExceptionSet.statusProcess and wraps the output in a new RGBImage,
 * ARGBImage or RawImage built from copied metadata. save writes the stored bytes unchanged to a
 * file.
 */
package galaxy;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>RAW图像类，由其他对象产生，不要手动生成</p>
 * 
 */
public class RawImage{
	/**
	 * Set only by the buffer constructor; images built from a byte array, such as mirror results,
	 * leave it null.
	 */
	private java.nio.ByteBuffer m_byteBuffer;
	/**
	 * The pixel bytes handed to the native routines and to save; with the byte-array constructor
	 * this is the caller's array itself, because only the reference is assigned.
	 */
	private byte[] m_byteArray;
	/**
	 * Every getter reads through this object and neither constructor checks it, so it must be
	 * non-null.
	 */
	private GxIJNI.RawImageInfo m_rawImageInfo;
	/**
	 * Selects the field of a pixel-format value that __getBitDepth compares for the 8-bit, BPP24
	 * and BPP48 cases.
	 */
	private final static int PIXEL_BIT_MASK = 0x00FF0000;
	
	/**
	 * The frame's bytes are copied out of the buffer, which getRawImage allocates direct and so
	 * has no backing array. getData returns that copy.
	 */
	RawImage(java.nio.ByteBuffer byteBuffer, GxIJNI.RawImageInfo rawImageInfo){
		this.m_byteBuffer = byteBuffer;
		// remaining() counts the bytes from the buffer's position to its limit, and get() then
		// advances the position to the limit, so the caller's buffer is left with nothing
		// remaining.
		this.m_byteArray = new byte[byteBuffer.remaining()];
		byteBuffer.get(this.m_byteArray);
		this.m_rawImageInfo = rawImageInfo;	
	}
	
	/**
	 * Keeps the array by reference with no copy; mirror uses this to wrap its freshly allocated
	 * output, so the array must not be changed afterwards.
	 */
	RawImage(byte[] byteBuffer, GxIJNI.RawImageInfo rawImageInfo){
		this.m_byteArray = byteBuffer;
		this.m_rawImageInfo = rawImageInfo;
	}
	/**
	 * 转为RGB图
	 *
	 * <p>RAW 16图像进行数-模转换时，validBit参数指定从哪一位开始取8bit数据进行转换</p>
     *
     * <p>当像素格式为BPP8格式时，validBit参数无效。当像素格式为BPP10格式时，只能选Bit0-Bit1、Bit2-Bit9。当像素格式为BPP12格式时，只能选Bit0-Bit3、Bit4-Bit11。</p>
     *
     *
	 * @param bayerConvertType Bayer插值算法。详细参见枚举类型BayerConvertType
	 * @param validBit 指定要处理的RAW 16图像8bit像素位数。详细参考枚举类型ValidBit
	 * @param isFlip 用于处理bayer格式转换时，图像的颠倒。详见函数DxRaw8toRGB24说明
	 * @return 转化完成的RGBImage（RGB Image类）
	 * @throws InvalidParameter
	 * @throws PixelFormatNotSupport
	 */
	public RGBImage convertToRGB(EnumDefineSet.BayerConvertType bayerConvertType, EnumDefineSet.ValidBit validBit, boolean isFlip)
			throws ExceptionSet{
		if(bayerConvertType == null){
			String errInfo = "RawImage.convertToRGB: BayerConvertType should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(validBit == null){
			String errInfo = "RawImage.convertToRGB: ValidBit should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		// The status check comes before any pixel-format work, so a frame with any status other
		// than SUCCESS is rejected even if its format is supported.
		if(this.getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()){
			String errInfo = "RawImage.convertToRGB: Incomplete frame should not do convert.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		// Bayer formats map to their RG, GB, GR or BG order and MONO formats to NONE; that value
		// tells the native demosaic step which colour sits at the top-left of each 2x2 cell.
		EnumDefineSet.PixelColorFilter dxPixelColorFilter = this.__getPixelColorFilter(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));
		EnumDefineSet.PixelSizeEntry bitDepth = this.__getBitDepth(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));
		// BPP14 (MONO14), BPP24 and BPP48 fall to default and are rejected here, although mirror
		// accepts BPP14. A format with no bit depth is rejected the same way.
		if(bitDepth == null){
			throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToRGB: PixelSize not supported.");
		}
		switch(bitDepth){
		case BPP8:{
			int emStatus;
			// RGB24 needs three bytes per pixel, so a 640x480 frame gets 640*480*3 = 921,600
			// bytes.
			byte[] rgbBuffer = new byte[this.getWidth()*this.getHeight()*3];
			// 8-bit data is read straight from getData, with no intermediate copy, and validBit
			// plays no part.
			emStatus = GxIJNI.DxRaw8toRGB24(this.getData(), rgbBuffer, this.getWidth(), this.getHeight(), bayerConvertType.getValue(),
					dxPixelColorFilter.getValue(), isFlip);
			
			// The native status goes through statusProcess before rgbBuffer is wrapped, so the
			// image is built only after this check.
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToRGB");
			
			// Metadata is copied into a new FrameInfo, so the RGB image does not share this
			// frame's info object.
			GxIJNI.FrameInfo frameInfo = __rawImageInfoToFrameInfo(this.m_rawImageInfo);
			return new RGBImage(frameInfo, rgbBuffer);
		}
		// Deeper formats take two native passes: first take 8 bits per pixel at the position
		// validBit selects, then demosaic exactly as for BPP8.
		case BPP10:
		case BPP12:
		case BPP16:
		{
			int emStatus;
			// One byte per pixel holds the reduced data, e.g. 307,200 bytes for 640x480, whatever
			// the source depth.
			byte[] raw8Buffer = new byte[this.getWidth()*this.getHeight()];
			emStatus = GxIJNI.DxRaw16toRaw8(this.getData(), raw8Buffer, this.getWidth(), this.getHeight(), validBit.getValue());
			
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToRGB");
			
			byte[] rgbBuffer = new byte[this.getWidth()*this.getHeight()*3];
			emStatus = GxIJNI.DxRaw8toRGB24(raw8Buffer, rgbBuffer, this.getWidth(), this.getHeight(), bayerConvertType.getValue(),
					dxPixelColorFilter.getValue(), isFlip);
			
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToRGB");
			
			GxIJNI.FrameInfo frameInfo = __rawImageInfoToFrameInfo(this.m_rawImageInfo);
			return new RGBImage(frameInfo, rgbBuffer);
		}
		default:
			throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToRGB: PixelSize not supported.");
		}
	}
	
	/**
	 * 转为ARGB图
	 *
	 * <p>RAW 16图像进行数-模转换时，validBit参数指定从哪一位开始取8bit数据进行转换</p>
     *
     * <p>当像素格式为BPP8格式时，validBit参数无效。当像素格式为BPP10格式时，只能选Bit0-Bit1、Bit2-Bit9。当像素格式为BPP12格式时，只能选Bit0-Bit3、Bit4-Bit11。</p>
     *
	 * @param bayerConvertType Bayer插值算法。详细参见枚举类型BayerConvertType
	 * @param validBit 指定要处理的RAW 16图像8bit像素位数。详细参考枚举类型ValidBit
	 * @param isFlip 用于处理bayer格式转换时，图像的颠倒。详见函数DxRaw8toRGB24说明
	 * @param alpha ARGB图像透明度，范围是0~255
	 * @return 转化完成的ARGBIamge（ARGB Image类）
	 * @throws InvalidParameter
	 * @throws PixelFormatNotSupport
	 */
	public ARGBImage convertToARGB(EnumDefineSet.BayerConvertType bayerConvertType, EnumDefineSet.ValidBit validBit, boolean isFlip, byte alpha)
			throws ExceptionSet{
		if(bayerConvertType == null){
			String errInfo = "RawImage.convertToARGB: BayerConvertType should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(validBit == null){
			String errInfo = "RawImage.convertToARGB: ValidBit should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(this.getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()){
			String errInfo = "RawImage.convertToARGB: Incomplete frame should not do convert.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		// The bitmap is allocated before the format checks, and the native routine writes its
		// output directly into its ARGB_8888 pixels (four bytes each).
		Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		
		EnumDefineSet.PixelColorFilter dxPixelColorFilter = this.__getPixelColorFilter(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));
		EnumDefineSet.PixelSizeEntry bitDepth = this.__getBitDepth(EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat()));
		if(bitDepth == null){
			throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToARGB: PixelSize not supported.");
		}
		switch(bitDepth){
		case BPP8:{
			int emStatus;
			// alpha is a Java signed byte, so full opacity 255 arrives here as (byte)0xFF, which
			// reads as -1 in Java.
			emStatus = GxIJNI.DxRaw8toARGB32(this.getData(), bitmap, this.getWidth(), this.getHeight(), this.getWidth(), bayerConvertType.getValue(),
					dxPixelColorFilter.getValue(), isFlip, alpha);
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToARGB");
			// Both supported branches break to the shared tail below, which builds FrameInfo and
			// wraps the filled bitmap.
			break;
		}
		case BPP10:
		case BPP12:
		case BPP16:
		{
			int emStatus;
			// Same reduction as convertToRGB: validBit chooses which 8 bits of each 16-bit sample
			// are kept before demosaicing.
			byte[] raw8Buffer = new byte[this.getWidth()*this.getHeight()];
			emStatus = GxIJNI.DxRaw16toRaw8(this.getData(), raw8Buffer, this.getWidth(), this.getHeight(), validBit.getValue());
			
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToARGB");
			
			emStatus = GxIJNI.DxRaw8toARGB32(raw8Buffer, bitmap, this.getWidth(), this.getHeight(), this.getWidth(), bayerConvertType.getValue(),
					dxPixelColorFilter.getValue(), isFlip, alpha);
			ExceptionSet.statusProcess(emStatus, "RawImage", "convertToARGB");

			break;
		}
		default:
			throw new ExceptionSet.PixelFormatNotSupport("RawImage.convertToARGB: PixelSize not supported.");
		}
		
		GxIJNI.FrameInfo frameInfo = __rawImageInfoToFrameInfo(this.m_rawImageInfo);
		
		return new ARGBImage(frameInfo, bitmap);
	}

	/**
	 * RAW图像的镜像处理
	 *
	 * <p>当像素格式为BPP8格式或为MONO格式时，validBit参数无效。当像素格式为BPP10格式时，只能选Bit0-Bit1、Bit2-Bit9。当像素格式为BPP12格式时，只能选Bit0-Bit3、Bit4-Bit11。</p>
     *
     * <p>此接口要求传入的图像是RAW8或RAW16，若传入RAW16则raw的像素格式切换为对应的RAW8镜像后像素格式，然后再做镜像处理。</p>
	 *
	 * @param mirrorMode 要处理的镜像方式
	 * @param validBit 指定要处理的RAW 16图像8bit像素位数。详细参考枚举类型ValidBit
	 * @return 镜像处理完成的RawImage（Raw Image类），不会改变原图的像素格式
	 * @throws InvalidParameter
	 * @throws PixelFormatNotSupport
	 */
	public RawImage mirror(EnumDefineSet.ImageMirrorMode mirrorMode, EnumDefineSet.ValidBit validBit)
			throws ExceptionSet{
		if(mirrorMode == null){
			String errInfo = "RawImage.mirror: MirrorMode should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(validBit == null){
			String errInfo = "RawImage.mirror: ValidBit should not be null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(this.getStatus() != EnumDefineSet.FrameStatus.SUCCESS.getValue()){
			String errInfo = "RawImage.mirror: Incomplete frame should not do mirror.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		int emStatus;
		
		// The mirror output is always one byte per pixel, because mirroring runs only on 8-bit
		// data.
		byte[] mirrorBuffer = new byte[this.getWidth()*this.getHeight()];
		byte[] raw8Buffer = null;
		GxIJNI.RawImageInfo mirrorRawImageInfo = new GxIJNI.RawImageInfo();
		EnumDefineSet.PixelFormatEntry sourcePixelFormat = EnumDefineSet.PixelFormatEntry.valueOf(this.getPixelFormat());
		EnumDefineSet.PixelSizeEntry bitDepth = this.__getBitDepth(sourcePixelFormat);
		// The output format is first collapsed to the 8-bit member of its family, e.g. BAYER_RG12
		// becomes BAYER_RG8 and MONO14 becomes MONO8.
		EnumDefineSet.PixelFormatEntry destinationPixelFormat = this.__pixelFormatRaw16ToRaw8(sourcePixelFormat);
		// The Bayer order is then adjusted to the flipped layout, e.g. BAYER_RG12 under
		// HORIZONTAL_MIRROR becomes BAYER_RG8, then BAYER_GR8.
		destinationPixelFormat = this.__transformColorFilterForMirror(mirrorMode, destinationPixelFormat);
		
		// All three values are computed before this single check, and
		// __transformColorFilterForMirror passes null through, so a format missing from any helper
		// is reported here.
		if(sourcePixelFormat == null || bitDepth == null || destinationPixelFormat == null){
			throw new ExceptionSet.PixelFormatNotSupport("RawImage.mirror: PixelFormat not supported.");
		}else{
			// 8-bit data is used in place as the mirror source and not copied.
			if(bitDepth == EnumDefineSet.PixelSizeEntry.BPP8){
				raw8Buffer = this.getData();
			}else if(bitDepth == EnumDefineSet.PixelSizeEntry.BPP10 || bitDepth == EnumDefineSet.PixelSizeEntry.BPP12
					|| bitDepth == EnumDefineSet.PixelSizeEntry.BPP14 || bitDepth == EnumDefineSet.PixelSizeEntry.BPP16){
				// Deeper formats are first reduced to one byte per pixel using validBit, as in the
				// conversions.
				raw8Buffer = new byte[this.getWidth() * this.getHeight()];
				emStatus = GxIJNI.DxRaw16toRaw8(this.getData(), raw8Buffer, this.getWidth(),
						this.getHeight(), validBit.getValue());
				ExceptionSet.statusProcess(emStatus, "RawImage", "mirror");
			}else{
				// Bit depths outside 8 to 16, i.e. BPP24 and BPP48, are refused.
				throw new ExceptionSet.PixelFormatNotSupport("RawImage.mirror: PixelFormat not supported.");
			}
		}
		
		// DxImageMirror reads raw8Buffer and writes into the separate mirrorBuffer.
		emStatus = GxIJNI.DxImageMirror(raw8Buffer, mirrorBuffer, this.getWidth(), this.getHeight(), mirrorMode.getValue());
		ExceptionSet.statusProcess(emStatus, "RawImage", "mirror");
		
		// Every field is copied except the pixel format, which is set to the 8-bit, order-adjusted
		// one. The result can therefore report a different format than this frame, and converting
		// it later always takes the BPP8 path.
		mirrorRawImageInfo.status = this.getStatus();
		mirrorRawImageInfo.width = this.getWidth();
		mirrorRawImageInfo.height = this.getHeight();
		mirrorRawImageInfo.pixelFormat = destinationPixelFormat.getValue();
		mirrorRawImageInfo.frameID = this.getFrameID();
		mirrorRawImageInfo.timestamp = this.getTimestamp();
		mirrorRawImageInfo.offsetX = this.getOffsetX();
		mirrorRawImageInfo.offsetY = this.getOffsetY();
		
		// The byte-array constructor adopts mirrorBuffer by reference.
		return new RawImage(mirrorBuffer, mirrorRawImageInfo);
	}

	/**
	 * 获取图像状态
	 * <p>只有当该字段等于Success时，图像才能进行后续处理。</p>
	 * @return 图像状态
	 */
	public int getStatus() {
		return this.m_rawImageInfo.status;
	}
	
	/**
	 * 获取连续的图像数据地址。
	 *
	 * <p>当"像素格式"为 8-bit 或 10-bit 或 12-bit 或 14-bit时，图像数据地址需要申请的内存帧的整帧大小，即相机的当前宽高对应的大小。</p>
     *
     * <p>其他情况需要 2 倍宽 *像素byte大小（1,2,4）* 高的大小。</p>
     *
     *
	 * @return 图像数据地址
	 */
	public byte[] getData() {
		// Returns the internal array, not a copy, so a caller's writes change this image and every
		// later conversion, mirror or save.
		return this.m_byteArray;
	}
	
	/**
	 * 获取图像信息结构体中图像宽度
	 * @return 图像宽度
	 */
	public int getWidth() {
		return this.m_rawImageInfo.width;
	}
	
	/**
	 * 获取图像信息结构体中图像高度
	 * @return 图像高度
	 */
	public int getHeight() {
		return this.m_rawImageInfo.height;
	}
	
	/**
	 * 获取图像信息结构体中图像像素格式
     *
	 * @return 图像像素格式
	 */
	public int getPixelFormat() {
		return this.m_rawImageInfo.pixelFormat;
	}

	/**
	 * 获取图像信息结构体中帧号
	 *
	 * <p>从1开始自增，溢出后归1。</p>
     *
	 * @return 帧号
	 */
	public long getFrameID() {
		return this.m_rawImageInfo.frameID;
	}
	
	/**
	 * 获取图像信息结构体中时间戳
	 *
     * <p>单位为ns，是采集到完整帧的那一刻的时间戳。</p>
	 * @return 时间戳
	 */
	public long getTimestamp() {
		return this.m_rawImageInfo.timestamp;
	}

	/**
	 * 获取图像信息结构体中水平偏移
	 *
     * <p>为0表示水平方向从0开始截图的。</p>
	 * @return buffer在宽度大于等于所设置的宽度时，获得的图像的水平偏移在原图像中的位置
	 */
	public int getOffsetX() {
		return this.m_rawImageInfo.offsetX;
	}

	/**
	 * 获取图像信息结构体中心垂直偏移
     *
     * <p>为0表示垂直方向从0开始截图的。</p>
	 * @return buffer在高度大于等于所设置的宽度时，获得的图像的垂直偏移在原图像中的位置
	 */
	public int getOffsetY() {
		return this.m_rawImageInfo.offsetY;
	}

	/**
	 * 保存RAW图像数据
	 *
	 * <p>由于在SD卡上创建文件，需要在AndroidManifest.xml中注册读写SD卡的权限，否则读写或删除文件会失败。</p>
     *
	 * @param path 文件保存路径，不能为空。如果文件存在会覆盖保存。
	 * @throws IOException 
	 * @throws InvalidParameter
	 */
	public void save(String path)
			throws IOException, ExceptionSet.InvalidParameter{
		if(path == null){
			String errInfo = "RawImage.save: Saving path string should not null.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		if(path.length() == 0){
			String errInfo = "RawImage.save: Saving path string should not empty.";
			throw new ExceptionSet.InvalidParameter(errInfo);
		}
		
		File file = new File(path);
		// FileOutputStream truncates an existing file when it opens it, so existing content is
		// replaced whether or not this branch runs.
		if(!file.exists()){
			file.createNewFile();
		}

		FileOutputStream fileOS = new FileOutputStream(file);
		BufferedOutputStream objOS = new BufferedOutputStream(fileOS);

		try{
			objOS.write(this.getData());
		}finally{
			// Closing the buffered stream first flushes its pending bytes into fileOS. The second
			// close then acts on an already closed FileOutputStream, where close has no further
			// effect.
			objOS.close();
			fileOS.close();
		}
	}

	/**
	 * The masked field is tested first, so every 8-bit format, Bayer or MONO, yields BPP8 without
	 * being listed. For example, BAYER_GR8 gives BPP8 and BAYER_GR10 gives BPP10. 10-, 12-, 14-
	 * and 16-bit formats are matched by explicit lists, then two more field values give BPP24 and
	 * BPP48. Anything else returns null, which callers turn into PixelFormatNotSupport.
	 */
	EnumDefineSet.PixelSizeEntry __getBitDepth(EnumDefineSet.PixelFormatEntry pixelFormat){
		if((pixelFormat.getValue() & PIXEL_BIT_MASK) == 0x00080000){
			return EnumDefineSet.PixelSizeEntry.BPP8;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO10 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB10 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG10){
			return EnumDefineSet.PixelSizeEntry.BPP10;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG12
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR12
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG12){
			return EnumDefineSet.PixelSizeEntry.BPP12;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO14){
			return EnumDefineSet.PixelSizeEntry.BPP14;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO16 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG16
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB16 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR16
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG16){
			return EnumDefineSet.PixelSizeEntry.BPP16;
		}
		
		if((pixelFormat.getValue() & PIXEL_BIT_MASK) == 0x00180000){
			return EnumDefineSet.PixelSizeEntry.BPP24;
		}
		
		if((pixelFormat.getValue() & PIXEL_BIT_MASK) == 0x00300000){
			return EnumDefineSet.PixelSizeEntry.BPP48;
		}
		
		return null;
	}

	/**
	 * Each Bayer family of any depth maps to its 2x2 order, and MONO formats map to NONE. Any
	 * other format returns null.
	 */
	EnumDefineSet.PixelColorFilter __getPixelColorFilter(EnumDefineSet.PixelFormatEntry pixelFormat) {
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG16){
			return EnumDefineSet.PixelColorFilter.RG;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB16){
			return EnumDefineSet.PixelColorFilter.GB;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR16){
			return EnumDefineSet.PixelColorFilter.GR;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG16){
			return EnumDefineSet.PixelColorFilter.BG;
		}
		
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO8 || pixelFormat == EnumDefineSet.PixelFormatEntry.MONO10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.MONO12 || pixelFormat == EnumDefineSet.PixelFormatEntry.MONO14
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.MONO16){
			return EnumDefineSet.PixelColorFilter.NONE;
		}
		
		return null;
	}

	/**
	 * Collapses each MONO or Bayer family to its 8-bit member; 8-bit inputs map to themselves and
	 * unlisted formats give null.
	 */
	EnumDefineSet.PixelFormatEntry __pixelFormatRaw16ToRaw8(EnumDefineSet.PixelFormatEntry pixelFormat) {
		if(pixelFormat == EnumDefineSet.PixelFormatEntry.MONO8 || pixelFormat == EnumDefineSet.PixelFormatEntry.MONO10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.MONO12 || pixelFormat == EnumDefineSet.PixelFormatEntry.MONO14
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.MONO16){
			return EnumDefineSet.PixelFormatEntry.MONO8;
		}else if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_RG16){
			return EnumDefineSet.PixelFormatEntry.BAYER_RG8;
		}else if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GR16){
			return EnumDefineSet.PixelFormatEntry.BAYER_GR8;
		}else if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_GB16){
			return EnumDefineSet.PixelFormatEntry.BAYER_GB8;
		}else if(pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG8 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG10
				|| pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG12 || pixelFormat == EnumDefineSet.PixelFormatEntry.BAYER_BG16){
			return EnumDefineSet.PixelFormatEntry.BAYER_BG8;
		}else{
			return null;
		}
	}

	/**
	 * A horizontal flip swaps the columns of each 2x2 Bayer cell, so R G over G B becomes G R over
	 * B G: RG and GR trade places, as do BG and GB. A vertical flip swaps the rows instead: RG
	 * pairs with GB, and BG with GR.
	 */
	EnumDefineSet.PixelFormatEntry __transformColorFilterForMirror(EnumDefineSet.ImageMirrorMode mirrorMode, EnumDefineSet.PixelFormatEntry pixelFormat) {
		// unsupported formats stay null so the caller can report them
		if(pixelFormat == null){
			return null;
		}
		if(mirrorMode == EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR){
			switch(pixelFormat) {
			case BAYER_RG8:
				return EnumDefineSet.PixelFormatEntry.BAYER_GR8;
			case BAYER_GR8:
				return EnumDefineSet.PixelFormatEntry.BAYER_RG8;
			case BAYER_BG8:
				return EnumDefineSet.PixelFormatEntry.BAYER_GB8;
			case BAYER_GB8:
				return EnumDefineSet.PixelFormatEntry.BAYER_BG8;
			default:
				// The input here already comes from __pixelFormatRaw16ToRaw8, so the only
				// non-Bayer value reaching this default is MONO8.
				return EnumDefineSet.PixelFormatEntry.MONO8;
			}
		}
		// every other mode is handled as a vertical mirror
		switch(pixelFormat) {
		case BAYER_RG8:
			return EnumDefineSet.PixelFormatEntry.BAYER_GB8;
		case BAYER_GB8:
			return EnumDefineSet.PixelFormatEntry.BAYER_RG8;
		case BAYER_BG8:
			return EnumDefineSet.PixelFormatEntry.BAYER_GR8;
		case BAYER_GR8:
			return EnumDefineSet.PixelFormatEntry.BAYER_BG8;
		default:
			return EnumDefineSet.PixelFormatEntry.MONO8;
		}
	}

	/**
	 * Fields are read from this instance's own info object rather than from the parameter; both
	 * callers pass that same object. The pixel format is not copied.
	 */
	private GxIJNI.FrameInfo __rawImageInfoToFrameInfo(GxIJNI.RawImageInfo rawImageInfo) {
		GxIJNI.FrameInfo frameInfo = new GxIJNI.FrameInfo();
		frameInfo.status = this.m_rawImageInfo.status;
		frameInfo.width = this.m_rawImageInfo.width;
		frameInfo.height = this.m_rawImageInfo.height;
		frameInfo.frameID = this.m_rawImageInfo.frameID;
		frameInfo.timestamp = this.m_rawImageInfo.timestamp;
		frameInfo.offsetX = this.m_rawImageInfo.offsetX;
		frameInfo.offsetY = this.m_rawImageInfo.offsetY;

		return frameInfo;
	}
}
