/*
 * Checks XmlElement.parse on in-memory strings. One document with a prolog, a comment, text
 * between tags, both quote styles and self-closing items must come back as a tree read in document
 * order. Several malformed documents must each throw XmlParseException naming the line where
 * reading stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;

import org.junit.Test;

public class XmlElementTest {

    private static XmlElement parse(String xml) throws IOException {
        XmlElement root = new XmlElement();
        root.parse(new StringReader(xml));
        return root;
    }

    @Test
    public void readsTheTreeAsContentLoaderWalksIt() throws IOException {
        // The comment contains "<a>", which must be skipped with the rest of the comment, and the
        // text "text" inside the first area must not become a child.
        XmlElement root = parse("<?xml version=\"1.0\"?>\n<!-- areas <a> -->\n<map>\n"
            + " <area AID=\"1\" processOnce='1'>text<item type=\"audio\" filename='a b'/></area>\n"
            + " <area AID='2'><item type=\"movie\"></item><item type='scroller' /></area>\n</map>\n");
        Enumeration areas = root.getChildren();
        XmlElement first = (XmlElement) areas.nextElement();
        assertEquals("1", first.getAttribute("AID"));
        assertEquals("1", first.getAttribute("processOnce"));
        assertNull(first.getAttribute("toggle"));
        XmlElement audio = (XmlElement) first.getChildren().nextElement();
        assertEquals("a b", audio.getAttribute("filename"));
        assertFalse(audio.getChildren().hasMoreElements());
        Enumeration items = ((XmlElement) areas.nextElement()).getChildren();
        assertEquals("movie", ((XmlElement) items.nextElement()).getAttribute("type"));
        assertEquals("scroller", ((XmlElement) items.nextElement()).getAttribute("type"));
        assertFalse(items.hasMoreElements());
        assertFalse(areas.hasMoreElements());
    }

    @Test
    public void malformedInputThrowsWithItsLine() throws IOException {
        assertFailsAtLine(3, "<map>\n<area>\n</map>"); // mismatched
        assertFailsAtLine(3, "<map>\n<area AID=\"1\">\n"); // unclosed
        assertFailsAtLine(2, "<map>\n<area AID=1/></map>"); // no opening quote
        assertFailsAtLine(3, "<map>\n<area AID=\"1/>\n</map>"); // no closing quote
        assertFailsAtLine(2, "<map>\n<area AID"); // ends inside a tag
    }

    private static void assertFailsAtLine(int line, String xml) throws IOException {
        try {
            parse(xml);
            fail("parsed " + xml);
        } catch (XmlParseException e) {
            // The message must carry " at line N:" somewhere after its first character.
            assertTrue(e.getMessage(), e.getMessage().indexOf(" at line " + line + ":") > 0);
        }
    }
}
