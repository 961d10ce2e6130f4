// Stand-in for a network receipt printer (a device): an ESC/POS printer on the shop's network that the
// app's network search finds and its network drivers (core/driver/network, networkV2) print on.
package com.sankuai.erp.standin.printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

/**
 * 网络打印机替身：在打印端口（系统属性 printer.port，默认 9100）上接受连接，把收到的字节（ESC/POS 指令与 GBK 文字）
 * 原样追加到记录文件（系统属性 printer.record，默认 printer-data/printed.bin），并应答驱动的状态查询：
 * DLE EOT n（一个状态字节：在线、无错）、GS a n（四个状态字节：无错）、ESC ! ?（标签机状态：无错）。
 * 还收替身自己的设置帧（不是哪家厂商的协议）：PrinterSdk.changePrinterIP 修改 IP 时发 DLE 'I' 'P' a b c d，
 * 替身把新 IP a.b.c.d 写进记录文件旁的 printer-ip.txt，原样应答这七个字节；它仍在原来的地址和端口上接受连接
 */
public final class NetworkPrinter {

    public static final String PORT_KEY = "printer.port";
    public static final String RECORD_KEY = "printer.record";

    private static final byte DLE = 0x10;
    private static final byte EOT = 0x04;
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    private final ServerSocket server;
    private final Path record;

    private NetworkPrinter(ServerSocket server, Path record) {
        this.server = server;
        this.record = record;
    }

    /**
     * 在本机各地址的 port 端口上开始接受连接（port 为 0 时取一个空闲端口），收到的字节追加到 record
     */
    public static NetworkPrinter start(int port, Path record) throws IOException {
        if (record.toAbsolutePath().getParent() != null) {
            Files.createDirectories(record.toAbsolutePath().getParent());
        }
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(port));
        NetworkPrinter printer = new NetworkPrinter(server, record);
        Thread accept = new Thread(printer::accept, "network-printer");
        accept.setDaemon(true);
        accept.start();
        return printer;
    }

    /**
     * 按系统属性启动
     */
    public static NetworkPrinter start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, 9100), Paths.get(System.getProperty(RECORD_KEY, "printer-data/printed.bin")));
    }

    public int port() {
        return server.getLocalPort();
    }

    public Path record() {
        return record;
    }

    /**
     * 修改 IP 的设置帧记下的新 IP（记录文件旁的 printer-ip.txt）
     */
    public Path address() {
        return record.resolveSibling("printer-ip.txt");
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "network-printer-" + socket.getPort());
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // 停止时 accept 抛出
            }
        }
    }

    /**
     * 一个连接：读到的每段字节先记下，再应答其中的状态查询（指令可能被拆在两段里：上一段末尾两个字节与这一段一起看）
     */
    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            byte[] buffer = new byte[4096];
            byte[] tail = new byte[0];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                synchronized (this) {
                    Files.write(record, Arrays.copyOf(buffer, n), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                byte[] seen = new byte[tail.length + n];
                System.arraycopy(tail, 0, seen, 0, tail.length);
                System.arraycopy(buffer, 0, seen, tail.length, n);
                // Queries are matched at any offset, so bytes in text or raster data that look
                // like one also get a reply, whereas an ESC/POS printer parses commands in order
                // and answers only real ones.
                for (int i = 0; i + 2 < seen.length; i++) {
                    if (i + 6 < seen.length && seen[i] == DLE && seen[i + 1] == 'I' && seen[i + 2] == 'P') {
                        String ip = (seen[i + 3] & 0xFF) + "." + (seen[i + 4] & 0xFF) + "." + (seen[i + 5] & 0xFF) + "." + (seen[i + 6] & 0xFF);
                        Files.write(address(), ip.getBytes(StandardCharsets.US_ASCII));
                        out.write(seen, i, 7);
                        i += 6;
                    } else if (seen[i] == DLE && seen[i + 1] == EOT) {
                        // One fixed byte answers every n, where an ESC/POS printer returns a
                        // different status for each n.
                        out.write(0x12);
                    } else if (seen[i] == GS && seen[i + 1] == 'a') {
                        // Four bytes go back for any n, even 0, for which an ESC/POS printer sends
                        // nothing.
                        out.write(new byte[]{0x10, 0, 0, 0});
                    } else if (seen[i] == ESC && seen[i + 1] == '!' && seen[i + 2] == '?') {
                        out.write(0);
                    }
                }
                out.flush();
                tail = Arrays.copyOfRange(seen, Math.max(0, seen.length - 2), seen.length);
            }
        } catch (IOException e) {
            // 驱动断开连接
        }
    }
}
