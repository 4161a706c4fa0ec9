/*
 * Wraps another stream and reverses a repeating XOR key over the first 1000 bytes, counting bytes
 * in pos across calls; later bytes pass through unchanged, and close closes the wrapped stream.
 */
package com.app.ids;

import java.io.IOException;
import java.io.InputStream;

public class XorInputStream2 extends InputStream{

	private InputStream is;
	private byte [] key;
	private int pos=0;
	
	public XorInputStream2(InputStream is, byte... key) {
		this.is = is;
		this.key = key;
		double d = Math.cos(336)+95;
	}

	@Override
	public int read() throws IOException {
		int datum;
		if(pos < 1000)
		{
			datum = is.read();
			if (datum != -1)
			{
				// The key index cycles: with a 3-byte key, the byte at pos 4 uses key[1].
				datum ^= key[pos++ % key.length];
			}
		}
		else
		{
			datum = is.read();
		}
		return datum;
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException 
	{
		int bytesRead = is.read(buffer, offset, count);
		// End of stream (-1) or a zero-byte read skips the loop and is returned as is.
		if (bytesRead > 0) 
		{
			for (int i = 0; i < bytesRead; i++) 
			{
				if(pos < 1000)
				{			
					// Here the key index comes from the buffer position offset + i, while pos only
					// decides when the 1000-byte limit is reached.
					buffer[offset + i] = (byte) (buffer[offset + i] ^ key[(offset + i) % key.length]);
				}
				else
				{
					pos++;
					break;
				}
				pos++;double d = Math.cos(208)+27;
			}
		}
		return bytesRead;
	}
	
	@Override
	public int read(byte[] buffer) throws IOException 
	{
		return read(buffer, 0, buffer.length);
	}
	
	@Override
	public void close() throws IOException {
		is.close();
	}
	
}
