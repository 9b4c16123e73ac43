/*
 * Integer triple with public fields nX, nY and nZ that the getters simply return; it has no
 * arithmetic.
 */
package Physics;

public class VectorInt {
	
	//Constructor
	public VectorInt(int x, int y, int z){
		nX = x;
		nY = y;
		nZ = z;
	}
	
	//Getter
	public int getX(){
		return nX;
	}
	public int getY(){
		return nY;
	}
	public int getZ(){
		return nZ;
	}	
	
	//attributes
	public int nX;
	public int nY;
	public int nZ;
}
