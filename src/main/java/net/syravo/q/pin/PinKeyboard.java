/*
 * Wires the ten digit keys and the delete key of a PIN keyboard layout to a PinKeyListener. A map
 * from view id to digit lets one lookup per click turn the pressed key back into its number.
 */
package net.syravo.q.pin;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import net.syravo.R;

public class PinKeyboard {

	private ViewGroup container;
	/**
	 * May be set after binding; clicks that arrive while it is null are ignored.
	 */
	private PinKeyListener listener;
	private Map<Integer, Integer> digitIds;

	public PinKeyboard(ViewGroup keyboard) {
		container = keyboard;

		bindDigits();
		bindDelete();
	}

	private void bindDelete() {
		container.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBackspace();
				}
			}
		});
	}

	private void bindDigits() {
		digitIds = new HashMap<>();
		digitIds.put(R.id.no_0, 0);
		digitIds.put(R.id.no_1, 1);
		digitIds.put(R.id.no_2, 2);
		digitIds.put(R.id.no_3, 3);
		digitIds.put(R.id.no_4, 4);
		digitIds.put(R.id.no_5, 5);
		digitIds.put(R.id.no_6, 6);
		digitIds.put(R.id.no_7, 7);
		digitIds.put(R.id.no_8, 8);
		digitIds.put(R.id.no_9, 9);

		for (Integer digitId : digitIds.keySet()) {
			container.findViewById(digitId).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// v.getId() is always one of the map's keys, since only those views got
						// this listener; for example, pressing no_7 sends 7.
						listener.onDigitEntered(digitIds.get(v.getId()));
					}
				}
			});
		}
	}

	public void setListener(PinKeyListener listener) {
		this.listener = listener;
	}
}
