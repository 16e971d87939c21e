/*
 * Stand-in for afinal's HTTP client. configTimeout(ms) sets the timeout; post(url, params, callback)
 * POSTs the params as a form and hands back the body as text; download(url, path, resume, callback)
 * downloads to the path and hands back the file. Each request runs on its own thread over
 * HttpURLConnection; the callback runs on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FinalHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int timeout = 30000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(final String url, final AjaxParams params, final AjaxCallBack callback) {
        start(callback, new Body() {
            @Override
            public Object read(HttpURLConnection connection) throws IOException {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> field : params.fields().entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(field.getValue(), "UTF-8"));
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(connection, body, 0, callback);
                return body.toString("UTF-8");
            }
        }, url);
    }

    /**
     * Nothing is returned in this stub, so a download cannot be stopped; afinal's download returns
     * an HttpHandler whose stop() ends it.
     */
    public void download(final String url, final String target, final boolean resume, final AjaxCallBack callback) {
        start(callback, new Body() {
            @Override
            public Object read(HttpURLConnection connection) throws IOException {
                File file = new File(target);
                long have = resume && file.exists() ? file.length() : 0;
                if (have > 0) connection.setRequestProperty("Range", "bytes=" + have + "-");
                try (OutputStream out = new FileOutputStream(file, have > 0)) {
                    copy(connection, out, have, callback);
                }
                return file;
            }
        }, url);
    }

    private interface Body {
        Object read(HttpURLConnection connection) throws IOException;
    }

    private void start(final AjaxCallBack callback, final Body body, final String url) {
        callback.onStart();
        // Each request gets a new thread in this stub, where afinal runs requests on a shared
        // thread pool.
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    final Object result = body.read(connection);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    final int code = e instanceof StatusException ? ((StatusException) e).status : 0;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, code, e.getMessage());
                        }
                    });
                }
            }
        }.start();
    }

    private static void copy(HttpURLConnection connection, OutputStream out, long have, final AjaxCallBack callback) throws IOException {
        int status = connection.getResponseCode();
        if (status >= 300) {
            throw new StatusException(status, connection.getResponseMessage());
        }
        final long total = have + connection.getContentLengthLong();
        long current = have;
        long reported = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (callback.isProgress() && total > 0 && (now - reported >= callback.getRate() || current == total)) {
                    reported = now;
                    final long done = current;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoading(total, done);
                        }
                    });
                }
            }
        }
    }

    private static class StatusException extends IOException {
        final int status;

        StatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
