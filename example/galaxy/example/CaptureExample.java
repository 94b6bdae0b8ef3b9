/*
 * Walks an app through the library from start to finish. It opens camera 1, sets size, pixel
 * format and exposure, and streams on. It grabs three raw frames, keeping the last, and saves that
 * frame. It converts the frame to RGB and samples each colour bar. Then it takes a gamma-corrected
 * Bitmap and a Surface capture saved as BMP, and shuts down. All feature writes come before
 * streamOn, because streamOn sizes the frame buffers from PayloadSize. Stream off comes before
 * close.
 */
package galaxy.example;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import galaxy.ByteBuffer;
import galaxy.DataStream;
import galaxy.Device;
import galaxy.DeviceManager;
import galaxy.EnumDefineSet;
import galaxy.GxIJNI;
import galaxy.ImageProcess;
import galaxy.RGBImage;
import galaxy.RawImage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How an app uses the library, run under Robolectric with the stand-in camera:
 * mvn -q -Pexample test -Dtest=CaptureExample
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureExample {
    @Test
    public void run() throws Exception {
        DeviceManager manager = new DeviceManager();
        System.out.println("cameras: " + manager.updateDeviceList(1000));
        // Indices start at 1, so this opens the first camera that updateDeviceList found.
        Device device = manager.openDeviceByIndex(1);
        System.out.println("model: " + device.DeviceModelName.get() + ", serial: " + device.DeviceSerialNumber.get());

        // These writes must precede streamOn: Width, Height and PixelFormat become read only while
        // streaming, and PayloadSize follows them.
        device.PixelFormat.set(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue());
        device.Width.set(320);
        device.Height.set(240);
        // The value is in the unit getUnit reports, microseconds in the tests.
        device.ExposureTime.set(12000);
        System.out.println("set: " + device.Width.get() + " x " + device.Height.get() + ", PixelFormat 0x"
                + Long.toHexString(device.PixelFormat.get()) + ", ExposureTime " + device.ExposureTime.get() + " "
                + device.ExposureTime.getUnit() + ", PayloadSize " + device.PayloadSize.get());

        DataStream stream = device.getDataStream();
        device.streamOn();
        // The loop runs three times, so raw ends up holding the third frame and is never null at
        // save.
        RawImage raw = null;
        for (int i = 0; i < 3; i++) {
            raw = stream.getRawImage(1000);
            System.out.println("frame " + raw.getFrameID() + ": " + raw.getWidth() + " x " + raw.getHeight() + ", "
                    + raw.getData().length + " bytes, format " + EnumDefineSet.PixelFormatEntry.valueOf(raw.getPixelFormat()));
        }
        File rawFile = new File("target/example-frame.raw");
        raw.save(rawFile.getPath());
        System.out.println("saved " + rawFile + " (" + rawFile.length() + " bytes)");

        // BIT4_11 shifts each 12-bit sample right by 4, so a level of 3200 becomes 200 in the
        // 8-bit output.
        RGBImage rgb = raw.convertToRGB(EnumDefineSet.BayerConvertType.NEIGHBOUR, EnumDefineSet.ValidBit.BIT4_11, false);
        byte[] data = rgb.getData();
        for (int bar = 0; bar < 4; bar++) {
            // Samples row 1 at the middle of each 80-pixel bar, at three bytes per pixel: bar 0
            // gives (320 + 0 + 40) * 3 = 1080, and bar 3 gives (320 + 240 + 40) * 3 = 1800.
            int i = (320 + bar * 80 + 40) * 3;
            System.out.println("bar " + (bar + 1) + ": R " + (data[i] & 0xFF) + ", G " + (data[i + 1] & 0xFF)
                    + ", B " + (data[i + 2] & 0xFF));
        }

        // There is one LUT entry per 8-bit level; calcCameraLutBuffer reports the used length
        // through the single element of lutLength.
        byte[] lut = new byte[256];
        int[] lutLength = new int[1];
        ImageProcess.calcCameraLutBuffer(0, 2.0, 0, lut, lutLength);
        GxIJNI.ProcessParam param = new GxIJNI.ProcessParam();
        // Uses the same valid-bit shift as convertToRGB, so the LUT is indexed by 8-bit values.
        param.setValidBit(EnumDefineSet.ValidBit.BIT4_11);
        param.setGammaLut(new ByteBuffer(lut));
        GxIJNI.FrameInfo info = new GxIJNI.FrameInfo();
        // Takes a new frame from the stream rather than reusing raw, and writes that frame's
        // details into info.
        Bitmap bitmap = stream.getBitmap(param, info, 1000);
        System.out.println("bitmap of frame " + info.getFrameID() + ": " + bitmap.getWidth() + " x " + bitmap.getHeight()
                + ", first bar with gamma 2.0 0x" + Integer.toHexString(bitmap.getPixel(40, 1)));

        File bmpFile = new File("target/example-frame.bmp");
        // The Surface needs a SurfaceTexture behind it and is released once the capture has been
        // drawn.
        Surface surface = new Surface(new SurfaceTexture(0));
        // Draws the frame to the Surface and also writes it to the given path; a null path only
        // draws.
        stream.getImageBySurface(surface, param, info, bmpFile.getPath(), 1000);
        surface.release();
        System.out.println("showed frame " + info.getFrameID() + " and saved " + bmpFile + " (" + bmpFile.length() + " bytes)");

        device.streamOff();
        device.closeDevice();
        System.out.println("closed");
    }
}
