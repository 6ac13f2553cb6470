/*
 * Turns a tapped preset into a RecordActivity launch, copying its icon, rate, tempo and pitch into
 * intent extras.
 */
package com.seldefen.voicechanger.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldefen.voicechanger.config.VoiceItem;

class VoiceItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseVoiceActivity activity;

	VoiceItemClickListener(ChooseVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, RecordActivity.class);
		// These keys must match those read in RecordActivity.readPreset; a mismatched key makes
		// that screen read 0, and a rate or tempo of 0 is then refused by RecordButtonListener.
		intent.putExtra("img_id", ((VoiceItem) activity.voiceItems.get(position))
				.getImgId());
		intent.putExtra("fRate", ((VoiceItem) activity.voiceItems.get(position))
				.getRate());
		intent.putExtra("fTempo", ((VoiceItem) activity.voiceItems.get(position))
				.getTempo());
		intent.putExtra("fPitch", ((VoiceItem) activity.voiceItems.get(position))
				.getPitch());
		activity.startActivity(intent);
	}
}
