package com.valtetor;

/**
 * Provides methods to work with angles measured in degrees or radians.
 * <p>This is a utility class. It is not intended to be instantiated.</p>
 */
public class Angle
{
    /**
     * A non-instantiable class.
     */
    private Angle()
    {
        // This is a utility class.
    }

    /**
     * Converts an angle measured in degrees to an approximately equivalent
     * angle measured in radians.
     * 
     * @param angdeg the angle, in degrees.
     * @return the angle in radians.
     */
    public static double toRadians(double angdeg)
    {
        // The product keeps floating-point rounding, so a round trip through toDegrees may differ
        // from the input in the last bits.
        return PiOver180*angdeg;
    }
    
    /**
     * Converts an angle measured in radians to an approximately equivalent
     * angle measured in degrees.
     * 
     * @param angrad the angle, in radians.
     * @return the angle in degrees.
     */
    public static double toDegrees(double angrad)
    {
        return angrad/PiOver180;
    }
    
    /**
     * Precomputed once so both conversions share the same factor; 90 degrees times this gives
     * about 1.5708.
     */
    private static final double PiOver180 = Math.PI/180;
}
