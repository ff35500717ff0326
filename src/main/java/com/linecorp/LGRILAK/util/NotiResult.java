/*
 * Holds one push notification's payload, track id and URI as plain mutable fields; the payload
 * starts as an empty string, while the track id and URI start as null.
 */
package com.linecorp.LGRILAK.util;

/**
 * プッシュ通知の内容を保持するクラス。
 */
public class NotiResult {
	private String payload = "";

	private String trackId = null;

	private String uri = null;

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
