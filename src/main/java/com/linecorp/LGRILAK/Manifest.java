/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.linecorp.LGRILAK;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.linecorp.LGRILAK.permission.C2D_MESSAGE";
	}
}
