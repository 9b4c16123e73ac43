package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.event.MouseEvent;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PickingTest {

	/** A view that names one object, a cross at the origin, and picks on each frame. */
	static class PickView extends BaseGLView {
		private static final long serialVersionUID = 1L;
		volatile int picked = 12345;

		PickView() {
			_PositionZ = -50;
		}

		public void display(GLAutoDrawable drawable) {
			super.display(drawable);
			try {
				picked = doPickingObjects(gl);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public void drawPickingObjects(GL gl) {
			gl.glInitNames();
			gl.glPushName(7);
			gl.glBegin(GL.GL_LINES);
			gl.glVertex3d(-5, 0, 0);
			gl.glVertex3d(5, 0, 0);
			gl.glVertex3d(0, -5, 0);
			gl.glVertex3d(0, 5, 0);
			gl.glEnd();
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
	}
}
