/*
 * Draws the shared ParticlesSimulation each frame, after BaseGLView's projection and camera
 * translate and rotations: a grid square plus one small cross per particle. _sim is static, so
 * every instance draws the simulation passed to the most recent constructor. Picking draws
 * nothing.
 */
package Physics;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

class ParticlesGLView extends BaseGLView {

	private static final long serialVersionUID = 1L;

	static ParticlesSimulation _sim;
	
	public ParticlesGLView(ParticlesSimulation sim) {
		super();
		
		_sim = sim;
		
		// _PositionZ is both the camera translation and the projection span, so with -50 the
		// shorter window side covers 50 view units.
		_PositionZ = 50 *(-1.);
	}
	
	
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();
						
		gl.glClearColor(.3f, .3f, .3f, 0.0f);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);		
		
	    gl.glDisable(GL.GL_LIGHTING);
	    gl.glDisable(GL.GL_DEPTH_TEST);
		
		gl.glDisable(GL.GL_CULL_FACE); //à réactiver pour le repere
		
		GLPespective();
		
		gl.glPushMatrix();
		
			//camera move
			gl.glTranslated(_PositionX, _PositionY, _PositionZ);
		    gl.glRotated(_tetha, 1., 0., 0.); // rotations cartés            
		    gl.glRotated(_phi, 0.0, 1.0, 0.0); // rotations cartés
		    
		    /**
		     * Draw
		     */
		    DrawGrid();
		    
		gl.glPopMatrix();
	    
		gl.glFlush();		
	}
	
	void DrawGrid() {
		
		// Shifts down by cnGridSizeY so the square, drawn from y 0 to 2*cnGridSizeY, is centred:
		// with 20 it spans -20 to 20, and particles at y 0 sit on its bottom edge.
		gl.glTranslated(0., -_sim.cnGridSizeY, 0.);
		
		//DrawSquare
		drawSquare(gl, -_sim.cnGridSizeX, 0, _sim.cnGridSizeX, _sim.cnGridSizeY*2);
		
		//Particules: one cross per particle
		for(int i=0; i<_sim.ParticleSize; i++)
		{
			// Half arm length, so each cross is 1 unit wide and tall. The loop is bounded by
			// ParticleSize, which Init reduces to the number of particles it placed.
			double size = 0.5;
			gl.glBegin(GL.GL_LINES);
				gl.glVertex3d(_sim.aParticle[i].getX()-size, _sim.aParticle[i].getY(), _sim.aParticle[i].getZ());
				gl.glVertex3d(_sim.aParticle[i].getX()+size, _sim.aParticle[i].getY(), _sim.aParticle[i].getZ());
				gl.glVertex3d(_sim.aParticle[i].getX(), _sim.aParticle[i].getY()-size, _sim.aParticle[i].getZ());
				gl.glVertex3d(_sim.aParticle[i].getX(), _sim.aParticle[i].getY()+size, _sim.aParticle[i].getZ());
			gl.glEnd();
		}
	}

	@Override
	public void drawPickingObjects(GL gl) {
	}
}
