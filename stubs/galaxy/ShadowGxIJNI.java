/*
 * Stand-in for the camera maker's native library (libgxijni), for running on the JVM: a
 * Robolectric shadow of GxIJNI, registered in src/test/resources/robolectric.properties. Robolectric
 * then makes the class's System.loadLibrary a no-op. It implements only the natives that a caller
 * in package galaxy reaches; any other native throws UnsatisfiedLinkError. The camera is
 * StandInCamera (a plain stand-in device), the image functions StandInImage (a small real
 * replacement); their headers give the rules.
 */
package galaxy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(value = GxIJNI.class, callNativeMethodsByDefault = true)
public class ShadowGxIJNI {
    private static StandInCamera camera = new StandInCamera();

    /** A new camera and no converters, for a test to start from; Robolectric runs no resetter of a configured shadow. */
    public static void reset() {
        camera = new StandInCamera();
        StandInImage.reset();
    }

    private interface Call {
        void run() throws StandInCamera.Fail;
    }

    /** Runs a camera call under the camera's lock: 0, or the GXStatus it failed with. */
    private static int call(Call call) {
        synchronized (camera) {
            try {
                call.run();
                return 0;
            } catch (StandInCamera.Fail fail) {
                return fail.status;
            }
        }
    }

    /** Copies text into a C string buffer, cut to fit its terminator. */
    private static void put(byte[] buffer, String text) {
        byte[] bytes = text.getBytes();
        Arrays.fill(buffer, (byte) 0);
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length - 1));
    }

    // ---- library, device list, open and close

    @Implementation
    protected static int GXInitLib() {
        return call(() -> camera.initLib());
    }

    @Implementation
    protected static int GXUpdateDeviceList(int[] pnDeviceNum, int nTimeout) {
        // The timeout is ignored here, while the native call waits up to nTimeout for devices to
        // answer.
        return call(() -> pnDeviceNum[0] = camera.updateDeviceList());
    }

    @Implementation
    protected static int GXOpenDeviceByIndex(int nIndex, long[] hDevice) {
        return call(() -> hDevice[0] = camera.open(nIndex));
    }

    @Implementation
    protected static int GXCloseDevice(long hDevice) {
        return call(() -> camera.close(hDevice));
    }

    // ---- features by ID

    @Implementation
    protected static int GXGetFeatureName(long hDevice, int nFeatureID, byte[] szFeature, int nSize) {
        return call(() -> {
            String name = camera.name(hDevice, nFeatureID);
            if (nSize <= name.length() || szFeature.length < nSize) {
                throw new StandInCamera.Fail(GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER);
            }
            put(szFeature, name);
        });
    }

    @Implementation
    protected static int GXIsImplemented(long hDevice, int nFeatureID, boolean[] pbIsImplemented) {
        return call(() -> pbIsImplemented[0] = camera.access(hDevice, nFeatureID) >= 0);
    }

    @Implementation
    protected static int GXIsReadable(long hDevice, int nFeatureID, boolean[] pbIsReadable) {
        return call(() -> {
            int access = camera.access(hDevice, nFeatureID);
            pbIsReadable[0] = access == StandInCamera.RO || access == StandInCamera.RW;
        });
    }

    @Implementation
    protected static int GXIsWritable(long hDevice, int nFeatureID, boolean[] pbIsWritable) {
        return call(() -> {
            int access = camera.access(hDevice, nFeatureID);
            pbIsWritable[0] = access == StandInCamera.WO || access == StandInCamera.RW;
        });
    }

    @Implementation
    protected static int GXSetInt(long hDevice, int nFeatureID, long nValue) {
        return call(() -> camera.setInt(camera.node(hDevice, nFeatureID, StandInCamera.INT), nValue));
    }

    @Implementation
    protected static int GXGetInt(long hDevice, int nFeatureID, long[] pnValue) {
        return call(() -> pnValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.INT).get());
    }

    @Implementation
    protected static int GXGetIntRange(long hDevice, int nFeatureID, GxIJNI.IntRange IntInfo) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, nFeatureID, StandInCamera.INT);
            IntInfo.min = node.min;
            IntInfo.max = node.max;
            IntInfo.inc = node.inc;
        });
    }

    @Implementation
    protected static int GXSetFloat(long hDevice, int nFeatureID, double dValue) {
        return call(() -> camera.setFloat(camera.node(hDevice, nFeatureID, StandInCamera.FLOAT), dValue));
    }

    @Implementation
    protected static int GXGetFloat(long hDevice, int nFeatureID, double[] dValue) {
        return call(() -> dValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.FLOAT).real);
    }

    @Implementation
    protected static int GXGetFloatRange(long hDevice, int nFeatureID, GxIJNI.FloatRange FloatRange) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, nFeatureID, StandInCamera.FLOAT);
            FloatRange.min = node.realMin;
            FloatRange.max = node.realMax;
            FloatRange.inc = 0;
            FloatRange.incIsValid = false;
            put(FloatRange.unit, StandInCamera.UNIT);
        });
    }

    @Implementation
    protected static int GXSetEnum(long hDevice, int nFeatureID, long nValue) {
        return call(() -> camera.setEnum(camera.node(hDevice, nFeatureID, StandInCamera.ENUM), nValue));
    }

    @Implementation
    protected static int GXGetEnum(long hDevice, int nFeatureID, long[] pnValue) {
        return call(() -> pnValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.ENUM).value);
    }

    @Implementation
    protected static int GXGetEnumEntryNum(long hDevice, int nFeatureID, int[] pnEntryNum) {
        return call(() -> {
            camera.node(hDevice, nFeatureID, StandInCamera.ENUM);
            pnEntryNum[0] = StandInCamera.FORMATS.length;
        });
    }

    @Implementation
    protected static int GXGetEnumDescription(long hDevice, int nFeatureID, GxIJNI.EnumDescription[] pEnumDescription,
                                              int nEntryNum) {
        return call(() -> {
            camera.node(hDevice, nFeatureID, StandInCamera.ENUM);
            if (nEntryNum < StandInCamera.FORMATS.length || pEnumDescription.length < StandInCamera.FORMATS.length) {
                throw new StandInCamera.Fail(GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER);
            }
            for (int i = 0; i < StandInCamera.FORMATS.length; i++) {
                pEnumDescription[i].value = StandInCamera.FORMATS[i].getValue();
                put(pEnumDescription[i].symbolic, StandInCamera.FORMAT_NAMES[i]);
            }
        });
    }

    @Implementation
    protected static int GXGetBool(long hDevice, int nFeatureID, boolean[] pbValue) {
        return call(() -> pbValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.BOOL).value != 0);
    }

    @Implementation
    protected static int GXSetBool(long hDevice, int nFeatureID, boolean bValue) {
        return call(() -> camera.setBool(camera.node(hDevice, nFeatureID, StandInCamera.BOOL), bValue));
    }

    /** The string lengths count the terminator. */
    @Implementation
    protected static int GXGetStringMaxLength(long hDevice, int nFeatureID, long[] pnValue) {
        return call(() -> pnValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.STRING).maxLength);
    }

    @Implementation
    protected static int GXGetStringLength(long hDevice, int nFeatureID, long[] pnValue) {
        return call(() -> pnValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.STRING).text.getBytes().length + 1);
    }

    @Implementation
    protected static int GXGetString(long hDevice, int nFeatureID, byte[] pBuffer, int nSize) {
        return call(() -> {
            String text = camera.node(hDevice, nFeatureID, StandInCamera.STRING).text;
            if (nSize <= text.getBytes().length || pBuffer.length < nSize) {
                throw new StandInCamera.Fail(GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER);
            }
            put(pBuffer, text);
        });
    }

    @Implementation
    protected static int GXSetString(long hDevice, int nFeatureID, byte[] pBuffer, int nSize) {
        return call(() -> camera.setString(camera.node(hDevice, nFeatureID, StandInCamera.STRING), pBuffer, nSize));
    }

    @Implementation
    protected static int GXGetBufferLength(long hDevice, int nFeatureID, long[] pnValue) {
        return call(() -> pnValue[0] = camera.node(hDevice, nFeatureID, StandInCamera.BUFFER).data.length);
    }

    @Implementation
    protected static int GXGetBuffer(long hDevice, int nFeatureID, byte[] pBuffer, int nSize) {
        return call(() -> camera.getBuffer(camera.node(hDevice, nFeatureID, StandInCamera.BUFFER), pBuffer, nSize));
    }

    @Implementation
    protected static int GXSetBuffer(long hDevice, int nFeatureID, byte[] pBuffer, int nSize) {
        return call(() -> camera.setBuffer(camera.node(hDevice, nFeatureID, StandInCamera.BUFFER), pBuffer, nSize));
    }

    @Implementation
    protected static int GXSendCommand(long hDevice, int nFeatureID) {
        return call(() -> camera.sendCommand(camera.node(hDevice, nFeatureID, StandInCamera.COMMAND)));
    }

    // ---- features by name

    @Implementation
    protected static int GXGetNodeAccessMode(long hDevice, byte[] szFeatureName, int[] pAccessMode) {
        return call(() -> pAccessMode[0] = camera.access(hDevice, szFeatureName));
    }

    @Implementation
    protected static int GXSetIntValue(long hDevice, byte[] szFeatureName, long nValue) {
        return call(() -> camera.setInt(camera.node(hDevice, szFeatureName, StandInCamera.INT), nValue));
    }

    @Implementation
    protected static int GXGetIntValue(long hDevice, byte[] szFeatureName, GxIJNI.IntValue IntValue) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, szFeatureName, StandInCamera.INT);
            IntValue.curValue = node.get();
            IntValue.min = node.min;
            IntValue.max = node.max;
            IntValue.inc = node.inc;
        });
    }

    @Implementation
    protected static int GXSetFloatValue(long hDevice, byte[] szFeatureName, double dValue) {
        return call(() -> camera.setFloat(camera.node(hDevice, szFeatureName, StandInCamera.FLOAT), dValue));
    }

    @Implementation
    protected static int GXGetFloatValue(long hDevice, byte[] szFeatureName, GxIJNI.FloatValue pdValue) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, szFeatureName, StandInCamera.FLOAT);
            pdValue.curValue = node.real;
            pdValue.min = node.realMin;
            pdValue.max = node.realMax;
            pdValue.inc = 0;
            pdValue.incIsValid = false;
            put(pdValue.unit, StandInCamera.UNIT);
        });
    }

    @Implementation
    protected static int GXSetEnumValue(long hDevice, byte[] szFeatureName, long nValue) {
        return call(() -> camera.setEnum(camera.node(hDevice, szFeatureName, StandInCamera.ENUM), nValue));
    }

    @Implementation
    protected static int GXSetEnumValueByString(long hDevice, byte[] szFeatureName, byte[] sValue) {
        return call(() -> camera.setEnum(camera.node(hDevice, szFeatureName, StandInCamera.ENUM), new String(sValue)));
    }

    @Implementation
    protected static int GXGetEnumValue(long hDevice, byte[] szFeatureName, GxIJNI.EnumValue enumValue) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, szFeatureName, StandInCamera.ENUM);
            enumValue.nSupportedNum = StandInCamera.FORMATS.length;
            enumValue.stCurValue.value = node.value;
            put(enumValue.stCurValue.symbolic, StandInCamera.symbolic(node.value));
            for (int i = 0; i < StandInCamera.FORMATS.length; i++) {
                enumValue.arrySupportedValue[i].value = StandInCamera.FORMATS[i].getValue();
                put(enumValue.arrySupportedValue[i].symbolic, StandInCamera.FORMAT_NAMES[i]);
            }
        });
    }

    @Implementation
    protected static int GXSetBoolValue(long hDevice, byte[] szFeatureName, boolean bValue) {
        return call(() -> camera.setBool(camera.node(hDevice, szFeatureName, StandInCamera.BOOL), bValue));
    }

    @Implementation
    protected static int GXGetBoolValue(long hDevice, byte[] szFeatureName, boolean[] pbValue) {
        return call(() -> pbValue[0] = camera.node(hDevice, szFeatureName, StandInCamera.BOOL).value != 0);
    }

    @Implementation
    protected static int GXSetStringValue(long hDevice, byte[] szFeatureName, byte[] sValue) {
        return call(() -> camera.setString(camera.node(hDevice, szFeatureName, StandInCamera.STRING), sValue,
                sValue == null ? 0 : sValue.length));
    }

    @Implementation
    protected static int GXGetStringValue(long hDevice, byte[] szFeatureName, GxIJNI.StringValue pszValue) {
        return call(() -> {
            StandInCamera.Node node = camera.node(hDevice, szFeatureName, StandInCamera.STRING);
            put(pszValue.curValue, node.text);
            pszValue.maxLength = node.maxLength;
        });
    }

    @Implementation
    protected static int GXSetCommandValue(long hDevice, byte[] szFeatureName) {
        return call(() -> camera.sendCommand(camera.node(hDevice, szFeatureName, StandInCamera.COMMAND)));
    }

    @Implementation
    protected static int GXGetRegisterLength(long hDevice, byte[] szFeatureName, long[] nLength) {
        return call(() -> nLength[0] = camera.node(hDevice, szFeatureName, StandInCamera.BUFFER).data.length);
    }

    @Implementation
    protected static int GXGetRegisterValue(long hDevice, byte[] szFeatureName, byte[] pBuffer, int nSize) {
        return call(() -> camera.getBuffer(camera.node(hDevice, szFeatureName, StandInCamera.BUFFER), pBuffer, nSize));
    }

    @Implementation
    protected static int GXSetRegisterValue(long hDevice, byte[] szFeatureName, byte[] pBuffer, int nSize) {
        return call(() -> camera.setBuffer(camera.node(hDevice, szFeatureName, StandInCamera.BUFFER), pBuffer, nSize));
    }

    // ---- stream and frames

    @Implementation
    protected static int GXStreamOn(long hDevice) {
        return call(() -> camera.streamOn(hDevice));
    }

    @Implementation
    protected static int GXStreamOff(long hDevice) {
        return call(() -> camera.streamOff(hDevice));
    }

    @Implementation
    protected static int GXSetAcquisitionBufferNumber(long hDevice, long nBufferNum) {
        return call(() -> camera.setBufferNumber(hDevice, nBufferNum));
    }

    @Implementation
    protected static int GXGetAcquisitionBufferNumber(long hDevice, long[] pBufferNum) {
        return call(() -> pBufferNum[0] = camera.getBufferNumber(hDevice));
    }

    @Implementation
    protected static int GXFlushQueue(long hDevice) {
        return call(() -> camera.flush(hDevice));
    }

    @Implementation
    protected static int GXGetImage(long hDevice, java.nio.ByteBuffer ImageBuffer, GxIJNI.RawImageInfo rawImageInfo,
                                    int nTimeOut) {
        return call(() -> {
            int size = (int) camera.payloadSize();
            if (ImageBuffer == null || ImageBuffer.capacity() < size) {
                throw new StandInCamera.Fail(GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER);
            }
            StandInCamera.Frame frame = camera.grab(hDevice, nTimeOut);
            ImageBuffer.duplicate().put(camera.render(frame));
            rawImageInfo.status = EnumDefineSet.FrameStatus.SUCCESS.getValue();
            rawImageInfo.width = camera.width();
            rawImageInfo.height = camera.height();
            rawImageInfo.pixelFormat = camera.pixelFormat();
            rawImageInfo.imageSize = size;
            rawImageInfo.frameID = frame.id();
            rawImageInfo.timestamp = frame.timestamp();
            rawImageInfo.bufferID = frame.id();
            rawImageInfo.offsetX = 0;
            rawImageInfo.offsetY = 0;
        });
    }

    /**
     * Grabs as GXGetImage does, fills the frame info, then runs the image functions: valid bit,
     * demosaic, LUTs, mirror, alpha. Returns the RGB24 data and the ARGB Bitmap.
     */
    private static Object[] grabProcessed(long hDevice, GxIJNI.FrameInfo frameInfo, int timeout, int validBit,
                                          int bayerType, boolean flip, boolean mirror, int mirrorMode,
                                          byte[] contrastLut, int contrastSize, byte[] gammaLut, int gammaSize,
                                          byte alpha, int[] status) {
        Object[] result = new Object[2];
        int width = camera.width();
        int height = camera.height();
        int format = camera.pixelFormat();
        byte[][] raw = new byte[1][];
        status[0] = call(() -> {
            StandInCamera.Frame frame = camera.grab(hDevice, timeout);
            raw[0] = camera.render(frame);
            frameInfo.status = EnumDefineSet.FrameStatus.SUCCESS.getValue();
            frameInfo.width = width;
            frameInfo.height = height;
            frameInfo.frameID = frame.id();
            frameInfo.timestamp = frame.timestamp();
            frameInfo.offsetX = 0;
            frameInfo.offsetY = 0;
        });
        byte[] raw8 = raw[0];
        if (status[0] == 0 && StandInImage.bits(format) > 8) {
            raw8 = new byte[width * height];
            status[0] = StandInImage.raw16toRaw8(raw[0], raw8, width, height, validBit);
        }
        byte[] rgb = new byte[width * height * 3];
        if (status[0] == 0) {
            status[0] = StandInImage.raw8toRGB24(raw8, rgb, width, height, bayerType, StandInImage.filter(format), flip);
        }
        if (status[0] == 0) {
            status[0] = StandInImage.imageImprovment(rgb, width, height, contrastLut, contrastSize, gammaLut, gammaSize);
        }
        if (status[0] == 0 && mirror) {
            byte[] mirrored = new byte[rgb.length];
            status[0] = StandInImage.mirror(rgb, mirrored, width, height, mirrorMode, 3);
            rgb = mirrored;
        }
        if (status[0] == 0) {
            result[0] = rgb;
            result[1] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            status[0] = StandInImage.toBitmap(rgb, result[1], width, height, alpha);
        }
        return result;
    }

    @Implementation
    protected static Object GXGetBitmap(long hDevice, int[] pStatus, GxIJNI.FrameInfo frameInfo, int nTimeOut,
                                        int emValidBit, int emBayerConvertType, boolean bFlip, boolean mirror,
                                        int mirrorMode, long nColorCorrectionParam, byte[] rgbContrastlut,
                                        int contrastlutSize, byte[] rgbGammaLut, int gammaLutSize, byte alpha) {
        Object[] result = grabProcessed(hDevice, frameInfo, nTimeOut, emValidBit, emBayerConvertType, bFlip, mirror,
                mirrorMode, rgbContrastlut, contrastlutSize, rgbGammaLut, gammaLutSize, alpha, pStatus);
        return pStatus[0] == 0 ? result[1] : null;
    }

    @Implementation
    protected static int GXCaptureBySurface(long hDevice, Object surface, GxIJNI.FrameInfo frameInfo, int nTimeOut,
                                            boolean bSave, byte[] filePath, int filePathLength, int emValidBit,
                                            int emBayerConvertType, boolean bFlip, boolean mirror, int mirrorMode,
                                            long nColorCorrectionParam, byte[] contrastLut, int lutSize,
                                            byte[] gammaLut, int lutSizeGamma, byte alpha) {
        if (!(surface instanceof Surface) || !((Surface) surface).isValid()) {
            return GxIJNI.JNIStatus.JNI_STATUS_NATIVE_WINDOW_ERROR.getValue();
        }
        int[] status = new int[1];
        Object[] result = grabProcessed(hDevice, frameInfo, nTimeOut, emValidBit, emBayerConvertType, bFlip, mirror,
                mirrorMode, contrastLut, lutSize, gammaLut, lutSizeGamma, alpha, status);
        if (status[0] != 0) {
            return status[0];
        }
        try {
            Canvas canvas = ((Surface) surface).lockCanvas(null);
            canvas.drawBitmap((Bitmap) result[1], 0, 0, null);
            ((Surface) surface).unlockCanvasAndPost(canvas);
        } catch (RuntimeException e) {
            return GxIJNI.JNIStatus.JNI_STATUS_NATIVE_WINDOW_ERROR.getValue();
        }
        return bSave ? StandInImage.save(new String(filePath, 0, filePathLength), (byte[]) result[0], (Bitmap) result[1]) : 0;
    }

    // ---- image functions

    @Implementation
    protected static int DxRaw16toRaw8(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight,
                                       int nValidBits) {
        return StandInImage.raw16toRaw8(pInputBuffer, pOutputBuffer, nImageWidth, nImageHeight, nValidBits);
    }

    @Implementation
    protected static int DxRaw8toRGB24(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight,
                                       int emBayerConvertType, int emPixelColorFilter, boolean bIsFlip) {
        return StandInImage.raw8toRGB24(pInputBuffer, pOutputBuffer, nImageWidth, nImageHeight, emBayerConvertType,
                emPixelColorFilter, bIsFlip);
    }

    @Implementation
    protected static int DxRaw8toARGB32(byte[] pInputBuffer, Object objBitmap, int nImageWidth, int nImageHeight,
                                        int nStride, int emBayerConvertType, int emPixelColorFilter, boolean bIsFlip,
                                        byte alpha) {
        return StandInImage.raw8toARGB32(pInputBuffer, objBitmap, nImageWidth, nImageHeight, nStride,
                emBayerConvertType, emPixelColorFilter, bIsFlip, alpha);
    }

    @Implementation
    protected static int DxImageMirror(byte[] pInputBuffer, byte[] pOutputBuffer, int nImageWidth, int nImageHeight,
                                       int emMirrorMode) {
        return StandInImage.mirror(pInputBuffer, pOutputBuffer, nImageWidth, nImageHeight, emMirrorMode, 1);
    }

    @Implementation
    protected static int DxImageFormatConvertCreate(long[] hDecoder) {
        return StandInImage.convertCreate(hDecoder);
    }

    @Implementation
    protected static int DxImageFormatConvertDestroy(long hDecoder) {
        return StandInImage.convertDestroy(hDecoder);
    }

    @Implementation
    protected static int DxImageFormatConvertSetOutputPixelFormat(long hDecoder, int outputPixelFormat) {
        return StandInImage.setOutputPixelFormat(hDecoder, outputPixelFormat);
    }

    @Implementation
    protected static int DxImageFormatConvertGetOutputPixelFormat(long hDecoder, int[] pixelFormat) {
        return StandInImage.getOutputPixelFormat(hDecoder, pixelFormat);
    }

    @Implementation
    protected static int DxImageFormatConvertSetAlphaValue(long hDecoder, int nAlphaValue) {
        return StandInImage.setAlphaValue(hDecoder, nAlphaValue);
    }

    @Implementation
    protected static int DxImageFormatConvertSetValidBits(long hDecoder, int nValidBits) {
        return StandInImage.setValidBits(hDecoder, nValidBits);
    }

    @Implementation
    protected static int DxImageFormatConvertSetInterpolationType(long hDecoder, int emInterpolationType) {
        return StandInImage.setInterpolationType(hDecoder, emInterpolationType);
    }

    @Implementation
    protected static int DxImageFormatConvertGetBufferSizeForConversion(long hDecoder, int inputPixelFormat, int width,
                                                                      int height, int[] nBufferSize) {
        return StandInImage.bufferSizeForConversion(hDecoder, inputPixelFormat, width, height, nBufferSize);
    }

    @Implementation
    protected static int DxImageFormatConvertEx(long hDecoder, byte[] pInputBuffer, int inputBufferSize,
                                                byte[] outputBuffer, int outputBufferSize, int pixelFormat, int width,
                                                int height, boolean bFlip) {
        return StandInImage.convertToBytes(hDecoder, pInputBuffer, inputBufferSize, outputBuffer, outputBufferSize,
                pixelFormat, width, height, bFlip);
    }

    @Implementation
    protected static int DxImageFormatConvert(long hDecoder, byte[] pInputBuffer, int inputBufferSize, Object outputBuffer,
                                              int outputBufferSize, int pixelFormat, int width, int height, boolean bFlip) {
        return StandInImage.convertToBitmap(hDecoder, pInputBuffer, inputBufferSize, outputBuffer, outputBufferSize,
                pixelFormat, width, height, bFlip);
    }

    @Implementation
    protected static int DxStaticDefectCorrection(byte[] pInputBuffer, byte[] pOutputBuffer, int nWidth, int nHeight,
                                                  int nOffsetX, int nOffsetY, int nWidthMax, int emBayerType,
                                                  int emActualBits, byte[] pCoordinateBuffer, int nCoordinateBufferSize) {
        return StandInImage.staticDefectCorrection(pInputBuffer, pOutputBuffer, nWidth, nHeight, nOffsetX, nOffsetY,
                nWidthMax, emBayerType, emActualBits, pCoordinateBuffer, nCoordinateBufferSize);
    }

    @Implementation
    protected static int DxAutoRawDefectivePixelCorrect(byte[] pInputBuffer, int width, int height, int nBand,
                                                        int radio) {
        return StandInImage.autoRawDefectivePixelCorrect(pInputBuffer, width, height, nBand, radio);
    }

    @Implementation
    protected static int DxCalcCameraLutBuffer(int nContrastPara, double dGammaParam, int nBright, byte[] pLutBuffer,
                                               int[] nBufferSize) {
        return StandInImage.calcCameraLutBuffer(nContrastPara, dGammaParam, nBright, pLutBuffer, nBufferSize);
    }

    @Implementation
    protected static int DxSharpen24B(byte[] pInputBuffer, byte[] pOutputBuffer, int width, int height,
                                      float Sharpness_factor) {
        return StandInImage.sharpen24B(pInputBuffer, pOutputBuffer, width, height, Sharpness_factor);
    }

    @Implementation
    protected static int DxSaturation(byte[] pInputBuffer, byte[] pOutputBuffer, int nBufferSize, int changeSaturation) {
        return StandInImage.saturation(pInputBuffer, pOutputBuffer, nBufferSize, changeSaturation);
    }

    @Implementation
    protected static int DxSetSystem(int mode, int value) {
        return StandInImage.setSystem(mode, value);
    }

    @Implementation
    protected static int DxGetSystem(int mode, int[] value) {
        return StandInImage.getSystem(mode, value);
    }

    @Implementation
    protected static int DxReadLutFile(byte[] pFilePath, byte[] pBuffer, int[] nBufferSize) {
        return StandInImage.readLutFile(pFilePath, pBuffer, nBufferSize);
    }

    @Implementation
    protected static int DxImageImprovment(byte[] pInputBuffer, int nImageWidth, int nImageHeight,
                                           long nColorCorrectionParam, byte[] contrastLut, int lutSize,
                                           byte[] gammaLut, int lutSizeGamma) {
        // nColorCorrectionParam is dropped here and in grabProcessed, so no colour correction
        // runs. The native library applies the correction that this parameter gives.
        return StandInImage.imageImprovment(pInputBuffer, nImageWidth, nImageHeight, contrastLut, lutSize, gammaLut,
                lutSizeGamma);
    }
}
