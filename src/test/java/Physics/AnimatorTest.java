/*
 * Runs Animator's main through Gui.start, then checks that the Animator3D frame is 700 by 700
 * pixels and holds a GLCanvas as its first component, and that the shared static animator is
 * running and keeps redrawing.
 */
package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.media.opengl.GLCanvas;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnimatorTest {

	@AfterEach
	void close() {
		Gui.close();
	}

	@Test
	void mainOpensItsFrameWithARunningAnimator() throws Exception {
		Frame frame = Gui.start(() -> Animator.main(null), "Animator3D");
		assertEquals(700, frame.getWidth());
		assertEquals(700, frame.getHeight());
		assertTrue(frame.getComponent(0) instanceof GLCanvas);
		assertTrue(Animator.animator.isAnimating());
		// the animator redraws the canvas
		Gui.waitFor(() -> Animator.animator.getTotalFPSFrames() > 3);
	}
}
