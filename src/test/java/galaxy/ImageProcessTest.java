/*
 * Checks each ImageProcess call on small hand-built buffers whose expected values are worked out
 * by hand, with the image functions run by the shadow under Robolectric. reset gives every test
 * fresh shadow state. The last test covers errors: null buffers and bad values both come back as
 * ExceptionSet subclasses, and the message names the method and the status.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ImageProcess calls. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void reset() {
        ShadowGxIJNI.reset();
    }

    /**
     * In a Bayer pattern, same-colour neighbours lie two pixels away. The defect at ROI (4, 4)
     * should therefore become the mean of the pixels two columns left and right and two rows up
     * and down: (90 + 110 + 100 + 104) / 4 = 101.
     */
    @Test
    public void staticDefectCorrectionTakesSameColourMean() throws ExceptionSet {
        // 8x8 ROI at sensor offset (2, 0) of a 16-pixel-wide sensor, BayerRG, 8 bits
        byte[] in = new byte[64];
        for (int i = 0; i < 64; i++) {
            in[i] = (byte) (10 + i);
        }
        in[4 * 8 + 2] = 90;
        in[4 * 8 + 6] = 110;
        in[2 * 8 + 4] = 100;
        in[6 * 8 + 4] = 104;
        in[4 * 8 + 4] = (byte) 255;
        // the defect at ROI (4, 4) is sensor address 4 * 16 + 6; sensor (0, 0) lies outside the ROI
        byte[] list = {70, 0, 0, 0, 0, 0, 0, 0};
        byte[] out = new byte[64];
        GxIJNI.StaticDefectCorrection info = new GxIJNI.StaticDefectCorrection(8, 8, 2, 0, 16,
                EnumDefineSet.PixelColorFilter.RG, EnumDefineSet.PixelSizeEntry.BPP8);

        ImageProcess.staticDefectCorrection(in, out, info, list, list.length);

        assertEquals(101, out[4 * 8 + 4] & 0xFF);
        // Copying the corrected value back lets one array compare show that every other pixel
        // passed through unchanged.
        in[4 * 8 + 4] = out[4 * 8 + 4];
        assertArrayEquals(in, out);
    }

    @Test
    public void autoDefectCorrectionRemovesHotPixel() throws ExceptionSet {
        byte[] image = new byte[64];
        java.util.Arrays.fill(image, (byte) 40);
        // A lone 250 among 40s should be brought back to its neighbours' level. The 44, only 4
        // above them, should be left alone. The call works in place on image.
        image[3 * 8 + 3] = (byte) 250;
        image[5 * 8 + 5] = 44;

        ImageProcess.autoRawDefectivePixelCorrect(image, 8, 8, 8, 10);

        assertEquals(40, image[3 * 8 + 3]);
        assertEquals(44, image[5 * 8 + 5]);
    }

    @Test
    public void sharpenRaisesEdgeContrast() throws ExceptionSet {
        byte[] in = new byte[6 * 3];
        for (int i = 9; i < 18; i++) {
            in[i] = (byte) 150;
        }
        for (int i = 0; i < 9; i++) {
            in[i] = 100;
        }
        byte[] out = new byte[in.length];

        // The input is six pixels in one row, 3 bytes each: pixels 0 to 2 at 100 and pixels 3 to 5
        // at 150. Factor 1 pushes the two pixels at the edge apart, 100 down to 88 and 150 up to
        // 163. Pixels 0 and 5, away from the edge, keep their levels.
        ImageProcess.sharpen24B(in, out, 6, 1, 1.0f);

        assertEquals(100, out[0] & 0xFF);
        assertEquals(88, out[6] & 0xFF);
        assertEquals(163, out[9] & 0xFF);
        assertEquals(150, out[15] & 0xFF);
    }

    @Test
    public void saturationZeroGivesGrey() throws ExceptionSet {
        byte[] in = {(byte) 200, 100, 50, 10, 20, 30};
        byte[] out = new byte[6];

        // The size 2 counts pixels of 3 bytes. Saturation 0 turns each pixel into its luma with
        // weights 0.299, 0.587 and 0.114: 59.8 + 58.7 + 5.7 = 124.2 gives 124, and 3.0 + 11.7 +
        // 3.4 gives 18. Saturation 100 leaves the colours as they were.
        ImageProcess.saturation(in, out, 2, 0);
        assertArrayEquals(new byte[] {124, 124, 124, 18, 18, 18}, out);

        ImageProcess.saturation(in, out, 2, 100);
        assertArrayEquals(in, out);
    }

    @Test
    public void cameraLutFollowsContrastGammaAndBrightness() throws ExceptionSet {
        byte[] lut = new byte[256];
        int[] length = new int[1];

        // With contrast 0 and gamma 1, brightness 20 adds 20 to each level (100 becomes 120) and
        // clips at 255, so 250 becomes 255. The table length comes back as 256.
        ImageProcess.calcCameraLutBuffer(0, 1.0, 20, lut, length);
        assertEquals(256, length[0]);
        assertEquals(120, lut[100] & 0xFF);
        assertEquals(255, lut[250] & 0xFF);

        // Gamma 2 takes the square root on a 0 to 255 scale: 255 × √(64 / 255) ≈ 127.7, rounded to
        // 128.
        ImageProcess.calcCameraLutBuffer(0, 2.0, 0, lut, length);
        assertEquals(128, lut[64] & 0xFF);

        // Contrast 100 fits a doubling of the distance from 128: 128 − 2 × 28 = 72, and 128 + 2 ×
        // 64 = 256, clipped to 255.
        ImageProcess.calcCameraLutBuffer(100, 1.0, 0, lut, length);
        assertEquals(72, lut[100] & 0xFF);
        assertEquals(255, lut[192] & 0xFF);
    }

    @Test
    public void systemParameterRoundTrip() throws ExceptionSet {
        // Mode 0 gives back the value set, and mode 7 is refused for both reading and writing.
        ImageProcess.setSystem(0, 4);
        assertEquals(4, ImageProcess.getSystem(0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.getSystem(7));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.setSystem(7, 1));
    }

    @Test
    public void lutFileReadsBackAsWritten() throws Exception {
        byte[] written = new byte[256];
        for (int i = 0; i < 256; i++) {
            written[i] = (byte) (255 - i);
        }
        File file = folder.newFile("inverse.lut");
        Files.write(file.toPath(), written);
        byte[] lut = new byte[256];
        int[] length = new int[1];

        // The path goes in as the bytes of its string. The file's 256 bytes come back unchanged
        // with length 256, and a missing file must fail.
        ImageProcess.readLutFile(file.getPath().getBytes(), lut, length);

        assertEquals(256, length[0]);
        assertArrayEquals(written, lut);
        assertThrows(ExceptionSet.class, () -> ImageProcess.readLutFile("/no/such.lut".getBytes(), lut, length));
    }

    @Test
    public void imageLutMapsEveryByte() throws ExceptionSet {
        byte[] lut = new byte[256];
        for (int i = 0; i < 256; i++) {
            lut[i] = (byte) (255 - i);
        }
        byte[] image = {0, 1, 2, (byte) 253, (byte) 254, (byte) 255};

        // Width 2 and height 1 with six bytes means three bytes a pixel. Each byte is mapped in
        // place through the inverting table, so 0 becomes 255.
        ImageProcess.imageLutProcess(image, 2, 1, lut, 256);

        assertArrayEquals(new byte[] {(byte) 255, (byte) 254, (byte) 253, 2, 1, 0}, image);
    }

    @Test
    public void rejectedArguments() {
        byte[] buffer = new byte[64];
        GxIJNI.StaticDefectCorrection info = new GxIJNI.StaticDefectCorrection(8, 8, 0, 0, 8,
                EnumDefineSet.PixelColorFilter.RG, EnumDefineSet.PixelSizeEntry.BPP8);
        // A null input or output buffer is refused with InvalidParameter, as are the other nulls
        // below.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.staticDefectCorrection(null, buffer, info, buffer, 0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.staticDefectCorrection(buffer, null, info, buffer, 0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.autoRawDefectivePixelCorrect(null, 8, 8, 8, 10));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.sharpen24B(null, buffer, 4, 4, 1));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.sharpen24B(buffer, null, 4, 4, 1));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.saturation(null, buffer, 4, 0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.saturation(buffer, null, 4, 0));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.calcCameraLutBuffer(0, 1, 0, null, new int[1]));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.calcCameraLutBuffer(0, 1, 0, buffer, null));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.imageLutProcess(null, 2, 1, buffer, 64));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.imageLutProcess(buffer, 2, 1, null, 256));

        // bad input gets a status, not a result
        assertThrows(ExceptionSet.OutOfRange.class, () -> ImageProcess.sharpen24B(buffer, buffer, 4, 4, 9));
        // Gamma 0 is OutOfRange, as is sharpness 9 above.
        assertThrows(ExceptionSet.OutOfRange.class, () -> ImageProcess.calcCameraLutBuffer(0, 0, 0, buffer, new int[1]));
        // A 64-byte buffer is too small for the 256-entry table.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.calcCameraLutBuffer(0, 1, 0, buffer, new int[1]));
        // An 8 × 8 RGB image needs 192 bytes, more than the 64 given.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.sharpen24B(buffer, buffer, 8, 8, 1));
        // A 64-entry table is refused, since an 8-bit image needs all 256 entries.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> ImageProcess.imageLutProcess(buffer, 2, 1, buffer, 64));
        // BPP24 data is not supported, and the status name reaches the message together with the
        // method name.
        ExceptionSet error = assertThrows(ExceptionSet.class, () -> ImageProcess.staticDefectCorrection(buffer, buffer,
                new GxIJNI.StaticDefectCorrection(8, 8, 0, 0, 8, EnumDefineSet.PixelColorFilter.RG,
                        EnumDefineSet.PixelSizeEntry.BPP24), buffer, 0));
        assertTrue(error.getMessage().contains("ImageProcess.staticDefectCorrection: STATUS_NOT_SUPPORTED"));
    }
}
