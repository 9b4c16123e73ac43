/*
 * Draws spiral curves as OpenGL line strips: a radius steps down from 5 in small fixed steps until
 * it passes a limit read from the shared simulation's slider, and each point is turned by angles
 * from law-of-cosines helpers. OnSpiral2D grows one curve by adding rotated segments. OnSpiral3D
 * rebuilds each point from a base vector turned by summed angles, and can reorient that point for
 * six sides. display draws a cube plus every variant whose flag is set, all overlaid in one frame.
 */
package Physics;

import static java.lang.Math.acos;
import static java.lang.Math.sqrt;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

class SpiralGLView extends BaseGLView
{
	private static final long serialVersionUID = 1L;

	/**
	 * Static, so every instance reads the simulation given to the most recent constructor.
	 */
	static SpiralSimulation				_sim;

	public SpiralGLView(SpiralSimulation sim)
	{
		_sim = sim;

		_PositionZ = -4;
	}

	/**
	 * Returns the squared distance between (1/r, r) and (1/r2, r2), and callers take sqrt when
	 * they need a length. For r=2, r2=1: 0.25 + 1 = 1.25.
	 */
	double CalcSpiralLength(double r, double r2) {
		return ((1.0/r)-(1.0/r2))*((1.0/r)-(1.0/r2))+(r-r2)*(r-r2);
	}

	double CalcSpiralLengthSquare(double r, double r2, double r3) {
		return ((1.0/(r2*r2+r*r))-(1.0/(r3*r3+r*r)))*((1.0/(r2*r2+r*r))-(1.0/(r3*r3+r*r)))+(r2-r3)*(r2-r3);
	}

	/**
	 * Law of cosines: the cosine of the angle between sides r and r2 when dl is the squared length
	 * of the opposite side. For r=2, r2=1, dl=1.25 this gives 3.75/4 = 0.9375, which callers pass
	 * to acos.
	 */
	double CalcSpiralAlpha(double r, double r2, double dl) {
		return (r*r+r2*r2-dl)/(2*sqrt(r*r*r2*r2));
	}

	/**
	 * Cosine of the angle between side r and the segment of length sqrt(dl), with r2 as the
	 * opposite side.
	 */
	double CalcSpiralBeta(double r, double r2, double dl) {
		return (dl+r*r-r2*r2)/(2.0*sqrt(dl)*r);
	}

	void OnSpiral2D(boolean squared) {
		// The radius steps by 1/5000 from 5 down to the slider value over 100, so the default
		// slider of 50 gives about 22500 passes.
		double next= 5;
		double prev= next - 1.0/5000;
		double max = _sim.dSliderPos/100.0;

		double beta = 0, alpha = 0;
		double dl = 0;
		double Tetha = 0.0;
		double lastTetha = 0;
		Vector3d lastLine = new Vector3d(-1, 0, 0), line = new Vector3d(next,0,0);
		Vector3d rotateAxis=null, rotateAxis2=null;

		gl.glBegin(GL.GL_LINE_STRIP);
		{
			gl.glColor4d(1, 1, 1, 1);
			while (next>max)
			{
				alpha = 0;
				beta = 0;
				if (squared) {
					dl = CalcSpiralLengthSquare(0, prev,next);
							alpha = CalcSpiralAlpha(prev,next,dl);
							beta = CalcSpiralBeta(prev,next,dl);
				} else {
					dl = CalcSpiralLength(prev,next);
							alpha = CalcSpiralAlpha(prev,next,dl);
							beta = CalcSpiralBeta(prev,next,dl);
				}

				Tetha = 180.0*acos(beta)/Math.PI;
				alpha = 180.0*acos(alpha)/Math.PI;

				// right axys
				rotateAxis = line.crossProduct(lastLine);

				// fix line
				if (rotateAxis.absoluteValue() < 0.0001) {
					// The first line and lastLine, (5,0,0) and (-1,0,0), are antiparallel and have
					// a zero cross product, so the Z axis stands in; this also avoids normalizing
					// by zero.
					rotateAxis.setComponents(0, 0, 1);
				}

				// normalize axys
				rotateAxis.divEqu(rotateAxis.absoluteValue());

				// 2do axys to position line
				rotateAxis2 = rotateAxis.crossProduct(lastLine);

				// normalize axys 2do
				rotateAxis2.divEqu(rotateAxis2.absoluteValue());

				// rotate for 1/r
				lastLine.rotateX((1*rotateAxis.getX()*(lastTetha - Tetha)));
				// Each axis turn is weighted by the matching unit-axis component and uses only the
				// change in Tetha since the last pass, which is why Tetha is saved right after.
				lastLine.rotateY((1*rotateAxis.getY()*(lastTetha - Tetha)));
				lastLine.rotateZ((1*rotateAxis.getZ()*(lastTetha - Tetha)));

				lastTetha = Tetha;

				// rotate for  psi spiral
				lastLine.rotateX((1*rotateAxis.getX()*alpha));
				lastLine.rotateY((1*rotateAxis.getY()*alpha));
				lastLine.rotateZ((1*rotateAxis.getZ()*alpha));

				// dl holds a squared distance, so the step length is its root.
				line.addEqu(lastLine.mul(sqrt(dl)));

				prev = next;
				next -= 1.0/5000;

				// The vertex is emitted after the step, so the start point itself is not drawn.
				gl.glVertex3d(line.getX()*1, line.getY()*1, line.getZ()*1);
			}
	}
	gl.glEnd();
	}

	void OnSpiral3D(boolean squared, boolean mode2D, int side, boolean constRadius) {
		double prev= 5;
		double next= prev - 0.25/1000;
		double max = _sim.dSliderPos/100.0;

		// midZ is 0, so maxZ equals max when max is positive and 0 otherwise, and the emit test
		// further down always passes.
		double midZ = 0;
		double maxZ = 0;

		if (max*max > midZ*midZ) {
			maxZ = sqrt(max*max - midZ*midZ);
		}
		double TethaAnglePrev = 0;
		double OmegaAnglePrev = 0;
		double PhiAnglePrev = 0;

		Vector3d lastLine = new Vector3d(constRadius ? 1 : prev, 0, 0);

		gl.glBegin(GL.GL_LINE_STRIP);
		{
			gl.glColor4d(1, 1, 1, 1);
			while (next>maxZ)
			{
					// The point is rebuilt on every pass and only the angle sums carry over; these
					// sums are converted from radians to degrees for each rotate call.
					Vector3d line = new Vector3d(constRadius ? 1 : prev, 0, midZ);

					if (!mode2D) {
						double TethaAngleNow = 0;

						if (squared) {
							TethaAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLengthSquare(line.getX(), prev,next));
						} else {
							TethaAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLength(prev,next));
						}
						TethaAnglePrev += acos(TethaAngleNow);
						line.rotateX(TethaAnglePrev * 180 / Math.PI);
					} else
						if (squared) {
							double psyAngle = CalcSpiralAlpha(prev,next,CalcSpiralLengthSquare(midZ,prev,next));
							TethaAnglePrev += acos(psyAngle);
							line.rotateZ(TethaAnglePrev * 180 / Math.PI);
						} else {
							double psyAngle = CalcSpiralAlpha(prev,next,CalcSpiralLength(prev,next));
							TethaAnglePrev += acos(psyAngle);
							line.rotateZ(TethaAnglePrev * 180 / Math.PI);
						}

					if (!mode2D) {

					double OmegaAngleNow = 0;

					if (squared) {
						OmegaAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLengthSquare(line.getY(),prev,next));
					} else {
						OmegaAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLength(prev,next));
					}
					OmegaAnglePrev += acos(OmegaAngleNow);
					line.rotateY((OmegaAnglePrev) * 180 / Math.PI);

					double PhiAngleNow = 0;
					if (squared) {
						PhiAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLengthSquare(line.getZ(),prev,next));
					} else {
						PhiAngleNow = CalcSpiralAlpha(prev,next,CalcSpiralLength(prev,next));
					}
					PhiAnglePrev += acos(PhiAngleNow);
					line.rotateZ((PhiAnglePrev) * 180 / Math.PI);

				};
				line.setZ(line.getZ()+midZ);
				prev = next;
				next -= 0.25/1000;

				if ((Math.abs(line.getX()) < 0.02) || (midZ == 0)) {
					if (_sim.paramCheckColor) {
						// Color follows the direction of travel: the step from lastLine is
						// normalized and each component shifted by 0.5, so a step along +X gives
						// 1.5, 0.5, 0.5.
						double colorLenght = line.sub(lastLine).absoluteValue();
						gl.glColor4d(0.5+(line.getX()-lastLine.getX())/colorLenght, 0.5+(line.getY()-lastLine.getY())/colorLenght, 0.5+(line.getZ()-lastLine.getZ())/colorLenght, 1);
					}

					line.mulEqu(1);
					// side picks one of six sign-and-axis permutations of the point; a value
					// outside 0 to 5 emits nothing.
					if (side==0) {
					gl.glVertex3d(line.getX(), line.getY(), line.getZ());
					}
					if (side==1) {
						gl.glVertex3d(-line.getX(), -line.getY(), -line.getZ());
					}
					if (side==2) {
						gl.glVertex3d(-line.getZ(), line.getX(), -line.getY());
					}
					if (side==3) {
						gl.glVertex3d(line.getZ(), -line.getX(), line.getY());
					}
					if (side==4) {
						gl.glVertex3d(-line.getY(), -line.getZ(), -line.getX());
					}
					if (side==5) {
						gl.glVertex3d(line.getY(), line.getZ(), line.getX());
					}
				}

				lastLine = line;
			}
	}
		gl.glEnd();

		// Reference curves: a rational parametric curve in the YZ plane for u from 0 toward 10,
		// then the parabola x = 1-u² in the XZ plane for u from -1 toward 1.
		if (_sim.paramFunction) {
			gl.glBegin(GL.GL_LINE_STRIP);
			{
				gl.glColor4d(1, 1, 1, 1);
				for (double u=0; u < 10; u+=0.1) {
					gl.glVertex3d(0, (2*u*(u*u - 1))/((u*u+1)*(u*u+1)), (u*u - 1)/(u*u+1));
				}
			}
			gl.glEnd();

			gl.glBegin(GL.GL_LINE_STRIP);
			{
				for (double u=-1; u < 1; u+=0.1) {
					gl.glVertex3d(1-u*u, 0, u);
				}
			}
			gl.glEnd();

		}
	}

	void OnSpiral3D_SixSides(boolean squared, boolean constRadius) {
		for (int i=0; i<6; i++) {
			OnSpiral3D(squared, false, i, constRadius);
		}
	}

	@Override
	public void display(GLAutoDrawable dr)
	{
		gl = dr.getGL();

		gl.glClearColor(0.3f,0.3f,0.3f, 0.0f);
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
	  gl.glDisable(GL.GL_LIGHTING);

		// With depth test and culling off, later strips simply draw over earlier ones.
		gl.glDisable(GL.GL_DEPTH_TEST);
		gl.glDisable(GL.GL_CULL_FACE);

		GLPespective();

		gl.glPushMatrix();
		gl.glTranslated(_PositionX, _PositionY, _PositionZ);
		gl.glRotated(_tetha, 1, 0, 0);
		gl.glRotated(_phi, 0, 1, 0);
		drawCube(1);

		if (_sim.bSpiral2D) OnSpiral2D(false);
		if (_sim.bSpiral3D) OnSpiral3D(false, _sim.bMode2D, 0, _sim.paramConstRadius);
		if (_sim.bSpiral6S) OnSpiral3D_SixSides(false, _sim.paramConstRadius);
		if (_sim.bSpiral2DS) OnSpiral2D(true);
		if (_sim.bSpiral3DS) OnSpiral3D(true, _sim.bMode2D, 0, _sim.paramConstRadius);
		if (_sim.bSpiral6SS) OnSpiral3D_SixSides(true, _sim.paramConstRadius);
		gl.glPopMatrix();

		gl.glFlush();
	}

	@Override
	public void drawPickingObjects(GL gl)
	{}
}
