// Stand-in for the app's data server: serves the data package built from a plain data folder and, given
// a folder of newer items, announces them in update.php and serves their package.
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

    /** Nothing newer: update.php answers StaticPath.DEFAULT_DATA, the package the app downloads first. */
    public static DataServer start(File dataFolder) throws IOException {
        return start(dataFolder, null);
    }

    /** update.php announces the counts of the newer folder's items, and new.enc is their package. */
    public static DataServer start(File dataFolder, File newerFolder) throws IOException {
        byte[] pack = pack(dataFolder);
        byte[] newPack = newerFolder == null ? null : pack(newerFolder);
        byte[] info = (newerFolder == null ? StaticPath.DEFAULT_DATA : announce(newerFolder))
                .getBytes(StandardCharsets.UTF_8);
        DataServer data = new DataServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        data.server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/update.php") ? info
                    : path.equals("/data.enc") ? pack : path.equals("/new.enc") ? newPack : null;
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

    /** {"sticker":n,"font":n,"background":n,"frame":n,"url":".../new.enc"}, naming only the kinds the folder has. */
    private static String announce(File folder) throws IOException {
        Map<String, Integer> counts = new HashMap<>();
        for (String name : names(folder)) {
            if (!name.contains("/menu/")) counts.merge(name.split("/")[0], 1, Integer::sum);
        }
        StringBuilder info = new StringBuilder("{");
        for (String kind : new String[]{"sticker", "font", "background", "frame"}) {
            Integer count = counts.get(kind + "s");
            if (count != null) info.append('"').append(kind).append("\":").append(count).append(',');
        }
        return info.append("\"url\":\"")
                .append(StaticPath.DATA_URL.replace("data.enc", "new.enc").replace("/", "\\/")).append("\"}\n").toString();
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
