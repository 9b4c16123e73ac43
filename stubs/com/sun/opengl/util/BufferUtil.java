package com.sun.opengl.util;

import java.nio.IntBuffer;

import com.jogamp.common.nio.Buffers;

/**
 * Stand-in for the JOGL 1.1 BufferUtil: only newIntBuffer, a direct buffer from JOGL 2's Buffers.
 */
public class BufferUtil {
	public static IntBuffer newIntBuffer(int size) {
		return Buffers.newDirectIntBuffer(size);
	}
}
