package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lightweight XML tree for the content mappings<br>
 * parse reads a document into this element, which becomes its root element. The prolog,
 * comments and text between elements are skipped; attribute values are kept as written.
 */
public class XmlElement {
    /**
     * Parser state lives only in the root: readElement runs on the root and fills the children
     * passed to it, so a child's reader stays unset.
     */
    private String name;
    private Hashtable attributes = new Hashtable();
    private Vector children = new Vector();

    // Parser state, used while parse reads into the root element
    private Reader reader;
    /**
     * One character of lookahead: read consumes next and fetches the one after.
     */
    private int next; // next character of the input, -1 at its end
    private int line;

    /**
     * Child elements in document order
     * @return Enumeration of XmlElement
     */
    public Enumeration getChildren() {
        return children.elements();
    }

    /**
     * Value of an attribute
     * @param key String attribute name
     * @return the value, null when the element has no such attribute
     */
    public String getAttribute(String key) {
        return (String) attributes.get(key);
    }

    /**
     * Reads a whole document into this element
     * @param in Reader of the document
     * @throws XmlParseException with the line where malformed input was found
     */
    public void parse(Reader in) throws IOException {
        reader = in;
        line = 1;
        // Primes the lookahead before anything looks at next.
        next = in.read();
        // Characters before the first '<' that do not start "<?" or "<!" are skipped as text.
        if (!skipToTag(null)) {
            throw new XmlParseException(null, line, "no root element");
        }
        // Only the first element is read; nothing after its end tag is looked at.
        readElement(this);
    }

    private int read() throws IOException {
        int c = next;
        // The line grows when a newline is consumed, so errors report the line of the character in
        // next.
        if (c == '\n') {
            line++;
        }
        next = reader.read();
        return c;
    }

    /**
     * Skips text, processing instructions and comments
     * @return true after the '<' of an element or end tag, false at the end of the input
     */
    private boolean skipToTag(String tag) throws IOException {
        while (next >= 0) {
            if (read() == '<') {
                if (next == '?') {
                    skipPast("?>", tag);
                } else if (next == '!') {
                    skipPast("-->", tag);
                } else {
                    // Returns with next on the character just after the '<'.
                    return true;
                }
            }
        }
        return false;
    }

    private void skipPast(String end, String tag) throws IOException {
        StringBuffer seen = new StringBuffer();
        while (!seen.toString().endsWith(end)) {
            if (next < 0) {
                throw new XmlParseException(tag, line, "input ends before " + end);
            }
            seen.append((char) read());
        }
    }

    private void skipSpace() throws IOException {
        while (next >= 0 && Character.isWhitespace((char) next)) {
            read();
        }
    }

    private String readName() throws IOException {
        StringBuffer s = new StringBuffer();
        // Names are letters, digits, '_', '-', '.' and ':'; any other character ends the name,
        // possibly leaving it empty.
        while (next >= 0 && (Character.isLetterOrDigit((char) next) || "_-.:".indexOf(next) >= 0)) {
            s.append((char) read());
        }
        return s.toString();
    }

    private void expect(char c, String tag) throws IOException {
        if (next != c) {
            throw new XmlParseException(tag, line, next < 0 ? "input ends inside the tag"
                : "'" + c + "' expected");
        }
        read();
    }

    /**
     * Reads an element, its attributes and children, after its '<'
     */
    private void readElement(XmlElement element) throws IOException {
        element.name = readName();
        if (element.name.length() == 0) {
            throw new XmlParseException(null, line, "tag without a name");
        }
        while (true) {
            skipSpace();
            // A '/' must be followed at once by '>'; the element then has no children.
            if (next == '/') {
                read();
                expect('>', element.name);
                return;
            }
            if (next == '>') {
                read();
                break;
            }
            String key = readName();
            if (key.length() == 0) {
                throw new XmlParseException(element.name, line, next < 0 ? "input ends inside the tag"
                    : "unexpected '" + (char) next + "'");
            }
            skipSpace();
            expect('=', element.name);
            skipSpace();
            int quote = next;
            if (quote != '"' && quote != '\'') {
                throw new XmlParseException(element.name, line, "value of " + key + " not quoted");
            }
            read();
            StringBuffer value = new StringBuffer();
            // A value may span lines and hold '>', but not '<'; a repeated attribute keeps its
            // last value.
            while (next != quote) {
                if (next < 0 || next == '<') {
                    throw new XmlParseException(element.name, line, "value of " + key + " not closed");
                }
                value.append((char) read());
            }
            read();
            element.attributes.put(key, value.toString());
        }
        // Text and comments between children are skipped by skipToTag, and each child is read by
        // recursion.
        while (skipToTag(element.name)) {
            if (next == '/') {
                read();
                String end = readName();
                skipSpace();
                expect('>', end);
                // A wrong end tag is reported after its '>' has been consumed.
                if (!end.equals(element.name)) {
                    throw new XmlParseException(element.name, line, "closed by </" + end + ">");
                }
                return;
            }
            XmlElement child = new XmlElement();
            readElement(child);
            element.children.addElement(child);
        }
        // The input ended before this element's end tag.
        throw new XmlParseException(element.name, line, "tag not closed");
    }
}
