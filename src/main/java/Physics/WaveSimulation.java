/*
 * Simulates a lattice of points, each holding a displacement, speed and force vector in three
 * parallel 3D arrays indexed [z][y][x], of which only the first cnGridSize cells per axis are
 * used. Init zeroes everything and seeds displacements from the enabled patterns. The thread's run
 * loop then advances time by computing every interior cell's force from its six face neighbours,
 * and only afterwards integrating speed and displacement. Boundary cells are never updated by the
 * loop. Init and each update hold the object's lock, so a reset cannot interleave with a step.
 */
package Physics;

/**
 * This class is the backend of the real time physics
 * When called, it changes the Vector3d values in its grid variables
 */

public class WaveSimulation extends Thread
{
	static final double cnGridStiffness	= 1.0f;        // Concistancy of grid
	static final int cnMaxGridSize		= 50;
	int cnGridSize;
	int cnMidPos;

	/**
	 * bStep asks for exactly one update, bRun keeps updating and bStop ends run; volatile so that
	 * writes from other threads are seen by the polling loop.
	 */
	volatile boolean bStep		= false;
	volatile boolean bRun		= false;
	volatile boolean bStop		= false;
	int     nTime		= 0;

	int paramSliderAnglePos 		= 50;
	boolean paramCheckCubes;
	boolean paramCheckPulse;
	boolean paramCheckRotation 		= true;
	boolean paramCheckColor 		= true;
	boolean paramCheckRotationFill 	= false;
	
	
	// MAIN DATA
	final Vector3d aGridDataMove[][][] = new Vector3d[cnMaxGridSize][cnMaxGridSize][cnMaxGridSize];
	final Vector3d aGridDataForce[][][] = new Vector3d[cnMaxGridSize][cnMaxGridSize][cnMaxGridSize];
	final Vector3d aGridDataSpeed[][][] = new Vector3d[cnMaxGridSize][cnMaxGridSize][cnMaxGridSize];

	static final int nConnects = 6;
	/**
	 * Offsets to the six face neighbours, one step each way along each axis.
	 */
	static final VectorInt oConnect[] = {
		new VectorInt(	1,	0,	0),
		new VectorInt(	-1,	0,	0),
		new VectorInt(	0,	1,	0),
		new VectorInt(	0,	-1,	0),
		new VectorInt(	0,	0,	1),
		new VectorInt(	0,	0,	-1),
	};

	WaveSimulation()
	{
		for (int nZ = 0; nZ < cnMaxGridSize; nZ++)
		{
			for (int nY = 0;nY < cnMaxGridSize;nY++)
			{
				for (int nX = 0;nX < cnMaxGridSize;nX++)
				{
					aGridDataMove[nZ][nY][nX] = new Vector3d();
					aGridDataSpeed[nZ][nY][nX] = new Vector3d();
					aGridDataForce[nZ][nY][nX] = new Vector3d();
				}
			}
		}
		SetGridSize(25);
	} // WaveSimulation()

	/**
	 * Arrays are allocated at cnMaxGridSize once, so the size set here must not exceed it.
	 */
	void SetGridSize(int cnGridSizeSet)
	{
		cnGridSize = cnGridSizeSet;
		// Integer midpoint: a size of 25 gives 12.
		cnMidPos = cnGridSize / 2;
	}

	void InitRotation()
	{
		for (int nZ = 0; nZ < cnGridSize; nZ++)
		for (int nY = 0; nY < cnGridSize; nY++)
		for (int nX = 0; nX < cnGridSize; nX++)
		{
			// Unless filling, a cell is chosen only where two of its coordinates lie one step
			// inside the boundary, which traces the twelve edges of the inner cube.
			if ( // edges
					(paramCheckRotationFill) ||
					((nX==1) && (nY==1)) || ((nX==1) && (nZ==1)) || ((nY==1) && (nZ==1)) ||
					((nX==cnGridSize-2) && (nY==1)) || ((nX==cnGridSize-2) && (nZ==1)) ||
					((nX==1) && (nY==cnGridSize-2)) || ((nY==cnGridSize-2) && (nZ==1)) ||
					((nX==1) && (nZ==cnGridSize-2)) || ((nY==1) && (nZ==cnGridSize-2)) ||
					((nX==cnGridSize-2) && (nY==cnGridSize-2)) || ((nX==cnGridSize-2) && (nZ==cnGridSize-2)) ||
					((nY==cnGridSize-2) && (nZ==cnGridSize-2))
			)
			{
				// Starts the cell at 0.3 times its offset from the midpoint, for example x = 1 in
				// a 25 grid gives -3.3, then rotates that vector once per slider step.
				aGridDataMove[nZ][nY][nX].setComponents(
					0.3 * (nX - cnMidPos),
					0.3 * (nY - cnMidPos),
					0.3 * (nZ - cnMidPos)
				)
				;
				for (int i = 0; i < paramSliderAnglePos; i++)
				{
					aGridDataMove[nZ][nY][nX].rotateXYZ(1);
				}
			} // if
		} // for
	} // InitRotation()


	void InitPulse()
	{
		if (!paramCheckRotationFill)
		{
			// Each of the eight cells diagonally next to the centre is pushed 3 units outward on
			// every axis.
			double az = 3;
			// Near center
			aGridDataMove[cnMidPos - 1][cnMidPos - 1][cnMidPos - 1].setComponents(-az,-az,-az);
			aGridDataMove[cnMidPos - 1][cnMidPos - 1][cnMidPos + 1].setComponents(+az,-az,-az);
			aGridDataMove[cnMidPos - 1][cnMidPos - 1][cnMidPos - 1].setComponents(-az,-az,-az);
			aGridDataMove[cnMidPos - 1][cnMidPos + 1][cnMidPos - 1].setComponents(-az,+az,-az);
			aGridDataMove[cnMidPos - 1][cnMidPos + 1][cnMidPos + 1].setComponents(+az,+az,-az);
			aGridDataMove[cnMidPos + 1][cnMidPos - 1][cnMidPos - 1].setComponents(-az,-az,+az);
			aGridDataMove[cnMidPos + 1][cnMidPos - 1][cnMidPos + 1].setComponents(+az,-az,+az);
			aGridDataMove[cnMidPos + 1][cnMidPos - 1][cnMidPos - 1].setComponents(-az,-az,+az);
			aGridDataMove[cnMidPos + 1][cnMidPos + 1][cnMidPos - 1].setComponents(-az,+az,+az);
			aGridDataMove[cnMidPos + 1][cnMidPos + 1][cnMidPos + 1].setComponents(+az,+az,+az);
		}
		else
		{
			double az = 3;
			// The centre is 0.5 * size, 12.5 for 25, so with an odd size no cell sits on it.
			Vector3d vCenter = new Vector3d(0.5*cnGridSize, 0.5*cnGridSize, 0.5*cnGridSize);
			Vector3d vNewPos = new Vector3d();

			for (int nZ = 1; nZ < cnGridSize - 1; nZ++)
			for (int nY = 1; nY < cnGridSize - 1; nY++)
			for (int nX = 1; nX < cnGridSize - 1; nX++)
			{
				vNewPos.setComponents(nX,nY,nZ);
				vNewPos.subEqu(vCenter);
				double absNewPos2 = vNewPos.absoluteValueSquare();
				// Displacement points toward the centre with length 3 over the distance: cell
				// (13,12,12) in a 25 grid has r = (0.5,-0.5,-0.5), |r|^2 = 0.75, giving (-2,2,2).
				aGridDataMove[nZ][nY][nX] = vNewPos.mul(-az/absNewPos2);
			}
		}
	}


	void InitCubes()
	{
		double fS3 = Math.sqrt(3);

		for (int nZ = 1; nZ < cnGridSize - 1; nZ++)
		for (int nY = 1; nY < cnGridSize - 1; nY++)
		for (int nX = 1; nX < cnGridSize - 1; nX++)
		{
			// Interior cells fall into eight octants split at half the grid size, each with a
			// fixed displacement; with an even size, cells exactly on a midplane match no test and
			// stay zero.
			if ((nX > 0.5 * cnGridSize)&&(nY > 0.5 * cnGridSize)&&(nZ < 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents( 1, .8,-.3);
			if ((nX < 0.5 * cnGridSize)&&(nY > 0.5 * cnGridSize)&&(nZ < 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents(-fS3, .3,-.8);
			if ((nX < 0.5 * cnGridSize)&&(nY < 0.5 * cnGridSize)&&(nZ < 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents(-1,-.8,-.3);
			if ((nX > 0.5 * cnGridSize)&&(nY < 0.5 * cnGridSize)&&(nZ < 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents( .8,-.3,-fS3);

			if ((nX > 0.5 * cnGridSize)&&(nY > 0.5 * cnGridSize)&&(nZ > 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents( fS3, 1,.8);
			if ((nX < 0.5 * cnGridSize)&&(nY > 0.5 * cnGridSize)&&(nZ > 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents(-1, .8,.3);
			if ((nX < 0.5 * cnGridSize)&&(nY < 0.5 * cnGridSize)&&(nZ > 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents(-.8,-1,fS3);
			if ((nX > 0.5 * cnGridSize)&&(nY < 0.5 * cnGridSize)&&(nZ > 0.5 * cnGridSize))
				aGridDataMove[nZ][nY][nX].setComponents( 1,-.8,.3);
		}
	} // InitCubes()

	synchronized void Init()
	{
		// Clears the whole allocated grid, so values left by a larger earlier size do not remain.
		for (int nZ = 0; nZ < cnMaxGridSize; nZ++)
		{
			for (int nY = 0; nY < cnMaxGridSize; nY++)
			{
				for (int nX = 0; nX < cnMaxGridSize; nX++)
				{
					aGridDataMove[nZ][nY][nX].setZero();
					aGridDataSpeed[nZ][nY][nX].setZero();
					aGridDataForce[nZ][nY][nX].setZero();
				}
			}
		}

		// Later patterns overwrite earlier ones on shared cells: cubes, then rotation, then pulse.
		if (paramCheckCubes) InitCubes();
		if (paramCheckRotation) InitRotation();
		if (paramCheckPulse) InitPulse();
	} // Init()


	/**
	 * vRel plus the neighbour's displacement vS minus the cell's own displacement vC gives the
	 * current separation, which is scaled into the spring pull from that neighbour.
	 */
	Vector3d AddForceComponent(Vector3d vNew, Vector3d vRel, Vector3d vC, Vector3d vS)
	{

		// calculate real position before add and subtract
		Vector3d vRealSourcePos = vS.add(vRel).sub(vC);
		// Take absolute value
		double dDistance = vRealSourcePos.absoluteValue();

		if (dDistance < 0)
		{
			System.out.print("dDistance>0\n");        // Shouldn't happen
		}
		if (dDistance > 1000)
		{
			System.out.print("dDistance<1000\n");
		}

		// Force magnitude along the separation is 0.0007 d^2 - 0.0005: at rest d = 1 gives 0.0002
		// toward the neighbour, and it changes sign near d = 0.845, pushing closer neighbours
		// apart.
		double dForcedifference = dDistance * dDistance * 0.0007 + -0.0005;
		double dForce = dForcedifference / dDistance;
		
		return vRealSourcePos.mul(dForce);

	} // AddForceComponent


	/**
	 * Sums the pull of all six neighbours; the cell must be interior so every neighbour index
	 * stays in the array.
	 */
	void CalcForce(int nX, int nY, int nZ)
	{
		aGridDataForce[nZ][nY][nX].setZero();
		Vector3d vC = new Vector3d(nX, nY, nZ);

		for (int nC = 0; nC < nConnects; nC++)
		{
			Vector3d vRel = new Vector3d(oConnect[nC].getX(),oConnect[nC].getY(),oConnect[nC].getZ());
			Vector3d vS1 = new Vector3d();
			vS1.setComponents(
				aGridDataMove[nZ + oConnect[nC].getZ()][nY + oConnect[nC].getY()][nX + oConnect[nC].getX()].getX(),
				aGridDataMove[nZ + oConnect[nC].getZ()][nY + oConnect[nC].getY()][nX + oConnect[nC].getX()].getY(),
				aGridDataMove[nZ + oConnect[nC].getZ()][nY + oConnect[nC].getY()][nX + oConnect[nC].getX()].getZ()
			);
			Vector3d vForce = AddForceComponent(vC, vRel, aGridDataMove[nZ][nY][nX], vS1);
			aGridDataForce[nZ][nY][nX].addEqu(vForce);
		}
	} // CalcForce()


	/**
	 * Speed grows by six times the force first, then displacement by six times the updated speed.
	 */
	void CalcMove(int nX, int nY, int nZ)
	{
		// Force and speed are each applied once per connection
		for (int nT = 0; nT < nConnects; nT++)
		{
			aGridDataSpeed[nZ][nY][nX].addEqu(aGridDataForce[nZ][nY][nX]);
		}
		// Each step removes fBreak times the speed, so 0 leaves the speed undamped.
		double fBreak = 0;    // Damping factor
		aGridDataSpeed[nZ][nY][nX].subEqu(aGridDataSpeed[nZ][nY][nX].mul(fBreak));
		
		for (int nT = 0; nT < nConnects; nT++)
		{
			aGridDataMove[nZ][nY][nX].addEqu(aGridDataSpeed[nZ][nY][nX]);
		}
	}


	public void run()
	{
		while (!bStop)
		{
			// While neither flag is set the thread polls every 100 ms.
			if ((!bStep) && (!bRun))
			{
				try
				{
					sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				continue;
			}

			// A single-step request also stops continuous running; clearing bStep before the
			// update lets a new request arrive during it.
			if (bStep) bRun = false;
			bStep = false;

			// Init waits for the whole update
			synchronized (this)
			{
			nTime++;

			for (int nZ = 1; nZ < cnGridSize - 1; nZ++)
			for (int nY = 1; nY < cnGridSize - 1; nY++)
			for (int nX = 1; nX < cnGridSize - 1; nX++)
			{
				CalcForce(nX, nY, nZ);
			}
			// All forces are computed before any cell moves, so every force in a step uses
			// displacements from the same moment.
			for (int nZ = 1; nZ < cnGridSize - 1; nZ++)
			for (int nY = 1; nY < cnGridSize - 1; nY++)
			for (int nX = 1; nX < cnGridSize - 1; nX++)
			{
				CalcMove(nX, nY, nZ);
			}
			} // synchronized
		} // while
	} // run()

};
