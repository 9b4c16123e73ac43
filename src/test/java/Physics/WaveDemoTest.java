package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WaveDemoTest {

	@AfterEach
	void close() {
		Gui.close();
	}

	static void assertVector(double x, double y, double z, Vector3d v) {
		assertEquals(x, v.getX(), 1e-9);
		assertEquals(y, v.getY(), 1e-9);
		assertEquals(z, v.getZ(), 1e-9);
	}

	@Test
	void initBuildsTheStartFieldFromTheBoxesAndTheRotateSlider() {
		WaveMain w = new WaveMain();
		WaveSimulation sim = WaveMain._sim;

		// Rotate is ticked: the edge cells are turned by the slider, the middle stays still
		w.buttonInit.doClick();
		assertFalse(sim.aGridDataMove[5][1][1].isEqual(new Vector3d(-3.3, -3.3, -2.1)));
		assertTrue(sim.aGridDataMove[5][1][1].absoluteValue() > 1);
		assertTrue(sim.aGridDataMove[12][12][12].IsNull());

		w.sliderRotate.setValue(0);
		w.buttonInit.doClick();
		assertVector(-3.3, -3.3, -2.1, sim.aGridDataMove[5][1][1]);

		// Cube alone: one vector an octant
		w.buttonRotate.doClick();
		w.buttonCube.doClick();
		w.buttonInit.doClick();
		assertVector(-1, -.8, -.3, sim.aGridDataMove[5][1][1]);
		assertVector(Math.sqrt(3), 1, .8, sim.aGridDataMove[20][20][20]);

		// Pulse over the cubes: eight cells around the middle point outward
		w.buttonPulse.doClick();
		w.buttonInit.doClick();
		assertVector(3, -3, -3, sim.aGridDataMove[11][11][13]);

		// Fill: the pulse points every interior cell at the centre, az / |r|
		w.buttonFill.doClick();
		w.buttonInit.doClick();
		assertVector(1.5 * 3 / 2.75, 0.5 * 3 / 2.75, 0.5 * 3 / 2.75, sim.aGridDataMove[12][12][11]);

		// Fill with Rotate: every cell, not only the edges
		w.buttonPulse.doClick();
		w.buttonCube.doClick();
		w.buttonRotate.doClick();
		w.buttonInit.doClick();
		assertVector(0.3 * -5, 0.3 * -6, 0.3 * -7, sim.aGridDataMove[5][6][7]);
	}

	@Test
	void initDuringAStepLeavesTheStartField() throws Exception {
		WaveMain w = (WaveMain) ((JFrame) Gui.start(() -> WaveMain.main(null), "WaveDemo")).getContentPane();
		WaveSimulation sim = WaveMain._sim;
		w.buttonInit.doClick();
		w.buttonStep.doClick();
		// the update has begun: Init comes while its forces are computed
		while (sim.nTime == 0)
			Thread.yield();
		w.buttonInit.doClick(0);
		Thread.sleep(300);
		WaveSimulation fresh = new WaveSimulation();
		fresh.Init();
		for (int z = 0; z < 25; z++)
			for (int y = 0; y < 25; y++)
				for (int x = 0; x < 25; x++) {
					assertTrue(fresh.aGridDataMove[z][y][x].isEqual(sim.aGridDataMove[z][y][x]), z + " " + y + " " + x);
					assertTrue(sim.aGridDataSpeed[z][y][x].IsNull(), z + " " + y + " " + x);
				}
	}

	@Test
	void stepMakesOneUpdateAndPausesRunGoesOn() throws Exception {
		WaveMain w = (WaveMain) ((JFrame) Gui.start(() -> WaveMain.main(null), "WaveDemo")).getContentPane();
		WaveSimulation sim = WaveMain._sim;
		w.buttonInit.doClick();
		// next to an edge cell, still until the first update
		assertTrue(sim.aGridDataMove[5][1][2].IsNull());

		w.buttonStep.doClick();
		Gui.waitFor(() -> sim.nTime == 1);
		Thread.sleep(300);
		assertEquals(1, sim.nTime);
		assertFalse(sim.bRun);
		assertFalse(sim.aGridDataMove[5][1][2].IsNull());

		w.buttonRun.doClick();
		Gui.waitFor(() -> sim.nTime > 3);
		int t = sim.nTime;
		Gui.waitFor(() -> sim.nTime > t);

		// Step during Run stops the run after one more update
		w.buttonStep.doClick();
		Gui.waitFor(() -> !sim.bRun && !sim.bStep);
		Thread.sleep(300);
		int paused = sim.nTime;
		Thread.sleep(300);
		assertEquals(paused, sim.nTime);
	}

	@Test
	void sizeSliderAndOptionBoxes() {
		WaveMain w = new WaveMain();
		WaveSimulation sim = WaveMain._sim;
		w.sliderSize.setValue(10);
		assertEquals(10, sim.cnGridSize);
		assertEquals(5, sim.cnMidPos);

		w.buttonColor.doClick();
		w.buttonFill.doClick();
		w.buttonPulse.doClick();
		w.buttonCube.doClick();
		w.buttonRotate.doClick();
		assertFalse(sim.paramCheckColor);
		assertTrue(sim.paramCheckRotationFill);
		assertTrue(sim.paramCheckPulse);
		assertTrue(sim.paramCheckCubes);
		assertFalse(sim.paramCheckRotation);
		// each box's state matches its flag
		assertEquals(w.buttonColor.isSelected(), sim.paramCheckColor);
		assertEquals(w.buttonRotate.isSelected(), sim.paramCheckRotation);
	}

	@Test
	void drawsTheWireCubeThenTheColouredLines() throws Exception {
		WaveMain w = (WaveMain) ((JFrame) Gui.start(() -> WaveMain.main(null), "WaveDemo")).getContentPane();
		Gui.waitFor(() -> Gui.count(WaveMain.glWindow, Gui.WHITE) > 400);
		assertEquals(0, Gui.count(WaveMain.glWindow, Gui.COLOURED));

		w.buttonInit.doClick();
		Gui.waitFor(() -> Gui.count(WaveMain.glWindow, Gui.COLOURED) > 2000);
	}

	@Test
	void forceAlongALinkPullsBeyondItsRestLengthAndPushesWithin() {
		WaveSimulation sim = new WaveSimulation();
		Vector3d zero = new Vector3d();
		// a neighbour one cell away: 0.0007 - 0.0005 pulls toward it
		assertVector(0.0002, 0, 0, sim.AddForceComponent(zero, new Vector3d(1, 0, 0), zero, zero));
		// moved half a cell closer: pushes away
		assertVector(-0.000325, 0, 0, sim.AddForceComponent(zero, new Vector3d(1, 0, 0), new Vector3d(0.5, 0, 0), zero));
		// at rest length nothing
		double rest = Math.sqrt(0.0005 / 0.0007);
		assertEquals(0, sim.AddForceComponent(zero, new Vector3d(rest, 0, 0), zero, zero).getX(), 1e-12);

		// a still grid balances: six opposite links cancel
		sim.CalcForce(3, 3, 3);
		assertTrue(sim.aGridDataForce[3][3][3].IsNull());
		assertEquals(0, sim.aGridDataForce[3][3][3].absoluteValue(), 1e-15);
		// a displaced neighbour pulls the cell toward it
		sim.aGridDataMove[3][3][4].setComponents(0.5, 0, 0);
		sim.CalcForce(3, 3, 3);
		assertTrue(sim.aGridDataForce[3][3][3].getX() > 0);
	}

	@Test
	void moveAppliesForceAndSpeedOncePerLink() {
		WaveSimulation sim = new WaveSimulation();
		sim.aGridDataForce[2][2][2].setComponents(0.001, 0, -0.002);
		sim.CalcMove(2, 2, 2);
		assertVector(0.006, 0, -0.012, sim.aGridDataSpeed[2][2][2]);
		assertVector(0.036, 0, -0.072, sim.aGridDataMove[2][2][2]);
		// no damping: speed carries over to the next move
		sim.aGridDataForce[2][2][2].setZero();
		sim.CalcMove(2, 2, 2);
		assertVector(0.072, 0, -0.144, sim.aGridDataMove[2][2][2]);
	}

	@Test
	void aStepMovesOnlyTheInteriorCells() throws Exception {
		WaveSimulation sim = new WaveSimulation();
		sim.SetGridSize(6);
		sim.aGridDataMove[0][3][3].setComponents(0, 0, -0.5);
		sim.bStep = true;
		sim.start();
		Gui.waitFor(() -> sim.nTime == 1);
		sim.bStop = true;
		sim.join(2000);
		assertTrue(sim.aGridDataMove[1][3][3].getZ() < 0);
		assertVector(0, 0, -0.5, sim.aGridDataMove[0][3][3]);
		assertTrue(sim.aGridDataMove[1][1][1].IsNull());
	}
}
