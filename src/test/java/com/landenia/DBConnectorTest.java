/*
 * Robolectric tests for the point database wrapper, for ControlBar's network check and for the
 * valtetor angle and coordinate helpers. Each test gets a fresh DBConnector over the Robolectric
 * application, which tearDown closes before resetting TestState.
 */
package com.landenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtetor.Angle;
import com.valtetor.GlobalCoordinates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBConnectorTest {

	private DBConnector db;

	@Before
	public void setUp() {
		db = new DBConnector(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		db.close();
		TestState.reset();
	}

	@Test
	public void publicCallsOnARealDatabase() throws Exception {
		// insert is expected to return 1 here and -1 for the second point with id 3, whose id is
		// already taken.
		assertEquals(1, db.insert(new Point(1, 48.0, 11.0, Point.FINISH, "car", 5f)));
		db.insert(new Point(2, 49.0, 12.0, Point.CURRENT, 6f));
		db.insert(new Point(3, 50.0, 13.0, Point.CURRENT, 7f));
		assertEquals(-1, db.insert(new Point(3, 0.5, 0.5, Point.FINISH, 1f)));

		Point car = db.select(1);
		assertEquals(48.0, car.getLatitude(), 0);
		assertEquals("car", car.getName());
		assertEquals(5.0, car.getAccuracy(), 0);
		// update is expected to report 1 for the stored id 1 and 0 for the absent id 8.
		assertEquals(1, db.update(new Point(1, 47.0, 10.0, Point.PREVIOUS, 4f)));
		assertEquals(47.0, db.select(1).getLatitude(), 0);
		assertEquals(0, db.update(new Point(8, 47.0, 10.0, Point.PREVIOUS, 4f)));

		// The two CURRENT points come back in id order, 2 then 3, and getCurrentId gives 3, the
		// later one.
		List<Point> current = db.select(Point.CURRENT, 0);
		assertEquals(2, current.size());
		assertEquals(3, current.get(1).getID());
		assertEquals(3, db.getCurrentId());
		assertEquals(3, db.selectAll().size());

		assertTrue(db.check_id(2));
		db.delete(2);
		assertFalse(db.check_id(2));
		// After id 2 is deleted, deleteAll is expected to report the two rows left, ids 1 and 3.
		assertEquals(2, db.deleteAll());
		assertTrue(db.selectAll().isEmpty());
		// With no CURRENT point left, the test expects -10 rather than an id.
		assertEquals(-10L, db.getCurrentId());
	}

	@Test
	public void pointTypeOutsideOneToThreeAndMissingIdThrow() throws Exception {
		// Types 0 and 4 lie just outside the accepted range on each side.
		for (int type : new int[] { 0, 4 }) {
			try {
				new Point(1, 0, 0, type, 0f);
				fail("type " + type);
			} catch (Exception expected) {
			}
		}
		// a missing id reads back as type 0, which no Point takes
		try {
			db.select(7);
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void switchDeviceFollowsWifiAndMobileData() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The three steps are wifi only (true), neither network (false), then mobile only (true),
		// so either network alone suffices.
		network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(ControlBar.switchDevice(app));
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertFalse(ControlBar.switchDevice(app));
		network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		assertTrue(ControlBar.switchDevice(app));
	}

	/**
	 * Builds a NetworkInfo whose detailed state matches the plain state and puts it on the shadow
	 * manager for that network type.
	 */
	private static void network(ConnectivityManager manager, int type, NetworkInfo.State state) {
		NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
	}

	@Test
	public void valtetorAngleAndCoordinates() {
		assertEquals(Math.PI / 2, Angle.toRadians(90), 1e-12);
		assertEquals(180, Angle.toDegrees(Math.PI), 1e-12);
		// Latitude 100 folds back to 80 across the pole, which moves the longitude by 180, so 10
		// becomes -170.
		GlobalCoordinates pastPole = new GlobalCoordinates(100, 10);
		assertEquals(80, pastPole.getLatitude(), 1e-9);
		assertEquals(-170, pastPole.getLongitude(), 1e-9);
		// Longitude -180 reads back as 180.
		assertEquals(180, new GlobalCoordinates(0, -180).getLongitude(), 1e-9);
		assertEquals("12.5N;3.0W;", new GlobalCoordinates(12.5, -3).toString());
		assertTrue(new GlobalCoordinates(1, 2).compareTo(new GlobalCoordinates(5, 3)) < 0);
	}
}
