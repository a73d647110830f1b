// Stand-in for the Marmalade engine's host activity. It loads no native library (the native game
// is not here) and shows a plain view where the engine's own view would be.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class LoaderActivity extends Activity {
	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
		setContentView(new FrameLayout(this));
	}
}
