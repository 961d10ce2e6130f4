// Stand-in for the Gprinter customer display serial SDK (com.gprinter.io), which no served registry
// holds. A plain device: it keeps the port state, backlight, cursor and the text it was sent.
package com.gprinter.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CustomerDisplay {

    private static final CustomerDisplay INSTANCE = new CustomerDisplay();

    private boolean portOpen;
    private boolean backlight;
    private int cursorX;
    private int cursorY;
    private final List<String> texts = new ArrayList<>();

    private CustomerDisplay() {
    }

    public static CustomerDisplay getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPortOpen() {
        return portOpen;
    }

    public synchronized void openPort() throws IOException {
        portOpen = true;
    }

    public synchronized void clear() {
        texts.clear();
    }

    public synchronized void setBacklight(boolean on) {
        backlight = on;
    }

    public synchronized void setCursor(int x, int y) {
        cursorX = x;
        cursorY = y;
    }

    public synchronized void displayText(String text) {
        texts.add(text);
    }

    public synchronized void closePort() {
        portOpen = false;
    }

    public synchronized boolean isBacklightOn() {
        return backlight;
    }

    public synchronized int[] getCursor() {
        return new int[]{cursorX, cursorY};
    }

    public synchronized List<String> getTexts() {
        return new ArrayList<>(texts);
    }
}
