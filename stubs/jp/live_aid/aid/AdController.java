/*
 * Stand-in for the Aid dialog ad service (not the SDK's code): no ads are fetched; the exit ad
 * is a plain dialog that names its tag.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class AdController {
	public enum DialogType {
		ON_EXIT
	}

	private final String tagId;
	private final Activity activity;

	public AdController(String tagId, Activity activity) {
		this.tagId = tagId;
		this.activity = activity;
	}

	public void startPreloading() {
		Log.i("Aid", "startPreloading " + tagId);
	}

	public void showDialog(DialogType type) {
		Log.i("Aid", "showDialog " + type + " " + tagId);
		new AlertDialog.Builder(activity).setTitle("Exit ad").setMessage(tagId).show();
	}
}
