/*
 * Parses an XML resource read from a stream for the given uri, and may throw IOException.
 */
package parsing;

import android.net.Uri;

import java.io.IOException;

import stream.SourceInputStream;

public interface ContentParser {

    Object parseXmlResource(Uri uri, SourceInputStream stream) throws IOException;
}
