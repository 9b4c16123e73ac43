/*
 * Wraps a given JOGL 2 GL2 and passes each call on to it unchanged, with the constants taking
 * GL2's values. In JOGL 1.1, GL is an interface with the full API; this stub is instead a class
 * built around a GL2, with only these members.
 */
package javax.media.opengl;

import java.nio.IntBuffer;

import com.jogamp.opengl.GL2;

/**
 * Stand-in for the JOGL 1.1 GL: the constants and calls that the views use, each handed on to JOGL 2's
 * GL2 of the current context.
 */
public class GL {
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	public static final int GL_FRONT = GL2.GL_FRONT;
	public static final int GL_LIGHTING = GL2.GL_LIGHTING;
	public static final int GL_LINES = GL2.GL_LINES;
	public static final int GL_LINE_LOOP = GL2.GL_LINE_LOOP;
	public static final int GL_LINE_STRIP = GL2.GL_LINE_STRIP;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_RENDER = GL2.GL_RENDER;
	public static final int GL_SELECT = GL2.GL_SELECT;
	public static final int GL_VIEWPORT = GL2.GL_VIEWPORT;

	private final GL2 gl;

	public GL(GL2 gl) {
		this.gl = gl;
	}

	public void glBegin(int mode) { gl.glBegin(mode); }
	public void glEnd() { gl.glEnd(); }
	public void glClear(int mask) { gl.glClear(mask); }
	public void glClearColor(float red, float green, float blue, float alpha) { gl.glClearColor(red, green, blue, alpha); }
	public void glColor4d(double red, double green, double blue, double alpha) { gl.glColor4d(red, green, blue, alpha); }
	public void glCullFace(int mode) { gl.glCullFace(mode); }
	public void glDisable(int cap) { gl.glDisable(cap); }
	public void glEnable(int cap) { gl.glEnable(cap); }
	public void glFlush() { gl.glFlush(); }
	public void glGetIntegerv(int pname, int[] params, int offset) { gl.glGetIntegerv(pname, params, offset); }
	public void glInitNames() { gl.glInitNames(); }
	public void glLoadIdentity() { gl.glLoadIdentity(); }
	public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
	public void glOrtho(double left, double right, double bottom, double top, double near, double far) { gl.glOrtho(left, right, bottom, top, near, far); }
	public void glPopMatrix() { gl.glPopMatrix(); }
	public void glPushMatrix() { gl.glPushMatrix(); }
	public void glPushName(int name) { gl.glPushName(name); }
	public int glRenderMode(int mode) { return gl.glRenderMode(mode); }
	public void glRotated(double angle, double x, double y, double z) { gl.glRotated(angle, x, y, z); }
	public void glSelectBuffer(int size, IntBuffer buffer) { gl.glSelectBuffer(size, buffer); }
	public void glTranslated(double x, double y, double z) { gl.glTranslated(x, y, z); }
	public void glVertex3d(double x, double y, double z) { gl.glVertex3d(x, y, z); }
	public void glViewport(int x, int y, int width, int height) { gl.glViewport(x, y, width, height); }
}
