package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

/**
 * Stand-in for the app's private backend (AppController.url): a NanoHTTPD server on 127.0.0.1
 * that loads seed.json from stubs/backend (system property backend.dir), keeps writes in memory
 * and answers each request through World. Takes the app's "//path" targets.
 */
public class Backend {

    private World world;
    private final NanoHTTPD http;
    private final File dir = new File(System.getProperty("backend.dir", "stubs/backend"));

    private Backend(int port) {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession s) {
                return Backend.this.serve(s);
            }
        };
    }

    /** Starts a server with the seed's world on the port (0 = any free one). */
    public static Backend start(int port) {
        Backend b = new Backend(port);
        try {
            b.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.reset();
        return b;
    }

    /** Forgets what earlier requests stored: the world is the seed again. */
    public void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "seed.json")), StandardCharsets.UTF_8)) {
            world = new Gson().fromJson(r, World.class);
            world.base = url();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getListeningPort() + "/";
    }

    public void stop() {
        http.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Backend stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
        Thread.currentThread().join();
    }

    private Response serve(IHTTPSession s) {
        String path = s.getUri().replaceFirst("^/+", "");
        try {
            if (s.getMethod() == NanoHTTPD.Method.GET) return image(path);
            Map<String, String> h = s.getHeaders(), parts = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            byte[] data = h.containsKey("content-length")
                    ? s.getInputStream().readNBytes(Integer.parseInt(h.get("content-length"))) : new byte[0];
            Matcher boundary = Pattern.compile("^multipart/.*boundary=([^;]+)").matcher(String.valueOf(h.get("content-type")));
            String body = boundary.find() ? multipart(data, boundary.group(1), parts, files) : new String(data, StandardCharsets.UTF_8);
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            JsonObject b = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Object r;
            synchronized (world) {
                r = world.answer(path, b, h, parts, files);
            }
            Response res = json(Response.Status.OK, r);
            if (path.endsWith("competencyTraining")) res.addHeader("userType", b.get("type").getAsString());
            if (r instanceof Map && Integer.valueOf(4).equals(((Map<?, ?>) r).get("id"))) res.addHeader("url", world.updateUrl);
            return res;
        } catch (World.Err e) {
            Response res = json(Response.Status.lookup(e.status), World.msg(e.id, e.id == 4 ? "Update" : "Error", e.getMessage()));
            if (e.id == 4) res.addHeader("url", world.updateUrl);
            return res;
        } catch (Exception e) {
            return json(Response.Status.BAD_REQUEST, World.msg(3, "Error",
                    "Something wrong with the request, Please ensure you are using right version"));
        }
    }

    /**
     * Splits a multipart body as the app's httpmime writes it: parts with a file name go to files,
     * the others (ISO-8859-1 text) to parts, each under the name it was sent with. Returns no JSON body.
     */
    private static String multipart(byte[] data, String boundary, Map<String, String> parts, Map<String, byte[]> files) {
        for (String part : new String(data, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=)?").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String content = part.substring(head + 4, part.length() - 2);
            if (name.group(2) != null) files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            else parts.put(name.group(1), content);
        }
        return "";
    }

    private Response image(String path) throws IOException {
        Object o;
        synchronized (world) {
            o = world.image(path);
        }
        if (o instanceof String) {
            File f = new File(dir, "images/" + o);
            o = ((String) o).matches("[\\w-]+\\.png") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        }
        if (o == null) throw new World.Err(404, 3, "No image at " + path);
        byte[] d = (byte[]) o;
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(d), d.length);
    }

    private static Response json(Response.IStatus status, Object o) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", new Gson().toJson(o));
    }
}
