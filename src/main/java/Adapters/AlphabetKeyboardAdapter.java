/*
 * Shows an array of strings as tappable keys in a RecyclerView and reports each tap to a
 * KeyClickListener as an adapter position. onCreateViewHolder inflates one key layout per row.
 * onBindViewHolder passes the string at that position to the holder's bind, which sets the key
 * text and hides a key whose text is a single space while keeping its slot. The listener receives
 * only the position, so the caller maps it back to its own array.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;

import ir.beltanor.vasltime.R;

public class AlphabetKeyboardAdapter extends BaseRecyclerAdapter {


    private final Context context;
    /**
     * Assigned as passed without copying; getItemCount and onBindViewHolder both read it directly,
     * so its length is the item count.
     */
    private String[] letters;
    private LayoutInflater inflater;
    private KeyClickListener listener;


    public AlphabetKeyboardAdapter(Context context, String[] list, KeyClickListener listener) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.letters = list;
        this.listener = listener;

    }

    public class AlphabetKeyViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView letterView;
        LinearLayout root;

        AlphabetKeyViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.textView_keyboard_alphabet);
            root = itemView.findViewById(R.id.root);
            itemView.setOnClickListener(this);
        }

        @Override
        protected void bind(Object data) {
            letterView.setText(data.toString());
            // A single space marks a blank key. INVISIBLE keeps its layout space so the
            // surrounding keys stay aligned, and the else branch is needed because a reused holder
            // may have hidden a previous blank.
            if (data.equals(" ")) {
                root.setVisibility(View.INVISIBLE);
            } else {
                root.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // May be RecyclerView.NO_POSITION (-1) if the item was removed before the click was
            // handled; the listener receives that value unchanged.
            listener.onKeyClick(getAdapterPosition());
        }
    }

    public AlphabetKeyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.layout_recycer_item_answer, parent, false);
        return new AlphabetKeyboardAdapter.AlphabetKeyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return letters.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String curChar = String.valueOf(letters[position]);
        ((AlphabetKeyViewHolder)holder).bind(curChar);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public interface KeyClickListener {
        public void onKeyClick(int position);
    }


}
