/*
 * Renders the shared WaveSimulation as a field of line segments. Each display call clears the
 * frame, sets the perspective, then moves and rotates the camera by the inherited position and
 * angles. It then draws every interior grid point as a line from its cell position to that
 * position plus its displacement.
 */
package Physics;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

class WaveGLView extends BaseGLView{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static, so every instance shares the simulation set by the last constructor call.
	 */
	static WaveSimulation _sim;
	
	// WaveGLView: 
	public WaveGLView(WaveSimulation Sim){
		
		_sim = Sim;
		
		// Starts the camera 50 units back along Z; the zoom buttons scale this value.
		_PositionZ = -50.0;
		
	};

	//display
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();
		
		//Erase all previous content: Color Buffer - Depth Buffer
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0.0f);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
	
		gl.glDisable(GL.GL_LIGHTING);
        gl.glDisable(GL.GL_DEPTH_TEST); 
        gl.glDisable(GL.GL_CULL_FACE);	 
		
    	GLPespective();
    	gl.glPushMatrix();
    	
    	gl.glTranslated(_PositionX, _PositionY, _PositionZ);
    	
		gl.glRotated(_tetha, 1., 0., 0.);
    	gl.glRotated(_phi, 0., 1., 0.);
		
    	DrawGrid();
    	
    	gl.glPopMatrix();
    	
    	gl.glFlush();
    		
	}
	
	void DrawGrid(){
		
		// Shifts by cnMidPos on all axes so the grid sits around the rotation origin.
		gl.glTranslated(-_sim.cnMidPos, -_sim.cnMidPos, -_sim.cnMidPos);
		
		drawCube(_sim.cnGridSize-1);
		
		//Draw Grid:
		double factor = 1;
		gl.glColor4d(0.8, 0.8, 0.8, 1.0);
		gl.glBegin(GL.GL_LINES);
		// The loops skip index 0 and cnGridSize-1, so border cells are never drawn.
		for(int z=1;z<_sim.cnGridSize-1;z++){
			for(int y=1;y<_sim.cnGridSize-1;y++){
				for(int x=1;x<_sim.cnGridSize-1;x++){
					// Maps each displacement component from -1..1 to colour 0..1, so (1,0,-1)
					// gives (1,0.5,0); when this is off, the grey set above stays in effect.
					if(_sim.paramCheckColor)
						gl.glColor4d(0.5+0.5*_sim.aGridDataMove[z][y][x].getX(), 0.5+0.5*_sim.aGridDataMove[z][y][x].getY(), 0.5+0.5*_sim.aGridDataMove[z][y][x].getZ(), 1.);
					gl.glVertex3d(x,y,z);
					gl.glVertex3d(x+factor*_sim.aGridDataMove[z][y][x].getX(),
							             y+factor*_sim.aGridDataMove[z][y][x].getY(),
							             z+factor*_sim.aGridDataMove[z][y][x].getZ());
				}
			}
		}
		gl.glEnd();
	}
	
	//drawPickingObjects
	public void drawPickingObjects(GL gl) {} 		

}
