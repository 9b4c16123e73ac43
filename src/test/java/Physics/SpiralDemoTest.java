/*
 * Tests the spiral demo in three ways. One test clicks every control of a SpiralMain built without
 * a frame and reads the flags on the shared SpiralSimulation. Another starts the program and
 * counts white and coloured screen pixels as each spiral box is ticked and unticked. The last
 * checks the view's geometry helpers against hand-worked numbers.
 */
package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SpiralDemoTest {

	@AfterEach
	void close() {
		Gui.close();
	}

	@Test
	void eachBoxAndTheLimitSliderSetWhatTheViewReads() {
		// Each control is clicked once; the assertions below show that the colour box starts
		// ticked and each other box starts unticked.
		SpiralMain m = new SpiralMain();
		m.checkBoxMode2D.doClick();
		m.checkBoxSpiral2D.doClick();
		m.checkBoxSpiral3D.doClick();
		m.checkBoxSpiral3D_6d.doClick();
		m.checkBoxSpiralSquare2D.doClick();
		m.checkBoxSpiralSquare3D.doClick();
		m.checkBoxSpiralSquare3D_6d.doClick();
		m.buttonColor.doClick();
		m.buttonConstRadius.doClick();
		m.buttonFunction.doClick();
		m.sliderLimit.setValue(20);

		// The view reads the same simulation object through its own static field.
		SpiralSimulation sim = SpiralGLView._sim;
		assertSame(SpiralMain._sim, sim);
		assertTrue(sim.bMode2D && sim.bSpiral2D && sim.bSpiral3D && sim.bSpiral6S);
		assertTrue(sim.bSpiral2DS && sim.bSpiral3DS && sim.bSpiral6SS);
		assertFalse(sim.paramCheckColor);
		assertTrue(sim.paramConstRadius && sim.paramFunction);
		assertEquals(20, sim.dSliderPos);

		m.checkBoxSpiral3D.doClick();
		assertFalse(sim.bSpiral3D);

		// the slider's label stands just above it
		java.awt.Container column = m.sliderLimit.getParent();
		// The label's z-order index is one less than the slider's in their shared parent.
		assertSame(m.labelLimit, column.getComponent(column.getComponentZOrder(m.sliderLimit) - 1));
	}

	@Test
	void eachSpiralBoxDrawsItsCurve() throws Exception {
		SpiralMain m = (SpiralMain) ((JFrame) Gui.start(() -> SpiralMain.main(null), "SpiralDemo")).getContentPane();
		SpiralGLView view = SpiralMain.glWindow;
		// only the white cube at first
		Gui.waitFor(() -> Gui.count(view, Gui.WHITE) > 100);
		assertEquals(0, Gui.count(view, Gui.COLOURED));

		JCheckBox[] coloured = { m.checkBoxSpiral3D, m.checkBoxSpiral3D_6d, m.checkBoxSpiralSquare3D, m.checkBoxSpiralSquare3D_6d };
		for (JCheckBox box : coloured) {
			box.doClick();
			// Each 3D box must add over 100 coloured pixels, and unticking it must remove every
			// one, so the next box starts from the cube alone.
			Gui.waitFor(() -> Gui.count(view, Gui.COLOURED) > 100);
			box.doClick();
			Gui.waitFor(() -> Gui.count(view, Gui.COLOURED) == 0);
		}
		// the plain spirals are white strips reaching beyond the cube
		int cube = Gui.count(view, Gui.WHITE);
		for (JCheckBox box : new JCheckBox[] { m.checkBoxSpiral2D, m.checkBoxSpiralSquare2D }) {
			box.doClick();
			Gui.waitFor(() -> Gui.count(view, Gui.WHITE) > cube + 200);
			box.doClick();
		}
	}

	@Test
	void angleHelpers() {
		SpiralGLView view = new SpiralGLView(new SpiralSimulation());
		// law of cosines on the 3-4-5 triangle
		assertEquals(0, view.CalcSpiralAlpha(3, 4, 25), 1e-12);
		assertEquals(0.6, view.CalcSpiralBeta(3, 4, 25), 1e-12);
		// A third side of zero gives (4 + 4 - 0) / 8, a cosine of 1.
		assertEquals(1, view.CalcSpiralAlpha(2, 2, 0), 1e-12);
		// squared chords
		assertEquals(0.25 + 1, view.CalcSpiralLength(1, 2), 1e-12);
		assertEquals(Math.pow(1 - 0.25, 2) + 1, view.CalcSpiralLengthSquare(0, 1, 2), 1e-12);
		assertEquals(Math.pow(1.0 / 2 - 1.0 / 5, 2) + 1, view.CalcSpiralLengthSquare(1, 1, 2), 1e-12);
	}
}
