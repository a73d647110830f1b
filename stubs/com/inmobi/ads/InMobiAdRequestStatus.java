// Stand-in for the InMobi SDK's ad request status: why a load failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
	private final String mMessage;

	InMobiAdRequestStatus(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}
}
