/*
 * An abstract AndEngine game activity that adds nothing to BaseGameActivity.
 */
package com.melverio.fortconquer;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class MelverioGameActivity extends BaseGameActivity {
}
