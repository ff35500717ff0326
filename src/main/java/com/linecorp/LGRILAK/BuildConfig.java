package com.linecorp.LGRILAK;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
