package com.calsatro.security;

import android.util.Log;

import com.calsatro.code.Code;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Passes a whole file through Code with an offset. Each method returns the path written, or "" on
 * failure.
 */
public class IO {

    public String encodeFileFromSdcard(int encode, String inputPath, String outputPath) {
        return convert(inputPath, outputPath, encode, true);
    }

    /**
     * Without overwrite an existing output file is left alone and the call fails.
     */
    public String decodeFileFromSdcard(int decode, String inputPath, String outputPath, boolean overwrite) {
        if (!overwrite && new File(outputPath).exists()) {
            return "";
        }
        return convert(inputPath, outputPath, decode, false);
    }

    /**
     * Code works byte by byte, so the file is converted in chunks.
     */
    private String convert(String inputPath, String outputPath, int offset, boolean encode) {
        try (InputStream in = new FileInputStream(inputPath);
             OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                byte[] chunk = Arrays.copyOf(buffer, count);
                out.write(encode ? Code.encodeByteArray(chunk, offset) : Code.decodeByteArray(chunk, offset));
            }
            return outputPath;
        } catch (IOException e) {
            Log.i("ERRORLOG", e.toString());
            return "";
        }
    }
}
