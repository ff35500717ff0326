/*
 * Robolectric tests of StringUtil's text helpers. Width-based cutting and omitting are checked
 * against widths measured by getStringWidth itself, so the checks hold whatever font metrics
 * Robolectric supplies. The tests also cover prefix extraction, hashing, locale-independent
 * uppercasing, and MD5 of strings and files.
 */
package com.linecorp.LGRILAK.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** StringUtil, as the native game calls it. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void widthsCutAndOmitByMeasuredText() {
        // Only the ordering of measured widths at size 20 is checked: positive, and wider for
        // longer text.
        float three = StringUtil.getStringWidth("abc", 20);
        assertTrue(three > 0 && StringUtil.getStringWidth("abcd", 20) > three);

        // Cutting to the measured width of abc keeps exactly abc. Width 0 keeps nothing, and a
        // large width keeps the whole text.
        assertEquals("abc", StringUtil.getCutString("abcdefghij", "font", 20, (int) three));
        assertEquals("", StringUtil.getCutString("abcdefghij", "font", 20, 0));
        assertEquals("abcdefghij", StringUtil.getCutString("abcdefghij", "font", 20, 10000));

        // One pixel over the width of "abc..." lets the shortened text with three dots fit. Width
        // 1 fits nothing, and a large width returns the text unchanged.
        int width = (int) StringUtil.getStringWidth("abc...", 20) + 1;
        assertEquals("abc...", StringUtil.getOmittedString("abcdefghij", "font", 20, width));
        assertEquals("", StringUtil.getOmittedString("abcdefghij", "font", 20, 1));
        assertEquals("abcdefghij", StringUtil.getOmittedString("abcdefghij", "font", 20, 10000));
    }

    @Test
    public void textUpToCharHashAndCase() {
        assertEquals("stage", StringUtil.getStringToSpecifiedChar("stage/3/boss", "/"));
        // When the separator is absent, the whole text comes back; an empty separator gives an
        // empty result.
        assertEquals("stage", StringUtil.getStringToSpecifiedChar("stage", "#"));
        assertEquals("", StringUtil.getStringToSpecifiedChar("stage", ""));
        assertEquals(55, StringUtil.hash(7));
        Locale locale = Locale.getDefault();
        // Under a Turkish default locale, locale-sensitive uppercasing maps i to a dotted capital
        // I. QUIT therefore requires locale-independent casing, and the old locale is restored in
        // finally.
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("QUIT", StringUtil.toUpperCase("quit"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void md5OfTextAndFile() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtil.md5(""));
        File file = File.createTempFile("md5", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // md5file of a file holding the UTF-8 bytes of abc must give the same lowercase hex as md5
        // of the string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.md5file(file.getPath()));
        // A missing file yields an empty string rather than an exception.
        assertEquals("", StringUtil.md5file(new File(file.getParent(), "missing-" + file.getName()).getPath()));
    }
}
