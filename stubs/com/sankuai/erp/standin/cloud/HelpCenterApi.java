// Stand-in for the maker's cloud: the help centre (setting/helpcenter/HelpCenterApi): problems by
// category and entry page, search, and the words searched most. The articles are rows of the store
// (HELP_PROBLEMS: category, title, summary, url, enterPage, hot); a url that is a path ("/help/1") is
// this stand-in's own article page, answered with the article's title and summary.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助中心：热门问题、按入口页的问题、其他分类、搜索、热搜词
 */
final class HelpCenterApi {

    static final int TOP = 5;
    static final int TRENDING = 10;

    private HelpCenterApi() {
    }

    static void register(CloudServlet servlet) {
        // 热门问题，每个分类最多 5 个
        servlet.route("GET", "/api/v1/helpcenter/problems/top/5", call -> {
            JsonObject result = new JsonObject();
            result.add("hotProblemsResult", byCategory(call, call.store.list(CloudStore.HELP_PROBLEMS, "hot", true), TOP));
            return result;
        });
        // 某入口页的问题，按分类
        servlet.route("GET", "/api/v1/helpcenter/problems", call -> {
            JsonObject result = new JsonObject();
            result.add("hotProblemsResult", byCategory(call, call.store.list(CloudStore.HELP_PROBLEMS, "enterPage",
                    call.intQuery("enterPage", 0)), Integer.MAX_VALUE));
            return result;
        });
        // 某入口页之外的分类
        servlet.route("GET", "/api/v1/helpcenter/other/problems", call -> {
            Map<String, JsonObject> categories = new LinkedHashMap<>();
            int enterPage = call.intQuery("enterPage", 0);
            for (JsonObject problem : call.store.list(CloudStore.HELP_PROBLEMS, null, null)) {
                String category = problem.get("category").getAsString();
                if (problem.get("enterPage").getAsInt() != enterPage && !categories.containsKey(category)) {
                    categories.put(category, CloudStore.row("name", category, "category", category));
                }
            }
            JsonArray others = new JsonArray();
            categories.values().forEach(others::add);
            JsonObject result = new JsonObject();
            result.add("helpOtherProblemsResults", others);
            return result;
        });
        // 搜索标题与摘要，记下搜索词
        servlet.route("GET", "/api/v1/helpcenter/problems/es", call -> {
            String key = call.query("key") == null ? "" : call.query("key").trim();
            if (key.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入搜索内容");
            }
            JsonObject searched = call.store.find(CloudStore.HELP_SEARCHES, "word", key);
            if (searched == null) {
                call.store.add(CloudStore.HELP_SEARCHES, CloudStore.row("word", key, "count", 1));
            } else {
                call.store.update(CloudStore.HELP_SEARCHES, "word", key, CloudStore.row("count", searched.get("count").getAsInt() + 1));
            }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject problem : call.store.list(CloudStore.HELP_PROBLEMS, null, null)) {
                String title = problem.get("title").getAsString();
                String summary = problem.has("summary") ? problem.get("summary").getAsString() : "";
                if (title.contains(key) || summary.contains(key)) {
                    hits.add(CloudStore.row("id", problem.get("id").getAsString(), "title", title, "summary", summary,
                            "url", url(call, problem), "titleHighlight", highlight(title, key),
                            "summaryHighlight", highlight(summary, key)));
                }
            }
            int pageSize = Math.max(1, call.intQuery("pageSize", 20));
            int from = Math.min(hits.size(), (Math.max(1, call.intQuery("pageNo", 1)) - 1) * pageSize);
            JsonArray page = new JsonArray();
            hits.subList(from, Math.min(hits.size(), from + pageSize)).forEach(page::add);
            JsonObject result = new JsonObject();
            result.add("hits", page);
            return result;
        });
        // 搜得最多的词
        servlet.route("GET", "/api/v1/helpcenter/trendingwords", call -> {
            List<JsonObject> searches = call.store.list(CloudStore.HELP_SEARCHES, null, null);
            searches.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray words = new JsonArray();
            for (JsonObject search : searches.subList(0, Math.min(TRENDING, searches.size()))) {
                words.add(CloudStore.row("word", search.get("word").getAsString()));
            }
            JsonObject result = new JsonObject();
            result.add("trenWords", words);
            return result;
        });
        // 问题详情页
        servlet.route("GET", "/help/{id}", call -> {
            JsonObject problem = call.store.find(CloudStore.HELP_PROBLEMS, "id", call.pathParam("id"));
            if (problem == null) {
                throw new CloudServlet.Refused(4004, "问题不存在");
            }
            String summary = problem.has("summary") ? problem.get("summary").getAsString() : "";
            return new CloudServlet.Raw(200, "text/html;charset=UTF-8", ("<html><body><h3>" + problem.get("title").getAsString()
                    + "</h3><p>" + summary + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * 问题的地址：路径（本站的详情页）补上请求的主机
     */
    private static String url(CloudServlet.Call call, JsonObject problem) {
        String url = problem.get("url").getAsString();
        if (!url.startsWith("/")) {
            return url;
        }
        StringBuffer requested = call.request.getRequestURL();
        return requested.substring(0, requested.indexOf("/", requested.indexOf("//") + 2)) + url;
    }

    /**
     * 按分类分组，每组最多 limit 个问题（desc 为标题）
     */
    private static JsonArray byCategory(CloudServlet.Call call, List<JsonObject> problems, int limit) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject problem : problems) {
            JsonArray group = groups.computeIfAbsent(problem.get("category").getAsString(), name -> new JsonArray());
            if (group.size() < limit) {
                group.add(CloudStore.row("desc", problem.get("title").getAsString(), "url", url(call, problem)));
            }
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject category = CloudStore.row("category", group.getKey(), "name", group.getKey(), "desc", group.getKey());
            category.add("problems", group.getValue());
            categories.add(category);
        }
        return categories;
    }

    private static String highlight(String text, String key) {
        return text.replace(key, "<em>" + key + "</em>");
    }
}
