// Stand-in for the dating API server (used by the tests and the start example), part of stubs/server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's quizzes: the quizzes added with addQuiz (questions numbered from 1), each member's
 * yes (1) / no (0) answers, the invites sent, and the matching percent of two members: the share of
 * the questions both answered that they answered alike (0 when they share none).
 */
public class QuizHandler implements ApiHandler {

    public static final String[] ACTIONS = {"is_quiz_enabled", "get_quizes", "get_quiz_questions", "save_quiz_answers",
            "send_quiz_invite", "get_quiz_matching_percent"};

    private final Map<Integer, String> titles = new LinkedHashMap<>();
    private final Map<Integer, List<String>> questions = new HashMap<>();
    private final Map<String, Map<Integer, Map<Integer, Integer>>> answers = new HashMap<>();
    private final Set<String> invites = new HashSet<>();

    public synchronized void addQuiz(int id, String title, String... texts) {
        titles.put(id, title);
        List<String> list = new ArrayList<>();
        for (String text : texts) {
            list.add(text);
        }
        questions.put(id, list);
    }

    /**
     * The member's answers to the quiz, question id to 1 (yes) or 0 (no).
     */
    public synchronized Map<Integer, Integer> getAnswers(String userId, int quizId) {
        Map<Integer, Map<Integer, Integer>> byQuiz = answers.get(userId);
        if (byQuiz == null) {
            byQuiz = new HashMap<>();
            answers.put(userId, byQuiz);
        }
        Map<Integer, Integer> map = byQuiz.get(quizId);
        if (map == null) {
            map = new HashMap<>();
            byQuiz.put(quizId, map);
        }
        return map;
    }

    public synchronized boolean isInvited(String fromId, String toId, int quizId) {
        return invites.contains(fromId + ">" + toId + ":" + quizId);
    }

    @Override
    public synchronized JsonObject handle(ApiRequest request) {
        StubUser current = request.getUser();
        if (current == null) {
            return DatingApiServer.error("not_logged_in", JsonNull.INSTANCE);
        }
        String action = request.getAction();
        String other = request.get("user_oid");
        if ("is_quiz_enabled".equals(action)) {
            JsonObject data = new JsonObject();
            data.addProperty("enabled", !titles.isEmpty());
            return DatingApiServer.success(data);
        } else if ("get_quizes".equals(action)) {
            JsonArray list = new JsonArray();
            for (int id : ids(request)) {
                list.add(quiz(request, id, current.getId(), other));
            }
            return DatingApiServer.success(list);
        } else if ("get_quiz_questions".equals(action)) {
            JsonObject data = new JsonObject();
            for (int id : ids(request)) {
                data.add(String.valueOf(id), texts(id));
            }
            return DatingApiServer.success(data);
        } else if ("save_quiz_answers".equals(action)) {
            int id = Integer.parseInt(request.get("quiz_id"));
            if (!titles.containsKey(id)) {
                return DatingApiServer.error("unknown_quiz", JsonNull.INSTANCE);
            }
            Map<Integer, Integer> saved = getAnswers(current.getId(), id);
            for (String name : request.getNames()) {
                if (name.startsWith("answers[")) {
                    saved.put(Integer.parseInt(name.substring(8, name.length() - 1)), Integer.parseInt(request.get(name)));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("completed", saved.size() >= questions.get(id).size());
            return DatingApiServer.success(data);
        } else if ("send_quiz_invite".equals(action)) {
            if (request.getServer().getUser(other) == null) {
                return DatingApiServer.error("unknown_user", JsonNull.INSTANCE);
            }
            for (int id : ids(request)) {
                invites.add(current.getId() + ">" + other + ":" + id);
            }
            return DatingApiServer.success(JsonNull.INSTANCE);
        }
        JsonObject data = new JsonObject();
        data.addProperty("matching_percent", percent(current.getId(), other, ids(request)));
        return DatingApiServer.success(data);
    }

    private JsonObject quiz(ApiRequest request, int id, String me, String other) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("title", titles.get(id));
        json.addProperty("picture", request.getServer().getHostUrl() + "/quiz/" + id + ".png");
        json.addProperty("picture_background", "#FFC107");
        json.addProperty("is_active", true);
        json.addProperty("matching_percent", other == null ? 0 : percent(me, other, Collections.singleton(id)));
        boolean invited = other != null && isInvited(me, other, id);
        json.addProperty("invite_available", other != null && getAnswers(other, id).isEmpty());
        json.addProperty("is_invited", invited);
        if ("1".equals(request.get("with_answers"))) {
            json.add("answers", toJson(getAnswers(me, id)));
            if (other != null) {
                json.add("user_answers", toJson(getAnswers(other, id)));
            }
        }
        if ("1".equals(request.get("with_questions"))) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < questions.get(id).size(); i++) {
                JsonObject question = new JsonObject();
                question.addProperty("id", i + 1);
                question.addProperty("question", questions.get(id).get(i));
                list.add(question);
            }
            json.add("questions", list);
        }
        return json;
    }

    private JsonObject texts(int id) {
        JsonObject map = new JsonObject();
        for (int i = 0; i < questions.get(id).size(); i++) {
            map.addProperty(String.valueOf(i + 1), questions.get(id).get(i));
        }
        return map;
    }

    private int percent(String me, String other, Iterable<Integer> quizIds) {
        int both = 0;
        int alike = 0;
        for (int id : quizIds) {
            Map<Integer, Integer> mine = getAnswers(me, id);
            Map<Integer, Integer> theirs = getAnswers(other, id);
            for (Map.Entry<Integer, Integer> answer : mine.entrySet()) {
                if (theirs.containsKey(answer.getKey())) {
                    both++;
                    if (answer.getValue().equals(theirs.get(answer.getKey()))) {
                        alike++;
                    }
                }
            }
        }
        return both == 0 ? 0 : alike * 100 / both;
    }

    private static JsonObject toJson(Map<Integer, Integer> map) {
        JsonObject json = new JsonObject();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            json.addProperty(String.valueOf(entry.getKey()), entry.getValue());
        }
        return json;
    }

    /**
     * The known quiz ids asked for (ids[] or quiz_id), or all when none are named.
     */
    private Set<Integer> ids(ApiRequest request) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String id : request.getAll("ids[]")) {
            ids.add(Integer.parseInt(id));
        }
        if (request.get("quiz_id") != null) {
            ids.add(Integer.parseInt(request.get("quiz_id")));
        }
        if (ids.isEmpty()) {
            return titles.keySet();
        }
        ids.retainAll(titles.keySet());
        return ids;
    }
}
