package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.event.MouseEvent;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.swing.JFrame;

import com.jogamp.opengl.GL2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PickingTest {

	/** A view that names crosses 7, 8, ... at the given depths, and picks on each frame. */
	static class PickView extends BaseGLView {
		private static final long serialVersionUID = 1L;
		volatile int picked = 12345;
		volatile int projectionDepth;
		volatile double[] depths = { 0 };

		PickView() {
			_PositionZ = -50;
		}

		public void display(GLAutoDrawable drawable) {
			super.display(drawable);
			try {
				picked = doPickingObjects(gl);
				int[] stack = new int[1];
				gl.glGetIntegerv(GL2.GL_PROJECTION_STACK_DEPTH, stack, 0);
				projectionDepth = stack[0];
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public void drawPickingObjects(GL gl) {
			double[] z = depths;
			for (int i = 0; i < z.length; i++) {
				gl.glInitNames();
				gl.glPushName(7 + i);
				gl.glBegin(GL.GL_LINES);
				gl.glVertex3d(-5, 0, z[i]);
				gl.glVertex3d(5, 0, z[i]);
				gl.glVertex3d(0, -5, z[i]);
				gl.glVertex3d(0, 5, z[i]);
				gl.glEnd();
			}
		}
	}

	@AfterEach
	void close() {
		Gui.close();
	}

	int pickAt(PickView view, int x, int y) throws Exception {
		Gui.onEdt(() -> {
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
			view.display();
		});
		return view.picked;
	}

	@Test
	void givesBackTheNameUnderTheMouse() throws Exception {
		PickView view = new PickView();
		Gui.onEdt(() -> {
			JFrame frame = new JFrame("Picking");
			frame.add(view);
			view.addGLEventListener(view);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
		Gui.waitFor(() -> view.getMouseMotionListeners().length > 0 && view.picked != 12345);

		assertEquals(7, pickAt(view, view.getWidth() / 2, view.getHeight() / 2));
		assertNotEquals(Define.UNKNOWN_POSITION, view.vPickingPosition.getZ());

		assertEquals(Define.invalid, pickAt(view, 20, 20));
		assertEquals(Define.UNKNOWN_POSITION, view.vPickingPosition.getZ());
		// the mouse position still gives X and Y in view units
		assertEquals((view.getWidth() / 2.0 - 20) * -50 / view.getHeight(), view.vPickingPosition.getX(), 1e-9);

		// picking leaves the projection as it was: the next pick finds the object again
		assertEquals(7, pickAt(view, view.getWidth() / 2 + 2, view.getHeight() / 2));
		assertEquals(1, view.projectionDepth);

		// of several crosses under the mouse, the one nearest the viewer: depth runs from 0 at
		// z = 40000 to 2^32-1 at z = -40000, past 2^31-1 behind z = 0
		view.depths = new double[] { -10, 10, 0 };
		assertEquals(8, pickAt(view, view.getWidth() / 2, view.getHeight() / 2));
		assertEquals(1, view.projectionDepth);
	}
}
