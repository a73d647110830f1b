// Stand-in for the Tnk SDK's ad listener.
package com.tnkfactory.ad;

public interface TnkAdListener {
	int CLOSE_SIMPLE = 0;
	int FAIL_NOT_STARTED = -1;

	void onClose(int closeType);

	void onShow();

	void onFailure(int reason);

	void onLoad();
}
