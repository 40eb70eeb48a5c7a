// Stand-in for FileUtil (es.voghdev.pdfviewpager), which isn't served here: the file name a URL is saved under.
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {

    private FileUtil() {
    }

    /** The last path segment of the URL, without query or fragment; "" for null. */
    public static String extractFileNameFromURL(String url) {
        if (url == null) return "";
        String path = url;
        for (char stop : new char[]{'?', '#'}) {
            int at = path.indexOf(stop);
            if (at >= 0) path = path.substring(0, at);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
