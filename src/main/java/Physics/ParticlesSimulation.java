package Physics;

/**
 * Particle simulation running on its own thread
 */
public  class ParticlesSimulation extends Thread {
	
	final static int cnMaxGridSizeX = 20; //large scale calculation
	final static int cnMaxGridSizeY = 20; //

	int  cnGridSizeX = 20; //large scale calculation
	int  cnGridSizeY = 20;

	/**
	 * Run - stop
	 */
	volatile boolean  nStep = false; // flag to simulate and display the next time step
	volatile boolean  nRun = false ; // flag to run the simulated time
	volatile boolean  nStop = false; // flag to stop the thread loop
	
	/**
	 * Simulation Parameters
	 */
	
	int nTime = 0; // simulated time steps
	
	double dStep = 0.001; //s
	
	double dDistanceFactor = 0.4;
	
	/**
	 * The arrays stay 400 long; Init lowers this count to the particles it places.
	 */
	int ParticleSize = 400;
	
	final Vector3d[] aParticle;// position
	final Vector3d[] aForce ;// calculées sur le temps (mécanique des fluides/lava)
	final Vector3d[] aVelocity ;// vitesse originelle sur le temps (en mécanique des fluides/lava)
		
	/**
	 * Simulation Display Options
	 */
	int paramSliderPosition = 0; //axe Z
	boolean paramCheckContour = false;
	boolean paramCheckChange = false;
	boolean paramTemperature = false;
	
	boolean paramCheckFlow = true;
	boolean paramThermalEffects = true;	
	
	ParticlesSimulation() { // Constructeur

		aParticle = new Vector3d[ParticleSize];
		aForce = new Vector3d[ParticleSize];
		aVelocity = new Vector3d[ParticleSize];

		for (int i = 0; i < ParticleSize; i++) {

			aParticle[i] = new Vector3d();
			aForce[i] = new Vector3d();
			aVelocity[i] = new Vector3d();

		}
	}
	
	public synchronized void Init() // Reset the time and the particles
    {
		nTime = 0;

		for (int i = 0; i < ParticleSize; i++) {

			//init Force & Velocity
				aForce[i].setComponents(0, 0, 0);
				aVelocity[i].setComponents(0, 0, 0);
		}		
		
		// Initialise all the Particles Position ...
		int Nparticles = 0;
		// Half disc of radius 15: row y holds 2x particles from -x to x-1, 30 in row 0 and 10 in
		// row 14, 354 in all.
		int r = 15;
		for (int y = 0; y < r; y++) {
			int x = (int) Math.sqrt(r * r - y * y);
			for(int pX=-x; pX<x; pX++)
			{
				aParticle[Nparticles].setComponents( (pX),(y),0);
				Nparticles++;
			}
		}

		ParticleSize = Nparticles;
    }
	
	/**
	 * Zero where x² = 0.4 (x ≈ 0.632): negative closer in, positive beyond; unbounded as x nears
	 * 0.
	 */
	public double Force(double x) {
		
		//short fire behavior
		return (20/(x*x*x) - 8/(x*x*x*x*x) ) ;
	}
	
	public Vector3d SumForces(int i) {
		
		// Integer division: gravity rises by 1 only every 1000 steps.
		double timeEffect = nTime / 1000;
		Vector3d gravity = new Vector3d(0, 10 + timeEffect, 0);

		Vector3d Forces = new Vector3d();
		
		//all the particles
		for(int j = 0; j < ParticleSize; j++)
		{
			 Vector3d dist = aParticle[i].sub(aParticle[j]) ;
			 double r = dist.absoluteValue() ;
			 
			 // Skips self and coincident particles, which would otherwise divide by zero.
			 if (r < Define.SAME_POINT) // i = j
			 {
				 // same particle: no interaction
			 }
			 else
			 {
				 //distance factor : small radius - interparticule power goes to infini
				 //reducing the distance factor ...
						Forces.subEqu(dist.mul( Force(r * dDistanceFactor) ).div(r));
			 }

		}
		
		return Forces.add (gravity) ;
	}
	
	//each time step
	public void Step()
	{
		//Euler method	
		
		
		for (int i = 0; i < ParticleSize; i++) {
			// All forces are computed before any particle moves, so each step uses positions from
			// one instant.
			aForce[i] = SumForces(i); //Acceleration -a/m
		}
	
		for (int i = 0; i < ParticleSize; i++) {
			//Stop Particle when reaching the Floor ...
			if(aParticle[i].getY() <= (0 +1)) //Floor level - particle diameter
			{
				// particle stays on the floor
			}
			else
			{
					// Velocity is updated first and moves the particle. Particles at y ≤ 1,
					// including Init rows 0 and 1, never move.
					aVelocity[i] = aVelocity[i].add(aForce[i].mul(dStep)) ;
					aParticle[i] =  aParticle[i].add( aVelocity[i].mul(dStep)) ;
			}
		}
	}

	public void SetGridSize(int n) {
	}
	
    public void run() {
    	//infinite loop
        while(!nStop)
        {
            if( nStep || nRun )
            {               
            	if(nStep)
            		nRun = false;
            	nStep = false;
        	    
            	//Step assign : Calculate evolution; Init waits for the whole step
            	synchronized(this)
            	{
                nTime++;
                Step();
            	}
            }
            //nothing to do: wait
    	    else
    	    {
    	    	try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    	    }
        } 
    }		

}
