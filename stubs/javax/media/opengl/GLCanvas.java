package javax.media.opengl;

/**
 * Stand-in for the JOGL 1.1 canvas: JOGL 2's AWT canvas, which also takes a JOGL 1 GLEventListener.
 */
public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

	private static final long serialVersionUID = 1L;

	/**
	 * JOGL 2's init, display and reshape reach the listener with a drawable whose getGL gives the
	 * JOGL 1 GL over the current context's GL2.
	 */
	public void addGLEventListener(final GLEventListener listener) {
		addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.init(jogl1(drawable));
			}
			public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.display(jogl1(drawable));
			}
			public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
				listener.reshape(jogl1(drawable), x, y, width, height);
			}
			public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
			}
		});
	}

	static GLAutoDrawable jogl1(final com.jogamp.opengl.GLAutoDrawable drawable) {
		return () -> new GL(drawable.getGL().getGL2());
	}
}
