/*
 * Drives a ListView of Bounds entries in two row kinds: type 0 is a bookmark row showing juz
 * number, ayah index, ayah text and a delete icon, and any other type is a surah header row.
 * Tapping a bookmark row opens QuranMainActivity at that sura and ayah index, while header rows
 * ignore taps. The delete icon opens a confirmation dialog. On confirm the record is deleted
 * through QuranDatabaseHelper, and only if that succeeds is the entry removed from the list, the
 * view refreshed and OnDataChangedListener told. Digits are shown in Persian or Latin form
 * depending on the language string.
 */
package Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ir.beltanor.vasltime.QuranMainActivity;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

import Tools.PersianText;
import Tools.VibrationHelper;

import app.data.Bounds;
import app.core.QuranDatabaseHelper;

public class BookmarkAdapter extends BaseAdapter {

	Context context;
	ArrayList<Bounds> bookmarks;
	String language;

	/**
	 * Looked up with a 1-based sura index minus one, e.g. sura index 2 reads element 1.
	 */
	String[] SurahNames;
	/**
	 * Called only after a bookmark is removed from both the database and the list.
	 */
	private OnDataChangedListener listener ;

	public BookmarkAdapter(Context context, ArrayList<Bounds> bookmarks,String language, OnDataChangedListener listener) {
		this.context = context;
		this.bookmarks = bookmarks;
		this.SurahNames = context.getResources().getStringArray(R.array.fehrestNames);
		this.listener = listener;
		this.language = language;
	}

	@Override
	public int getViewTypeCount() {
		// ListView keeps one recycle pool per type below this count, so every getType value must
		// be 0 or 1.
		return 2;
	}

	@Override
	public int getCount() {
		return bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids of later rows shift after a removal.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return bookmarks.get(position).getType();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BookmarkViewHolder bookmarkViewHolder = null;
		HeaderViewHolder headerViewHolder = null;

		// A fresh row gets a holder matching its type, stored as the view tag. On reuse the tag is
		// cast by the same type, which relies on ListView handing back a view from that type's
		// pool.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);

			switch (getItemViewType(position)) {
			case 0:
				convertView = inflater.inflate(R.layout.listview_item_bookmark,
						null);
				bookmarkViewHolder = new BookmarkViewHolder(convertView);
				convertView.setTag(bookmarkViewHolder);
				break;

			default:
				convertView = inflater.inflate(R.layout.listview_item_bookmark_header,
						null);

				headerViewHolder  = new HeaderViewHolder(convertView);

				convertView.setTag(headerViewHolder);

				break;
			}
		} else {
			switch (getItemViewType(position)) {
			case 0:
				bookmarkViewHolder = (BookmarkViewHolder) convertView.getTag();

				break;

			default:
				headerViewHolder = (HeaderViewHolder) convertView.getTag();
				break;
			}
		}

		switch (getItemViewType(position)) {
		case 0:
			// "fa" turns the numbers into Persian digit characters, and any other language into
			// Latin digits. The + "" turns the int into a String before conversion.
			if (language.equals("fa")){
				bookmarkViewHolder.juzNumber.setText(context.getString(R.string.title_list_joz) + "\n"
						+ PersianText.toPersianDigitChars(bookmarks.get(
						position).getJuzNumber() + ""));
				bookmarkViewHolder.ayahNumber.setText(PersianText.toPersianDigitChars(bookmarks.get(
						position).getSelectIndex() + ""));
				bookmarkViewHolder.ayahText.setText(bookmarks.get(
						position).getAyahText() + "");
			}else {
				bookmarkViewHolder.juzNumber.setText(context.getString(R.string.title_list_joz) + "\n"
						+ PersianText.toLatinDigits(bookmarks.get(
						position).getJuzNumber() + ""));
				bookmarkViewHolder.ayahNumber.setText(PersianText.toLatinDigits(bookmarks.get(
						position).getSelectIndex() + ""));
				bookmarkViewHolder.ayahText.setText(bookmarks.get(
						position).getAyahText() + "");
			}

			// The listener is set again on every bind, so a recycled row deletes the position it
			// now shows.
			bookmarkViewHolder.deleteButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							showDeleteConfirmation(position);
						}
					});
			break;

		default:

			headerViewHolder.surahName
					.setText(SurahNames[bookmarks.get(position).getSuraIndex() - 1]);
			break;
		}
		
		
		
		// Set on every row, but the type check below makes header rows do nothing when tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(bookmarks.get(position).getType()==0){
					VibrationHelper.vibrateShort(context);
					Intent intent = new Intent(context,
							QuranMainActivity.class);

					// QuranMainActivity receives the sura index and the ayah index under these two
					// extra keys.
					intent.putExtra("suraIndex", bookmarks.get(position).getSuraIndex());

					intent.putExtra("selectIndex", bookmarks.get(position).getSelectIndex());

					context.startActivity(intent);
				}
				
			}
		});

		return convertView;
	}

	/**
	 * A vibration pattern plays first. The positive button goes on to removeBookmark, and the
	 * negative button has no listener, so it only closes the dialog.
	 */
	private void showDeleteConfirmation(final int position) {
		VibrationHelper.vibratePattern(context);

		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				R.style.AlertDialogStyle);
		builder.setTitle(R.string.title_delete_bookmark_dialog);
		builder.setMessage(R.string.title_delete_bookmark);
		builder.setPositiveButton(R.string.title_positive_button,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeBookmark(position);
					}
				});
		builder.setNegativeButton(R.string.title_negetive_button, null);
		builder.show();

	}

	/**
	 * The list changes only after the database delete reports success, so list and database stay
	 * in step. On failure a retry toast is shown and nothing is removed.
	 */
	private void removeBookmark(int position) {
		if (deleteFromDatabase(position)) {
			bookmarks.remove(position);
			notifyDataSetChanged();
			listener.onDataChanged();
		} else {
			Toast.makeText(context, R.string.title_retry, Toast.LENGTH_SHORT)
					.show();
		}
	}

	private boolean deleteFromDatabase(int position) {
		// The database row is found by the Bounds id, not by the list position.
		int id = bookmarks.get(position).getId();
		QuranDatabaseHelper quranDatabaseHelper = new QuranDatabaseHelper(
				context);
		return quranDatabaseHelper.getInstance().
				deleteBookmark(id);

	}

	/**
	 * Caches the header row's surah name view, so findViewById runs once per inflated row.
	 */
	static class HeaderViewHolder{
		TextView surahName;

		public HeaderViewHolder(View v) {
			surahName = (TextView) v
					.findViewById(R.id.TextView_bookmark_sure_name);
		}
	}
	
	/**
	 * Caches the bookmark row's three text views and delete icon for reuse by recycled rows.
	 */
	static class BookmarkViewHolder{
		TextView juzNumber;
		TextView ayahNumber;
		TextView ayahText;
		ImageView deleteButton;

		public BookmarkViewHolder(View v){
			juzNumber = (TextView) v
					.findViewById(R.id.TextView_bookmark_juz_number);
			ayahNumber = (TextView) v
					.findViewById(R.id.TextView_bookmark_ayah_number);
			ayahText = (TextView) v
					.findViewById(R.id.TextView_bookmark_ayah_text);
			deleteButton = (ImageView) v
					.findViewById(R.id.ImageView_delete_bookmark);
		}
		
	}

	/**
	 * Implemented by the host screen, which is told after each successful removal.
	 */
	public interface  OnDataChangedListener {
		public void onDataChanged();
	}

}
