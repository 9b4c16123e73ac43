/*
 * Checks Vector3d arithmetic component by component using WaveDemoTest.assertVector. It covers
 * rotations by degrees about each axis, the cross product and normalising. It also covers the two
 * forms of each operation: one returns a new vector and leaves its operands unchanged, and the Equ
 * form changes the vector it is called on.
 */
package Physics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static Physics.WaveDemoTest.assertVector;

import org.junit.jupiter.api.Test;

class Vector3dTest {

	@Test
	void rotationsTurnByDegreesAboutTheirAxis() {
		// Each turn is counterclockwise seen from the positive axis: about X, y goes to z; about
		// Y, x goes to -z; about Z, x goes to y.
		assertVector(0, 0, 1, new Vector3d(0, 1, 0).rotateX(90));
		assertVector(0, 0, -1, new Vector3d(1, 0, 0).rotateY(90));
		assertVector(0, 1, 0, new Vector3d(1, 0, 0).rotateZ(90));
		// whole turns drop out, whatever the sign
		assertVector(0, 0, 1, new Vector3d(0, 1, 0).rotateX(450));
		// A turn of -450 acts as a turn of -90.
		assertVector(0, 0, -1, new Vector3d(0, 1, 0).rotateX(-450));
		// rotateXYZ mixes every axis with the one angle
		assertVector(0, 1, -1, new Vector3d(1, 0, 0).rotateXYZ(90));
		assertVector(1, 2, 3, new Vector3d(1, 2, 3).rotateXYZ(0));
	}

	@Test
	void crossProductAndNormalising() {
		assertVector(0, 0, 1, new Vector3d(1, 0, 0).crossProduct(new Vector3d(0, 1, 0)));
		Vector3d a = new Vector3d(1, 2, 3);
		// (2·6 - 3·5, 3·4 - 1·6, 1·5 - 2·4) gives (-3, 6, -3), and a itself is left as it was.
		assertVector(-3, 6, -3, a.crossProduct(new Vector3d(4, 5, 6)));
		assertVector(1, 2, 3, a);
		a.crossProductEqu(new Vector3d(4, 5, 6));
		assertVector(-3, 6, -3, a);

		Vector3d n = new Vector3d(3, 0, 4);
		n.normalize();
		assertVector(0.6, 0, 0.8, n);
		Vector3d zero = new Vector3d();
		// Normalising the zero vector divides 0 by 0, so its components become NaN.
		zero.normalize();
		assertTrue(Double.isNaN(zero.getX()));
		assertEquals(25, new Vector3d(3, 0, 4).absoluteValueSquare());
	}

	@Test
	void equFormsChangeThisOthersReturnANewVector() {
		Vector3d a = new Vector3d(1, 2, 3);
		Vector3d b = new Vector3d(4, 5, 6);
		assertVector(5, 7, 9, a.add(b));
		assertVector(-3, -3, -3, a.sub(b));
		assertVector(2, 4, 6, a.mul(2));
		assertVector(0.5, 1, 1.5, a.div(2));
		assertVector(1, 2, 3, a);

		a.addEqu(b);
		assertVector(5, 7, 9, a);
		a.subEqu(b);
		assertVector(1, 2, 3, a);
		a.mulEqu(2);
		assertVector(2, 4, 6, a);
		a.divEqu(2);
		assertVector(1, 2, 3, a);
		a.addEqu(1, 1, 1);
		assertVector(2, 3, 4, a);
	}
}
