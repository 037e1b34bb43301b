package adsbackend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Replacement for the app's ads backend (AppUtils.adsManageUrl and halfUrl), which can't be had
 * here. On loopback it answers /Ads/Services/app_services.php?app_id=ID with the config stored in
 * the data folder as ID.json, an unknown app id with 404, and any other /Ads/NAME with the file
 * NAME from the data folder (the icons the configs name).
 *
 * Run: java stubs/ads-backend/AdsBackend.java PORT [DATA_FOLDER], then start the app with
 * -Dads.backend=http://127.0.0.1:PORT/Ads/
 */
public class AdsBackend {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Ads/", exchange -> {
            URI uri = exchange.getRequestURI();
            String name = new File(uri.getPath()).getName();
            if (name.equals("app_services.php")) {
                String query = uri.getQuery() == null ? "" : uri.getQuery();
                name = new File(query.replaceFirst("^app_id=", "")).getName() + ".json";
            }
            Path file = data.resolve(name);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : ("No " + name).getBytes();
            exchange.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/ads-backend/data");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Ads backend on http://127.0.0.1:" + server.getAddress().getPort() + "/Ads/ serving " + data);
    }
}
