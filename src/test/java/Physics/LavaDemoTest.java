/*
 * Tests the LavaDemo particle program. Three tests start it through Gui.start and press its Init,
 * Step and Run buttons while its simulation thread runs, then read the shared ParticlesSimulation
 * in ParticlesMain._sim or count screen pixels. The other two call Force, SumForces and Step
 * directly on a new simulation that no thread drives. Gui.close after each test stops the animator
 * and sets nStop on the simulation.
 */
package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.IntPredicate;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LavaDemoTest {

	@AfterEach
	void close() {
		Gui.close();
	}

	@Test
	void initPlacesTheHalfDiscRunAndStepMoveTheParticlesAboveTheFloor() throws Exception {
		// The frame's content pane is the ParticlesMain panel itself, which gives the test its
		// buttons.
		ParticlesMain m = (ParticlesMain) ((JFrame) Gui.start(() -> ParticlesMain.main(null), "LavaDemo")).getContentPane();
		ParticlesSimulation sim = ParticlesMain._sim;
		m.buttonInit.doClick();
		// Init places 354 particles on the plane z = 0, each with y from 0 up to but below 15 and
		// no farther than 15 from the origin: a half disc above the floor.
		assertEquals(354, sim.ParticleSize);
		for (int i = 0; i < sim.ParticleSize; i++) {
			Vector3d p = sim.aParticle[i];
			assertTrue(p.getY() >= 0 && p.getY() < 15 && p.getZ() == 0);
			assertTrue(p.absoluteValue() <= 15);
		}
		// The positions are copied because the simulation moves the particle vectors in place.
		Vector3d[] start = new Vector3d[sim.ParticleSize];
		for (int i = 0; i < start.length; i++)
			start[i] = new Vector3d(sim.aParticle[i]);

		m.buttonStep.doClick();
		Gui.waitFor(() -> sim.nTime == 1);
		// Waiting 300 ms more and finding the count still at 1 shows that Step makes one update
		// and stops.
		Thread.sleep(300);
		assertEquals(1, sim.nTime);
		m.buttonRun.doClick();
		Gui.waitFor(() -> sim.nTime > 20);
		// Step during Run ends the run; the test then waits for nRun to clear.
		m.buttonStep.doClick();
		Gui.waitFor(() -> !sim.nRun);
		// Each particle that started above y = 1 has moved, and each at or below it has not.
		for (int i = 0; i < start.length; i++)
			assertEquals(start[i].getY() > 1, !start[i].isEqual(sim.aParticle[i]), "particle " + i);
	}

	@Test
	void initDuringAStepLeavesTheResetState() throws Exception {
		ParticlesMain m = (ParticlesMain) ((JFrame) Gui.start(() -> ParticlesMain.main(null), "LavaDemo")).getContentPane();
		ParticlesSimulation sim = ParticlesMain._sim;
		m.buttonInit.doClick();
		m.buttonStep.doClick();
		// the step has begun: Init comes while its forces are summed
		while (sim.nTime == 0)
			Thread.yield();
		// doClick(0) presses Init without Swing's default hold time, so the press lands while the
		// step is still under way.
		m.buttonInit.doClick(0);
		Thread.sleep(300);
		// Init prevails over the running step: 300 ms later the time is back at 0 and every
		// velocity is zero.
		assertEquals(0, sim.nTime);
		for (int i = 0; i < sim.ParticleSize; i++)
			assertTrue(sim.aVelocity[i].IsNull(), "particle " + i);
	}

	@Test
	void drawsTheFloorSquareAndTheParticleCrosses() throws Exception {
		ParticlesMain m = (ParticlesMain) ((JFrame) Gui.start(() -> ParticlesMain.main(null), "LavaDemo")).getContentPane();
		// Over 1000 white pixels mark the drawn floor square. The dark count is taken before Init,
		// which must add more than 3000 dark pixels for the crosses.
		Gui.waitFor(() -> Gui.count(ParticlesMain.glWindow, Gui.WHITE) > 1000);
		// lines drawn after the square are unlit grey-black
		IntPredicate dark = rgb -> (rgb & 255) < 40;
		int before = Gui.count(ParticlesMain.glWindow, dark);
		m.buttonInit.doClick();
		Gui.waitFor(() -> Gui.count(ParticlesMain.glWindow, dark) > before + 3000);
	}

	@Test
	void forceRepelsCloseAndAttractsFarParticles() {
		ParticlesSimulation sim = new ParticlesSimulation();
		// Force is zero at the square root of 0.4, about 0.632. It is negative, repelling, below
		// that distance and positive, attracting, above it.
		assertEquals(0, sim.Force(Math.sqrt(0.4)), 1e-9);
		assertTrue(sim.Force(0.5) < 0);
		assertTrue(sim.Force(1) > 0);

		sim.ParticleSize = 2;
		sim.aParticle[0].setComponents(0, 5, 0);
		sim.aParticle[1].setComponents(2, 5, 0);
		// 2 * 0.4 lies beyond the zero: the pair pulls together; gravity adds 10 along y
		Vector3d f = sim.SumForces(0);
		assertEquals(sim.Force(0.8), f.getX(), 1e-9);
		assertEquals(10, f.getY(), 1e-9);
		// Distance 1 scales to 0.4, inside the zero, so the x force turns negative and pushes
		// particle 0 away from particle 1.
		sim.aParticle[1].setComponents(1, 5, 0);
		assertEquals(sim.Force(0.4), sim.SumForces(0).getX(), 1e-9);
		assertTrue(sim.SumForces(0).getX() < 0);
		// a coincident particle adds nothing
		sim.aParticle[1].setComponents(0, 5, 0);
		assertEquals(0, sim.SumForces(0).getX());
		// gravity grows by one each 1000 steps
		sim.nTime = 1999;
		assertEquals(11, sim.SumForces(0).getY(), 1e-9);
	}

	@Test
	void stepMovesByVelocityAndLeavesTheFloor() {
		ParticlesSimulation sim = new ParticlesSimulation();
		sim.ParticleSize = 2;
		sim.aParticle[0].setComponents(-10, 5, 0);
		sim.aParticle[1].setComponents(10, 1, 0);
		sim.Step();
		// velocity takes the force first, then moves the particle
		Vector3d v = sim.aForce[0].mul(0.001);
		assertTrue(v.getY() > 0.0099);
		assertTrue(v.isEqual(sim.aVelocity[0]));
		assertEquals(5 + v.getY() * 0.001, sim.aParticle[0].getY(), 1e-12);
		assertEquals(-10 + v.getX() * 0.001, sim.aParticle[0].getX(), 1e-12);
		// The particle at y = 1 neither moves nor gains velocity.
		assertTrue(sim.aParticle[1].isEqual(new Vector3d(10, 1, 0)));
		assertTrue(sim.aVelocity[1].IsNull());
	}
}
