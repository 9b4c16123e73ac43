package javax.media.opengl;

/**
 * Stand-in for the JOGL 1.1 listener: GLCanvas.addGLEventListener hands JOGL 2's callbacks on to it.
 */
public interface GLEventListener {
	void init(GLAutoDrawable drawable);
	void display(GLAutoDrawable drawable);
	void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);
	void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
