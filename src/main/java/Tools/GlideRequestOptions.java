package Tools;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps, so they stay of the app's own class.
 */
public class GlideRequestOptions extends RequestOptions {
}
