/*
 * Stand-in for the de.ankri.views switch backport, which no registry serves. It only hands its work
 * to the platform's android.widget.Switch, with the constructor that layout inflation calls.
 */
package de.ankri.views;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
