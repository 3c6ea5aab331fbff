/*
 * Checks HighScore's drawable lookups: flags by country code in either case, falling back to us
 * for an unknown code or null, and the platform icon.
 */
package com.elvora.highscore;

import static org.junit.Assert.assertEquals;

import com.elvora.dog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreIconsTest {

	@Test
	public void flagFollowsTheCountryCodeInAnyCaseElseUs() {
		assertEquals(R.drawable.de, HighScore.getFlagDrawable("DE"));
		assertEquals(R.drawable.jp, HighScore.getFlagDrawable("jp"));
		assertEquals(R.drawable.zw, HighScore.getFlagDrawable("zw"));
		assertEquals(R.drawable.us, HighScore.getFlagDrawable("xx"));
		assertEquals(R.drawable.us, HighScore.getFlagDrawable(null));
	}

	@Test
	public void platformIconIsIpOnlyForIpElseAp() {
		assertEquals(R.drawable.ip, HighScore.getOsDrawable("ip"));
		// Unlike the flag lookup, this match is case-sensitive, so IP gets ap.
		assertEquals(R.drawable.ap, HighScore.getOsDrawable("IP"));
		assertEquals(R.drawable.ap, HighScore.getOsDrawable(null));
	}
}
