/*
 * Lists downloaded SliderConfig entries in a ListView. Type 0 rows show "source name - surah name"
 * and type 1 rows show the entry's title. Each row's delete button opens a confirmation dialog.
 * Confirming deletes a type 0 entry with deleteDownloadItem (source id, sura index, type) or a
 * type 1 entry with deleteTranslate (translate id). Only a successful delete removes the entry
 * from the list, refreshes it and shows a toast.
 */
package Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ir.beltanor.vasltime.R;

import java.util.ArrayList;

import app.core.QuranDatabaseHelper;
import app.data.SliderConfig;

public class DownloadAdapter extends BaseAdapter {

	Context context;
	ArrayList<SliderConfig> downloads ;
	/**
	 * Reassigned on every getView call, so it holds the delete button of the row bound most
	 * recently.
	 */
	Button deleteButton;

	public DownloadAdapter(Context context, ArrayList<SliderConfig> downloads) {
		this.context = context;
		this.downloads = downloads;
	}

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void showDeleteDialog(final int position) {
		AlertDialog.Builder  builder = new AlertDialog.Builder(context,R.style.AlertDialogStyle);
		builder.setTitle(R.string.title_delete_dialog);
		builder.setMessage(R.string.title_delete_download_item);
		builder.setPositiveButton(R.string.title_positive_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteItem(position);
			}
		});
		builder.setNegativeButton(R.string.title_negetive_button, null);
		builder.show();
	}

	private void deleteItem(int position) {
		// Stays false for types other than 0 and 1, so such entries are never removed.
		boolean result = false;
		QuranDatabaseHelper database = new QuranDatabaseHelper(context).getInstance();

		// does it delete translate or delete surah from database?
		if(downloads.get(position).getType() == 0){
			result = database.deleteDownloadItem(downloads.get(position).getSourceId(),downloads.get(position).getSuraIndex(),downloads.get(position).getType());
		}else if(downloads.get(position).getType() == 1){
			result = database.deleteTranslate(downloads.get(position).getTranslateId());
		}


		if(result){
			downloads.remove(position);
			notifyDataSetChanged();
			Toast.makeText(context, R.string.title_item_deleted, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows skip inflation, but the views are still looked up with findViewById on
		// every bind.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_download_item, null);
		}
		TextView textView = (TextView)convertView.findViewById(R.id.TextView_download_item);
		deleteButton = (Button)convertView.findViewById(R.id.Button_download_item_delete);

		if(downloads.get(position).getType() ==0){
			// The sura index is 1-based, e.g. index 3 reads element 2 of the names array.
			String[] suraNamesArray = context.getResources().getStringArray(R.array.fehrestNames);
			String surahName = suraNamesArray[downloads.get(position)
					.getSuraIndex() - 1];
			StringBuffer text = new StringBuffer("");
			text.append(downloads.get(position)
					.getSourceName() + " - ");
			text.append(surahName);
			textView.setText(text.toString());
		}else if(downloads.get(position).getType() == 1){
			String text = downloads.get(position).getTitle();
			textView.setText(text);
		}
		// Set again on each bind so a recycled row targets its current position.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteDialog(position);
			}
		});
		return convertView;
	}
}
