package standin;

import com.beltanor.vaslapp.modules.comment.proto.holder.CommentGlobal;
import com.beltanor.vaslapp.modules.content.global.proto.holder.ContentGlobalV1;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in of the content module (/api/v1/content/...): contents and categories of the seed,
 * newest first, 10 a page; likes, favourites, ratings, visits and comments per subscriber.
 */
class ContentApi {

    static final int PAGE_SIZE = 10;

    private final Store store;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, Map<String, Double>> ratings = new HashMap<>();
    private final Map<String, Integer> visits = new HashMap<>();
    private final Map<String, List<CommentGlobal.Comment>> comments = new HashMap<>();

    ContentApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("/api/v1/content/list", this::listContent);
        routes.put("/api/v1/content/category/list/depth", this::listCategoryByDepth);
        routes.put("/api/v1/content/get", this::getContent);
        routes.put("/api/v1/content/like", this::toggleLike);
        routes.put("/api/v1/content/fav", this::toggleFavourite);
        routes.put("/api/v1/content/fav/list", this::favouriteList);
        routes.put("/api/v1/content/rating", this::rate);
        routes.put("/api/v1/content/comment/list", this::commentList);
        routes.put("/api/v1/content/comment/add", this::commentAdd);
    }

    private ContentGlobalV1.ContentsList listContent(StandInServer.Params p) {
        String category = p.get("categoryKey");
        String keyWord = p.get("keyWord");
        String tag = p.get("tag");
        LocalDate begin = p.get("beginDate") == null ? null : day(p.get("beginDate"));
        LocalDate end = p.get("endDate") == null ? null : day(p.get("endDate"));
        List<Store.Content> found = new ArrayList<>();
        for (Store.Content content : newestFirst())
            if ((category == null || category.equals(content.category))
                    && (keyWord == null || content.headline.contains(keyWord))
                    && (tag == null || content.tags.contains(tag))
                    && (begin == null || !day(content.date).isBefore(begin))
                    && (end == null || !day(content.date).isAfter(end)))
                found.add(content);
        return page(found, p);
    }

    /** A date as the app sends it, with or without leading zeros: "2024-3-5" or "2024-03-05". */
    private static LocalDate day(String date) {
        return LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d"));
    }

    private ContentGlobalV1.CategoryList listCategoryByDepth(StandInServer.Params p) throws StandInServer.ApiError {
        String id = p.require("id");
        ContentGlobalV1.CategoryList.Builder list = ContentGlobalV1.CategoryList.newBuilder();
        for (Store.Category category : store.seed.categories)
            if (id.equals(category.parent))
                list.addData(ContentGlobalV1.Category.newBuilder().setId(category.id).setKey(category.key)
                        .setTitle(category.title).setImage(store.media(category.image)));
        return list.build();
    }

    private ContentGlobalV1.ContentGet getContent(StandInServer.Params p) throws StandInServer.ApiError {
        Store.Content content = content(p);
        visits.merge(content.id, 1, Integer::sum);
        return ContentGlobalV1.ContentGet.newBuilder().setData(info(content, store.subscriberOrNull(p))).build();
    }

    private ContentGlobalV1.ContentGet toggleLike(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        Store.Content content = content(p);
        toggle(likes.computeIfAbsent(content.id, k -> new LinkedHashSet<>()), user.id);
        return ContentGlobalV1.ContentGet.newBuilder().setData(info(content, user)).build();
    }

    private ContentGlobalV1.ContentGet toggleFavourite(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        Store.Content content = content(p);
        toggle(favourites.computeIfAbsent(user.id, k -> new LinkedHashSet<>()), content.id);
        return ContentGlobalV1.ContentGet.newBuilder().setData(info(content, user)).build();
    }

    private ContentGlobalV1.ContentsList favouriteList(StandInServer.Params p) throws StandInServer.ApiError {
        Set<String> ids = favourites.getOrDefault(store.subscriber(p).id, new LinkedHashSet<>());
        List<Store.Content> found = new ArrayList<>();
        for (Store.Content content : newestFirst())
            if (ids.contains(content.id))
                found.add(content);
        return page(found, p);
    }

    /** A score of 0 takes the subscriber's rating back. */
    private ContentGlobalV1.GetContentInfo rate(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        Store.Content content = content(p);
        double score = Double.parseDouble(p.require("score"));
        Map<String, Double> scores = ratings.computeIfAbsent(content.id, k -> new HashMap<>());
        if (score == 0)
            scores.remove(user.id);
        else
            scores.put(user.id, score);
        return ContentGlobalV1.GetContentInfo.getDefaultInstance();
    }

    private CommentGlobal.CommentList commentList(StandInServer.Params p) throws StandInServer.ApiError {
        List<CommentGlobal.Comment> all = comments.getOrDefault(p.require("refId"), new ArrayList<>());
        int from = Math.max(p.getInt("page", 1) - 1, 0) * PAGE_SIZE;
        return CommentGlobal.CommentList.newBuilder()
                .addAllData(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))).build();
    }

    private CommentGlobal.CommentAdd commentAdd(StandInServer.Params p) throws StandInServer.ApiError {
        Store.User user = store.subscriber(p);
        String refId = p.require("refId");
        if (contentById(refId) == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "Content not found");
        List<CommentGlobal.Comment> list = comments.computeIfAbsent(refId, k -> new ArrayList<>());
        CommentGlobal.Comment comment = CommentGlobal.Comment.newBuilder()
                .setId(refId + "-" + (list.size() + 1)).setContent(p.require("content"))
                .setPrettyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()))
                .setSubscriberInfo(CommentGlobal.SubscriberInfo.newBuilder()
                        .setNickName(user.nickName == null ? user.username : user.nickName)
                        .setImageUrl(store.media(user.picture)))
                .build();
        list.add(0, comment);
        return CommentGlobal.CommentAdd.newBuilder().setData(comment).build();
    }

    private ContentGlobalV1.ContentsList page(List<Store.Content> found, StandInServer.Params p) {
        Store.User user = store.subscriberOrNull(p);
        int from = Math.max(p.getInt("page", 1) - 1, 0) * PAGE_SIZE;
        ContentGlobalV1.ContentsList.Builder list = ContentGlobalV1.ContentsList.newBuilder();
        for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++)
            list.addData(info(found.get(i), user));
        return list.build();
    }

    private ContentGlobalV1.ContentInfo info(Store.Content content, Store.User user) {
        Set<String> liked = likes.getOrDefault(content.id, new LinkedHashSet<>());
        Map<String, Double> scores = ratings.getOrDefault(content.id, new HashMap<>());
        double total = 0;
        for (double score : scores.values())
            total += score / scores.size();
        ContentGlobalV1.ContentInfo.Builder info = ContentGlobalV1.ContentInfo.newBuilder()
                .setContentId(content.id)
                .setHeadline(row("text", content.headline))
                .setSummery(row("text", store.media(content.summery)))
                .setBanner(row("image", store.media(content.banner)))
                .addAllTags(content.tags)
                .setLikes(liked.size())
                .setCommentCount(comments.getOrDefault(content.id, new ArrayList<>()).size())
                .setVisitCount(visits.getOrDefault(content.id, 0))
                .setTotalRating(total)
                .setLat(content.lat)
                .setLng(content.lng)
                .setInsertTimeText(content.date);
        for (List<String> row : content.rows)
            info.addContent(ContentGlobalV1.Content.newBuilder().setContentRow(row.get(0))
                    .setField2(row.get(0).equals("text") ? row.get(1) : store.media(row.get(1))));
        if (user != null) {
            info.setIsLiked(liked.contains(user.id))
                    .setIsFavourite(favourites.getOrDefault(user.id, new LinkedHashSet<>()).contains(content.id))
                    .setUserRating(scores.getOrDefault(user.id, 0.0));
        }
        return info.build();
    }

    /** Headline, summary and banner carry their value in field1, the body rows in field2. */
    private static ContentGlobalV1.Content row(String type, String value) {
        return ContentGlobalV1.Content.newBuilder().setContentRow(type).setField1(value).build();
    }

    private static <T> void toggle(Set<T> set, T item) {
        if (!set.remove(item))
            set.add(item);
    }

    private Store.Content content(StandInServer.Params p) throws StandInServer.ApiError {
        Store.Content content = contentById(p.require("contentId"));
        if (content == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.NOT_FOUND, "Content not found");
        return content;
    }

    private Store.Content contentById(String id) {
        for (Store.Content content : store.seed.contents)
            if (content.id.equals(id))
                return content;
        return null;
    }

    private List<Store.Content> newestFirst() {
        List<Store.Content> sorted = new ArrayList<>(store.seed.contents);
        sorted.sort((a, b) -> b.date.compareTo(a.date));
        return sorted;
    }
}
