// Stand-in for the YouTube player API's base Activity (no registry serves the API): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
