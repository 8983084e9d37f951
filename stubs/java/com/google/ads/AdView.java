// Stand-in for AdMob's banner view: an empty view that shows no ads.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
