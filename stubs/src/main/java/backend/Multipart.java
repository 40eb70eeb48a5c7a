package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small multipart/form-data parser for the stand-in backend: splits the body on the boundary and
 * reads each part's Content-Disposition (name, filename) and Content-Type.
 */
final class Multipart {

    record Part(String name, String filename, String contentType, byte[] data) {
        boolean isFile() { return filename != null; }

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private static final Pattern PARAM = Pattern.compile(";\\s*(name|filename)\\s*=\\s*\"((?:[^\"\\\\]|\\\\.)*)\"", Pattern.CASE_INSENSITIVE);
    private static final byte[] CRLF = {'\r', '\n'}, HEADER_END = {'\r', '\n', '\r', '\n'};

    private Multipart() {
    }

    static String boundary(String contentType) {
        if (contentType == null) return null;
        for (String p : contentType.split(";")) {
            String s = p.trim();
            if (s.regionMatches(true, 0, "boundary=", 0, 9)) {
                String b = s.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** Throws IllegalArgumentException when the body is not well-formed multipart. */
    static List<Part> parse(byte[] body, String contentType) {
        String boundary = boundary(contentType);
        if (boundary == null || boundary.isEmpty()) throw new IllegalArgumentException("no multipart boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new IllegalArgumentException("multipart boundary not found");
        while (true) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return parts;
            int lineEnd = indexOf(body, CRLF, start);
            if (lineEnd < 0) throw new IllegalArgumentException("multipart body is cut short");
            start = lineEnd + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) throw new IllegalArgumentException("multipart body is not terminated");
            int end = next >= start + 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headerEnd = start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n'
                    ? start - 2 : indexOf(body, HEADER_END, start);
            if (headerEnd < 0 || headerEnd > end) throw new IllegalArgumentException("multipart part without headers");
            String name = null, filename = null, type = null;
            String headers = headerEnd > start ? new String(body, start, headerEnd - start, StandardCharsets.UTF_8) : "";
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Type")) type = value;
                if (!key.equalsIgnoreCase("Content-Disposition")) continue;
                Matcher m = PARAM.matcher(value);
                while (m.find()) {
                    String v = m.group(2).replace("\\\"", "\"");
                    if (m.group(1).equalsIgnoreCase("name")) name = v; else filename = v;
                }
            }
            if (name == null) throw new IllegalArgumentException("multipart part without a name");
            parts.add(new Part(name, filename, type, Arrays.copyOfRange(body, headerEnd + 4, end)));
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
