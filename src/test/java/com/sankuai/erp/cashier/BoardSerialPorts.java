package com.sankuai.erp.cashier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Stand-in for the serial devices of a POS board, which the start host gives where the machine has
 * none (as it gives storage and the installed apps): the ports that assets/SerialConfig.json names,
 * the customer display on /dev/ttyS3 and the scale on /dev/ttyS1. Each is a named pipe that the
 * app opens as its device file (SerialPort). The display prints each text frame it is sent (ESC
 * 'Q' 'A' text CR) and keeps the last one, the text it shows; the scale sends a steady weight,
 * 1.250 kg, in the auto-sending frames of a 大华 ACS_15Ab scale (CR, digits with three decimals,
 * LF), one frame whenever the last one was read. Created before the Application starts, removed
 * after the start.
 */
final class BoardSerialPorts {
    static final String DISPLAY = "/dev/ttyS3";
    static final String SCALE = "/dev/ttyS1";
    private static final byte[] WEIGHT_FRAME = "\r001250\n".getBytes(StandardCharsets.US_ASCII);
    private static final int S_IFMT = 0170000;
    private static final int S_IFIFO = 0010000;

    private static Port display;
    private static Port scale;
    private static volatile String shown;

    private BoardSerialPorts() {
    }

    static synchronized void create() {
        display = Port.make(DISPLAY);
        if (display != null) {
            display.start(BoardSerialPorts::record);
        }
        scale = Port.make(SCALE);
        if (scale != null) {
            scale.start(BoardSerialPorts::weigh);
        }
    }

    static synchronized void remove() {
        for (Port port : new Port[] {display, scale}) {
            if (port != null) {
                port.remove();
            }
        }
        display = null;
        scale = null;
    }

    /** The text that the customer display shows (its last text frame), or null. */
    static String shown() {
        return shown;
    }

    private static void record(Port port) throws IOException {
        byte[] buffer = new byte[256];
        ByteArrayOutputStream text = null;
        int before = -1;
        int last = -1;
        int n;
        while (!port.stopped && (n = port.file.read(buffer)) > 0) {
            for (int i = 0; i < n; i++) {
                byte b = buffer[i];
                if (text != null && b == '\r') {
                    shown = text.toString("UTF-8");
                    text = null;
                    System.out.println("[start] customer display " + DISPLAY + " shows " + shown);
                } else if (text != null) {
                    text.write(b);
                } else if (before == 27 && last == 'Q' && b == 'A') {
                    text = new ByteArrayOutputStream();
                }
                before = last;
                last = b;
            }
        }
    }

    private static void weigh(Port port) throws IOException {
        FileInputStream queued = new FileInputStream(port.file.getFD());
        while (!port.stopped) {
            if (queued.available() == 0) {
                port.file.write(WEIGHT_FRAME);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private interface Work {
        void run(Port port) throws IOException;
    }

    /** One device file: a named pipe that this host holds open for reading and writing. */
    private static final class Port {
        final Path path;
        final Object key;
        final RandomAccessFile file;
        Thread thread;
        volatile boolean stopped;

        private Port(Path path, Object key, RandomAccessFile file) {
            this.path = path;
            this.key = key;
            this.file = file;
        }

        /** The device at that path, or null where the machine has one (or can't be given one). */
        static Port make(String name) {
            Path path = new File(name).toPath();
            try {
                if (Files.exists(path) && !isPipe(path)) {
                    return null; // the machine's own device
                }
                Files.deleteIfExists(path); // a pipe left by a start that was killed
                Process mkfifo = new ProcessBuilder("mkfifo", "-m", "666", name).inheritIO().start();
                if (mkfifo.waitFor() != 0) {
                    System.out.println("[start] no serial device " + name + " (mkfifo failed)");
                    return null;
                }
                RandomAccessFile file = new RandomAccessFile(name, "rw");
                Object key = Files.readAttributes(path, BasicFileAttributes.class).fileKey();
                System.out.println("[start] serial device " + name);
                return new Port(path, key, file);
            } catch (IOException | InterruptedException e) {
                System.out.println("[start] no serial device " + name + ": " + e);
                return null;
            }
        }

        private static boolean isPipe(Path path) throws IOException {
            return ((Integer) Files.getAttribute(path, "unix:mode") & S_IFMT) == S_IFIFO;
        }

        void start(Work work) {
            thread = new Thread(() -> {
                try {
                    work.run(this);
                } catch (IOException e) {
                    if (!stopped) {
                        System.out.println("[start] serial device " + path + ": " + e);
                    }
                }
            }, "serial " + path);
            thread.setDaemon(true);
            thread.start();
        }

        void remove() {
            stopped = true;
            try {
                file.write(0); // wakes a reader that waits for data
                thread.interrupt();
                thread.join(1000);
                file.close();
                if (Files.exists(path) && key.equals(Files.readAttributes(path, BasicFileAttributes.class).fileKey())) {
                    Files.delete(path); // only this start's pipe, not one that another start made since
                }
            } catch (IOException | InterruptedException e) {
                System.out.println("[start] serial device " + path + " not removed: " + e);
            }
        }
    }
}
