/*
 * Holds the flags and slider value that the control panel sets and the spiral view reads on each
 * frame.
 */
package Physics;

public class SpiralSimulation extends Thread
{
	boolean bMode2D;
	boolean bSpiral2D;
	boolean bSpiral3D;
	boolean bSpiral6S;
	boolean bSpiral2DS;
	boolean bSpiral3DS;
	boolean bSpiral6SS;
	int dSliderPos = 50;
	boolean paramCheckColor = true;
	boolean paramConstRadius = false;
	boolean paramFunction = false;
}
