/*
 * Tests for frame conversion that take their frames from the shadowed native camera. grab opens
 * device 1, sets a 64 x 4 size and a Bayer pixel format, streams one frame and closes the device.
 * Each test then converts, mirrors or saves that RawImage, or feeds its bytes to an
 * ImageFormatConvert. Results are checked against BARS at the centre of each bar on row 1, by one
 * assertBars for interleaved byte buffers and one for Bitmaps. The shadow keeps its camera and
 * converters in static state, so reset runs before every test.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Raw frame conversion, mirror and save, and ImageFormatConvert: 64 x 4 frames, bars 16 pixels wide. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    /**
     * Four bars of 16 columns fill the 64-pixel width. The even height matters to mirrorRaw:
     * flipping four rows puts the old row 3 on top, which turns an RG pattern into GB.
     */
    private static final int WIDTH = 64;
    private static final int HEIGHT = 4;
    /** Red, green, blue and white at full level 200, as R, G, B. */
    private static final int[][] BARS = {{200, 0, 0}, {0, 200, 0}, {0, 0, 200}, {200, 200, 200}};

    /**
     * Gives each test a fresh directory that is removed afterwards; saveRaw writes its file there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void reset() {
        ShadowGxIJNI.reset();
    }

    /**
     * Width, height and format are set before streamOn, so the streamed frame uses them. The
     * device is closed before the image is returned, so every test relies on the RawImage staying
     * usable after closeDevice. The method is package-private and static so other tests in the
     * package can use it.
     */
    static RawImage grab(EnumDefineSet.PixelFormatEntry pixelFormat) throws ExceptionSet {
        DeviceManager manager = new DeviceManager();
        manager.updateDeviceList(1000);
        Device device = manager.openDeviceByIndex(1);
        device.Width.set(WIDTH);
        device.Height.set(HEIGHT);
        device.PixelFormat.set(pixelFormat.getValue());
        device.streamOn();
        RawImage image = device.getDataStream().getRawImage(1000);
        device.closeDevice();
        return image;
    }

    /** The R, G, B of pixel (x, 1) of interleaved data with the given channel order and bytes a pixel. */
    private static int[] pixel(byte[] data, int x, int bytes, boolean bgr) {
        // Row 1 starts WIDTH pixels into the buffer, so pixel (x, 1) begins at byte (WIDTH + x) *
        // bytes; for x = 8 and 3 bytes a pixel that is byte 216.
        int i = (WIDTH + x) * bytes;
        // Masking with 0xFF reads each byte as 0 to 255, so a stored 200 compares as 200 rather
        // than -56.
        int[] rgb = {data[i] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF};
        // For BGR data the first and third values swap, so callers always get R, G, B; a fourth
        // alpha byte is never read.
        return bgr ? new int[] {rgb[2], rgb[1], rgb[0]} : rgb;
    }

    /**
     * Samples x = 8, 24, 40 and 56, eight columns from either edge of each bar. Passing bars in
     * lets mirrorRaw supply the colours in reverse order.
     */
    private static void assertBars(byte[] data, int bytes, boolean bgr, int[][] bars) {
        for (int bar = 0; bar < 4; bar++) {
            assertArrayEquals(bars[bar], pixel(data, bar * 16 + 8, bytes, bgr));
        }
    }

    /**
     * getPixels with stride WIDTH fills the array row by row, so pixel (x, 1) sits at index WIDTH
     * + x. The expected value packs alpha, R, G and B into one int as ARGB_8888 does: alpha 0x80
     * with the red bar gives 0x80C80000. With alpha 0xFF the shift makes the int negative, just as
     * getPixels returns it.
     */
    private static void assertBars(Bitmap bitmap, int alpha) {
        int[] pixels = new int[WIDTH * HEIGHT];
        bitmap.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        for (int bar = 0; bar < 4; bar++) {
            int[] rgb = BARS[bar];
            assertEquals(alpha << 24 | rgb[0] << 16 | rgb[1] << 8 | rgb[2], pixels[WIDTH + bar * 16 + 8]);
        }
    }

    @Test
    public void rawToRGB() throws ExceptionSet {
        RGBImage rgb = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG8)
                .convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false);
        assertEquals(WIDTH, rgb.getFrameInfo().getWidth());
        assertEquals(1, rgb.getFrameInfo().getFrameID());
        assertBars(rgb.getData(), 3, false, BARS);

        // The 12-bit frame stores level 200 as 3200 (200 × 16). BIT4_11 keeps bits 4 to 11, which
        // gives the same bars as the 8-bit frame.
        RawImage deep = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG12);
        assertBars(deep.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT4_11, false)
                .getData(), 3, false, BARS);
        // 3200 is 0xC80: bits 0 to 7 give 0x80
        assertArrayEquals(new int[] {128, 0, 0}, pixel(deep.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR,
                EnumDefineSet.ValidBit.BIT0_7, false).getData(), 8, 3, false));
    }

    @Test
    public void rawToARGB() throws ExceptionSet {
        // The 12-bit frame is converted with bits 4 to 11 and alpha 0x80, the 8-bit frame below
        // with bits 0 to 7 and alpha 0xFF. Both must give the same colours, with the chosen alpha
        // in the top byte of each pixel.
        ARGBImage argb = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG12)
                .convertToARGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT4_11, false, (byte) 0x80);
        assertEquals(HEIGHT, argb.getFrameInfo().getHeight());
        assertBars(argb.getBitmap(), 0x80);

        assertBars(grab(EnumDefineSet.PixelFormatEntry.BAYER_RG8).convertToARGB(EnumDefineSet.BayerConvertType.NEIGHBOUR,
                EnumDefineSet.ValidBit.BIT0_7, false, (byte) 0xFF).getBitmap(), 0xFF);
    }

    @Test
    public void mirrorRaw() throws ExceptionSet {
        RawImage raw = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG8);
        RawImage mirrored = raw.mirror(EnumDefineSet.ImageMirrorMode.HORIZONTAL_MIRROR, EnumDefineSet.ValidBit.BIT0_7);
        // Row 0 of an RG8 frame with an even width of 64 ends on a green pixel. Reversing the row
        // therefore starts it with G, so the mirrored pattern is GR.
        assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_GR8.getValue(), mirrored.getPixelFormat());
        assertEquals(raw.getFrameID(), mirrored.getFrameID());
        // Each byte of row 1 must come from the opposite column: output x equals input 63 - x.
        for (int x = 0; x < WIDTH; x++) {
            assertEquals(raw.getData()[WIDTH + WIDTH - 1 - x], mirrored.getData()[WIDTH + x]);
        }
        // The bars run down whole columns, so a horizontal mirror shows white, blue, green, red
        // from left to right.
        int[][] reversed = {BARS[3], BARS[2], BARS[1], BARS[0]};
        assertBars(mirrored.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false)
                .getData(), 3, false, reversed);

        RawImage deep = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG12);
        // The vertical flip turns the 12-bit input into an 8-bit GB pattern with one byte a pixel
        // (64 × 4 = 256 bytes), reduced with BIT4_11. Bars that are constant down each column stay
        // in place.
        RawImage flipped = deep.mirror(EnumDefineSet.ImageMirrorMode.VERTICAL_MIRROR, EnumDefineSet.ValidBit.BIT4_11);
        assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_GB8.getValue(), flipped.getPixelFormat());
        assertEquals(WIDTH * HEIGHT, flipped.getData().length);
        assertBars(flipped.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false)
                .getData(), 3, false, BARS);
    }

    @Test
    public void saveRaw() throws Exception {
        // The saved file must hold exactly the bytes of getData, with nothing added. A null or
        // empty path must throw InvalidParameter.
        RawImage raw = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG12);
        File file = new File(folder.getRoot(), "frame.raw");
        raw.save(file.getPath());
        assertArrayEquals(raw.getData(), Files.readAllBytes(file.toPath()));

        assertThrows(ExceptionSet.InvalidParameter.class, () -> raw.save(null));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> raw.save(""));
    }

    @Test
    public void imageFormatConvert() throws ExceptionSet {
        RawImage raw = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG12);
        byte[] data = raw.getData();
        EnumDefineSet.PixelFormatEntry source = EnumDefineSet.PixelFormatEntry.BAYER_RG12;
        ImageFormatConvert convert = new ImageFormatConvert();
        // The valid bits, interpolation and alpha set here stay on the converter and apply to
        // every convert call below. A new converter's destination is RGB8.
        convert.setValidBits(EnumDefineSet.ValidBit.BIT4_11);
        convert.setInterpolationType(EnumDefineSet.BayerConvertType.NEIGHBOUR);
        convert.setAlphaValue(77);
        assertEquals(EnumDefineSet.PixelFormatEntry.RGB8, convert.getDstFormat());

        EnumDefineSet.PixelFormatEntry[] targets = {EnumDefineSet.PixelFormatEntry.RGB8, EnumDefineSet.PixelFormatEntry.BGR8,
                EnumDefineSet.PixelFormatEntry.RGBA8, EnumDefineSet.PixelFormatEntry.BGRA8};
        for (EnumDefineSet.PixelFormatEntry target : targets) {
            convert.setDstFormat(target);
            assertEquals(target, convert.getDstFormat());
            // Targets ending in A8 (RGBA8, BGRA8) take 4 bytes a pixel and the others 3. The
            // buffer size is therefore 64 × 4 × 3 = 768 or 64 × 4 × 4 = 1024.
            int bytes = target.name().endsWith("A8") ? 4 : 3;
            int size = convert.getBufferSizeForConversion(WIDTH, HEIGHT, source);
            assertEquals(WIDTH * HEIGHT * bytes, size);
            byte[] out = new byte[size];
            convert.convert(data, data.length, out, size, source, WIDTH, HEIGHT, false);
            assertBars(out, bytes, target.name().startsWith("BGR"), BARS);
            if (bytes == 4) {
                // Byte (WIDTH + 8) × 4 + 3 = 291 is the fourth byte of pixel (8, 1), its alpha,
                // which must match setAlphaValue.
                assertEquals(77, out[(WIDTH + 8) * 4 + 3]);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // For a Bitmap target the size is given as 64 × 4 × 4 = 1024 bytes, one ARGB int a pixel,
        // and the alpha of 77 carries over.
        convert.convert(data, data.length, bitmap, WIDTH * HEIGHT * 4, source, WIDTH, HEIGHT, false);
        assertBars(bitmap, 77);

        // a destroyed converter is replaced by a new one on the next use
        convert.destroyImageFormatConvertHandle();
        // The loop left BGRA8 as the destination, so reading RGB8 here shows that the replacement
        // converter starts from its defaults, not from the old settings.
        assertEquals(EnumDefineSet.PixelFormatEntry.RGB8, convert.getDstFormat());
        convert.setDstFormat(EnumDefineSet.PixelFormatEntry.BGR8);
        assertEquals(EnumDefineSet.PixelFormatEntry.BGR8, convert.getDstFormat());

        // flip writes the rows upside down
        byte[] mono = {10, 20, 30, 40};
        byte[] out = new byte[12];
        // Each MONO8 grey byte becomes three equal bytes, so a 2 × 2 image fills 12 output bytes;
        // row 1 (30, 40) comes out first.
        convert.convert(mono, 4, out, 12, EnumDefineSet.PixelFormatEntry.MONO8, 2, 2, true);
        assertArrayEquals(new byte[] {30, 30, 30, 40, 40, 40, 10, 10, 10, 20, 20, 20}, out);
    }

    @Test
    public void rejectedConversions() throws ExceptionSet {
        // Null enum arguments must be refused with InvalidParameter.
        RawImage raw = grab(EnumDefineSet.PixelFormatEntry.BAYER_RG8);
        assertThrows(ExceptionSet.InvalidParameter.class, () -> raw.convertToRGB(null, EnumDefineSet.ValidBit.BIT0_7, false));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> raw.convertToARGB(EnumDefineSet.BayerConvertType.NEIGHBOUR,
                null, false, (byte) 0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> raw.mirror(null, EnumDefineSet.ValidBit.BIT0_7));

        GxIJNI.RawImageInfo info = new GxIJNI.RawImageInfo();
        info.width = 2;
        info.height = 2;
        info.pixelFormat = EnumDefineSet.PixelFormatEntry.MONO8.getValue();
        info.status = EnumDefineSet.FrameStatus.INCOMPLETE.getValue();
        // This RawImage is built straight from a RawImageInfo, with no camera. Its INCOMPLETE
        // status must make both conversion and mirroring fail with InvalidParameter.
        RawImage incomplete = new RawImage(new byte[4], info);
        assertThrows(ExceptionSet.InvalidParameter.class, () -> incomplete.convertToRGB(
                EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> incomplete.mirror(
                EnumDefineSet.ImageMirrorMode.VERTICAL_MIRROR, EnumDefineSet.ValidBit.BIT0_7));
        // These changes go to the info object that incomplete was built from. The next check
        // expects them to reach it, so a complete MONO14 frame then fails with
        // PixelFormatNotSupport.
        info.status = EnumDefineSet.FrameStatus.SUCCESS.getValue();
        info.pixelFormat = EnumDefineSet.PixelFormatEntry.MONO14.getValue();
        assertThrows(ExceptionSet.PixelFormatNotSupport.class, () -> incomplete.convertToRGB(
                EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT0_7, false));

        ImageFormatConvert convert = new ImageFormatConvert();
        byte[] data = raw.getData();
        // MONO8 is refused as a destination and RGB8 as a sizing source; any ExceptionSet passes
        // these checks.
        assertThrows(ExceptionSet.class, () -> convert.setDstFormat(EnumDefineSet.PixelFormatEntry.MONO8));
        assertThrows(ExceptionSet.class, () -> convert.getBufferSizeForConversion(WIDTH, HEIGHT,
                EnumDefineSet.PixelFormatEntry.RGB8));
        // Alpha runs from 0 to 255, so 256 is OutOfRange.
        assertThrows(ExceptionSet.OutOfRange.class, () -> convert.setAlphaValue(256));
        // 100 output bytes fall short of the 768 that an RGB8 result of 64 × 4 needs.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> convert.convert(data, data.length, new byte[100], 100,
                EnumDefineSet.PixelFormatEntry.BAYER_RG8, WIDTH, HEIGHT, false));
        // An input length of 10 falls short of the 256 bytes in a 64 × 4 BAYER_RG8 frame.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> convert.convert(data, 10, new byte[WIDTH * HEIGHT * 3],
                WIDTH * HEIGHT * 3, EnumDefineSet.PixelFormatEntry.BAYER_RG8, WIDTH, HEIGHT, false));
        // For the Bitmap target, a size of 100 falls short of 1024 bytes.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> convert.convert(data, data.length,
                Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888), 100, EnumDefineSet.PixelFormatEntry.BAYER_RG8,
                WIDTH, HEIGHT, false));
    }
}
