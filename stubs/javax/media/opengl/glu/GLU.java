package javax.media.opengl.glu;

/**
 * Stand-in for the JOGL 1.1 GLU: JOGL 2's GLU for GL2, whose gluPickMatrix the views call.
 */
public class GLU extends com.jogamp.opengl.glu.gl2.GLUgl2 {
}
