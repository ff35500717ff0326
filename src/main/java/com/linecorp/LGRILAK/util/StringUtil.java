/*
 * Static helpers for on-screen text and hashing. They measure text width with a sans-serif Paint,
 * shorten text to fit a pixel width (plainly or with a trailing ellipsis), cut text at a
 * substring, hash an int, build MD5 hex digests of a string or a file, and upper-case text without
 * locale effects. Both shortening methods call getStringWidth on growing prefixes, so each
 * character checked costs one measurement.
 */
package com.linecorp.LGRILAK.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class StringUtil {
    
    /**
     * A new Paint is built on every call, and it always uses normal-weight sans-serif whatever
     * font the caller uses, so the result is in pixels at that text size.
     */
    public static float getStringWidth(String string, int size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        
        return paint.measureText(string);
    }

    public static String getCutString(String string, String fontName, int textSize, int width) {
        String cutString = string;

        // Only prefixes shorter than the whole string are measured. If none exceeds the width, the
        // string comes back unchanged; for "abc", the prefixes "a" and "ab" are checked.
        for (int i = 1; i < cutString.length(); i++) {
            String matchString = cutString.substring(0, i);
            float stringSize = getStringWidth(matchString, textSize);

            if (stringSize > width) {
                // Keeps the last prefix that fit, which is i-1 characters. When i is 1, that is
                // the empty string.
                cutString = cutString.substring(0, i - 1);
                break;
            }
        }

        return cutString;
    }
    
    public static String getOmittedString(String string, String fontName, int textSize, int width) {
        for (int i = 1; i < string.length(); i++) {
            String matchString = string.substring(0, i);
            float stringSize = getStringWidth(matchString, textSize);
            
            if (stringSize > width) {
                // Walks back from the last fitting length, adding "..." each time, until the
                // result is strictly narrower than width. If "abcde" overflows at i=5, it tries
                // "abcd..." first.
                for (int j = (i - 1); j >= 0; j--) {
                    String omitted = string.substring(0, j) + "...";
                    stringSize = getStringWidth(omitted, textSize);
                    if (stringSize < width) {
                        return omitted;
                    }
                }
                // Reached when even "..." alone is not narrower than width.
                return "";
            }
        }
        
        return string;
    }

    public static String getStringToSpecifiedChar(String originalString, String specifiedString) {
        int indexOfSpecifiedChar = originalString.indexOf(specifiedString);
        // If the substring starts at index 0, the result is empty.
        return (indexOfSpecifiedChar >= 0) ? originalString.substring(0, indexOfSpecifiedChar) : originalString;
    }
   
    public static int hash(int object)
    {
        // Hashes the decimal text, so 12 gives the hashCode of "12".
        return String.valueOf(object).hashCode();
    }
    
    public static String md5(String material) {
        String digest = "";
        try {
            MessageDigest complete = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so digests of non-ASCII text depend on
            // it.
            InputStream stream = new ByteArrayInputStream(material.getBytes());
            DigestInputStream digest_stream = new DigestInputStream(new BufferedInputStream(stream), complete);
            
            // Read the whole stream so every byte passes through the digest
            while (digest_stream.read() != -1);

            byte[] bdigest = complete.digest();
            digest_stream.close();

            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < bdigest.length; i += 1) {
                // Pads bytes below 0x10 with a leading zero, so the digest is always 32 lowercase
                // hex characters.
                if ((bdigest[i] & 0xff) < 0x10)
                    buf.append("0" + Integer.toHexString(bdigest[i] & 0xFF));
                else
                    buf.append(Integer.toHexString(bdigest[i] & 0xFF));
            }
            digest= buf.toString();
        } catch (Exception e) {}
        
        // Any exception leaves this as the empty string.
        return digest;
    }

    public static String md5file(String filepath) {
        String digest = "";
        try {
            MessageDigest complete = MessageDigest.getInstance("MD5");
            // A missing or unreadable file throws here, and the method then returns the empty
            // string.
            InputStream stream = new FileInputStream(filepath);
            DigestInputStream digest_stream = new DigestInputStream(new BufferedInputStream(stream), complete);
            
            // Read the whole stream so every byte passes through the digest
            while (digest_stream.read() != -1);

            byte[] bdigest = complete.digest();
            digest_stream.close();

            StringBuffer buf = new StringBuffer();

            for (int i = 0; i < bdigest.length; i += 1) {
                if ((bdigest[i] & 0xff) < 0x10)
                    buf.append("0" + Integer.toHexString(bdigest[i] & 0xFF));
                else
                    buf.append(Integer.toHexString(bdigest[i] & 0xFF));
            }
            digest= buf.toString();
        } catch (Exception e) {}
        
        return digest;
    }
    
    public static String toUpperCase(String s) {
        // The fixed English locale avoids locale-specific case rules such as the Turkish dotless
        // i.
        return s.toUpperCase(Locale.ENGLISH);
    }
}
