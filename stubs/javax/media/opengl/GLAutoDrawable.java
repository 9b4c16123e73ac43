package javax.media.opengl;

/**
 * Stand-in for the JOGL 1.1 drawable, as a GLEventListener receives it: only getGL.
 */
public interface GLAutoDrawable {
	GL getGL();
}
