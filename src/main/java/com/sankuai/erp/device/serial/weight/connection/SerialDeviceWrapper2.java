/*
 * Adapts one configured serial device to the DeviceWrapper interface: open() creates a port at a
 * fixed 9600 baud, reads never wait for data, and writeAndRead builds a request and response
 * exchange from write, read and short sleeps. Callers open first; every I/O method returns -1 or
 * null while no port has been created. The setting methods have empty bodies, so baud rate and
 * framing passed to them have no effect.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.ResponseBuffer;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.serial.driver.SerialPort;
import com.sankuai.erp.device.serial.driver.SerialPort2;
import com.sankuai.erp.device.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialDeviceWrapper2 implements DeviceWrapper {
	public static final String TAG = "SerialDeviceWrapper";
	protected SerialPort2 serialPort;
	protected SerialDevice serialDevice;

	public SerialDeviceWrapper2(SerialDevice serialDevice) {
		this.serialDevice = serialDevice;
	}

	@Override
	public boolean open() {
		if (serialDevice == null) {
			return false;
		}
		// A new port is created on each call, always at the B_9600 rate whatever setParams was
		// given.
		serialPort = new SerialPort();
		try {
			serialPort.init(serialDevice.deviceFile, SerialDevice.BaudRate.B_9600.getBaudRate());
		} catch (IOException e) {
			DEVLog.e(TAG, "error ", e);
			return false;
		}
		return true;
	}

	/**
	 * Returns 0 when nothing is buffered, so it never blocks. Returns -1 when the port is absent
	 * or on an I/O error. Data lands at offset in buffer.
	 */
	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (serialPort == null) {
			return -1;
		}
		InputStream inputStream = serialPort.getInputStream();
		if (inputStream == null) {
			return -1;
		}
		try {
			if (inputStream.available() == 0) {
				return 0;
			}
			return inputStream.read(buffer, offset, count);
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public int write(byte[] buffer, int offset, int count) {
		if (serialPort == null) {
			DEVLog.w(TAG, "mSerialPort is null");
			return -1;
		}
		OutputStream outputStream = serialPort.getOutputStream();
		if (outputStream == null) {
			return -1;
		}
		try {
			outputStream.write(buffer, offset, count);
			// Reports the full count once the stream accepts the bytes without an exception.
			return count;
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public int readWithTimeout(byte[] data, int bytesIn, int count, int timeoutMs) {
		// Makes one read only; on 0 or -1 it sleeps the whole timeout and returns that value
		// without retrying, so an idle port with 500 ms costs 500 ms and returns 0.
		int recvBytes = this.read(data, bytesIn, count);
		if (recvBytes <= 0) {
			CommonUtil.quietSleep(timeoutMs);
		}
		return recvBytes;
	}

	@Override
	public int writeWithTimeout(byte[] data, int bytesOut, int count, int timeoutMs) {
		return write(data, bytesOut, count);
	}

    @Override
    public ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize, int baudRate, int dataBits, int timeoutMs, int maxSize) {
        return writeAndRead(writeBuffer, offset, writeSize, timeoutMs, maxSize);
    }

    @Override
    public ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize) {
        // With timeout and maxSize of 0 the do-while body still runs once, so this performs
        // exactly one read after the 100 ms pause.
        return writeAndRead(writeBuffer, offset, writeSize, 0, 0);
    }

    @Override
    public ResponseBuffer writeAndRead(byte[] writeBuffer) {
        return writeAndRead(writeBuffer, 0, writeBuffer.length);
    }

	@Override
	public ResponseBuffer writeAndRead(byte[] writeBuffer, int offset, int writeSize, int timeoutMs, int maxSize) {
		if (serialPort == null) {
			DEVLog.i(TAG, " mUsbSerialDevice  is null");
			return null;
		}
		byte[] buff = new byte[64];
		// 先读空串口中残留的数据
		read(buff, 0, buff.length);

        ResponseBuffer readBuffer = new ResponseBuffer(64);
        write(writeBuffer, 0, writeBuffer.length);
		// Gives the device 100 ms to answer before polling; this pause is not counted against
		// timeoutMs.
		CommonUtil.quietSleep(100);
		long startTime = CommonUtil.nowMillis();
		do {
			int retCount = read(buff, 0, buff.length);
			if (retCount > 0) {
                readBuffer.write(buff, 0, retCount);
			} else {
				CommonUtil.quietSleep(10);
			}
        } while (CommonUtil.nowMillis() - startTime < timeoutMs && readBuffer.size() < maxSize);
        return readBuffer;
	}

	@Override
	public void close() {
		if (serialPort != null) {
			serialPort.release();
		}
	}

	@Override
	public boolean isOpen() {
		// Reflects only whether open() has assigned a port object; close() does not clear the
		// field.
		return serialPort != null;
	}

	@Override
	public String getName() {
		if (serialDevice != null) {
			return serialDevice.getFullName();
		}
		// Name reported when no serial device was resolved for the configuration.
		return "NoPort";
	}

	@Override
	public String getManufacturer() {
		return null;
	}

	@Override
	public String getProductName() {
		return null;
	}

	@Override
	public int getVendorId() {
		return 0;
	}

	@Override
	public int getProductId() {
		return 0;
	}



	@Override
	public void setReset(boolean rst) {

	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void setSpeed(int speed) {

	}

	@Override
	public void setTimeout(int timeOut) {

	}


	@Override
	public void setParams(int baudRate, int bits, int stopBits, int parity, int flowControl) {

	}

	@Override
	public void setParams(int baudRate, int bits, int stopBits, int parity, int flowControl, int rxSize, int txSize) {

	}

	@Override
	public void setNonBlocking(boolean nonBlock) {

	}
}
