/*
 * Stand-in for the camera that the maker's native library drives, for running on the JVM: a plain
 * stand-in device, not a rebuild of the maker's library, called by ShadowGxIJNI.
 *
 * One camera, index 1, with a feature table reached by ID and by name alike (GenICam names).
 * Unknown IDs are not implemented; unknown names have access mode NI. Writes are checked: read-only
 * gives GX_STATUS_INVALID_ACCESS, a value outside the range or off the increment
 * GX_STATUS_OUT_OF_RANGE, and Width, Height and PixelFormat are read-only while streaming.
 * PayloadSize = Width x Height x bytes a pixel. PixelFormat offers MONO8, BAYER_RG8 and BAYER_RG12
 * (12-bit samples, two bytes little-endian).
 *
 * Frames: while streaming and acquiring, one every 50 ms goes into a ring of the acquisition
 * buffer number, brought in at each feature access, grab or flush; when it is full the oldest is
 * dropped and counted lost. A grab takes the oldest, or waits up to its timeout for the next
 * (then GX_STATUS_TIMEOUT); the flush empties the ring.
 * Frame ids count from 1 at each stream on; timestamps are in ns. The picture is four vertical
 * bars, red, green, blue and white, sampled through the Bayer mosaic (mono: the mean of R, G, B);
 * full colour is 200 (3200 in 12 bits) at ExposureTime 10000 us, scaled with it and clamped;
 * ReverseX mirrors the picture.
 */
package galaxy;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

final class StandInCamera {
    /** A failed call: its GXStatus code. */
    static final class Fail extends Exception {
        final int status;

        Fail(GxIJNI.GXStatus status) {
            super(status.name());
            this.status = status.getValue();
        }
    }

    static final int INT = 1, FLOAT = 2, ENUM = 3, BOOL = 4, STRING = 5, BUFFER = 6, COMMAND = 7;
    static final int RO = GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_RO.getValue();
    static final int RW = GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_RW.getValue();
    static final int WO = GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_WO.getValue();
    static final String UNIT = "us";
    static final long PERIOD_NS = 50_000_000L;
    static final int MAX_BUFFER_NUMBER = 1000;

    static final EnumDefineSet.PixelFormatEntry[] FORMATS = {EnumDefineSet.PixelFormatEntry.MONO8,
            EnumDefineSet.PixelFormatEntry.BAYER_RG8, EnumDefineSet.PixelFormatEntry.BAYER_RG12};
    static final String[] FORMAT_NAMES = {"Mono8", "BayerRG8", "BayerRG12"};
    /** R, G, B of the four bars. */
    static final int[][] BARS = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}, {1, 1, 1}};

    /** One feature; its type is the ID's leading hex digit. */
    static final class Node {
        final int id;
        final String name;
        final int access;
        final boolean lockedWhileStreaming;
        long value, min, max = Integer.MAX_VALUE, inc = 1;
        double real, realMin, realMax;
        String text = "";
        int maxLength;
        byte[] data;
        LongSupplier computed;
        Runnable command;

        Node(GxIJNI.FeatureID id, String name, int access, boolean lockedWhileStreaming) {
            this.id = id.getValue();
            this.name = name;
            this.access = access;
            this.lockedWhileStreaming = lockedWhileStreaming;
        }

        int type() {
            return id >>> 28;
        }

        long get() {
            return computed != null ? computed.getAsLong() : value;
        }
    }

    /** A frame in the ring: the settings it was taken with. */
    record Frame(long id, long timestamp, double exposure, boolean reverse) {
    }

    private final Map<Integer, Node> byId = new HashMap<>();
    private final Map<String, Node> byName = new HashMap<>();
    private final Node width, height, pixelFormat, exposure, reverseX;
    private final ArrayDeque<Frame> ring = new ArrayDeque<>();
    private boolean initialised, streaming, acquiring;
    private int listed, bufferNumber = 5;
    private long handle, lastHandle = 0x1000, nextFrameNs, frameId, delivered, lost;

    StandInCamera() {
        Node node = add(GxIJNI.FeatureID.STRING_DEVICE_MODEL_NAME, "DeviceModelName", RO, false);
        node.text = "Stand-in Camera";
        node.maxLength = 33;
        node = add(GxIJNI.FeatureID.STRING_DEVICE_SERIAL_NUMBER, "DeviceSerialNumber", RO, false);
        node.text = "SI0000001";
        node.maxLength = 33;
        add(GxIJNI.FeatureID.STRING_DEVICE_USER_ID, "DeviceUserID", RW, false).maxLength = 17;
        width = range(add(GxIJNI.FeatureID.INT_WIDTH, "Width", RW, true), 640, 16, 640, 4);
        height = range(add(GxIJNI.FeatureID.INT_HEIGHT, "Height", RW, true), 480, 2, 480, 2);
        add(GxIJNI.FeatureID.INT_PAYLOAD_SIZE, "PayloadSize", RO, false).computed = this::payloadSize;
        pixelFormat = add(GxIJNI.FeatureID.ENUM_PIXEL_FORMAT, "PixelFormat", RW, true);
        pixelFormat.value = EnumDefineSet.PixelFormatEntry.BAYER_RG8.getValue();
        exposure = add(GxIJNI.FeatureID.FLOAT_EXPOSURE_TIME, "ExposureTime", RW, false);
        exposure.real = 10000;
        exposure.realMin = 20;
        exposure.realMax = 1000000;
        reverseX = add(GxIJNI.FeatureID.BOOL_REVERSE_X, "ReverseX", RW, false);
        add(GxIJNI.FeatureID.BUFFER_USER_DATA, "UserData", RW, false).data = new byte[64];
        add(GxIJNI.FeatureID.COMMAND_ACQUISITION_START, "AcquisitionStart", WO, false).command = () -> {
            if (!acquiring) {
                acquiring = true;
                nextFrameNs = System.nanoTime() + PERIOD_NS;
            }
        };
        add(GxIJNI.FeatureID.COMMAND_ACQUISITION_STOP, "AcquisitionStop", WO, false).command = () -> acquiring = false;
        add(GxIJNI.FeatureID.INT_ANNOUNCED_BUFFER_COUNT, "AnnouncedBufferCount", RO, false).computed = () -> bufferNumber;
        add(GxIJNI.FeatureID.INT_DELIVERED_FRAME_COUNT, "DeliveredFrameCount", RO, false).computed = () -> delivered;
        add(GxIJNI.FeatureID.INT_LOST_FRAME_COUNT, "LostFrameCount", RO, false).computed = () -> lost;
        range(add(GxIJNI.FeatureID.INT_BLOCK_TIMEOUT, "BlockTimeout", RW, false), 1000, 0, 60000, 1);
    }

    private Node add(GxIJNI.FeatureID id, String name, int access, boolean lockedWhileStreaming) {
        Node node = new Node(id, name, access, lockedWhileStreaming);
        byId.put(node.id, node);
        byName.put(name, node);
        return node;
    }

    private static Node range(Node node, long value, long min, long max, long inc) {
        node.value = value;
        node.min = min;
        node.max = max;
        node.inc = inc;
        return node;
    }

    private boolean wide() {
        return pixelFormat.value == EnumDefineSet.PixelFormatEntry.BAYER_RG12.getValue();
    }

    long payloadSize() {
        return width.value * height.value * (wide() ? 2 : 1);
    }

    // ---- library, device list, open and close

    void initLib() {
        initialised = true;
    }

    int updateDeviceList() throws Fail {
        if (!initialised) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NOT_INIT_API);
        }
        listed = 1;
        return listed;
    }

    long open(int index) throws Fail {
        if (!initialised) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NOT_INIT_API);
        }
        if (index < GxIJNI.DEVICE_INDEX_NUM_MIN) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER);
        }
        if (index > listed) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NOT_FOUND_DEVICE);
        }
        if (handle != 0) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_REPEAT_OPENED);
        }
        handle = ++lastHandle;
        return handle;
    }

    private void check(long device) throws Fail {
        if (!initialised) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NOT_INIT_API);
        }
        if (device == 0 || device != handle) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_HANDLE);
        }
    }

    void close(long device) throws Fail {
        check(device);
        streaming = acquiring = false;
        ring.clear();
        handle = 0;
    }

    // ---- stream

    void streamOn(long device) throws Fail {
        check(device);
        if (streaming) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_CALL);
        }
        streaming = acquiring = true;
        frameId = delivered = lost = 0;
        ring.clear();
        nextFrameNs = System.nanoTime() + PERIOD_NS;
    }

    void streamOff(long device) throws Fail {
        check(device);
        if (!streaming) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_CALL);
        }
        streaming = acquiring = false;
        ring.clear();
    }

    void setBufferNumber(long device, long number) throws Fail {
        check(device);
        if (streaming) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_CALL);
        }
        if (number < GxIJNI.BUFFER_NUM_MIN || number > MAX_BUFFER_NUMBER) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
        }
        bufferNumber = (int) number;
    }

    long getBufferNumber(long device) throws Fail {
        check(device);
        return bufferNumber;
    }

    void flush(long device) throws Fail {
        check(device);
        advance();
        ring.clear();
    }

    /** Puts every frame that is due by now into the ring. */
    private void advance() {
        for (long now = System.nanoTime(); streaming && acquiring && nextFrameNs <= now; nextFrameNs += PERIOD_NS) {
            if (ring.size() >= bufferNumber) {
                ring.poll();
                lost++;
            }
            ring.add(new Frame(++frameId, nextFrameNs, exposure.real, reverseX.value != 0));
        }
    }

    /**
     * Takes the oldest frame, waiting up to timeout ms for one; the caller holds this object's
     * lock, which the wait gives up meanwhile.
     */
    Frame grab(long device, int timeout) throws Fail {
        check(device);
        long deadline = System.nanoTime() + timeout * 1_000_000L;
        while (true) {
            if (!streaming) {
                throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_CALL);
            }
            advance();
            if (!ring.isEmpty()) {
                delivered++;
                return ring.poll();
            }
            long now = System.nanoTime();
            if (now >= deadline) {
                throw new Fail(GxIJNI.GXStatus.GX_STATUS_TIMEOUT);
            }
            long until = acquiring ? Math.min(nextFrameNs, deadline) : deadline;
            try {
                wait((until - now) / 1_000_000L + 1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new Fail(GxIJNI.GXStatus.GX_STATUS_ERROR);
            }
        }
    }

    /** The frame's raw data in the current Width, Height and PixelFormat. */
    byte[] render(Frame frame) {
        int w = (int) width.value;
        int h = (int) height.value;
        boolean wide = wide();
        boolean mono = pixelFormat.value == EnumDefineSet.PixelFormatEntry.MONO8.getValue();
        long level = Math.min(wide ? 4095 : 255, Math.round((wide ? 3200 : 200) * frame.exposure() / 10000));
        byte[] data = new byte[w * h * (wide ? 2 : 1)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] bar = BARS[(frame.reverse() ? w - 1 - x : x) * 4 / w];
                // BayerRG: R G on even rows, G B on odd rows
                int channel = (y & 1) + (x & 1);
                long value = mono ? level * (bar[0] + bar[1] + bar[2]) / 3 : level * bar[channel];
                int i = y * w + x;
                if (wide) {
                    data[2 * i] = (byte) value;
                    data[2 * i + 1] = (byte) (value >> 8);
                } else {
                    data[i] = (byte) value;
                }
            }
        }
        return data;
    }

    int width() {
        return (int) width.value;
    }

    int height() {
        return (int) height.value;
    }

    int pixelFormat() {
        return (int) pixelFormat.value;
    }

    // ---- features

    /** The node, after the frames due by now: those keep the settings from before a write. */
    Node node(long device, int id, int type) throws Fail {
        check(device);
        advance();
        return typed(byId.get(id), type);
    }

    Node node(long device, byte[] name, int type) throws Fail {
        check(device);
        advance();
        return typed(byName.get(new String(name)), type);
    }

    private static Node typed(Node node, int type) throws Fail {
        if (node == null) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NOT_IMPLEMENTED);
        }
        if (node.type() != type) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_ERROR_TYPE);
        }
        return node;
    }

    String name(long device, int id) throws Fail {
        check(device);
        return typed(byId.get(id), id >>> 28).name;
    }

    /** The access mode now, or -1 for an ID the camera doesn't have. */
    int access(long device, int id) throws Fail {
        check(device);
        Node node = byId.get(id);
        return node == null ? -1 : access(node);
    }

    int access(long device, byte[] name) throws Fail {
        check(device);
        Node node = byName.get(new String(name));
        return node == null ? GxIJNI.GxNodeAccessMode.GX_NODE_ACCESS_MODE_NI.getValue() : access(node);
    }

    private int access(Node node) {
        return node.lockedWhileStreaming && streaming ? RO : node.access;
    }

    /** Fails unless the node may be written now. */
    private void writable(Node node) throws Fail {
        if (access(node) == RO) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_ACCESS);
        }
    }

    void setInt(Node node, long value) throws Fail {
        writable(node);
        if (value < node.min || value > node.max || (value - node.min) % node.inc != 0) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
        }
        node.value = value;
    }

    void setFloat(Node node, double value) throws Fail {
        writable(node);
        if (!(value >= node.realMin && value <= node.realMax)) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
        }
        node.real = value;
    }

    /** PixelFormat is the table's one enum: its entries are FORMATS. */
    void setEnum(Node node, long value) throws Fail {
        writable(node);
        for (EnumDefineSet.PixelFormatEntry format : FORMATS) {
            if (format.getValue() == value) {
                node.value = value;
                return;
            }
        }
        throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
    }

    void setEnum(Node node, String symbolic) throws Fail {
        int index = Arrays.asList(FORMAT_NAMES).indexOf(symbolic);
        if (index < 0) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER);
        }
        setEnum(node, FORMATS[index].getValue());
    }

    /** The symbolic name of an entry of the PixelFormat enum. */
    static String symbolic(long value) {
        for (int i = 0; i < FORMATS.length; i++) {
            if (FORMATS[i].getValue() == value) {
                return FORMAT_NAMES[i];
            }
        }
        return "";
    }

    void setBool(Node node, boolean value) throws Fail {
        writable(node);
        node.value = value ? 1 : 0;
    }

    void setString(Node node, byte[] value, int size) throws Fail {
        writable(node);
        if (value == null || size < 0 || size > value.length) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER);
        }
        if (size > node.maxLength - 1) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
        }
        node.text = Utility.trimEnd(Arrays.copyOf(value, size));
    }

    void getBuffer(Node node, byte[] buffer, int size) throws Fail {
        if (buffer == null || size > buffer.length) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER);
        }
        if (size < node.data.length) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_NEED_MORE_BUFFER);
        }
        System.arraycopy(node.data, 0, buffer, 0, node.data.length);
    }

    /** Replaces the area with size bytes of buffer followed by zeros. */
    void setBuffer(Node node, byte[] buffer, int size) throws Fail {
        writable(node);
        if (buffer == null || size < 0 || size > buffer.length) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_INVALID_PARAMETER);
        }
        if (size > node.data.length) {
            throw new Fail(GxIJNI.GXStatus.GX_STATUS_OUT_OF_RANGE);
        }
        Arrays.fill(node.data, (byte) 0);
        System.arraycopy(buffer, 0, node.data, 0, size);
    }

    void sendCommand(Node node) throws Fail {
        writable(node);
        node.command.run();
    }
}
