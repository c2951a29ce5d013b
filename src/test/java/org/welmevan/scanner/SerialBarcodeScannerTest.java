/*
 * Tests the scanner end to end through two linked pseudo-terminals created by socat. Bytes written
 * to one end reach the port the scanner opens. The test checks the codes a listener receives, the
 * debug output, and that nothing is delivered after disabling.
 */
package org.welmevan.scanner;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import static org.junit.Assert.*;

public class SerialBarcodeScannerTest {

    private static final String PORT = "target/port";
    private static final File DEVICE = new File("target/device");

    private static void scan(String data) throws Exception {
        try (FileOutputStream device = new FileOutputStream(DEVICE)) {
            device.write(data.getBytes());
        }
        // Gives the serial event thread time to deliver codes before the test asserts.
        Thread.sleep(500);
    }

    @Test
    public void deliversEachCodeUntilDisabled() throws Exception {
        // Lets RXTX accept the socat link path as a serial port name.
        System.setProperty("gnu.io.rxtx.SerialPorts", PORT);
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + DEVICE).start();
        // socat creates its links asynchronously, so the test waits for the device end to appear.
        while (!DEVICE.exists()) {
            Thread.sleep(50);
        }
        // The listener adds to this from the serial event thread while the test thread reads it.
        Vector<String> codes = new Vector<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        SerialBarcodeScanner scanner = new SerialBarcodeScanner(PORT);
        scanner.addScannerEventListener(event -> codes.add(event.getCode()));
        scanner.setDebugMode(true);
        scanner.setEnable(true);
        // Mixes CR, LF and CR LF terminators and leaves "12" unterminated, to be completed by the
        // next write.
        scan("4006381333931\rABC\nQR-1\r\n12");
        scan("34\r");
        assertEquals(Arrays.asList("4006381333931", "ABC", "QR-1", "1234"), codes);
        codes.forEach(code -> assertTrue(out.toString().contains("ScannerEvent{code=" + code + "}")));
        scanner.setEnable(false);
        scan("999\r");
        socat.destroy();
        assertEquals(4, codes.size());
    }
}
