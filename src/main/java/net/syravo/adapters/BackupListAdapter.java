/*
 * Shows a list of backups, one row per TimeSpan, with the formatted start time as the title and a
 * description built from the entry count and a size. onCreateViewHolder inflates each row and
 * hands it the listener given at construction. When a row is tapped, its holder looks up the
 * TimeSpan through getBackup at the row's current adapter position.
 */
package net.syravo.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.syravo.R;
import net.syravo.model.TimeSpan;
import net.syravo.util.DateUtils2;

public class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.BackupViewHolder> {

	/**
	 * Kept as passed to the constructor, with no copy. getItemCount, onBindViewHolder and
	 * getBackup all index this same list.
	 */
	private List<TimeSpan> backups;
	private LayoutInflater inflater;

	private OnBackupClickListener listener;

	public BackupListAdapter(Context context, List<TimeSpan> timeSpans, OnBackupClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.backups = timeSpans;

		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(BackupViewHolder holder, int position) {
		bindBackup(holder, backups.get(position));
	}

	private void bindBackup(BackupViewHolder backupViewHolder, TimeSpan timeSpan) {
		Context context = backupViewHolder.nameView.getContext();

		// The size text is the span's getEndTime value, formatted by formatShortFileSize as a
		// short byte-size string for the device locale.
		String size = Formatter.formatShortFileSize(context, timeSpan.getEndTime());
		// A count of zero or below is shown as "???" instead of a number.
		String entryCount = timeSpan.getCount() > 0 ? String.valueOf(timeSpan.getCount()) : "???";

		String name = DateUtils2.formatDateTime(timeSpan.getStartTime());

		backupViewHolder.nameView.setText(name);

		// Enabled spans get the automatic-backup label, joined by " - ", after the same
		// entries-and-size text that disabled spans show alone.
		if (timeSpan.isEnabled()) {
			String description = context.getString(R.string.entries_with_size, entryCount, size) + " - " + context.getString(R.string.automatic_backup);
			backupViewHolder.descriptionView.setText(description);
		} else {
			backupViewHolder.descriptionView.setText(context.getString(R.string.entries_with_size, entryCount, size));
		}
	}

	@Override
	public BackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.list_item_backup, parent, false);
		return new BackupViewHolder(view, listener, this);
	}

	@Override
	public int getItemCount() {
		return backups.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it changes whenever rows shift.
		return position;
	}

	public TimeSpan getBackup(int position) {
		return backups.get(position);
	}

	static class BackupViewHolder extends RecyclerView.ViewHolder {

		TextView nameView;
		TextView descriptionView;

		BackupViewHolder(View itemView, final OnBackupClickListener listener, final BackupListAdapter adapter) {
			super(itemView);

			this.nameView = (TextView) itemView.findViewById(R.id.text_backup_name);
			this.descriptionView = (TextView) itemView.findViewById(R.id.text_backup_description);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than captured at bind time, so the
					// lookup follows rows that moved after binding.
					listener.onBackupClick(adapter.getBackup(BackupViewHolder.this.getAdapterPosition()));
				}
			});
		}
	}

	public interface OnBackupClickListener {
		void onBackupClick(TimeSpan backup);
	}
}
