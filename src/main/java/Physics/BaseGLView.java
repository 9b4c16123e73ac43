package Physics;

import com.sun.opengl.util.BufferUtil;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.nio.IntBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

/**
 * Base OpenGL view with camera move/rotate/zoom and picking
 */

public abstract class BaseGLView extends GLCanvas implements GLEventListener, KeyListener, MouseListener, MouseMotionListener, MouseWheelListener {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Reassigned in display and reshape; drawCube and the no-argument GLPespective use this field,
	 * so they work only inside those callbacks.
	 */
	protected GL gl;//OpenGL
	
	protected GLU glu; //GLU library

	/**
	 * CAMERA (move/rotate)
	 */
	/**
     * focal view position 
     */    
	public double _PositionX = 0.0f;
	public double _PositionY = 0.0f; //position relative to the focus
    public double _PositionZ = 0.0f; //position relative to the focus    
    
    /**
     * viewing position (rotation angle)
     */
    float _r = .9f; //distance to focal point
    public double _tetha = 0; // degre    
    public double _phi = 0; //degre


	/**
	 * Mouse
	 */
	boolean _moveView = false;
	boolean _moveObject = false;
	boolean _rotateView = false;
	Point _MousePos = new Point();
	Point _downMousePos = new Point();
	Point _oldMousePos = new Point();
	
	Point nDrag = new Point();

	/**
	 * Picking
	 */
	int nPickingHit = Define.invalid;
	Vector3d vPickingPosition = new Vector3d(Define.UNKNOWN_POSITION, Define.UNKNOWN_POSITION, Define.UNKNOWN_POSITION);

	/**
	 * Construction/Initialisation
	 */
	
	public BaseGLView() {
	}	
		
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();
						
		gl.glClearColor(.3f, .3f, .3f, 0.0f);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);		
		
	    gl.glDisable(GL.GL_LIGHTING);
		gl.glDisable(GL.GL_DEPTH_TEST);
		
		gl.glDisable(GL.GL_CULL_FACE); //à réactiver pour le repère
		
		GLPespective();
		
		gl.glPushMatrix();
		
			//move camera
			gl.glTranslated(_PositionX, _PositionY, _PositionZ);
		    gl.glRotated(_tetha, 1., 0., 0.); // rotations carťes            
		    gl.glRotated(_phi, 0.0, 1.0, 0.0); // rotations carťes
		    
		    /**
		     * Draw
		     */
		    
		    drawCube(1.);
		    
		gl.glPopMatrix();
	    
		gl.glFlush();
	}

	
	public void init(GLAutoDrawable drawable) {
				
		glu = new GLU(); //GL manager utilities
				
		addKeyListener(this); //KeyListener
		addMouseListener(this); //mouse events
		addMouseMotionListener(this);
		addMouseWheelListener(this);
	}

	/**
	 * Display
	 */
	
	//parallel view
	public void GLPespective() {
		GLPespective(gl, glu, GL.GL_RENDER, getWidth(), getHeight(), _PositionZ, null, null);
	}
	
	/**
	 * Orthographic projection whose shorter window side spans |z| view units, so _PositionZ acts
	 * as the zoom. nPickingPoint and viewport are read only in GL_SELECT mode, which pushes the
	 * projection for the caller to pop and keeps the modelview.
	 */
	public static void GLPespective(GL gl, GLU glu, int mode, double w, double h, double z, Point nPickingPoint, int[] viewport) { 

		gl.glMatrixMode(GL.GL_PROJECTION);
		
		if(mode==GL.GL_SELECT) //picking
			gl.glPushMatrix();
		
		gl.glLoadIdentity(); //selecting objects: change the matrix 
		
		// Restricts drawing to a 5x5 pixel box at the mouse; AWT y grows downward, so it is
		// flipped against the viewport height.
		if(mode==GL.GL_SELECT) //picking			
			glu.gluPickMatrix(nPickingPoint.x, viewport[3] - nPickingPoint.y, 5.0, 5.0, viewport, 0);
	            
	    // Example: w=800, h=600, z=-50 gives s≈1.333, x from 33.3 to -33.3 and y from 25 to -25,
	    // so a negative z reverses both axes. Depth spans ±40000, which doPickingObjects relies
	    // on.
	    if (w > h) {
	      double s = 1.0*w/h;	      
	      gl.glOrtho(-0.5*z*s, 0.5*z*s, -0.5*z, 0.5*z, -40000, 40000); 
	    }
	    else    	
	    {
	      double s = 1.0*h/w;	      
	      gl.glOrtho(-0.5*z, 0.5*z, -0.5*z*s, 0.5*z*s, -40000, 40000);
	    }
				
		gl.glMatrixMode(GL.GL_MODELVIEW);
		if(mode!=GL.GL_SELECT) //picking: the caller pops the projection
			gl.glLoadIdentity();		
		
		gl.glCullFace(GL.GL_FRONT);		
	}
	
	//convert pixel to view units
	double GetViewSizeFactor()
	{
		// View units per pixel along the shorter side, signed like _PositionZ: z=-50 over 500
		// pixels gives -0.1. A zero-sized canvas yields 1, avoiding a division by zero.
		if(getHeight()>0 && getWidth()>0)
			if(getWidth()>getHeight())
				return _PositionZ / getHeight();
			else
				return _PositionZ / getWidth();
		else
			return 1.0f;
	}	
	
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		gl = drawable.getGL();
		gl.glViewport(0, 0, width, height);  
		
		GLPespective();
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}
	

	/**
	 * User input
	 */
	
	//////////// KEY EVENTS /////////////////////
	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	      
	      switch( e.getKeyChar() )
	      {
	        case ' ':
	        	// Snaps to the nearest multiple of 90: the cast truncates toward zero, so adding
	        	// half a step away from zero rounds halves outward, e.g. 135 → 180, -130 → -90.
	        	_phi = (int) (_phi / 90 + 0.5 * Math.signum(_phi) )*90;  
	        	_tetha = (int) (_tetha / 90 + 0.5 * Math.signum(_tetha) )*90;
	        	break;
	        case 'd':
	        	// Truncates _phi to a multiple of 90 and adds 45 toward its sign; the tilt also
	        	// follows the sign of _phi, so both offsets vanish when _phi is exactly 0.
	        	_phi = (int) (_phi / 90)*90 + 45.0 * Math.signum(_phi);
	        	_tetha = (int) (_tetha / 90)*90 - 35.26439 * Math.signum(_phi);
	        	break;
	        case 's':
	        	_phi = (int) (_phi / 90)*90 + 45.0 * Math.signum(_phi);
	        	_tetha = (int) (_tetha / 90 + 0.5 * Math.signum(_tetha) )*90;
	            break;
	        default:
	        	break;
	      }
	}

	////////// MOUSE EVENTS ///////////////////////
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {
		
		//MOUSE BUTTONS
    	if(e.getButton() == MouseEvent.BUTTON1)
    	{
    		_rotateView = true;
    	}
    	if(e.getButton() == MouseEvent.BUTTON2)
    	{
    		_moveView = true; 
    	}
    	if(e.getButton() == MouseEvent.BUTTON3)
    	{
    		_moveObject = true; 
    	}
    	
    	display(); //picking

		//update position, former position ...
    	_oldMousePos = e.getPoint();	
    	// The first drag delta is measured from the press point.
    	_downMousePos = e.getPoint();
	}
	
	public void mouseReleased(MouseEvent e) {

		if(e.getButton() == MouseEvent.BUTTON1)
    		_rotateView = false;
    	if(e.getButton() == MouseEvent.BUTTON2)
    		_moveView = false;
    	if(e.getButton() == MouseEvent.BUTTON3)
    		_moveObject = false;
    	
    	_oldMousePos = new Point();
    	nDrag = new Point();
	}

	//////////////// MOUSE MOTION /////////////////////////////////////
	
	public void mouseMoved(MouseEvent e) {
		_MousePos = e.getPoint();
	}
	
	// reaction or not --> Picking
	//but: the position need to be converted to glFrustum --> from the GLPerspective (problem of z bounds) ...
    //so current selection (for moving): mousePressed and mouseDragged
	public void mouseDragged(MouseEvent e) {
		_MousePos = e.getPoint();
		
		if(_moveView)
		{
			// Pixel delta times view units per pixel; X and Y use opposite signs because AWT y
			// grows downward.
			_PositionX -= (_oldMousePos.x - _MousePos.x)*GetViewSizeFactor(); 
			_PositionY += (_oldMousePos.y - _MousePos.y)*GetViewSizeFactor();
		}
		if(_rotateView)
		{
			_phi += (_MousePos.x - _oldMousePos.x) / 1.; 
	    	_tetha += (_MousePos.y - _oldMousePos.y) / 1.;	
		}
		if(_moveObject)
		{
			nDrag.x += _MousePos.x - _oldMousePos.x; //left spin --> right drag
			nDrag.y += _MousePos.y - _oldMousePos.y;
		}
		
		_oldMousePos = e.getPoint();
   		//At the end
		repaint();
   	}
	
	//CAMERA ZOOM IN/OUT
	public void zoomIn() {
		// Moves _PositionZ 20% toward zero, keeping its sign; 0 stays 0. In then out does not
		// return: -50 → -40 → -48.
		_PositionZ -= 0.2 * _PositionZ;
		repaint();
	}
	public void zoomOut() {
		_PositionZ += 0.2 * _PositionZ;
		repaint();
	}

	//ZOOM with the mouse wheel
	public void mouseWheelMoved(MouseWheelEvent e) {
		int zoom = e.getWheelRotation();
		
		// Each wheel notch scales _PositionZ by 10%; positive rotation enlarges |z| and zooms out.
		_PositionZ += 0.1 * zoom * _PositionZ;
		repaint();
	}	
	
//////////// DRAWING OBJECTS
	
	/**
     * Wire cube from the origin
     *
     * @param d edge length
     */
	public void drawCube(double d) {
		drawCube(0,0,0,d,d,d);
	}
	/**
	 * Wire box between two opposite corners: loops at z1 and z2 joined by four edges along Z.
	 * Leaves the colour grey.
	 */
	public void drawCube(double x1, double y1, double z1, double x2, double y2, double z2) { //2 sommets opposés
			
		      gl.glColor4d(1 , 1 , 1 , 1);
			  //bords
		      gl.glBegin(GL.GL_LINE_LOOP);
		          gl.glVertex3d(x1,y1,z1); //Pt 1 (x, y,z)
		          gl.glVertex3d(x2,y1,z1); //Pt 2 (x+dx, y,z)
		          gl.glVertex3d(x2,y2,z1); //Pt 3 (x+dx, y+dy,z)
		          gl.glVertex3d(x1,y2,z1); //Pt 4 (x, y+dy,z)
		      gl.glEnd();
		      gl.glBegin(GL.GL_LINE_LOOP);
		          gl.glVertex3d(x1,y1,z2); //Pt 5 (x, y,z+dz)
		          gl.glVertex3d(x2,y1,z2); //Pt 6 (x+dx, y,z+dz)
		          gl.glVertex3d(x2,y2,z2); //Pt 7 (x+dx, y+dy,z+dz)
		          gl.glVertex3d(x1,y2,z2); //Pt 8 (x, y+dy,z+dz)
		      gl.glEnd();
		      gl.glColor4d(0.7 , 0.7 , 0.7 , 1);
		          
		      //grille
		      gl.glBegin(GL.GL_LINES);
		      	  gl.glVertex3d(x1,y1,z1);
		      	  gl.glVertex3d(x1,y1,z2); //1 -> 5
		      	  gl.glVertex3d(x1,y2,z1);
		      	  gl.glVertex3d(x1,y2,z2);// 4 -> 8
		      	  gl.glVertex3d(x2,y1,z1); 
		      	  gl.glVertex3d(x2,y1,z2);// 2 -> 6
		      	  gl.glVertex3d(x2,y2,z1);
		      	  gl.glVertex3d(x2,y2,z2); //3 -> 7
		      gl.glEnd();
	}
	
	//2D
	public static void drawSquare(GL gl, double x1, double y1, double x2, double y2) { //2 sommets opposés
		 
		// Leaves GL_LIGHTING enabled on return whatever it was before.
		gl.glDisable(GL.GL_LIGHTING);

		// bords
	      gl.glBegin(GL.GL_LINE_LOOP);
	          gl.glVertex3d(x1,y1,0.); //Pt 1 (x, y,z)
	          gl.glVertex3d(x2,y1,0.); //Pt 2 (x+dx, y,z)
	          gl.glVertex3d(x2,y2,0.); //Pt 3 (x+dx, y+dy,z)
	          gl.glVertex3d(x1,y2,0.); //Pt 4 (x, y+dy,z)
	      gl.glEnd();
	      
	    gl.glEnable(GL.GL_LIGHTING);
		
	}
	
	/**
	 * Called only while GL is in GL_SELECT mode, so nothing drawn here reaches the screen.
	 */
	public abstract void drawPickingObjects(GL gl);
	
	//pour un integer: object --> bloc 3D --> à voir pour un objet 2D (array[256] --> face --> attribuer un num)
	public int doPickingObjects(GL gl) throws Exception {
	    int array[] = new int[512];
	    IntBuffer selectBuffer = BufferUtil.newIntBuffer(512);
	    
	    //View
	    int viewport[] = new int[4];
	    
	    gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0); //fill viewport
	    
	    //fill selectBuffer
	    gl.glSelectBuffer(512, selectBuffer); //max element to return (Values)
	    gl.glRenderMode(GL.GL_SELECT); //ATTENTION: en SELECT l'affichage ne se fait pas : uniquement le transfert
	    
	    //Initialize and activate the name stack
	    gl.glInitNames();
	    // A hit recorded while no other name is loaded reports Define.invalid.
	    gl.glPushName(Define.invalid);
	    
	    //Get ajusted matrix for picking
	    GLPespective(gl, glu, GL.GL_SELECT, getWidth(), getHeight(), _PositionZ, _MousePos, viewport);
	    
	    //PICKING: added manualy
	    vPickingPosition.setX( (-_MousePos.x + (double) getWidth()/2 )*GetViewSizeFactor() + _PositionX );			
		vPickingPosition.setY( ( _MousePos.y - (double) getHeight()/2 )*GetViewSizeFactor() + _PositionY ); //GetViewSizeFactor() to be converted to GLFrustum			
		
		//All elements to be selected : preparing name
	    drawPickingObjects(gl);
	    	    
		//reactivate the world matrix stack and write the buffer
	    gl.glFlush(); 	   	    
	    int hits;
	    // The select buffer is written only on leaving GL_SELECT; a negative count from overflow
	    // also passes the hits test below.
	    hits = gl.glRenderMode(GL.GL_RENDER); //reactivate the world matrix stack + write the buffer
	    selectBuffer.get(array);	    
		
	    // The picking call pushed the projection and left its pick matrix there: pop it, then
	    // rebuild the normal projection.
	    gl.glMatrixMode(GL.GL_PROJECTION);
	    gl.glPopMatrix();
	    GLPespective(); //reinitialise view
		
		//Drag
	    if (hits!= 0) //multiple names: overload of object but closer n°
	    {	 
	    	// Records are read as four ints each (name count, min depth, max depth, name), which
	    	// holds while every hit carries one name.
	    	int nLastPickingHit = 0;
	    	//standard drag: left to right;
	    	int nFirstZ = array[0*4+1];
	    	for(int loop = 1 ; loop < hits ; loop++)
	    	{
	    		//array[0*4+1] : nEntry zmin (see also zmax)
	    		//array[0*4+2] : selection size
	    		//array[0*4+3] : ID			    		    		
	    		
	    		if(Integer.compareUnsigned(array[1+loop*4], nFirstZ) < 0) //unsigned depth: nearest so far
	    		{
	    			nFirstZ = array[1+loop*4];
	    			nLastPickingHit = loop;
	    		}
	    	}		    	
	    	
	    double nZsign = 0;
	    // Depth comes scaled to 0..2^32-1 and values above 2^31-1 read negative in a Java int;
	    // dividing by 2^32-1 and multiplying by 80000 spans the ±40000 range of glOrtho.
	    if(nFirstZ > 0)
	    	nZsign = -1.;
	    else
	    	nZsign = 1.;    	
	    	
	    //Z to be determined
	    vPickingPosition.setZ(nZsign * nFirstZ/(Math.pow(2.0, 32.0)-1) * 80000 + 40000);
	    //(Functions) IMPORTANT: Z interval: -40000<-->40000 dans glOrtho
	    vPickingPosition.setZ(nZsign * vPickingPosition.getZ()
  	    		+ _PositionZ); //focal depth position
	    
	    //return
	    return array[3+nLastPickingHit*4];
	    }
	    
	    //no selection
	    vPickingPosition.setZ(Define.UNKNOWN_POSITION);
	    // Z is marked unknown; X and Y keep the computed mouse position.
	    return Define.invalid; 
	}
	
	
}
