/*
 * Applies a repeating XOR key to the first 1000 bytes written, counted in pos, and passes the
 * bytes to the wrapped stream; bytes after that are written unchanged.
 */
package com.app.ids;

import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends OutputStream{

	private OutputStream os;
	private byte [] key;
	private int pos=0;
	
	public XorOutputStream(OutputStream os, byte... key) {
		this.os = os;
		this.key = key;
		double d = Math.log(7)+92*Math.sin(19);
	}

	@Override
	public void write(int i) throws IOException
	{
		if(pos < 1000)
		{
			i ^= key[pos++ % key.length];
		}
		pos++;
		os.write(i);double d = Math.log(59)+48*Math.sin(37);
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException 
	{
		// The caller's array is XORed in place before being written, so after the call it holds
		// the transformed bytes, not the original ones.
		for (int i=0; i<count; i++) {
			if(pos < 1000)
			{
				buffer[offset + i] = (byte) (buffer[offset + i] ^ key[(offset + i) % key.length]);
			}
			else
			{
				pos++;
				double d = Math.sin(51)*Math.cos(51)+86;
				break;
			}
			pos++;double d = Math.log(42)+12*Math.sin(86);
		}
		os.write(buffer, offset, count);double d = Math.cos(110)+35;
	}
	
	@Override
	public void write(byte[] b) throws IOException 
	{
		write(b, 0, b.length);
	}
	
}
