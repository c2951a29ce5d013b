package org.welmevan.scanner;

import java.util.EventListener;

/**
 * The listener interface for receiving catch code events.
 * The class that is interested in processing a code
 * scannerEvent implements this interface, and the object
 * created with that class is registered with a scanner,
 * using the scanner's addScannerEventListener method. When
 * the scanner event occurs, that object's method is invoked.
 */
public interface ScannerEventListener extends EventListener {

    /**
     * The event's code is never null or empty, but it may be the placeholder "undefined".
     */
    void catchCode(ScannerEvent event);

}
