// Part of the backend stand-in for runs and tests here (see StandInServer): not the app's real server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.StandInServer.Fail;

/**
 * The Q&A forum (/usr/forum/...). Question status: 0 draft, 1 under review, 2 rejected, 3 passed; the latest list
 * shows passed questions. A new answer is under review (1) and shows in its question's answers at once.
 */
class ForumApi {

    static void register(StandInServer s) {
        Store db = s.db;

        s.open("/usr/forum/find_all_topics", r -> db.list("topics"));
        s.open("/usr/forum/find_discuss_topics", r -> Store.where(db.list("topics"), t -> Store.is(t, "discussionStatus", 1)));
        s.open("/usr/forum/find_recent_questions", r -> {
            JsonArray list = Store.filter(Store.where(Store.reversed(db.list("questions")), q -> Store.is(q, "status", 3)), r.s("filter"));
            return Store.page(sorted(list), r.s("marker"), r.i("limit"));
        });
        s.on("/usr/forum/find_follow_questions", r -> {
            JsonArray list = Store.where(Store.reversed(db.list("questions")), q -> Store.is(q.getAsJsonObject("userQuestionRel"), "attentionStatus", 1));
            return Store.page(Store.filter(list, r.s("filter")), r.s("marker"), r.i("limit"));
        });
        s.on("/usr/forum/find_my_questions", r -> {
            JsonArray list = Store.where(Store.reversed(db.list("questions")), q -> Store.is(q, "createUserId", 1));
            return Store.page(Store.filter(list, r.s("filter")), r.s("marker"), r.i("limit"));
        });
        s.open("/usr/forum/find_question_detail", r -> {
            JsonObject q = db.find("questions", "id", r.s("id")).deepCopy();
            q.add("answers", answers(db, q.get("id").getAsInt()));
            return q;
        });
        s.open("/usr/forum/find_question_answers", r -> {
            JsonObject f = JsonParser.parseString(r.s("filter", "{}")).getAsJsonObject();
            int id = f.has("questionId") ? f.get("questionId").getAsInt() : 0;
            return Store.page(answers(db, id), r.s("marker"), r.i("limit"));
        });
        s.on("/usr/forum/find_my_answers", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.reversed(db.list("answers"))) {
                JsonObject a = e.getAsJsonObject();
                if (!Store.is(a, "createUserId", 1)) continue;
                JsonObject full = a.deepCopy();
                full.add("question", Store.findOrNull(db.list("questions"), "id", a.get("questionId").getAsInt()));
                list.add(full);
            }
            return Store.page(Store.filter(list, r.s("filter")), r.s("marker"), r.i("limit"));
        });
        s.on("/usr/forum/find_my_question_numbers", r -> {
            JsonArray mine = Store.where(db.list("questions"), q -> Store.is(q, "createUserId", 1));
            JsonObject o = counts(mine);
            o.addProperty("draftCount", Store.where(mine, q -> Store.is(q, "status", 0)).size());
            return o;
        });
        s.on("/usr/forum/find_my_answer_numbers", r -> {
            JsonObject o = counts(Store.where(db.list("answers"), a -> Store.is(a, "createUserId", 1)));
            o.addProperty("invalidCount", 0);
            return o;
        });
        s.on("/usr/forum/save_question", ShopApi.httpError(r -> {
            int id = r.i("id");
            String content = r.s("commentContent", "");
            if (content.trim().isEmpty() && r.s("commentAudioUrl", "").isEmpty()) throw new Fail("请输入问题内容");
            JsonObject topic = db.find("topics", "id", r.s("topicId"));
            JsonObject q;
            if (id == 0) {
                q = new JsonObject();
                q.addProperty("id", db.newId());
                q.addProperty("createUserId", 1);
                q.addProperty("createAt", System.currentTimeMillis());
                for (String k : new String[]{"likesNumber", "attentionNumber", "commentsNumber", "sharesNumber", "stick", "sort"}) q.addProperty(k, 0);
                q.addProperty("discussionStatus", 1);
                JsonObject rel = new JsonObject();
                rel.addProperty("id", 0);
                rel.add("questionId", q.get("id"));
                rel.addProperty("userId", 1);
                rel.addProperty("attentionStatus", 0);
                rel.addProperty("likesStatus", 0);
                q.add("userQuestionRel", rel);
                db.list("questions").add(q);
            } else {
                q = db.find("questions", "id", id);
                if (!Store.is(q, "createUserId", 1)) throw new Fail("只能修改自己的问题");
            }
            q.add("user", UserApi.user(db));
            q.addProperty("commentContent", content);
            q.addProperty("commentAudioUrl", r.s("commentAudioUrl", ""));
            q.addProperty("commentAudioDuration", r.i("commentAudioDuration"));
            q.addProperty("imageInfo", r.s("imageInfo", "[]"));
            q.add("topicId", topic.get("id"));
            q.add("topicName", topic.get("topicName"));
            q.addProperty("status", r.i("status") == 0 ? 0 : 1);
            q.addProperty("releaseAt", System.currentTimeMillis());
            return StandInServer.OK;
        }));
        s.on("/usr/forum/delete_question", r -> {
            JsonObject q = db.find("questions", "id", r.s("id"));
            if (!Store.is(q, "createUserId", 1)) throw new Fail("只能删除自己的问题");
            db.list("questions").remove(q);
            return StandInServer.OK;
        });
        s.on("/usr/forum/save_question_answer", r -> {
            String id = r.s("id", "");
            JsonObject a;
            if (id.isEmpty() || id.equals("0")) {
                JsonObject q = db.find("questions", "id", r.s("questionId"));
                a = new JsonObject();
                a.addProperty("id", db.newId());
                a.add("questionId", q.get("id"));
                a.add("topicName", q.get("topicName"));
                a.addProperty("createUserId", 1);
                a.addProperty("createAt", System.currentTimeMillis());
                db.list("answers").add(a);
                q.addProperty("commentsNumber", q.get("commentsNumber").getAsInt() + 1);
            } else {
                a = db.find("answers", "id", id);
            }
            if (r.s("commentContent", "").trim().isEmpty() && r.s("commentAudioUrl", "").isEmpty()) throw new Fail("请输入回答内容");
            a.add("user", UserApi.user(db));
            a.addProperty("commentContent", r.s("commentContent", ""));
            a.addProperty("commentAudioUrl", r.s("commentAudioUrl", ""));
            a.addProperty("commentAudioDuration", r.i("commentAudioDuration"));
            a.addProperty("status", 1);
            return StandInServer.OK;
        });
        s.on("/usr/forum/delete_question_answer", r -> {
            JsonObject a = db.find("answers", "id", r.s("id"));
            db.list("answers").remove(a);
            JsonObject q = Store.findOrNull(db.list("questions"), "id", a.get("questionId").getAsInt());
            if (q != null) q.addProperty("commentsNumber", Math.max(0, q.get("commentsNumber").getAsInt() - 1));
            return StandInServer.OK;
        });
        s.on("/usr/forum/save_user_question_rel", r -> {
            JsonObject q = db.find("questions", "id", r.s("questionId"));
            JsonObject rel = q.getAsJsonObject("userQuestionRel");
            int want = r.i("attentionStatus");
            if (rel.get("attentionStatus").getAsInt() != want) {
                q.addProperty("attentionNumber", Math.max(0, q.get("attentionNumber").getAsInt() + (want == 1 ? 1 : -1)));
            }
            rel.addProperty("attentionStatus", want);
            return StandInServer.OK;
        });
        s.on("/usr/forum/update_likes_status", r -> {
            JsonObject q = db.find("questions", "id", r.s("questionId"));
            JsonObject rel = q.getAsJsonObject("userQuestionRel");
            int want = r.i("likesStatus");
            if (rel.get("likesStatus").getAsInt() != want) {
                q.addProperty("likesNumber", Math.max(0, q.get("likesNumber").getAsInt() + (want == 1 ? 1 : -1)));
            }
            rel.addProperty("likesStatus", want);
            return StandInServer.OK;
        });
        s.on("/usr/forum/find_topic_reward_summary", r -> db.obj("rewardSummary"));
        s.on("/usr/forum/find_topic_reward_flows", r -> Store.page(Store.reversed(db.list("rewardFlows")), r.s("marker"), r.i("limit")));
    }

    static JsonArray answers(Store db, int questionId) {
        return Store.reversed(Store.where(db.list("answers"), a -> Store.is(a, "questionId", questionId)));
    }

    /** Sticky questions first. */
    static JsonArray sorted(JsonArray list) {
        JsonArray out = Store.where(list, q -> Store.is(q, "stick", 1));
        for (JsonElement e : Store.where(list, q -> !Store.is(q, "stick", 1))) out.add(e);
        return out;
    }

    /** Paired as the app's tabs read them: status 1 reviewedCount, 2 adoptCount, 3 rejectCount. */
    static JsonObject counts(JsonArray mine) {
        JsonObject o = new JsonObject();
        o.addProperty("reviewedCount", Store.where(mine, q -> Store.is(q, "status", 1)).size());
        o.addProperty("adoptCount", Store.where(mine, q -> Store.is(q, "status", 2)).size());
        o.addProperty("rejectCount", Store.where(mine, q -> Store.is(q, "status", 3)).size());
        o.addProperty("totalCount", mine.size());
        return o;
    }
}
