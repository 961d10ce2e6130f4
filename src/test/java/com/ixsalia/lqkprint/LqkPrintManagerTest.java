package com.ixsalia.lqkprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.Arrays;

/**
 * The USB printer handshake on a Robolectric USB connection: the packet (0x12 0x40, hash, the
 * signature of that hash, the cached code) goes out on the bulk endpoint in packets of the
 * endpoint's size; a lost transfer fails the handshake. The vendor's native library (loading and
 * signing) can't run here: the shadows below stand in for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {LqkPrintManagerTest.ShadowLqkPrintManager.class, LqkPrintManagerTest.ShadowLqkEncrypt.class})
public class LqkPrintManagerTest {
    private static final byte[] SIGNATURE = {9, 8, 7, 6, 5, 4, 3, 2};

    /** The vendor library is not loaded (there is none for this machine). */
    @Implements(className = "com.ixsalia.lqkprint.LqkPrintManager")
    public static class ShadowLqkPrintManager {
        @Implementation
        protected void loadLib(String soFileName) {
        }
    }

    /** The vendor library's signing, remembering the hash it was given. */
    @Implements(className = "com.ixsalia.lqkprint.LqkEncrypt$Companion")
    public static class ShadowLqkEncrypt {
        static byte[] signed;

        @Implementation
        protected byte[] sign(byte[] hash) {
            signed = hash.clone();
            return SIGNATURE;
        }
    }

    @Test
    public void handshakeGoesOutInEndpointSizedPackets() throws Exception {
        UsbDeviceConnection connection = new UsbDeviceConnection(null);
        // bulk OUT endpoint of 16 bytes: the 36-byte packet goes out as 16 + 16 + 4
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 16, 0);
        // as the USB channel does before the handshake: the printer interface is claimed
        assertTrue(connection.claimInterface(new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2), true));
        ShadowUsbDeviceConnection usb = Shadow.extract(connection);
        InputStream sent = usb.getOutgoingDataStream();

        assertTrue(LqkPrintManager.INSTANCE.requireVerify(connection, out));
        byte[] packet = new byte[2 + 20 + SIGNATURE.length + 6];
        assertEquals(packet.length, sent.read(packet));
        assertEquals(0, sent.available());
        assertEquals(0x12, packet[0]);
        assertEquals(0x40, packet[1]);
        assertArrayEquals(ShadowLqkEncrypt.signed, Arrays.copyOfRange(packet, 2, 22));
        assertArrayEquals(SIGNATURE, Arrays.copyOfRange(packet, 22, 30));
        assertEquals("000000", new String(packet, 30, 6, "US-ASCII"));

        // the printer side gone: the transfer is lost and the handshake fails
        ((InputStream) ReflectionHelpers.getField(usb, "outgoingDataPipedInputStream")).close();
        assertFalse(LqkPrintManager.INSTANCE.requireVerify(connection, out));
    }
}
