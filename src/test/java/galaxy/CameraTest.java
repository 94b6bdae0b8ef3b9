/*
 * Tests the device and stream API under Robolectric with GxIJNI shadowed. open() resets the
 * shadow, initialises the library, expects exactly one camera and opens it at index 1, so each
 * test starts with its own open device. The tests cover opening and closing, the acquisition
 * buffer ring and flushing, and raw frames whose size and contents follow Width, Height and
 * PixelFormat. They also cover stream counters and features reached both through Device fields and
 * through name lookups. Streaming tests set features first and call streamOff at the end.
 */
package galaxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Open, stream, grab, stream statistics, device features by ID and by name. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private DeviceManager manager;
    private Device device;

    @Before
    public void open() throws ExceptionSet {
        // The reset runs first so a handle left open or a feature value set by an earlier test
        // does not carry over.
        ShadowGxIJNI.reset();
        manager = new DeviceManager();
        assertEquals(1, manager.updateDeviceList(1000));
        device = manager.openDeviceByIndex(1);
    }

    @Test
    public void openAndCloseDevice() throws ExceptionSet {
        assertEquals("Stand-in Camera", device.DeviceModelName.get());
        // Opening an index that is already open throws; after closeDevice the old object's
        // features throw, and index 1 opens again with Width back at 640.
        assertThrows(ExceptionSet.class, () -> manager.openDeviceByIndex(1));
        device.closeDevice();
        assertThrows(ExceptionSet.class, () -> device.Width.get());
        assertEquals(640, manager.openDeviceByIndex(1).Width.get());
        // There is only one camera, so index 2 fails, while 0 is rejected as an invalid parameter
        // because indices start at 1.
        assertThrows(ExceptionSet.class, () -> manager.openDeviceByIndex(2));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> manager.openDeviceByIndex(0));
    }

    @Test
    public void bufferNumberAndFlush() throws Exception {
        DataStream stream = device.getDataStream();
        // The buffer count can be changed before streamOn, but 0 is out of range and any change
        // while streaming throws.
        stream.setAcquisitionBufferNumber(2);
        assertEquals(2, stream.getAcquisitionBufferNumber());
        assertEquals(2, stream.StreamAnnouncedBufferCount.get());
        assertThrows(ExceptionSet.OutOfRange.class, () -> stream.setAcquisitionBufferNumber(0));

        device.streamOn();
        assertThrows(ExceptionSet.class, () -> stream.setAcquisitionBufferNumber(3));
        Thread.sleep(260);
        // Discards the frames waiting in the ring, so the next getRawImage waits for a newly
        // produced frame.
        stream.flushQueue();
        // the ring held the two newest of about five frames; after the flush the next one is new
        RawImage next = stream.getRawImage(1000);
        assertTrue(next.getFrameID() >= 5);
        // Frames that arrive while both buffers are full count as lost, so at least two are
        // expected by now.
        assertTrue(stream.StreamLostFrameCount.get() >= 2);
        device.streamOff();
    }

    @Test
    public void grabRawFrameFollowsFeatures() throws ExceptionSet {
        device.Width.set(64);
        device.Height.set(4);
        device.PixelFormat.set(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue());
        // 12-bit samples take two bytes each, so 64 * 4 * 2 = 512 bytes.
        assertEquals(64 * 4 * 2, device.PayloadSize.get());
        device.streamOn();
        RawImage first = device.getDataStream().getRawImage(1000);
        RawImage second = device.getDataStream().getRawImage(1000);
        device.streamOff();

        assertEquals(64, first.getWidth());
        assertEquals(4, first.getHeight());
        assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue(), first.getPixelFormat());
        assertEquals(EnumDefineSet.FrameStatus.SUCCESS.getValue(), first.getStatus());
        assertEquals(64 * 4 * 2, first.getData().length);
        // Frame IDs start at 1 after streamOn and go up by one per delivered frame.
        assertEquals(1, first.getFrameID());
        assertEquals(2, second.getFrameID());
        assertTrue(second.getTimestamp() > first.getTimestamp());
        // red bar, BayerRG: R at (0,0) is 3200, G at (1,0) is 0; white bar at the right end
        byte[] data = first.getData();
        // Samples are little-endian, low byte first: 3200 is 0x0C80, stored as 0x80 then 0x0C.
        assertEquals(3200, (data[0] & 0xFF) | (data[1] & 0xFF) << 8);
        assertEquals(0, (data[2] & 0xFF) | (data[3] & 0xFF) << 8);
        // Bytes 126 and 127 are pixel 63, the last pixel of row 0; its x is odd, yet it holds 3200
        // like the R site at (0,0).
        assertEquals(3200, (data[126] & 0xFF) | (data[127] & 0xFF) << 8);
    }

    @Test
    public void streamStatisticsAndSettings() throws ExceptionSet, InterruptedException {
        DataStream stream = device.getDataStream();
        // With one buffer and nobody grabbing during the 300 ms sleep, newer frames must be
        // dropped, which makes the lost count positive.
        stream.setAcquisitionBufferNumber(1);
        stream.BlockTimeout.set(500);
        assertEquals(500, stream.BlockTimeout.get());
        // The frame counters are read only, and writing one throws; the incomplete-frame counter
        // is not implemented at all.
        assertFalse(stream.StreamDeliveredFrameCount.isWritable());
        assertThrows(ExceptionSet.class, () -> stream.StreamDeliveredFrameCount.set(1));
        assertFalse(stream.StreamIncompleteFrameCount.isImplemented());
        device.streamOn();
        stream.getRawImage(1000);
        stream.getRawImage(1000);
        // The delivered count equals the two frames handed out by getRawImage.
        assertEquals(2, stream.StreamDeliveredFrameCount.get());
        Thread.sleep(300);
        assertTrue(stream.StreamLostFrameCount.get() > 0);
        device.streamOff();
    }

    @Test
    public void featuresById() throws ExceptionSet {
        // Width runs from 16 to 640 in steps of 4; rejectedCalls relies on this, since 641 is
        // above the maximum and 18 is off the step.
        assertEquals(16, device.Width.getMin());
        assertEquals(640, device.Width.getMax());
        assertEquals(4, device.Width.getInc());
        assertEquals("Width", device.Width.getName());

        device.ExposureTime.set(5000.5);
        assertEquals(5000.5, device.ExposureTime.get(), 0);
        assertEquals("us", device.ExposureTime.getUnit());
        assertFalse(device.ExposureTime.hasInc());
        assertEquals(1000000, device.ExposureTime.getMax(), 0);

        // The range lists three formats with BayerRG12 last, and a format can also be set by its
        // symbolic name.
        List<FeatureSet.EnumDescription> formats = device.PixelFormat.getRange();
        assertEquals(3, formats.size());
        assertEquals("BayerRG12", formats.get(2).getSymbolic());
        device.PixelFormat.set("Mono8");
        assertEquals(EnumDefineSet.PixelFormatEntry.MONO8.getValue(), device.PixelFormat.get());

        device.ReverseX.set(true);
        assertTrue(device.ReverseX.get());

        device.DeviceUserID.set("left");
        assertEquals("left", device.DeviceUserID.get());
        assertEquals(16, device.DeviceUserID.getMaxLength());
        assertFalse(device.DeviceSerialNumber.isWritable());
        assertTrue(device.DeviceSerialNumber.isReadable());

        // UserData is always 64 bytes long: a 3-byte write fills the start and the remaining bytes
        // read back as 0.
        device.UserData.set(new ByteBuffer(new byte[] {1, 2, 3}));
        byte[] userData = device.UserData.get().getData();
        assertEquals(64, userData.length);
        assertArrayEquals(new byte[] {1, 2, 3, 0}, java.util.Arrays.copyOf(userData, 4));

        // Command features are write only.
        assertFalse(device.AcquisitionStop.isReadable());
        assertTrue(device.AcquisitionStop.isWritable());
        device.streamOn();
        assertFalse(device.Width.isWritable());
        assertThrows(ExceptionSet.class, () -> device.Width.set(320));
        // AcquisitionStop halts frames while the stream stays on, and the flush empties the ring,
        // so a 120 ms wait times out until AcquisitionStart.
        device.AcquisitionStop.sendCommand();
        device.getDataStream().flushQueue();
        // no frames while acquisition is stopped
        assertThrows(ExceptionSet.class, () -> device.getDataStream().getRawImage(120));
        device.AcquisitionStart.sendCommand();
        assertTrue(device.getDataStream().getRawImage(1000).getFrameID() > 0);
        device.streamOff();
    }

    @Test
    public void featuresByName() throws ExceptionSet {
        // Name lookups reach the same device values as the Device fields, so a write through one
        // is read back through the other.
        FeatureSet.IntFeature width = device.getIntFeature("Width");
        width.set(320);
        assertEquals(320, device.Width.get());
        assertEquals(16, width.getMin());
        assertEquals(4, width.getInc());
        assertTrue(width.isWritable());
        assertFalse(device.getIntFeature("PayloadSize").isWritable());
        assertTrue(device.getIntFeature("PayloadSize").isReadable());

        FeatureSet.FloatFeature exposure = device.getFloatFeature("ExposureTime");
        exposure.set(20000);
        assertEquals(20000, device.ExposureTime.get(), 0);
        assertEquals(20, exposure.getMin(), 0);
        assertEquals("us", exposure.getUnit());

        FeatureSet.EnumFeature format = device.getEnumFeature("PixelFormat");
        format.set("BayerRG12");
        assertEquals("BayerRG12", format.getStringValue());
        assertEquals(EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue(), format.get());
        // An enum can be set by value or by symbol; getStringValue reports the symbol either way.
        format.set(EnumDefineSet.PixelFormatEntry.MONO8.getValue());
        assertEquals("Mono8", format.getStringValue());
        assertEquals(3, format.getRange().size());

        FeatureSet.BoolFeature reverse = device.getBoolFeature("ReverseX");
        reverse.set(true);
        assertTrue(device.ReverseX.get());

        FeatureSet.StringFeature userId = device.getStringFeature("DeviceUserID");
        userId.set("right");
        assertEquals("right", userId.get());
        assertEquals(16, userId.getMaxLength());

        FeatureSet.BufferFeature userData = device.getBufferFeature("UserData");
        userData.set(new ByteBuffer(new byte[] {9}));
        // getLength reports the full 64 bytes even after a 1-byte write.
        assertEquals(64, userData.getLength());
        assertEquals(9, device.UserData.get().getData()[0]);

        FeatureSet.CommandFeature stop = device.getCommandFeature("AcquisitionStop");
        assertTrue(stop.isWritable());
        assertFalse(stop.isReadable());
        device.streamOn();
        stop.sendCommand();
        device.getDataStream().flushQueue();
        assertThrows(ExceptionSet.class, () -> device.getDataStream().getRawImage(120));
        device.streamOff();
    }

    @Test
    public void rejectedCalls() throws ExceptionSet {
        DataStream stream = device.getDataStream();
        // getRawImage before streamOn fails, and a negative timeout is out of range.
        assertThrows(ExceptionSet.class, () -> stream.getRawImage(10));
        assertThrows(ExceptionSet.OutOfRange.class, () -> stream.getRawImage(-1));
        assertThrows(ExceptionSet.OutOfRange.class, () -> device.Width.set(641));
        assertThrows(ExceptionSet.OutOfRange.class, () -> device.Width.set(18));
        assertThrows(ExceptionSet.OutOfRange.class, () -> device.ExposureTime.set(1));
        assertThrows(ExceptionSet.OutOfRange.class, () -> device.PixelFormat.set(EnumDefineSet.PixelFormatEntry.BAYER_GR8.getValue()));
        // The string is 17 characters, one more than the maximum length of 16.
        assertThrows(ExceptionSet.OutOfRange.class, () -> device.DeviceUserID.set("seventeen chars!!"));
        // Writing a read-only feature throws a plain ExceptionSet rather than a subclass.
        assertThrows(ExceptionSet.class, () -> device.PayloadSize.set(10));
        assertThrows(ExceptionSet.class, () -> device.DeviceModelName.set("x"));
        assertThrows(ExceptionSet.InvalidParameter.class, () -> device.DeviceUserID.set(null));
        // Asking for a feature with the wrong type fails only when it is used, not when the object
        // is built.
        assertThrows(ExceptionSet.class, () -> device.getFloatFeature("Width").get());

        // A lookup by an unknown name builds an object without throwing; only isImplemented,
        // isReadable and get reveal that the name is unknown.
        FeatureSet.IntFeature unknown = device.getIntFeature("NoSuchFeature");
        assertFalse(unknown.isImplemented());
        assertFalse(unknown.isReadable());
        assertThrows(ExceptionSet.class, unknown::get);

        device.streamOn();
        assertThrows(ExceptionSet.class, () -> device.getEnumFeature("PixelFormat").set("Mono8"));
        device.streamOff();
        // Calling streamOff a second time throws.
        assertThrows(ExceptionSet.class, device::streamOff);
    }
}
