/*
 * Holds one map point: an id, latitude, longitude, a name, an accuracy and a type limited to
 * FINISH, PREVIOUS or CURRENT.
 */
package com.landenia;

public class Point {
	
	public static final	int   FINISH  = 1;
	public static final	int  PREVIOUS = 2;
	public static final	int   CURRENT = 3;
	
	/**
	 * No setter exists for the id, so only the constructors assign it.
	 */
	private long  id;
	/**
	 * Kept as a double but filled from a float through the private setter, so only the
	 * constructors set it.
	 */
	private double  accuracy;
	
	private double latitude;
	private double longitude;
	private String name;
	private int type;
	
	public void setLatitude(double _latitude) {
		this.latitude = _latitude;
	}
	public void setLongitude(double _longitude) {
		this.longitude = _longitude;
	}
	public void setName(String _name) {
		this.name = _name;
	}
	private void setAccuracy(float _accuracy) {
		this.accuracy = _accuracy;
	}
	// Only FINISH, PREVIOUS and CURRENT are accepted
	public void setType(int _type) throws Exception {
		// The default 0 or any other value outside FINISH to CURRENT throws and leaves the type
		// unchanged.
		if (_type < FINISH || _type > CURRENT)
			throw new Exception("Wrong type! the value must be from 1 to 3.");
		this.type = _type;
	}
	public long getID() {
		return id;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public int getType() {
		return type;
	}
	public double getAccuracy() {
		return accuracy;
	}
	
	// --- Constructors ---
	
	public Point(long _id, double _latitude, double _longitude, int _type, float _accuracy) throws Exception{
		this.id = _id;
		this.setLatitude(_latitude);
		this.setLongitude(_longitude);
		// A type such as 0 or 4 makes setType throw here, so no Point is created.
		this.setType(_type);
		// Leaves the name empty rather than null when none is given.
		this.setName("");
		this.setAccuracy(_accuracy);
	}
	
	public Point(long _id, double _latitude, double _longitude, int _type, String _name, float _accuracy) throws Exception 
	{
		this.id = _id;
		this.setLatitude(_latitude);
		this.setLongitude(_longitude);
		this.setType(_type);
		this.setName(_name);
		this.setAccuracy(_accuracy);
	}
}
