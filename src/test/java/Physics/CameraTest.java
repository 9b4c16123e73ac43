/*
 * Exercises the camera of the demo views. The zoom buttons of each demo are clicked on a panel
 * built without a frame. Then WaveMain is started, and wheel, mouse-drag and key events are
 * dispatched on the event thread to its view. Each result is read back from the view's public
 * fields _PositionZ, _PositionX, _PositionY, _phi and _tetha. The wheel, drag and pan steps share
 * one view, so each expects the state the step before left.
 */
package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CameraTest {

	@AfterEach
	void close() {
		Gui.close();
	}

	/**
	 * Zoom in scales the depth by 0.8 and zoom out by 1.2, so the two do not cancel: from -50, in
	 * gives -40 and out then gives -48.
	 */
	static void zoom(JButton in, JButton out, BaseGLView view, double z) {
		in.doClick();
		assertEquals(0.8 * z, view._PositionZ, 1e-9);
		out.doClick();
		assertEquals(1.2 * 0.8 * z, view._PositionZ, 1e-9);
	}

	@Test
	void zoomButtonsOfEachDemo() {
		// Each demo is built by its constructor alone, without a frame; the Spiral view starts at
		// a depth of -4, the other two at -50.
		WaveMain w = new WaveMain();
		zoom(w.buttonZoomIn, w.buttonZoomOut, WaveMain.glWindow, -50);
		ParticlesMain p = new ParticlesMain();
		zoom(p.buttonZoomIn, p.buttonZoomOut, ParticlesMain.glWindow, -50);
		SpiralMain s = new SpiralMain();
		zoom(s.buttonZoomIn, s.buttonZoomOut, SpiralMain.glWindow, -4);
	}

	/**
	 * Builds an AWT mouse event with one click and the given modifier mask and button. It is
	 * dispatched with invokeAndWait, so the view's fields are already updated when this returns.
	 */
	static void mouse(BaseGLView view, int id, int mask, int x, int y, int button) throws Exception {
		Gui.onEdt(() -> view.dispatchEvent(new MouseEvent(view, id, 0, mask, x, y, 1, false, button)));
	}

	/**
	 * Presets both angles before the key is pressed, so each assertion shows what that key makes
	 * of a known start; the key is given only by its character, with its code left undefined.
	 */
	static void key(BaseGLView view, char c, double phi, double tetha) throws Exception {
		view._phi = phi;
		view._tetha = tetha;
		Gui.onEdt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
	}

	@Test
	void wheelDragAndKeysMoveTheCamera() throws Exception {
		Gui.start(() -> WaveMain.main(null), "WaveDemo");
		WaveGLView view = WaveMain.glWindow;
		// the view registers its input listeners in its GL init
		Gui.waitFor(() -> view.getMouseWheelListeners().length > 0);

		// One wheel unit moves the depth from -50 to -55.
		Gui.onEdt(() -> view.dispatchEvent(new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
		assertEquals(-55, view._PositionZ, 1e-9);

		// left drag turns by a degree a pixel, from the press point
		mouse(view, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, 100, 100, MouseEvent.BUTTON1);
		// The two drags add up to 20 pixels right and 5 up from the press point, and the angles
		// end at exactly 20 and -5 degrees, so no part of the motion is counted twice.
		mouse(view, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 110, 95, MouseEvent.NOBUTTON);
		mouse(view, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, 120, 95, MouseEvent.NOBUTTON);
		mouse(view, MouseEvent.MOUSE_RELEASED, 0, 120, 95, MouseEvent.BUTTON1);
		assertEquals(20, view._phi, 1e-9);
		assertEquals(-5, view._tetha, 1e-9);

		// middle drag pans by view units a pixel, y against AWT
		double unit = view._PositionZ / Math.min(view.getWidth(), view.getHeight());
		mouse(view, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON2_DOWN_MASK, 100, 100, MouseEvent.BUTTON2);
		mouse(view, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON2_DOWN_MASK, 110, 120, MouseEvent.NOBUTTON);
		mouse(view, MouseEvent.MOUSE_RELEASED, 0, 110, 120, MouseEvent.BUTTON2);
		assertEquals(10 * unit, view._PositionX, 1e-9);
		assertEquals(-20 * unit, view._PositionY, 1e-9);
		// released: a plain drag moves nothing
		mouse(view, MouseEvent.MOUSE_DRAGGED, 0, 200, 200, MouseEvent.NOBUTTON);
		assertEquals(10 * unit, view._PositionX, 1e-9);
		assertEquals(20, view._phi, 1e-9);

		key(view, ' ', 135, -130);
		assertEquals(180, view._phi, 1e-9);
		assertEquals(-90, view._tetha, 1e-9);
		key(view, 'd', 100, 50);
		assertEquals(135, view._phi, 1e-9);
		assertEquals(-35.26439, view._tetha, 1e-9);
		key(view, 's', -100, 50);
		assertEquals(-135, view._phi, 1e-9);
		assertEquals(90, view._tetha, 1e-9);
	}
}
