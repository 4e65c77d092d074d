// Stand-in for the weather API server, which cannot be had here: a tiny JSON reader and writer
// (the server side is JDK only, without org.json).
package standin;

import java.util.*;

/** Reads JSON into Map / List / String / Double / Boolean / null (IllegalArgumentException if bad), and writes those back. */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    static Object parse(String text) {
        Json p = new Json(text);
        Object v = p.value();
        if (p.more()) throw p.error();
        return v;
    }

    private Object value() {
        if (!more()) throw error();
        char c = s.charAt(i);
        if (c == '{' || c == '[') {
            i++;
            Map<String, Object> map = c == '{' ? new LinkedHashMap<>() : null;
            List<Object> list = new ArrayList<>();
            if (!eat(c == '{' ? '}' : ']')) {
                do {
                    if (map == null) { list.add(value()); continue; }
                    if (!more() || s.charAt(i) != '"') throw error();
                    String k = string();
                    if (!eat(':')) throw error();
                    map.put(k, value());
                } while (eat(','));
                if (!eat(c == '{' ? '}' : ']')) throw error();
            }
            return map != null ? map : list;
        }
        if (c == '"') return string();
        for (Object word : new Object[] {true, false, null}) {
            if (s.startsWith(String.valueOf(word), i)) { i += String.valueOf(word).length(); return word; }
        }
        int start = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        try { return Double.valueOf(s.substring(start, i)); } catch (NumberFormatException e) { throw error(); }
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        i++;
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == '"') return b.toString();
            if (c != '\\' || i >= s.length()) { b.append(c); continue; }
            char e = s.charAt(i++);
            if (e == 'u' && i + 4 <= s.length()) {
                b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                i += 4;
            } else {
                int k = "nrtbf".indexOf(e);
                b.append(k < 0 ? e : "\n\r\t\b\f".charAt(k));
            }
        }
        throw error();
    }

    /** Skips white space; true if text is left. */
    private boolean more() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i < s.length();
    }

    private boolean eat(char c) {
        boolean yes = more() && s.charAt(i) == c;
        if (yes) i++;
        return yes;
    }

    private IllegalArgumentException error() { return new IllegalArgumentException("bad JSON at character " + i); }

    /** Writes maps, iterables, strings, numbers, booleans and null. */
    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(v, b);
        return b.toString();
    }

    private static void write(Object v, StringBuilder b) {
        if (v == null || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            b.append(d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d));
        } else if (v instanceof Map || v instanceof Iterable) {
            boolean map = v instanceof Map;
            b.append(map ? '{' : '[');
            String sep = "";
            for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Iterable<?>) v) {
                b.append(sep);
                sep = ",";
                if (map) {
                    quote(String.valueOf(((Map.Entry<?, ?>) o).getKey()), b);
                    b.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(o, b);
            }
            b.append(map ? '}' : ']');
        } else {
            quote(v.toString(), b);
        }
    }

    private static void quote(String str, StringBuilder b) {
        b.append('"');
        for (char c : str.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
}
