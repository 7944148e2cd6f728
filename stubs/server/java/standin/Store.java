package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's data: the seed (stubs/server/seed.json), the subscribers and their
 * sessions, the codes it "sends" by SMS (kept in an outbox a test can read) and uploaded files.
 * The *Api classes keep the rest of their state themselves.
 */
public class Store {

    static class Category {
        String id, key, title, image, parent;
    }

    /** The seed gives its date as days before the day the server starts, so today has content. */
    static class Content {
        String id, category, date, headline, summery, banner;
        int daysAgo;
        List<String> tags = new ArrayList<>();
        List<List<String>> rows = new ArrayList<>();
        double lat, lng;
    }

    static class User {
        String id, username, mobile, email, password, nickName, firstName, lastName, birthDate,
                gender, picture, registrationType, activationCode;
        boolean active;
        int score;
    }

    static class AppVersion {
        String packageName, latestVersion, apk, store;
        int minSdk;
        boolean force;
    }

    static class Issue {
        String id, parent, subject, description;
    }

    static class Question {
        String id, question, help, answer, image;
        int type, score;
    }

    static class Reward {
        String title, description, image;
    }

    static class League {
        String id, title, description, image;
        long fee;
        int chances;
        List<Question> questions = new ArrayList<>();
        List<Reward> rewards = new ArrayList<>();
    }

    static class Seed {
        List<Category> categories = new ArrayList<>();
        List<Content> contents = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<AppVersion> appVersions = new ArrayList<>();
        List<Issue> issues = new ArrayList<>();
        List<League> leagues = new ArrayList<>();
    }

    final Seed seed;
    private final StandInServer server;
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String seedFile, StandInServer server) {
        this.server = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seedFile, e);
        }
        LocalDate today = LocalDate.now();
        for (Content content : seed.contents)
            content.date = today.minusDays(content.daysAgo).toString();
    }

    /** The last code or password sent to this mobile number, or null. */
    public synchronized String lastSms(String mobile) {
        return outbox.get(mobile);
    }

    void sendSms(String mobile, String code) {
        outbox.put(mobile, code);
    }

    String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** Seed pictures and uploads are named "/media/..."; the reply carries this server's address. */
    String media(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("/media/") ? server.url() + name : name;
    }

    String saveUpload(byte[] bytes) {
        String name = UUID.randomUUID() + ".png";
        uploads.put(name, bytes);
        return "/media/" + name;
    }

    synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    User userByUsername(String username) {
        for (User user : seed.users)
            if (username.equals(user.username))
                return user;
        return null;
    }

    User userByMobile(String mobile) {
        for (User user : seed.users)
            if (mobile.equals(user.mobile))
                return user;
        return null;
    }

    String newSession(User user) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        return session;
    }

    /** The subscriber of the request's sessionId, or null when it has none or an unknown one. */
    User subscriberOrNull(StandInServer.Params params) {
        String session = params.get("sessionId");
        return session == null ? null : sessions.get(session);
    }

    User subscriber(StandInServer.Params params) throws StandInServer.ApiError {
        User user = subscriberOrNull(params);
        if (user == null)
            throw new StandInServer.ApiError(StandInServer.ApiError.SESSION_EXPIRED, "Session expired, please log in again");
        return user;
    }
}
