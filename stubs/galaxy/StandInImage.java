/*
 * Stand-in for the image functions (Dx*) of the camera maker's native library, for running on the
 * JVM: a small replacement written for this project, called by ShadowGxIJNI. Each returns a
 * GxIJNI.DxStatus code (a Bitmap fault: the JNI layer's JNI_STATUS_BITMAP_ERROR); bad input gets
 * an error, never a made-up result.
 *
 * Rules:
 * - Samples: 8-bit data is one byte a pixel; deeper data two bytes, little-endian.
 * - Raw16toRaw8: keeps bits validBit .. validBit + 7 of each sample (validBit 0 to 8).
 * - Demosaic (Raw8toRGB24, Raw8toARGB32, format conversion): nearest neighbour. Each pixel takes R
 *   and B of its 2x2 Bayer cell and the mean of the cell's two G; mono copies the sample into R, G,
 *   B. Output is R,G,B; flip writes the rows upside down; ARGB goes into an ARGB_8888 Bitmap of the
 *   image's size with the given alpha. Only the NEIGHBOUR interpolation (0) is supported.
 * - ImageMirror: mode 0 reverses each row, mode 1 reverses the order of the rows.
 * - Format conversion: a converter per handle keeps its destination (RGB8 by default, or BGR8,
 *   RGBA8, BGRA8), alpha (0 to 255, default 0), valid bits (0 to 8, default 0) and interpolation.
 *   Sources are the MONO and BAYER formats. The buffer size is width x height x 3 or 4; a shorter
 *   input or output is PARAMETER_INVALID, an unknown format STATUS_NOT_SUPPORTED.
 * - StaticDefectCorrection: the list holds 32-bit little-endian sensor addresses y x widthMax + x;
 *   each one inside the ROI (offsetX, offsetY, width, height) takes the rounded mean of its
 *   same-colour neighbours in the input (two pixels away on a Bayer image, one on mono, four
 *   directions); all other pixels are copied.
 * - AutoRawDefectivePixelCorrect (in place; nBand = bits 8 to 16, radio = threshold in percent of
 *   full scale, 0 to 100): a pixel more than the threshold above the highest, or below the lowest,
 *   of its four same-colour neighbours two pixels away takes their rounded mean.
 * - Sharpen24B (RGB24, factor 0 to 5): out = in + factor x (in - mean of the four neighbours), per
 *   channel, edges repeated, clamped to 0..255.
 * - Saturation (RGB24; the size is the pixel count; factor 0 to 200 in percent): each channel moves
 *   from the pixel's grey (0.299 R + 0.587 G + 0.114 B) by factor / 100; 0 gives grey.
 * - CalcCameraLutBuffer (contrast -50..100, gamma 0.1..10, brightness -150..150): 256 entries,
 *   v = 255 (i / 255)^(1 / gamma), then (v - 128)(100 + contrast) / 100 + 128 + brightness,
 *   rounded and clamped; the length (256) is written back.
 * - System parameters: 0 = the number of threads the image functions may use (1 to 64, default 1;
 *   kept and reported, the stand-in computes on the calling thread); any other is PARAMETER_INVALID.
 * - ReadLutFile: the file's bytes are the LUT; its length is written back.
 * - ImageImprovment (RGB24, in place): the contrast LUT, then the gamma LUT, each of 256 entries
 *   or absent (length 0). The colour-correction parameter's packing is the maker's own: it is left
 *   unapplied.
 */
package galaxy;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

final class StandInImage {
    static final int OK = 0;
    static final int INVALID = GxIJNI.DxStatus.PARAMETER_INVALID.getValue();
    static final int OUT_OF_BOUND = GxIJNI.DxStatus.PARAMETER_OUT_OF_BOUND.getValue();
    static final int NOT_SUPPORTED = GxIJNI.DxStatus.STATUS_NOT_SUPPORTED.getValue();
    static final int BITMAP_ERROR = GxIJNI.JNIStatus.JNI_STATUS_BITMAP_ERROR.getValue();

    /** Index of R and of B in a 2x2 cell (dy * 2 + dx), by PixelColorFilter value; -1 for mono. */
    private static final int[] R_AT = {-1, 0, 2, 1, 3};
    private static final int[] B_AT = {-1, 3, 1, 2, 0};

    private static final class Converter {
        int format = EnumDefineSet.PixelFormatEntry.RGB8.getValue();
        int alpha = 0;
        int validBits = 0;
    }

    private static final Map<Long, Converter> converters = new HashMap<>();
    private static long lastHandle = 0;
    private static int threads = 1;

    private StandInImage() {
    }

    static void reset() {
        converters.clear();
        lastHandle = 0;
        threads = 1;
    }

    private static boolean fits(byte[] buffer, long size) {
        return buffer != null && buffer.length >= size;
    }

    private static int sample(byte[] data, int index, int bytes) {
        return bytes == 1 ? data[index] & 0xFF : (data[2 * index] & 0xFF) | (data[2 * index + 1] & 0xFF) << 8;
    }

    private static void put(byte[] data, int index, int bytes, int value) {
        if (bytes == 1) {
            data[index] = (byte) value;
        } else {
            data[2 * index] = (byte) value;
            data[2 * index + 1] = (byte) (value >> 8);
        }
    }

    private static int clamp(long value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    /** Bits a sample of a MONO or BAYER format, 0 for any other format. */
    static int bits(int pixelFormat) {
        String name = EnumDefineSet.PixelFormatEntry.valueOf(pixelFormat).name();
        return name.startsWith("MONO") || name.startsWith("BAYER") ? Integer.parseInt(name.replaceAll("\\D", "")) : 0;
    }

    /** The PixelColorFilter value of a MONO or BAYER format. */
    static int filter(int pixelFormat) {
        String name = EnumDefineSet.PixelFormatEntry.valueOf(pixelFormat).name();
        return name.startsWith("BAYER_") ? EnumDefineSet.PixelColorFilter.valueOf(name.substring(6, 8)).getValue() : 0;
    }

    static int raw16toRaw8(byte[] in, byte[] out, int width, int height, int validBit) {
        if (validBit < 0 || validBit > 8) {
            return OUT_OF_BOUND;
        }
        if (width <= 0 || height <= 0 || !fits(in, 2L * width * height) || !fits(out, (long) width * height)) {
            return INVALID;
        }
        for (int i = 0; i < width * height; i++) {
            out[i] = (byte) (sample(in, i, 2) >> validBit);
        }
        return OK;
    }

    /** RGB24 of an 8-bit image whose rows are stride bytes apart, or null for a bad filter or size. */
    private static byte[] demosaic(byte[] raw, int width, int height, int stride, int filter, boolean flip) {
        if (filter < 0 || filter >= R_AT.length || width <= 0 || height <= 0 || stride < width
                || !fits(raw, (long) stride * (height - 1) + width) || (filter != 0 && (width < 2 || height < 2))) {
            return null;
        }
        byte[] rgb = new byte[width * height * 3];
        int[] cell = new int[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int o = ((flip ? height - 1 - y : y) * width + x) * 3;
                if (filter == 0) {
                    rgb[o] = rgb[o + 1] = rgb[o + 2] = raw[y * stride + x];
                    continue;
                }
                int cx = Math.min(x & ~1, width - 2);
                int cy = Math.min(y & ~1, height - 2);
                for (int i = 0; i < 4; i++) {
                    cell[i] = raw[(cy + i / 2) * stride + cx + i % 2] & 0xFF;
                }
                int red = cell[R_AT[filter]];
                int blue = cell[B_AT[filter]];
                rgb[o] = (byte) red;
                rgb[o + 1] = (byte) ((cell[0] + cell[1] + cell[2] + cell[3] - red - blue) / 2);
                rgb[o + 2] = (byte) blue;
            }
        }
        return rgb;
    }

    static int raw8toRGB24(byte[] in, byte[] out, int width, int height, int convertType, int filter, boolean flip) {
        if (convertType != EnumDefineSet.BayerConvertType.NEIGHBOUR.getValue()) {
            return NOT_SUPPORTED;
        }
        byte[] rgb = demosaic(in, width, height, width, filter, flip);
        if (rgb == null || !fits(out, rgb.length)) {
            return INVALID;
        }
        System.arraycopy(rgb, 0, out, 0, rgb.length);
        return OK;
    }

    /** Writes RGB24 into an ARGB_8888 Bitmap of the same size, with the given alpha. */
    static int toBitmap(byte[] rgb, Object bitmap, int width, int height, int alpha) {
        if (!(bitmap instanceof Bitmap) || ((Bitmap) bitmap).getWidth() != width || ((Bitmap) bitmap).getHeight() != height
                || ((Bitmap) bitmap).getConfig() != Bitmap.Config.ARGB_8888 || !((Bitmap) bitmap).isMutable()) {
            return BITMAP_ERROR;
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (alpha & 0xFF) << 24 | (rgb[3 * i] & 0xFF) << 16 | (rgb[3 * i + 1] & 0xFF) << 8 | (rgb[3 * i + 2] & 0xFF);
        }
        ((Bitmap) bitmap).setPixels(pixels, 0, width, 0, 0, width, height);
        return OK;
    }

    static int raw8toARGB32(byte[] in, Object bitmap, int width, int height, int stride, int convertType, int filter,
                            boolean flip, byte alpha) {
        if (convertType != EnumDefineSet.BayerConvertType.NEIGHBOUR.getValue()) {
            return NOT_SUPPORTED;
        }
        byte[] rgb = demosaic(in, width, height, stride, filter, flip);
        return rgb == null ? INVALID : toBitmap(rgb, bitmap, width, height, alpha);
    }

    /** Mirrors an image of bytes-per-pixel units: mode 0 horizontal, 1 vertical. */
    static int mirror(byte[] in, byte[] out, int width, int height, int mode, int bytes) {
        if (mode != EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR.getValue()
                && mode != EnumDefineSet.ImageMirrorMode.VERTICAL_MIRROR.getValue()) {
            return INVALID;
        }
        if (width <= 0 || height <= 0 || !fits(in, (long) width * height * bytes) || !fits(out, (long) width * height * bytes)) {
            return INVALID;
        }
        boolean horizontal = mode == EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR.getValue();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int from = horizontal ? y * width + width - 1 - x : (height - 1 - y) * width + x;
                System.arraycopy(in, from * bytes, out, (y * width + x) * bytes, bytes);
            }
        }
        return OK;
    }

    static int convertCreate(long[] handle) {
        if (handle == null || handle.length < 1) {
            return INVALID;
        }
        handle[0] = ++lastHandle;
        converters.put(handle[0], new Converter());
        return OK;
    }

    static int convertDestroy(long handle) {
        return converters.remove(handle) == null ? INVALID : OK;
    }

    /** Bytes a pixel of a conversion destination, 0 for any other format. */
    private static int destinationBytes(int pixelFormat) {
        switch (EnumDefineSet.PixelFormatEntry.valueOf(pixelFormat)) {
            case RGB8:
            case BGR8:
                return 3;
            case RGBA8:
            case BGRA8:
                return 4;
            default:
                return 0;
        }
    }

    static int setOutputPixelFormat(long handle, int pixelFormat) {
        Converter converter = converters.get(handle);
        if (converter == null) {
            return INVALID;
        }
        if (destinationBytes(pixelFormat) == 0) {
            return NOT_SUPPORTED;
        }
        converter.format = pixelFormat;
        return OK;
    }

    static int getOutputPixelFormat(long handle, int[] pixelFormat) {
        Converter converter = converters.get(handle);
        if (converter == null) {
            return INVALID;
        }
        pixelFormat[0] = converter.format;
        return OK;
    }

    static int setAlphaValue(long handle, int alpha) {
        Converter converter = converters.get(handle);
        if (converter == null) {
            return INVALID;
        }
        if (alpha < 0 || alpha > 255) {
            return OUT_OF_BOUND;
        }
        converter.alpha = alpha;
        return OK;
    }

    static int setValidBits(long handle, int validBits) {
        Converter converter = converters.get(handle);
        if (converter == null) {
            return INVALID;
        }
        if (validBits < 0 || validBits > 8) {
            return OUT_OF_BOUND;
        }
        converter.validBits = validBits;
        return OK;
    }

    static int setInterpolationType(long handle, int interpolationType) {
        if (!converters.containsKey(handle)) {
            return INVALID;
        }
        return interpolationType == EnumDefineSet.BayerConvertType.NEIGHBOUR.getValue() ? OK : NOT_SUPPORTED;
    }

    static int bufferSizeForConversion(long handle, int sourceFormat, int width, int height, int[] size) {
        Converter converter = converters.get(handle);
        if (converter == null || width <= 0 || height <= 0) {
            return INVALID;
        }
        if (bits(sourceFormat) == 0) {
            return NOT_SUPPORTED;
        }
        size[0] = width * height * destinationBytes(converter.format);
        return OK;
    }

    /** RGB24 of a MONO or BAYER source through the converter's valid bits, or an error status in status[0]. */
    private static byte[] sourceToRGB(Converter converter, byte[] in, int inSize, int sourceFormat, int width, int height,
                                      boolean flip, int[] status) {
        int bytes = bits(sourceFormat) > 8 ? 2 : 1;
        status[0] = converter == null || width <= 0 || height <= 0 ? INVALID : bits(sourceFormat) == 0 ? NOT_SUPPORTED : OK;
        if (status[0] == OK && (inSize < (long) width * height * bytes || !fits(in, inSize))) {
            status[0] = INVALID;
        }
        if (status[0] != OK) {
            return null;
        }
        byte[] raw8 = in;
        if (bytes == 2) {
            raw8 = new byte[width * height];
            raw16toRaw8(in, raw8, width, height, converter.validBits);
        }
        byte[] rgb = demosaic(raw8, width, height, width, filter(sourceFormat), flip);
        status[0] = rgb == null ? INVALID : OK;
        return rgb;
    }

    static int convertToBytes(long handle, byte[] in, int inSize, byte[] out, int outSize, int sourceFormat,
                              int width, int height, boolean flip) {
        Converter converter = converters.get(handle);
        int[] status = new int[1];
        byte[] rgb = sourceToRGB(converter, in, inSize, sourceFormat, width, height, flip, status);
        if (rgb == null) {
            return status[0];
        }
        int bytes = destinationBytes(converter.format);
        if (outSize < width * height * bytes || !fits(out, outSize)) {
            return INVALID;
        }
        String name = EnumDefineSet.PixelFormatEntry.valueOf(converter.format).name();
        boolean bgr = name.startsWith("BGR");
        for (int i = 0; i < width * height; i++) {
            out[i * bytes] = rgb[3 * i + (bgr ? 2 : 0)];
            out[i * bytes + 1] = rgb[3 * i + 1];
            out[i * bytes + 2] = rgb[3 * i + (bgr ? 0 : 2)];
            if (bytes == 4) {
                out[i * bytes + 3] = (byte) converter.alpha;
            }
        }
        return OK;
    }

    static int convertToBitmap(long handle, byte[] in, int inSize, Object bitmap, int outSize, int sourceFormat,
                               int width, int height, boolean flip) {
        Converter converter = converters.get(handle);
        int[] status = new int[1];
        byte[] rgb = sourceToRGB(converter, in, inSize, sourceFormat, width, height, flip, status);
        if (rgb == null) {
            return status[0];
        }
        return outSize < width * height * 4 ? INVALID : toBitmap(rgb, bitmap, width, height, converter.alpha);
    }

    /** {lowest, highest, sum, count} of the four neighbours step pixels away that lie in the image. */
    private static int[] around(byte[] data, int width, int height, int bytes, int x, int y, int step) {
        int[] result = {Integer.MAX_VALUE, Integer.MIN_VALUE, 0, 0};
        int[][] offsets = {{-step, 0}, {step, 0}, {0, -step}, {0, step}};
        for (int[] offset : offsets) {
            int nx = x + offset[0];
            int ny = y + offset[1];
            if (nx >= 0 && ny >= 0 && nx < width && ny < height) {
                int value = sample(data, ny * width + nx, bytes);
                result[0] = Math.min(result[0], value);
                result[1] = Math.max(result[1], value);
                result[2] += value;
                result[3]++;
            }
        }
        return result;
    }

    static int staticDefectCorrection(byte[] in, byte[] out, int width, int height, int offsetX, int offsetY,
                                      int widthMax, int filter, int bits, byte[] list, int listSize) {
        if (bits < 8 || bits > 16) {
            return NOT_SUPPORTED;
        }
        int bytes = bits > 8 ? 2 : 1;
        long size = (long) width * height * bytes;
        if (filter < 0 || filter >= R_AT.length || width <= 0 || height <= 0 || offsetX < 0 || offsetY < 0
                || widthMax < offsetX + width || !fits(in, size) || !fits(out, size)
                || listSize < 0 || listSize % 4 != 0 || (listSize > 0 && !fits(list, listSize))) {
            return INVALID;
        }
        System.arraycopy(in, 0, out, 0, (int) size);
        java.nio.ByteBuffer addresses = java.nio.ByteBuffer.wrap(list == null ? new byte[0] : list, 0, listSize)
                .order(ByteOrder.LITTLE_ENDIAN);
        while (addresses.hasRemaining()) {
            long address = addresses.getInt() & 0xFFFFFFFFL;
            int x = (int) (address % widthMax) - offsetX;
            int y = (int) (address / widthMax) - offsetY;
            if (x >= 0 && y >= 0 && x < width && y < height) {
                int[] near = around(in, width, height, bytes, x, y, filter == 0 ? 1 : 2);
                if (near[3] > 0) {
                    put(out, y * width + x, bytes, (near[2] + near[3] / 2) / near[3]);
                }
            }
        }
        return OK;
    }

    static int autoRawDefectivePixelCorrect(byte[] data, int width, int height, int bits, int threshold) {
        if (bits < 8 || bits > 16 || threshold < 0 || threshold > 100) {
            return OUT_OF_BOUND;
        }
        int bytes = bits > 8 ? 2 : 1;
        if (width <= 0 || height <= 0 || !fits(data, (long) width * height * bytes)) {
            return INVALID;
        }
        byte[] source = data.clone();
        int limit = ((1 << bits) - 1) * threshold / 100;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] near = around(source, width, height, bytes, x, y, 2);
                int value = sample(source, y * width + x, bytes);
                if (near[3] > 0 && (value > near[1] + limit || value < near[0] - limit)) {
                    put(data, y * width + x, bytes, (near[2] + near[3] / 2) / near[3]);
                }
            }
        }
        return OK;
    }

    static int sharpen24B(byte[] in, byte[] out, int width, int height, float factor) {
        if (!(factor >= 0 && factor <= 5)) {
            return OUT_OF_BOUND;
        }
        if (width <= 0 || height <= 0 || !fits(in, 3L * width * height) || !fits(out, 3L * width * height)) {
            return INVALID;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int c = 0; c < 3; c++) {
                    int value = in[(y * width + x) * 3 + c] & 0xFF;
                    int sum = in[(y * width + Math.max(x - 1, 0)) * 3 + c] & 0xFF;
                    sum += in[(y * width + Math.min(x + 1, width - 1)) * 3 + c] & 0xFF;
                    sum += in[(Math.max(y - 1, 0) * width + x) * 3 + c] & 0xFF;
                    sum += in[(Math.min(y + 1, height - 1) * width + x) * 3 + c] & 0xFF;
                    out[(y * width + x) * 3 + c] = (byte) clamp(Math.round(value + factor * (value - sum / 4.0)));
                }
            }
        }
        return OK;
    }

    static int saturation(byte[] in, byte[] out, int pixels, int factor) {
        if (factor < 0 || factor > 200) {
            return OUT_OF_BOUND;
        }
        if (pixels <= 0 || !fits(in, 3L * pixels) || !fits(out, 3L * pixels)) {
            return INVALID;
        }
        for (int i = 0; i < pixels * 3; i += 3) {
            double grey = 0.299 * (in[i] & 0xFF) + 0.587 * (in[i + 1] & 0xFF) + 0.114 * (in[i + 2] & 0xFF);
            for (int c = 0; c < 3; c++) {
                out[i + c] = (byte) clamp(Math.round(grey + ((in[i + c] & 0xFF) - grey) * factor / 100.0));
            }
        }
        return OK;
    }

    static int calcCameraLutBuffer(int contrast, double gamma, int brightness, byte[] lut, int[] size) {
        if (contrast < -50 || contrast > 100 || !(gamma >= 0.1 && gamma <= 10) || brightness < -150 || brightness > 150) {
            return OUT_OF_BOUND;
        }
        size[0] = 256;
        if (!fits(lut, 256)) {
            return INVALID;
        }
        for (int i = 0; i < 256; i++) {
            double value = 255 * Math.pow(i / 255.0, 1 / gamma);
            lut[i] = (byte) clamp(Math.round((value - 128) * (100 + contrast) / 100 + 128 + brightness));
        }
        return OK;
    }

    static int setSystem(int parameter, int value) {
        if (parameter != 0) {
            return INVALID;
        }
        if (value < 1 || value > 64) {
            return OUT_OF_BOUND;
        }
        threads = value;
        return OK;
    }

    static int getSystem(int parameter, int[] value) {
        if (parameter != 0) {
            return INVALID;
        }
        value[0] = threads;
        return OK;
    }

    static int readLutFile(byte[] path, byte[] lut, int[] size) {
        byte[] content;
        try {
            content = Files.readAllBytes(new File(Utility.trimEnd(path)).toPath());
        } catch (IOException | RuntimeException e) {
            return INVALID;
        }
        size[0] = content.length;
        if (content.length == 0 || !fits(lut, content.length)) {
            return INVALID;
        }
        System.arraycopy(content, 0, lut, 0, content.length);
        return OK;
    }

    static int imageImprovment(byte[] rgb, int width, int height, byte[] contrastLut, int contrastSize,
                               byte[] gammaLut, int gammaSize) {
        if (width <= 0 || height <= 0 || !fits(rgb, 3L * width * height)
                || (contrastSize != 0 && (contrastSize != 256 || !fits(contrastLut, 256)))
                || (gammaSize != 0 && (gammaSize != 256 || !fits(gammaLut, 256)))) {
            return INVALID;
        }
        for (int i = 0; i < width * height * 3; i++) {
            if (contrastSize != 0) {
                rgb[i] = contrastLut[rgb[i] & 0xFF];
            }
            if (gammaSize != 0) {
                rgb[i] = gammaLut[rgb[i] & 0xFF];
            }
        }
        return OK;
    }

    /**
     * Writes the picture to path: .bmp as a 24-bit BMP from the RGB24 data, .jpg or .jpeg through
     * Bitmap.compress; another suffix, or a failed write, is the matching JNIStatus save error.
     */
    static int save(String path, byte[] rgb, Bitmap bitmap) {
        String lower = path.toLowerCase();
        if (!lower.endsWith(".bmp") && !lower.endsWith(".jpg") && !lower.endsWith(".jpeg")) {
            return GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_FAILED.getValue();
        }
        File file = new File(path);
        try (OutputStream stream = new FileOutputStream(file)) {
            if (!lower.endsWith(".bmp")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                return OK;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int row = (width * 3 + 3) & ~3;
            java.nio.ByteBuffer bmp = java.nio.ByteBuffer.allocate(54 + row * height).order(ByteOrder.LITTLE_ENDIAN);
            bmp.put((byte) 'B').put((byte) 'M').putInt(54 + row * height).putInt(0).putInt(54)
                    .putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24)
                    .putInt(0).putInt(row * height).putInt(2835).putInt(2835).putInt(0).putInt(0);
            for (int y = height - 1; y >= 0; y--) {
                for (int x = 0; x < width; x++) {
                    int i = (y * width + x) * 3;
                    bmp.put(rgb[i + 2]).put(rgb[i + 1]).put(rgb[i]);
                }
                bmp.position(bmp.position() + row - width * 3);
            }
            stream.write(bmp.array());
            return OK;
        } catch (IOException e) {
            File parent = file.getAbsoluteFile().getParentFile();
            return parent != null && parent.isDirectory() && !parent.canWrite()
                    ? GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_NO_PERMISSION.getValue()
                    : GxIJNI.JNIStatus.JNI_STATUS_SAVE_IMAGE_FAILED.getValue();
        }
    }
}
