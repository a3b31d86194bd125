// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: a local HTTP
// proxy that streams a video while saving it, and a folder of cached videos trimmed to a size.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.*;
import java.net.*;
import java.util.Arrays;

public class HttpProxyCacheServer {
    private File dir;
    private long maxSize = 512L << 20;
    private FileNameGenerator names;
    private ServerSocket server;

    public String getProxyUrl(String url) {
        File f = new File(dir, names.generate(url));
        if (f.exists()) {
            f.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(f).toString();
        }
        try {
            return "http://127.0.0.1:" + port() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private synchronized int port() throws IOException {
        if (server == null) {
            // The socket opens on the first uncached lookup; the library opens it when the server
            // is built.
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            daemon(() -> {
                try {
                    while (true) {
                        Socket s = server.accept();
                        daemon(() -> serve(s));
                    }
                } catch (IOException ignored) {
                }
            });
        }
        return server.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    // Answers one "GET /<encoded url>" request from the cached file or from the network.
    private void serve(Socket s) {
        File tmp = null;
        try (Socket sock = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            // Only the request line is used: a Range header is ignored and the whole file comes
            // back with 200, where the library answers ranges with 206.
            String url = URLDecoder.decode(in.readLine().split(" ")[1].substring(1), "UTF-8");
            // Read the headers so that closing the socket does not reset the connection.
            for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine()) ;
            OutputStream out = s.getOutputStream();
            File f = new File(dir, names.generate(url));
            if (f.exists()) {
                f.setLastModified(System.currentTimeMillis());
                head(out, URLConnection.guessContentTypeFromName(url), f.length());
                try (InputStream fin = new FileInputStream(f)) {
                    copy(fin, out);
                }
                return;
            }
            // Each uncached request downloads on its own; the library shares one download among
            // clients of the same URL.
            URLConnection c = new URL(url).openConnection();
            try (InputStream src = c.getInputStream()) {
                long len = c.getContentLengthLong();
                head(out, c.getContentType(), len);
                tmp = File.createTempFile(f.getName(), ".download", dir);
                try (OutputStream fo = new FileOutputStream(tmp)) {
                    if (copy(src, fo, out) != len && len >= 0) return;
                }
            }
            if (tmp.renameTo(f)) trim();
        } catch (IOException | RuntimeException ignored) {
        } finally {
            if (tmp != null) tmp.delete();
        }
    }

    private static void head(OutputStream out, String type, long len) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\n" + (type == null ? "" : "Content-Type: " + type
                + "\r\n") + (len < 0 ? "" : "Content-Length: " + len + "\r\n") + "\r\n").getBytes("UTF-8"));
    }

    private static long copy(InputStream in, OutputStream... outs) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buf)) > 0; total += n)
            for (OutputStream o : outs) o.write(buf, 0, n);
        return total;
    }

    // Deletes the least recently used files until the folder fits in maxSize.
    private synchronized void trim() {
        File[] files = dir.listFiles();
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= maxSize) break;
            total -= f.length();
            f.delete();
        }
    }

    public static class Builder {
        private final HttpProxyCacheServer s = new HttpProxyCacheServer();

        public Builder(Context context) {
            s.dir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            s.maxSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator names) {
            s.names = names;
            return this;
        }

        public HttpProxyCacheServer build() {
            s.dir.mkdirs();
            return s;
        }
    }
}
