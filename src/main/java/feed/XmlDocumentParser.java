/*
 * Builds a tree of raw maps from an XML pull parser by recursive descent. Each readElement call
 * handles one element and consumes events up to that element's own end tag.
 */
package feed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a whole XML document into a map of its base uri and its root element. Each element is a
 * map of its name, attributes, trimmed text and child elements in document order.
 */
public class XmlDocumentParser {

    private final String baseUri;

    public XmlDocumentParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public HashMap parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashMap document = new HashMap();
        document.put("uri", baseUri);
        // Moves past any prolog to the root's start tag, which readElement expects as its first
        // event.
        parser.nextTag();
        document.put("root", readElement(parser));
        return document;
    }

    private HashMap readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashMap element = new HashMap();
        element.put("name", parser.getName());
        HashMap attributes = new HashMap();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        element.put("attributes", attributes);
        StringBuilder text = new StringBuilder();
        ArrayList children = new ArrayList();
        // A nested start tag recurses, and the child call consumes its own end tag, so the first
        // END_TAG seen here belongs to this element. Text from between children is joined, so <a>
        // x <b/> y </a> gives "x  y" after trimming.
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                children.add(readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                // Without this check, input that is cut off inside an element would keep the loop
                // from ever reaching END_TAG.
                throw new XmlPullParserException("Document ends inside <" + element.get("name") + ">", parser, null);
            }
        }
        element.put("text", text.toString().trim());
        element.put("children", children);
        return element;
    }
}
