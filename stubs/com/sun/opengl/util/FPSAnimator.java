package com.sun.opengl.util;

import com.jogamp.opengl.GLAutoDrawable;

/**
 * Stand-in for the JOGL 1.1 FPSAnimator: JOGL 2's FPSAnimator redraws the canvas; start and stop are its own.
 */
public class FPSAnimator extends com.jogamp.opengl.util.FPSAnimator {
	public FPSAnimator(GLAutoDrawable drawable, int fps) {
		super(drawable, fps);
	}
}
