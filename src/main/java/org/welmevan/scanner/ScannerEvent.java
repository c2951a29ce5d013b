package org.welmevan.scanner;

/**
 * Event from a hardware barcode or QR code scanner,
 * so that listeners do not need to be tied to a specific implementation.
 */
public class ScannerEvent {

    // Kept when the given code is null or empty
    private String code = "undefined";

    public ScannerEvent(String code) {
        // Only null and the exact empty string fall back to the default; a code made only of
        // spaces is stored as given.
        if (code != null && !code.equals("")) {
            this.code = code;
        }
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ScannerEvent{" +
                "code=" + code +
                '}';
    }
}
