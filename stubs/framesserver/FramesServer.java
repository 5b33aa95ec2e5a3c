/*
 * Stand-in for the app's frames server, which this machine does not have: a small HTTP server on loopback
 * serving the files under stubs/framesserver/files (the .webp frames and backgrounds by category, the
 * more-apps XML, where ${server} stands for its own address, and the apps' icons), and building
 * natureeditor.json from the frames it holds. Tests and the README's start run it in-process; alone:
 * java -cp target/classes framesserver.FramesServer [port].
 */
package framesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FramesServer {

    private final HttpServer server;
    private final File root;
    private final String address;

    public FramesServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return address;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/natureeditor/natureeditor.json")) {
            body = frameList().getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(root, path).getCanonicalFile();
            if (file.getPath().startsWith(root.getCanonicalPath()) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (path.endsWith(".xml")) {
                    // the XML names the server's own icons by its address
                    body = new String(body, StandardCharsets.UTF_8).replace("${server}", address)
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** {"<category>": [{"image_url": ...}, ...]}: entry k is the file <category>_<k+3>.webp, grid position k+2. */
    private String frameList() {
        StringBuilder json = new StringBuilder("{");
        File[] categories = new File(root, "natureeditor").listFiles(File::isDirectory);
        for (File category : categories == null ? new File[0] : categories) {
            String name = category.getName();
            json.append(json.length() > 1 ? "," : "").append('"').append(name).append("\":[");
            for (int n = 3; new File(category, name + "_" + n + ".webp").isFile(); n++) {
                json.append(n > 3 ? "," : "").append("{\"image_url\":\"").append(address)
                        .append("/natureeditor/").append(name).append('/').append(name).append('_').append(n)
                        .append(".webp\"}");
            }
            json.append(']');
        }
        return json.append('}').toString();
    }

    public static void main(String[] args) throws IOException {
        FramesServer server = new FramesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                new File("stubs/framesserver/files"));
        System.out.println("frames server at " + server.address());
    }
}
