/*
 * Builds the particle demo window: a horizontal split pane with a column of buttons on the left
 * and the OpenGL particle view on the right. The buttons only change shared state: zoom edits the
 * view's _PositionZ, Init resets the simulation, and Run and Step set flags that the simulation
 * thread polls. createAndShowGUI, queued on the event dispatch thread by main, needs the
 * constructor to have set the static simulation and view first. It then starts the simulation
 * thread and a 10 frames-per-second animator that redraws continuously.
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
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * 
 * GUI
 *
 */
public class ParticlesMain extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	
	static ParticlesSimulation _sim = null;
	
    static FPSAnimator animator = null;

    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    static ParticlesGLView glWindow; // Le contexte OpenGL
    
    JButton buttonZoomIn;
    JButton buttonZoomOut;
    
    JButton buttonInit;
    JButton buttonRun;
    JButton buttonStep;
    
    JSeparator separator ;

	/**
	 * Créer l'interface graphique
	 */
	public ParticlesMain() {
		super(new BorderLayout());
		
		_sim = new ParticlesSimulation();
        glWindow = new ParticlesGLView(_sim);
        
        /**
         * Boutons
         */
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
       
    	/**
         * Listeners
         */
    	//Add listeners to the buttons
        buttonZoomIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Shrinks |z| by 20%, e.g. -50 to -40, so the orthographic span narrows and the
            	// scene looks larger. No repaint is needed because the animator redraws every
            	// frame.
            	glWindow._PositionZ -= 0.2 * glWindow._PositionZ;
            }
        });
        
        buttonZoomOut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Grows |z| by 20%, e.g. -50 to -60; a z of 0 stays 0 under both buttons.
            	glWindow._PositionZ += 0.2 * glWindow._PositionZ;
            }
        });
        
        buttonInit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Init is synchronized on the simulation, so it waits for a running step to
            	// finish. It also shrinks ParticleSize to the number of particles it places.
            	_sim.Init();
            }
        });
        
        buttonRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// The run loop keeps stepping while nRun is true. A later Step press clears nRun
            	// after one more step.
            	_sim.nRun = true;
            }
        });
        
        buttonStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	_sim.nStep = true;
            }
        });

        
        /**
         * GUI Layout
         */
		add(splitPane); //splitpane
		
		JPanel panel = new JPanel(new GridLayout(0,1));
		splitPane.add(panel);
		splitPane.add(glWindow);
		
		//Add the components
		panel.add(buttonZoomIn);
		panel.add(buttonZoomOut);
		panel.add(buttonInit);
		panel.add(buttonRun);
		panel.add(buttonStep);
		panel.add(separator);
	}
	
	/**
	 * Creation de la fenetre JFrame
	 */
	private static void createAndShowGUI() {
		// Créer le cadre
		JFrame mainFrame = new JFrame("LavaDemo");
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Add content to the window.
		JComponent newContentPane = new ParticlesMain();
		newContentPane.setOpaque(true); // content panes must be opaque
		mainFrame.setContentPane(newContentPane);
		
		// Without this registration the view's init never runs, so no GLU is created and no mouse
		// or key listeners are added.
		glWindow.addGLEventListener(glWindow);
		
		/**
		 * Refresh 
		 */
		animator = new FPSAnimator(glWindow, 10);
		
		mainFrame.addWindowListener(new WindowAdapter() {
		      public void windowClosing(WindowEvent e) {
		          animator.stop();
		          System.exit(0);
		        }
		   });

		// Afficher la fenetre
		mainFrame.pack();
		mainFrame.setSize(1000, 800);
		mainFrame.setVisible(true);
		
		//On the Fly
		_sim.start();
		animator.start();
	}

	/**
	 * Main
	 */
	public static void main(String[] args) {
	    
	    // Creation et lancement de la GUI
		// Toutes les GUI's doivent etre lancees via l'event dispatch thread
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	} //End Main
	
}
