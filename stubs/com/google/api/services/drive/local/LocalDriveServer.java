// Local replacement of the Google Drive server (Drive REST v3), which cannot be reached here. It runs on
// this machine (127.0.0.1, a free port) and keeps each signed-in account's files in a folder
// (metadata as <id>.json, content as <id>.bin). The served Drive client talks to it once it is built
// with setRootUrl(LocalDriveServer.rootUrl(context)); the system property "drive.root.url" may point
// the client at another such server instead. It serves what this app calls: files list (q, orderBy,
// pageSize, pageToken), create (metadata only, multipart or resumable upload), get (metadata or
// alt=media, with Range), update of metadata, and delete. Tokens are those of
// com.google.android.gms.auth.GoogleAuthUtil's stand-in.
package com.google.api.services.drive.local;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer {
    public static final String ROOT_URL_PROPERTY = "drive.root.url";
    private static final String TOKEN_PREFIX = "Bearer stand-in-token:";
    private static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private static LocalDriveServer shared;

    private final File root;
    private final Map<String, PendingUpload> uploads = new HashMap<>();
    private ServerSocket serverSocket;

    private static final class PendingUpload {
        String account;
        JSONObject metadata;
        File data;
        long received;
    }

    public LocalDriveServer(File root) {
        this.root = root;
    }

    /**
     * The setting the Drive client's root URL comes from: the system property drive.root.url when set,
     * else a server of this class, started once, keeping its files in the app's files/local-drive.
     */
    public static synchronized String rootUrl(Context context) {
        String configured = System.getProperty(ROOT_URL_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }
        if (shared == null) {
            LocalDriveServer server = new LocalDriveServer(new File(context.getFilesDir(), "local-drive"));
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException("Local Drive server could not start", e);
            }
            shared = server;
        }
        return shared.getRootUrl();
    }

    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), "local-drive-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "local-drive-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized void stop() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    // ---- HTTP ----

    private static final class Request {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
    }

    private static final class Response {
        int status = 200;
        String contentType = "application/json; charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();

        static Response json(int status, JSONObject json) {
            Response r = new Response();
            r.status = status;
            r.body = json.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        /**
         * Errors carry only code and message, without the errors array that Drive's error bodies
         * also hold.
         */
        static Response error(int status, String message) {
            try {
                return json(status, new JSONObject().put("error",
                        new JSONObject().put("code", status).put("message", message)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            Request request = read(in);
            if (request == null) {
                return;
            }
            Response response;
            try {
                response = handle(request);
            } catch (IllegalArgumentException | JSONException e) {
                response = Response.error(400, e.getMessage());
            } catch (IOException e) {
                response = Response.error(500, e.getMessage());
            }
            write(out, response);
        } catch (IOException ignored) {
            // The client went away.
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static Request read(InputStream in) throws IOException {
        String first = readLine(in);
        if (first == null || first.isEmpty()) {
            return null;
        }
        String[] parts = first.split(" ");
        Request r = new Request();
        r.method = parts[0];
        String target = parts[1];
        int q = target.indexOf('?');
        r.path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                r.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
            for (String size; (size = readLine(in)) != null; ) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while ((size = readLine(in)) != null && !size.isEmpty()) {
                        // trailers are ignored
                    }
                    break;
                }
                copy(in, body, n);
                readLine(in);
            }
        } else if (r.headers.containsKey("content-length")) {
            copy(in, body, Long.parseLong(r.headers.get("content-length")));
        }
        r.body = body.toByteArray();
        if ("gzip".equalsIgnoreCase(r.headers.get("content-encoding"))) {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(r.body))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = gz.read(buffer)) > 0; ) {
                    plain.write(buffer, 0, n);
                }
            }
            r.body = plain.toByteArray();
        }
        return r;
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                throw new IOException("Body ends too early");
            }
            out.write(buffer, 0, n);
            count -= n;
        }
    }

    private static void write(OutputStream out, Response r) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        head.append("Content-Type: ").append(r.contentType).append("\r\n");
        head.append("Content-Length: ").append(r.body.length).append("\r\n");
        // Each connection serves one request and then closes, where Drive keeps HTTP connections
        // alive.
        head.append("Connection: close\r\n");
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(r.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 308: return "Resume Incomplete";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            default: return "Error";
        }
    }

    // ---- Drive ----

    private Response handle(Request r) throws IOException, JSONException {
        String auth = r.headers.get("authorization");
        if (auth == null || !auth.startsWith(TOKEN_PREFIX) || auth.length() == TOKEN_PREFIX.length()) {
            return Response.error(401, "Invalid Credentials");
        }
        String account = auth.substring(TOKEN_PREFIX.length());
        File dir = new File(root, account.replaceAll("[^A-Za-z0-9@._-]", "_"));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String files = "/drive/v3/files";
        String uploads = "/upload/drive/v3/files";
        if (r.path.equals(files)) {
            if (r.method.equals("GET")) {
                return list(dir, r);
            }
            if (r.method.equals("POST")) {
                return Response.json(200, create(dir, new JSONObject(body(r)), null, null));
            }
        } else if (r.path.startsWith(files + "/")) {
            String id = r.path.substring(files.length() + 1);
            JSONObject meta = load(dir, id);
            if (meta == null) {
                return Response.error(404, "File not found: " + id);
            }
            // Only the request line's method counts, and the X-HTTP-Method-Override header that
            // Google's servers honor is not read, so a POST carrying it gets 404.
            switch (r.method) {
                case "GET":
                    // The fields parameter is ignored, so every response holds the whole stored
                    // metadata, where Drive returns only the default fields unless more are asked
                    // for.
                    return "media".equals(r.params.get("alt")) ? media(dir, id, r) : Response.json(200, meta);
                case "PATCH":
                    return Response.json(200, update(dir, meta, new JSONObject(body(r))));
                case "DELETE":
                    delete(dir, id);
                    Response done = new Response();
                    done.status = 204;
                    return done;
                default:
                    break;
            }
        } else if (r.path.equals(uploads)) {
            // Only the bare upload path is served, so a content update (a PATCH to the upload path
            // with a file id) gets 404, although Drive accepts it.
            return upload(dir, account, r);
        }
        return Response.error(404, "Not found: " + r.method + " " + r.path);
    }

    private static String body(Request r) {
        return r.body.length == 0 ? "{}" : new String(r.body, StandardCharsets.UTF_8);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static synchronized JSONObject load(File dir, String id) throws IOException, JSONException {
        File f = new File(dir, id + ".json");
        if (id.contains("/") || !f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out, f.length());
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    private static synchronized void save(File dir, JSONObject meta) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dir, meta.optString("id") + ".json"))) {
            out.write(meta.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static List<JSONObject> all(File dir) throws IOException, JSONException {
        List<JSONObject> list = new ArrayList<>();
        File[] entries = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (entries != null) {
            for (File f : entries) {
                JSONObject meta = load(dir, f.getName().substring(0, f.getName().length() - 5));
                if (meta != null) {
                    list.add(meta);
                }
            }
        }
        return list;
    }

    /** Creates a file from its metadata and, when given, its content (moved from a temporary file). */
    private static JSONObject create(File dir, JSONObject metadata, File content, String contentType)
            throws IOException, JSONException {
        JSONObject meta = new JSONObject(metadata.toString());
        String id = UUID.randomUUID().toString().replace("-", "");
        String time = now();
        meta.put("kind", "drive#file");
        meta.put("id", id);
        if (!meta.has("name")) {
            meta.put("name", "Untitled");
        }
        if (!meta.has("mimeType")) {
            meta.put("mimeType", contentType != null ? contentType : "application/octet-stream");
        }
        if (!meta.has("parents")) {
            meta.put("parents", new JSONArray().put("root"));
        }
        meta.put("createdTime", meta.optString("createdTime", time));
        meta.put("modifiedTime", time);
        meta.put("trashed", false);
        if (content != null) {
            File target = new File(dir, id + ".bin");
            if (!content.renameTo(target)) {
                throw new IOException("Cannot store " + target);
            }
            meta.put("size", String.valueOf(target.length()));
        } else if (!FOLDER_MIME.equals(meta.optString("mimeType"))) {
            meta.put("size", "0");
        }
        save(dir, meta);
        return meta;
    }

    private static JSONObject update(File dir, JSONObject meta, JSONObject changes) throws IOException, JSONException {
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("id") && !key.equals("kind")) {
                // Any key is written, parents included; Drive v3 rejects parents in an update body
                // and moves files through addParents and removeParents, which are not read here.
                meta.put(key, changes.get(key));
            }
        }
        meta.put("modifiedTime", now());
        save(dir, meta);
        return meta;
    }

    /** Deletes the file and, as Drive does for a folder, everything inside it. */
    private static void delete(File dir, String id) throws IOException, JSONException {
        for (JSONObject child : all(dir)) {
            JSONArray parents = child.optJSONArray("parents");
            for (int i = 0; parents != null && i < parents.length(); i++) {
                if (id.equals(parents.optString(i))) {
                    delete(dir, child.optString("id"));
                    break;
                }
            }
        }
        new File(dir, id + ".json").delete();
        new File(dir, id + ".bin").delete();
    }

    private static Response list(File dir, Request r) throws IOException, JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject meta : all(dir)) {
            // Trashed files are always left out here, while Drive's files.list returns them unless
            // the query says trashed = false.
            if (!meta.optBoolean("trashed") && DriveQuery.matches(r.params.get("q"), meta)) {
                found.add(meta);
            }
        }
        Collections.sort(found, order(r.params.get("orderBy")));
        int start = r.params.containsKey("pageToken") ? Integer.parseInt(r.params.get("pageToken")) : 0;
        // pageSize has no upper limit here, unlike Drive's cap of 1000, and the page token is just
        // the next offset.
        int size = r.params.containsKey("pageSize") ? Integer.parseInt(r.params.get("pageSize")) : 100;
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            page.put(found.get(i));
        }
        JSONObject result = new JSONObject().put("kind", "drive#fileList").put("files", page);
        if (start + size < found.size()) {
            result.put("nextPageToken", String.valueOf(start + size));
        }
        return Response.json(200, result);
    }

    /** orderBy: keys such as "createdTime desc,name", each optionally followed by desc. */
    private static Comparator<JSONObject> order(String orderBy) {
        Comparator<JSONObject> comparator = (a, b) -> 0;
        if (orderBy == null) {
            return comparator;
        }
        for (String part : orderBy.split(",")) {
            String[] words = part.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            // folder is compared as mimeType text, so folders don't sort first as they do on
            // Drive.
            String key = words[0].equals("folder") ? "mimeType" : words[0];
            Comparator<JSONObject> byKey = (a, b) -> a.optString(key).compareTo(b.optString(key));
            comparator = comparator.thenComparing(words.length > 1 && words[1].equalsIgnoreCase("desc")
                    ? byKey.reversed() : byKey);
        }
        return comparator;
    }

    private static Response media(File dir, String id, Request r) throws IOException {
        File data = new File(dir, id + ".bin");
        long length = data.isFile() ? data.length() : 0;
        long start = 0;
        long end = length - 1;
        String range = r.headers.get("range");
        boolean partial = range != null && range.startsWith("bytes=") && length > 0;
        if (partial) {
            String[] bounds = range.substring(6).split("-", -1);
            // A suffix range such as bytes=-500 is read as bytes 0 to 500, not as the last 500
            // bytes that HTTP defines it to be.
            start = bounds[0].isEmpty() ? 0 : Long.parseLong(bounds[0]);
            end = bounds.length > 1 && !bounds[1].isEmpty() ? Math.min(Long.parseLong(bounds[1]), length - 1) : length - 1;
        }
        Response response = new Response();
        response.contentType = "application/octet-stream";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A start past the end gives 206 with an empty body here, where an unsatisfiable range is
        // answered with 416.
        if (length > 0 && start <= end) {
            try (RandomAccessFile file = new RandomAccessFile(data, "r")) {
                byte[] bytes = new byte[(int) (end - start + 1)];
                file.seek(start);
                file.readFully(bytes);
                out.write(bytes);
            }
        }
        response.body = out.toByteArray();
        if (partial) {
            response.status = 206;
            response.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        return response;
    }

    private Response upload(File dir, String account, Request r) throws IOException, JSONException {
        String type = r.params.get("uploadType");
        if ("resumable".equals(type) && r.method.equals("POST")) {
            PendingUpload pending = new PendingUpload();
            pending.account = account;
            pending.metadata = new JSONObject(body(r));
            pending.data = File.createTempFile("upload", ".part", dir);
            String uploadId = UUID.randomUUID().toString();
            synchronized (uploads) {
                uploads.put(uploadId, pending);
            }
            String host = r.headers.containsKey("host") ? r.headers.get("host") : "127.0.0.1:" + serverSocket.getLocalPort();
            Response response = new Response();
            response.headers.put("Location", "http://" + host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            return response;
        }
        if ("resumable".equals(type) && r.method.equals("PUT")) {
            String uploadId = r.params.get("upload_id");
            PendingUpload pending;
            synchronized (uploads) {
                pending = uploads.get(uploadId);
            }
            if (pending == null || !pending.account.equals(account)) {
                return Response.error(404, "No such upload");
            }
            // Content-Range: "bytes first-last/total", or "bytes */total" for a status query or an empty file.
            String contentRange = r.headers.get("content-range");
            long total = -1;
            if (contentRange != null && contentRange.contains("/") && !contentRange.endsWith("/*")) {
                total = Long.parseLong(contentRange.substring(contentRange.indexOf('/') + 1));
            }
            try (OutputStream out = new FileOutputStream(pending.data, true)) {
                out.write(r.body);
            }
            pending.received += r.body.length;
            if (total < 0 && contentRange == null) {
                total = pending.received;
            }
            if (total >= 0 && pending.received >= total) {
                synchronized (uploads) {
                    uploads.remove(uploadId);
                }
                // The X-Upload-Content-Type header of the first request is not read, so the media
                // type comes from the last PUT instead.
                return Response.json(200, create(dir, pending.metadata, pending.data, r.headers.get("content-type")));
            }
            Response incomplete = new Response();
            incomplete.status = 308;
            if (pending.received > 0) {
                incomplete.headers.put("Range", "bytes=0-" + (pending.received - 1));
            }
            return incomplete;
        }
        if ("multipart".equals(type) && r.method.equals("POST")) {
            return Response.json(200, multipart(dir, r));
        }
        if ("media".equals(type) && r.method.equals("POST")) {
            File data = File.createTempFile("upload", ".part", dir);
            try (OutputStream out = new FileOutputStream(data)) {
                out.write(r.body);
            }
            return Response.json(200, create(dir, new JSONObject(), data, r.headers.get("content-type")));
        }
        return Response.error(400, "Unsupported upload");
    }

    /** multipart/related: the first part is the JSON metadata, the second the content. */
    private static JSONObject multipart(File dir, Request r) throws IOException, JSONException {
        String contentType = r.headers.get("content-type");
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            throw new IllegalArgumentException("Missing multipart boundary");
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = r.body;
        List<int[]> parts = new ArrayList<>();
        byte[] marker = boundary.getBytes(StandardCharsets.UTF_8);
        int from = indexOf(body, marker, 0);
        while (from >= 0) {
            int partStart = from + marker.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            int next = indexOf(body, marker, partStart);
            if (next < 0) {
                break;
            }
            parts.add(new int[]{partStart, next});
            from = next;
        }
        JSONObject metadata = new JSONObject();
        File data = null;
        String mediaType = null;
        for (int i = 0; i < parts.size(); i++) {
            int[] p = parts.get(i);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), p[0]);
            String headers = new String(body, p[0], headerEnd - p[0], StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = p[1] - 2; // the CRLF before the boundary
            if (i == 0) {
                metadata = new JSONObject(new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            } else {
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        mediaType = line.substring(13).trim();
                    }
                }
                data = File.createTempFile("upload", ".part", dir);
                try (OutputStream out = new FileOutputStream(data)) {
                    out.write(body, contentStart, contentEnd - contentStart);
                }
            }
        }
        return create(dir, metadata, data, mediaType);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
