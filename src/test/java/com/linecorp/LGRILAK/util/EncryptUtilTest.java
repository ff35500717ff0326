/*
 * Tests EncryptUtil's command-line entry point: text mode, file mode and usage on bad arguments.
 * Text and file round trips call main in this JVM and capture what it prints. The bad-argument
 * cases run main in a child JVM and read its merged output from a temporary file.
 */
package com.linecorp.LGRILAK.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** EncryptUtil's command-line tool. */
public class EncryptUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure Japanese text printed by main is captured whole. The
        // original stream is put back in finally, even when main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            EncryptUtil.main(args);
        } finally {
            System.setOut(out);
        }
        // Trimming drops the trailing newline, so callers compare bare values.
        return printed.toString("UTF-8").trim();
    }

    @Test
    public void textRoundTripNeedsTheSameSeed() throws Exception {
        String hex = run("text", "enc", "1234", "hello \u3053\u3093\u306b\u3061\u306f");
        // The output must be lowercase hex in whole groups of 16 digits, one group per 8 bytes of
        // ciphertext.
        assertTrue(hex.matches("([0-9a-f]{16})+"));
        assertEquals("hello \u3053\u3093\u306b\u3061\u306f", run("text", "dec", "1234", hex));
        String other;
        // With the wrong seed, decryption usually fails the padding check and throws. If it
        // happens to pass, the resulting text must still differ.
        try {
            other = EncryptUtil.decrypt(hex, 4321);
        } catch (javax.crypto.BadPaddingException e) {
            other = null;
        }
        assertNotEquals("hello \u3053\u3093\u306b\u3061\u306f", other);
    }

    @Test
    public void fileRoundTripPrintsMd5OfInput() throws Exception {
        File plain = folder.newFile("plain.bin");
        // Bytes that are not valid UTF-8 (0x80, 0xff) and a newline check that file mode carries
        // raw bytes rather than text.
        byte[] data = {0, 1, (byte) 0x80, (byte) 0xff, 'a', '\n'};
        Files.write(plain.toPath(), data);
        File enc = new File(folder.getRoot(), "enc.txt");
        File dec = new File(folder.getRoot(), "dec.bin");
        // The printed md5 is that of the plain input file, not of the encrypted output.
        assertEquals("md5: " + StringUtil.md5file(plain.getPath()) + "\nOK!", run("file", "enc", "77", plain.getPath(), enc.getPath()));
        assertTrue(run("file", "dec", "77", enc.getPath(), dec.getPath()).endsWith("OK!"));
        assertArrayEquals(data, Files.readAllBytes(dec.toPath()));
    }

    @Test
    public void wrongArgumentsPrintUsageAndExit() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        for (String[] args : new String[][] {{"text", "enc", "1"}, {"file", "enc", "1", "in"}, {"text", "xor", "1", "a"}}) {
            // Running main in a child JVM means that if main ends its process, only the child
            // ends. The classpath target/classes is resolved against the working directory.
            ProcessBuilder builder = new ProcessBuilder(java, "-cp", "target/classes", EncryptUtil.class.getName());
            builder.command().addAll(Arrays.asList(args));
            File printed = folder.newFile();
            // Exit status 0 is expected even for wrong arguments. Stderr is merged into the file,
            // so the usage is found on either stream.
            assertEquals(0, builder.redirectErrorStream(true).redirectOutput(printed).start().waitFor());
            String out = new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8);
            // The three cases are a missing text argument, a missing output path and an unknown
            // mode. Each must print the same usage opening, spelled exactly as the tool prints it.
            assertTrue(out, out.startsWith("usege[1]: java EncryptUtil file"));
        }
    }
}
