/*
 * Callbacks for progress (0 to 100), an error view by type, the page title, and hiding progress.
 */
package com.example.myzce.library.safeweb;

import androidx.annotation.IntRange;

public interface InterWebListener {

	void hindProgressBar();
	
	void showErrorView(int type);
	
	void startProgress(@IntRange(from = 0,to = 100) int num);

	void showTitle(String title);
	
}
