/*
 * Tests XML parsing into nested maps. The document map holds the source uri and the root element,
 * and each element map holds name, attributes, children and text. Malformed input throws
 * ContentParseException, with the parser's XmlPullParserException as its cause.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import errors.ContentParseException;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import stream.SourceInputStream;

@RunWith(RobolectricTestRunner.class)
public class XmlTest {

    private static Object parse(String xml) throws Exception {
        SourceInputStream stream = new SourceInputStream(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // The uri is copied into the document map's uri entry, and only the stream's bytes are
        // parsed.
        return new NotificationParams(3).parseXmlResource(Uri.parse("file:///feed.xml"), stream);
    }

    @Test
    public void parsesTheDocumentTree() throws Exception {
        Map document = (Map) parse("<?xml version=\"1.0\"?>\n<feed lang=\"en\">\n <item id=\"1\">First</item>\n <item id=\"2\"/>\n</feed>");
        assertEquals("file:///feed.xml", document.get("uri"));
        Map root = (Map) document.get("root");
        assertEquals("feed", root.get("name"));
        assertEquals(Map.of("lang", "en"), root.get("attributes"));
        List<Map> items = (List<Map>) root.get("children");
        // The whitespace between elements adds no children, so feed has exactly two items.
        assertEquals(2, items.size());
        assertEquals("First", items.get(0).get("text"));
        assertEquals(Map.of("id", "2"), items.get(1).get("attributes"));
        // A self-closing element gets an empty children list, not null.
        assertEquals(List.of(), items.get(1).get("children"));
    }

    @Test
    public void malformedDocumentThrows() {
        // The input ends inside an unclosed element, so parsing fails.
        ContentParseException e = assertThrows(ContentParseException.class, () -> parse("<feed><item>cut"));
        assertTrue(e.getCause() instanceof XmlPullParserException);
    }
}
