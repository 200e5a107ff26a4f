package com.calsatro.photox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.calsatro.photox.utils.StaticPath;
import com.calsatro.security.IO;
import com.calsatro.server.DataServer;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The data stand-in (stubs/data) for tests. */
public class TestData {
    static final File DATA = new File("stubs/data");
    private static byte[] pack;

    /** Starts the stand-in and routes the app's HTTP to it; the caller stops it. */
    public static DataServer serve() {
        return serve(null);
    }

    /** The same, announcing a folder of newer items when one is given. */
    public static DataServer serve(File newer) {
        try {
            DataServer server = DataServer.start(DATA, newer);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Leaves the data tree as the first-run download does: data.enc kept, decoded, unzipped. */
    public static void install() {
        String ext = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (pack == null) pack = DataServer.pack(DATA);
            Files.write(new File(ext, "data.enc").toPath(), pack);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new IO().decodeFileFromSdcard(113, ext + "/data.enc", ext + "/data.zip", true);
        ZipArchive.unzip(ext + "/data.zip", ext, StaticPath.DATA_PASS);
        new File(ext, "data.zip").delete();
    }

    /** Idles the main looper until done, failing after about 10 s. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            LockSupport.parkNanos(50_000_000L);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
