/*
 * Opens a 700 by 700 AWT frame holding a GLCanvas and drives it with an FPSAnimator at 10 frames
 * per second. Closing the window stops the animator and then exits the process.
 */
package Physics;

import com.sun.opengl.util.FPSAnimator;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCanvas;

/** A very simple demonstration of the Animator class. */

public class Animator {
  /**
   * Static so that main and its anonymous window listener share the one animator that main
   * creates.
   */
  static FPSAnimator animator = null;
  
  public void windowClosing(WindowEvent e) {
    animator.stop();
    System.exit(0);
  }
  public static void main(String[] args) {
    Frame frame = new Frame("Animator3D");    
    GLCanvas canvas = new GLCanvas();
    frame.add(canvas);
    animator = new FPSAnimator(canvas, 10);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
          animator.stop();
          System.exit(0);
      }
    });    
    frame.setSize(700, 700);
    frame.setVisible(true);
    animator.start();
    canvas.requestFocus();
  }
}
