package stream;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads the bytes of the stream it is made with.
 */
public class SourceInputStream extends FilterInputStream {

    /**
     * Every read passes straight to source; closing this stream also closes source.
     */
    public SourceInputStream(InputStream source) {
        super(source);
    }
}
