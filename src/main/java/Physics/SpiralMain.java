/*
 * Builds the window: a column of Swing controls beside the OpenGL spiral view in a horizontal
 * split pane. Every control writes straight into one shared SpiralSimulation, and the view reads
 * those fields on each redraw, which an FPSAnimator requests ten times a second. main hands
 * construction to the Swing event thread. createAndShowGUI must build the panel first, because the
 * constructor sets the static simulation and view that it then wires up and starts.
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

public class SpiralMain extends JPanel
{
	private static final long						serialVersionUID	= 1L;

	/**
	 * Static and assigned in the constructor, so createAndShowGUI can reach these only after
	 * building a SpiralMain.
	 */
	static SpiralSimulation							 _sim				= null;
	static FPSAnimator			animator			= null;

	JSplitPane									splitPane			= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	static SpiralGLView										glWindow;
    
    JButton												buttonZoomIn;

    JButton												buttonZoomOut;

    JSeparator											separator;

    JCheckBox											buttonColor;

    JCheckBox buttonConstRadius;

    JCheckBox											buttonFunction;

    JCheckBox											checkBoxMode2D;

    JCheckBox											checkBoxSpiral2D;

    JCheckBox											checkBoxSpiral3D;

    JCheckBox											checkBoxSpiral3D_6d;

    JCheckBox											checkBoxSpiralSquare2D;

    JCheckBox											checkBoxSpiralSquare3D;

    JCheckBox											checkBoxSpiralSquare3D_6d;

    JLabel labelLimit;

    JSlider sliderLimit;

	public SpiralMain()
	{
		super(new BorderLayout());
        
		_sim = new SpiralSimulation();
		
		glWindow = new SpiralGLView(_sim);

        buttonZoomIn = new JButton("Zoom in");
        buttonZoomIn.setMnemonic(KeyEvent.VK_PLUS);
        
        buttonZoomOut = new JButton("Zoom out");
        buttonZoomOut.setMnemonic(KeyEvent.VK_MINUS);
                
        separator = new JSeparator();
                
        buttonColor = new JCheckBox("Color");
        buttonColor.setMnemonic(KeyEvent.VK_C);
        // Checked at the start to match paramCheckColor, which also starts true; see the toggle
        // handlers below.
        buttonColor.setSelected(true);
        
        buttonConstRadius = new JCheckBox("Const radius");
        buttonFunction = new JCheckBox("Functions");
        
        checkBoxMode2D = new JCheckBox("Mode 2D");
        checkBoxSpiral2D = new JCheckBox("Spiral plain");
        checkBoxSpiral3D = new JCheckBox("Spiral");
        checkBoxSpiral3D_6d = new JCheckBox("Spiral (all)");
        checkBoxSpiralSquare2D = new JCheckBox("Spiral^2 plain");
        checkBoxSpiralSquare3D = new JCheckBox("Spiral^2");
        checkBoxSpiralSquare3D_6d = new JCheckBox("Spiral^2 (all)");

        labelLimit = new JLabel("Limit");
        // The slider spans 0 to 100 and starts at the simulation's default of 50; the view divides
        // it by 100 to get the radius where the spiral stops.
        sliderLimit = new JSlider(JSlider.HORIZONTAL,0, 100, _sim.dSliderPos);
        
		
		buttonZoomIn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Zoom in scales the camera offset by 0.8, so -4 becomes -3.2; because the change
				// is multiplicative, an offset of 0 would never move.
				glWindow._PositionZ = glWindow._PositionZ - 0.2*glWindow._PositionZ;
			}
		});
		
		buttonZoomOut.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Zoom out scales the offset by 1.2, so -4 becomes -4.8.
				glWindow._PositionZ = glWindow._PositionZ + 0.2*glWindow._PositionZ;
			}
		});
		
		buttonColor.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	// Each handler flips its flag rather than reading isSelected, so a box and its
            	// flag agree only if they start equal; the other boxes start unchecked and their
            	// flags start false.
            	_sim.paramCheckColor = !_sim.paramCheckColor;
            }
        });

		buttonConstRadius.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.paramConstRadius = !_sim.paramConstRadius;
            }
        });

		buttonFunction.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.paramFunction = !_sim.paramFunction;
            }
        });
		
		checkBoxMode2D.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bMode2D = !_sim.bMode2D;
            }
        });

		checkBoxSpiral2D.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral2D = !_sim.bSpiral2D;
            }
        });
		
		checkBoxSpiral3D.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral3D = !_sim.bSpiral3D;
            }
        });

		checkBoxSpiral3D_6d.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral6S = !_sim.bSpiral6S;
            }
        });

		checkBoxSpiralSquare2D.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral2DS = !_sim.bSpiral2DS;
            }
        });
		
		checkBoxSpiralSquare3D.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral3DS = !_sim.bSpiral3DS;
            }
        });

		checkBoxSpiralSquare3D_6d.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            	_sim.bSpiral6SS = !_sim.bSpiral6SS;
            }
        });

		sliderLimit.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent arg0) {
            	_sim.dSliderPos = sliderLimit.getValue();
			}
        });
		
		this.add(splitPane);
	    	    
	    // A GridLayout with 0 rows stacks any number of controls in one column; the split pane
	    // puts this panel on the left and the view on the right, in the order they are added.
	    JPanel panelTranslation = new JPanel(new GridLayout(0, 1));
	    splitPane.add(panelTranslation);
	    splitPane.add(glWindow);
	    
	    panelTranslation.add(buttonZoomIn);
	    panelTranslation.add(buttonZoomOut);
	    panelTranslation.add(buttonColor);
	    panelTranslation.add(buttonConstRadius);
	    panelTranslation.add(buttonFunction);
	    panelTranslation.add(separator);
	    panelTranslation.add(checkBoxMode2D);
	    panelTranslation.add(checkBoxSpiral2D);
	    panelTranslation.add(checkBoxSpiral3D);
	    panelTranslation.add(checkBoxSpiral3D_6d);
	    panelTranslation.add(checkBoxSpiralSquare2D);
	    panelTranslation.add(checkBoxSpiralSquare3D);
	    panelTranslation.add(checkBoxSpiralSquare3D_6d);
	    panelTranslation.add(labelLimit);
	    panelTranslation.add(sliderLimit);
	}
	private static void createAndShowGUI()
	{
		JFrame frame = new JFrame("SpiralDemo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JComponent newContentPane = new SpiralMain();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);

		// The view registers itself as its own GL event listener, so its display method runs on
		// every frame the animator requests.
		glWindow.addGLEventListener(glWindow);
		animator = new FPSAnimator(glWindow, 10);		

		frame.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				// The animator is stopped before the process exits.
				animator.stop();
				System.exit(0);
			}
		});
		frame.pack();
		// The fixed size replaces whatever size pack computed.
		frame.setSize(700, 500);
		frame.setVisible(true);

		_sim.start();
		animator.start();
	}

	public static void main(String[] args)
	{
		// The Swing components are created on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				createAndShowGUI();
			}
		});
	}
}
