/*
 * Decodes a stream byte by byte by XOR with a repeating key. A null or empty key passes bytes
 * through unchanged.
 */
package com.app.ids;

import java.io.IOException;
import java.io.InputStream;

public class XorInputStream extends InputStream {

    final AssetUnzipTask owner;
    private InputStream source;
    private byte[] key;
    private int keyIndex;

    public XorInputStream(AssetUnzipTask task, InputStream source, byte... key) {
        this.owner = task;
        this.source = source;
        this.key = key;
    }

    @Override
    public int read() throws IOException {
        int c = this.source.read();
        if (c != -1 && key != null && key.length != 0) {
            // Wraps before use: with a 3-byte key, successive bytes use key positions 0, 1, 2, 0,
            // 1 and so on.
            if (keyIndex == key.length)
                keyIndex = 0;
            // Only single-byte read is overridden, so InputStream's bulk reads call this once per
            // byte.
            return c ^ key[keyIndex++];
        }
        return c;
    }
}
