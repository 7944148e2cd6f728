/*
 * Lists content items as image cards with like, bookmark and comment controls, and sends like and
 * bookmark toggles to the content service with the token given at construction. A tap flips the
 * holder's local state and redraws the icons at once. The service reply then stores the server's
 * values in adapter-wide maps keyed by content id, or on failure flips the local state back and
 * shows a session sheet or a toast. bind starts from the item's own fields and lets those maps
 * override them, so confirmed results survive scrolling and holder reuse. Comment taps are
 * forwarded to an optional listener.
 */
package Adapters;

import UI.TextViewGlobalFarsi;
import UI.bottomsheet.SessionExpireSheet;
import UI.customView.ImageViewCurve;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.library.type.ErrorCode;
import com.beltanor.recyclerlibrary.baseClasses.BaseRecyclerAdapter;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1.ContentInfo;
import com.miveVia.utils.ResponseProtoHandler;

import app.core.PrefsHelper;
import ir.beltanor.vasltime.MyApplication;
import ir.beltanor.vasltime.R;
import ir.beltanor.vasltime.RegisterActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecyclerAdapterTodayImages extends BaseRecyclerAdapter {

    /**
     * Held as given; getItemCount and onBindViewHolder read it directly.
     */
    private List<ContentInfo> contents;
    private CommentClickListener commentListener;
    // Like and bookmark values the server confirmed, keyed by content id.
    private final Map<Object, Boolean> likedById = new HashMap<>();
    /**
     * Written together with likedById in the like callback, so bind can read it whenever likedById
     * has the key without getting null.
     */
    private final Map<Object, Integer> likesById = new HashMap<>();
    private final Map<Object, Boolean> favouriteById = new HashMap<>();
/**
 * A null or empty token makes like and bookmark taps show the sign-in sheet instead of calling the
 * service; the value is fixed for the adapter's lifetime.
 */
String token;

    public RecyclerAdapterTodayImages(List<ContentGlobalV1.ContentInfo> composite, String token) {
        this.contents = composite;
        this.token = token;

    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_image_list, parent, false);

        return new ViewHolder(view);


    }


    public void setCommentListener(CommentClickListener listener) {
        this.commentListener = listener;
    }

    /**
     * Receives the row's whole ContentInfo, not its position.
     */
    public interface CommentClickListener {
        void onCommentClick(ContentInfo content);
    }

    /**
     * Holds per-row state that bind resets from the item and the service callbacks write back
     * into. A reused holder would otherwise show the previous row's like and bookmark state.
     */
    public class ViewHolder extends BaseViewHolder<ContentInfo> {

        @BindView(R.id.imageViewCustom_cover)
        ImageViewCurve imageViewCustom_cover;

        @BindView(R.id.likeImageView)
        AppCompatImageView likeImageView;

        @BindView(R.id.textView_like_count)
        TextViewGlobalFarsi textView_like_count;

        @BindView(R.id.textView_comment_count)
        TextViewGlobalFarsi textView_comment_count;

        @BindView(R.id.textView_visit_count)
        TextViewGlobalFarsi textView_visit_count;

        @BindView(R.id.textView_insert_time)
        TextViewGlobalFarsi textView_insert_time;

        @BindView(R.id.bookmarkImageView)
        AppCompatImageView bookmarkImageView;

        @BindView(R.id.commentImageView)
        AppCompatImageView commentImageView;
        /**
         * Taken from the row view. It is used for colours, toasts and starting RegisterActivity,
         * and cast to FragmentActivity to show bottom sheets, so the list must be inflated with a
         * FragmentActivity context.
         */
        Context context;



        /**
         * Content id of the item this holder currently shows. Callbacks compare it with their own
         * id so that a late reply never changes a holder that has been rebound to another item.
         */
        private Object boundId;
        private boolean isFavourite = false;
        private boolean isLiked = false;
        private int likeCount = 0;
        private int commentCount = 0;

        /**
         * Redraws both counts and tints both icons from the holder fields, red when on and light
         * gray when off; every state change ends here.
         */
        private void updateIconColors() {
            // لایک
            textView_like_count.setText(String.valueOf(likeCount));
            textView_comment_count.setText(String.valueOf(commentCount));

            likeImageView.setColorFilter(isLiked ? ContextCompat.getColor(context, R.color.red) :
                            ContextCompat.getColor(context, R.color.gray_light),
                    PorterDuff.Mode.SRC_IN);

            // بوک‌مارک
            bookmarkImageView.setColorFilter(isFavourite ? ContextCompat.getColor(context, R.color.red) :
                            ContextCompat.getColor(context, R.color.gray_light),
                    PorterDuff.Mode.SRC_IN);
        }



        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

        }

        private void toggleLike(ContentInfo content) {
            final Object id = content.getContentId();
            // The tap has already flipped isLiked and likeCount. The reply replaces them with the
            // server's values, which may differ from that guess.
            MyApplication.getSdk().contentServiceV1().toggleLikeContent(token,
                    content.getContentId(), new ResponseProtoHandler() {
                        public void handleResponse(ContentGlobalV1.ContentGet data) {
                            // Stored before the boundId check, so the confirmed value applies when
                            // this item is bound again, even if this holder has moved on.
                            likedById.put(id, data.getData().getIsLiked());
                            likesById.put(id, (int) data.getData().getLikes());
                            if (!Objects.equals(boundId, id)) return;
                            isLiked = data.getData().getIsLiked();
                            likeCount = (int) data.getData().getLikes();
                            updateIconColors();



                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            // Session expiry asks the user to sign in again. Submitting sets
                            // LOGIN_REQUESTED and starts RegisterActivity in a new task, clearing
                            // the current one.
                            if(ErrorCode.Parse(errorCode) == ErrorCode.SessionExpire) {
                                SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
                                sessionExpireSheet.setListener(new SessionExpireSheet.SubmitListener() {
                                    @Override
                                    public void onSubmit() {
                                        Intent intent2 = new Intent(context, RegisterActivity.class);
                                        PrefsHelper.saveBoolean(context, "LOGIN_REQUESTED", true);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent2);
                                    }
                                });
                                sessionExpireSheet.show(((FragmentActivity)context).getSupportFragmentManager(), sessionExpireSheet.getTag());

                            }
                            else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            // Revert state on failure
                            if (!Objects.equals(boundId, id)) return;
                            // Undoes the tap. For example, unliked with 10 likes became liked with
                            // 11, and failure brings it back to unliked with 10. The maps are
                            // untouched, so an earlier confirmed value stays.
                            isLiked = !isLiked;
                            if(isLiked) likeCount++; else likeCount--;
                            updateIconColors();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // Expects a ContentGet; the cast throws ClassCastException for any
                            // other type.
                            handleResponse((ContentGlobalV1.ContentGet) o);
                        }
                    });
        }


        private void toggleFavourite(ContentInfo content) {
            final Object id = content.getContentId();
            MyApplication.getSdk().contentServiceV1().
                    toggleFavContent(token, content.getContentId(),
                            new ResponseProtoHandler() {
                                public void handleResponse(ContentGlobalV1.ContentGet data) {
                                    // Cached before the boundId check, for the same reason as on
                                    // the like path.
                                    favouriteById.put(id, data.getData().getIsFavourite());
                                    if (!Objects.equals(boundId, id)) return;
                                    isFavourite = data.getData().getIsFavourite();



                                    updateIconColors();
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if(ErrorCode.Parse(errorCode) == ErrorCode.SessionExpire) {
                                        SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
                                        sessionExpireSheet.setListener(new SessionExpireSheet.SubmitListener() {
                                            @Override
                                            public void onSubmit() {
                                                Intent intent2 = new Intent(context, RegisterActivity.class);
                                                PrefsHelper.saveBoolean(context, "LOGIN_REQUESTED", true);
                                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                context.startActivity(intent2);
                                            }
                                        });
                                        sessionExpireSheet.show(((FragmentActivity)context).getSupportFragmentManager(), sessionExpireSheet.getTag());

                                    }
                                    else {
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    }

                                    // Flips isFavourite back from the value the tap set, as the
                                    // like path does.
                                    if (!Objects.equals(boundId, id)) return;
                                    isFavourite = !isFavourite;
                                    updateIconColors();
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    handleResponse((ContentGlobalV1.ContentGet) o);
                                }
                            });
        }


        @Override
        protected void bind(ContentInfo content) {
            // Every field is reset from the item, since the holder may have just shown another
            // item.
            isFavourite = content.getIsFavourite();
            isLiked = content.getIsLiked();
            likeCount = (int) content.getLikes();
            commentCount = (int) content.getCommentCount();
            // Values the server confirmed since the list was loaded take precedence.
            boundId = content.getContentId();
            // For example, the item arrives unliked with 5 likes, but the server confirmed a like
            // with 6 earlier; the row then shows liked with 6.
            if (likedById.containsKey(boundId)) {
                isLiked = likedById.get(boundId);
                likeCount = likesById.get(boundId);
            }
            if (favouriteById.containsKey(boundId)) isFavourite = favouriteById.get(boundId);
            updateIconColors();
            // getField1 of the banner is used as the cover image URL.
            imageViewCustom_cover.setImageUrl(content.getBanner().getField1());
            textView_like_count.setText(String.valueOf(likeCount));
            textView_comment_count.setText(String.valueOf(content.getCommentCount()));
            textView_visit_count.setText(String.valueOf(content.getVisitCount()));
            textView_insert_time.setText(content.getInsertTimeText());
            // Listeners are replaced on each bind and capture this content, so a reused holder
            // never toggles the item it showed before.
            bookmarkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token, only the sign-in sheet is shown and the bookmark state is
                    // left unchanged.
                    if (token == null || token.equals("")) {
                        SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
                        sessionExpireSheet.setListener(new SessionExpireSheet.SubmitListener() {
                            @Override
                            public void onSubmit() {
                                Intent intent = new Intent(context, RegisterActivity.class);
                                PrefsHelper.saveBoolean(context, "LOGIN_REQUESTED", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);



                            }
                        });
                        sessionExpireSheet.show(((FragmentActivity)context).getSupportFragmentManager(), sessionExpireSheet.getTag());
                        return;
                    }
                    // Flipped before the call so the icon responds at once; toggleFavourite then
                    // confirms the value or flips it back.
                    isFavourite = !isFavourite;
                    updateIconColors();
                    toggleFavourite(content);
                }
            });

            likeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (token == null || token.equals("")) {
                        SessionExpireSheet sessionExpireSheet = new SessionExpireSheet();
                        sessionExpireSheet.setListener(new SessionExpireSheet.SubmitListener() {
                            @Override
                            public void onSubmit() {
                                Intent intent = new Intent(context, RegisterActivity.class);
                                PrefsHelper.saveBoolean(context, "LOGIN_REQUESTED", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);



                            }
                        });
                        sessionExpireSheet.show(((FragmentActivity)context).getSupportFragmentManager(), sessionExpireSheet.getTag());
                        return;
                    }
                    // The count follows the flip, so 10 unliked becomes 11 liked, and a second tap
                    // before the reply brings it back to 10 and sends another toggle.
                    isLiked = !isLiked;
                    if (isLiked) likeCount++;
                    else likeCount--;
                    updateIconColors();
                    toggleLike(content);
                }
            });

            // A tap does nothing when no listener has been set.
            commentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onCommentClick(content);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder makes only this ViewHolder type.
        ContentInfo contentGet = contents.get(position);
        ((ViewHolder) holder).bind(contentGet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }
}
