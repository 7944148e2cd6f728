/*
 * Shows live-stream entries from a list of PairInfo, each row with a title taken from the pair's
 * value and a picture loaded from the pair's label as an image URL. Binding starts the image load
 * through GlideHelper with a placeholder and installs a click handler that passes the row's index
 * and its displayed title to the StreamClickListener. The holder is a static nested class, so it
 * holds no reference to the adapter and gets the listener as a bind argument.
 */
package Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import Tools.GlideHelper;
import app.data.PairInfo;
import ir.beltanor.vasltime.R;

import java.util.ArrayList;

public class StreamAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<PairInfo> items;
    private final StreamClickListener listener;
    /**
     * Public static table of string resource ids for the stream titles, kept in a fixed order.
     */
    public static int[] titleResIds = new int[]{
            R.string.title_live_stream_MAKKE_1,
            R.string.title_live_stream_MADINA_1,
            R.string.title_live_stream_ali,
            R.string.title_live_stream_hossein,
            R.string.title_live_stream_reza_zarih,
            R.string.title_live_stream_reza_enghelab,
            R.string.title_live_stream_reza_jomhuri,
            R.string.title_live_stream_reza_azadi,
            R.string.title_live_stream_reza_jame,
            R.string.title_live_stream_Abolfazl

    };

    public StreamAdapter(Context context, ArrayList<PairInfo> items, StreamClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public StreamViewHolder inflateStreamViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_stream_item, parent, false);
        return new StreamViewHolder(view);
    }

    public void bindStreamViewHolder(StreamAdapter.StreamViewHolder streamViewHolder, int i) {
        streamViewHolder.titleView.setText(items.get(i).getValue());

        // The label field is used as the image address and the value field as the title, so each
        // pair is read as image and text in that order.
        String imageUrl = items.get(i).getLabel();
        loadStreamImage(imageUrl ,streamViewHolder.streamImageView);
        streamViewHolder.bindClickListener(i, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindStreamViewHolder((StreamViewHolder) viewHolder, i );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateStreamViewHolder(viewGroup, i);
    }

    private void loadStreamImage(String imageUrl, ImageView iv) {
        // Any exception thrown while building or starting the Glide request is caught and logged,
        // so the bind still finishes and the click listener below is still set.
        try {

            // centerCrop fills the ImageView by cropping, and the placeholder drawable shows until
            // the image arrives.
            GlideHelper.getRequestManager(context)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_home_footer_live)
                    .into(iv);
        } catch (Exception e) {
            Log.e("StreamAdapter",e.getMessage());
        }
    }

    public interface StreamClickListener {
        void onStreamClick(int position, String title);
    }

    static class StreamViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView streamImageView;

        public StreamViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.main_title);
            streamImageView = (ImageView) itemView.findViewById(R.id.ImageView_stream);
        }

        /**
         * Called on every bind so the captured position follows the row the recycled holder
         * currently shows.
         */
        public void bindClickListener(final int position, final StreamAdapter.StreamClickListener listener) {

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title passed on is read from the row's TextView at tap time, so it is
                    // whatever bindStreamViewHolder last wrote there.
                    TextView title = (TextView) v.findViewById(R.id.main_title);
                    listener.onStreamClick(position, title.getText().toString());
                }
            });
        }

    }

}
