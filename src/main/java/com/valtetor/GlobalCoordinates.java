package com.valtetor;

import java.io.Serializable;

/**
 * Specifies a global position with latitude and longitude.
 */
public class GlobalCoordinates implements Comparable<GlobalCoordinates>, Serializable
{
    /**
     * Always within [-90,+90] after canonicalize, which every constructor and setter calls.
     */
    private double mLatitude;
    /**
     * Always within (-180,+180] after canonicalize, so 180 stays 180 and -180 becomes 180.
     */
    private double mLongitude;
    
    /**
     * Internal function used to make the latitude and longitude values
     * canonical.
     */
    private void canonicalize()
    {
        // First, bring latitude into range (-360,+360).
        mLatitude = (mLatitude+180) % 360;
        // Next, make it positive.
        if (mLatitude < 0D) mLatitude += 360D;
        // Bring it back into range [-180,+180).
        mLatitude -= 180;
        // Bring back into the range [-90,+90].
        if (mLatitude > 90D)
        {
            // Crossing a pole reflects the latitude: 100 becomes 80, and the point lies on the
            // opposite meridian.
            mLatitude = 180D-mLatitude;
            // Moving to the opposite meridian; the longitude wrap below brings this back into
            // range.
            mLongitude += 180D;
        }
        else if (mLatitude < -90D)
        {
            // Mirror of the north case: -100 becomes -80 on the opposite meridian.
            mLatitude = -180D-mLatitude;
            mLongitude += 180D;
        }
        
        // Bring longitude into range (-180,180].
        mLongitude = (mLongitude+180)%360;
        // Using <= maps -180 to +180, giving the half-open range (-180,180]; e.g. -180 gives 0,
        // then 360, then 180.
        if (mLongitude <= 0D) mLongitude += 360D;
        mLongitude -= 180D;
    }
    
    /**
     * Creates a new Coordinates instance.
     * 
     * @param latinit    latitude, in degrees
     * @param longinit   longitude, in degrees
     */
    public GlobalCoordinates(double latinit, double longinit)
    {
        mLatitude  = latinit;
        mLongitude = longinit;
        // Must run after both fields are set, because a latitude past a pole also shifts the
        // longitude.
        canonicalize();
    }
    
    /**
     * Retrieves the latitude, in degrees.
     * 
     * @return the latitude, in degrees.
     * @see #setLatitude(double)
     */
    public double getLatitude()
    {
        return mLatitude;
    }
    
    /**
     * Causes this Coordinates to be set to a new latitude, in degrees.
     * <p>If the new latitude value is illegal, then after setting it, it is
     * canonicalized to make it legal.</p>
     * 
     * @param newlat the new latitude, in degrees.
     * @see #getLatitude()
     */
    public void setLatitude(double newlat)
    {
        mLatitude = newlat;
        // May also change the longitude when the new latitude crosses a pole, e.g. 100 gives 80
        // and turns the longitude to the opposite meridian.
        canonicalize();
    }
    
    /**
     * Retrieves the longitude, in degrees.
     * 
     * @return the longitude, in degrees.
     * @see #setLongitude(double)
     */
    public double getLongitude()
    {
        return mLongitude;
    }
    
    /**
     * Causes this Coordinates to be set to a new longitude, in degrees. 
     * <p>If the new longitude value is illegal, then after setting it, it is
     * canonicalized to make it legal.</p>
     * 
     * @param newlon the new longitude, in degrees.
     * @see #getLongitude()
     */
    public void setLongitude(double newlon)
    {
        mLongitude = newlon;
        canonicalize();
    }

    @Override
    public int compareTo(GlobalCoordinates other)
    {
        int retval;
        // Orders by longitude first, then latitude; equal coordinates compare as 0, matching
        // equals.
        if (mLongitude < other.mLongitude) retval = -1;
        else if (mLongitude > other.mLongitude) retval = 1;
        else if (mLatitude < other.mLatitude) retval = -1;
        else if (mLatitude > other.mLatitude) retval = 1;
        else retval = 0;
        return retval;
    }
    
    @Override
    public int hashCode()
    {
        // Equal coordinates give equal hashes, as equals requires, but different points whose
        // product matches (for example swapped values) share a hash.
        return ((int)(mLongitude*mLatitude*1e6+1021))*1000033;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        boolean retval = false;
        
        if (obj instanceof GlobalCoordinates)
        {
            GlobalCoordinates other = (GlobalCoordinates)obj;
            // Exact double comparison, so values that differ only by rounding are not equal.
            retval = mLongitude == other.mLongitude &&
                mLatitude == other.mLatitude;
        }
        
        return retval;
    }
    
    @Override
    public String toString()
    {
        // Output looks like "12.5N;3.0W;", with a trailing separator after the longitude.
        StringBuffer buffer = new StringBuffer();
        buffer.append(Math.abs(mLatitude));
        buffer.append(mLatitude >= 0 ? 'N' : 'S');
        buffer.append(';');
        buffer.append(Math.abs(mLongitude));
        buffer.append(mLongitude >= 0 ? 'E' : 'W');
        buffer.append(';');
        
        return buffer.toString();
    }
}
