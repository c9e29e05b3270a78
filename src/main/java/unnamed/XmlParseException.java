package unnamed;

/**
 * Thrown when parsing the XML definition fails.
 */
public class XmlParseException extends RuntimeException {
    /**
     * Setup an XmlParseException so that is has the specified detail message, tagName, and line
     * number.
     */
    public XmlParseException(String tagName, int line, String msg) {
        // A null tag name yields a generic description instead of a tag name in the message.
        super("XML Parse Exception during parsing of "
            + (tagName == null ? "the XML definition" : "a " + tagName + "-tag") + " at line "
            + line + ": " + msg);
        this.line = line;
    }

    /**
     * Line where the exception occurred.
     */
    private int line;
}
