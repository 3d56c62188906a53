package calsalio.core;

public class MathUtil
{
  
	/**
	 * Rational approximation of the arc-tangent for small arguments:
	 *    atan(x) = P(x^2) / Q(x^2) * x
	 * @param dx
	 * @return atan(dx)
	 */
	private static double atanCore(double dx)
	{
		// Accurate only for |dx| up to tan(pi/8), about 0.4142; callers reduce larger arguments
		// first.
		double g = (dx * dx);
		double p = ((((16.15364129822302 * g + 268.42548195503974) * g + 1153.029351540485) * g + 1780.406316433197) * g + 896.7859740366387);

		double q = (((((g + 58.95697050844462) * g + 536.2653740312153) * g + 1666.7838148816338) * g + 2079.33497444541) * g + 896.7859740366387);

		return p / q * dx; 
	}

	/**
	 * Calculates arc-tangent of a non-negative value by reducing the
	 * argument into the range handled by atanCore.
	 * @param dx
	 * @return double atan(x)
	 */
	private static double atanReduced(double dx)
	{
		double value = 0;

		// tan(Pi / 8)
		if (dx < 0.4142135623730950488)
		{
			value = atanCore(dx);
		} 
		else
		{
			// tan(3 * Pi / 8)
			if (dx > 2.4142135623730950488)
			{
				// Uses atan(x) = pi/2 - atan(1/x), which brings 1/x below 0.4142.
				value = Math.PI / 2 - atanCore(1 / dx);
			} 
			else
			{
				// Uses atan(x) = pi/4 + atan((x-1)/(x+1)); the argument stays within plus or minus
				// 0.4142. For x = 1 the result is exactly pi/4.
				value = Math.PI / 4 + atanCore((dx - 1) / (dx + 1));
			}
		} 
		return value;
	}

	/**
	 * Calculates arc-tangent by invoking atanReduced.
	 * @param dx
	 * @return double atan(x)
	 */
	public static double atan(double dx)
	{
		// atan is odd. 0 takes the else branch and yields -0.0.
		if (dx > 0)
		{
			return atanReduced(dx);
		} 
		else
		{
			return -atanReduced(-dx);
		}
	}

	/**
	 * Calculates arc-sine. Invokes atan and sqrt.
	 * @param d
	 * @return The arc-sine of a value.
	 */
	public static double asin(double d)
	{
		boolean neg = false;
	    if (d < 0)
	    {
	    	neg = true;
	        d = -d;
	    }
	    // Outside [-1, 1] the result is NaN.
	    if (d > 1)
	        return Double.NaN;

	    double root = Math.sqrt(1 - (d * d));
	    double result;
	    
    	// Near 1, root nears 0, so atan(root/d) avoids dividing by root. At d = 1 the result is
    	// pi/2.
    	if (d > 0.7) result = Math.PI/2 - atan(root / d);
    	else result = atan(d / root);

	    if (neg) return -result;
	    return result;
	}

	/**
	 * Calculates arc-cosine. Invokes asin.
	 * @param d
	 * @return The arc-cosine of a value.
	 */
	public static double acos(double d)
	{
		// acos(d) = pi/2 - asin(d), so acos(0) = pi/2 and acos(1) = 0.
		if (d > 1 || d < -1) return Double.NaN;
		
    	return Math.PI/2 - asin(d);
	}
        
        public static float min (float a, float b)
        {
            if (a < b) return a;
            else
                return b;
        }
        
        public static float max (float a, float b)
        {
            if (a > b) return a;
            else
                return b;
        }

        /**
         * Inclusive axis-aligned bounding-box test.
         */
        private static boolean isInside (float ax, float ay, float bx, float by, float cx, float cy)
        { if ((cx >= min(ax, bx) && cx <= max(ax, bx)) && (cy >= min(ay, by)
           && cy <= max(ay, by)))
               return true;
            else
           return false;
        }

        // p0,p1 - segment 1
        // p2,p3 - segment 2
        // returns the intersection's position along segment 1 (0..1), or -1 if there is none

        public static float segmentIntersection  (float p0x, float p0y, float p1x, float p1y, float p2x, float p2y, float p3x, float p3y)
{

        // Coefficients of the two lines in the form a*x + b*y + c = 0. A zero-length segment gives
        // a1 = b1 = 0, so delta is 0 and the result is -1.
        float a1= p1y-p0y; float	b1= p0x-p1x; float c1= -(a1*p0x+b1*p0y);// { a1*x+b1*y+c1=0 is line 1 }
        float a2= p3y-p2y; float	b2= p2x-p3x; float c2= -(a2*p2x+b2*p2y);// { a2*x+b2*y+c2=0 is line 2 }
        float delta= a1*b2 - a2*b1;
        // { If lines are parallel or coincident, delta is zero. }
        if (delta == 0)
                return -1;
                
        float x= (b1*c2 - b2*c1)/delta;
        float y= (a2*c1 - a1*c2)/delta;
        
        // special case of vertical lines
        if (p2x == p3x) x = p2x;
        // Snaps x to an exact vertical line so rounding cannot fail the inclusive box test below.
        if (p0x == p1x) x = p0x;

        // verify if intersection point is between segment
        if (isInside (p0x, p0y, p1x, p1y, x, y) == false)
             return -1;

        if (isInside (p2x, p2y, p3x, p3y, x, y) == false)
 {
             return -1;
 }
        
        // For segment (0,0)-(4,0) and segment (1,-1)-(1,1) the crossing is at (1,0), giving
        // (1-0)/(4-0) = 0.25. Touching an endpoint gives 0 or 1.
        if (p0x != p1x)
          return (x - p0x) / (p1x - p0x);
        else
            return (y - p0y) / (p1y - p0y);
}
}
