// Stand-in for the app's data server: answers update.php and serves the data package built from a plain data folder.
package com.calsatro.server;

import android.database.sqlite.SQLiteDatabase;

import com.calsatro.code.Code;
import com.calsatro.photox.utils.StaticPath;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DataServer {
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private DataServer(HttpServer server) {
        this.server = server;
    }

    public static DataServer start(File dataFolder) throws IOException {
        byte[] pack = pack(dataFolder);
        Map<String, Integer> counts = new HashMap<>();
        for (String name : names(dataFolder)) {
            if (!name.contains("/menu/")) counts.merge(name.split("/")[0], 1, Integer::sum);
        }
        byte[] info = String.format("{\"sticker\":%d,\"font\":%d,\"background\":%d,\"frame\":%d,\"url\":\"%s\"}\n",
                counts.get("stickers"), counts.get("fonts"), counts.get("backgrounds"), counts.get("frames"),
                StaticPath.DATA_URL.replace("data.enc", "new.enc").replace("/", "\\/"))
                .getBytes(StandardCharsets.UTF_8);
        DataServer data = new DataServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        data.server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/update.php") ? info
                    : path.equals("/data.enc") || path.equals("/new.enc") ? pack : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        data.server.setExecutor(data.pool);
        data.server.start();
        return data;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * The folder zipped under .data/ with DATA_PASS, every byte then +113. *.json and
     * database/quotes.txt go in encoded as the app reads them.
     */
    public static byte[] pack(File dataFolder) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip, StaticPath.DATA_PASS.toCharArray())) {
            for (String name : names(dataFolder)) {
                File file = new File(dataFolder, name);
                byte[] bytes = Files.readAllBytes(file.toPath());
                if (name.endsWith(".json")) {
                    name += ".enc";
                    bytes = Code.encodeByteArray(bytes, 113);
                } else if (name.equals("database/quotes.txt")) {
                    name = "database/quotes-en.enc";
                    bytes = Code.encodeByteArray(quoteDatabase(file), 113);
                }
                ZipParameters parameters = new ZipParameters();
                parameters.setFileNameInZip(".data/" + name);
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.AES);
                out.putNextEntry(parameters);
                out.write(bytes);
                out.closeEntry();
            }
        }
        return Code.encodeByteArray(zip.toByteArray(), 113);
    }

    private static List<String> names(File dataFolder) throws IOException {
        Path root = dataFolder.toPath();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString())
                    .sorted().collect(Collectors.toList());
        }
    }

    /** Table quotesmain (_id, author, quote), one row per line of the text file. */
    private static byte[] quoteDatabase(File text) throws IOException {
        File file = File.createTempFile("quotes", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE quotesmain (_id INTEGER PRIMARY KEY, author TEXT, quote TEXT)");
        db.beginTransaction();
        for (String line : Files.readAllLines(text.toPath(), StandardCharsets.UTF_8)) {
            db.execSQL("INSERT INTO quotesmain (quote) VALUES (?)", new Object[]{line});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        byte[] bytes = Files.readAllBytes(file.toPath());
        SQLiteDatabase.deleteDatabase(file);
        return bytes;
    }
}
