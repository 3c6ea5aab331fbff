/*
 * Holds three empty shadow classes; each inherits only its framework superclass's shadow, so no
 * tab-specific behaviour is replaced.
 */
package com.elvora.game;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows that replace Robolectric's fake tabs (a detached TabHost, content made at setContent)
 * with nothing, so HighScore's TabActivity, TabHost and TabSpec run the framework's own code:
 * {@code @Config(shadows = {RealTabs.Activity.class, RealTabs.Host.class, RealTabs.Spec.class})}.
 */
public final class RealTabs {
	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {}

	/**
	 * Extends nothing, so no TabSpec method is intercepted.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {}
}
