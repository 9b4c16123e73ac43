package Physics;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import javax.swing.SwingUtilities;

import com.sun.opengl.util.FPSAnimator;

/**
 * Test helpers: start a program as its main does, act on the event thread, wait, read the screen.
 */
final class Gui {

	static final IntPredicate WHITE = rgb -> (rgb & 0xffffff) == 0xffffff;
	static final IntPredicate COLOURED = rgb -> Math.abs((rgb >> 16 & 255) - (rgb & 255)) > 40 || Math.abs((rgb >> 8 & 255) - (rgb & 255)) > 40;

	static Frame start(Runnable main, String title) throws Exception {
		main.run();
		waitFor(() -> frame(title) != null && frame(title).isShowing());
		return frame(title);
	}

	static Frame frame(String title) {
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && title.equals(f.getTitle()))
				return f;
		return null;
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
		}
	}

	/** Counts the on-screen pixels of a component that match; none before it is laid out. */
	static int count(Component c, IntPredicate match) {
		if (c.getWidth() == 0 || c.getHeight() == 0)
			return 0;
		try {
			BufferedImage img = new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
			int n = 0;
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++)
					if (match.test(img.getRGB(x, y)))
						n++;
			return n;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Stops what the programs started and disposes their windows, without System.exit. */
	static void close() {
		for (FPSAnimator a : new FPSAnimator[] { WaveMain.animator, ParticlesMain.animator, SpiralMain.animator, Animator.animator })
			if (a != null)
				a.stop();
		if (WaveMain._sim != null)
			WaveMain._sim.bStop = true;
		if (ParticlesMain._sim != null)
			ParticlesMain._sim.nStop = true;
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
