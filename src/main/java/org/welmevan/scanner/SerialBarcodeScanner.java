/*
 * Reads barcodes from a serial port. setEnable(true) opens the port and registers this object for
 * data-available events. serialEvent splits the incoming bytes into codes at each carriage return
 * or line feed and passes every finished code to each registered listener. An unfinished code
 * stays buffered between events, so one code can arrive over several reads.
 */
package org.welmevan.scanner;

import gnu.io.*;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;

/**
 * Barcode scanner on a serial port.
 */
public class SerialBarcodeScanner implements BarcodeScanner, SerialPortEventListener {

    private final String portName;
    private final List<ScannerEventListener> listeners = new ArrayList<>();
    /**
     * Holds the characters of the code that has not yet been terminated. It survives across
     * serialEvent calls, so "12" followed by "34\r" yields "1234".
     */
    private final StringBuilder code = new StringBuilder();
    private boolean debugMode;
    private SerialPort port;
    private InputStream input;

    public SerialBarcodeScanner(String portName) {
        this.portName = portName;
    }

    @Override
    public void addScannerEventListener(ScannerEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setEnable(boolean enable) throws NoSuchPortException, PortInUseException,
            UnsupportedCommOperationException, TooManyListenersException, IOException {
        if (enable) {
            // Waits up to 2000 ms if another owner holds the port. The class name is passed as the
            // owner name.
            port = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open(getClass().getName(), 2000);
            port.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            input = port.getInputStream();
            port.addEventListener(this);
            port.notifyOnDataAvailable(true);
        } else if (port != null) {
            port.removeEventListener();
            port.close();
            port = null;
        }
    }

    @Override
    public void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    @Override
    public void serialEvent(SerialPortEvent serialEvent) {
        try {
            // Drains every byte currently available. read() cannot return -1 here because
            // available() is positive, and each byte becomes one char by its numeric value.
            while (input.available() > 0) {
                char c = (char) input.read();
                if (c != '\r' && c != '\n') {
                    code.append(c);
                } else if (code.length() > 0) {
                    ScannerEvent event = new ScannerEvent(code.toString());
                    code.setLength(0);
                    if (debugMode) {
                        System.out.println(portName + ": " + event);
                    }
                    for (ScannerEventListener listener : listeners) {
                        listener.catchCode(event);
                    }
                }
            }
        } catch (IOException e) {
            // On a read failure the loop ends, and any partial code stays in the buffer.
            e.printStackTrace();
        }
    }
}
