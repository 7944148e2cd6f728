/*
 * Shows the strings in AppConfig.keys as tappable key cells and passes each tap to a
 * KeyClickListener. The adapter reports one item per entry in AppConfig.keys and inflates every
 * cell from the same keyboard item layout. Each holder reads its own label from that array by
 * adapter position. On a tap, the holder tags the tapped view so the listener can tell the first
 * tap on that view from a repeat. Taps are reported only after setClickListener has been called;
 * until then clicks do nothing.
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

import Tools.AppConfig;

public class KeyboardAdapter extends BaseRecyclerAdapter {

    /**
     * Receives key taps; it stays null until setClickListener is called, which is why onClick
     * checks it first.
     */
    private KeyClickListener clickListener;
    /**
     * Created once from the constructor's context and reused for every cell that buildViewHolder
     * inflates.
     */
    private LayoutInflater inflater;

    private Context context;

    public KeyboardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the cell itself; viewType is
     * ignored because every key uses one layout.
     */
    public KeyboardAdapter.KeyboardViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_recycler_item_keyboard, parent, false);
        return new KeyboardAdapter.KeyboardViewHolder(view);
    }

    public void setClickListener(KeyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return AppConfig.keys.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // segment is passed to bind, but bind reads AppConfig.keys again by getAdapterPosition(),
        // so both lookups must use the same array.
        String segment = AppConfig.keys[position];
        ((KeyboardViewHolder) holder).bind(segment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public class KeyboardViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView keyText;
        LinearLayout root;

        KeyboardViewHolder(View itemView) {
            super(itemView);

            keyText = itemView.findViewById(R.id.textView_keyboard_alphabet);
            root = itemView.findViewById(R.id.root);
            itemView.setOnClickListener(this);
        }

        /**
         * Ignores modelData and takes the label from AppConfig.keys by adapter position. The
         * VISIBLE branch is needed because a recycled holder may still be GONE from one of the
         * hidden positions.
         */
        @Override
        protected void bind(Object modelData) {
            // positions 28 and 34 are hidden placeholder keys
            if (getAdapterPosition() == 28 || getAdapterPosition() == 34)
                root.setVisibility(View.GONE);
            else
                root.setVisibility(View.VISIBLE);
            String key = AppConfig.keys[getAdapterPosition()];

            keyText.setText(key);
        }

        @Override
        public void onClick(View x) {
            if (clickListener != null) {
                // the first click tags the view; later clicks report true
                if (x.getTag() != null)
                    clickListener.onItemClick(keyText, getAdapterPosition(), keyText.getText().toString(), true);
                else {
                    // The tag sits on the item view rather than on the key, so it stays set when
                    // RecyclerView rebinds this holder to another position.
                    x.setTag(10001);
                    clickListener.onItemClick(keyText, getAdapterPosition(), keyText.getText().toString(), false);
                }
            }
        }
    }

    /**
     * Tap callback; alreadyTagged is false on the first tap that reaches a given item view and
     * true on every later one.
     */
    public interface KeyClickListener {
        void onItemClick(View keyText, int position, String key, boolean alreadyTagged);
    }
}
