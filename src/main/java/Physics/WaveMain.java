/*
 * Builds the Swing window for the wave demo: a split pane with a column of controls on the left
 * and the WaveGLView on the right. Every control writes straight into fields of the shared
 * WaveSimulation or calls its Init and SetGridSize methods, and the GL view reads those fields
 * when it draws. main schedules createAndShowGUI on the event-dispatch thread. That method builds
 * the panel and registers the view as its own GL listener, then starts the simulation and a 10 fps
 * FPSAnimator that keeps calling display.
 */
package Physics;

import com.sun.opengl.util.FPSAnimator;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WaveMain extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static so that createAndShowGUI can start the simulation the constructor created.
	 */
	static WaveSimulation _sim = null;
	static FPSAnimator animator = null;
	
	//methods:
	public WaveMain() {
		super(new BorderLayout());
	
		// Created before the view, because WaveGLView stores it in its constructor.
		_sim = new WaveSimulation();
		
		//Create glWindow:
		glWindow  = new WaveGLView(_sim);		
		
		//Create buttons:
		buttonZoomIn = new JButton("Zoom in");
		buttonZoomIn.setMnemonic(KeyEvent.VK_PLUS);

		buttonZoomOut = new JButton("Zoom out");
		buttonZoomOut.setMnemonic(KeyEvent.VK_MINUS);
		
		buttonInit = new JButton("Init");
		buttonInit.setMnemonic(KeyEvent.VK_I);

		buttonRun = new JButton("Run");
		buttonRun.setMnemonic(KeyEvent.VK_R);
		

		buttonStep = new JButton("Step");
		buttonStep.setMnemonic(KeyEvent.VK_S);
		
		separator = new JSeparator();
		
		buttonColor = new JCheckBox("Color");
		buttonColor.setMnemonic(KeyEvent.VK_C);
		// The initial checkbox states set here must match the simulation's initial flags, because
		// the listeners toggle the flags instead of reading isSelected.
		buttonColor.setSelected(true);

		buttonFill = new JCheckBox("Fill");
		buttonFill.setMnemonic(KeyEvent.VK_A);
		buttonFill.setSelected(false);

		buttonPulse = new JCheckBox("Pulse");
		buttonPulse.setMnemonic(KeyEvent.VK_P);

		buttonCube = new JCheckBox("Cube");
		buttonCube.setMnemonic(KeyEvent.VK_Q);

		buttonRotate = new JCheckBox("Rotate");
		buttonRotate.setMnemonic(KeyEvent.VK_O);
		buttonRotate.setSelected(true);

		labelSize = new JLabel("Size");
		// JSlider throws IllegalArgumentException unless cnGridSize lies within 0..cnMaxGridSize.
		sliderSize = new JSlider(JSlider.HORIZONTAL, 0, WaveSimulation.cnMaxGridSize, _sim.cnGridSize);

		labelRotate = new JLabel("Rotate");
		sliderRotate = new JSlider(JSlider.HORIZONTAL, 0, 100, _sim.paramSliderAnglePos);
		
		//add listener:
		buttonZoomIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Multiplies the distance by 0.8, so -50 becomes -40 and the camera approaches
				// zero but never reaches it; zoom out multiplies by 1.2.
				glWindow._PositionZ = glWindow._PositionZ - 0.2*glWindow._PositionZ; 
			}
		});			
		
		buttonZoomOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				glWindow._PositionZ = glWindow._PositionZ + 0.2*glWindow._PositionZ; 
			}
		});		
		
		buttonInit.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.Init();
		    }
		});				
		
		buttonRun.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	// Only raises bRun; no control here lowers it.
		    	_sim.bRun = true;
		    }
		});				
		
		buttonStep.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.bStep = true;
		    }
		});			
		
		buttonColor.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.paramCheckColor = !_sim.paramCheckColor;
		    }
		});				
		
		buttonFill.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.paramCheckRotationFill = !_sim.paramCheckRotationFill;
		    }
		});					
		
		buttonPulse.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.paramCheckPulse = !_sim.paramCheckPulse;
		    }
		});					
		
		buttonCube.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.paramCheckCubes = !_sim.paramCheckCubes;
		    }
		});					
		
		buttonRotate.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	_sim.paramCheckRotation = !_sim.paramCheckRotation;
		    }
		});			
		
		sliderSize.addChangeListener(new ChangeListener() {
		    public void stateChanged(ChangeEvent e) {
		    	// No check of getValueIsAdjusting, so this fires on every intermediate value while
		    	// dragging and SetGridSize may run many times per drag.
		    	_sim.SetGridSize(sliderSize.getValue());
		    }
		});					
		
		sliderRotate.addChangeListener(new ChangeListener() {
		    public void stateChanged(ChangeEvent e) {
		    	_sim.paramSliderAnglePos = sliderRotate.getValue();
		    }
		});							
		
		// splitPane is built by its field initializer, which runs before this constructor body, so
		// it is non-null here.
		add(splitPane);

		// GridLayout(0,1) gives one column with as many equal rows as there are controls.
		JPanel panel = new JPanel(new GridLayout(0,1));		
	    // The first component added to the JSplitPane fills its left side and the second fills its
	    // right.
	    splitPane.add(panel);
		
		splitPane.add(glWindow);
		
		//Controls:
		panel.add(buttonZoomIn);
		panel.add(buttonZoomOut);
		panel.add(buttonInit);
		panel.add(buttonRun);
		panel.add(buttonStep);
		panel.add(separator);
		panel.add(buttonColor);
		panel.add(buttonFill);
		panel.add(new JSeparator());
		panel.add(buttonPulse);
		panel.add(buttonCube);
		panel.add(buttonRotate);
		panel.add(labelSize);
		panel.add(sliderSize);
		panel.add(labelRotate);
		panel.add(sliderRotate);
	}

	/**
	 * Create the GUI and show it.  For thread safety,
	 * this method should be invoked from the
	 * event-dispatching thread.
	 */
	private static void createAndShowGUI() {
	    //Create and set up the window.
	    JFrame frame = new JFrame("WaveDemo");
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	    //Create and set up the content pane.
	    JComponent newContentPane = new WaveMain();
	    // new WaveMain() assigns the static glWindow, so it must run before the listener
	    // registration and the animator below use it.
	    newContentPane.setOpaque(true); //content panes must be opaque
	    frame.setContentPane(newContentPane);
	    
	    //Add glWindow as listener:
	    glWindow.addGLEventListener(glWindow);
	    
	    //Create Animator:
	    animator = new FPSAnimator(glWindow , 10);
	    
	    // Register a listener to quit the animator:
	    frame.addWindowListener(new WindowAdapter() {
	        public void windowClosing(WindowEvent e) {
	          // Halts the repeated display calls before System.exit ends the process.
	          animator.stop();
	          System.exit(0);
	        }
	    });	    

	    //Display the window.
	    frame.pack();
		// Overrides the packed size with a fixed 700 by 500.
		frame.setSize(700, 500);
	    // The window is shown before the simulation and then the animator are started below.
	    frame.setVisible(true);
	    
	    //Start simulation:
	    _sim.start();
	    
	    //Start animator:
	    animator.start();
	}  
	
	
	public static void main(String[] args) {
	    //Schedule a job for the event-dispatching thread:
	    //creating and showing this application's GUI.
	    SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	            createAndShowGUI();
	        }
	    });
	}	
	
	//Vars: Simulation
	static WaveGLView glWindow;
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    JButton buttonZoomIn;
    JButton buttonZoomOut;
    JButton buttonInit;
    JButton buttonRun;
    JButton buttonStep;
    JSeparator separator;
    JCheckBox buttonColor;
    JCheckBox buttonPulse;
    JCheckBox buttonCube;
    JCheckBox buttonRotate;
    JCheckBox buttonFill;
    JLabel labelSize;
    JSlider sliderSize;
    JLabel labelRotate;
    JSlider sliderRotate;
}
