// Stand-in for RemotePDFViewPager (es.voghdev.pdfviewpager), which isn't served here: downloads a PDF into the cache
// dir on a background thread and reports to a DownloadFile.Listener on the main thread.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class RemotePDFViewPager extends PDFViewPager {

    private static final int PROGRESS_STEP = 64 * 1024;

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        File dir = context.getCacheDir();
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                String name = FileUtil.extractFileNameFromURL(url);
                if (name.isEmpty()) throw new IOException("No file name in URL: " + url);
                File dest = new File(dir, name);
                download(url, dest, main, listener);
                main.post(() -> listener.onSuccess(url, dest.getAbsolutePath()));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e));
            }
        }, "RemotePDFViewPager");
        thread.setDaemon(true);
        thread.start();
    }

    private static void download(String url, File dest, Handler main, DownloadFile.Listener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) throw new IOException("HTTP " + code + " for " + url);
            int total = (int) Math.min(Integer.MAX_VALUE, connection.getContentLengthLong());
            File part = new File(dest.getPath() + ".part");
            int done = 0;
            int reported = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (done - reported >= PROGRESS_STEP) {
                        reported = done;
                        int progress = done;
                        main.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
            }
            int size = done;
            main.post(() -> listener.onProgressUpdate(size, total < 0 ? size : total));
            if ((dest.exists() && !dest.delete()) || !part.renameTo(dest)) {
                part.delete();
                throw new IOException("Cannot save " + dest);
            }
        } finally {
            connection.disconnect();
        }
    }
}
