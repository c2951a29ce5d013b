package org.welmevan.scanner;

import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.util.TooManyListenersException;

/**
 * Abstraction of a hardware barcode scanner.
 */
public interface BarcodeScanner {

    /**
     * Add a new event listener and save it,
     * the listener will be notified on catch code
     *
     * @param listener new event listener
     */
    void addScannerEventListener(ScannerEventListener listener);

    /**
     * Enable or disable the scanner
     *
     * @param enable true to enable the scanner, false to disable it
     * @throws NoSuchPortException               if the port does not exist
     * @throws PortInUseException                if the port is already in use
     * @throws UnsupportedCommOperationException if the port settings are not supported
     * @throws TooManyListenersException         if a port listener cannot be added
     * @throws IOException                       if the port streams cannot be used
     */
    void setEnable(boolean enable) throws NoSuchPortException, PortInUseException,
            UnsupportedCommOperationException, TooManyListenersException, IOException;

    /**
     * Set debug mode for the scanner
     *
     * @param mode true to activate debug mode, otherwise false
     */
    void setDebugMode(boolean mode);

}
