/*
 * Tests the processed outputs of DataStream. getBitmap returns an ARGB_8888 Bitmap, and
 * getImageBySurface draws to a Surface and can also save a file. Each test resets the shadow,
 * opens the single camera at 64 x 4 and streams on. ProcessParam carries the alpha, gamma LUT and
 * mirror settings, and FrameInfo receives the frame's size and ID when it is not null.
 */
package galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Processed Bitmaps and Surface captures: 64 x 4 BayerRG8 frames, bars 16 pixels wide at level 200. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * 0xC8 is 200, the bar level, in the red byte only for RED and in all three bytes for WHITE.
     */
    private static final int RED = 0xC80000;
    private static final int WHITE = 0xC8C8C8;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DataStream stream;

    @Before
    public void streamOn() throws ExceptionSet {
        ShadowGxIJNI.reset();
        DeviceManager manager = new DeviceManager();
        manager.updateDeviceList(1000);
        Device device = manager.openDeviceByIndex(1);
        device.Width.set(64);
        device.Height.set(4);
        device.streamOn();
        stream = device.getDataStream();
    }

    @Test
    public void getBitmap() throws ExceptionSet {
        GxIJNI.ProcessParam param = new GxIJNI.ProcessParam();
        param.setAlpha((byte) 0x80);
        GxIJNI.FrameInfo info = new GxIJNI.FrameInfo();
        Bitmap bitmap = stream.getBitmap(param, info, 1000);
        assertEquals(64, info.getWidth());
        assertEquals(4, info.getHeight());
        assertEquals(1, info.getFrameID());
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        // Alpha 0x80 fills the top byte; x 8 is the middle of the first bar (0 to 15) and x 56 the
        // middle of the last (48 to 63).
        assertEquals(0x80000000 | RED, bitmap.getPixel(8, 1));
        assertEquals(0x80000000 | WHITE, bitmap.getPixel(56, 1));

        byte[] lut = new byte[256];
        int[] length = new int[1];
        // With gamma 1.0, the third argument 20 lifts each level: 200 becomes 220 (0xDC) and 0
        // becomes 20 (0x14).
        ImageProcess.calcCameraLutBuffer(0, 1.0, 20, lut, length);
        param.setGammaLut(new ByteBuffer(lut));
        param.setMirror(true);
        param.setAlpha((byte) 0xFF);
        // Mirroring swaps the sides, so x 8 now shows the white bar and x 56 the red one; a null
        // FrameInfo is accepted.
        bitmap = stream.getBitmap(param, null, 1000);
        assertEquals(0xFFDCDCDC, bitmap.getPixel(8, 1));
        assertEquals(0xFFDC1414, bitmap.getPixel(56, 1));
    }

    /**
     * Reads row 1 and drops the alpha byte.
     */
    private static int rgb(BufferedImage image, int x) {
        return image.getRGB(x, 1) & 0xFFFFFF;
    }

    @Test
    public void captureBySurfaceAndSave() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        GxIJNI.ProcessParam param = new GxIJNI.ProcessParam();
        GxIJNI.FrameInfo info = new GxIJNI.FrameInfo();

        // A null path draws without saving, and each call takes the next frame, so the ID goes
        // from 1 to 2.
        stream.getImageBySurface(surface, param, info, null, 1000);
        assertEquals(1, info.getFrameID());

        File bmp = new File(folder.getRoot(), "frame.bmp");
        stream.getImageBySurface(surface, param, info, bmp.getPath(), 1000);
        assertEquals(2, info.getFrameID());
        BufferedImage image = ImageIO.read(bmp);
        assertEquals(64, image.getWidth());
        assertEquals(4, image.getHeight());
        assertEquals(RED, rgb(image, 8));
        assertEquals(WHITE, rgb(image, 56));

        // JPEG is lossy, so the checks use bounds; x 40 is the middle of the third bar (32 to 47),
        // which is blue.
        File jpg = new File(folder.getRoot(), "frame.jpeg");
        stream.getImageBySurface(surface, param, info, jpg.getPath(), 1000);
        image = ImageIO.read(jpg);
        int red = rgb(image, 8);
        assertTrue(Integer.toHexString(red), (red >> 16) > 170 && (red >> 8 & 0xFF) < 40 && (red & 0xFF) < 40);
        int blue = rgb(image, 40);
        assertTrue(Integer.toHexString(blue), (blue >> 16) < 40 && (blue >> 8 & 0xFF) < 40 && (blue & 0xFF) > 170);
        surface.release();
    }

    @Test
    public void rejectedCaptures() {
        GxIJNI.ProcessParam param = new GxIJNI.ProcessParam();
        Surface surface = new Surface(new SurfaceTexture(0));
        // A null param or Surface is an invalid parameter, and a negative timeout is out of range.
        assertThrows(ExceptionSet.InvalidParameter.class, () -> stream.getBitmap(null, null, 1000));
        assertThrows(ExceptionSet.OutOfRange.class, () -> stream.getBitmap(param, null, -1));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> stream.getImageBySurface(surface, null, null, null, 1000));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> stream.getImageBySurface(null, param, null, null, 1000));
        assertThrows(ExceptionSet.OutOfRange.class, () -> stream.getImageBySurface(surface, param, null, null, -1));

        // Both the .png path and the path in a missing folder report JNI_STATUS_SAVE_IMAGE_FAILED.
        ExceptionSet error = assertThrows(ExceptionSet.class, () -> stream.getImageBySurface(surface, param, null,
                new File(folder.getRoot(), "frame.png").getPath(), 1000));
        assertTrue(error.getMessage(), error.getMessage().contains("JNI_STATUS_SAVE_IMAGE_FAILED"));
        error = assertThrows(ExceptionSet.class, () -> stream.getImageBySurface(surface, param, null,
                new File(folder.getRoot(), "missing/frame.bmp").getPath(), 1000));
        assertTrue(error.getMessage(), error.getMessage().contains("JNI_STATUS_SAVE_IMAGE_FAILED"));

        // Once the Surface is released, drawing to it reports JNI_STATUS_NATIVE_WINDOW_ERROR.
        surface.release();
        error = assertThrows(ExceptionSet.class, () -> stream.getImageBySurface(surface, param, null, null, 1000));
        assertTrue(error.getMessage(), error.getMessage().contains("JNI_STATUS_NATIVE_WINDOW_ERROR"));
    }
}
