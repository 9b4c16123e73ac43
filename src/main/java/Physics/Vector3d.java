/*
 * Mutable three-component double vector used as both point and direction. Many operations come in
 * two forms: an in-place one (the …Equ methods, rotate…, InvertPlane…) that overwrites fX, fY and
 * fZ, and one that returns a new Vector3d and leaves both operands untouched. IsNull and isEqual
 * compare each component against the tolerance Define.SAME_POINT, while hasZeroComponent and
 * isPerpendicular test for exact zeros. rotateX, rotateY, rotateZ and rotateXYZ take degrees and
 * return this so calls can be chained; rotate(angle, axis) chains the first three in X, Y, Z
 * order.
 */
package Physics;

public class Vector3d{
	// methods:
	public Vector3d(){
		setZero();
	}
	public Vector3d(double newX, double newY, double newZ){
		setComponents(newX, newY, newZ);		
	}
	public Vector3d(Vector3d newPoint){
		setComponents(newPoint.fX, newPoint.fY, newPoint.fZ);		
	}
	/**
	 * The array must hold at least three elements, and only indices 0 to 2 are read.
	 */
	public Vector3d(double t[]){
		setComponents(t[0], t[1], t[2]);		
	}
	/**
	 * Returns a fresh array, so writes to it do not change this vector.
	 */
	public double[] getArray(){
		double[] t = new double[3]; 
		t[0] = fX;
		t[1] = fY;
		t[2] = fZ;
		return t;
	}	
	
	//Getters, Setters:
	public double getX() {
		return fX;
	}
	public void setX(double pFX) {
		fX = pFX;
	}
	public double getY() {
		return fY;
	}
	public void setY(double pFY) {
		fY = pFY;
	}
	public double getZ() {
		return fZ;
	}
	public void setZ(double pFZ) {
		fZ = pFZ;
	}	


	
	// setZero: set all components to zero
	public void setZero(){
		fX = 0;
		fY = 0;
		fZ = 0;
	}	
	
	// setComponents
	public void setComponents(double newX, double newY, double newZ){
		fX = newX;
		fY = newY;
		fZ = newZ;
	}	
	
	// copy
	public void copy(Vector3d newPoint){
		fX = newPoint.fX;
		fY = newPoint.fY;
		fZ = newPoint.fZ;
	}	
	
	// IsNull => returns 'true', if all components are (nearly) zero
	public boolean IsNull(){
		
		// Each component is tested on its own, so the accepted region is a box around the origin
		// of half-width Define.SAME_POINT, not a sphere.
		if (Math.abs(fX)>Define.SAME_POINT) return false;
		if (Math.abs(fY)>Define.SAME_POINT) return false;
		if (Math.abs(fZ)>Define.SAME_POINT) return false;
		
		return true;
	}	
	
	
	// isEqual => returns 'true', if the components of two points are (nearly) equal
	public boolean isEqual(Vector3d p){
		
		if (Math.abs(fX - p.fX)>Define.SAME_POINT) return false;
		if (Math.abs(fY - p.fY)>Define.SAME_POINT) return false;
		if (Math.abs(fZ - p.fZ)>Define.SAME_POINT) return false;
		
		return true;
	}	
	
	
	// addEqu
	public void addEqu(Vector3d p){
		fX += p.fX;
		fY += p.fY;
		fZ += p.fZ;
	}
	public void addEqu(double x, double y, double z){
		fX += x;
		fY += y;
		fZ += z;
	}		
	
	// subEqu
	public void subEqu(Vector3d p){
		fX -= p.fX;
		fY -= p.fY;
		fZ -= p.fZ;
	}	

	// mulEqu, divEqu
	public void mulEqu(double s){
		fX *= s;
		fY *= s;
		fZ *= s;
	}
	public void divEqu(double s){
		fX /= s;
		fY /= s;
		fZ /= s;
	}
	
	// add
	public Vector3d add(Vector3d p){
		return new Vector3d(fX+p.fX, fY+p.fY, fZ+p.fZ);
	}
	
	// sub, mul, div
	public Vector3d sub(Vector3d p){
		return new Vector3d(fX-p.fX, fY-p.fY, fZ-p.fZ);
	}
	public Vector3d mul(double s){
		return new Vector3d(fX*s, fY*s, fZ*s);
	}
	
	public Vector3d div(double s){
		return new Vector3d(fX/s, fY/s, fZ/s);
	}
	
	// mimimum,maximum:
	public Vector3d min(Vector3d p){
		return new Vector3d(Double.min(fX, p.fX), Double.min(fY, p.fY), Double.min(fZ, p.fZ));
	}	
	
	public Vector3d max(Vector3d p){
		return new Vector3d(Double.max(fX, p.fX), Double.max(fY, p.fY), Double.max(fZ, p.fZ));
	}	
	public void minEqu(Vector3d p){
		fX = Double.min(fX, p.fX);
		fY = Double.min(fY, p.fY);
		fZ = Double.min(fZ, p.fZ);
	}	
	
	public void maxEqu(Vector3d p){
		fX = Double.max(fX, p.fX);
		fY = Double.max(fY, p.fY);
		fZ = Double.max(fZ, p.fZ);
	}		
	
																				
	public double scalarProduct(Vector3d p){
		return fX*p.fX+fY*p.fY+fZ*p.fZ;
	}
	
	public void crossProductEqu(Vector3d p){
		// Temporaries hold the result because each new component reads two old ones; writing fX
		// first would corrupt cY and cZ.
		double cX=0,cY=0,cZ=0;
		
		cX=fY*p.fZ-(p.fY*fZ);
		cY=fZ*p.fX-(p.fZ*fX);
		cZ=fX*p.fY-(p.fX*fY);
	
		fX=cX;
		fY=cY;
		fZ=cZ;
	}	
	
	public Vector3d crossProduct(Vector3d p){
			return new Vector3d(fY*p.fZ-(p.fY*fZ),fZ*p.fX-(p.fZ*fX),fX*p.fY-(p.fX*fY));
	}

	
	// absoluteValueSquare: returns the squared absolute value of a vector
	public double absoluteValueSquare(){
		return (fX*fX + fY*fY + fZ*fZ);
	}

		// absoluteValue: returns the absolute value of a vector
	public double absoluteValue(){
		return Math.sqrt(fX*fX + fY*fY + fZ*fZ);
	}	
	
	// Normieren
	public void normalize(){
		// A zero-length vector gives n = 0 and so NaN components.
		double n=this.absoluteValue();
		fX/=n;
		fY/=n;
		fZ/=n;
	}	
	
	// Rotateing
	public Vector3d rotateX(double angle){
			// Java's % keeps the sign, so -450 becomes -90 and the turn runs the other way;
			// rotateZ(90) on (1,0,0) gives about (0,1,0), with cos 90° leaving a tiny X residue.
			angle=angle%360;  
	  	  	double angleRad=angle*(Math.PI/180);
	  	  	double cosfi=Math.cos(angleRad);
	  	  	double sinfi=Math.sin(angleRad);
	  	  	setComponents(fX, fY*cosfi-fZ*sinfi, fZ*cosfi+fY*sinfi);
	  	  	return this;
		}
	public Vector3d rotateY(double angle){
			angle=angle%360;  
	  	  	double angleRad=angle*(Math.PI/180);
	  	  	double cosfi=Math.cos(angleRad);
	  	  	double sinfi=Math.sin(angleRad);
	  	  	setComponents(fX*cosfi+fZ*sinfi, fY, fZ*cosfi-fX*sinfi);
	  	  	return this;
		}
	public Vector3d rotateZ(double angle){
			angle=angle%360;  
	  	  	double angleRad=angle*(Math.PI/180);
	  	  	double cosfi=Math.cos(angleRad);
	  	  	double sinfi=Math.sin(angleRad);
	  	  	setComponents(fX*cosfi-fY*sinfi, fY*cosfi+fX*sinfi, fZ);
	  	  	return this;
		}
	public Vector3d rotateXYZ(double angle){
			angle=angle%360; 
			double angleRad=angle*(Math.PI/180);
	  	  	double cosfi=Math.cos(angleRad);
	  	  	double sinfi=Math.sin(angleRad);
	  	  	setComponents(	fX*cosfi-fY*sinfi+fZ*sinfi, 
	  	  					fY*cosfi-fZ*sinfi+fX*sinfi, 
	  	  					fZ*cosfi-fX*sinfi+fY*sinfi);
	  	  	return this;
		}	
	
	// Invert a plane
	public void InvertPlaneYZ(){
			// Negating two components equals a 180-degree turn about the remaining axis, here X.
			fY*=-1;
			fZ*=-1;
		}	
	public void InvertPlaneXZ(){
			fX*=-1;
			fZ*=-1;
		}
	public void InvertPlaneXY(){
			fX*=-1;
			fY*=-1;
		}
	
	public boolean hasZeroComponent(){
			// Exact comparison, so a component of 1e-300 counts as non-zero, unlike in IsNull.
			if (fX!=0&&fY!=0&&fZ!=0) return false;
			return true;
		}
	
	public boolean isPerpendicular(){
			// True when at least two components are exactly zero, so the vector lies on one
			// coordinate axis; the zero vector also passes.
			if (fX==0&&fY==0) return true;
			if (fX==0&&fZ==0) return true;
			if (fY==0&&fZ==0) return true;
			return false;
		}	
	
	//invertComponent
	public Vector3d invertComponent(){
		Vector3d p = new Vector3d();
		// Each component becomes 1 minus itself, so a 0/1 mask flips: (1,0,0) gives (0,1,1).
		p.fX = 1.0 - fX;
		p.fY = 1.0 - fY;
		p.fZ = 1.0 - fZ;
		return p;
	}	
	
	//getComponent
	public Vector3d getComponent(Vector3d base){
		// Component-wise product with base, so base (0,1,0) turns (3,4,5) into (0,4,0).
		Vector3d p = new Vector3d(this);
		p.fX *= base.fX;
		p.fY *= base.fY;
		p.fZ *= base.fZ;
		return p;
	}		
	
	//rotate
	public void rotate(double angle, Vector3d axis){
		// Each axis component scales the angle. Axis (0,0.5,1) with angle 90 turns 0° about X, 45°
		// about Y, then 90° about Z. The order matters because these rotations do not commute.
		rotateX(angle*axis.fX);
		rotateY(angle*axis.fY);
		rotateZ(angle*axis.fZ);
	}	
	
	//absoluteValue of the component
	public double absoluteValue(Vector3d base){
		// Length of the base-masked vector, so base (1,1,0) with (3,4,5) gives 5.
		return this.getComponent(base).absoluteValue();
	}

	//getComponentValue
	public double getComponentValue(Vector3d axis){
		double s = 0;
		s += fX*axis.fX;
		s += fY*axis.fY;
		s += fZ*axis.fZ;
		return s;
	}		
	
	//mulEqu
	public void mulEqu(double f, Vector3d p){  //fX*=f*p.fX, ...
		// Scales each component by f times the matching component of p; f=2 and p=(1,0,3) turn
		// (1,1,1) into (2,0,6).
		fX *= f*p.fX;
		fY *= f*p.fY;
		fZ *= f*p.fZ;
	}	
	//addEqu
	public void addEqu(Vector3d p, Vector3d factor){  //fX+=p*f
		fX += p.fX*factor.fX;
		fY += p.fY*factor.fY;
		fZ += p.fZ*factor.fZ;
	}		
	//subEqu
	public void subEqu(Vector3d p, Vector3d factor){  //fX-=p*f
		fX -= p.fX*factor.fX;
		fY -= p.fY*factor.fY;
		fZ -= p.fZ*factor.fZ;
	}		
	
	
	// attributes
	protected double fX,fY,fZ;

}
